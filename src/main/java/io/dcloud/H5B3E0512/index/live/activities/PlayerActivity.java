/*
 * Shows a live room to a viewer. It reads the room from the launching intent or a deep-link URI,
 * then asks the server whether the host is live. Only if the host is live does it build the
 * danmaku layer, share popup, video surface, Aliyun player and chat connection. Chat runs through
 * a websocket service that is both started and bound; its messages come back as broadcasts that
 * ChatMessageReceiver turns into scrolling danmaku, viewer counts and entries in chatMessageList.
 * doBack does the full teardown, while the pause, resume, stop and restart callbacks detach and
 * reattach the receiver and the socket.
 */
package io.dcloud.H5B3E0512.index.live.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.GlmLiveInterface;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.bean.LiveRoom;
import io.dcloud.H5B3E0512.im.adapter.Adapter_ChatMessage;
import io.dcloud.H5B3E0512.im.im.JWebSocketClient;
import io.dcloud.H5B3E0512.im.im.JWebSocketClientService;
import io.dcloud.H5B3E0512.im.modle.ChatMessage;
import io.dcloud.H5B3E0512.im.modle.ChatMsg;
import io.dcloud.H5B3E0512.im.modle.Usr;
import io.dcloud.H5B3E0512.im.modle.VipLevel;
import io.dcloud.H5B3E0512.im.util.Util;
import io.dcloud.H5B3E0512.index.holder.SoftKeyBoardListener;
import io.dcloud.H5B3E0512.index.live.Settings;
import io.dcloud.H5B3E0512.index.live.widget.BiliDanmukuParser;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.PhoneUtils;
import io.dcloud.H5B3E0512.widget.dialog.BringGoodsDialog;
import io.dcloud.H5B3E0512.widget.dialog.ShowDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.ui.widget.DanmakuView;

public class PlayerActivity extends AppCompatActivity {
    private static final String TAG = "PlayerActivity";
    @BindView(R.id.pull_rl)
    RelativeLayout pull_rl;
    @BindView(R.id.rl_not_at_home)
    RelativeLayout rl_not_at_home;
    @BindView(R.id.not_at_home)
    ImageView not_at_home;
    @BindView(R.id.not_at_home_name)
    TextView not_at_home_name;
    @BindView(R.id.danmaku_view)
    DanmakuView danmaku_view;
    @BindView(R.id.my_header_iv_avatar)
    ImageView my_header_iv_avatar;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.view_number)
    TextView view_number;
    @BindView(R.id.ll_live_share)
    LinearLayout ll_live_share;
    @BindView(R.id.ll_live_close)
    LinearLayout ll_live_close;
    @BindView(R.id.drawer_layout)
    RelativeLayout drawer_layout;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.ll_text_msg)
    LinearLayout ll_text_msg;
    @BindView(R.id.player_app_bar)
    AppBarLayout player_app_bar;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    boolean isShowBoard = true;
    private DanmakuContext danmakuContext;
    /**
     * Null until init() or the first share click builds it, which is why liveClose checks it
     * before showing.
     */
    private PopupWindow mPopupShareWindow = null;
    Context mContext;
    private String mVideoPath;
    private Uri mVideoUri;
    private Settings mSettings;
    private boolean mBackPressed;

    AliPlayer mAliPlayer = null;
    SurfaceView mSurfaceView = null;
    TableLayout mHudView;

    /**
     * An empty parser, built at field initialisation because createParser(null) needs no
     * resources; initDanmaku hands it to the view, so the view starts with no comments and every
     * danmaku comes later from addDanmaku.
     */
    private BaseDanmakuParser mParser = createParser(null);

    /**
     * Messages for the chat list, oldest first; ChatMessageReceiver appends only non-empty entries
     * and trims the list to 900 once it passes 1000.
     */
    private List<ChatMessage> chatMessageList = new ArrayList<>();
    private Adapter_ChatMessage adapter_chatMessage;
    ListView listView;

    private ChatMessageReceiver chatMessageReceiver;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClient client;
    private String accountNumber;
    private String avatar;
    private String nickname;
    private long liverId;
    private LiveRoom liveRoom;
    UserInfoBean userInfo;
    SoftKeyBoardListener softKeyBoardListener;
    /**
     * Local follow state: false until isFollowed() gets true from the server, then flipped by each
     * followOrCancelFollow call that returns code 200.
     */
    Boolean isFollowed = false;

    /**
     * Packs the room into extras under the keys handleArguments reads back: "id", "videoPath"
     * (from the pull URL), "accountNumber", "avatar", "nickname" and "liverId", which is a long.
     */
    public static Intent newIntent(Context context, LiveRoom liveRoom) {
        liveRoom.getUrl();
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("id", liveRoom.getId());
        intent.putExtra("videoPath", liveRoom.getPullUrl());
        intent.putExtra("videoTitle", liveRoom.getTitle());
        intent.putExtra("accountNumber", liveRoom.getAccountNumber());
        intent.putExtra("avatar", liveRoom.getAvatar());
        intent.putExtra("nickname", liveRoom.getNickname());
        intent.putExtra("liverId", liveRoom.getLiverId());
        return intent;
    }

    /**
     * Starts from the caller's context, so a caller without an activity context must be able to
     * start activities from it.
     */
    public static void intentTo(Context context, LiveRoom liveRoom) {
        context.startActivity(newIntent(context, liveRoom));
    }
    /**
     * Room id used in the share link; it comes from the "id" extra with -1 as the default, or from
     * the URI's id.
     */
    private int roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // 防止息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        // Application context, used for toasts, Glide sizing, the SurfaceView and the service
        // intent; the dialog and the popup use the activity itself.
        mContext = getApplicationContext();
        userInfo = MyInfoUtils.getUserInfo(mContext);
        // Must run before initLiver, which reads the avatar, nickname and liverId it fills in; it
        // also fires the async room lookup whose callback later calls init().
        handleArguments();
        initLiver();
        setSoftKeyBoardListener();
    }

    private void handleArguments() {
        Intent intent = getIntent();
        mVideoPath = intent.getStringExtra("videoPath");
        // This lookup id defaults to 1 when there is no "id" extra, while roomId below defaults to
        // -1; the two match whenever the extra is present.
        Integer id = getIntent().getIntExtra("id", 1);
        accountNumber = intent.getStringExtra("accountNumber");
        roomId = getIntent().getIntExtra("id", -1);
        liverId = getIntent().getLongExtra("liverId", -1);
        avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");
        // No "videoPath" extra means a deep link, so every field is taken from the URI query
        // instead; Integer.parseInt and Long.parseLong throw NumberFormatException if "id" or
        // "liverId" is missing or not numeric.
        if (mVideoPath == null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mVideoPath = uri.getQueryParameter("videoPath");
                id = Integer.parseInt(uri.getQueryParameter("id"));
                accountNumber = uri.getQueryParameter("accountNumber");
                roomId = id;
                liverId = Long.parseLong(uri.getQueryParameter("liverId"));
                avatar = uri.getQueryParameter("avatar");
                nickname = uri.getQueryParameter("nickname");
            }
        }
        // Asynchronous: onCreate returns before the reply arrives, so the player and chat are
        // built later, from the callback.
        getLiveRoomInfo(id);
    }

    private void init() {
        // initDanmaku must come before initDanMu, since type 4 chat broadcasts call addDanmaku,
        // which needs danmakuContext. The SurfaceView is added before the player exists, and its
        // callbacks check mAliPlayer for null, which also covers callbacks after doBack has
        // cleared it.
        initDanmaku();
        initPopupShareWindow();
        initSurfaceView();
        initAliPlayer();
        initDanMu(userInfo);
    }

    private void initSurfaceView() {
        mSurfaceView = new SurfaceView(mContext);
        // Added to pull_rl, the video container; the surface is created only after layout, so
        // surfaceCreated can pass its holder to the player that initAliPlayer builds right after
        // this.
        pull_rl.addView(mSurfaceView);   // 视频
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (mAliPlayer != null) {
                    mAliPlayer.setDisplay(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                if (mAliPlayer != null) {
                    mAliPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (mAliPlayer != null) {
                    // Detaches the destroyed surface from the player; surfaceCreated attaches a
                    // new holder if the view comes back.
                    mAliPlayer.setSurface(null);
                }
            }
        });
    }

    // setup player
    private void initAliPlayer() {
        // The player lives until doBack stops and releases it; no other method here releases it.
        mAliPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        mAliPlayer.setAutoPlay(true);   // 设置是否自动播放
        PlayerConfig config = mAliPlayer.getConfig();
        // Sets the live delay limit on the config read from the player, then writes the config
        // back with setConfig.
        config.mMaxDelayTime = 1000;    // 设置最大延时时间
        mAliPlayer.setConfig(config);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(mVideoPath);
        mAliPlayer.setDataSource(urlSource);

        // With auto-play on, playback begins once prepare has loaded mVideoPath; nothing here
        // calls start().
        mAliPlayer.prepare();  // 加载视频源
    }

    private void getLiveRoomInfo(int roomId) {
        // GlmLiveInterface.getLiveRoom is a format string that takes the room id; the callbacks
        // below update views directly.
        OkGo.<String>get(String.format(GlmLiveInterface.getLiveRoom, roomId)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // On code 200 there are three outcomes. No data means the room does not exist, and
                // only a toast shows. State 1 means the host is live, and init() builds playback
                // and chat. Any other state shows the away panel. A non-200 code also shows the
                // away panel.
                if (jsonObject.getInteger("code") == 200) {
                    LiveRoom myLive = JSON.parseObject(jsonObject.getString("data"), LiveRoom.class);
                    if (myLive == null) {// 「直播间不存在」
                        Tools.toast(mContext, "直播间不存在");
                    } else if (myLive.getState().equals(1)) {// 如果主播在线，播放直播流
                        rl_not_at_home.setVisibility(View.GONE);
                        init();
                    } else {// 「主人不在家界面」
                        rl_not_at_home.setVisibility(View.VISIBLE);
                        // The away panel reads avatar and nickname from the intent extras, not
                        // from the fields, so for a deep-link launch both are null.
                        String avatar = PlayerActivity.this.getIntent().getStringExtra("avatar");
                        String nickname = PlayerActivity.this.getIntent().getStringExtra("nickname");
                        int avatar_iv_rect_pix = Tools.dip2px(mContext, 60);
                        Glide.with(not_at_home).load(avatar)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(avatar_iv_rect_pix))).into(not_at_home);
                        not_at_home_name.setText(nickname);
                    }
                } else {
                    rl_not_at_home.setVisibility(View.VISIBLE);
                    Tools.toast(mContext, "获取失败弹框提示");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure only toasts; init() does not run, so this screen gets no
                // player and no chat.
                Tools.toast(mContext, response.message());
            }
        });
    }

    private void initLiver() {
        // The toolbar takes the place of the action bar, and the app bar is then offset by the
        // status bar height through Tools.setViewMargin.
        setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        int statusBarHeight = Tools.getStatusBarHeight(mContext);
        Tools.setViewMargin(player_app_bar, 0, 0, statusBarHeight, 0);

        // 60dp converted to pixels; it serves both as the avatar's corner radius and in the
        // danmaku view's offset below.
        int avatar_iv_rect_pix = Tools.dip2px(mContext, 60);
        Glide.with(my_header_iv_avatar).load(avatar).apply(RequestOptions.bitmapTransform(new RoundedCorners(avatar_iv_rect_pix))).into
                (my_header_iv_avatar);
        nick_name.setText(nickname);
        // Fires the follow-state request at once, whether or not the host turns out to be live.
        isFollowed();
        // Offsets the danmaku view by the status bar height plus the avatar size plus 10, so
        // comments start below the header; for example, a status bar of 72 and an avatar size of
        // 180 give 262.
        Tools.setViewMargin(danmaku_view, 0, 0, statusBarHeight + avatar_iv_rect_pix + 10, 0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog as the close button instead of finishing
        // directly.
        doBack();
    }

    @Override
    protected void onPause() {
        // flag guards unregisterReceiver, which throws IllegalArgumentException for a receiver
        // that is not registered; flag stays false until initDanMu registers one.
        if (flag) {
            flag = false;
            unregisterReceiver(chatMessageReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chat receiver that onPause let go comes back once the room has started its chat.
        if (socketClientService != null && !flag) {
            doRegisterReceiver();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop closed the chat socket: it opens again.
        if (client != null) {
            client.reconnect();
        }
    }

    /**
     * Only the positive button tears anything down; cancel leaves playback and chat running.
     */
    private void doBack() {
        new ShowDialog("确定退出么？", "", "取消", "退出").showZ(this, new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                mBackPressed = true;
                // Stops the player, detaches the surface, releases it, then nulls the field so the
                // surface callbacks skip it.
                if (mAliPlayer != null) {
                    mAliPlayer.stop();
                    mAliPlayer.setSurface(null);
                    mAliPlayer.release();
                    mAliPlayer = null;
                }
                // Unbinds first, because a service bound with BIND_AUTO_CREATE stays alive while
                // bound and stopService alone would not end it; serviceConnection is cleared
                // afterwards.
                if (socketClientService != null) {
                    unbindService(serviceConnection);
                    serviceConnection = null;
                    stopService(socketClientService);
                }
                // client is the service's socket, captured in onServiceConnected; it is closed
                // before the activity finishes.
                if (client != null) {
                    client.close();
                }
                finish();
            }

            @Override
            public void negative() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground closes the socket and asks the service to stop. Because the
        // activity is still bound with BIND_AUTO_CREATE, the service keeps running until doBack
        // unbinds it, and onRestart reconnects the client.
        if (client != null) {
            client.close();
        }
        if (socketClientService != null) {
            stopService(socketClientService);
        }
    }

    /**
     * Opens the goods dialog keyed by the host's accountNumber.
     */
    public void ll_cart() {
        BringGoodsDialog fragment = new BringGoodsDialog(accountNumber, this);
        fragment.show(getSupportFragmentManager(), "PlayerActivity");
    }

    /**
     * One click handler for the header buttons, chosen by view id; any id not listed is ignored.
     */
    public void liveClose(View view) {
        switch (view.getId()) {
            case R.id.ll_follow://关注
                followOrCancelFollow();
                break;
            case R.id.ll_live_share:
                // A room whose host is away never ran init(), which makes the share popup.
                if (mPopupShareWindow == null) initPopupShareWindow();
                mPopupShareWindow.showAtLocation(ll_live_share, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_live_close:
                doBack();
                break;
        }
    }

    /**
     * The popup is full width with wrapped height; being focusable and having a background
     * drawable, it closes on an outside touch or Back. Each share button calls share() with its
     * own platform.
     */
    private void initPopupShareWindow() {
        this.getLayoutInflater();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        mPopupShareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupShareWindow.setFocusable(true);
        mPopupShareWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupShareWindow.setAnimationStyle(R.style.share_pop_anim);
        view.findViewById(R.id.share_wechat).setOnClickListener((view1 -> share(SHARE_MEDIA.WEIXIN)));
        view.findViewById(R.id.share_wechat_friend).setOnClickListener((view1 -> share(SHARE_MEDIA.WEIXIN_CIRCLE)));
        view.findViewById(R.id.cancel_tv).setOnClickListener((view1 -> mPopupShareWindow.dismiss()));
    }

    public void share(SHARE_MEDIA shareMedia) {
        // The link fills WebRouter.liveShare with the viewer's user id and roomId; the thumbnail
        // is loaded from the host's avatar URL.
        UMWeb web = new UMWeb(String.format(WebRouter.liveShare, userInfo.getId(), roomId));
        web.setTitle("星光直播");//标题
        UMImage thumb = new UMImage(this, avatar);
        web.setThumb(thumb);  //缩略图
        web.setDescription("主播" + nickname + "开播了");//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(new setShareListener())
                .share();

    }

    /**
     * All four callbacks are empty, so the share outcome is not shown to the user.
     */
    private class setShareListener implements UMShareListener {
        /**
         * 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        /**
         * 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
        }

        /**
         * 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        }

        /**
         * 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
        }
    }

    private void followOrCancelFollow() {
        // On code 200 the label and isFollowed flip based on the local value: false becomes "已关注"
        // and true, and true becomes "+ 关注" and false.
        OkGo.<String>post(String.format(GlmLiveInterface.followOrCancelFollow, userInfo.getId(), liverId)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject.getInteger("code") == 200) {
                    jsonObject.getString("data");
                    if (isFollowed) {
                        Tools.toast(mContext, "取消关注");
                        tv_follow.setText("+ 关注");
                        isFollowed = false;
                    } else {
                        Tools.toast(mContext, "关注成功");
                        tv_follow.setText("已关注");
                        isFollowed = true;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Tools.toast(mContext, response.message());
            }
        });
    }

    private void isFollowed() {
        OkGo.<String>post(String.format(GlmLiveInterface.isFollowed, userInfo.getId(), liverId)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Only a true result changes the UI; false or a non-200 code leaves the default
                // unfollowed label and isFollowed as false.
                if (jsonObject.getInteger("code") == 200) {
                    boolean data = jsonObject.getBoolean("data");
                    if (data) {
                        tv_follow.setText("已关注");
                        isFollowed = true;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Tools.toast(mContext, response.message());
            }
        });
    }

    /**
     * Fetches the viewer count for accountNumber and shows it as "<n>人观看"; a type 6 websocket
     * message writes the same label.
     */
    public void getOnLineLiveState() {
        OkGo.<String>post(String.format(GlmLiveInterface.getOnLineLiveState, accountNumber)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject.getInteger("code") == 200) {
                    String data = jsonObject.getString("data");
                    Log.i("在线人数", data);
                    view_number.setText(data + "人观看");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Tools.toast(mContext, response.message());
            }
        });
    }

    /**
     * prepared() starts the view, so drawing begins only after prepare() below has loaded the
     * parser's data, which is empty.
     */
    private void initDanmaku() {
        danmaku_view.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                danmaku_view.start();
            }
        });
        danmaku_view.enableDanmakuDrawingCache(true);
        danmakuContext = DanmakuContext.create();
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        // Sets a stroke outline of width 3, turns off merging of identical comments, applies a
        // 1.2× factor to scroll speed and to text size, and sets a margin of 40 between comments.
        danmakuContext.setDanmakuStyle(
                IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);
        danmaku_view.prepare(mParser, danmakuContext);
    }

    /**
     * A null stream gives a parser with no data, for live use; otherwise the stream is read by the
     * Bili-format loader. A load failure is only printed, and the parser is still built from
     * whatever the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };

        } else {
            ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);//选择B站样式
            try {
                loader.load(stream);
            } catch (IllegalDataException e) {//数据加载数据异常
                e.printStackTrace();
            }
            BaseDanmakuParser parser = new BiliDanmukuParser();
            IDataSource<?> dataSource = loader.getDataSource();
            parser.load(dataSource);
            return parser;
        }
    }

    /**
     * Rounds to the nearest pixel: 20sp at a scaledDensity of 1.33 gives 26.6 + 0.5 = 27.1, which
     * casts to 27; at 3.0 it gives 60.5, which casts to 60.
     */
    public int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private void addDanmaku(String content, String level) {
        // level is the sender's numeric level as a string; Integer.parseInt throws
        // NumberFormatException on a value that is not a number.
        VipLevel vipLevel = VipLevel.getByCode(Integer.parseInt(level));
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 2;
        danmaku.textSize = sp2px(20);//字体大小
        // Each listed level sets the text and shadow to the same colour; 普通会员 and any unlisted
        // level get plain white with no shadow colour set.
        switch (vipLevel) {
            case 普通会员:
                danmaku.textColor = Color.WHITE;
                break;
            case 黄金会员:
                //文字描边效果
                danmaku.textColor = Color.rgb(255, 193, 7);
                danmaku.textShadowColor = Color.rgb(255, 193, 7);
                break;
            case 分红股东:
                danmaku.textColor = Color.rgb(212, 6, 247);
                danmaku.textShadowColor = Color.rgb(212, 6, 247);
                break;
            case 店长:
                danmaku.textColor = Color.rgb(3, 169, 244);
                danmaku.textShadowColor = Color.rgb(3, 169, 244);
                break;
            case 主播:
                danmaku.textColor = Color.rgb(244, 67, 54);
                danmaku.textShadowColor = Color.rgb(244, 67, 54);
                break;
            default:
                danmaku.textColor = Color.WHITE;
        }
        danmaku.isLive = true;
        danmaku.priority = 0;
        // Timed 1200 ms past the view's current time, so the comment enters shortly after it is
        // added.
        danmaku.setTime(danmaku_view.getCurrentTime() + 1200);
        danmaku_view.addDanmaku(danmaku);
    }

    private void initDanMu(UserInfoBean userInfo) {
        // The host's accountNumber serves as the room name passed to the chat service.
        final String room = accountNumber;
        // The current user's profile, sent to the service as JSON in startJWebSClientService.
        final Usr usr = new Usr();
        usr.setAvatar(userInfo.getAvatar());
        usr.setUserName(userInfo.getUserName());
        usr.setId("" + userInfo.getId());
        usr.setLevel(userInfo.getVipLevel() + "");
        // 启动服务（websocket客户端服务）
        startJWebSClientService(room, usr);
        //链接websocket服务
        bindService();
        //注册广播
        doRegisterReceiver();
        // The send button shows only while the box holds text, so clearing the box after a send
        // hides it again.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = et_content.getText().toString();
                if (str.length() > 0) {
                    btn_send.setVisibility(View.VISIBLE);
                } else {
                    btn_send.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Builds a fresh adapter over chatMessageList on every call, then selects the position past
     * the last item so the newest message stays in view.
     */
    private void initChatMsgListView() {
        adapter_chatMessage = new Adapter_ChatMessage(mContext, chatMessageList);
        listView.setAdapter(adapter_chatMessage);
        listView.setSelection(chatMessageList.size());
    }

    /**
     * Set once the chat starts; a non-null value tells onResume and doBack that the service
     * exists.
     */
    Intent socketClientService;

    /**
     * 开启服务
     *
     * @param room roomNum
     * @param usr  当前用户
     */
    private void startJWebSClientService(String room, Usr usr) {
        socketClientService = new Intent(mContext, JWebSocketClientService.class);
        socketClientService.putExtra("room", room);
        // Null string fields become "" in the JSON instead of being left out.
        String usrJson = JSON.toJSONString(usr, SerializerFeature.WriteNullStringAsEmpty);
        socketClientService.putExtra("usr", usrJson);
        startService(socketClientService);
        Log.d(TAG, "startJWebSClientService: 启动服务（websocket客户端服务）");
    }

    /**
     * 绑定服务
     */
    private void bindService() {
        // The result arrives later through serviceConnection; until then client is null, so a send
        // shows the disconnected toast.
        bindService(socketClientService, serviceConnection, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "startJWebSClientService: 绑定服务");
    }

    /**
     * True while chatMessageReceiver is registered; doRegisterReceiver sets it and onPause clears
     * it.
     */
    boolean flag = false;

    /**
     * 动态注册广播接收器
     */
    private void doRegisterReceiver() {
        flag = true;
        // Creates a new receiver each time; onPause unregisters only the one held in this field,
        // and onResume's flag check keeps registration from repeating without an onPause in
        // between.
        chatMessageReceiver = new ChatMessageReceiver();
        IntentFilter filter = new IntentFilter("cn.yn.meier.service_callback");
        registerReceiver(chatMessageReceiver, filter);
        Log.d(TAG, "startJWebSClientService: 动态注册广播");
    }

    /**
     * 广播接收者
     */
    private class ChatMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            Log.d(TAG, "onReceive: " + message);

            // The message is JSON with an integer "type" and a "msg" payload; the type decides
            // what is shown.
            JSONObject jsonObject = JSON.parseObject(message);
            Integer opType = jsonObject.getInteger("type");
            String content = "";
            String userName = "";
            String userLevel = "0";
            ChatMessage chatMessage = new ChatMessage();
            // Type 1 adds no entry. Type 2 welcomes the joiner, whose name is passed through
            // PhoneUtils.phoneEncrypt. Type 4 is a chat line that is also drawn as danmaku. Type 6
            // only updates the viewer count. Type 404 is a muted notice marked with isMeSend 1.
            // Unknown types add nothing.
            switch (opType) {
                case 1:
                    jsonObject.getString("uid");
                    break;
                case 2:
                    ChatMsg ms = JSON.parseObject(jsonObject.getString("msg"), ChatMsg.class);
                    chatMessage.setIsMeSend(0);
                    content = "欢迎用户：" + PhoneUtils.phoneEncrypt(ms.getUserName());
                    break;
                case 4:// 消息
                    ChatMsg msg = JSON.parseObject(jsonObject.getString("msg"), ChatMsg.class);
                    content = msg.getContent();
                    msg.getSendTime();
                    userName = msg.getUserName();
                    userLevel = msg.getLevel();
                    chatMessage.setIsMeSend(0);
                    addDanmaku(content, userLevel);
                    break;
                case 6:// 在线人数
                    String str = jsonObject.getString("msg");
                    // For type 6, msg is the viewer count, which gets the same suffix as
                    // getOnLineLiveState uses.
                    view_number.setText(str + "人观看");
                    break;
                case 404://已被禁言

                    content = jsonObject.getString("msg") + "已被禁言";
                    chatMessage.setIsMeSend(1);

                    break;
                default:
                    break;
            }
            chatMessage.setContent(content);
            chatMessage.setUserName(userName);
            chatMessage.setIsRead(1);
            chatMessage.setTime(System.currentTimeMillis() + "");
            chatMessage.setLevel(userLevel);
            // Entries with empty content are dropped, which covers types 1 and 6 and unknown
            // types. Past 1000 entries the oldest are removed down to 900: the 1001st entry
            // removes 101 of them, and the next trim comes only after 101 more.
            if (content.length() > 0) {
                chatMessageList.add(chatMessage);
                if (chatMessageList.size() > 1000) {
                    while (chatMessageList.size() > 900) {
                        chatMessageList.remove(0);
                    }
                }
                initChatMsgListView();
            }
        }
    }


    /**
     * 绑定服务上的连接状态
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {//服务成功绑定的回调
            Log.d("MainActivity", "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {//服务断开的回调
            Log.d("MainActivity", "服务与活动成功断开");
            binder = null;
            jWebSClientService = null;
            client = null;
        }
    };

    /**
     * 点击消息时唤醒消息栏，并获取光标
     */
    public void btn_to_sea() {
        // Shows the input bar and gives the box focus before asking for the soft keyboard, which
        // opens only for a focused view.
        ll_text_msg.setVisibility(View.VISIBLE);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_content, 0);
    }

    /**
     * 发送聊天消息
     */
    public void onSendClick(View view) {
        if (view.getId() == R.id.btn_send) {
            String msg = et_content.getText().toString();
            // An empty message returns here without hiding the input bar; every other path ends in
            // hiddenInput.
            if (msg.length() <= 0) {
                Util.showToast(mContext, "消息不能为空哟");
                return;
            }
            if (client != null && client.isOpen()) {
                ChatMsg chatMsg = new ChatMsg();
                chatMsg.setContent(msg);
                chatMsg.setUserName(userInfo.getUserName());
                chatMsg.setSendTime(System.currentTimeMillis());
                chatMsg.setLevel(userInfo.getVipLevel() + "");
                JSONObject chatObj = new JSONObject();
                // Sent as type 4, the chat type that ChatMessageReceiver draws as danmaku; the
                // payload is chatMsg.toString(), so its format comes from ChatMsg, and the send
                // goes through jWebSClientService while the readiness check was made on client.
                chatObj.put("type", 4);
                chatObj.put("msg", chatMsg.toString());
                jWebSClientService.sendMsg(chatObj.toJSONString());
                et_content.setText("");
            } else {
                Util.showToast(mContext, "连接已断开，请稍等或重启哟");
            }
        }
        hiddenInput();
    }

    private void hiddenInput() {
        InputMethodManager imManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard using the decor view's window token, so it works whichever view has
        // focus, then collapses the input bar.
        imManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        ll_text_msg.setVisibility(View.GONE);
    }

    /**
     * 键盘显示监听软键盘的弹出与收起,并自适应变化
     */
    private void setSoftKeyBoardListener() {
        // The bar starts hidden; closing the keyboard by any means, not only by sending, collapses
        // it through keyBoardHide, and keyBoardShow does nothing.
        ll_text_msg.setVisibility(View.GONE);
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                hiddenInput();
            }
        });
    }
}
