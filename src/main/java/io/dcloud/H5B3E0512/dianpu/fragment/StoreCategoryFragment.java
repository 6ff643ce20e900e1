/*
 * Shows a store's goods categories as a one-column list. onCreateView reads storeId from the
 * arguments and starts a single GetStoreCategoriesVo task. The list gets its layout manager and
 * adapter only when that task delivers a non-null result, so until then, and after a null result,
 * the RecyclerView has no adapter.
 */
package io.dcloud.H5B3E0512.dianpu.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.StoreCategoriesAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import com.example.itemlib.bean.StoreCategoriesVo;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @程式功能：店鋪商品分類列表
 */
public class StoreCategoryFragment extends Fragment {

    private final static String TAG = "StoreMenuThirdFragment";

    protected Context mContext;
    protected View mView;

    protected RecyclerView rv_categories;
    private StoreCategoriesAdapter storeCategoriesAdapter;
    private Integer storeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.fragment_store_tab_category, container, false);
        // getInt gives 0 when the arguments carry no storeId.
        storeId =  getArguments().getInt("storeId");
        rv_categories = (RecyclerView) mView.findViewById(R.id.rv_categories);
        initViews();
        // storeId is passed as a string so MessageFormat inserts it as plain digits rather than a
        // grouped number.
        new GetStoreCategoriesVo().execute(storeId+"");
        return  mView;
    }

    private void initViews() {

    }



    /**
     * 獲得店鋪分類
     */
    private class GetStoreCategoriesVo extends AsyncTask<String, Void, List<StoreCategoriesVo>> {
        private String addressUrl = InterfaceConfig.getStoreCategories+"?storeId={0}";
        /**
         * Shadows the fragment's Integer storeId. doInBackground overwrites this initial value
         * with its argument, and onPostExecute, which runs afterwards, hands that string to the
         * adapter.
         */
        private String storeId = "1";


        @Override
        protected List<StoreCategoriesVo> doInBackground(String... strings) {
            //strings[0]:storeId
            storeId = strings[0];
            String url = MessageFormat.format(addressUrl, storeId);
            final HttpReqData reqData = new HttpReqData(url);
            List<StoreCategoriesVo> storeCategoriesVoList = new ArrayList<>();
            HttpRespData httpRespData;
            try {
                // 获取http数据
                httpRespData = HttpRequestUtil.getData(reqData);
            } catch (Exception e) {
                // A failed request returns an empty list, which onPostExecute still binds, showing
                // no categories. Unparseable JSON or a non-200 status returns null and leaves the
                // list unbound.
                return storeCategoriesVoList;
            }
            String returnJson = httpRespData.content;
            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(returnJson);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject == null) {
                return null;
            }
            // A missing status reads as 0 and is treated like any other non-200 code.
            int status = jsonObject.getIntValue("status");
            if (status == 200) {

                // obj is re-serialized and parsed as an array to turn each element into a
                // StoreCategoriesVo.
                storeCategoriesVoList = JSON.parseArray(JSON.toJSONString(jsonObject.get("obj")), StoreCategoriesVo.class);

            }else {
                storeCategoriesVoList=null;
            }
            return storeCategoriesVoList;
        }

        @Override
        protected void onPostExecute(List<StoreCategoriesVo> storeCategoriesVoList) {
            // A new layout manager and adapter are created on each delivery; the task is started
            // once per onCreateView.
            if(storeCategoriesVoList!=null){
                //设置每行显示一项：GridLayoutManager(mContext, 1)
                rv_categories.setLayoutManager(new GridLayoutManager(mContext, 1));
                storeCategoriesAdapter = new StoreCategoriesAdapter(storeCategoriesVoList, mContext, storeId);
                rv_categories.setAdapter(storeCategoriesAdapter);
            }
        }
    }





}
