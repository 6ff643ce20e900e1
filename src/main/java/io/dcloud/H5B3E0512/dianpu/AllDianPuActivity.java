/*
 * Lists stores in pages of 10, filtered by typed keywords and sorted by a radio-button choice, and
 * opens a store's page when a row is tapped. The first start, every filter or sort change and each
 * pull-to-refresh call initData(true), which restarts at page 1 and replaces the adapter's list.
 * Load-more calls initData(false) to append the next page. The page number, keyword, sort option
 * and refresh sequence are shared fields read when each request is built, and a reply is applied
 * only if no newer page-1 request has started since.
 */
package io.dcloud.H5B3E0512.dianpu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.AllDianPuRecyclviewadpter;
import com.example.itemlib.bean.AllDianpuBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.hys.utils.KeyBoardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import ezy.ui.layout.LoadingLayout;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;

import java.util.ArrayList;

public class AllDianPuActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    EditText mKeyWordsEt;
    RadioGroup mRadioGroup;
    SmartRefreshLayout mSmartRefreshLayout;
    LoadingLayout mLoadingLayout;
    RecyclerView rclv_alldian_context;
    /**
     * Null until the first edit; once the user clears the box it becomes an empty string instead,
     * and either value is passed to the request as keyWords.
     */
    private String mKeyWords = null;
    private int mPageNum = 1;
    /**
     * Raised on every page-1 request. A response whose request saw an older value is ignored.
     */
    private int mRefreshSeq = 0;
    /**
     * Sort value sent as storeOption; the radio group sets one of four strings, and it starts with
     * the value for the synthesis button.
     */
    private String mStoreOption = "Normal";
    AllDianPuRecyclviewadpter mAllDianPuRecyclviewadpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_dian_pu);
        // Binding must run before the listener and initView below, because it fills the view
        // fields they use.
        ButterKnife.bind(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        KeyBoardUtils.closeKeybord(mKeyWordsEt, this);
        initView();
        initData(true);
    }

    private void initView() {
        setTitle("全部店铺");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to a sort value; an unknown id keeps the previous
                // option, but the list is still reloaded from page 1.
                switch (i) {
                    case R.id.synthesis_rb:
                        mStoreOption = "Normal";
                        break;
                    case R.id.sales_rb:
                        mStoreOption = "SaleDesc";
                        break;
                    case R.id.as_rb:
                        mStoreOption = "Star";
                        break;
                    case R.id.desc_rb:
                        mStoreOption = "StarDesc";
                        break;
                    default:
                        break;
                }
                initData(true);
            }
        });
        mKeyWordsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new page-1 request, and replies still in flight are then
                // dropped by the sequence check, so only results for the latest text appear.
                mKeyWords = s.toString();
                initData(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rclv_alldian_context.setLayoutManager(new LinearLayoutManager(mContext));
        mAllDianPuRecyclviewadpter=new AllDianPuRecyclviewadpter(mContext);
        mAllDianPuRecyclviewadpter.setmItemOnClickListener(new ItemOnClickListener<AllDianpuBean.StoresBean>() {
            @Override
            public void onItemClick(int position, AllDianpuBean.StoresBean data) {
                // The store id is passed on as an int extra named storeId.
                int storeId = data.getId();

                Intent intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("storeId",  storeId);
                mContext.startActivity(intent);
            }
        });
        rclv_alldian_context.setAdapter(mAllDianPuRecyclviewadpter);
    }

    /**
     * When refresh is true, page 1 is requested. Otherwise the page number goes up by one first,
     * and goes back down if that request fails. For example, two successful load-mores after a
     * refresh request page 3.
     */
    private void initData(boolean refresh) {
        if (refresh) {
            mPageNum = 1;
            mRefreshSeq++;
        } else {
            mPageNum++;
        }
        // Captured for each request. A load-more keeps the current sequence, so its reply is also
        // dropped if a refresh starts before it returns. Example: refresh (seq 1), load-more (seq
        // 1), refresh (seq 2); the first two replies are ignored.
        final int seq = mRefreshSeq;
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNum", mPageNum);
        requestParams.put("pageSize", 10);
        requestParams.put("keyWords", mKeyWords);
        requestParams.put("storeOption", mStoreOption);
        DataControl.getStores(requestParams, new ObjectHandler<AllDianpuBean>() {
            @Override
            public void onFailur(String msg, Exception e) {
                if (seq != mRefreshSeq) {
                    return;
                }
                // Undo the increment from a failed load-more so that the next one asks for the
                // same page again.
                if (!refresh) {
                    mPageNum--;
                }
                // For refresh and load-more failures alike, the list is replaced by the empty view
                // showing the error message.
                mLoadingLayout.setEmpty(R.layout.empty_layout)
                        .setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                            @Override
                            public void onInflate(View emptyView) {
                                ImageView view=emptyView.findViewById(R.id.empty_image);
                                view.setBackgroundResource(R.mipmap.collect);
                                TextView textView=emptyView.findViewById(R.id.empty_tv);
                                textView.setText(msg);
                            }
                        }).showEmpty();
                Tools.toast(mContext,msg);
            }

            @Override
            public void onSuccess(int statusCode, AllDianpuBean response) {
               if (seq != mRefreshSeq) {
                   return;
               }
               ArrayList<AllDianpuBean.StoresBean> list= response.getStores();
               // A null list and an empty list both count as no data.
               if(list!=null&&list.size()>0) {
                   mLoadingLayout.showContent();
                   if (refresh) {
                       mAllDianPuRecyclviewadpter.setDataList(list);
                       // Re-enables load-more if an earlier page had reported the end.
                       mSmartRefreshLayout.setNoMoreData(false);
                   } else {
                       mAllDianPuRecyclviewadpter.setAllDataList(list);
                   }
               }else{
                   if (refresh){
                       mLoadingLayout.setEmpty(R.layout.empty_layout)
                               .setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                                   @Override
                                   public void onInflate(View emptyView) {
                                       ImageView view=emptyView.findViewById(R.id.empty_image);
                                       view.setBackgroundResource(R.mipmap.collect);
                                       TextView textView=emptyView.findViewById(R.id.empty_tv);
                                       textView.setText("暂无数据");
                                   }
                               }).showEmpty();

                   }else {
                       // An empty later page marks the end; the page number is not rolled back.
                       mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                       mSmartRefreshLayout.setNoMoreData(true);
                   }
               }
            }

        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initData(false);
        // The footer is closed at once rather than when the reply arrives.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData(true);
        // As with load-more, the header closes before the page-1 reply is back.
        refreshLayout.finishRefresh(true);
    }

}
