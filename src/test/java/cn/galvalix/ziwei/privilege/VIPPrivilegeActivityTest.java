/*
 * Tests the VIP privileges page against the stub server. The pager opens on index 1, and pageList
 * picks out the page whose adapter holds three questions. The first test checks a question's text
 * and the category and accountId the stub received. The second signs in two accounts with a solar
 * and a lunar birthday, taps a question, and waits for its answer. It then checks that answer
 * against values from the lunar calendar library for tomorrow: the day's ganzhi in the lead-in,
 * and the ten god that SHI_SHEN_GAN gives for the day master paired with tomorrow's day stem. The
 * non-VIP user gets the lead-in and a prompt; the VIP gets a reading that must match a pattern.
 */
package cn.galvalix.ziwei.privilege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** The VIP privileges page opens on tomorrow's questions, asked for the user's account. */
@RunWith(RobolectricTestRunner.class)
public class VIPPrivilegeActivityTest {

    @Test
    public void opensOnTomorrowsQuestions() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setAcountId("20001");
        VIPPrivilegeActivity activity = Robolectric.buildActivity(VIPPrivilegeActivity.class).setup().get();
        ViewPager pages = (ViewPager) activity.findViewById(R.id.privilege_list);
        // The current item is set during setup, so it is checked before any reply arrives.
        assertEquals(1, pages.getCurrentItem());
        HomeAwait.until("the questions", () -> pageList(pages) != null);
        ListView tomorrow = pageList(pages);
        ListAdapter questions = tomorrow.getAdapter();
        // getView with a null convertView builds a new row for adapter position 1, so no layout is
        // needed to read it.
        assertEquals("明天财运如何", ((TextView) questions.getView(1, null, tomorrow).findViewById(R.id.question_name)).getText().toString());
        // The request is found by the stub's action path and its "a" parameter.
        StubServer.Request asked = HomeAwait.request(server, StubServer.ACTION_PATH, "a", "getVipPrivilegeQuestionListByCategory");
        assertEquals("2", asked.param("category"));
        assertEquals("20001", asked.param("accountId"));
    }

    /**
     * A question tapped is answered from the user's birth and the day asked: the chart engine page names the ten god
     * that tomorrow's stem is to the day master and leads in with the day, the server gives the reading (a VIP's only).
     */
    @Test
    public void aTappedQuestionIsAnsweredFromTheUsersBirth() throws Exception {
        // the user has agreed to the privacy terms: the app then starts its chart engine page
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        // Runs the main-looper tasks due within two seconds, so work posted after the preference
        // is written runs before the server starts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StubServer server = StubServer.start();
        Calendar tomorrowsDate = Calendar.getInstance();
        tomorrowsDate.add(Calendar.DAY_OF_MONTH, 1);
        // The same lunar day supplies both the ganzhi expected in the lead-in and the day stem
        // used in the ten-god key.
        Lunar day = Solar.fromCalendar(tomorrowsDate).getLunar();

        // a user born 1990-05-13 午时 (day master 戊), not VIP: the day's lead-in, no reading
        ListView tomorrow = tomorrowsQuestions(server, "20001", "1990-05-13 12", "1990-4-19-午");
        row(tomorrow, 1).findViewById(R.id.question_name).performClick();
        HomeAwait.until("the answer", () -> answer(tomorrow, 1).endsWith("开通会员后可查看"));
        assertEquals("明天（" + day.getDayInGanZhi() + "日）财运：开通会员后可查看", answer(tomorrow, 1));
        StubServer.Request asked = HomeAwait.request(server, StubServer.ACTION_PATH, "a", "getQuestionAnswerById");
        assertEquals("21", asked.param("questionId"));
        // The choice sent is SHI_SHEN_GAN's entry for the key made of 戊 followed by tomorrow's day
        // stem.
        assertEquals(LunarUtil.SHI_SHEN_GAN.get("戊" + day.getDayGan()), asked.param("choice"));

        // a VIP born 1992-03-08 辰时 (day master 癸) asks about love: the reading of that god for love, with its index
        server.vip = true;
        ListView theirs = tomorrowsQuestions(server, "20002", "1992-03-08 08", "1992-2-5-辰");
        // Row 2 is the love question, so the reading below is labeled 感情.
        row(theirs, 2).findViewById(R.id.question_name).performClick();
        HomeAwait.until("the reading", () -> answer(theirs, 2).contains("指数"));
        String god = LunarUtil.SHI_SHEN_GAN.get("癸" + day.getDayGan());
        // After 逢 and the god name the pattern needs two clauses without commas, then 感情指数 with a
        // single digit from 2 to 5 and a full stop.
        assertTrue(answer(theirs, 2), answer(theirs, 2).matches("明天（" + day.getDayInGanZhi() + "日）感情：日主癸逢" + god + "，[^，]+，[^，]+，感情指数[2-5]。"));
    }

    /** The VIP page of a signed-in account born on the given day (its lunar birthday the chart page reads), on tomorrow's questions. */
    private static ListView tomorrowsQuestions(StubServer server, String account, String born, String lunar) throws Exception {
        // The solar birthday goes to the stub's account and the lunar one to UserInfo, which the
        // lead-in asks the chart page to read.
        HomeAwait.signedIn(server, account, "0").put("birthday", born);
        UserInfo.getInstance().setmLunarBathday(lunar);
        VIPPrivilegeActivity activity = Robolectric.buildActivity(VIPPrivilegeActivity.class).setup().get();
        ViewPager pages = (ViewPager) activity.findViewById(R.id.privilege_list);
        HomeAwait.until("the questions", () -> pageList(pages) != null);
        return pageList(pages);
    }

    /** A row of the list as it is laid out on a phone-sized screen. */
    private static View row(ListView list, int position) {
        // A ListView has no child views until it is measured and laid out; this forces a 1080 by
        // 1920 layout every time it is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt counts visible children, so it matches the adapter position only while the
        // list is scrolled to the top.
        return list.getChildAt(position);
    }

    /** The answer the question's row shows. */
    private static String answer(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.question_answer)).getText().toString();
    }

    /** The page whose questions have come. */
    private static ListView pageList(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Every pager child is cast to ListView, so any other kind of page makes this throw.
            ListView list = (ListView) pages.getChildAt(i);
            if (list.getAdapter().getCount() == 3) {
                return list;
            }
        }
        // Null means no page has its three questions yet, which the callers' waits poll on.
        return null;
    }
}
