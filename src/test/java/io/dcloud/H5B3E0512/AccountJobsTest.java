/*
 * Drives the login, registration, password reset, mine tab, profile and address screens through
 * taps and typing, using the helpers inherited from JobTest. Results are checked three ways: on
 * the screens, in the toasts and dialogs, and in the server's tables read through server.data().
 * Replies arrive asynchronously, so most checks wait with settle or toastSaying before asserting.
 * The private helpers at the end find the mine tab, open the profile and address screens, and read
 * rows, dialogs and toasts. Some tests change server rows directly, then make the app reload.
 */
package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.OrderApi;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.fragment.MainUserFragment;
import io.dcloud.H5B3E0512.login.ForgetPasswordActivity;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.login.RegistActivity;
import io.dcloud.H5B3E0512.my.CommonAddressActivity;
import io.dcloud.H5B3E0512.my.MyInfoActivity;
import io.dcloud.H5B3E0512.my.SettingActivity;
import io.dcloud.H5B3E0512.order.GoodsOrderConfigActivity;
import io.dcloud.H5B3E0512.order.MyAddressDetailsActivity;
import io.dcloud.H5B3E0512.order.MyOrderListActivity;
import io.dcloud.H5B3E0512.other.PingLunActivity;
import io.dcloud.H5B3E0512.utils.LoginTools;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and account: each job from the start as a user runs it, against the stand-in. */
public class AccountJobsTest extends JobTest {

    /**
     * This number has no user at the start; accountRulesOfTheServerShowOnTheScreens shows login
     * refused for it and no user row made.
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        logIn(PHONE, PASSWORD);
        assertEquals(1, MyInfoUtils.getUserInfo(RuntimeEnvironment.getApplication()).getId());
        assertEquals("张三", MyInfoUtils.getUserInfo(RuntimeEnvironment.getApplication()).getName());
    }

    @Test
    public void wrongPasswordIsRefusedByTheServer() throws Exception {
        MainActivity main = start();
        // Tapping the cart tab while logged out leads to the login screen.
        tap(main.findViewById(R.id.ll_shopping_cart));
        PWSLoginActivity login = follow(main, PWSLoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        tap(login.findViewById(R.id.btn_login));
        // The empty-password check happens before any request, so the latest toast can be read at
        // once.
        assertEquals("账号，密码不能为空！！", toast());
        type(login, R.id.et_password, "654321");
        tap(login.findViewById(R.id.btn_login));
        // The wrong-password message comes from the server reply, so the test waits for that
        // toast.
        assertEquals("密码错误", toastSaying("密码错误"));
        Intent next = shadowOf(login).peekNextStartedActivity();
        // Either no screen was started, or only an intent with no component.
        assertTrue(next == null || next.getComponent() == null);
        // A stored user id of 0 means no user was saved.
        assertEquals(0, MyInfoUtils.getUserInfo(RuntimeEnvironment.getApplication()).getId());
    }

    @Test
    public void theLoginScreenRemembersThePasswordOfAPhone() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        // This overload taps the settings icon on the mine tab, then follows the screen it opens.
        SettingActivity settings = follow(main, SettingActivity.class, R.id.setting_img);
        tap(settings.findViewById(R.id.exit_current_account));
        PWSLoginActivity login = follow(settings, PWSLoginActivity.class);
        assertEquals(0, MyInfoUtils.getUserInfo(RuntimeEnvironment.getApplication()).getId());
        type(login, R.id.et_phone, PHONE);
        // The password field is read after it takes focus, once the phone has been typed.
        login.findViewById(R.id.et_password).requestFocus();
        assertEquals(PASSWORD, ((TextView) login.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void weChatLoginAsksTheSdkWhichFindsNoWeChat() throws Exception {
        PWSLoginActivity login = loginScreen();
        tap(login.findViewById(R.id.we_chat_auth));
        // The tap creates the API object; on the test host no WeChat app is installed.
        assertNotNull(LoginTools.mWxApi);
        assertFalse(LoginTools.mWxApi.isWXAppInstalled());
        // The SDK addresses the request to WeChat, which no app on this host answers.
        Intent request = shadowOf(login).peekNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // No activity on the host resolves the request, and the login screen stays open.
        assertTrue(login.getPackageManager().queryIntentActivities(request, 0).isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() throws Exception {
        PWSLoginActivity login = loginScreen();
        tap(login.findViewById(R.id.tv_pwslogin_resgis));
        RegistActivity regist = follow(login, RegistActivity.class);
        type(regist, R.id.et_regist_phone, NEW_PHONE);
        type(regist, R.id.et_regist_mima, "abc123");
        tap(regist.findViewById(R.id.btn_login_getcode));
        // The code is issued by a server reply, so the test waits until the server has recorded
        // one for the number.
        settle(() -> server.data().issuedCode(NEW_PHONE) != null);
        type(regist, R.id.et_regist_inputcode, "12");
        tap(regist.findViewById(R.id.btn_regist_go));
        // The two-digit code is refused before any request, so the toast is read at once.
        assertEquals("验证码不对！", toast());
        type(regist, R.id.et_regist_inputcode, server.data().issuedCode(NEW_PHONE));
        tap(regist.findViewById(R.id.btn_regist_go));
        tap(dialogSaying("注册成功").getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the success dialog closes the register screen.
        assertTrue(regist.isFinishing());

        // Login goes on the first login screen, which is still open under the closed register
        // screen.
        MainActivity main = logInOn(login, NEW_PHONE, "abc123");
        assertEquals(NEW_PHONE, MyInfoUtils.getUserInfo(main).getPhoneNumber());
        // A new user's name is "用户" plus the last four digits of the phone: 13900000009 gives
        // 用户0009.
        assertEquals("用户0009", MyInfoUtils.getUserInfo(main).getName());
    }

    @Test
    public void accountRulesOfTheServerShowOnTheScreens() throws Exception {
        PWSLoginActivity login = loginScreen();
        type(login, R.id.et_phone, NEW_PHONE);
        type(login, R.id.et_password, PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        assertEquals("该手机号未注册", toastSaying("该手机号未注册"));

        tap(login.findViewById(R.id.tv_pwslogin_resgis));
        RegistActivity regist = follow(login, RegistActivity.class);
        type(regist, R.id.et_regist_phone, PHONE);
        type(regist, R.id.et_regist_mima, "abc123");
        // No code was ever issued for these numbers, so after the duplicate-phone check the server
        // rejects this code.
        type(regist, R.id.et_regist_inputcode, "123456");
        tap(regist.findViewById(R.id.btn_regist_go));
        assertEquals("该手机号已注册", toastSaying("该手机号已注册"));
        type(regist, R.id.et_regist_phone, NEW_PHONE);
        tap(regist.findViewById(R.id.btn_regist_go));
        assertEquals("验证码错误", toastSaying("验证码错误"));
        assertTrue(server.data().find("users", "phoneNumber", NEW_PHONE) == null);
    }

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        PWSLoginActivity login = loginScreen();
        tap(login.findViewById(R.id.tv_pwslogin_wangjimima));
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_login_phone, PHONE);
        type(forget, R.id.et_login_mima, "1234");
        type(forget, R.id.et_login_queren, "1235");
        tap(forget.findViewById(R.id.btn_login_getcode));
        // The password mismatch is caught before a code is requested, so the toast is read at
        // once.
        assertEquals("密码和确认密码不对！", toast());
        type(forget, R.id.et_login_queren, "1234");
        tap(forget.findViewById(R.id.btn_login_getcode));
        settle(() -> server.data().issuedCode(PHONE) != null);
        type(forget, R.id.et_login_inputcode, server.data().issuedCode(PHONE));
        tap(forget.findViewById(R.id.btn_login_login));
        tap(dialogSaying("密码重置成功！").getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the reset dialog returns to a fresh login screen.
        PWSLoginActivity again = follow(forget, PWSLoginActivity.class);

        type(again, R.id.et_phone, PHONE);
        type(again, R.id.et_password, PASSWORD);
        tap(again.findViewById(R.id.btn_login));
        // After the reset the old password is refused and "1234" logs in.
        assertEquals("密码错误", toastSaying("密码错误"));
        MainActivity main = logInOn(again, PHONE, "1234");
        assertEquals(1, MyInfoUtils.getUserInfo(main).getId());
    }

    @Test
    public void theMineDashboardShowsThisUsersRowsAndOpensItsScreens() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        View mine = mine(main);
        assertEquals("张三", text(mine, R.id.user_name));
        assertEquals("个人积分 120", text(mine, R.id.integral_tv));
        // The counts are this user's rows of the goods, store, footprint and coupon tables.
        List<String> counts = new java.util.ArrayList<>();
        for (String table : new String[]{"itemFavorites", "storeFavorites", "footprints", "userCoupons"}) {
            // Each table's row count for user 1 is turned into a string so it compares with the
            // four texts in the header.
            counts.add(String.valueOf(server.data().where(table, row -> row.getLongValue("userId") == 1).size()));
        }
        assertEquals(counts, Arrays.asList(text(mine, R.id.collect_tv),
                text(mine, R.id.attention_tv), text(mine, R.id.footprint_tv), text(mine, R.id.discount_coupon_tv)));
        ViewGroup orders = mine.findViewById(R.id.order_flowLayout);
        // The order row fills in after a reply; it is checked only once all five tiles exist.
        settle(() -> orders.getChildCount() == 5);
        assertEquals(View.GONE, orders.getChildAt(0).findViewById(R.id.corner_mark_tv).getVisibility());
        assertEquals("1", ((TextView) orders.getChildAt(1).findViewById(R.id.corner_mark_tv)).getText().toString());
        assertTrue(shown(main).toString(), shown(main).contains("东北五常大米 5kg 已发货，运单号 SF1000000001"));

        tap(orders.getChildAt(0));
        Intent unpaid = nextScreen(main);
        assertEquals(MyOrderListActivity.class.getName(), unpaid.getComponent().getClassName());
        // The first order tile opens the order list on tab 1.
        assertEquals(1, unpaid.getIntExtra("Tab", -1));
        tap(((ViewGroup) mine.findViewById(R.id.tools_flowLayout)).getChildAt(1));
        assertEquals(CommonAddressActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        tap(mine.findViewById(R.id.user_head_image));
        assertEquals(MyInfoActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        // 进入店铺 opens store 66 once the backend has answered for it.
        tap(serviceTile(mine, 3));
        Intent store = nextScreen(main);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(66, store.getIntExtra("storeId", 0));
    }

    @Test
    public void theOrderBadgesFollowTheUsersOrders() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        ViewGroup orders = mine(main).findViewById(R.id.order_flowLayout);
        settle(() -> orders.getChildCount() == 5);
        assertEquals(View.GONE, orders.getChildAt(0).findViewById(R.id.corner_mark_tv).getVisibility());

        // Checking out a cart line makes an order waiting for payment.
        View cart = cartTab(main);
        // A separate local holds the tab for the lambda below.
        View tab = cart;
        settle(() -> firstWithId(tab, R.id.cb_item_shopcar_child) != null);
        tap(firstWithId(cart, R.id.cb_item_shopcar_child));
        tap(cart.findViewById(R.id.tv_shopcar_totalcount));
        follow(main, GoodsOrderConfigActivity.class);

        // Going back to the mine tab loads the order counts again.
        mine(main);
        settle(() -> orders.getChildAt(0).findViewById(R.id.corner_mark_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) orders.getChildAt(0).findViewById(R.id.corner_mark_tv)).getText().toString());
        // The checkout adds to the first tile's badge and leaves the second one at 1.
        assertEquals("1", ((TextView) orders.getChildAt(1).findViewById(R.id.corner_mark_tv)).getText().toString());
    }

    @Test
    public void theShippingBannerShowsOnceAnOrderIsSent() throws Exception {
        MainActivity main = logIn("13800000002", PASSWORD);
        View mine = mine(main);
        // Replies are let in before the check, so a late reply cannot show the banner after it has
        // been checked as hidden.
        settleReplies();
        assertEquals(View.GONE, mine.findViewById(R.id.order_banner_card).getVisibility());

        // The store sends 李四's paid order; back on the mine tab its banner shows.
        JSONObject order = server.data().find("orders", "id", 2);
        order.put("shippingNo", "SF1000000002");
        // The server row is changed directly, and nothing in the app is told of it.
        OrderApi.setStatus(order, 4);
        // Leaving for the cart tab and coming back makes the mine tab ask the server again.
        tap(main.findViewById(R.id.ll_shopping_cart));
        mine(main);
        settle(() -> shown(main).contains("不锈钢保温杯 500ml 已发货，运单号 SF1000000002"));
        assertTrue(shown(main).toString(), shown(main).contains("不锈钢保温杯 500ml 已发货，运单号 SF1000000002"));
    }

    @Test
    public void changeTheAvatarFromTheGallery() throws Exception {
        MyInfoActivity info = myInfo(logIn(PHONE, PASSWORD));
        // Storage permissions are granted up front so that picking from the gallery is not held up
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        tap(info.findViewById(R.id.tv_myinf_headimg));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The second chooser item is the gallery, as the ACTION_PICK check below shows.
        shadowOf(chooser).clickOnItem(1);
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(info.getCacheDir(), "picked.png");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4, 5};
        Files.write(picked.toPath(), picture);
        // The picked file's uri comes back as the gallery result.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        // As the crop app: the picture goes to the file behind the output uri (photo/ in the cache).
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The external cache is used when there is one, otherwise the internal cache.
        File cache = info.getExternalCacheDir() != null ? info.getExternalCacheDir() : info.getCacheDir();
        Files.write(new File(new File(cache, "photo"), cropped.getLastPathSegment()).toPath(), picture);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());

        assertEquals("头像上传成功！", toastSaying("头像上传成功！"));
        JSONObject user = server.data().find("users", "id", 1);
        // The test waits until the avatar stored for the user matches the server's user row.
        settle(() -> user.getString("avatar").equals(MyInfoUtils.getUserInfo(info).getAvatar()));
        String avatar = MyInfoUtils.getUserInfo(info).getAvatar();
        assertTrue(avatar, avatar.startsWith(server.data().base() + "/upload/"));
        try (InputStream in = new URL(avatar).openStream()) {
            // Reading the uploaded url back gives exactly the bytes that were written, so the
            // content itself reached the server.
            assertArrayEquals(picture, readAll(in));
        }
    }

    @Test
    public void changeTheDisplayNameShownInTheMineHeader() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        View mine = mine(main);
        MyInfoActivity info = myInfo(main);
        tap(info.findViewById(R.id.tv_mainuer_name));
        // The name editor is started for a result, so the test builds it from the recorded intent.
        Intent request = shadowOf(info).getNextStartedActivity();
        assertEquals(PingLunActivity.class.getName(), request.getComponent().getClassName());
        PingLunActivity name = Robolectric.buildActivity(PingLunActivity.class, request).setup().get();
        // The text is 21 characters long, over the limit of 10, so the save is refused with a
        // toast.
        type(name, R.id.et_setting_feedback, "一二三四五六七八九十一二三四五六七八九十一");
        tap(name.findViewById(R.id.tv_toolbar_rightbutton));
        assertEquals("字数超过10！", toast());
        type(name, R.id.et_setting_feedback, "张小三");
        tap(name.findViewById(R.id.tv_toolbar_rightbutton));
        // Saving sets result code 1002, which is handed back to the profile screen along with the
        // result intent.
        assertEquals(1002, shadowOf(name).getResultCode());
        shadowOf(info).receiveResult(request, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        settle(() -> "张小三".equals(text(mine, R.id.user_name)));
        assertEquals("张小三", text(mine, R.id.user_name));
        // The new name must appear in three places: the mine header, the stored user info and the
        // server's userName column.
        assertEquals("张小三", MyInfoUtils.getUserInfo(main).getName());
        assertEquals("张小三", server.data().find("users", "id", 1).getString("userName"));
    }

    @Test
    public void theAddressListSetsDefaultAndDeletes() throws Exception {
        CommonAddressActivity list = addresses(logIn(PHONE, PASSWORD));
        // The user starts with two addresses, and the second one is not the default.
        assertEquals(Arrays.asList("张三", "张三公司"), receivers(list));
        assertEquals("设为默认", text(row(list, 1), R.id.tv_commonaddress_default));
        tap(row(list, 1).findViewById(R.id.tv_commonaddress_default));
        settle(() -> "默认地址".equals(text(row(list, 1), R.id.tv_commonaddress_default)));
        // Making row 1 the default turns row 0 back into 设为默认.
        assertEquals("设为默认", text(row(list, 0), R.id.tv_commonaddress_default));
        assertEquals("默认地址", text(row(list, 1), R.id.tv_commonaddress_default));

        tap(row(list, 0).findViewById(R.id.tv_commonaddress_delete));
        tap(dialogSaying("是否删除地址").getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative button cancels, so both addresses stay on the server.
        assertEquals(2, server.data().where("addresses", a -> a.getLongValue("userId") == 1).size());
        tap(row(list, 0).findViewById(R.id.tv_commonaddress_delete));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        settle(() -> receivers(list).size() == 1);
        assertEquals(Arrays.asList("张三公司"), receivers(list));

        // A long press on a row also asks whether to delete it.
        row(list, 0).performLongClick();
        tap(dialogSaying("是否删除地址").getButton(DialogInterface.BUTTON_POSITIVE));
        settle(() -> receivers(list).isEmpty());
        assertEquals(0, server.data().where("addresses", a -> a.getLongValue("userId") == 1).size());
    }

    @Test
    public void addAnAddressWithTheAreaPicker() throws Exception {
        CommonAddressActivity list = addresses(logIn(PHONE, PASSWORD));
        tap(list.findViewById(R.id.tv_myaddress_new));
        MyAddressDetailsActivity details = follow(list, MyAddressDetailsActivity.class);
        type(details, R.id.et_address_details_name, "王小二");
        type(details, R.id.et_address_details_phone, "123");
        assertEquals("", text(details.getWindow().getDecorView(), R.id.tv_address_details_area));
        type(details, R.id.et_address_details_address, "人民路8号");
        tap(details.findViewById(R.id.stv_address_save));
        // The area is checked before the phone, so the invalid phone "123" passes unnoticed until
        // an area is chosen.
        assertEquals("请选择位置信息", toast());

        tap(details.findViewById(R.id.tv_address_details_area));
        BridgeWebView picker = details.getSupportFragmentManager().findFragmentByTag("layoutAddressDialog")
                .getView().findViewById(R.id.address_web_view);
        ((BridgeWebView.JsInterface) shadowOf(picker).getJavascriptInterface("AndroidJsBridge"))
                .send("confirm", "{\"address\":\"浙江省 杭州市 西湖区\"}", "");
        settle(() -> text(details.getWindow().getDecorView(), R.id.tv_address_details_area).length() > 0);
        assertEquals("浙江省 杭州市 西湖区", text(details.getWindow().getDecorView(), R.id.tv_address_details_area));
        tap(details.findViewById(R.id.stv_address_save));
        assertEquals("请填写正确的手机号！", toast());

        type(details, R.id.et_address_details_phone, "13700000007");
        tap(details.findViewById(R.id.stv_address_save));
        assertEquals("保存成功！！", toastSaying("保存成功！！"));
        assertTrue(details.isFinishing());
        // A new list screen, built from the same intent, loads the addresses again.
        CommonAddressActivity again = Robolectric.buildActivity(CommonAddressActivity.class, list.getIntent()).setup().get();
        settle(() -> receivers(again).size() == 3);
        assertEquals(Arrays.asList("张三", "张三公司", "王小二"), receivers(again));
        // The row shows the area, a space and the street.
        assertEquals("浙江省 杭州市 西湖区 人民路8号", text(row(again, 2), R.id.tv_commonaddress_address));
    }

    @Test
    public void editingAnAddressChangesItsRow() throws Exception {
        CommonAddressActivity list = addresses(logIn(PHONE, PASSWORD));
        // The default address, saved with its checkbox untouched, stays the default with its area as it was.
        tap(row(list, 0).findViewById(R.id.tv_commonaddress_edit));
        MyAddressDetailsActivity details = follow(list, MyAddressDetailsActivity.class);
        // Opening the edit form shows the row's saved fields.
        assertEquals("张三", text(details.getWindow().getDecorView(), R.id.et_address_details_name));
        type(details, R.id.et_address_details_name, "张三家");
        tap(details.findViewById(R.id.stv_address_save));
        assertEquals("保存成功！！", toastSaying("保存成功！！"));

        CommonAddressActivity again = Robolectric.buildActivity(CommonAddressActivity.class, list.getIntent()).setup().get();
        settle(() -> receivers(again).contains("张三家"));
        assertEquals(Arrays.asList("张三家", "张三公司"), receivers(again));
        assertEquals("默认地址", text(row(again, 0), R.id.tv_commonaddress_default));
        // Only the name changed; the saved area and street are unchanged.
        assertEquals("北京市 朝阳区 建国路1号", text(row(again, 0), R.id.tv_commonaddress_address));
    }

    private PWSLoginActivity loginScreen() throws InterruptedException {
        MainActivity main = start();
        // Tapping the mine tab while logged out opens the login screen.
        tap(main.findViewById(R.id.ll_mine));
        return follow(main, PWSLoginActivity.class);
    }

    private static MainActivity logInOn(PWSLoginActivity login, String phone, String password) throws InterruptedException {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        tap(login.findViewById(R.id.btn_login));
        return follow(login, MainActivity.class);
    }

    /** The mine tab, once it shows the user's points. */
    private static View mine(MainActivity main) throws InterruptedException {
        tap(main.findViewById(R.id.ll_mine));
        View mine = null;
        // Any MainUserFragment among the manager's fragments gives the view; if there are several,
        // the last one wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainUserFragment) {
                mine = fragment.getView();
            }
        }
        // mine is assigned in the loop, so the lambda needs this final copy.
        View view = mine;
        // Waits until both the points and the favorite count have been filled by replies.
        settle(() -> text(view, R.id.integral_tv).startsWith("个人积分") && text(view, R.id.collect_tv).length() > 0);
        return mine;
    }

    private static MyInfoActivity myInfo(MainActivity main) throws InterruptedException {
        View mine = mine(main);
        tap(mine.findViewById(R.id.user_head_image));
        return follow(main, MyInfoActivity.class);
    }

    private static CommonAddressActivity addresses(MainActivity main) throws InterruptedException {
        View mine = mine(main);
        tap(((ViewGroup) mine.findViewById(R.id.tools_flowLayout)).getChildAt(1));
        CommonAddressActivity list = follow(main, CommonAddressActivity.class);
        // Waits until at least one address row is shown.
        settle(() -> receivers(list).size() > 0);
        return list;
    }

    /** Follows the screen that a tap on the view of the activity's mine tab opens. */
    private static <T extends Activity> T follow(MainActivity main, Class<T> screen, int id) throws InterruptedException {
        // Goes through mine(), so the tab is shown and loaded before the tap.
        tap(mine(main).findViewById(id));
        return follow(main, screen);
    }

    private static View serviceTile(View mine, int position) {
        RecyclerView services = mine.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition only finds rows that are laid out, and gives null
        // otherwise.
        return services.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(CommonAddressActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recylv_myaddress_content);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> receivers(CommonAddressActivity list) {
        RecyclerView rows = list.findViewById(R.id.recylv_myaddress_content);
        List<String> receivers = new java.util.ArrayList<>();
        // Reads one row for each adapter item, so every row must be laid out.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            receivers.add(text(row(list, i), R.id.tv_commonaddress_receiver));
        }
        return receivers;
    }

    /** The alert dialog showing the message, once the replies have brought it. */
    private static AlertDialog dialogSaying(String message) throws InterruptedException {
        // Only the latest dialog is checked; earlier dialogs with the same text are not searched.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && says(ShadowAlertDialog.getLatestAlertDialog()).contains(message));
        assertTrue(says(ShadowAlertDialog.getLatestAlertDialog()), says(ShadowAlertDialog.getLatestAlertDialog()).contains(message));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The title and message of the dialog. */
    private static String says(AlertDialog dialog) {
        // String joining turns a missing title or message into "null".
        return shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
    }

    /**
     * Searches depth first, the view itself first, and returns null when nothing has the id.
     */
    private static View firstWithId(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets replies arrive until the latest toast says the text; returns the latest toast. */
    private static String toastSaying(String text) throws InterruptedException {
        // Only the latest toast counts; an earlier toast with the same text does not end the wait.
        settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4096-byte chunks until read reports the end with -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
