// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku): the loader for a danmaku data format.
package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    /** The loader for the tag, or null for an unknown tag. */
    public static ILoader create(String tag) {
        return TAG_BILI.equalsIgnoreCase(tag) ? new StreamLoader() : null;
    }

    /** Hands the stream (Bilibili XML) to the parser as it is. */
    private static class StreamLoader implements ILoader {
        private IDataSource<InputStream> mSource;

        @Override
        public void load(final InputStream in) throws IllegalDataException {
            if (in == null) {
                throw new IllegalDataException("no danmaku data", null);
            }
            mSource = new IDataSource<InputStream>() {
                @Override
                public InputStream data() {
                    return in;
                }
            };
        }

        @Override
        public IDataSource<?> getDataSource() {
            return mSource;
        }
    }
}
