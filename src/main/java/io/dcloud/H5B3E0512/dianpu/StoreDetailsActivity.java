/*
 * Shows a store's profile page from values passed in the intent's bundle, and lets the user follow
 * the store or share it to WeChat. onCreate builds the share popup, finds the header views inside
 * the included store-info layout and fills them through setStoreInfo. The follow button starts a
 * FavoriteStore task, and when its reply text is present it switches the header to the followed
 * state through changeFollowed. The title-bar share icon, wired in the view binding, calls share()
 * to open the popup. The popup's buttons come back to onClick, which hands the chosen platform to
 * share(SHARE_MEDIA).
 */
package io.dcloud.H5B3E0512.dianpu;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;

import java.text.MessageFormat;

public class StoreDetailsActivity extends BaseActivity implements View.OnClickListener {
    TextView mTvTitle;
    TextView tv_date;
    TextView tv_business_scopes;
    TextView tv_description;
    ImageView baseactivity_right_iv;
    View include_store_info;

    private ImageView store_picture;
    private TextView favorites;
    private TextView store_name;
    private LinearLayout follow_hard;
    private TextView follow_show_text;
    private RatingBar rb_store_star;
    RecyclerView rv_coupon_list_view;
    private PopupWindow mPopupWindow = null;
    private Integer storeId;
    private Integer storeStar;
    private Integer followNum;
    private String storeName;
    private String picture;
    private String backPicture;
    private String businessScopes;
    private String date;
    private String description;
    private Boolean followed;
    private long userId;

    private UserInfoBean mUserInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        ButterKnife.bind(this);
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        // The user id is kept for the follow request and for the shared link.
        userId = mUserInfoBean.getId();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        initPopupWindow();
        // These views live inside the included store-info layout, so they are found on
        // include_store_info rather than bound directly; of them only follow_click gets this
        // activity as its click listener.
        store_picture = include_store_info.findViewById(R.id.store_picture);
        include_store_info.findViewById(R.id.follow_click).setOnClickListener(this);
        store_name = include_store_info.findViewById(R.id.store_name);
        favorites = include_store_info.findViewById(R.id.favorites);
        follow_hard = include_store_info.findViewById(R.id.follow_hard);
        follow_show_text = include_store_info.findViewById(R.id.follow_show_text);
        rb_store_star = include_store_info.findViewById(R.id.rb_store_star);
        rv_coupon_list_view = include_store_info.findViewById(R.id.rv_coupon_list);
        // The coupon list in the shared header is hidden on this page.
        rv_coupon_list_view.setVisibility(View.GONE);
        setStoreInfo(bundle);
    }

    private void setStoreInfo(Bundle bundle) {
        // Bundle.getInt and getBoolean give 0 and false for absent keys, so a missing followed
        // flag shows the store as not followed.
        storeId = bundle.getInt("storeId");
        storeStar = bundle.getInt("storeStar");
        followNum = bundle.getInt("followNum");
        storeName = bundle.getString("storeName");
        picture = bundle.getString("picture");
        backPicture = bundle.getString("backPicture");
        businessScopes = bundle.getString("businessScopes");
        date = bundle.getString("date");
        description = bundle.getString("description");
        followed = bundle.getBoolean("followed");
        favorites.setText(followNum + "人关注");
        store_name.setText(storeName);
        rb_store_star.setRating(storeStar);
        AsynImageUtil.display(picture, store_picture);

        String title = bundle.getString("storeName");
        mTvTitle.setText(title);
        tv_date.setText(date);
        // An empty business scope or description falls back to the store name; for example, a
        // description of "" displays the title instead.
        businessScopes = businessScopes.length() > 0 ? businessScopes : title;
        description = description.length() > 0 ? description : title;
        tv_business_scopes.setText(businessScopes);
        tv_description.setText(description);
        Log.d("businessScopes:", businessScopes + "businessScopes:" + description);
        // Passing null as the message sets the initial followed look without a toast; with false
        // nothing is changed and the layout's own state shows.
        changeFollowed(followed, null);
    }

    public void share() {
        // Anchored to the share icon's window but shown at the bottom with no offset.
        mPopupWindow.showAtLocation(baseactivity_right_iv, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The follow click is handled first and then also goes through the switch, which matches
        // only the two share ids; cancel_tv matches nothing.
        if (v.getId() == R.id.follow_click) {
            new FavoriteStore().execute(storeId + "", userId + "");
        }
        switch (v.getId()) {
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wechat_friend:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
        // Every click, including follow and cancel, dismisses the popup; a popup that is not
        // showing is left as it is.
        mPopupWindow.dismiss();
    }

    public void share(SHARE_MEDIA platform) {
        // The shared link is WebRouter.shop formatted with the user id and then the store id; the
        // store picture is the thumbnail and the store name the description.
        UMWeb web = new UMWeb(String.format(WebRouter.shop, userId, storeId));
        web.setTitle("购乐美");//标题
        web.setThumb(new UMImage(this, picture));  //缩略图
        web.setDescription(storeName);//描述
        // Share outcome callbacks go to setShareListener, whose methods do nothing.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(new setShareListener()).share();
    }

    private void initPopupWindow() {
        LayoutInflater inflater = getLayoutInflater();
        inflater = LayoutInflater.from(this);
        View rlt_btn_ll = inflater.inflate(R.layout.dialog_share, null);
        mPopupWindow = new PopupWindow(rlt_btn_ll, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.share_pop_anim);
        // All three buttons go to onClick, which closes the popup after handling any share choice.
        rlt_btn_ll.findViewById(R.id.share_wechat).setOnClickListener(this);
        rlt_btn_ll.findViewById(R.id.share_wechat_friend).setOnClickListener(this);
        rlt_btn_ll.findViewById(R.id.cancel_tv).setOnClickListener(this);
    }


    private class FavoriteStore extends AsyncTask<String, Void, String> {
        private String addressUrl = InterfaceConfig.favoriteStore + "?storeId={0}&userId={1}";

        @Override
        protected String doInBackground(String... params) {

            String storeId = params[0];
            String userId = params[1];
            String url = MessageFormat.format(addressUrl, storeId, userId);
            HttpReqData data = new HttpReqData(url);
            HttpRespData respData;
            JSONObject json;
            // A null response makes respData.content throw inside the try below, which turns it
            // into a null result.
            respData = HttpRequestUtil.postReq(data);
            try {
                json = JSONObject.parseObject(respData.content);
            } catch (Exception e) {
                return null;
            }
            if (json != null && json.getIntValue("status") == 200) {
                // The success reply's obj is parsed again as an object and its info text is
                // returned; that text is what the user later sees in the toast.
                JSONObject resultData = JSONObject.parseObject(JSON.toJSONString(json.get("obj")));
                return resultData.getString("info");
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Any non-null info, whatever it says, marks the store as followed; a null result
            // leaves the header unchanged and shows nothing.
            if (result != null) {
                changeFollowed(true, result);
            }

        }
    }

    /**
     * Only moves toward the followed state by hiding the follow button and setting the label;
     * passing false never reverses it. A non-null str is shown as a toast.
     */
    private void changeFollowed(Boolean followed, String str) {
        if (followed) {
            follow_hard.setVisibility(View.GONE);
            follow_show_text.setText("已关注");
        }
        if (str != null) {
            Tools.toast(mContext, str);
        }
    }

    /**
     * Every callback is empty, so a share's success, failure or cancel gives the user no feedback
     * here.
     */
    private class setShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }
}
