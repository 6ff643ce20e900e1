/*
 * Shows the current user's messages in a paged pull-to-refresh list. onCreate reads the stored
 * user, requests page one and installs the adapter. onRefresh and onLoadMore both go through
 * refreshOrLoadMore, which tracks the page in mPageNum and either replaces or appends adapter
 * rows, or switches the LoadingLayout to an empty view. Tapping a row opens
 * MessageDetailsActivity. An unread row is also reported as read to the server; on success it is
 * marked locally and an EventBus event tagged HOME_MESSAGE is posted.
 */
package io.dcloud.H5B3E0512.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.itemlib.bean.MessageBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.hys.utils.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import ezy.ui.layout.LoadingLayout;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.base.BaseHolder;
import io.dcloud.H5B3E0512.adapter.base.RVItemClickListener;
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements OnRefreshLoadMoreListener, RVItemClickListener {
    TextView mTitleTv;
    LoadingLayout mLoadingLayout;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    private UserInfoBean mUserInfoBean = null;
    private RecycleViewSimpleAdapter mAdapter = null;
    /**
     * One-based index of the page last requested. A refresh resets it and a load-more advances it.
     */
    private int mPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mTitleTv.setText("消息");
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        //获取用户信息
        mUserInfoBean = MyInfoUtils.getUserInfo(this);
        //刷新数据
        refreshOrLoadMore(true);
        //设置Adapter
        setAdapter();
    }

    /**
     * 刷新或加载更多数据
     */
    private void refreshOrLoadMore(boolean isRefresh) {
        RequestParams params = new RequestParams();
        // A refresh always restarts at page 1. A load-more asks for the next page, so with pages 1
        // to 3 shown it requests page 4.
        if (isRefresh) {
            mPageNum = 1;
        } else {
            mPageNum++;
        }
        // The user id is sent as a string, while the page number and size go as integers. Each
        // page holds up to 10 items.
        params.put("userId", mUserInfoBean.getId() + "");
        params.put("pageNum", mPageNum);
        params.put("pageSize", 10);
        DataControl.getMessageList(params, new ObjectHandler<ArrayList<MessageBean>>() {
            @Override
            public void onFailur(final String msg, Exception e) {
                // A failed load-more undoes the increment and keeps the current rows. If page 4
                // fails, mPageNum returns to 3 and the next attempt asks for page 4 again.
                if (!isRefresh) {
                    mPageNum--;
                    Tools.toast(MessageActivity.this, msg);
                    return;
                }
                // On a refresh failure the empty layout shows the server message, and a toast
                // shows it as well.
                mLoadingLayout.setEmpty(R.layout.empty_layout).setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                    @Override
                    public void onInflate(View view) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.empty_image);
                        imageView.setBackgroundResource(R.mipmap.collect);
                        TextView textView = (TextView) view.findViewById(R.id.empty_tv);
                        textView.setText(msg);

                    }
                }).showEmpty();
                Tools.toast(MessageActivity.this, msg);

            }

            @Override
            public void onSuccess(int rawCode, ArrayList<MessageBean> msg) {
                // A null or empty result counts as no data. On a refresh the empty view with a
                // fixed text replaces the list; on a load-more the footer is told no further pages
                // exist.
                if (msg != null && msg.size() > 0) {
                    mLoadingLayout.showContent();
                    if (isRefresh) {
                        // A refresh replaces the adapter's rows, while a load-more appends the new
                        // rows after the existing ones.
                        mAdapter.setData(msg);
                    } else {
                        mAdapter.setAddData(msg);
                    }
                } else if (isRefresh) {
                    mLoadingLayout.setEmpty(R.layout.empty_layout).setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                        @Override
                        public void onInflate(View view) {
                            ImageView imageView = (ImageView) view.findViewById(R.id.empty_image);
                            imageView.setBackgroundResource(R.mipmap.collect);
                            TextView textView = (TextView) view.findViewById(R.id.empty_tv);
                            textView.setText("暂无消息");

                        }
                    }).showEmpty();
                } else {
                    // The footer is marked as having no more data once a load-more returns
                    // nothing.
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    mSmartRefreshLayout.setNoMoreData(true);
                }

            }
        });

    }

    private void setAdapter() {
        // The list is vertical, with a divider between rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        int dp = SizeUtils.dp2px(this, 1f);
        // The divider is 1dp converted to pixels for the screen density and drawn in the main_bg
        // colour.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                dp, getResources().getColor(R.color.main_bg));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecycleViewSimpleAdapter<MessageBean>(this, R.layout.message_list_item) {
            @Override
            protected void bindData(BaseHolder holder, MessageBean messageBean) {
                // The bean is stored as the row view's tag, so the view carries the message it
                // shows.
                holder.getRootView().setTag(messageBean);
                holder.setText(R.id.message_title, messageBean.getTitle());
                holder.setText(R.id.message_content, messageBean.getMessageContent());
                TextView textView = (TextView) holder.getView(R.id.read_unread_flag);
                // Only an isRead of exactly 1 hides the unread marker; any other value shows it.
                if (messageBean.getIsRead() == 1) {//已读
                    textView.setVisibility(View.GONE);
                } else {//未读
                    textView.setVisibility(View.VISIBLE);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadMore(false);
        // The load-more indicator is closed as soon as the request is sent, not when its response
        // arrives.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshOrLoadMore(true);
        // Likewise, the refresh indicator closes right after the request is issued.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onItemClick(View view, final int postion) {
        // Clicks do nothing while the adapter holds no data list.
        if (mAdapter.getDataList() != null) {
            // getDataList is cast to ArrayList, so the adapter is expected to hold one.
            final ArrayList<MessageBean> message = (ArrayList<MessageBean>) mAdapter.getDataList();
            if (message.get(postion).getIsRead() != 1) {//消息未读
                RequestParams params = new RequestParams();
                params.put("userId", mUserInfoBean.getId() + "");
                params.put("id", message.get(postion).getId() + "");
                params.put("isRead", 1);
                DataControl.updateMessageCenter(params, new ObjectHandler<String>() {

                    @Override
                    public void onFailur(String msg, Exception e) {
                        Tools.toast(MessageActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(int rawCode, String msg) {
                        // The read flag is set on the bean at postion in the list captured at
                        // click time, and then the whole list is redrawn.
                        message.get(postion).setIsRead(1);
                        mAdapter.notifyDataSetChanged();
                        // Subscribers registered for the HOME_MESSAGE tag receive true after the
                        // server has accepted the read change.
                        EventBus.getDefault().post(true, "HOME_MESSAGE");
                    }
                });
            }
            // The detail screen opens without waiting for the read update.
            MessageBean bean = message.get(postion);
            // Only the title, reply name, creation time and content reach the detail screen, as
            // intent extras.
            MessageDetailsActivity.intentTo(this, bean.getTitle(), bean.getReplyName(), bean.getCreationTime(), bean.getMessageContent());
        }


    }
}
