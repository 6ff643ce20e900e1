package io.dcloud.H5B3E0512;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.index.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store jobs (#17): a store's page, following, coupons, goods, categories, details, directory. */
public class StoreJobsTest extends JobTest {

    @Test
    public void visitAStoreShowsItsHeaderCouponsAndGoods() throws Exception {
        StoreActivity store = openStoreFromHome(logIn(PHONE, PASSWORD));
        List<String> shown = settleShows(store, "东北五常大米 5kg");
        assertTrue(shown.toString(), shown.contains("购乐美官方旗舰店") && shown.contains("1人关注"));
        assertTrue(shown.toString(), shown.contains("赣南脐橙 10斤装") && shown.contains("￥59.90"));
        assertEquals("[￥5, 满 50元使用, 领取]", texts(coupon(store, 0)).toString());
        assertEquals("[￥50, 满 500元使用, 已领取]", texts(coupon(store, 2)).toString());
    }

    /** The store's coupon row at the position, scrolled into view. */
    private static View coupon(StoreActivity store, int position) throws InterruptedException {
        RecyclerView coupons = store.findViewById(R.id.rv_coupon_list);
        settle(() -> coupons.getAdapter().getItemCount() > position);
        coupons.scrollToPosition(position);
        settle(() -> coupons.findViewHolderForAdapterPosition(position) != null);
        return coupons.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(View view) {
        return visibleTexts(view, new ArrayList<>());
    }

    /** The home tab's bottom picture names store 1. */
    private static StoreActivity openStoreFromHome(MainActivity main) throws InterruptedException {
        View picture = main.findViewById(R.id.iv_bottom_banner);
        settle(picture::hasOnClickListeners);
        tap(picture);
        return follow(main, StoreActivity.class);
    }
}
