/*
 * Turns the data source's XML stream into a Danmakus collection, one danmaku per d element,
 * skipping malformed entries and keeping what was read before a stream error.
 */
package io.dcloud.H5B3E0512.index.live.widget;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/**
 * Reads danmakus from Bilibili XML: each {@code <d p="seconds,type,textSize,color,...">text</d>}.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        // A missing source, or one whose data is not an InputStream, yields an empty collection
        // instead of an error.
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return danmakus;
        }
        // The context's factory is used when a context is set, so the danmakus are built with that
        // context's settings.
        DanmakuFactory factory = mContext != null ? mContext.mDanmakuFactory : new DanmakuFactory();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput((InputStream) mDataSource.data(), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(parser.getName())) {
                    continue;
                }
                try {
                    // p[1] is the type handed to the factory; a missing p attribute or too few
                    // fields throws, and that entry is skipped.
                    String[] p = parser.getAttributeValue(null, "p").split(",");
                    BaseDanmaku danmaku = factory.createDanmaku(Integer.parseInt(p[1]));
                    // Seconds to milliseconds: "12.5" gives 12500.
                    danmaku.setTime((long) (Float.parseFloat(p[0]) * 1000));
                    danmaku.textSize = Float.parseFloat(p[2]);
                    // The value is RGB; OR-ing in 0xff000000 makes it opaque, e.g. 16777215
                    // becomes 0xffffffff, which is -1 as an int.
                    danmaku.textColor = (int) (0xff000000L | Long.parseLong(p[3]));
                    // nextText leaves the parser on the closing tag, so the loop's next()
                    // continues after this element.
                    danmaku.text = parser.nextText();
                    danmakus.addItem(danmaku);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }
}
