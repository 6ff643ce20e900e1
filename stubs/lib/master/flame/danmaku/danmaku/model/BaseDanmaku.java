// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku): one danmaku (a text shown at a time, scrolling or fixed).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public float textSize = -1;
    public int textColor;
    public int textShadowColor;
    public boolean isLive;
    public byte priority;
    private final int mType;
    private long mTime;

    public BaseDanmaku(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
