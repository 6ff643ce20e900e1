/*
 * Lists the stores the signed-in user has marked as favorites and lets the user remove one or open
 * its store page. onCreateView binds the views, builds the adapter with its click callbacks, reads
 * the user info and starts GetUserFavoriteStoreVosTask. That task fetches page 1 of 30 stores off
 * the main thread, then on the main thread replaces storeVoList and refreshes the adapter and the
 * no-data view. Removing a favorite goes through DataControl.cannalStorerFavorites; on success it
 * posts true under the "REFRESH" tag on EventBus and reloads the whole list.
 */
package io.dcloud.H5B3E0512.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.MyStoreFavoritesRecyclviewadpter;
import com.example.itemlib.bean.GetStoreVo;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyStoreFavoriteFragment extends Fragment{
    RecyclerView rclv_myshoucang_context;
    RelativeLayout rl_nodata;
    Activity mContext;
    MyStoreFavoritesRecyclviewadpter myShouCangRecyclviewadpter;
    UserInfoBean mUserInfoBean;

    public MyStoreFavoriteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_myfavoritestorelist_context, container, false);
        ButterKnife.bind(this, view);
        // mContext must be set before initView, which builds the adapter and layout manager with
        // it. mUserInfoBean must be set before initData, which reads its id.
        mContext = getActivity();
        initView();
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        initData();
        return view;
    }
    public static MyStoreFavoriteFragment newInstance() {
        MyStoreFavoriteFragment fragment = new MyStoreFavoriteFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    /**
     * Starts empty so the adapter has a list before the first load. Each successful load replaces
     * this reference with the parsed result.
     */
    List<GetStoreVo> storeVoList = new ArrayList<>();
    private void initView(){
        myShouCangRecyclviewadpter = new MyStoreFavoritesRecyclviewadpter(mContext,storeVoList);
        myShouCangRecyclviewadpter.setShouCangOnIteamClick(new MyStoreFavoritesRecyclviewadpter.ShouCangOnIteamClick() {
            @Override
            public void cannalShouCang(int position) {
                // The store at this position is read from the adapter's own list, which
                // setUpListData keeps in step with storeVoList.
                long itemId = ((GetStoreVo) myShouCangRecyclviewadpter.getDatas().get(position)).getStoreId();
                cannalItemShouCang(itemId);
            }

            @Override
            public void goBuy(int position) {
                int itemId = ((GetStoreVo) myShouCangRecyclviewadpter.getDatas().get(position)).getStoreId();
                Intent intent=new Intent(getContext(),StoreActivity.class);
                // The store id is passed to StoreActivity as an int extra under "storeId".
                intent.putExtra("storeId", itemId);
                mContext.startActivity(intent);
            }
        });
        rclv_myshoucang_context.setLayoutManager(new LinearLayoutManager(mContext));
        rclv_myshoucang_context.setAdapter(myShouCangRecyclviewadpter);
    }


    private void cannalItemShouCang(long itemId) {
        // Both ids are sent as strings. On success the list is fetched again, so the removed store
        // leaves the screen only after that reload.
        DataControl.cannalStorerFavorites(mUserInfoBean.getId()+"", itemId+"", new ObjectHandler<String>() {
            @Override
            public void onFailur(String message, Exception e) {
                Tools.toast(mContext,message);
            }

            @Override
            public void onSuccess(int code, String obj) {
                // Posts true under the "REFRESH" tag so that anything listening for that tag
                // learns the favorites have changed.
                EventBus.getDefault().post(true, "REFRESH");
                Tools.toast(mContext,"取消成功");
                initData();
            }
        });
    }

    private void initData() {
        // Always asks for page 1 with a page size of 30, passing user id, page and size to the
        // task as strings in that order.
        new GetUserFavoriteStoreVosTask().execute(mUserInfoBean.getId()+"","1","30");
    }

    private void setUpListData() {
        // The no-data view shows when the new list is null or empty; after that the adapter gets
        // the same list and redraws.
        if (storeVoList==null||storeVoList.size()==0)
        {
            rl_nodata.setVisibility(View.VISIBLE);
        }else {
            rl_nodata.setVisibility(View.GONE);
        }
        myShouCangRecyclviewadpter.setDataList(storeVoList);
        myShouCangRecyclviewadpter.notifyDataSetChanged();
    }
    private class GetUserFavoriteStoreVosTask extends AsyncTask<String, Void, List<GetStoreVo>> {
        /**
         * MessageFormat fills {0} to {2} in order. The arguments are already strings, so no number
         * grouping is applied. Example: "42", "1", "30" gives ...?userId=42&pageNum=1&pageSize=30.
         */
        private String addressUrl = InterfaceConfig.getUserFavoriteStoreVos + "?userId={0}&pageNum={1}&pageSize={2}";

        @Override
        protected List<GetStoreVo> doInBackground(String... params) {
            String userId = params[0];
            String pageNum = params[1];
            String pageSize = params[2]; // 列表大小

            String url = MessageFormat.format(addressUrl, userId,pageNum,pageSize);
            HttpReqData request = new HttpReqData(url);

            HttpRespData response;

            List<GetStoreVo> getStoreVoList = new ArrayList<>();

            // A network exception returns an empty list, which onPostExecute shows as empty.
            try {
                response = HttpRequestUtil.getData(request);
            } catch (Exception e) {
                return getStoreVoList;
            }

            String result = response.content;

            Log.d("GetUserFavoriteStoreVos", "return json = " + result);

            // 解析json,取出关键数据
            JSONObject jsonObject;
            // Unparsable text, a null parse result or a status other than 200 all return null,
            // which onPostExecute ignores so the old list stays. Only a network exception yields
            // the empty list.
            try {
                jsonObject = JSONObject.parseObject(result);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject == null) {
                return null;
            }

            // 状态码
            int responseCode = jsonObject.getIntValue("status");
            if (responseCode == 200) {
                // The "obj" value is written back to JSON text and then parsed again as an array
                // of GetStoreVo.
                String obj = JSON.toJSONString(jsonObject.get("obj"));

                getStoreVoList = JSON.parseArray(obj, GetStoreVo.class);

                return getStoreVoList;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<GetStoreVo> result) {
            // A null result leaves both the shown list and the empty view as they were.
            if (result != null) {
                // AsyncTask delivers this on the main thread, where replacing the list and
                // touching views is allowed.
                storeVoList = result;
                setUpListData();
            }
        }
    }

}
