package io.dcloud.H5B3E0512;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import io.dcloud.H5B3E0512.common.CustomWebViewFragment;
import io.dcloud.H5B3E0512.goods.MyShopActivity;
import io.dcloud.H5B3E0512.index.AuditFragment;
import io.dcloud.H5B3E0512.index.DianPuJoinFragment;
import io.dcloud.H5B3E0512.index.LoadFragment;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.fragment.MainUserFragment;
import io.dcloud.H5B3E0512.my.MerchantSettledActivity;
import io.dcloud.H5B3E0512.other.DianPuJoinActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller side (#23): settle-in, my shop, publishing goods. */
public class SellerJobsTest extends JobTest {

    /** SELLER-1: each application status reaches its page. */
    @Test
    public void settleInOpensThePageOfTheApplicationStatus() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        assertTrue(settleInPage(openSettleIn(main)) instanceof CustomWebViewFragment);
        JSONObject application = server.data().find("storeApplications", "userId", 1);
        application.put("status", 0);
        assertTrue(settleInPage(openSettleIn(main)) instanceof AuditFragment);
        server.data().table("storeApplications").remove(application);
        assertTrue(settleInPage(openSettleIn(main)) instanceof DianPuJoinFragment);
    }

    /**
     * SELLER-2: a user who never applied fills the form, picks the cover and certificates from the
     * gallery (one removed again), and applies paying by WeChat: the stand-in holds the application
     * under review with the fee unpaid, as no WeChat app takes the payment.
     */
    @Test
    public void applyToOpenAStoreRecordsTheApplicationWithTheFeeUnpaid() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn("13800000003", PASSWORD));
        DianPuJoinFragment form = (DianPuJoinFragment) settleInPage(settleIn);
        tap(settleIn.findViewById(R.id.tv_dianujoin_postdata));
        assertEquals("店铺名称不能为空！", toast());

        type(settleIn, R.id.et_dianujoin_name, "王五家居馆");
        type(settleIn, R.id.et_dianujoin_phone, "13800000003");
        type(settleIn, R.id.et_dianujoin_address, "南京市鼓楼区中山路1号");
        type(settleIn, R.id.et_dianujoin_jianjie, "家居好物");
        type(settleIn, R.id.et_dianujoin_cardname, "王五");
        type(settleIn, R.id.et_dianujoin_cardcode, "6227000000000003");
        choose(settleIn.findViewById(R.id.tv_dianujoin_renzhengtype), 0);
        choose(settleIn.findViewById(R.id.tv_dianujoin_yingyetype), 1);
        choose(settleIn.findViewById(R.id.tv_dianujoin_zujintype), 0);
        View bank = settleIn.findViewById(R.id.tv_dianujoin_selectbank);
        settle(() -> {
            try {
                tap(bank);
                return true;
            } catch (NullPointerException banksNotYetIn) {
                return false;
            }
        });
        pickOption(2);
        assertEquals("中国建设银行", ((TextView) bank).getText().toString());

        tap(settleIn.findViewById(R.id.iv_dianujoin_addfengmian));
        fromGallery(settleIn, "cover.png");
        settleShows(settleIn, "1/1");
        GridView certificates = settleIn.findViewById(R.id.sgv_dianujoin_addzhengjian);
        for (String picture : new String[]{"id-front.png", "id-back.png"}) {
            certificates.performItemClick(null, 0, 0);
            fromGallery(settleIn, picture);
        }
        TextView count = settleIn.findViewById(R.id.id_card_tv);
        settle(() -> count.getText().toString().equals("2/5"));
        settle(() -> certificates.getChildCount() == 3);
        tap(certificates.getChildAt(2).findViewById(R.id.id_del));
        assertEquals("1/5", count.getText().toString());
        settle(() -> server.data().table("uploads").size() == 2);

        tap(settleIn.findViewById(R.id.tv_dianujoin_postdata));
        Dialog pay = ((DialogFragment) form.getChildFragmentManager().findFragmentByTag("mPayTypeDialogFragment")).getDialog();
        tap(pay.findViewById(R.id.stv_dialog_wxpay));
        tap(pay.findViewById(R.id.tv_dialog_pay));
        settle(settleIn::isFinishing);

        assertTrue(settleIn.isFinishing());
        JSONObject application = server.data().find("storeApplications", "userId", 3);
        assertEquals(0, application.getIntValue("status"));
        assertEquals(0, application.getIntValue("paid"));
        assertEquals("WechatAppPay", application.getString("payType"));
        JSONObject store = server.data().find("stores", "id", application.get("storeId"));
        assertEquals("王五家居馆", store.getString("name"));
        assertEquals("105", store.getString("bankCode"));
        assertEquals(2L, store.getLongValue("businessScopeId"));
        // The cover and the certificate left are the two pictures the stand-in still keeps.
        assertEquals(server.data().table("uploads").getJSONObject(0).getString("url"), store.getString("picture"));
        assertEquals(server.data().table("uploads").getJSONObject(1).getString("url"), store.getString("certImages"));
    }

    /**
     * SELLER-3: a user whose application came back (-1) re-applies from the audit page: the form
     * loads the application first, the changed name goes back under review for the same store.
     */
    @Test
    public void reapplyFromTheAuditPageLoadsTheApplicationIntoTheForm() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn("13800000002", PASSWORD));
        assertTrue(settleInPage(settleIn) instanceof CustomWebViewFragment);
        fromWebPage(settleIn, "reapplyStore", "2");
        DianPuJoinActivity form = follow(settleIn, DianPuJoinActivity.class);
        List<String> shown = settleShows(form, "中国建设银行");
        assertTrue(shown.containsAll(Arrays.asList("李四生鲜小铺", "身份证", "食品生鲜", "江西省赣州市章贡区红旗大道9号", "1/5", "1/1")));

        type(form, R.id.et_dianujoin_phone, "");
        tap(form.findViewById(R.id.tv_dianujoin_postdata));
        assertEquals("店铺电话号码不能为空！", toast());
        type(form, R.id.et_dianujoin_phone, "13900000002");
        type(form, R.id.et_dianujoin_name, "李四果园");
        type(form, R.id.et_dianujoin_jianjie, "赣南脐橙产地直发");
        choose(form.findViewById(R.id.tv_dianujoin_zujintype), 1);
        tap(form.findViewById(R.id.tv_dianujoin_postdata));
        Dialog pay = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("mPayTypeDialogFragment")).getDialog();
        tap(pay.findViewById(R.id.stv_dialog_wxpay));
        tap(pay.findViewById(R.id.tv_dialog_pay));
        settle(form::isFinishing);

        JSONObject store = server.data().find("stores", "id", 2);
        assertEquals("李四果园", store.getString("name"));
        assertEquals("13900000002", store.getString("customerServicePhone"));
        assertEquals(3, server.data().table("stores").size());
        assertEquals(0, server.data().find("storeApplications", "userId", 2).getIntValue("status"));
    }

    /**
     * SELLER-4 and SELLER-11: the audit page of an open store opens my shop with its sales and
     * its goods on and off sale; taking one off sale moves it to the other tab.
     */
    @Test
    public void myShopShowsSalesAndGoodsAndTakesOneOffSale() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn(PHONE, PASSWORD));
        settleInPage(settleIn);
        MyShopActivity shop = openMyShop(settleIn);
        List<String> shown = settleShows(shop, "4800.0");
        assertTrue(shown.containsAll(Arrays.asList("购乐美官方旗舰店", "经营类型：食品生鲜", "12800.0", "8000.0", "上架", "下架")));
        RecyclerView onSale = goodsList(shop, 0);
        RecyclerView offSale = goodsList(shop, 1);
        settle(() -> onSale.getAdapter().getItemCount() == 8 && offSale.getAdapter().getItemCount() == 1);
        assertEquals(8, onSale.getAdapter().getItemCount());
        assertEquals(1, offSale.getAdapter().getItemCount());
        assertTrue(shown(shop).containsAll(Arrays.asList("东北五常大米 5kg", "米面粮油", "销量：1520")));

        settle(() -> onSale.findViewHolderForAdapterPosition(0) != null);
        tap(onSale.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.putaway_tv));
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("是否下架该商品"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.succeed_tv));
        settle(() -> onSale.getAdapter().getItemCount() == 7);
        assertEquals(7, onSale.getAdapter().getItemCount());
        assertEquals(0, server.data().find("goods", "id", 1).getIntValue("isSale"));

        RecyclerView offSaleNow = goodsList(openMyShop(settleIn), 1);
        settle(() -> offSaleNow.getAdapter().getItemCount() == 2);
        assertEquals(2, offSaleNow.getAdapter().getItemCount());
    }

    /** The audit page's skipMyShopActivity, as the page calls it for the signed-in seller. */
    private static MyShopActivity openMyShop(MerchantSettledActivity settleIn) throws InterruptedException {
        fromWebPage(settleIn, "skipMyShopActivity", "{\"userId\":\"1\",\"storeId\":\"1\"}");
        return follow(settleIn, MyShopActivity.class);
    }

    /** The goods list of my shop's tab (0 on sale, 1 off sale). */
    private static RecyclerView goodsList(MyShopActivity shop, int tab) throws InterruptedException {
        settle(() -> shop.getSupportFragmentManager().getFragments().size() == 2);
        Fragment page = shop.getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.goods_recycler_view);
    }

    /** The web page of the activity's web view calls the bridge handler with the data. */
    private static void fromWebPage(Activity activity, String handler, String data) {
        BridgeWebView web = activity.findViewById(R.id.webView);
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface("AndroidJsBridge")).send(handler, data, "");
    }

    /** The visible texts of a dialog. */
    private static List<String> shown(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    /** Taps the field, and the item of the list dialog it opens once the list is in. */
    private static void choose(View field, int item) throws InterruptedException {
        settle(() -> {
            tap(field);
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            if (list.getListView().getAdapter().getCount() > item) {
                return true;
            }
            list.dismiss();
            return false;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Turns the open option picker's wheel to the option and confirms. */
    private static void pickOption(int option) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(picker, views);
        for (View view : views) {
            if (view instanceof NumberPicker) {
                ((NumberPicker) view).setValue(option);
            }
        }
        for (View view : views) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                tap(view);
            }
        }
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * In the 拍照/相册 dialog the user takes 相册 and the gallery hands back a picture (a small PNG
     * file here) to the activity that asked for it.
     */
    private static void fromGallery(Activity activity, String name) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File picture = new File(activity.getCacheDir(), name);
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", picture);
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(picture);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mine tab's services grid's 商家入驻 (logged in). */
    private static MerchantSettledActivity openSettleIn(MainActivity main) throws InterruptedException {
        tap(main.findViewById(R.id.ll_mine));
        View mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainUserFragment) {
                mine = fragment.getView();
            }
        }
        // The services are at the bottom of the page: scroll down to them.
        ((NestedScrollView) mine.findViewById(R.id.nestedScrollView)).fullScroll(View.FOCUS_DOWN);
        RecyclerView grid = mine.findViewById(R.id.recyclerView);
        settle(() -> grid.findViewHolderForAdapterPosition(4) != null);
        tap(grid.findViewHolderForAdapterPosition(4).itemView);
        return follow(main, MerchantSettledActivity.class);
    }

    /** The page LoadFragment shows once the application status is in. */
    private static Fragment settleInPage(MerchantSettledActivity settleIn) throws InterruptedException {
        LoadFragment load = (LoadFragment) settleIn.getSupportFragmentManager().getFragments().get(0);
        settle(() -> !load.getChildFragmentManager().getFragments().isEmpty());
        assertEquals(1, load.getChildFragmentManager().getFragments().size());
        return load.getChildFragmentManager().getFragments().get(0);
    }
}
