/*
 * Exercises the chart screen's flying-star tab (position 3) against a stub server that records
 * every request and can answer as a VIP. openFlyingStarTab opens the screen for the signed-in user
 * or for a contact and selects the tab. It then waits in turn for the readings request, the chart
 * view, the reading rows, and finally a list that no late reply replaces. Tests then read the
 * rows, tap them, or scroll to the decade and year pickers. decade picks a decade with a real
 * touch and returns the joined row texts once that decade's request has been answered.
 */
package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The flying-star tab of the chart screen: the readings of each palace's transformations, open to a VIP. */
@RunWith(RobolectricTestRunner.class)
public class FeiXingFragmentTest {

    /**
     * A fresh stub per test; the tests read its recorded requests (last), its kept accounts and
     * its vip switch.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user, born lunar 1990-5-13 午时
        UserInfo.getInstance().setPkId("10001");
        UserInfo.getInstance().setmLunarBathday("1990-5-13-午");
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setmLunarBathday(null);
        UserInfo.getInstance().setPkId(null);
    }

    /** Opens the chart screen as the home page does and taps the flying-star tab. */
    private Fragment openFlyingStarTab() throws Exception {
        return openFlyingStarTab(null);
    }

    private Fragment openFlyingStarTab(String contactId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class);
        // A null contact id keeps the chart on the signed-in user; the purchase test passes one to
        // open a contact's chart.
        intent.putExtra("PaipanActivity", 1).putExtra("PaiPanContactID", contactId);
        MingPanActivity activity = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        Replies.until("the chart tabs", () -> tabs.getTabCount() == 8);
        tabs.getTabAt(3).select();
        // last gives the most recent request to that path, or null before any; later assertions
        // read its userId and daYun parameters.
        Replies.until("the readings", () -> server.last("/doushu/getFeiXingSiHua4ZiWeiList") != null);
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.paipan_pager + ":3");
        // the chart page draws the user's flying-star chart and picks the current decade, whose readings come then
        Replies.until("the flying-star chart", () -> tab.getView().findViewById(R.id.feiXingPanView).getVisibility() == View.VISIBLE);
        Replies.until("the readings listed", () -> Screen.texts(tab.getView().findViewById(R.id.feixingRecycler)).stream().anyMatch(t -> t.startsWith("官禄化权入")));
        // picking the decade may have asked for its readings again: the list is used once no new reply replaces it
        Replies.until("the readings settled", () -> {
            // The first element of the fragment's list field is compared by identity across two
            // settle rounds. A reply arriving in between replaces the list, so the check repeats
            // until the same object survives.
            Object first = ((List<?>) ReflectionHelpers.getField(tab, "list")).get(0);
            Replies.settle();
            Replies.settle();
            return first == ((List<?>) ReflectionHelpers.getField(tab, "list")).get(0);
        });
        return tab;
    }

    @Test
    public void withoutVipTheReadingsAreListedClosed() throws Exception {
        Fragment tab = openFlyingStarTab();

        List<String> shown = Screen.texts(tab.getView().findViewById(R.id.feixingRecycler));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("命宫化禄入")));
        assertFalse(shown.toString(), shown.stream().anyMatch(t -> t.contains("宫干")));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_jm_no_vip).getVisibility());
        // The pkId set in setUp is what the request sends as userId.
        assertEquals("10001", server.last("/doushu/getFeiXingSiHua4ZiWeiList").param("userId"));
    }

    @Test
    public void aVipOpensAReadingByTappingIt() throws Exception {
        // The switch is set before the tab opens; the test then expects the no-VIP banner gone and
        // a tapped row expanded.
        server.vip = true;
        Fragment tab = openFlyingStarTab();
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.feixingRecycler);

        list.getChildAt(0).performClick();
        Replies.until("the reading opened", () -> Screen.texts(list).stream().anyMatch(t -> t.startsWith("命宫宫干")));
        // Only the tapped row (the first, 命宫) opens; 财帛, a later row, stays closed.
        assertFalse(Screen.texts(list).stream().anyMatch(t -> t.startsWith("财帛宫干")));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_jm_no_vip).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerScrollsPastTheChartToTheYearsAndTapsOne() throws Exception {
        Fragment tab = openFlyingStarTab();
        View window = tab.getActivity().getWindow().getDecorView();
        // the readings were read off the list laid out on its own: it is laid out again in its place; the tab
        // slides in as the screen draws
        tab.getView().findViewById(R.id.feixingRecycler).requestLayout();
        Screen.slideIn(tab.getActivity().findViewById(R.id.paipan_pager));
        // the chart fills the top of the phone; the decades and the years lie under it
        int[] at = new int[2];
        HomeAwait.until("the chart on the screen", () -> tab.getView().findViewById(R.id.feiXingPanView).getHeight() > 0);
        tab.getView().findViewById(R.id.feiXingPanView).getLocationInWindow(at);
        // On a 640dp-high phone, the chart's top must lie in the upper half of the window.
        assertTrue(at[1] < window.getHeight() / 2);
        // The cast shows swipeTo returns the view the supplier gives once the window is dragged to
        // it.
        TextView year = (TextView) HomeAwait.swipeTo(window, () -> tab.getView().findViewById(R.id.sihua_rb2y));
        Replies.until("the years named", () -> year.length() > 0);

        Screen.frames("the scroll settled", window, () -> true);
        // the tab picked its decade as it loaded: a tap within 200 ms of that is taken for a double tap
        Thread.sleep(200);
        HomeAwait.tap(window, year.getText().toString());
        // The picked label's first four characters, its year digits, must be what the fragment
        // stored in liunianYear.
        assertEquals(year.getText().toString().substring(0, 4), ReflectionHelpers.getField(tab, "liunianYear"));
    }

    /** The readings listed once a finger picks the n-th decade on the flying-star tab. */
    private String decade(Fragment tab, int n) throws Exception {
        View window = tab.getActivity().getWindow().getDecorView();
        tab.getView().findViewById(R.id.feixingRecycler).requestLayout();
        Screen.slideIn(tab.getActivity().findViewById(R.id.paipan_pager));
        // An n of 1 picks sihua_rb1 and any other n picks sihua_rb2, so only the first two decades
        // can be chosen.
        View pick = HomeAwait.swipeTo(window, () -> tab.getView().findViewById(n == 1 ? R.id.sihua_rb1 : R.id.sihua_rb2));
        // the tab picked its decade as it loaded: a tap within 200 ms of that is taken for a double tap
        Thread.sleep(200);
        HomeAwait.touch(window, () -> pick);
        // The request's daYun parameter names the decade the list belongs to; waiting for it to
        // equal n keeps the previous decade's reply from being read.
        Replies.until("the decade's readings", () -> String.valueOf(n).equals(server.last("/doushu/getFeiXingSiHua4ZiWeiList").param("daYun")));
        // settle lets the reply bind its rows before their texts are joined with single spaces, as
        // the expected strings are.
        Replies.settle();
        return String.join(" ", Screen.texts(tab.getView().findViewById(R.id.feixingRecycler)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aContactsReadingIsOpenToTheAccountThatBoughtIt() throws Exception {
        HomeAwait.signedIn(server, "10001", "600");
        Fragment tab = openFlyingStarTab("20003");
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.feixingRecycler);
        list.getChildAt(0).performClick();
        // Tapping a closed row of a contact's chart opens a pay dialog; its question button leads
        // to a confirmation whose sure button buys the reading.
        android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_question_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The first row's rightIcon1 marks it closed; it goes once the purchase is answered.
        Replies.until("the reading bought", () -> list.getChildAt(0).findViewById(R.id.rightIcon1).getVisibility() == View.GONE);
        // The stub's kept accounts record is checked for the balance left after the purchase.
        assertEquals("100", server.kept("accounts").get(0).get("acctBalance"));
        list.getChildAt(0).performClick();
        Replies.until("the reading open", () -> Screen.texts(list).stream().anyMatch(t -> t.startsWith("命宫宫干")));
        // bought in the decade shown, it stays closed in the first decade
        decade(tab, 1);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rightIcon1).getVisibility());

        // another account meets its price
        HomeAwait.signedIn(server, "10002", "600");
        // Both the stub's session and UserInfo's pkId switch, because the request's userId comes
        // from UserInfo.
        UserInfo.getInstance().setPkId("10002");
        RecyclerView theirs = (RecyclerView) openFlyingStarTab("20003").getView().findViewById(R.id.feixingRecycler);
        // The same contact's reading, opened by the other account, shows rightIcon1 again, so the
        // purchase is tied to the buyer.
        assertEquals(View.VISIBLE, theirs.getChildAt(0).findViewById(R.id.rightIcon1).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachBirthAndDecadeHasItsOwnReadings() throws Exception {
        // the first decade reads the birth's own palaces, the second the palaces counted from one branch on
        assertEquals("命宫化禄入田宅 财帛化忌入财帛 官禄化权入官禄", decade(openFlyingStarTab(), 1));
        // Each openFlyingStarTab call builds a fresh screen, so the second decade is picked on an
        // untouched chart.
        assertEquals("命宫化禄入财帛 财帛化忌入夫妻 官禄化权入迁移", decade(openFlyingStarTab(), 2));
        // another user, born 1992-11-20 at 6
        UserInfo.getInstance().setPkId("20003");
        // Only pkId changes while the birthday from setUp stays; the different readings show they
        // follow the user id sent.
        assertEquals("命宫化禄入兄弟 财帛化忌入命宫 官禄化权入田宅", decade(openFlyingStarTab(), 1));
    }
}
