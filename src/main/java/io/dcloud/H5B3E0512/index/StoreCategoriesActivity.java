/*
 * Shows a store's two-level category tree: a one-column list of top categories beside a
 * three-column grid of the selected category's children, with that category's picture above the
 * grid. onCreate reads "storeId" from the intent and requests the tree. On status 200, both lists
 * are built and the first top category is marked selected. clickCategoryOne swaps the grid
 * contents and picture for a tapped top category, and clickCategoryTow opens GoodsStaggerActivity
 * for a tapped child.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.CategoryTreeVo;
import io.dcloud.H5B3E0512.index.adapter.CategoryOneAdapter;
import io.dcloud.H5B3E0512.index.adapter.CategoryTowAdapter;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类
 */
public class StoreCategoriesActivity extends BaseActivity implements CategoryOneAdapter.CategoryOneAdapterInterface, CategoryTowAdapter.CategoryTowAdapterInterface {

    @BindView(R.id.lv_category_one)
    RecyclerView categoryLeft;
    @BindView(R.id.lv_category_tow)
    RecyclerView categoryRight;
    @BindView(R.id.iv_right_title)
    ImageView iv_right_title;
    CategoryOneAdapter categoryOneAdapter;
    CategoryTowAdapter categoryTowAdapter;


    /**
     * Top categories from the last response; clickCategoryOne searches this list by id.
     */
    List<CategoryTreeVo> categoryTreeVoListLeft = new ArrayList<>();
    /**
     * Children of the selected top category, handed to the grid adapter by assigning its right
     * field.
     */
    List<CategoryTreeVo> categoryTreeVoListRight = new ArrayList<>();
    /**
     * The "1" default is replaced in onCreate by the intent extra, which is null when the extra is
     * absent.
     */
    String storeId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_categories_activity);
        ButterKnife.bind(this);
        setTitle("分类");
        storeId = getIntent().getStringExtra("storeId");
        getCategoryList(storeId);
    }

    /**
     * Despite its parameter name, it receives the store id, which is appended straight to the tree
     * endpoint URL. A non-200 status or a request error leaves both lists unbuilt and shows no
     * message.
     */
    private void getCategoryList(String categoryId) {
        OkGo.get(InterfaceConfig.getCategoryTreeByStoreId + categoryId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = JSON.parseObject(response.body());
                        Integer status = obj.getInteger("status");
                        if (status == 200) {
                            String objStr = obj.getString("obj");
                            categoryTreeVoListLeft = JSONObject.parseArray(objStr, CategoryTreeVo.class);
                            // The left list is built even for a null or empty result, before the
                            // early return. The grid and categoryTowAdapter are therefore created
                            // only when at least one top category exists, which any left-row tap
                            // also requires.
                            initRecyclerLeft(categoryTreeVoListLeft);
                            if (categoryTreeVoListLeft == null || categoryTreeVoListLeft.isEmpty()) {
                                return;
                            }
                            CategoryTreeVo categoryTreeVo = categoryTreeVoListLeft.get(0);
                            // A null child list becomes an empty one so the grid adapter always
                            // receives a list.
                            initRecyclerRight(categoryTreeVo.getChildren() != null ? categoryTreeVo.getChildren() : new ArrayList<CategoryTreeVo>());
                            // indexId tells the left adapter which row is selected; here it
                            // matches the first row, the same one whose children fill the grid.
                            categoryOneAdapter.indexId = categoryTreeVo.getId();

                            if (categoryTreeVo.getPicture() != null) {
                                setImg(categoryTreeVo.getPicture(), iv_right_title);
                            }
                        }
                    }
                });
    }

    /**
     * A one-column grid lays the top categories out as a vertical list; the adapter is recreated
     * on each call with this activity as its click callback.
     */
    private void initRecyclerLeft(List<CategoryTreeVo> categoryTree) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        categoryLeft.setLayoutManager(gridLayoutManager);

        categoryOneAdapter = new CategoryOneAdapter(categoryTree, mContext);
        categoryOneAdapter.setCategoryOneAdapterInterface(this);
        categoryLeft.setAdapter(categoryOneAdapter);
        categoryLeft.setItemAnimator(new DefaultItemAnimator());


    }

    /**
     * Three columns with 15 dp spacing, converted to pixels by Tools.dip2px, applied through
     * SpacesItemDecoration; this activity receives child taps.
     */
    private void initRecyclerRight(List<CategoryTreeVo> categoryTreeVoList) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        categoryRight.setLayoutManager(gridLayoutManager);

        categoryTowAdapter = new CategoryTowAdapter(mContext, categoryTreeVoList);
        categoryTowAdapter.setCategoryTowAdapterInterface(this);
        categoryRight.setAdapter(categoryTowAdapter);
        categoryRight.setItemAnimator(new DefaultItemAnimator());
        int spacing = Tools.dip2px(mContext, 15);
        categoryRight.addItemDecoration(new SpacesItemDecoration(spacing));
    }


    /**
     * Scans every top category for the id. A match takes that category's children, marks it
     * selected, refreshes the left list and loads its picture, while no match keeps the previous
     * children. A null list becomes empty before it replaces the grid adapter's right list, and
     * the grid is refreshed.
     */
    @Override
    public void clickCategoryOne(Long id) {
        for (CategoryTreeVo categoryTreeVo : categoryTreeVoListLeft) {
            if (categoryTreeVo.getId().equals(id)) {
                categoryTreeVoListRight =  categoryTreeVo.getChildren();
                categoryOneAdapter.indexId = categoryTreeVo.getId();
                categoryOneAdapter.notifyDataSetChanged();

                if (categoryTreeVo.getPicture() != null) {
                    setImg(categoryTreeVo.getPicture(), iv_right_title);
                }
            }
        }
        if(categoryTreeVoListRight==null){
            categoryTreeVoListRight = new ArrayList<>();
        }
        categoryTowAdapter.right = categoryTreeVoListRight;
        categoryTowAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the id as a Long extra "categoryId" and the name as "categoryName".
     */
    @Override
    public void clickCategoryTow(Long id,String name) {
        Intent intent = new Intent(mContext, GoodsStaggerActivity.class);
        intent.putExtra("categoryId", id);
        intent.putExtra("categoryName",name);
        mContext.startActivity(intent);
    }


    /**
     * Uses the drawable currently in the view as the placeholder, so the previous picture stays
     * visible until the new URL finishes loading.
     */
    private void  setImg(String url,ImageView imageView){
        RequestOptions options = new RequestOptions();
        Glide.with(imageView)
                .load(url)
                .apply(options.placeholder(imageView.getDrawable()))
                .into(imageView);
    }
}
