// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku): the play time of a DanmakuView.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
