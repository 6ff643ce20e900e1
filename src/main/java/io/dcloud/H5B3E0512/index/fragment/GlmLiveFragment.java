/*
 * Lists live rooms in a one-column pull-to-refresh list, fetched page by page with a JSON POST.
 * onCreateView binds the views, builds the adapter over the shared mDatas list, wires the refresh
 * and load-more listeners and asks for page 1. Each successful response either replaces the list
 * (refresh) or appends to it (load-more). It then hands the list to the adapter and notifies it.
 * Tapping a row opens the player for that room, and go_to_sea handles the two clickable header
 * views.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.GlmLiveInterface;
import io.dcloud.H5B3E0512.bean.LiveRoom;
import io.dcloud.H5B3E0512.index.HaoHuoActivity;
import io.dcloud.H5B3E0512.index.adapter.GoodsVideoAdapter;
import io.dcloud.H5B3E0512.index.adapter.LiveRoomAdapter;
import io.dcloud.H5B3E0512.index.live.activities.PlayerActivity;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * a simple {@link Fragment} subclass.
 */
public class GlmLiveFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;
    @BindView(R.id.frame_back)
    LinearLayout frame_back;
    @BindView(R.id.rl_not_data)
    RelativeLayout rl_not_data;
    @BindView(R.id.go_to_sea)
    TextView go_to_sea;
    /**
     * Hosting activity, set in onCreateView; used for the adapter, toasts, and starting or
     * finishing activities.
     */
    Activity mContext;
    /**
     * Last page shown; a refresh resets it to 1 and it grows only when a load-more page with rows
     * arrives.
     */
    private int mPage = 1;
    /**
     * Backing list shared with liveRoomAdapter; a refresh swaps in a new list, so the adapter's
     * reference is reassigned after every response.
     */
    private ArrayList<LiveRoom> mDatas = null;
    UserInfoBean userInfo;
    private GoodsVideoAdapter goodsVideoAdapter = null;
    private LiveRoomAdapter liveRoomAdapter = null;

    public GlmLiveFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live, null);
        // Binding must happen before initVideoStaggered and initListener, which both use the bound
        // fields.
        ButterKnife.bind(this, view);
        userInfo = MyInfoUtils.getUserInfo(getContext());
        initVideoStaggered();
        initListener();
        // The first load is a refresh of page 1, so its rows replace the empty list.
        getRefreshData(mPage, true);
        return view;
    }

    /**
     * 视频流式间隔布局
     */
    private void initVideoStaggered() {
        mDatas = new ArrayList<>();

        //设置1列,垂直排列
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager
                (1, StaggeredGridLayoutManager.VERTICAL);
        //设置RecyclerView 布局
        rv_video_list.setLayoutManager(manager);
        //设置适配器
        liveRoomAdapter = new LiveRoomAdapter(mContext, mDatas);
        Activity activity = getActivity();
        // The lambda reads the mDatas field at click time, so after a refresh replaces the list,
        // position still indexes the list the adapter is showing.
        liveRoomAdapter.setLiveRoomAdapterInterface(position -> PlayerActivity.intentTo(activity,mDatas.get(position)));
        rv_video_list.setAdapter(liveRoomAdapter);
        rv_video_list.setItemAnimator(new DefaultItemAnimator());
        //添加间距样式
        rv_video_list.addItemDecoration(new SpacesItemDecoration(10));
    }


    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getRefreshData(mPage, true);
                // finishRefresh(0) stops the header at once without waiting for the request; the
                // rows arrive later in onSuccess.
                refreshLayout.finishRefresh(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPage is not changed here; it advances only in onSuccess when rows come back, so
                // an empty or failed response makes the next pull ask for the same page again.
                int pageNum = mPage + 1;
                getRefreshData(pageNum, false);
                // The footer is closed after 1000 ms whether or not the response has arrived.
                refreshlayout.finishLoadMore(1000);
            }
        });

        refreshLayout.setEnableAutoLoadMore(true);
    }

    /**
     * Click target for both go_to_sea and frame_back, told apart by id: go_to_sea opens
     * HaoHuoActivity and frame_back finishes the host activity.
     */
    public void go_to_sea(View v) {
        int i = v.getId();
        if (i == R.id.go_to_sea) {
            Intent intent = new Intent(getContext(), HaoHuoActivity.class);
            mContext.startActivity(intent);
        }

        if (i == R.id.frame_back) {
            mContext.finish();
        }
    }

    /**
     * Only the page number varies in the body; it always asks for 10 rows sorted by "sort"
     * ascending, with state 1 and an empty keyword. isRefresh picks replace or append.
     */
    private void getRefreshData(int page, boolean isRefresh) {
        String jsonString = "{\n" +
                "\t\"pageIndex\": " + page + ",\n" +
                "\t\"pageSorts\": [\n" +
                "\t\t{\n" +
                "\t\t\t\"column\": \"sort\",\n" +
                "\t\t\t\"asc\": true\n" +
                "\t\t}\n" +
                "\t],\n" +
                "\t\"state\": 1,\n" +
                "\t\"pageSize\": 10,\n" +
                "\t\"keyword\": \"\"\n" +
                "}";
        OkGo.<String>post(GlmLiveInterface.getLiveRoomPageList)
                .upJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // Only code 200 counts as success; any other code shows the "data" field
                        // as a toast.
                        if (jsonObject.getInteger("code").equals(200)) {
                            JSONObject responseData = JSON.parseObject(jsonObject.getString("data"));
                            // total is checked only on load-more, where a zero total stops both
                            // the append and the page advance.
                            int totalNumber = responseData.getIntValue("total");
                            List<LiveRoom> liveRooms = JSON.parseArray(responseData.getString("records")
                                    , LiveRoom.class);
                            if (liveRooms.size() > 0) {
                                rl_not_data.setVisibility(View.GONE);

                                if (isRefresh) {
                                    // A refresh swaps in the parsed list and turns load-more back
                                    // on, which an earlier empty page may have switched off.
                                    mDatas = (ArrayList<LiveRoom>) liveRooms;
                                    refreshLayout.setNoMoreData(false);
                                } else {
                                    if (totalNumber > 0) {
                                        // Example: with mPage 2, load-more asks for page 3, and if
                                        // rows arrive with total above 0, mPage becomes 3 and the
                                        // rows are appended.
                                        mPage++;
                                        mDatas.addAll(liveRooms);
                                    }

                                }

                                // Reassigned each time because a refresh may have replaced mDatas
                                // with a different list object.
                                liveRoomAdapter.liveRooms = mDatas;

                                liveRoomAdapter.notifyDataSetChanged();//更新视频吧数据
                            } else {
                                // Empty page: a refresh clears the list and shows the no-data
                                // view; a load-more only stops further load-more.
                                if (isRefresh) {
                                    mDatas.clear();
                                    liveRoomAdapter.notifyDataSetChanged();
                                    rl_not_data.setVisibility(View.VISIBLE);
                                } else {
                                    // Load-more stays disabled until a refresh that returns rows
                                    // calls setNoMoreData(false).
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    refreshLayout.setNoMoreData(true);
                                }

                            }
                        } else {
                            // The server message sits in the "data" field on error and is shown as
                            // is.
                            rl_not_data.setVisibility(View.GONE);
                            String msg = jsonObject.getString("data");
                            Tools.toast(mContext, msg);
                        }
                    }
                });
    }

    /**
     * 更新短视频播放数
     *
     * @param videoId
     */
    private void setPlayNum(long videoId) {
        // Reports one play of videoId through DataControl; both the success and the failure
        // callbacks do nothing with the result.
        RequestParams requestParams = new RequestParams();
        requestParams.put("videoId", videoId);
        DataControl.setPlayNum(requestParams, new ObjectHandler<String>() {
            @Override
            public void onSuccess(int code, String result) {

            }

            @Override
            public void onFailur(String msg, Exception e) {

            }
        });
    }

}
