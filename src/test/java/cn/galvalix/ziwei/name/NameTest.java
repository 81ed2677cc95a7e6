/*
 * Drives the name screen's form against StubServer and checks three things. The first is the order
 * of its input checks. The second is the five grids of a name analysis computed from strokes. The
 * third is the child-naming list, free or paid per account. setUp records privacy consent, builds
 * the activity and selects the analysis form. The tests then fill the form's fields, confirm the
 * date dialog and tap complete. They wait through Replies.until for the reading or list fragments.
 * The server records each request, so the tests can read back the sent name, 八字 and gender.
 */
package cn.galvalix.ziwei.name;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Name analysis: the form's checks, then a name read into its five grids from its strokes. */
@RunWith(RobolectricTestRunner.class)
public class NameTest {

    private StubServer server;
    private NameActivity activity;
    private View form;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the user has agreed to the privacy terms: the app then starts its chart engine page
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        // Runs two seconds of queued main-thread work so whatever the consent setting starts has
        // run before the activity is built.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity = Robolectric.buildActivity(NameActivity.class).setup().get();
        form = fragment(R.id.name_info).getView();
        // Selects the name-analysis form. childNames later switches the same form to child naming
        // with title_child.
        form.findViewById(R.id.title_create_name).performClick();
    }

    @After
    public void tearDown() {
        // signIn sets the user id on the shared UserInfo, so it is cleared to keep accounts from
        // leaking between tests.
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(null);
    }

    private Fragment fragment(int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    private void complete() {
        form.findViewById(R.id.name_complete).performClick();
    }

    @Test
    public void theFormNamesWhatIsMissingOrNotChinese() {
        // Each tap stops at the first failing check and toasts it. The order is sex, surname, a
        // Chinese surname ("Li" fails), given name, then birth date.
        complete();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.name_sex_nan).performClick();
        complete();
        assertEquals("请输入姓氏", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_xing)).setText("Li");
        complete();
        assertEquals("姓氏必须是汉字", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_xing)).setText("李");
        complete();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_ming)).setText("明");
        complete();
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        // None of the rejected submissions reached the server.
        assertEquals(null, server.last("/family/jieMing.action"));
    }

    @Test
    public void aNameIsReadIntoItsFiveGridsFromItsStrokes() throws Exception {
        form.findViewById(R.id.name_sex_nan).performClick();
        ((EditText) form.findViewById(R.id.name_xing)).setText("张");
        ((EditText) form.findViewById(R.id.name_ming)).setText("伟");
        form.findViewById(R.id.name_birthday_time).performClick();
        // Confirms the date dialog unchanged, so the birth is the picker's first day.
        ShadowDialog.getLatestDialog().findViewById(R.id.userinfo_date_ok).performClick();
        complete();
        // the chart engine page computes the eight characters of the birth picked (the picker's first day, 2000-01-01 子时)
        Replies.until("the reading", () -> !fragment(R.id.name_resolve).isHidden());
        StubServer.Request sent = server.last("/family/jieMing.action");
        assertEquals("张伟", sent.param("name"));
        assertEquals("己卯,丙子,戊午,壬子", sent.param("baZi"));
        View reading = fragment(R.id.name_resolve).getView();
        // The shown name pads its characters with spaces.
        assertEquals(" 张   伟", ((TextView) reading.findViewById(R.id.name_str)).getText().toString());
        // 张 and 伟 have 11 strokes each: wood
        assertEquals("{木}   {木}", ((TextView) reading.findViewById(R.id.name_wuxing)).getText().toString());
        // those pillars: a 戊 (earth) day master with earth and fire enough, so metal and water help
        assertTrue(((TextView) reading.findViewById(R.id.name_bu_wuxing)).getText().toString().startsWith("补五行平衡助力:金水\n"));
        ViewPager pages = reading.findViewById(R.id.viewpager);
        // Measuring and laying out the pager makes it create its page views, which the loop below
        // searches.
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 4000);
        ListView grids = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View list = pages.getChildAt(i).findViewById(R.id.list);
            // The grid list is the one with six rows: the three-talents row, then the five grids.
            if (list != null && ((ListView) list).getAdapter().getCount() == 6) {
                grids = (ListView) list;
            }
        }
        // rows after the three talents: total, outer, heaven, earth, person
        String[] expected = {"总格  22", "外格  2", "天格  12", "地格  12", "人格  22"};
        // The expected numbers follow from 11 strokes each. 天格 is 11+1 = 12, 人格 is 11+11 = 22, 地格
        // is 11+1 = 12 and 总格 is 22. 外格 is 2 for a single-character surname and given name.
        for (int row = 1; row <= 5; row++) {
            View view = grids.getAdapter().getView(row, null, grids);
            String shown = ((TextView) view.findViewById(R.id.wuge_name)).getText().toString();
            // The trailing space keeps "外格  2" from matching a row that reads "外格  22".
            assertTrue(shown, shown.startsWith(expected[row - 1] + " "));
        }
    }

    /** Asks for a child's names: the surname, the sex and a double given name; the page answers the eight characters. */
    private ListView childNames(int sex) throws Exception {
        // Switches the form to child naming. It asks for a double (two-character) given name, so
        // each result is the surname plus two characters.
        form.findViewById(R.id.title_child).performClick();
        ((EditText) form.findViewById(R.id.name_input)).setText("王");
        form.findViewById(sex).performClick();
        form.findViewById(R.id.name_shuang).performClick();
        form.findViewById(R.id.name_child_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.userinfo_date_ok).performClick();
        complete();
        // Waits first for the qiMing request, then for the list to fill with exactly three names.
        Replies.until("the names asked", () -> server.last("/family/qiMing.action") != null);
        ListView names = fragment(R.id.name_list).getView().findViewById(R.id.list);
        Replies.until("the names", () -> names.getAdapter() != null && names.getAdapter().getCount() == 3);
        return names;
    }

    private static String shown(ListView names, int row) {
        // Removes the spaces padding the characters so the name compares whole, as 王 plus a
        // two-character given name.
        return ((TextView) names.getAdapter().getView(row, null, names).findViewById(R.id.name_str)).getText().toString().replace(" ", "");
    }

    @Test
    public void aGirlsNamesAreGirlsNamesForTheSurnameAndPayingShowsThePaidList() throws Exception {
        signIn("10001");
        ListView names = childNames(R.id.name_sex_girl);
        // A girl is sent to the server as gender F.
        assertEquals("F", server.last("/family/qiMing.action").param("gender"));
        String first = shown(names, 0);
        assertTrue(first, first.startsWith("王") && java.util.Arrays.asList("思涵", "嘉怡", "雨欣", "静怡", "美玲", "欣怡", "雪婷", "慧芳")
                .contains(first.substring(1)));
        assertEquals("免费推荐吉名", ((TextView) fragment(R.id.name_list).getView().findViewById(R.id.title)).getText().toString());

        // From here the server answers as paid. The pay button opens a dialog whose sure button
        // buys the list.
        server.paid = true;
        fragment(R.id.name_list).getView().findViewById(R.id.name_list_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Replies.until("the paid list", () -> "付费推荐吉名".equals(
                ((TextView) fragment(R.id.name_list).getView().findViewById(R.id.title)).getText().toString()));

        // another account has bought nothing: its list is the free one
        server.paid = false;
        signIn("10002");
        // Builds a new activity and re-reads form, because childNames works on the form field of
        // the current activity.
        activity = Robolectric.buildActivity(NameActivity.class).setup().get();
        form = fragment(R.id.name_info).getView();
        childNames(R.id.name_sex_girl);
        assertEquals("免费推荐吉名", ((TextView) fragment(R.id.name_list).getView().findViewById(R.id.title)).getText().toString());
    }

    private void signIn(String id) {
        // Registers the account with the server, then sets its id on the shared UserInfo that
        // requests read.
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, id, "0");
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(id);
    }
}
