/*
 * Walks through the live-room and goods-video screens from the launcher. liveRooms logs in and
 * opens LeMeiActivity, and enterRoom taps a room and does the system's part for the chat service
 * the room binds to. The chat field keeps the JWebSocketClientService built for the room entered
 * last, so tests can reach its socket client. viewer opens a second socket client in the same room
 * to act as another phone. Tests change the backend's liveRooms, goods and videos rows directly,
 * then drag, reopen or recreate a screen so the app fetches them again.
 */
package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import cn.jzvd.JZVideoPlayer;
import io.dcloud.H5B3E0512.bean.LiveRoom;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.im.im.JWebSocketClientService;
import io.dcloud.H5B3E0512.im.modle.ChatMsg;
import io.dcloud.H5B3E0512.im.util.Util;
import io.dcloud.H5B3E0512.index.HaoHuoActivity;
import io.dcloud.H5B3E0512.index.LeMeiActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.adapter.LiveRoomAdapter;
import io.dcloud.H5B3E0512.index.live.activities.PlayerActivity;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.other.VideoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live rooms and goods videos: each job from the start, then the rules they rest on. */
public class LiveJobsTest extends JobTest {

    /** The chat service of the room entered last. */
    private JWebSocketClientService chat;

    @Test
    public void browseLiveRooms() throws Exception {
        LeMeiActivity rooms = liveRooms();
        List<String> shown = shown(rooms);
        // Order is checked by position among the visible texts: the first title must show above
        // the second.
        assertTrue(shown.indexOf("好物分享：家居收纳") < shown.indexOf("产地直播：赣南脐橙"));
        assertTrue(shown.contains("李四"));
        // The first page holds ten rooms, and the named room is not among them.
        assertEquals(10, roomTitles(rooms).size());
        assertFalse(roomTitles(rooms).contains("美妆课堂（已结束）"));

        ((RecyclerView) rooms.findViewById(R.id.rv_video_list)).scrollBy(0, 100000);
        // Scrolled to the end, an upward drag of 600 pixels loads more, which adds an eleventh
        // room at index 10.
        drag(rooms.findViewById(R.id.refreshLayout), -600);
        settle(() -> roomTitles(rooms).size() == 11);
        assertEquals("周末特卖", roomTitles(rooms).get(10));

        // past the last page: the rooms stay, without the empty view over them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((RecyclerView) rooms.findViewById(R.id.rv_video_list)).scrollBy(0, 100000);
        // A further load-more, after two idle seconds for the layout to finish its last load,
        // leaves eleven rooms and no empty view. settleReplies waits for the reply before
        // counting.
        drag(rooms.findViewById(R.id.refreshLayout), -600);
        settleReplies();
        assertEquals(11, roomTitles(rooms).size());
        assertFalse(shown(rooms).contains("去逛逛"));

        // no room live any more: a pull down empties the list and shows the empty view
        for (Object room : server.data().table("liveRooms")) {
            ((JSONObject) room).put("state", 0);
        }
        // With every room at state 0, scrolling to the top and dragging down 600 pixels refreshes
        // page one with nothing. The list empties and shows the empty view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((RecyclerView) rooms.findViewById(R.id.rv_video_list)).scrollBy(0, -100000);
        drag(rooms.findViewById(R.id.refreshLayout), 600);
        settleShows(rooms, "去逛逛");
        assertTrue(roomTitles(rooms).isEmpty());
    }

    @Test
    public void watchLiveRoom() throws Exception {
        PlayerActivity player = enterRoom(liveRooms(), "产地直播：赣南脐橙");
        // The viewer count of one and the anchor's name show once the room's reply and the chat
        // have arrived.
        assertTrue(settleShows(player, "1人观看").contains("张三"));
        assertEquals(View.GONE, player.findViewById(R.id.rl_not_at_home).getVisibility());
        // A live room puts one view, the stream surface, into pull_rl and holds an mAliPlayer,
        // which is read by reflection with setAccessible.
        ViewGroup stream = player.findViewById(R.id.pull_rl);
        assertEquals(1, stream.getChildCount());
        java.lang.reflect.Field aliPlayer = PlayerActivity.class.getDeclaredField("mAliPlayer");
        aliPlayer.setAccessible(true);
        assertNotNull(aliPlayer.get(player));

        // Closing asks for confirmation in a dialog. Confirming finishes the screen, clears
        // mAliPlayer and stops the chat service, which the application shadow records as the next
        // stopped service.
        tap(player.findViewById(R.id.ll_live_close));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(dialog, new ArrayList<>()).contains("确定退出么？"));
        tapText(dialog, "退出");
        assertTrue(player.isFinishing());
        assertNull(aliPlayer.get(player));
        assertEquals(JWebSocketClientService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void followAnchor() throws Exception {
        LeMeiActivity rooms = liveRooms();
        PlayerActivity player = enterRoom(rooms, "好物分享：家居收纳");
        settleShows(player, "+ 关注");
        // Following shows a toast and changes the button text.
        tap(player.findViewById(R.id.ll_follow));
        assertEquals("关注成功", toast());
        assertEquals("已关注", ((TextView) player.findViewById(R.id.tv_follow)).getText().toString());

        // Entering the same room again reads the follow back from the backend, so the button
        // starts as followed. Tapping it unfollows and leaves the follows table empty.
        PlayerActivity again = enterRoom(rooms, "好物分享：家居收纳");
        settleShows(again, "已关注");
        tap(again.findViewById(R.id.ll_follow));
        settleShows(again, "+ 关注");
        assertEquals("取消关注", toast());
        assertTrue(server.data().table("follows").isEmpty());
    }

    @Test
    public void chatInRoom() throws Exception {
        PlayerActivity player = enterRoom(liveRooms(), "产地直播：赣南脐橙");
        // followed still holds this room's controller here, before any later follow replaces it,
        // so its lifecycle can be driven below.
        ActivityController<? extends Activity> room = followed;
        settleShows(player, "欢迎用户：张三");
        List<String> frames = new CopyOnWriteArrayList<>();
        // A second client joining raises the count to two and shows a welcome line for its user.
        WebSocketClient other = viewer("room1", "李四", frames);
        settleShows(player, "2人观看");
        assertTrue(shown(player).contains("欢迎用户：李四"));

        // The other viewer sends a frame of type 4 whose msg is the ChatMsg's toString. The room
        // shows it with a bracketed level label for level "0" before the name.
        ChatMsg question = new ChatMsg();
        question.setUserName("李四");
        question.setContent("有优惠吗");
        question.setLevel("0");
        JSONObject frame = new JSONObject();
        frame.put("type", 4);
        frame.put("msg", question.toString());
        other.send(frame.toJSONString());
        assertTrue(settleShows(player, "有优惠吗").contains("[普通会员]李四："));

        // Sending with an empty box gives a toast and sends nothing. A typed message then shows
        // with the logged-in user's level label and reaches the other client in a frame naming the
        // sender.
        tap(player.findViewById(R.id.btn_send));
        assertEquals("消息不能为空哟", toast());
        tap(player.findViewById(R.id.btn_to_sea));
        type(player, R.id.et_content, "欢迎光临");
        tap(player.findViewById(R.id.btn_send));
        assertTrue(settleShows(player, "欢迎光临").contains("[黄金会员]张三："));
        settle(() -> frames.stream().anyMatch(f -> f.contains("欢迎光临")));
        assertTrue(frames.stream().anyMatch(f -> f.contains("欢迎光临") && f.contains("张三")));

        // put away and back again, the room still takes the chat
        room.pause().stop().restart().resume();
        // settle waits until the service's client reports open before the other viewer sends
        // again.
        settle(() -> chat.client.isOpen());
        question.setContent("还有货吗");
        frame.put("msg", question.toString());
        other.send(frame.toJSONString());
        ListView messages = player.findViewById(R.id.lv_chat);
        // The newest message is expected as the sixth row, index 5. Its view is built straight
        // from the adapter, which works whether or not the row is laid out.
        settle(() -> messages.getAdapter().getCount() == 6);
        assertTrue(visibleTexts(messages.getAdapter().getView(5, null, messages), new ArrayList<>()).contains("还有货吗"));
        // The backend itself is stopped by JobTest after each test.
        other.close();
    }

    @Test
    public void shopRoomGoods() throws Exception {
        PlayerActivity player = enterRoom(liveRooms(), "好物分享：家居收纳");
        ActivityController<? extends Activity> room = followed;
        // The cart button shows the room's goods in a DialogFragment tagged PlayerActivity. The
        // rows keep the backend's order and leave out the named row.
        tap(player.findViewById(R.id.ll_cart));
        View goods = bringGoods(player);
        List<String> rows = settleIn(goods, "不锈钢保温杯 500ml");
        assertTrue(rows.indexOf("收纳箱三件套") < rows.indexOf("不锈钢保温杯 500ml"));
        assertFalse(rows.contains("旧款护手霜（已下架）"));

        // turned, the screen shows the room's goods again
        PlayerActivity turned = (PlayerActivity) room.recreate().get();
        // recreate builds a new PlayerActivity, as a rotation does, so bringGoods looks the dialog
        // up again on the new screen. Its buy button opens the goods details.
        View again = bringGoods(turned);
        settleIn(again, "不锈钢保温杯 500ml");
        tapText(again, "点击购买");
        assertTrue(shown(follow(turned, GoodsDetailsActivity.class)).contains("收纳箱三件套"));
    }

    @Test
    public void shareLiveRoom() throws Exception {
        PlayerActivity player = enterRoom(liveRooms(), "产地直播：赣南脐橙");
        settleShows(player, "张三");
        tap(player.findViewById(R.id.ll_live_share));
        // The share button shows a PopupWindow. Tapping a share target and then cancel leaves it
        // closed.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        tap(share.getContentView().findViewById(R.id.share_wechat));
        tap(share.getContentView().findViewById(R.id.cancel_tv));
        assertFalse(share.isShowing());
    }

    @Test
    public void browseGoodsVideos() throws Exception {
        HaoHuoActivity videos = goodsVideos();
        RecyclerView list = videos.findViewById(R.id.rv_video_list);
        // The list starts with twelve items, and a row shows a play count of 10.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(shown(videos).contains("10次播放"));

        // Tapping play on the first row starts VideoActivity and reports a play. The backend's
        // playSum for video 1 goes from 10 to 11, and the list then shows 11.
        tap(list.getChildAt(0).findViewById(R.id.rl_hhsp_play));
        assertEquals(VideoActivity.class.getName(), nextScreen(videos).getComponent().getClassName());
        settle(() -> server.data().find("videos", "id", 1).getIntValue("playSum") == 11);
        assertTrue(shown(videos).contains("11次播放"));

        // Scrolled to the end, an upward drag loads more and adds one item, making 13.
        list.scrollBy(0, 100000);
        drag(videos.findViewById(R.id.refreshLayout), -600);
        settle(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void watchGoodsVideoAndBuy() throws Exception {
        HaoHuoActivity videos = goodsVideos();
        RecyclerView list = videos.findViewById(R.id.rv_video_list);
        // The second row opens the video of goods 2. VideoActivity shows its name and tags, a sold
        // count of totalSale plus vSaleCount (30 and 70 give 100), and the backend's /video/v2.mp4
        // as its player URL.
        tap(list.getChildAt(1).findViewById(R.id.rl_hhsp_play));
        VideoActivity video = follow(videos, VideoActivity.class);
        List<String> shown = shown(video);
        assertTrue(shown.contains("赣南脐橙 10斤装"));
        assertTrue(shown.containsAll(java.util.Arrays.asList("包邮", "产地直发", "坏果包赔")));
        assertTrue(shown.contains("已售：" + (server.data().find("goods", "id", 2).getIntValue("totalSale")
                + server.data().find("goods", "id", 2).getIntValue("vSaleCount"))));
        assertEquals(server.data().base() + "/video/v2.mp4",
                ((JZVideoPlayer) video.findViewById(R.id.videoplayer)).getCurrentUrl());

        // The buy button opens that goods' details.
        tap(video.findViewById(R.id.promptly_buy));
        settleShows(follow(video, GoodsDetailsActivity.class), "赣南脐橙 10斤装");
    }

    @Test
    public void roomThatIsOfflineOrGone() throws Exception {
        LeMeiActivity rooms = liveRooms();
        // Room 1 goes off air and room 2 leaves the table after the list is loaded, so the list
        // still shows both.
        server.data().find("liveRooms", "id", 1).put("state", 0);
        server.data().table("liveRooms").remove(server.data().find("liveRooms", "id", 2));

        // The off-air room opens with the not-at-home panel naming its anchor and no stream view
        // in pull_rl. Sharing still shows the popup.
        PlayerActivity offline = openRoom(rooms, "产地直播：赣南脐橙");
        settle(() -> offline.findViewById(R.id.rl_not_at_home).getVisibility() == View.VISIBLE);
        assertEquals("张三", ((TextView) offline.findViewById(R.id.not_at_home_name)).getText().toString());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.pull_rl)).getChildCount());
        tap(offline.findViewById(R.id.ll_live_share));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Only the screen is needed here, so openRoom is used instead of enterRoom. The removed
        // room answers with a toast.
        openRoom(rooms, "好物分享：家居收纳");
        assertEquals("直播间不存在", toast());
    }

    @Test
    public void loggedOutViewerSwipesToRoomsAndIsAskedToLogInToShop() throws Exception {
        MainActivity main = start();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        LeMeiActivity rooms = follow(main, LeMeiActivity.class);
        settleShows(rooms, "好物分享：家居收纳");
        PlayerActivity player = enterRoom(rooms, "好物分享：家居收纳");
        tap(player.findViewById(R.id.ll_cart));
        View goods = bringGoods(player);
        settleIn(goods, "收纳箱三件套");
        tapText(goods, "点击购买");
        // Logged out, the buy button in the goods dialog starts the login screen.
        assertEquals(PWSLoginActivity.class.getName(), nextScreen(player).getComponent().getClassName());
    }

    @Test
    public void sendingOnAClosedSocketSaysSo() throws Exception {
        PlayerActivity player = enterRoom(liveRooms(), "产地直播：赣南脐橙");
        settleShows(player, "1人观看");
        // closeBlocking closes the service's socket and waits until it is closed. A send after
        // that shows the disconnected toast.
        chat.client.closeBlocking();
        type(player, R.id.et_content, "还在吗");
        tap(player.findViewById(R.id.btn_send));
        assertEquals("连接已断开，请稍等或重启哟", toast());
    }

    /** Logged in, the video button: the live room list. */
    private LeMeiActivity liveRooms() throws InterruptedException {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_video));
        LeMeiActivity rooms = follow(main, LeMeiActivity.class);
        // The first room title showing means the list's first page has arrived.
        settleShows(rooms, "好物分享：家居收纳");
        return rooms;
    }

    /** All anchors gone offline, the empty room list's 去逛逛: the goods videos. */
    private HaoHuoActivity goodsVideos() throws InterruptedException {
        // Every room is off air before login, so the room list comes up empty and its empty-view
        // button leads to HaoHuoActivity.
        for (Object room : server.data().table("liveRooms")) {
            ((JSONObject) room).put("state", 0);
        }
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_video));
        LeMeiActivity rooms = follow(main, LeMeiActivity.class);
        settleShows(rooms, "去逛逛");
        tap(rooms.findViewById(R.id.go_to_sea));
        HaoHuoActivity videos = follow(rooms, HaoHuoActivity.class);
        settleShows(videos, "东北五常大米 5kg");
        return videos;
    }

    /**
     * Taps a live room, doing the system's part for the chat service that the room starts: the
     * service is there to bind to, and is started with the app's intent ahead of the room's bind.
     */
    private PlayerActivity enterRoom(Activity rooms, String title) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The service is built and created by Robolectric, and its binder is registered for its
        // component, so the room's bindService connects to this instance.
        chat = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class), chat.onBind(null));
        PlayerActivity player = openRoom(rooms, title);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the main looper one task at a time, or sleeps 10 ms while it is idle so network
        // replies can arrive, until the room has started a service. It stops after 1000 rounds at
        // most.
        for (int i = 0; i < 1000 && shadowOf(app).peekNextStartedService() == null; i++) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        // The started intent is handed to onStartCommand by hand with startId 1, then cleared so
        // later checks see only new starts.
        chat.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        shadowOf(app).clearStartedServices();
        return player;
    }

    /**
     * Taps the room in the list. The stand-in holds its replies until the room screen is up, so
     * that nothing runs the room's reply before enterRoom is ready to start the chat service.
     */
    private PlayerActivity openRoom(Activity rooms, String title) throws InterruptedException {
        // The lock is held across the tap and the building of the screen, and released when follow
        // returns. Only then can the replies go, while enterRoom runs its looper loop.
        synchronized (server.data()) {
            tapText(rooms.getWindow().getDecorView(), title);
            return follow(rooms, PlayerActivity.class);
        }
    }

    /** Another phone's chat client in the room; the frames it receives go to the list. */
    private static WebSocketClient viewer(String room, String userName, List<String> frames) throws Exception {
        // The user is JSON, URL-encoded as UTF-8, and formatted into Util.ws together with the
        // room.
        String usr = URLEncoder.encode("{\"userName\":\"" + userName + "\",\"level\":\"0\"}", "UTF-8");
        WebSocketClient client = new WebSocketClient(URI.create(String.format(Util.ws, room, usr))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                // frames comes from the caller as a CopyOnWriteArrayList, because the socket's own
                // thread adds to it while the test thread reads.
                frames.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // Fails the test unless the handshake completes within five seconds.
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
        return client;
    }

    /** The window of the room's goods dialog. */
    private static View bringGoods(PlayerActivity player) {
        // The goods dialog must exist under the tag PlayerActivity. Its window's decor view is
        // what settleIn and tapText search.
        DialogFragment dialog = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("PlayerActivity");
        assertNotNull(dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static List<String> settleIn(View root, String text) throws InterruptedException {
        // Like settleShows, but for any root view, such as a dialog's window.
        settle(() -> visibleTexts(root, new ArrayList<>()).contains(text));
        return visibleTexts(root, new ArrayList<>());
    }

    private static List<String> roomTitles(LeMeiActivity rooms) {
        RecyclerView list = rooms.findViewById(R.id.rv_video_list);
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's liveRooms list, not from views, so rows scrolled out of
        // view still count.
        for (LiveRoom room : ((LiveRoomAdapter) list.getAdapter()).liveRooms) {
            titles.add(room.getTitle());
        }
        return titles;
    }
}
