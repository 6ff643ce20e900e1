/*
 * AsyncTask typed to take recommended item beans and produce a list of them, with the
 * recommended-items endpoint held in a field; as written, the background step returns null and the
 * post-execute step does nothing.
 */
package io.dcloud.H5B3E0512.utils.task;

import android.os.AsyncTask;

import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;

import java.util.List;

public class GetRecommendedProductListTask extends AsyncTask<RecommendedItemBean, Void, List<RecommendedItemBean>> {

    private String url = InterfaceConfig.getRecommendedItemsByItemId;

    @Override
    protected List<RecommendedItemBean> doInBackground(RecommendedItemBean... recommendedItemBeans) {
        return null;
    }

    @Override
    protected void onPostExecute(List<RecommendedItemBean> recommendedItemBeans) {
    }
}
