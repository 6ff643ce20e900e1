// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku): a list of danmakus, ordered by time.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {
    private final List<BaseDanmaku> mItems = new ArrayList<>();

    /**
     * Always returns true and keeps repeats; the library's set can refuse them.
     */
    public boolean addItem(BaseDanmaku item) {
        mItems.add(item);
        Collections.sort(mItems, new Comparator<BaseDanmaku>() {
            @Override
            public int compare(BaseDanmaku a, BaseDanmaku b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        return true;
    }

    public List<BaseDanmaku> getItems() {
        return mItems;
    }
}
