package io.dcloud.H5B3E0512;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.CTHYImagerAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import backend.Reply;

import io.dcloud.H5B3E0512.common.CustomWebViewFragment;
import io.dcloud.H5B3E0512.goods.AccountApplyActivity;
import io.dcloud.H5B3E0512.goods.AddGoodsActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.goods.GoodsClassifyActivity;
import io.dcloud.H5B3E0512.goods.GoodsGroupActivity;
import io.dcloud.H5B3E0512.goods.GoodsPublishActivity;
import io.dcloud.H5B3E0512.goods.GoodsSkuSettings;
import io.dcloud.H5B3E0512.goods.MyShopActivity;
import io.dcloud.H5B3E0512.goods.StoreInfosActivity;
import io.dcloud.H5B3E0512.index.AuditActivity;
import io.dcloud.H5B3E0512.index.AuditFragment;
import io.dcloud.H5B3E0512.index.DianPuJoinFragment;
import io.dcloud.H5B3E0512.index.LoadFragment;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.fragment.MainUserFragment;
import io.dcloud.H5B3E0512.my.MerchantSettledActivity;
import io.dcloud.H5B3E0512.other.DianPuJoinActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller side: settle-in, my shop, publishing goods. */
public class SellerJobsTest extends JobTest {

    /** Each application status reaches its page. */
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
     * Turned while the gallery is open, the screen keeps one join form, which uploads the picture;
     * a status reply that comes after the screen was put away or closed is dropped.
     */
    @Test
    public void theJoinFormOutlivesARotationAndALateStatusReply() throws Exception {
        MainActivity main = logIn("13800000003", PASSWORD);
        MerchantSettledActivity settleIn = openSettleIn(main);
        ActivityController<? extends Activity> screen = followed;
        settleInPage(settleIn);
        ((GridView) settleIn.findViewById(R.id.sgv_dianujoin_addzhengjian)).performItemClick(null, 0, 0);
        fromGallery(settleIn, "id-front.png", () -> screen.recreate().get());
        settle(() -> server.data().table("uploads").size() == 1);
        assertEquals(1, server.data().table("uploads").size());
        assertTrue(settleInPage((MerchantSettledActivity) screen.get()) instanceof DianPuJoinFragment);

        CountDownLatch late = new CountDownLatch(1);
        server.on("checkApply", (request, data) -> {
            late.await();
            return Reply.ok(new JSONObject().fluentPut("status", -2));
        });
        openSettleIn(main);
        ActivityController<? extends Activity> away = followed.pause().saveInstanceState(new Bundle()).stop();
        openSettleIn(main);
        followed.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        late.countDown();
        settleReplies();
        Thread.currentThread().setUncaughtExceptionHandler(before);
        assertEquals(new ArrayList<>(), crashes);
        assertTrue(settleInPage((MerchantSettledActivity) away.restart().resume().get()) instanceof DianPuJoinFragment);
    }

    /**
     * A user who never applied fills the form, picks certificates from the gallery (one
     * removed again) and, refused without it, the cover, and applies paying by WeChat: the stand-in
     * holds the application under review with the fee unpaid, as no WeChat app takes the payment.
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
            tap(bank);
            return shown(ShadowDialog.getLatestDialog()).contains("银行选择");
        });
        pickOption(2);
        assertEquals("中国建设银行", ((TextView) bank).getText().toString());

        GridView certificates = settleIn.findViewById(R.id.sgv_dianujoin_addzhengjian);
        TextView count = settleIn.findViewById(R.id.id_card_tv);
        String[] pictures = {"id-front.png", "id-back.png"};
        for (int i = 0; i < pictures.length; i++) {
            certificates.performItemClick(null, 0, 0);
            fromGallery(settleIn, pictures[i]);
            String shows = (i + 1) + "/5";
            settle(() -> count.getText().toString().equals(shows));
            // no cover yet: refused, and the form still takes the next certificate
            tap(settleIn.findViewById(R.id.tv_dianujoin_postdata));
            assertEquals("请上传商城封面图", toast());
        }
        tap(settleIn.findViewById(R.id.iv_dianujoin_addfengmian));
        fromGallery(settleIn, "cover.png");
        settleShows(settleIn, "1/1");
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
        assertEquals(server.data().table("uploads").getJSONObject(1).getString("url"), store.getString("picture"));
        assertEquals(server.data().table("uploads").getJSONObject(0).getString("url"), store.getString("certImages"));
    }

    /**
     * A user whose application came back (-1) re-applies from the audit page: the form
     * loads the application first, the changed name and a cover for the one it lacked go back under
     * review for the same store; the fee, paid by Alipay with no Alipay app here, stays unpaid.
     */
    @Test
    public void reapplyFromTheAuditPageLoadsTheApplicationIntoTheForm() throws Exception {
        server.data().find("stores", "id", 2).put("picture", "");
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
        assertEquals("请上传商城封面图", toast());
        tap(form.findViewById(R.id.iv_dianujoin_addfengmian));
        fromGallery(form, "cover.png");
        uploaded(1);
        tap(form.findViewById(R.id.tv_dianujoin_postdata));
        Dialog pay = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("mPayTypeDialogFragment")).getDialog();
        tap(pay.findViewById(R.id.stv_dialog_zfb));
        ShadowToast.reset();
        tap(pay.findViewById(R.id.tv_dialog_pay));
        assertEquals("支付失败", toast());

        JSONObject store = server.data().find("stores", "id", 2);
        assertEquals("李四果园", store.getString("name"));
        assertEquals("13900000002", store.getString("customerServicePhone"));
        assertEquals(server.data().table("uploads").getJSONObject(0).getString("url"), store.getString("picture"));
        assertEquals(3, server.data().table("stores").size());
        JSONObject application = server.data().find("storeApplications", "userId", 2);
        assertEquals(Arrays.asList(0, 0, "AliPay"), Arrays.asList(application.getIntValue("status"),
                application.getIntValue("paid"), application.getString("payType")));
    }

    /**
     * The audit page of an open store opens my shop with its sales and
     * its goods on and off sale; taking one off sale moves it to the other tab.
     */
    @Test
    public void myShopShowsSalesAndGoodsAndTakesOneOffSale() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn(PHONE, PASSWORD));
        settleInPage(settleIn);
        MyShopActivity shop = openMyShop(settleIn);
        List<String> shown = settleShows(shop, "4800.0");
        assertTrue(shown.containsAll(Arrays.asList("购乐美官方旗舰店", "经营类型：食品生鲜", "12800.0", "8000.0", "上架", "下架")));
        int forSale = server.data().where("goods", g -> g.getLongValue("storeId") == 1 && g.getIntValue("isSale") == 1).size();
        RecyclerView onSale = goodsList(shop, 0);
        RecyclerView offSale = goodsList(shop, 1);
        settle(() -> onSale.getAdapter().getItemCount() == forSale && offSale.getAdapter().getItemCount() == 1);
        assertTrue(forSale > 2);
        assertEquals(forSale, onSale.getAdapter().getItemCount());
        assertEquals(1, offSale.getAdapter().getItemCount());
        assertTrue(shown(shop).containsAll(Arrays.asList("东北五常大米 5kg", "大米杂粮", "销量：1520")));

        settle(() -> onSale.findViewHolderForAdapterPosition(0) != null);
        tap(onSale.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.putaway_tv));
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("是否下架该商品"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.succeed_tv));
        settle(() -> onSale.getAdapter().getItemCount() == forSale - 1);
        assertEquals(forSale - 1, onSale.getAdapter().getItemCount());
        assertEquals(0, server.data().find("goods", "id", 1).getIntValue("isSale"));

        RecyclerView offSaleNow = goodsList(openMyShop(settleIn), 1);
        settle(() -> offSaleNow.getAdapter().getItemCount() == 2);
        assertEquals(2, offSaleNow.getAdapter().getItemCount());
    }

    /**
     * The store info screen of my shop switches to editing; a new picture, bank and
     * phone are sent, a cleared description keeps the stored one, and my shop reloads with them.
     */
    @Test
    public void editStoreInfoChangesWhatMyShopThenShows() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn(PHONE, PASSWORD));
        settleInPage(settleIn);
        MyShopActivity shop = openMyShop(settleIn);
        settleShows(shop, "购乐美官方旗舰店");
        tap(shop.findViewById(R.id.store_infos_layout));
        StoreInfosActivity infos = follow(shop, StoreInfosActivity.class);
        assertTrue(settleShows(infos, "中国工商银行").containsAll(Arrays.asList("店铺信息", "修改", "4008000001", "2020-09-13")));

        tap(infos.findViewById(R.id.title_cb));
        assertEquals("确定", ((TextView) infos.findViewById(R.id.title_cb)).getText().toString());
        tap(infos.findViewById(R.id.bank_name_layout));
        pickOption(2);
        type(infos, R.id.phone_et, "4008009999");
        type(infos, R.id.store_describe_et, "");
        tap(infos.findViewById(R.id.head_image_layout));
        Intent selector = nextScreen(infos);
        shadowOf(infos).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", new ArrayList<>(Arrays.asList(picture(infos, "head.png").getPath()))));
        uploaded(1);
        tap(infos.findViewById(R.id.title_cb));
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(infos).getResultCode());

        JSONObject store = server.data().find("stores", "id", 1);
        assertEquals("4008009999", store.getString("customerServicePhone"));
        assertEquals("105", store.getString("bankCode"));
        assertEquals("官方直营，正品保障", store.getString("discription"));
        assertEquals(server.data().table("uploads").getJSONObject(0).getString("url"), store.getString("picture"));
        // Back in my shop, which reloads the store; its store info shows the change.
        shadowOf(shop).receiveResult(shadowOf(shop).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        aMoment();
        tap(shop.findViewById(R.id.store_infos_layout));
        StoreInfosActivity again = follow(shop, StoreInfosActivity.class);
        assertTrue(settleShows(again, "中国建设银行").contains("4008009999"));
    }

    /** A store with no bank code, as the seed's store 66, still shows its store info. */
    @Test
    public void storeInfoOfAStoreWithNoBankCodeOpens() throws Exception {
        server.data().find("stores", "id", 1).remove("bankCode");
        MerchantSettledActivity settleIn = openSettleIn(logIn(PHONE, PASSWORD));
        settleInPage(settleIn);
        MyShopActivity shop = openMyShop(settleIn);
        settleShows(shop, "购乐美官方旗舰店");
        tap(shop.findViewById(R.id.store_infos_layout));
        StoreInfosActivity infos = follow(shop, StoreInfosActivity.class);
        assertTrue(settleShows(infos, "4008000001").containsAll(Arrays.asList("店铺信息", "修改", "2020-09-13")));
    }

    /**
     * My shop's settlement: an empty amount is refused by the screen, more than is
     * unsettled by the stand-in; an amount within it moves from unsettled to settled.
     */
    @Test
    public void settlementMovesTheAmountFromUnsettledToSettled() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn(PHONE, PASSWORD));
        settleInPage(settleIn);
        MyShopActivity shop = openMyShop(settleIn);
        settleShows(shop, "4800.0");
        tap(shop.findViewById(R.id.account_apply_tv));
        AccountApplyActivity apply = follow(shop, AccountApplyActivity.class);
        assertTrue(settleShows(apply, "收取5%的手续费").contains("结算申请"));

        tap(apply.findViewById(R.id.submit_btn));
        assertEquals("请输入结算金额", toast());
        type(apply, R.id.settlement_amount_et, "5000");
        tap(apply.findViewById(R.id.submit_btn));
        settle(() -> "结算金额不能大于未结算金额4800.00".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("结算金额不能大于未结算金额4800.00", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.settlement_amount_et, "1000");
        tap(apply.findViewById(R.id.submit_btn));
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("结算申请已提交：结算1000.00元，手续费50.00元，实际到账950.00元"));

        List<String> after = settleShows(openMyShop(settleIn), "3800.0");
        assertTrue(after.containsAll(Arrays.asList("12800.0", "9000.0")));
    }

    /**
     * From my shop a new product gets its cover, banner and detail pictures
     * (upload, uploadFiles), its category, two SKU specs and the price and
     * stock of each combination, and is published: my shop's off-sale tab then lists it
     * and the stand-in holds it with its SKUs.
     */
    @Test
    public void publishAProductWithSkusFromMyShop() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn(PHONE, PASSWORD));
        settleInPage(settleIn);
        MyShopActivity shop = openMyShop(settleIn);
        settleShows(shop, "4800.0");
        tap(shop.findViewById(R.id.add_goods_btn));
        AddGoodsActivity add = follow(shop, AddGoodsActivity.class);
        tap(add.findViewById(R.id.next_step_btn));
        assertEquals("请选择封面图", toast());
        tap(add.findViewById(R.id.surface_plot_layout));
        selectPictures(add, "cover.png");
        uploaded(1);
        type(add, R.id.title_name, "有机五常大米 10kg");
        assertTrue(shown(add).contains("11/60"));
        type(add, R.id.home_tags_et, "包邮 新米");
        type(add, R.id.details_tags_et, "产地直发");
        type(add, R.id.ship_address_et, "黑龙江五常");
        type(add, R.id.sale_count_et, "20");
        tapItem(add.findViewById(R.id.banner_recycler_view), 0);
        selectPictures(add, "banner1.png", "banner2.png");
        uploaded(3);
        tapItem(add.findViewById(R.id.details_recycler_view), 0);
        selectPictures(add, "detail1.png");
        uploaded(4);

        tap(add.findViewById(R.id.goods_category_layout));
        GoodsClassifyActivity classify = follow(add, GoodsClassifyActivity.class);
        ExpandableListView tree = classify.findViewById(R.id.classify_elv);
        tree.performItemClick(null, 1, 0); // the first sub-category of the first category
        String category = shadowOf(classify).getResultIntent().getStringExtra("classifyName");
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        assertTrue(shown(add).contains(category));
        tap(add.findViewById(R.id.next_step_btn));
        GoodsSkuSettings skus = follow(add, GoodsSkuSettings.class);

        tap(skus.findViewById(R.id.next_step_btn));
        assertEquals("请添加商品规格", toast());
        enterSku(skus.findViewById(R.id.add_sku_layout), "重量");
        RecyclerView specs = skus.findViewById(R.id.recycler_view);
        enterSku(itemView(specs, 0).findViewById(R.id.add_sub_property), "5kg");
        enterSku(itemView(specs, 0).findViewById(R.id.add_sub_property), "10kg");
        enterSku(skus.findViewById(R.id.add_sku_layout), "包装");
        tap(skus.findViewById(R.id.next_step_btn));
        assertEquals("请添加包装规格属性", toast());
        enterSku(itemView(specs, 1).findViewById(R.id.add_sub_property), "袋装");
        tap(skus.findViewById(R.id.next_step_btn));
        GoodsGroupActivity group = follow(skus, GoodsGroupActivity.class);

        RecyclerView combinations = group.findViewById(R.id.recycler_view);
        assertEquals(2, combinations.getAdapter().getItemCount());
        tap(group.findViewById(R.id.batch_settings_layout));
        tap(specDialog(group).findViewById(R.id.confirm_btn));
        assertEquals("请选择规格图片", toast());
        tap(specDialog(group).findViewById(R.id.close_btn));
        String[][] prices = {{"59.9", "55.0", "50.0", "100"}, {"109.0", "99.0", "90.0", "30"}};
        for (int row = 0; row < 2; row++) {
            tap(itemView(combinations, row));
            View dialog = specDialog(group);
            int[] fields = {R.id.price_et, R.id.vip_price_et, R.id.super_vip_price_et, R.id.stock_et};
            for (int i = 0; i < fields.length; i++) {
                ((TextView) dialog.findViewById(fields[i])).setText(prices[row][i]);
            }
            tap(dialog.findViewById(R.id.confirm_btn));
        }
        assertTrue(shown(group).containsAll(Arrays.asList("重量:10kg;包装:袋装", "零售价(元)：109.0", "库存：30")));
        tap(group.findViewById(R.id.release_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.succeed_tv));
        MyShopActivity published = follow(group, MyShopActivity.class);
        RecyclerView offSale = goodsList(published, 1);
        settle(() -> offSale.getAdapter().getItemCount() == 2);
        assertEquals(2, offSale.getAdapter().getItemCount());
        assertTrue(settleShows(published, "有机五常大米 10kg").contains(category));

        JSONObject goods = server.data().find("goods", "name", "有机五常大米 10kg");
        assertEquals(0, goods.getIntValue("isSale"));
        assertEquals(59.9, goods.getDoubleValue("price"), 0.001);
        assertEquals(2, goods.getString("pictures").split(",").length);
        List<JSONObject> rows = server.data().where("itemSpecs", spec -> spec.getLongValue("itemId") == goods.getLongValue("id"));
        assertEquals(Arrays.asList("5kg 袋装", "10kg 袋装"), Arrays.asList(rows.get(0).getString("spec"), rows.get(1).getString("spec")));
        assertEquals(30, rows.get(1).getIntValue("stock"));
        assertEquals(2, server.data().where("skuCategories", c -> c.getLongValue("itemId") == goods.getLongValue("id")).size());

        // Put on sale, others can open it as any product.
        int row = withText(itemView(offSale, 0), "有机五常大米 10kg") != null ? 0 : 1;
        tap(itemView(offSale, row).findViewById(R.id.putaway_tv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.succeed_tv));
        settle(() -> goods.getIntValue("isSale") == 1);
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("id", goods.getString("id"))).setup().get();
        assertTrue(settleShows(details, "有机五常大米 10kg").contains("有机五常大米 10kg"));
    }

    /**
     * In edit mode, a goods row's 编辑 loads the product into the form; given the detail
     * tags and shipping place it lacks and published again, it keeps its category and specs.
     */
    @Test
    public void editAProductLoadsItIntoTheForm() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn(PHONE, PASSWORD));
        settleInPage(settleIn);
        MyShopActivity shop = openMyShop(settleIn);
        RecyclerView onSale = goodsList(shop, 0);
        tap(itemView(onSale, 0).findViewById(R.id.edit_goods_tv));
        AddGoodsActivity edit = follow(shop, AddGoodsActivity.class);
        JSONObject rice = server.data().find("goods", "id", 1);
        String category = server.data().find("categories", "id", rice.containsKey("itemCategoryId")
                ? rice.get("itemCategoryId") : rice.get("categoryId")).getString("name");
        assertTrue(settleShows(edit, "东北五常大米 5kg").containsAll(Arrays.asList("包邮 新米", "300", category)));

        type(edit, R.id.details_tags_et, "产地直发");
        type(edit, R.id.ship_address_et, "黑龙江五常");
        tap(edit.findViewById(R.id.next_step_btn));
        GoodsSkuSettings skus = follow(edit, GoodsSkuSettings.class);
        tap(skus.findViewById(R.id.next_step_btn));
        GoodsGroupActivity group = follow(skus, GoodsGroupActivity.class);
        tap(group.findViewById(R.id.release_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.succeed_tv));
        follow(group, MyShopActivity.class);
        assertEquals(11, rice.getLongValue("itemCategoryId"));
        List<JSONObject> specs = server.data().where("itemSpecs", spec -> spec.getLongValue("itemId") == 1);
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(specs.get(0).getString("specNo"), specs.get(1).getString("specNo")));
    }

    /**
     * A goods row's 热卖 shows the seed's ranking places and the price of the chosen
     * days; the place and days bought by Alipay, with no Alipay app here, stay an unpaid order.
     */
    @Test
    public void hotLabelOrdersARankingPlaceLeftUnpaid() throws Exception {
        MerchantSettledActivity settleIn = openSettleIn(logIn(PHONE, PASSWORD));
        settleInPage(settleIn);
        tap(itemView(goodsList(openMyShop(settleIn), 0), 0).findViewById(R.id.hot_goods_tv));
        settle(() -> shown(ShadowDialog.getLatestDialog()).contains("热卖榜第2-5位"));
        Dialog hot = ShadowDialog.getLatestDialog();
        assertTrue(shown(hot).containsAll(Arrays.asList("热卖榜第1位", "7天", "30天", "你需要支付 70.00 元")));
        tapText(hot.getWindow().getDecorView(), "热卖榜第2-5位");
        tapText(hot.getWindow().getDecorView(), "30天");
        assertTrue(shown(hot).contains("你需要支付 120.00 元"));
        tap(hot.findViewById(R.id.alipay_rb));
        ShadowToast.reset();
        tap(hot.findViewById(R.id.confirm_btn));
        assertEquals("支付失败", toast());

        JSONObject order = server.data().find("hotGoodsOrders", "itemId", 1);
        assertEquals(Arrays.asList(2, 30, 120.0, 0), Arrays.asList(order.getIntValue("locationId"),
                order.getIntValue("days"), order.getDoubleValue("price"), order.getIntValue("paid")));
        assertFalse(hot.isShowing());
    }

    /** The audit waiting page, which only the home menu grid opens. */
    @Test
    public void auditPageOpensFromTheHomeMenu() throws Exception {
        Activity main = StoreJobsTest.openMenu(start(), "店铺审核");
        assertTrue(shown(follow(main, AuditActivity.class)).contains("店铺审核中"));
    }

    /** The goods publish options, which only the home menu grid opens, with a blank product. */
    @Test
    public void goodsPublishOptionsOpenFromTheHomeMenu() throws Exception {
        Activity main = StoreJobsTest.openMenu(start(), "商品发布");
        GoodsPublishActivity publish = follow(main, GoodsPublishActivity.class);
        assertTrue(shown(publish).contains("商品发布"));
        CheckBox hot = publish.findViewById(R.id.is_hot_cb);
        assertFalse(hot.isChecked());
        tap(hot);
        assertTrue(hot.isChecked());
    }

    /** Waits until the stand-in keeps that many pictures and its answer reached the screen. */
    private void uploaded(int pictures) throws InterruptedException {
        settle(() -> server.data().table("uploads").size() == pictures);
        aMoment();
    }

    /** Lets replies that change nothing visible arrive (about a second). */
    private static void aMoment() throws InterruptedException {
        int[] rounds = {0};
        settle(() -> ++rounds[0] > 40);
    }

    /** The multi-image selector hands back the pictures to the activity that started it. */
    private static void selectPictures(Activity activity, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(picture(activity, name).getPath());
        }
        ShadowActivity.IntentForResult selector = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Taps the button that opens the SKU input dialog, types the name and confirms. */
    private static void enterSku(View button, String name) {
        tap(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.sku_edit)).setText(name);
        tap(dialog.findViewById(R.id.treaty_btn));
    }

    /** The open price-and-stock dialog of a combination (or of all of them). */
    private static View specDialog(GoodsGroupActivity group) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) group.getSupportFragmentManager().findFragmentByTag("GoodsGroupDialogFragment")).getView();
    }

    /** The row's view of a list, scrolled to and laid out. */
    private static View itemView(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapItem(RecyclerView list, int position) throws InterruptedException {
        tap(itemView(list, position));
    }

    /** The audit page's skipMyShopActivity, as the page calls it for the signed-in seller. */
    private static MyShopActivity openMyShop(MerchantSettledActivity settleIn) throws InterruptedException {
        fromWebPage(settleIn, "skipMyShopActivity", "{\"userId\":\"1\",\"storeId\":\"1\"}");
        return follow(settleIn, MyShopActivity.class);
    }

    /** The goods list of my shop's tab (0 on sale, 1 off sale). */
    private static RecyclerView goodsList(MyShopActivity shop, int tab) throws InterruptedException {
        ViewPager pages = shop.findViewById(R.id.view_pager);
        settle(() -> ((CTHYImagerAdapter) pages.getAdapter()).getItem(tab).getView() != null);
        return ((CTHYImagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.goods_recycler_view);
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
        fromGallery(activity, name, () -> activity);
    }

    /** As above; the gallery's answer reaches the screen that stands when it comes back (e.g. after a rotation). */
    private static void fromGallery(Activity activity, String name, Supplier<Activity> back) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File picture = picture(activity, name);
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
        shadowOf(back.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PNG picture file, as the phone's gallery holds one. */
    private static File picture(Activity activity, String name) throws Exception {
        File picture = new File(activity.getCacheDir(), name);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        return picture;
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
