/*
 * Shows a two-level category browser for the parent id passed in the "id" extra. getCategoryList
 * fetches that parent's children. The level-one list goes into a one-column left list, and the
 * first entry's children go into a three-column right grid, with a banner picture above them.
 * Tapping on the left calls clickCategoryOne, which swaps the right grid's data to that entry's
 * children. Tapping on the right opens GoodsStaggerActivity for that sub-category. Both adapters
 * are created only after a successful response, so the click callbacks depend on that response
 * having arrived first.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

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
 * @Des: 分类
 */
public class CategoriesActivity extends BaseActivity implements CategoryOneAdapter.CategoryOneAdapterInterface, CategoryTowAdapter.CategoryTowAdapterInterface {
    RecyclerView categoryLeft;

    RecyclerView categoryRight;

    ImageView iv_right_title;

    /**
     * The left list is replaced by the parsed response. The right list holds the children of
     * whichever level-one entry was tapped last.
     */
    List<CategoryTreeVo> categoryTreeVoListLeft = new ArrayList<>();
    List<CategoryTreeVo> categoryTreeVoListRight = new ArrayList<>();

    CategoryOneAdapter categoryOneAdapter;
    CategoryTowAdapter categoryTowAdapter;
    /**
     * The default is always overwritten in onCreate by the "id" extra, which is null when the
     * extra is absent.
     */
    String id = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        ButterKnife.bind(this);

        setTitle("分类");
        // The id is appended directly to the tree URL, so the extra must already be in the form
        // the endpoint expects.
        id = getIntent().getStringExtra("id");
        getCategoryList(id);
    }

    private void getCategoryList(String id) {
        OkGo.<String>get(InterfaceConfig.getTreeByParentId + id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                Integer status = jsonObject.getInteger("status");
                // Only status 200 is handled. Other statuses and network failures leave both lists
                // empty and create no adapters.
                if (status == 200) {
                    String categoryTreeVoStr = jsonObject.getString("obj");
                    categoryTreeVoListLeft = JSONObject.parseArray(categoryTreeVoStr, CategoryTreeVo.class);
                    // The left adapter is created even for an empty list. The early return after
                    // it means the right adapter is never created in that case.
                    initRecyclerLeft(categoryTreeVoListLeft);
                    if (categoryTreeVoListLeft.isEmpty()) {
                        return;
                    }
                    CategoryTreeVo ctr = categoryTreeVoListLeft.get(0);
                    initRecyclerRight(ctr.getChildren());
                    // indexId marks which left entry is highlighted, starting with the first one.
                    categoryOneAdapter.indexId = ctr.getId();
                    if (ctr.getPicture() != null) {
                        setImg(ctr.getPicture(), iv_right_title);
                    }
                }
            }
        });
    }

    private void initRecyclerLeft(List<CategoryTreeVo> categoryTreeVos) {
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        categoryLeft.setLayoutManager(layoutManager);
        categoryOneAdapter = new CategoryOneAdapter(categoryTreeVos, mContext);
        categoryOneAdapter.setCategoryOneAdapterInterface(this);
        categoryLeft.setAdapter(categoryOneAdapter);
        categoryLeft.setItemAnimator(new DefaultItemAnimator());
    }

    private void initRecyclerRight(List<CategoryTreeVo> categoryTreeVos) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        categoryRight.setLayoutManager(layoutManager);
        categoryTowAdapter = new CategoryTowAdapter(mContext, categoryTreeVos);
        categoryTowAdapter.setCategoryTowAdapterInterface(this);
        categoryRight.setAdapter(categoryTowAdapter);
        categoryRight.setItemAnimator(new DefaultItemAnimator());

        int spacingInPixels = Tools.dip2px(mContext, 15);
        // Each call adds another spacing decoration. It runs once per successful response.
        categoryRight.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
    }

    @Override
    public void clickCategoryOne(Long id) {

        // The ids are compared with equals rather than ==, because == on boxed Long values
        // compares identity above the small-value cache. If no entry matches, the right list keeps
        // its previous contents.
        for (CategoryTreeVo ctr : categoryTreeVoListLeft) {
            if (ctr.getId().equals(id)) {
                categoryTreeVoListRight = ctr.getChildren();
                categoryOneAdapter.indexId = ctr.getId();
                categoryOneAdapter.notifyDataSetChanged();
                if (ctr.getPicture() != null) {
                    setImg(ctr.getPicture(), iv_right_title);
                }
            }
        }

        // Children can be null, so they are replaced by an empty list before being handed to the
        // adapter.
        if(categoryTreeVoListRight == null){
            categoryTreeVoListRight = new ArrayList<>();
        }
        // The adapter's public list field is swapped directly, so notifyDataSetChanged must follow
        // for the grid to redraw.
        categoryTowAdapter.right = categoryTreeVoListRight;
        categoryTowAdapter.notifyDataSetChanged();

    }

    @Override
    public void clickCategoryTow(Long categoryId, String name) {
        Intent intent = new Intent(mContext, GoodsStaggerActivity.class);
        // categoryId is put as a Long extra, and name is put as a String.
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", name);
        mContext.startActivity(intent);
    }

    private void setImg(String picture, ImageView imageView) {
        RequestOptions requestOptions =
                new RequestOptions();
        // The current drawable is used as the placeholder, so the old banner stays visible until
        // the new picture loads.
        RequestOptions placeholder = requestOptions.placeholder(imageView.getDrawable());
        Glide.with(imageView)
                .load(picture)
                .apply(placeholder)
                .into(imageView);
    }
}
