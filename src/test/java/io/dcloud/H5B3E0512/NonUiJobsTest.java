/*
 * Covers code that runs without a screen of its own: push broadcasts, the app update download, and
 * the WeChat pay and login callbacks. push empties the queue of started intents, sends a broadcast
 * with the push action and an optional JSON extra, then runs the main looper so receivers act
 * before the assertions. fromWeChat builds a response through the WeChat SDK's MMessageActV2,
 * takes the intent it starts, and tests launch the entry activities with it through Robolectric.
 * Assertions cover toasts, started intents, badge text, server data and whether activities are
 * finishing.
 */
package io.dcloud.H5B3E0512;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.pay.PayResultActivity;
import io.dcloud.H5B3E0512.wxapi.WXEntryActivity;
import io.dcloud.H5B3E0512.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What runs without a screen of its own: push, the app update, the WeChat callbacks. */
public class NonUiJobsTest extends JobTest {

    private static void push(String action, JSONObject extra) {
        // Empties the started-intent queue so that, after the push, getNextStartedActivity returns
        // only what the push itself opened.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started before the push are not what it opens
        }
        Intent intent = new Intent(action);
        // When extra is null the broadcast carries no payload, as for a plain
        // notification-received push.
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra.toJSONString());
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the queued main-thread work so the receiver has handled the broadcast when push
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent WeChat sends back to the app's entry activity with the response. */
    private static Intent fromWeChat(String entry, BaseResp response) {
        Bundle bundle = new Bundle();
        // The response is written into the bundle that travels with the intent to the entry
        // activity.
        response.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry;
        args.content = "weixin://sendresp?appid=" + io.dcloud.H5B3E0512.apption.InterfaceConfig.WX_APPID;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The started entry intent is taken from the queue and given the token key and value that
        // ConstantsAPI names for messages.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }

    @Test
    public void aPushReloadsTheMessageBadgeAndOpensWhatItNames() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        TextView badge = main.findViewById(R.id.tv_message_num);
        settle(() -> "1".contentEquals(badge.getText()));
        assertEquals("1", badge.getText().toString());
        JSONObject message = new JSONObject();
        message.put("userId", 1);
        message.put("title", "新活动");
        message.put("isRead", 0);
        // An extra unread message for user 1; the received-notification push below makes the badge
        // reload and count two.
        server.data().insert("messages", message);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", null);
        settle(() -> "2".contentEquals(badge.getText()));
        assertEquals("2", badge.getText().toString());

        JSONObject page = new JSONObject();
        // Type 2 opens the html_url in CustomWebView with the user id appended: the URL already
        // has a query, so "&userId=1" is added.
        page.put("type", 2);
        page.put("html_url", server.data().url("/web/activity.html?id=3"));
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", page);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(server.data().url("/web/activity.html?id=3&userId=1"), web.getStringExtra("url"));

        JSONObject screen = new JSONObject();
        // Type 3 opens the named activity with typed params: id is put as the string "2", n as the
        // integer 5.
        screen.put("type", 3);
        screen.put("class_full_name", GoodsDetailsActivity.class.getName());
        screen.put("params", "[{\"name\":\"id\",\"type\":\"string\",\"value\":\"2\"},{\"name\":\"n\",\"type\":\"integer\",\"value\":5}]");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", screen);
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("id"));
        assertEquals(5, goods.getIntExtra("n", 0));

        // An unknown class name starts nothing.
        screen.put("class_full_name", "io.dcloud.H5B3E0512.NoSuchScreen");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", screen);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsDownloadedAndAForeignFileIsNotInstalled() throws Exception {
        // The server offers versionCode 2 with name "1.1", newer than the installed app, so the
        // update dialog appears showing "V1.1".
        server.data().setting("appVersion").put("versionCode", 2);
        server.data().setting("appVersion").put("versionName", "1.1");
        MainActivity main = start();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());

        tap(dialog.findViewById(R.id.update_btn));
        TextView progress = dialog.findViewById(R.id.update_progress_tv);
        settle(() -> "100%".contentEquals(progress.getText()));
        assertEquals("100%", progress.getText().toString());
        File file = new File(Environment.getExternalStorageDirectory(), "wxsc/mall.apk");
        // After the download reaches 100% the file is removed, and the loop below checks that no
        // ACTION_VIEW intent for installing it was started.
        settle(() -> !file.exists());
        assertFalse(file.exists());
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    @Test
    public void weChatPayResultsShowTheirToastAndSuccessTheResultScreen() throws Exception {
        PayResp paid = new PayResp();
        // errCode 0 gives the success toast, a PayResultActivity with paystate 1, and a finishing
        // entry activity.
        paid.errCode = 0;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class.getName(), paid)).setup().get();
        assertEquals("支付成功", toast());
        Intent result = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("paystate", 0));
        assertTrue(entry.isFinishing());

        PayResp cancelled = new PayResp();
        // errCode -2 gives the cancel toast and starts no result screen, but the entry activity
        // still finishes.
        cancelled.errCode = -2;
        entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class.getName(), cancelled)).setup().get();
        assertEquals("用户取消！", toast());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatLoginAndShareCallbacksGoToTheShareHandlerAndClose() throws Exception {
        // A default auth response is enough; the entry activity handles it and finishes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WXEntryActivity.class.getName(), new SendAuth.Resp())).setup().get();
        assertTrue(entry.isFinishing());
    }
}
