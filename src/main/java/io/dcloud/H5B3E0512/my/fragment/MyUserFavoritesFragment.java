/*
 * Lists the signed-in user's favorite goods and, for an entry, opens either a goods detail page or
 * a list of recommended goods. onCreateView binds the views and sets up the adapter with its click
 * callbacks. initData then reads the user info and asks DataControl.getUserFavorites for the list.
 * Both outcomes of that request end in setUpListData, which shows the no-data view when arrayList
 * is null or empty and passes arrayList to the adapter.
 */
package io.dcloud.H5B3E0512.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.MyUserFavoritesRecyclviewadpter;
import com.example.itemlib.bean.UserFavoritesDataBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.goods.RecommendedGoodsActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class MyUserFavoritesFragment extends Fragment {
    RecyclerView rclv_myshoucang_context;
    RelativeLayout rl_nodata;
    Activity mContext;
    MyUserFavoritesRecyclviewadpter myShouCangRecyclviewadpter;

    UserInfoBean mUserInfoBean;

    public MyUserFavoritesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_myfavoritestorelist_context, container, false);
        ButterKnife.bind(this, view);
        // initView needs mContext for the adapter and layout manager. initData fills mUserInfoBean
        // itself before it uses the id.
        mContext = getActivity();
        initView();
        initData();
        return view;
    }

    public static MyUserFavoritesFragment newInstance() {
        MyUserFavoritesFragment fragment = new MyUserFavoritesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Starts as an empty list handed to the adapter. Each successful load replaces the reference
     * with the response's items, which may be null.
     */
    ArrayList<UserFavoritesDataBean.ItemsBean> arrayList;

    private void initView() {
        arrayList = new ArrayList<UserFavoritesDataBean.ItemsBean>();
        myShouCangRecyclviewadpter = new MyUserFavoritesRecyclviewadpter(mContext, arrayList);
        myShouCangRecyclviewadpter.setShouCangOnIteamClick(new MyUserFavoritesRecyclviewadpter.ShouCangOnIteamClick() {
            @Override
            public void recommendedList(Long itemId, Long storeId) {
                // Both ids are sent as string extras. A null Long becomes the text "null".
                Intent intent = new Intent(mContext, RecommendedGoodsActivity.class);
                intent.putExtra("itemId", itemId + "");
                intent.putExtra("storeId", storeId + "");
                mContext.startActivity(intent);
            }

            @Override
            public void goBuy(int position) {
                // The item id is taken from the adapter's list at this position and sent as a
                // string extra under "id".
                long itemId = ((UserFavoritesDataBean.ItemsBean) myShouCangRecyclviewadpter.getDatas().get(position)).getItemId();
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("id", itemId + "");
                mContext.startActivity(intent);
            }
        });
        rclv_myshoucang_context.setLayoutManager(new LinearLayoutManager(mContext));
        rclv_myshoucang_context.setAdapter(myShouCangRecyclviewadpter);
    }

    private void cannalItemShouCang(long itemId) {
        DataControl.cannalUserFavorites(mUserInfoBean.getId() + "", itemId + "", new ObjectHandler<String>() {
            @Override
            public void onFailur(String message, Exception exception) {
                Tools.toast(mContext, message);
            }

            @Override
            public void onSuccess(int code, String msg) {
                EventBus.getDefault().post(true, "REFRESH");
                Tools.toast(mContext, "取消成功");
                initData();
            }
        });
    }

    private void initData() {
        // User info is read again on every load, before its id is used for the request.
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        DataControl.getUserFavorites( mUserInfoBean.getId() + "", new ObjectHandler<UserFavoritesDataBean>() {
            @Override
            public void onFailur(String message, Exception exception) {
                Tools.toast(mContext, message);
                // On failure arrayList keeps its previous contents, so the list and the no-data
                // view are redrawn from the last data that loaded.
                setUpListData();
            }

            @Override
            public void onSuccess(int code, UserFavoritesDataBean msg) {
                // getItems may return null; in that case setUpListData shows the no-data view.
                arrayList = msg.getItems();
                setUpListData();
            }
        });
    }

    private void setUpListData() {
        if (arrayList == null || arrayList.size() == 0) {
            rl_nodata.setVisibility(View.VISIBLE);
        } else {
            rl_nodata.setVisibility(View.GONE);
        }
        myShouCangRecyclviewadpter.setDataList(arrayList);
    }
}
