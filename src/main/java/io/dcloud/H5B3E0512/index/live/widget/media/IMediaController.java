/*
 * Declares the calls a media controller offers: show with or without a timeout, hide, query
 * visibility, anchor to a view, enable, bind a player, and showOnce.
 */
package io.dcloud.H5B3E0512.index.live.widget.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show(int timeout);


    void show();

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void showOnce(View view);


}
