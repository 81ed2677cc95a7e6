/*
 * Robolectric tests of the famous-people screens, each run against a stub server started fresh
 * before every test. They cover the category lists, a search by name, the lists after the screen
 * is recreated, and one person's page of charts. Each test waits with Replies.until until the
 * server has recorded a request on a given path, then calls Replies.settle, and only then reads
 * the views. The chartsOf helper builds the intent that a tap on a list row would send, and
 * returns the texts of the nine charts the person's page shows.
 */
package cn.galvalix.ziwei.paipan.famouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.paipan.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Famous people's charts: the lists by category, and a search by name. */
@RunWith(RobolectricTestRunner.class)
public class FamouseHomeActivityTest {

    /**
     * Replaced in setUp before every test. Tests read its recorded requests through last(path),
     * and each wait first checks that the result is not null.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void listsByCategoryAndFindsByName() throws Exception {
        FamouseHomeActivity activity = Robolectric.buildActivity(FamouseHomeActivity.class).setup().get();
        // The pager is checked only after the list request has reached the server; before that, no
        // names would be bound to it.
        Replies.until("the famous lists", () -> server.last("/doushu/getFamousePersonList") != null);
        Replies.settle();
        assertTrue(Screen.texts(activity.findViewById(R.id.famous_view_pager)).contains("李白"));

        ((EditText) activity.findViewById(R.id.et_query)).setText("苏");
        activity.findViewById(R.id.btn_query).performClick();
        Replies.until("the search", () -> server.last("/doushu/getFamousePersonByName") != null);
        Replies.settle();

        // The query goes to the server exactly as typed, in the personName parameter.
        assertEquals("苏", server.last("/doushu/getFamousePersonByName").param("personName"));
        RecyclerView found = (RecyclerView) activity.findViewById(R.id.rv_query_centent);
        assertEquals(View.VISIBLE, found.getVisibility());
        // For this one-character query the stub's reply gives exactly one row, and that row must
        // show the matching name.
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Screen.texts(found).contains("苏轼"));
    }
    @Test
    public void eachListKeepsItsCategoryOnceTheScreenIsRecreated() throws Exception {
        // Keeps the controller rather than the activity: recreate() replaces the activity, and
        // screen.get() then returns the new one.
        org.robolectric.android.controller.ActivityController<FamouseHomeActivity> screen = Robolectric.buildActivity(FamouseHomeActivity.class).setup();
        Replies.until("the famous lists", () -> server.last("/doushu/getFamousePersonList") != null);
        Replies.settle();
        screen.recreate();
        // All four names must show again after recreation; if a recreated page lost its category,
        // that page's names would be missing and the wait would fail.
        Replies.until("each category's list again", () -> Screen.texts(screen.get().findViewById(R.id.famous_view_pager))
                .containsAll(java.util.Arrays.asList("李白", "苏轼", "武则天", "李清照")));
    }

    /** Opens a famous person's page with the extras the list's tap gives it; the charts it lists. */
    private java.util.List<String> chartsOf(String name, String gender, String lunar) throws Exception {
        // The same script string a list tap hands over: the app's PPS text, the gender, and the
        // lunar birth as converted by UserInfo. The page receives it as the PaiPanJSJianBirthday
        // extra.
        String js = "saveUserBasicInfo(\"" + cn.galvalix.ziwei.app.data.AppData.getPPS_Text() + ",XXX," + gender + ","
                + cn.galvalix.ziwei.userinfo.UserInfo.getInstance().transLunarZiWeiData(lunar) + ",true\")";
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FamouseSinglePeopleActivity.class)
                .putExtra(FamouseListFragment.FAMOUS_LUNAR, lunar).putExtra(FamouseListFragment.FAMOUS_SEX, gender)
                .putExtra(FamouseListFragment.FAMOUS_TYPE, 99).putExtra("PaiPanIsMine", false).putExtra("PaiPanJSJianBirthday", js)
                .putExtra(FamouseListFragment.FAMOUS_NAME, name).putExtra(FamouseListFragment.FAMOUS_OlD_PEOPLE, false);
        FamouseSinglePeopleActivity page = Robolectric.buildActivity(FamouseSinglePeopleActivity.class, intent).setup().get();
        RecyclerView charts = (RecyclerView) page.findViewById(R.id.rv_san_he);
        // Waits for nine rows, the full set of charts; the page builds them after setup returns.
        Replies.until(name + "'s charts", () -> charts.getAdapter().getItemCount() == 9);
        return Screen.texts(charts);
    }

    @Test
    public void aFamousPersonsPageListsTheChartsOfTheBirthPastItsDecades() throws Exception {
        // born 701 and 1037: today's age is past each chart's last decade, which goes on
        java.util.List<String> liBai = chartsOf("李白", "男", "701-2-8-午");
        java.util.List<String> suShi = chartsOf("苏轼", "男", "1036-12-19-卯");
        assertTrue(liBai.toString(), liBai.toString().contains("李白的大运盘"));
        assertTrue(suShi.toString(), suShi.toString().contains("苏轼的大运盘"));
        // The first row names the person, so it is skipped. The remaining rows must differ between
        // the two births, which shows that each page's charts follow its own birth data.
        assertTrue(liBai.toString(), !liBai.subList(1, liBai.size()).equals(suShi.subList(1, suShi.size())));
    }
}
