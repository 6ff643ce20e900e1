// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku): danmaku data that cannot be loaded.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
