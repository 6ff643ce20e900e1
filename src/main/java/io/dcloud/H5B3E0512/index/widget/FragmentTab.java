/*
 * Shows a two-column staggered grid of goods fetched page by page from the URL held in the
 * fragment's arguments. onCreate reads the URL and name and registers push tags for a signed-in
 * user. onCreateView inflates the layout once, binds the views, sets up load-more, and on the
 * first call builds the adapter and requests page 1. Each load-more raises mPage and calls
 * getGoodsVoList, which asks for ten items, appends them without duplicate ids, or steps the page
 * back when the request fails. isLoading is shared between the request callbacks and onLoadMore so
 * two page requests don't overlap.
 */
package io.dcloud.H5B3E0512.index.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.base.BaseHolder;
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.LabelViewGroup;
import io.dcloud.H5B3E0512.widget.StaggeredItemDecoration;
import io.dcloud.H5B3E0512.widget.dialog.ShowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FragmentTab extends Fragment implements OnLoadMoreListener, OnRefreshLoadMoreListener {

    /**
     * Argument keys: newInstance writes the URL and name under them, and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "url";
    private static final String ARG_PARAM2 = "name";
    /**
     * Filled by FragmentTab_ViewBinding when ButterKnife.bind runs in onCreateView; null before
     * that.
     */
    SmartRefreshLayout tab_fragment_smart_refresh_layout;
    public RecyclerView tab_fragment_list_recycler_view;
    private Context mContext;
    private String url;
    private String name;
    private RecycleViewSimpleAdapter mListAdapter = null;
    private UserInfoBean mUserInfoBean = null;
    /**
     * Kept across onCreateView calls, so the grid, its adapter and its loaded data survive the
     * view being recreated.
     */
    private View mViewContent;
    /**
     * Chooses between restarting at page 1 and replacing the list, and moving to the next page and
     * appending to it; read by onLoadMore and by the success callback.
     */
    private boolean isRefresh = false;
    /**
     * Set just before a page request and cleared in its onFinish callback.
     */
    private boolean isLoading = false;

    /**
     * Added at most once to the list in setListAdapter; the grid manager lays items out in two
     * vertical columns.
     */
    StaggeredItemDecoration divider = new StaggeredItemDecoration(20, 20);
    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

    /**
     * One-based page number sent as pageNum. onLoadMore raises it, and a failed or rejected
     * request lowers it again, but never below 1.
     */
    int mPage = 1;

    /**
     * The values go into the arguments bundle rather than fields, so they are still there when the
     * framework recreates the fragment through the empty constructor.
     */
    public static FragmentTab newInstance(String param1, String param2) {
        FragmentTab fragment = new FragmentTab();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTab() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the adapter can build label views and alertSignIn can show its dialog and start
        // the login screen.
        mContext = getContext();
        // Without arguments, for example when built without newInstance, url stays null.
        if (getArguments() != null) {
            url = getArguments().getString(ARG_PARAM1);
            name = getArguments().getString(ARG_PARAM2);

            Log.d("csssssssh", url + name);
        }
        getUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mViewContent == null) {
            // attachToRoot is false because the container attaches the returned view itself.
            mViewContent = inflater.inflate(R.layout.fragment_tab, container, false);
        }

        // A cached view may still belong to the previous container, and a view that already has a
        // parent can't be added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();

        if (parent != null) {
            parent.removeView(mViewContent);
        }
        // Must run before setRefresh and setListAdapter, which use the two bound views.
        ButterKnife.bind(this, mViewContent);
        setRefresh();
        // The cached view keeps its adapter, so the list is built and loaded only once.
        if (mListAdapter == null) {
            setListAdapter();
            getGoodsVoList();
        }
        return mViewContent;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // While a page is still loading, no further page is requested.
        if (isLoading) {
            // Closes the footer as successful without asking for another page.
            refreshLayout.finishLoadMore(true);
            return;
        }
        // On a normal load-more the page moves on, for example from 1 to 2, so pageNum=2 is
        // requested.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        getGoodsVoList();
        // The footer is closed at once; the request started above completes later on its own
        // thread of callbacks.
        refreshLayout.finishLoadMore(true);//传入false表示加载失败
    }

    /**
     * Pull-to-refresh is switched off in setRefresh, so only load-more drives paging.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * An id above 0 means a stored user is signed in. The id, name and phone number are added to
     * the shared InterfaceConfig.SET_TAG and sent to JPush only while that set is empty, so later
     * fragments don't add them again.
     */
    private void getUserInfo() {
        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        if (mUserInfoBean.getId() > 0) {
            if (InterfaceConfig.SET_TAG.size() <= 0) {
                InterfaceConfig.SET_TAG.add(mUserInfoBean.getId() + "");
                InterfaceConfig.SET_TAG.add(mUserInfoBean.getName());
                InterfaceConfig.SET_TAG.add(mUserInfoBean.getPhoneNumber());
                JPushInterface.addTags(getContext(), 0, InterfaceConfig.SET_TAG);
            }

        }
    }

    /**
     * Refresh is off and load-more is on; after a load the content scrolls to show the new items,
     * and when there is no more data the footer follows the content.
     */
    private void setRefresh() {
        tab_fragment_smart_refresh_layout.setOnRefreshLoadMoreListener(this);
        tab_fragment_smart_refresh_layout.setDisableContentWhenRefresh(false);
        tab_fragment_smart_refresh_layout.setEnableRefresh(false);
        tab_fragment_smart_refresh_layout.setEnableScrollContentWhenRefreshed(false);
        tab_fragment_smart_refresh_layout.setEnableLoadMore(true);
        tab_fragment_smart_refresh_layout.setEnableScrollContentWhenLoaded(true);
        tab_fragment_smart_refresh_layout.setOnLoadMoreListener(this);
        tab_fragment_smart_refresh_layout.setEnableFooterFollowWhenNoMoreData(true);
    }

    /**
     * The divider is added only when the list has no decoration at index 0, so building the
     * adapter again doesn't stack a second gap between items.
     */
    private void setListAdapter() {
        tab_fragment_list_recycler_view.setLayoutManager(staggeredGridLayoutManager);
        if (tab_fragment_list_recycler_view.getItemDecorationCount() > 0) {
            if (tab_fragment_list_recycler_view.getItemDecorationAt(0) == null) {
                tab_fragment_list_recycler_view.addItemDecoration(divider);
            }
        } else {
            tab_fragment_list_recycler_view.addItemDecoration(divider);
        }

        tab_fragment_list_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // bindData runs for each row the grid shows, including rows whose holder is being reused.
        mListAdapter = new RecycleViewSimpleAdapter<GoodsVo>(getContext(), R.layout.home_list_goods_item) {


            @Override
            protected void bindData(BaseHolder holder, final GoodsVo item) {
                holder.setImageURI(R.id.thumb_image, item.getPicture());
                holder.setText(R.id.name_tv, item.getName());
                // For a price of 12.5 this shows "￥", then "12" at 1.5 times size, then ".5". A price
                // without a decimal point is enlarged whole.
                String price = item.getPrice() + "";
                int dot = price.indexOf(".", 0);
                if (dot < 0) {
                    dot = price.length();
                }
                RxTextUtil.getBuilder(holder.itemView.getContext(), "￥")
                        .append(price.substring(0, dot))
                        .setProportion(1.5f)
                        .append(price.substring(dot, price.length()))
                        .into((TextView) holder.getView(R.id.price_tv));

                LabelViewGroup labelViewGroup = (LabelViewGroup) holder.getView(R.id.labels_view_home);
                // Holders are recycled, so labels left from the item previously shown in this row
                // are removed before the new ones are added.
                labelViewGroup.removeAllViews();
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Tags are split on runs of whitespace, so "new  hot sale" gives three tags, of
                // which the first two are shown.
                String tagStr = item.getTags();
                if (!TextUtils.isEmpty(item.getTags())) {
                    String[] arr = tagStr.split("\\s+");
                    // at most two tags are shown
                    if (arr.length <= 2) {
                        // Each tag is a red, centred, padded text in its own LinearLayout wrapper,
                        // added to the label group with wrap-content size.
                        for (String flag : arr) {
                            final LinearLayout linearLayout = new LinearLayout(mContext);
                            final TextView textView = new TextView(mContext);
                            textView.setText(flag);
                            textView.setTextColor(Color.RED);
                            textView.setBackground(mContext.getDrawable(R.drawable.bg_label));
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(10, 0, 10, 0);
                            textView.setTextSize(10);
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(flag.length() * 12, 10));
                            // After the first layout pass the listener calls Tools.setViewMargin
                            // on the wrapper with 0, 10, 0, 0 and then removes itself, so it runs
                            // only once per label.
                            ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
                            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    Tools.setViewMargin(linearLayout, 0, 10, 0, 0);
                                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                            linearLayout.addView(textView);
                            labelViewGroup.addView(linearLayout, linearParams);
                        }
                    } else {
                        // More than two tags: only arr[0] and arr[1] are built, in the same way as
                        // above.
                        for (int i = 0; i < 2; i++) {
                            final LinearLayout linearLayout = new LinearLayout(mContext);
                            final TextView textView = new TextView(mContext);
                            textView.setText(arr[i]);
                            textView.setTextColor(Color.RED);
                            textView.setBackground(mContext.getDrawable(R.drawable.bg_label));
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(10, 0, 10, 0);
                            textView.setTextSize(10);
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(arr[i].length() * 12, 10));
                            ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
                            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    Tools.setViewMargin(linearLayout, 0, 10, 0, 0);
                                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                            linearLayout.addView(textView);
                            labelViewGroup.addView(linearLayout, linearParams);
                        }
                    }
                }

                // The star value is scaled by 20 and printed as a double, so a star of 4.5 shows
                // "90.0%好评".
                holder.setText(R.id.comment_tv, item.getStar() * 20.0 + "%好评");
                holder.setText(R.id.total_sale_tv, "已售 " + item.getTotalSale());
                // The row's view carries the goods id as its tag.
                holder.itemView.setTag(item.getId());
            }
        };
        tab_fragment_list_recycler_view.setAdapter(mListAdapter);
        // The tapped GoodsVo is serialized to JSON and passed as the "goods" extra. User info is
        // read again at tap time, so a sign-in made after the list was built counts; a missing
        // user or an id of 0 gets the login prompt instead.
        mListAdapter.setOnItemClickListener((view, position) -> {
            String s = JSONObject.toJSONString((GoodsVo) mListAdapter.getDataList().get(position));
            mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
            if (mUserInfoBean == null || mUserInfoBean.getId() == 0) {
                alertSignIn();
                return;
            }
            Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
            intent.putExtra("goods", s);
            startActivity(intent);
        });
    }

    /**
     * The dialog offers cancel, which does nothing, and go-to-login, which opens PWSLoginActivity
     * from the stored context.
     */
    private void alertSignIn() {
        String content = "哎呀!没有登录";
        ShowDialog dialog = new ShowDialog(content, "", "取消", "马上去登录");
        dialog.showZ(mContext, new ShowDialog.OnBottomClickListener() {

            @Override
            public void positive() {
                Intent loginIntent = new Intent(mContext, PWSLoginActivity.class);
                mContext.startActivity(loginIntent);
            }

            @Override
            public void negative() {

            }
        });
    }


    /**
     * The response body must hold "status" and an "obj" array of GoodsVo. Other statuses leave the
     * list unchanged; they and a failed request step a load-more's page back.
     */
    private void getGoodsVoList() {
        // Set before the request goes out, so any load-more triggered meanwhile is ignored until
        // onFinish clears it.
        isLoading = true;
        // Every request asks for ten items of page mPage from the fragment's URL.
        OkGo.<String>get(url).
                params("pageNum", mPage).
                params("pageSize", "10").
                execute(new StringCallback() {
                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error alike, so the flag is cleared
                        // whichever way the request ended.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // Only status 200 is treated as data; any other status leaves the list as
                        // it is.
                        if (jsonObject.getInteger("status") == 200) {
                            List<GoodsVo> goodsVoList = JSON.parseArray(jsonObject.getString("obj"), GoodsVo.class);
                            if (goodsVoList != null && goodsVoList.size() > 0) {
                                if (isRefresh) {
                                    mListAdapter.clearDataList();
                                    mListAdapter.setData(goodsVoList);
                                } else {
                                    // append the new page and drop goods already listed
                                    List<GoodsVo> vos = mListAdapter.getDataList();
                                    vos.addAll(goodsVoList);
                                    Set<Long> set = new HashSet<>();
                                    List<GoodsVo> newList = new ArrayList<>();
                                    for (GoodsVo vo : vos) {
                                        if (set.add(vo.getId())) {
                                            newList.add(vo);
                                        }
                                    }
                                    vos.clear();
                                    vos.addAll(newList);
                                    mListAdapter.setData(vos);
                                }
                            } else {
                                // An empty page during load-more switches the footer to
                                // no-more-data, which stops further load-more; mPage stays at the
                                // empty page's number.
                                if (!isRefresh) {
                                    tab_fragment_smart_refresh_layout.finishLoadMoreWithNoMoreData();
                                    tab_fragment_smart_refresh_layout.setNoMoreData(true);
                                }
                            }
                        } else if (mPage > 1) {
                            // For example, a rejected page 3 sets mPage back to 2, so the next
                            // load-more asks for page 3 again.
                            mPage--;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed load-more is stepped back in the same way, so it is retried on
                        // the next load-more; page 1 is never lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }


}
