/*
 * Checks the H5 pages the app opens and the JS bridge those pages call. One group of checks covers
 * which URL a native screen loads into CustomWebView or the center tab's web view, and whether the
 * backend answers that URL with the expected page title. Another group covers how the host screen
 * reacts when page script calls a bridge handler. pageTitle fetches a URL over HTTP and cuts out
 * its title, and nextPage asserts that the next started screen is a CustomWebView and returns its
 * url extra. callFromPage invokes the bridge's registered JavaScript interface directly and
 * returns the script the web view last evaluated. Album is a content provider registered under the
 * media store's authority, so saving a picture has somewhere to land.
 */
package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.goods.MyShopActivity;
import io.dcloud.H5B3E0512.index.CategoriesActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.StoreCategoriesActivity;
import io.dcloud.H5B3E0512.order.AddNewBankCarActivity;
import io.dcloud.H5B3E0512.other.DianPuJoinActivity;
import io.dcloud.H5B3E0512.pay.PayResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 pages in their hosts and the JS bridge. */
public class WebJobsTest extends JobTest {

    /** The title of the page the stand-in answers at the url. */
    private static String pageTitle(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test, with the URL as the message.
        assertEquals(url, 200, connection.getResponseCode());
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            String html = in.useDelimiter("\\A").next();
            // The +7 skips the length of "<title>". Both tags must be present, or indexOf returns
            // -1 and substring throws.
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    private static String loadedUrl(Activity host) {
        // The host's web view must have id webView. Robolectric's shadow records the last URL
        // passed to loadUrl.
        return shadowOf((WebView) host.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The url of the CustomWebView the activity opens next, after checking its class. */
    private static String nextPage(Activity activity) throws InterruptedException {
        Intent next = nextScreen(activity);
        // getComponent is non-null only for an explicit intent. A different target fails with both
        // class names shown.
        assertEquals(CustomWebView.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /** Calls the bridge handler as a page's script does; returns the script the answer runs. */
    private static String callFromPage(Activity host, String handler, String data) {
        BridgeWebView webView = host.findViewById(R.id.webView);
        // The bridge registers an object named "AndroidJsBridge". Calling send on it plays what
        // page script does, with "js_cb_" plus the handler name as the callback id.
        BridgeWebView.JsInterface page = (BridgeWebView.JsInterface) shadowOf(webView).getJavascriptInterface("AndroidJsBridge");
        page.send(handler, data, "js_cb_" + handler);
        // Answers go back to the page by evaluating script, so the last evaluated JavaScript is
        // the reply.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The phone's photo album, which Robolectric does not have: numbers the pictures put in it. */
    public static class Album extends ContentProvider {
        /**
         * Ids start at 1 and count up per insert. The share test registers its capture stream for
         * id 1.
         */
        int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert gets the next number appended to the given URI, as the media store's row
            // ids are.
            return ContentUris.withAppendedId(uri, ++count);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The provider has no query support and returns a null cursor.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    private static CustomWebView activityCenterFromHome(MainActivity main) throws InterruptedException {
        // The home notice opens the activity center in a CustomWebView. Several tests use that
        // host as the page that calls the bridge.
        tap(main.findViewById(R.id.tong_zhi));
        return follow(main, CustomWebView.class);
    }

    @Test
    public void activityCenterOpensInTheCenterTabAndFromTheHomeNotice() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        String page = server.data().url("/web/activityCenter.html?userId=1");
        tap(main.findViewById(R.id.ll_center));
        // The center tab loads the page into its own web view, not into a new screen.
        assertEquals(page, shadowOf((WebView) main.findViewById(R.id.activityWebView)).getLastLoadedUrl());

        CustomWebView host = activityCenterFromHome(main);
        // The notice must open the very same URL as the center tab.
        assertEquals(page, loadedUrl(host));
        assertEquals("活动中心", pageTitle(page));
    }

    @Test
    public void customerServiceOpensWithThisUserAndTheMallStore() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        ViewGroup tools = main.findViewById(R.id.tools_flowLayout);
        // The third tool opens customer service, with the mall store's id 1 in the URL.
        tap(tools.getChildAt(2));
        String url = nextPage(main);
        assertEquals(server.data().url("/web/kefu.html?userId=1&storeId=1"), url);
        assertEquals("客服", pageTitle(url));
    }

    @Test
    public void mineTilesOpenTheUsersPages() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        int[] tiles = {R.id.mall_partner_layout, R.id.integral_tv, R.id.everyday_sign_layout, R.id.examine_layout,
                R.id.discount_coupon_layout};
        // tiles and pages are parallel arrays: the tile at index i must open the page named at
        // index i.
        String[] pages = {"partner", "userPointsRecords", "sign", "pointsGoodsList", "myCoupon"};
        for (int i = 0; i < tiles.length; i++) {
            tap(main.findViewById(tiles[i]));
            String url = nextPage(main);
            assertEquals(server.data().url("/web/" + pages[i] + ".html?userId=1"), url);
            // Called only to require a 200 answer; the title goes unchecked.
            pageTitle(url);
        }
        android.support.v7.widget.RecyclerView services = main.findViewById(R.id.recyclerView);
        String[] servicePages = {"commissionRanking", "withdrawalRanking", "pointsRanking"};
        for (int i = 0; i < servicePages.length; i++) {
            // Services positions 0 to 2 open the ranking pages. findViewHolderForAdapterPosition
            // returns null for a position that is not laid out, and that would throw here.
            tap(services.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(server.data().url("/web/" + servicePages[i] + ".html?userId=1"), nextPage(main));
        }
        tap(services.findViewHolderForAdapterPosition(8).itemView);
        String redEnvelopes = nextPage(main);
        assertEquals(server.data().url("/web/myRedEnvelope.html?userId=1"), redEnvelopes);
        assertEquals("我的红包", pageTitle(redEnvelopes));
    }

    @Test
    public void aMenuEntryWithCommonIdZeroOpensItsPageForThisUser() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        settle(() -> withText(main.getWindow().getDecorView(), "活动专区") != null);
        View entry = withText(main.getWindow().getDecorView(), "活动专区");
        // The loop walks up from the label to the first ancestor with a click listener, which is
        // the view a user's tap reaches.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        tap(entry);
        String url = nextPage(main);
        // The entry's link already carries a query, so the user id is appended with "&" and comes
        // last.
        assertTrue(url, url.endsWith("&userId=1"));
        // The host is built straight from the intent CustomWebView.structure makes, to check that
        // a URL passed in this way is the one it loads.
        CustomWebView host = Robolectric.buildActivity(CustomWebView.class, CustomWebView.structure(main, url)).setup().get();
        assertEquals(url, loadedUrl(host));
        assertEquals("活动专区", pageTitle(url));
    }

    @Test
    public void pageCallsOpenTheScreensTheyName() throws Exception {
        CustomWebView host = activityCenterFromHome(logIn(PHONE, PASSWORD));
        String answer = callFromPage(host, "goGoodsDetails", "3");
        // The reply must carry the handler's callback id and the "submitFromWeb exe" text.
        assertTrue(answer, answer.contains("js_cb_goGoodsDetails") && answer.contains("submitFromWeb exe"));
        Intent goods = nextScreen(host);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("id"));

        // The webView handler opens the given URL in a new CustomWebView host.
        callFromPage(host, "webView", server.data().url("/web/shop.html?userId=1&storeId=2"));
        assertEquals(server.data().url("/web/shop.html?userId=1&storeId=2"), nextPage(host));

        // Each row holds a handler name, the data the page sends and the screen expected next.
        // skipMyShopActivity takes JSON, and addNewBankCard takes empty data.
        Object[][] opens = {{"skipGoodsClassify", "1", StoreCategoriesActivity.class},
                {"categoriesActivity", "2", CategoriesActivity.class}, {"skipStore", "2", StoreActivity.class},
                {"skipMyShopActivity", "{\"userId\":\"1\",\"storeId\":\"2\"}", MyShopActivity.class},
                {"reapplyStore", "2", DianPuJoinActivity.class}, {"addNewBankCard", "", AddNewBankCarActivity.class}};
        for (Object[] open : opens) {
            callFromPage(host, (String) open[0], (String) open[1]);
            assertEquals((String) open[0], ((Class<?>) open[2]).getName(), nextScreen(host).getComponent().getClassName());
        }

        callFromPage(host, "callPhone", "4001234567");
        Intent dial = nextScreen(host);
        // ACTION_DIAL opens the dialer with the number filled in without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        callFromPage(host, "finish", "");
        assertTrue(host.isFinishing());
    }

    @Test
    public void aPaidPageShowsThePayResult() throws Exception {
        CustomWebView host = activityCenterFromHome(logIn(PHONE, PASSWORD));
        // "success" from the page triggers the paid path: a toast, the result screen and the host
        // finishing.
        callFromPage(host, "WXPay", "success");
        assertEquals("支付成功", toast());
        Intent result = nextScreen(host);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(0, result.getIntExtra("paytype", -1));
        assertTrue(host.isFinishing());
    }

    @Test
    public void anAlipayOrderWithNoAlipayAppFails() throws Exception {
        CustomWebView host = activityCenterFromHome(logIn(PHONE, PASSWORD));
        // The order string is well formed, but no payment app is installed under Robolectric, so
        // the result is a failure toast.
        callFromPage(host, "ZFBPay", "app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%221%22%7D&method=alipay.trade.app.pay&sign=x");
        assertEquals("支付失败", toast());
    }

    @Test
    public void theSharePopupSavesThePagesPictureToTheAlbum() throws Exception {
        // Registering Album under MediaStore.AUTHORITY routes the app's media store inserts to it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // The stream for id 1, the first id Album hands out, captures the bytes the app writes for
        // the picture.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        CustomWebView host = activityCenterFromHome(logIn(PHONE, PASSWORD));
        // The JSON is built by concatenation so server.data().url can fill in the backend's
        // address for both the page and the picture.
        callFromPage(host, "sharePopupWindow", "{\"url\":\"" + server.data().url("/web/invite.html?userId=1")
                + "\",\"pic\":\"" + server.data().url("/img/invite.png") + "\",\"title\":\"邀请好友\",\"description\":\"一起逛\"}");
        // The popup is found through the application's shadow, which records the latest popup
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.share_wechat_friend));
        assertEquals("图片已保存到相册", toast());
        // A non-empty stream proves the picture's bytes were written, and the popup must close
        // after saving.
        assertTrue(picture.size() > 0);
        assertTrue(!popup.isShowing());
    }
}
