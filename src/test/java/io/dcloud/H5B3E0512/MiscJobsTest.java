/*
 * Drives the app under Robolectric from login through favourites, followed stores, footprint,
 * messages, feedback and settings, checking both what the screens show and the rows left in the
 * test server's data. Each test starts from a fresh login or start, taps views, follows each
 * started activity, and waits with settle for list loads and network replies before asserting. The
 * server data comes from the JobTest superclass, and mine, service and texts are reused from
 * WalletJobsTest. The private helpers at the end build the usual starting points (mine tab,
 * settings screen) and find list rows.
 */
package io.dcloud.H5B3E0512;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.FeedbackActivity;
import io.dcloud.H5B3E0512.index.FootprintActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.message.MessageActivity;
import io.dcloud.H5B3E0512.message.MessageDetailsActivity;
import io.dcloud.H5B3E0512.my.MyShouCangActivity;
import io.dcloud.H5B3E0512.my.SettingActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import static io.dcloud.H5B3E0512.WalletJobsTest.mine;
import static io.dcloud.H5B3E0512.WalletJobsTest.service;
import static io.dcloud.H5B3E0512.WalletJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites, footprint, messages, feedback and settings, from the start. */
public class MiscJobsTest extends JobTest {

    @Test
    public void favouriteGoodsListHoldsWhatWasFavourited() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        // The rice is favourited before the cleanser, and riceAfterCleanser later expects the
        // cleanser in the first row, so the list puts the latest favourite first.
        for (String name : new String[]{"东北五常大米 5kg", "氨基酸洗面奶 120g"}) {
            GoodsDetailsActivity details = openFromHome(main, name);
            settleShows(details, name);
            // Cleared on each pass so that toast() reads this tap's toast and not the previous
            // goods' one.
            ShadowToast.reset();
            tap(details.findViewById(R.id.ll_goodsderails_shoucang));
            assertEquals("收藏成功！", toast());
        }

        tap(main.findViewById(R.id.ll_mine));
        tap(mine(main, R.id.collect_layout));
        MyShouCangActivity favourites = follow(main, MyShouCangActivity.class);
        RecyclerView list = favourites.findViewById(R.id.rclv_myshoucang_context);
        View second = riceAfterCleanser(list);
        tapText(second, "东北五常大米 5kg");
        // The rice goods is id "1" on the server, so the details screen opened from its favourites
        // row must carry that id as the "id" extra.
        assertEquals("1", nextScreen(favourites).getStringExtra("id"));
    }

    @Test
    public void followedStoresAndUnfollowing() throws Exception {
        MainActivity main = mineTab();
        tap(mine(main, R.id.attention_layout));
        MyShouCangActivity stores = follow(main, MyShouCangActivity.class);
        List<String> shown = settleShows(stores, "金豆商城");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李四生鲜小铺", "1人关注")));

        RecyclerView list = storeList(stores);
        // Row 0 is 金豆商城, the store checked as gone below; after this unfollow only the other store
        // stays.
        tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_follow_cancel));
        assertEquals("取消成功", toast());
        settle(() -> !shown(stores).contains("金豆商城"));
        assertTrue(shown(stores).contains("李四生鲜小铺"));
        // Exactly one storeFavorites row is left for user 1, showing the unfollow reached the
        // server and not just the list.
        assertEquals(1, server.data().where("storeFavorites", row -> row.getLongValue("userId") == 1).size());

        // Unfollowing the last one leaves the empty view.
        ShadowToast.reset();
        tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_follow_cancel));
        assertEquals("取消成功", toast());
        // The empty view is a sibling of the list inside the list's parent, not a child of the
        // list.
        View empty = ((View) list.getParent()).findViewById(R.id.rl_nodata);
        settle(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertFalse(shown(stores).contains("李四生鲜小铺"));
        assertEquals(0, server.data().where("storeFavorites", row -> row.getLongValue("userId") == 1).size());
    }

    @Test
    public void footprintListsTheGoodsOpened() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        // Opening each goods records it in the footprint; the cleanser, opened last, must come
        // first in that list.
        settleShows(openFromHome(main, "东北五常大米 5kg"), "东北五常大米 5kg");
        settleShows(openFromHome(main, "氨基酸洗面奶 120g"), "氨基酸洗面奶 120g");

        tap(main.findViewById(R.id.ll_mine));
        tap(mine(main, R.id.footprint_layout));
        FootprintActivity footprint = follow(main, FootprintActivity.class);
        RecyclerView list = footprint.findViewById(R.id.recycler_view);
        View second = riceAfterCleanser(list);
        tap(second);
        assertEquals("1", nextScreen(footprint).getStringExtra("id"));
    }

    @Test
    public void messagesBadgeListReadAndDetails() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        TextView badge = main.findViewById(R.id.tv_message_num);
        // The logged-in user starts with one unread message, so the badge must read "1".
        settle(() -> "1".equals(badge.getText().toString()));
        assertEquals("1", badge.getText().toString());

        tap(main.findViewById(R.id.message_layout));
        MessageActivity messages = follow(main, MessageActivity.class);
        List<String> shown = settleShows(messages, "佣金到账");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("订单已发货", "欢迎加入购乐美", "好友李四下单，您获得佣金12.5元")));

        tapText(messages.getWindow().getDecorView(), "佣金到账");
        MessageDetailsActivity details = follow(messages, MessageDetailsActivity.class);
        shown = shown(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("消息详情", "佣金到账", "回复者：系统通知",
                "好友李四下单，您获得佣金12.5元")));

        // Opening the details marks message 2 as read on the server (isRead 1), and the badge then
        // hides because no unread messages remain.
        settle(() -> badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(1, server.data().find("messages", "id", 2).getIntValue("isRead"));
    }

    @Test
    public void feedbackWithAPicture() throws Exception {
        FeedbackActivity feedback = follow(service(mineTab(), 5), FeedbackActivity.class);
        // Spaces only count as empty input and get the prompt toast instead of a submit.
        type(feedback, R.id.feedback_et, "   ");
        tap(feedback.findViewById(R.id.btn_add_success));
        assertEquals("请输入您想反馈的问题或意见！", toast());

        // The "+" picture: the gallery, which hands back a picture of the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = feedback.findViewById(R.id.recycler_view);
        // The "+" tile is row 0; it has to be laid out before it can be tapped.
        settle(() -> pictures.getLayoutManager().findViewByPosition(0) != null);
        tap(pictures.getLayoutManager().findViewByPosition(0));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item position 1 of the choose dialog is the gallery option, as the ACTION_PICK assert
        // below confirms.
        choose.getListView().performItemClick(null, 1, 1);
        Intent gallery = nextScreen(feedback);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = File.createTempFile("picture", ".png");
        // A small file that begins with the PNG signature bytes stands for the picked image.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Two items: the picked picture joins the "+" tile.
        settle(() -> pictures.getAdapter().getItemCount() == 2);

        type(feedback, R.id.feedback_et, "希望增加夜间模式");
        tap(feedback.findViewById(R.id.btn_add_success));
        settle(() -> texts(ShadowDialog.getLatestDialog()).contains("谢谢你在百忙之中为我们提出反馈意见"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("谢谢你在百忙之中为我们提出反馈意见"));
        List<com.alibaba.fastjson.JSONObject> sent = server.data().where("feedback", row -> true);
        assertEquals(1, sent.size());
        assertEquals("希望增加夜间模式", sent.get(0).getString("description"));
        // The stored picture value starts with the server base URL, so the picture was uploaded
        // and its server address sent with the feedback.
        assertTrue(sent.get(0).getString("picture"), sent.get(0).getString("picture").startsWith(server.data().base()));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the thank-you dialog closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsShowTheVersionAndClearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/picture.0");
        // mkdirs returns false when the directory already exists, so isDirectory is checked first.
        assertTrue(cached.getParentFile().isDirectory() || cached.getParentFile().mkdirs());
        // 2048 bytes make the cache size nonzero, so the settings row shows a size in KB.
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = settings();
        assertEquals("1.0", ((SuperTextView) settings.findViewById(R.id.tv_setting_banben)).getRightString());
        assertTrue(((SuperTextView) settings.findViewById(R.id.tv_setting_huancun)).getRightString().endsWith("KB"));

        tap(settings.findViewById(R.id.tv_setting_huancun));
        assertEquals("清除缓存成功！", toast());
        // After clearing, the size reads "0" and the cached file is deleted from disk.
        assertEquals("0", ((SuperTextView) settings.findViewById(R.id.tv_setting_huancun)).getRightString());
        assertFalse(cached.exists());
    }

    @Test
    public void aboutUsPage() throws Exception {
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.tv_setting_guanyu));
        CustomWebView page = follow(settings, CustomWebView.class);
        assertTrue(shown(page).contains("关于我们"));
        WebView web = page.findViewById(R.id.webView);
        // The about page loads the server's /web/aboutMe.html into the web view.
        assertEquals(server.data().url("/web/aboutMe.html"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void logOutAndTheGatesAskAgain() throws Exception {
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.exit_current_account));
        follow(settings, PWSLoginActivity.class);
        assertTrue(settings.isFinishing());
        // Logging out resets the stored user id to 0.
        assertEquals(0, MyInfoUtils.getUserInfo(RuntimeEnvironment.getApplication()).getId());

        // A new start after logout has no user, so tapping the mine tab leads to the login screen
        // again.
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_mine));
        follow(main, PWSLoginActivity.class);
    }

    /** The list's second row, once it shows the two goods opened: 氨基酸洗面奶 120g first, then 东北五常大米 5kg. */
    private static View riceAfterCleanser(RecyclerView list) throws InterruptedException {
        // Both opened goods must be in the list before rows are checked.
        settle(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(visibleTexts(list.getLayoutManager().findViewByPosition(0), new ArrayList<>()).contains("氨基酸洗面奶 120g"));
        // findViewByPosition returns null for rows that are not laid out, so row 1 is scrolled
        // into view and waited for.
        list.scrollToPosition(1);
        settle(() -> list.getLayoutManager().findViewByPosition(1) != null);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertTrue(visibleTexts(second, new ArrayList<>()).contains("东北五常大米 5kg"));
        return second;
    }

    /**
     * Logs in and switches to the mine tab, the starting point for the settings and feedback
     * tests.
     */
    private static MainActivity mineTab() throws InterruptedException {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        return main;
    }

    private static SettingActivity settings() throws InterruptedException {
        MainActivity main = mineTab();
        tap(mine(main, R.id.setting_img));
        return follow(main, SettingActivity.class);
    }

    /**
     * Climbs from the 金豆商城 row text to its enclosing RecyclerView, so the store page is picked out
     * among the pager's pages.
     */
    private static RecyclerView storeList(MyShouCangActivity stores) {
        View page = withText(stores.findViewById(R.id.main_viewpager), "金豆商城");
        while (!(page instanceof RecyclerView)) {
            page = (View) page.getParent();
        }
        return (RecyclerView) page;
    }
}
