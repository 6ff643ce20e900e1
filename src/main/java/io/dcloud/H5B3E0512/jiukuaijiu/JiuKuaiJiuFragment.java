/*
 * Shows a list of goods for one category. newInstance stores the category id in the arguments.
 * onCreateView inflates the list, attaches an adapter and a click handler, then asks DataControl
 * for the first ten goods of that category. The reply fills the adapter, and tapping an entry
 * opens GoodsDetailsActivity for that item.
 */
package io.dcloud.H5B3E0512.jiukuaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.itemlib.adapter.JiuKuaiJiuAdapter;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.listview.ScollListView;

import java.util.ArrayList;

import butterknife.ButterKnife;
import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.model.DataControl;

/**
 * 9.9元专区: the goods of one category (the "itemCategoryId" argument), first page.
 */
public class JiuKuaiJiuFragment extends Fragment {

    ScollListView lv_jiukuaijiu_context;

    private JiuKuaiJiuAdapter mGoodsAdapter;

    /**
     * Create instances through this method: onCreateView reads "itemCategoryId" from
     * getArguments(), and those arguments are absent on an instance made any other way.
     */
    public static JiuKuaiJiuFragment newInstance(String itemCategoryId) {
        JiuKuaiJiuFragment fragment = new JiuKuaiJiuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("itemCategoryId", itemCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jiu_kuai_jiu, container, false);
        ButterKnife.bind(this, view);
        // The adapter exists before the request is sent, so the success callback always has a
        // target.
        mGoodsAdapter = new JiuKuaiJiuAdapter(getContext());
        lv_jiukuaijiu_context.setAdapter(mGoodsAdapter);
        lv_jiukuaijiu_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item at the clicked position comes from the adapter, and its id is passed on
                // as a string extra named "id".
                GoodsItemBean bean = (GoodsItemBean) mGoodsAdapter.getItem(position);
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtra("id", bean.getId() + "");
                startActivity(intent);
            }
        });
        RequestParams params = new RequestParams();
        // Only page 1 with 10 items is requested; nothing here loads further pages.
        params.put("page", 1);
        params.put("pageSize", 10);
        params.put("itemCategoryId", getArguments().getString("itemCategoryId"));
        DataControl.getItems(params, new ObjectHandler<ArrayList<GoodsItemBean>>() {
            @Override
            public void onFailur(String result, Exception e) {
                Tools.toast(getContext(), result);
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<GoodsItemBean> obj) {
                // The whole result replaces the adapter's data; on failure only a toast with the
                // returned text is shown, and the list stays empty.
                mGoodsAdapter.setListDatas(obj);
            }
        });
        return view;
    }
}
