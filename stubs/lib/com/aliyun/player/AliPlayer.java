// Stand-in for the Aliyun player (com.aliyun.player.AliPlayer): keeps its state (source, config,
// surface, prepared / playing / stopped / released) and decodes no media.
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer {

    enum State { IDLE, PREPARED, STARTED, STOPPED, RELEASED }

    private State mState = State.IDLE;
    private PlayerConfig mConfig = new PlayerConfig();
    private UrlSource mSource;
    private SurfaceHolder mDisplay;
    private Surface mSurface;
    private boolean mAutoPlay;

    AliPlayer() {
    }

    public void setDisplay(SurfaceHolder holder) {
        mDisplay = holder;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
        if (surface == null) {
            mDisplay = null;
        }
    }

    public void redraw() {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public PlayerConfig getConfig() {
        return mConfig;
    }

    public void setConfig(PlayerConfig config) {
        mConfig = config;
    }

    public void setDataSource(UrlSource source) {
        mSource = source;
        mState = State.IDLE;
    }

    /**
     * The state changes at once, and no OnPreparedListener is called. In the Aliyun player,
     * prepare is asynchronous and reports through that listener.
     */
    public void prepare() {
        if (mState == State.RELEASED || mSource == null) {
            return;
        }
        mState = mAutoPlay ? State.STARTED : State.PREPARED;
    }

    public void stop() {
        if (mState != State.RELEASED) {
            mState = State.STOPPED;
        }
    }

    public void release() {
        mState = State.RELEASED;
        mSource = null;
        mDisplay = null;
        mSurface = null;
    }
}
