// Stand-in for the com.ms.banner library: told which page was clicked.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
