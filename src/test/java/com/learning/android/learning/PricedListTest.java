/*
 * Robolectric tests for the priced list screen opened with pid "3". A free row opens its content
 * at once, while a priced row asks for confirmation, spends coins from the logged-in user's
 * balance and then opens the topic detail. Before each test a new API server comes from
 * Host.startApi, and after the test it is stopped. Each test logs in a user whose coin balance
 * sets up its case. The helpers build the screen, take its two-row list and read the locally kept
 * coin balance from LoginManager.
 */
package com.learning.android.learning;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.ui.ArticleListActivity;
import com.learning.android.ui.CurrencyTemplateActivity;
import com.learning.android.ui.MainActivity;
import com.learning.android.ui.RechargeActivity;
import com.learning.android.ui.TopicDetailActivity;
import com.learning.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PricedListTest {
    /**
     * Started before each test and stopped after it, so each test runs against its own server.
     */
    private ApiServer mServer;

    @Before
    public void setUp() {
        mServer = Host.startApi();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Looks up the screen's recycler view and passes 2 with it, matching the two titles the first
     * test expects to see.
     */
    private static RecyclerView priced(CurrencyTemplateActivity list) {
        return LearnHost.rows(Host.view(list, R.id.recycler_view), 2);
    }

    private static CurrencyTemplateActivity openPriced() {
        // The pid extra "3" chooses which list is loaded. setup() takes the activity through
        // create, start and resume before it is returned.
        return Robolectric.buildActivity(CurrencyTemplateActivity.class, new Intent().putExtra("pid", "3")).setup().get();
    }

    private static int coins() {
        // Reads the balance of the login user kept on the device, not the server's, so the
        // assertions see what the app recorded after a spend.
        return LoginManager.getInstance().getLoginUser().getCoin();
    }

    /** B4: a free item opens at once; a priced one is bought with coins after confirming, then opens. */
    @Test
    public void pricedItemIsUnlockedWithCoinsThenOpens() {
        // Starting at 100 coins, buying the 20-coin item leaves 100 - 20 = 80, which is checked
        // once the detail screen has started.
        Host.login(Host.userWithCoins(mServer, 100), "123456");
        CurrencyTemplateActivity list = openPriced();
        RecyclerView rows = priced(list);
        assertEquals(Arrays.asList("数学压轴题突破", "英语作文模板"), LearnHost.titles(rows));

        // Row 1 is free. No dialog appears, and the started intent carries that item's pid "32".
        LearnHost.tap(rows, 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("32", shadowOf(list).getNextStartedActivity().getStringExtra("pid"));

        // Row 0 costs 20 coins, so tapping it first shows a confirmation dialog whose message
        // states the price.
        LearnHost.tap(rows, 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("购买该内容需要20金币，确定购买吗？", message.getText().toString());
        LearnHost.answer(true);
        TopicDetailActivity detail = Host.next(TopicDetailActivity.class);
        assertEquals(80, coins());
        TextView title = Host.view(detail, R.id.tv_title);
        // The detail title may be filled only after loading, so the test waits for it instead of
        // asserting at once.
        Host.waitFor(() -> "数学压轴题突破".equals(title.getText().toString()));
    }

    /** The coin check: an equal balance is enough, a short one goes to recharge, bought and free items open at once. */
    @Test
    public void coinCheck() {
        // A balance exactly equal to the 20-coin price is enough: 20 - 20 leaves 0.
        Host.login(Host.userWithCoins(mServer, 20), "123456");
        LearnHost.tap(priced(openPriced()), 0);
        LearnHost.answer(true);
        Host.next(TopicDetailActivity.class);
        assertEquals(0, coins());

        // The shown-dialog count taken before tapping the item again must not grow, proving a
        // bought item opens without another confirmation.
        int dialogs = ShadowDialog.getShownDialogs().size();
        LearnHost.tap(priced(openPriced()), 0);
        Host.next(TopicDetailActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // With the balance now 0, the two-row list behind the interest tab gives the short-balance
        // case: confirming row 0 shows the lack-of-balance toast, starts RechargeActivity and
        // spends nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LearnHost.rows(Host.view(main, R.id.recycler_view), 3);
        Host.view(main, R.id.tab_interest).performClick();
        Host.idle();
        RecyclerView tutor = LearnHost.rows(Host.view(main, R.id.recycler_view), 2);
        LearnHost.tap(tutor, 0);
        LearnHost.answer(true);
        assertEquals(main.getString(R.string.lack_of_balance), ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, coins());

        // Row 1 of that list is free, so it starts ArticleListActivity without adding a dialog.
        dialogs = ShadowDialog.getShownDialogs().size();
        LearnHost.tap(tutor, 1);
        Intent free = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** When the server refuses the spend (its balance is lower than the one kept here), nothing is unlocked. */
    @Test
    public void refusedSpendUnlocksNothing() {
        // Only the local copy of the user is raised to 50; the server keeps its own balance. The
        // spend is refused there, no activity starts, and the local 50 is left unchanged.
        Host.login("13800000003", "654321");
        User user = LoginManager.getInstance().getLoginUser();
        user.setCoin(50);
        LoginManager.getInstance().saveLoginUser(user);
        CurrencyTemplateActivity list = openPriced();
        LearnHost.tap(priced(list), 0);
        LearnHost.answer(true);
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("金币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(50, coins());
    }
}
