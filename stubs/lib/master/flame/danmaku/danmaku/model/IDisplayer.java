// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku): danmaku text styles.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;
}
