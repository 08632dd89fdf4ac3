/*
 * Drives the recharge screen under Robolectric against a local ApiServer that setUp starts, with a
 * user who has no coins logged in, and that tearDown stops. Helpers open RechargeActivity from a
 * throwaway host activity and wait for the package grid's StateLayout to reach CONTENT. They then
 * read the cells, the screen's text and the logged-in user's coin count. The tests cover the
 * default choice with an unpaid purchase, paging of the history list, a paid purchase through the
 * PayTask shadow, and an empty package list that leaves the error view showing.
 */
package com.learning.android.recharge;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.ui.RechargeActivity;
import com.learning.android.ui.RechargeHistoryActivity;
import com.learning.server.ApiServer;
import com.subcontracting.core.ui.widget.StateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge: coin packages, paying (unpaid by the stand-in, paid through a test shadow), history. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Created fresh in setUp and stopped in tearDown; tests add orders to it or empty its package
     * list before opening the screen.
     */
    private ApiServer mServer;

    /** Test-only payment that succeeds and keeps the order string it was handed. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static so a test can read the order string after the activity has made the call; nothing
         * resets it, so only a test that installs this shadow should read it.
         */
        static String sOrder;

        @Implementation
        public Map<String, String> payV2(String order, boolean showLoading) {
            sOrder = order;
            // The activity receives this map as the payment result in place of the real PayTask's,
            // and paidAddsTheChosenPackagesCoinsAndBonus relies on it being treated as paid.
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Before
    public void setUp() {
        mServer = Host.startApi();
        Host.login("13800000001", "123456"); // no coins
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static String str(int res, Object... args) {
        return RuntimeEnvironment.getApplication().getString(res, args);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) Host.view(activity, id)).getText().toString();
    }

    private static int coin() {
        return LoginManager.getInstance().getLoginUser().getCoin();
    }

    /**
     * The plain Activity serves only as the context for launch; Host.next then hands back the
     * RechargeActivity that launch started.
     */
    private static RechargeActivity openRecharge() {
        RechargeActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        return Host.next(RechargeActivity.class);
    }

    /**
     * Climbs from the content view to the nearest StateLayout ancestor, which must exist for the
     * loop to end.
     */
    private static StateLayout state(View content) {
        ViewParent p = content.getParent();
        while (!(p instanceof StateLayout)) {
            p = p.getParent();
        }
        return (StateLayout) p;
    }

    /** The package cells, once loaded. */
    private static View[] packages(RechargeActivity recharge) {
        StateLayout state = state(Host.view(recharge, R.id.recharge_grid));
        // Grid cells exist only once the StateLayout shows its content, so reading children any
        // earlier could give an empty or partial array.
        Host.waitFor(() -> state.getState() == StateLayout.CONTENT);
        android.view.ViewGroup grid = Host.view(recharge, R.id.recharge_grid);
        View[] cells = new View[grid.getChildCount()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = grid.getChildAt(i);
        }
        return cells;
    }

    /**
     * A cell counts as chosen when its coin-count text is drawn in the theme's main colour; this
     * is the only selection signal the tests read.
     */
    private static boolean chosen(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_recharge_gold_count)).getCurrentTextColor()
                == RuntimeEnvironment.getApplication().getResources().getColor(R.color.themes_main);
    }

    @Test
    public void buyCoinsUnpaidKeepsTheBalance() {
        RechargeActivity recharge = openRecharge();
        View[] cells = packages(recharge);
        // Three packages are expected, with the first one chosen by default and priced at 6.00.
        assertEquals(3, cells.length);
        assertTrue(chosen(cells[0]) && !chosen(cells[1]) && !chosen(cells[2]));
        assertEquals("￥6.00", ((TextView) cells[0].findViewById(R.id.tv_recharge_money)).getText().toString());
        assertEquals("0", text(recharge, R.id.tv_coin));
        Host.view(recharge, R.id.tv_recharge).performClick();
        // Without the shadow, PayTask does not report success, so the activity shows its
        // payment-error toast and adds no coins.
        Host.waitFor(() -> "支付异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, coin());
        assertEquals("0", text(recharge, R.id.tv_coin));
    }

    @Test
    public void rechargeHistoryPagesOnPullUp() {
        // Twenty-one paid orders are one more than the 20 the history shows on its first page, so
        // the last order only arrives after a pull-up.
        for (int i = 1; i <= 21; i++) {
            mServer.add("orders", "{\"uid\":\"1\",\"amount\":\"" + i + ".00\",\"time_pay\":1700000000,\"paid\":1}");
        }
        RechargeActivity recharge = openRecharge();
        packages(recharge);
        Host.view(recharge, R.id.tv_recharge).performClick(); // an order of the first package, left unpaid
        Host.waitFor(() -> ShadowToast.shownToastCount() > 0);
        ArrayList<View> title = new ArrayList<>();
        // The test holds no reference to the toolbar, so it finds the title view by its text and
        // takes that view's parent as the Toolbar.
        recharge.getWindow().getDecorView().findViewsWithText(title, str(R.string.gold_recharge), View.FIND_VIEWS_WITH_TEXT);
        ((Toolbar) title.get(0).getParent()).getMenu().performIdentifierAction(R.id.action_history, 0);
        RechargeHistoryActivity history = Host.next(RechargeHistoryActivity.class);
        RecyclerView list = Host.view(history, R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // newest first, and the unpaid order is no recharge
        assertEquals(str(R.string.recharge_log, "21.00"), ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_content)).getText().toString());
        // Scrolling far past the end triggers the next page; the count must settle at exactly 21,
        // so the unpaid order from the click above must not be listed.
        list.scrollBy(0, 100000);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidAddsTheChosenPackagesCoinsAndBonus() {
        RechargeActivity recharge = openRecharge();
        View[] cells = packages(recharge);
        // Clicking the second package must move the highlight off the first.
        cells[1].performClick();
        assertTrue(chosen(cells[1]) && !chosen(cells[0]));
        Host.view(recharge, R.id.tv_recharge).performClick();
        // The second package gives 300 coins plus a 30-coin bonus, and its price of 30.00 is
        // checked in the order string below.
        Host.waitFor(() -> coin() == 300 + 30);
        assertEquals("330", text(recharge, R.id.tv_coin));
        // The whole order string is used as the assertion message, so a failure shows what the
        // shadow received.
        assertTrue(PaidPayTask.sOrder, PaidPayTask.sOrder.contains("total_amount=30.00"));
    }

    @Test
    public void noPackagesKeepTheErrorView() throws Exception {
        // Reflection reaches the server's private mStore field and calls its all method for the
        // recharges collection; clearing that list leaves no packages before the screen opens.
        Field store = ApiServer.class.getDeclaredField("mStore");
        store.setAccessible(true);
        Method all = store.getType().getDeclaredMethod("all", String.class);
        all.setAccessible(true);
        ((List<?>) all.invoke(store.get(mServer), "recharges")).clear();
        RechargeActivity recharge = openRecharge();
        StateLayout state = state(Host.view(recharge, R.id.recharge_grid));
        Host.waitFor(() -> state.getState() == StateLayout.ERROR);
        // Idling another second checks that the screen stays on the error view rather than moving
        // to another state.
        Host.idleFor(1000);
        assertEquals(StateLayout.ERROR, state.getState());
    }
}
