package io.dcloud.H5B3E0512;

import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import io.dcloud.H5B3E0512.common.CustomWebViewFragment;
import io.dcloud.H5B3E0512.index.AuditFragment;
import io.dcloud.H5B3E0512.index.DianPuJoinFragment;
import io.dcloud.H5B3E0512.index.LoadFragment;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.fragment.MainUserFragment;
import io.dcloud.H5B3E0512.my.MerchantSettledActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
