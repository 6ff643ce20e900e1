// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku.ui.widget.DanmakuView): a view that keeps danmakus and
// draws each from its time on, scrolling right to left (or fixed at the top) on its own line.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> mWaiting = new ArrayList<>();
    private final List<Shown> mShown = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private DrawHandler.Callback mCallback;
    private DanmakuContext mContext = DanmakuContext.create();
    private boolean mDrawingCache;
    private long mStartTime = -1;

    private static class Shown {
        BaseDanmaku danmaku;
        int line;
        float width;
    }

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /** Kept only: this view draws the texts directly. */
    public void enableDanmakuDrawingCache(boolean enable) {
        mDrawingCache = enable;
    }

    /**
     * Parses on the calling thread before returning, whereas the library parses on its own handler
     * thread; only prepared() is posted.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        mContext = context;
        synchronized (mWaiting) {
            mWaiting.addAll(parser.setConfig(context).getDanmakus().getItems());
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Milliseconds since start(), 0 before it. */
    public long getCurrentTime() {
        return mStartTime < 0 ? 0 : SystemClock.uptimeMillis() - mStartTime;
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (mWaiting) {
            mWaiting.add(item);
        }
        postInvalidate();
    }

    private float lineHeight(BaseDanmaku d) {
        return textSize(d) + 2 * d.padding + mContext.danmakuMargin;
    }

    private float textSize(BaseDanmaku d) {
        return (d.textSize > 0 ? d.textSize : 25) * mContext.scaleTextSize;
    }

    private long duration() {
        return (long) (DURATION / Math.max(0.1f, mContext.scrollSpeedFactor));
    }

    /** A free line for the danmaku, or -1 when all lines are taken and overlapping is prevented. */
    private int pickLine(BaseDanmaku d, long now) {
        int lines = Math.max(1, (int) (getHeight() / lineHeight(d)));
        Integer max = mContext.maximumLines.get(d.getType());
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (Shown s : mShown) {
                if (s.line == line && s.danmaku.getType() == d.getType() && (d.getType() != BaseDanmaku.TYPE_SCROLL_RL
                        || right(s, now) > getWidth())) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return Boolean.TRUE.equals(mContext.overlappingPrevented.get(d.getType())) ? -1 : 0;
    }

    private float right(Shown s, long now) {
        float progress = (now - s.danmaku.getTime()) / (float) duration();
        return getWidth() - progress * (getWidth() + s.width) + s.width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStartTime < 0) {
            return;
        }
        long now = getCurrentTime();
        mTimer.currMillisecond = now;
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        List<BaseDanmaku> due = new ArrayList<>();
        synchronized (mWaiting) {
            for (Iterator<BaseDanmaku> it = mWaiting.iterator(); it.hasNext(); ) {
                BaseDanmaku d = it.next();
                if (d.getTime() <= now) {
                    due.add(d);
                    it.remove();
                }
            }
        }
        for (BaseDanmaku d : due) {
            if (now - d.getTime() >= duration() || d.text == null || (mContext.duplicateMergingEnabled && isShown(d.text))) {
                continue;
            }
            int line = pickLine(d, now);
            if (line < 0) {
                continue;
            }
            Shown s = new Shown();
            s.danmaku = d;
            s.line = line;
            mPaint.setTextSize(textSize(d));
            s.width = mPaint.measureText(d.text.toString()) + 2 * d.padding;
            mShown.add(s);
            if (mCallback != null) {
                mCallback.danmakuShown(d);
            }
        }
        boolean hadShown = !mShown.isEmpty();
        for (Iterator<Shown> it = mShown.iterator(); it.hasNext(); ) {
            Shown s = it.next();
            if (now - s.danmaku.getTime() >= duration()) {
                it.remove();
                continue;
            }
            BaseDanmaku d = s.danmaku;
            float x = d.getType() == BaseDanmaku.TYPE_SCROLL_RL ? right(s, now) - s.width : (getWidth() - s.width) / 2;
            float y = s.line * lineHeight(d) + d.padding + textSize(d);
            String text = d.text.toString();
            mPaint.setTextSize(textSize(d));
            if (mContext.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && d.textShadowColor != 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mContext.danmakuStyleValues.length > 0 ? mContext.danmakuStyleValues[0] : 3f);
                mPaint.setColor(d.textShadowColor);
                canvas.drawText(text, x + d.padding, y, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(d.textColor);
            canvas.drawText(text, x + d.padding, y, mPaint);
        }
        boolean waiting;
        synchronized (mWaiting) {
            waiting = !mWaiting.isEmpty();
        }
        if (hadShown && mShown.isEmpty() && !waiting && mCallback != null) {
            mCallback.drawingFinished();
        }
        if (!mShown.isEmpty() || waiting) {
            postInvalidateOnAnimation();
        }
    }

    private boolean isShown(CharSequence text) {
        for (Shown s : mShown) {
            if (text.toString().equals(s.danmaku.text.toString())) {
                return true;
            }
        }
        return false;
    }
}
