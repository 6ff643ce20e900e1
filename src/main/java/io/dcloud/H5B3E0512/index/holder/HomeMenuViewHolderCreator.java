package io.dcloud.H5B3E0512.index.holder;

import android.view.View;

/**
 * Builds the cells of a NavigationLayout: the layout of one cell and the holder that binds it.
 */
public interface HomeMenuViewHolderCreator {

    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
