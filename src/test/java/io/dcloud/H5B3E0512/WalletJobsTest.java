/*
 * Drives the wallet, commission, bank card and team screens under Robolectric. The tests log in,
 * walk from the main screen's mine tab or home menu grid to a screen, wait for its data to arrive
 * and compare the shown texts with the backend's data, which a test can also read or change
 * through server.data(). The private helpers do the walking. mineTab and mineTabAgain land on the
 * mine tab, service taps a services grid entry by position, and tapMenu taps a home menu entry by
 * name. withdrawalScreen returns the withdrawal screen only after its bank card dialog field is
 * set, and bankList reads that field so a test can see when the card list is rebuilt.
 */
package io.dcloud.H5B3E0512;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.allen.library.SuperTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.fragment.MainUserFragment;
import io.dcloud.H5B3E0512.index.widget.NavigationLayout;
import io.dcloud.H5B3E0512.my.AccountBalanceActivity;
import io.dcloud.H5B3E0512.my.MyCommissionActivity;
import io.dcloud.H5B3E0512.my.MyShareActivity;
import io.dcloud.H5B3E0512.my.MyTeamActivity;
import io.dcloud.H5B3E0512.order.AddNewBankCarActivity;
import io.dcloud.H5B3E0512.order.TiXianActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, commission, bank cards and team, from the start. */
public class WalletJobsTest extends JobTest {

    /**
     * The first tab lists income rows and the second lists spending rows. The test checks both
     * directions: "-31.50" is absent before the switch, and "余额充值" is absent after it.
     */
    @Test
    public void balanceAndItsIncomeAndSpendingHistory() throws Exception {
        // Position 6 of the mine tab's services grid opens the balance screen.
        AccountBalanceActivity balance = follow(service(mineTab(), 6), AccountBalanceActivity.class);
        List<String> expected = Arrays.asList("我的京豆", "88.5", "余额充值", "+100.00", "+20.00");
        // The check is repeated as an assertion after settle, so a failure message carries the
        // texts that were shown.
        settle(() -> shown(balance).containsAll(expected));
        List<String> shown = shown(balance);
        assertTrue(shown.toString(), shown.containsAll(expected));
        assertFalse(shown.contains("-31.50"));

        ((TabLayout) balance.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // settleShows waits until "-31.50" is shown and returns the visible texts, which the next
        // checks then inspect.
        shown = settleShows(balance, "-31.50");
        assertTrue(shown.toString(), shown.contains("购物消费：东北五常大米 5kg"));
        assertFalse(shown.contains("余额充值"));
    }

    /** An order paid from the balance (the cart's wallet payment) is in the spending history. */
    @Test
    public void ordersPaidFromTheBalanceAreSpending() throws Exception {
        // This test uses a second account, whose first tab shows the empty-list text "暂无数据" while
        // its spending tab holds an order payment of 49.00.
        MainActivity main = logIn("13800000003", PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        AccountBalanceActivity balance = follow(service(main, 6), AccountBalanceActivity.class);
        settleShows(balance, "暂无数据");
        ((TabLayout) balance.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        List<String> shown = settleShows(balance, "订单支付：20231125000003");
        assertTrue(shown.toString(), shown.contains("-49.00"));
    }

    @Test
    public void commissionAndWithdrawalHistory() throws Exception {
        // The user's commission is set in the backend before the screen loads, so the header must
        // read exactly "￥36.3". The key is spelled "commision" as in the other checks.
        server.data().find("users", "id", 1).put("commision", 36.3);
        MyCommissionActivity commission = follow(service(mineTab(), 7), MyCommissionActivity.class);
        // The list mixes two commission rows with the withdrawal card, and the card number is
        // masked down to its last four digits.
        List<String> expected = Arrays.asList("￥36.3", "李四", "佣金 +12.5", "王五", "佣金 +24.0", "[ **** **** **** 1234 ]");
        settle(() -> shown(commission).containsAll(expected));
        List<String> shown = shown(commission);
        assertTrue(shown.toString(), shown.containsAll(expected));
    }

    @Test
    public void withdrawAllOpensTheWithdrawalPage() throws Exception {
        // Position 7 opens the commission screen. Its withdraw-all row opens a CustomWebView for
        // user 1 with type=commission, not the native withdrawal screen.
        MyCommissionActivity commission = follow(service(mineTab(), 7), MyCommissionActivity.class);
        tap(commission.findViewById(R.id.rl_mycommission_tixian));
        CustomWebView page = follow(commission, CustomWebView.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(server.data().url("/web/withdraw.html?userId=1&type=commission"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bindANewBankCardFromTheWithdrawalScreen() throws Exception {
        TiXianActivity tiXian = withdrawalScreen();
        // The bank row shows the card picker dialog, and the picker's add-new entry starts the
        // add-card screen.
        tap(tiXian.findViewById(R.id.stv_tixian_selectbalana));
        tap(bankDialog(tiXian).getDialog().findViewById(R.id.tv_selectmybank_addnew));
        AddNewBankCarActivity add = follow(tiXian, AddNewBankCarActivity.class);

        // Validation goes in order: name and number first, then bank. Each toast is checked before
        // the next field is filled.
        type(add, R.id.et_addnewbank_name, "张三");
        tap(add.findViewById(R.id.tv_addnewbank_ok));
        assertEquals("名字或号码不能为空！", toast());

        type(add, R.id.et_addnewbank_cardnumber, "6217000010005678");
        // Clearing the recorded toasts makes toast() report only the message from the next tap.
        ShadowToast.reset();
        tap(add.findViewById(R.id.tv_addnewbank_ok));
        assertEquals("银行不能为空！", toast());
        // The bank row opens the picker once the bank list has come.
        settle(() -> {
            // The tap sits inside the polled block, so each retry taps again until the latest
            // dialog is the bank picker titled "银行选择".
            tap(add.findViewById(R.id.stv_addnewbank_selectbank));
            return texts(ShadowDialog.getLatestDialog()).contains("银行选择");
        });
        // Confirming the picker puts the selected bank into the row's right-hand text, which is
        // checked next.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("中国工商银行", ((SuperTextView) add.findViewById(R.id.stv_addnewbank_selectbank)).getRightString());
        ShadowToast.reset();
        tap(add.findViewById(R.id.tv_addnewbank_ok));
        assertEquals("新增成功！", toast());
        // A successful save finishes the add-card screen.
        assertTrue(add.isFinishing());

        // Back on the withdrawal screen, the card list comes again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(tiXian);
        // The dialog is captured while the screen is paused. The wait below compares by identity,
        // because a resume that reloads the cards stores a new dialog object.
        Object before = bankList(tiXian);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tiXian);
        settle(() -> bankList(tiXian) != before);
        tap(tiXian.findViewById(R.id.stv_tixian_selectbalana));
        List<String> cards = texts(bankDialog(tiXian).getDialog());
        // Two cards of that bank must now be listed: the one already held and the one just added.
        assertEquals(cards.toString(), 2, cards.stream().filter(text -> text.startsWith("中国工商银行(")).count());
    }

    @Test
    public void withdrawCommissionToACard() throws Exception {
        TiXianActivity tiXian = withdrawalScreen();
        tap(tiXian.findViewById(R.id.stv_tixian_selectbalana));
        Dialog banks = bankDialog(tiXian).getDialog();
        ListView list = banks.findViewById(R.id.dialog_lv_selectmybank_context);
        // performItemClick goes through the list's item click listener, so the first card is
        // chosen as a touch would choose it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(((SuperTextView) tiXian.findViewById(R.id.stv_tixian_selectbalana)).getRightString().startsWith("中国工商银行"));

        // With the commission of 36.5 that the refusal test also relies on, 20 leaves 16.5. The
        // result dialog and the backend must both show that figure.
        type(tiXian, R.id.et_tixian_jine, "20");
        tap(tiXian.findViewById(R.id.btn_tixian_config));
        // The result arrives as a new dialog, so the wait ends when the latest dialog is no longer
        // the card picker.
        settle(() -> ShadowDialog.getLatestDialog() != banks);
        assertTrue(texts(ShadowDialog.getLatestDialog()).toString(),
                texts(ShadowDialog.getLatestDialog()).contains("提现申请已提交：20元，剩余佣金16.5元"));
        // The backend row is read directly, to prove the deduction was stored and not just
        // displayed. A delta of 0 works because 36.5 - 20 is exact in binary.
        assertEquals(16.5, server.data().find("users", "id", 1).getDoubleValue("commision"), 0);

        // A fresh start of the main screen reaches the commission screen again. The new withdrawal
        // is listed as "审核中" next to an older one that reads "已到账".
        MyCommissionActivity commission = follow(service(mineTabAgain(), 7), MyCommissionActivity.class);
        assertTrue(settleShows(commission, "状态：审核中").contains("状态：已到账"));
    }

    /** The withdrawal's rules: a card must be chosen, and no more than the commission leaves. */
    @Test
    public void withdrawalWithoutACardOrOverTheCommissionIsRefused() throws Exception {
        TiXianActivity tiXian = withdrawalScreen();
        type(tiXian, R.id.et_tixian_jine, "20");
        // Without a card chosen, the amount is refused before anything is sent.
        tap(tiXian.findViewById(R.id.btn_tixian_config));
        assertEquals("请选择到账银行！", toast());

        tap(tiXian.findViewById(R.id.stv_tixian_selectbalana));
        ListView list = bankDialog(tiXian).getDialog().findViewById(R.id.dialog_lv_selectmybank_context);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // 36.6 is 0.1 over the commission of 36.5, which tests the boundary.
        type(tiXian, R.id.et_tixian_jine, "36.6");
        ShadowToast.reset();
        tap(tiXian.findViewById(R.id.btn_tixian_config));
        assertEquals("可提现佣金不足，当前佣金36.5元", toast());
        // Neither the commission nor the cashes table changes: the table still holds its single
        // row, so no withdrawal record was made.
        assertEquals(36.5, server.data().find("users", "id", 1).getDoubleValue("commision"), 0);
        assertEquals(1, server.data().table("cashes").size());
    }

    @Test
    public void myTeamsFirstAndSecondLevel() throws Exception {
        MainActivity main = mineTab();
        // The fourth child of the tools layout opens the team screen. The lookup is by index, so
        // reordering the tools breaks this test.
        tap(((ViewGroup) mine(main, R.id.tools_flowLayout)).getChildAt(3));
        MyTeamActivity team = follow(main, MyTeamActivity.class);
        List<String> shown = settleShows(team, "当前有1级团队用户2人");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李四", "王五")));

        ((TabLayout) team.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // The count line must change with the tab, and a first-level member must not carry over
        // into the second-level list.
        shown = settleShows(team, "当前有2级团队用户2人");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("赵六", "孙七")));
        assertFalse(shown.contains("李四"));
    }

    @Test
    public void inviteQrPageAndShareButton() throws Exception {
        MainActivity main = mineTab();
        tap(mine(main, R.id.my_share_layout));
        MyShareActivity share = follow(main, MyShareActivity.class);
        WebView web = share.findViewById(R.id.wb_content);
        // The invite page loads into the share screen's own web view, for user 1.
        assertEquals(server.data().url("/web/invite.html?userId=1"), shadowOf(web).getLastLoadedUrl());
        // Without WeChat on the device the share stand-in reports an error, which the screen ignores.
        tap(withText(share.getWindow().getDecorView(), "分享"));
        assertFalse(share.isFinishing());
    }

    /** From the start, logged in through the login screen, on the mine tab. */
    private static MainActivity mineTab() throws InterruptedException {
        // PHONE is the account the other checks treat as user id 1.
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        return main;
    }

    /** From the start again, still logged in, on the mine tab. */
    private static MainActivity mineTabAgain() throws InterruptedException {
        // start() skips the login screen. This is used after a login in the same test, so the mine
        // tab shows that user's data.
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_mine));
        return main;
    }

    /**
     * The view is searched in MainUserFragment's own view tree. The test fails with an
     * AssertionError when no such fragment is attached.
     */
    static View mine(MainActivity main, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainUserFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the mine tab's services grid entry at the position; returns the main screen. */
    static MainActivity service(MainActivity main, int position) throws InterruptedException {
        RecyclerView grid = (RecyclerView) mine(main, R.id.recyclerView);
        // scrollToPosition makes the grid lay out the entry. findViewByPosition returns null until
        // then, so settle waits before the tap.
        grid.scrollToPosition(position);
        settle(() -> grid.getLayoutManager().findViewByPosition(position) != null);
        tap(grid.getLayoutManager().findViewByPosition(position));
        return main;
    }

    /** The withdrawal screen, which no app code starts: from the start, logged in, the home menu grid. */
    private static TiXianActivity withdrawalScreen() throws InterruptedException {
        MainActivity main = logIn(PHONE, PASSWORD);
        tapMenu(main, "佣金提现");
        TiXianActivity tiXian = follow(main, TiXianActivity.class);
        // Returning only once the dialog field is set lets callers open the card picker at once.
        settle(() -> bankList(tiXian) != null);
        return tiXian;
    }

    /** The screen's bank card dialog, made when the user's cards have come. */
    private static Object bankList(TiXianActivity tiXian) {
        try {
            // The field is private, so reflection reads it. A missing field becomes an
            // AssertionError that fails the test.
            Field dialog = TiXianActivity.class.getDeclaredField("mSelectMyBankDialog");
            dialog.setAccessible(true);
            return dialog.get(tiXian);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static DialogFragment bankDialog(TiXianActivity tiXian) {
        // The dialog is looked up by the tag it is shown under. The assertion means this helper
        // only works after the bank row has been tapped.
        DialogFragment dialog = (DialogFragment) tiXian.getSupportFragmentManager().findFragmentByTag("mSelectMyBankDialog");
        assertNotNull(dialog);
        return dialog;
    }

    /** Taps the home menu grid's entry with the name, turning its pages as a user swipes. */
    static void tapMenu(MainActivity main, String name) throws InterruptedException {
        NavigationLayout<?> menu = main.findViewById(R.id.home_menu_layout);
        // The page count stays zero until the menu data arrives.
        settle(() -> menu.getPageCount() > 0);
        RecyclerView pages = (RecyclerView) menu.getChildAt(0);
        for (int page = 0; page < menu.getPageCount(); page++) {
            pages.scrollToPosition(page);
            settle(() -> withText(pages, name) != null);
            View entry = withText(pages, name);
            if (entry != null) {
                // The loop climbs from the text view to the item view the grid lays out, and that
                // item view is what gets tapped.
                while (!(entry.getParent() instanceof RecyclerView)) {
                    entry = (View) entry.getParent();
                }
                tap(entry);
                return;
            }
        }
        // This is reached only after every page has been scrolled to without the name appearing.
        throw new AssertionError("no menu entry " + name);
    }

    static List<String> texts(Dialog dialog) {
        // This collects the visible texts of the whole dialog window, title and buttons included.
        return visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>());
    }
}
