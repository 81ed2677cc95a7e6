/*
 * Tests the JingzhunbizhiActivity list of readings against the stub server. The first test waits
 * until six rows are bound and the first picture is drawn, then checks that tapping a reading that
 * has not been bought shows DiamondDialog. The second test signs in an account with a birthday and
 * stores a bought marriage reading for it. It then opens the first row through
 * QuestionAnswerDetailActivity. The expected energy level is computed from the birth date and the
 * current year, matching the text the reading screen shows.
 */
package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.JingzhunbizhiActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.report.QuestionAnswerDetailActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 精准必知: the readings' pictures are shown; one not bought offers the diamond (VIP) prompt, a bought one opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MustKnowTest {

    @Test
    public void theReadingsShowAndAnUnboughtOneOffersVip() throws Exception {
        StubServer server = StubServer.start();
        Activity page = Robolectric.buildActivity(JingzhunbizhiActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.jzRecycler);
        // Requires six rows, a finished placeholder picture request and a drawable on the first
        // row's image before anything is tapped.
        Ui.waitUntil("the readings' pictures", () -> list.getChildCount() == 6 && server.last("/picture/placeholder.png") != null
                && ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        // Nothing has been bought, so the tap must open the diamond dialog instead of a reading.
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(cn.galvalix.ziwei.main.dialog.DiamondDialog.class, ShadowDialog.getLatestDialog().getClass());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBoughtMarriageReadingOpensAsItsQuestionWithTheEnergyOfTheBirth() throws Exception {
        StubServer server = StubServer.start();
        // signedIn returns the account map; the birthday added here feeds the energy calculation
        // checked below.
        HomeAwait.signedIn(server, "10001", "0").put("birthday", "1992-03-04 10");
        UserInfo.getInstance().setPkId("10001");
        // the account bought the marriage reading YY1 (the test's own call)
        Map<String, String> bought = new HashMap<>();
        // A bought record ties the reading type and key to the buyer's pkId; questionId is left
        // empty.
        bought.put("type", "101");
        bought.put("key", "YY1");
        bought.put("buyer", "10001");
        bought.put("questionId", "");
        server.kept("boughtReports").add(bought);
        Activity page = HomeAwait.setup(JingzhunbizhiActivity.class, null).get();
        RecyclerView list = page.findViewById(R.id.jzRecycler);
        HomeAwait.until("the readings", () -> list.getChildCount() > 0);
        // Touches the first row's image, the marriage reading this account bought.
        HomeAwait.touch(list, () -> list.getChildAt(0).findViewById(R.id.image));
        QuestionAnswerDetailActivity reading = HomeAwait.setup(QuestionAnswerDetailActivity.class, shadowOf(page).getNextStartedActivity()).get();
        TextView text = reading.findViewById(R.id.yinyuan_introduce);
        // The reading text arrives after the server replies, so the test waits until it is not
        // empty.
        HomeAwait.until("the reading", () -> text.getText().length() > 0);
        // the spouse palace (2) this year: (1992 + 3 + 4 + 7 × 2 + year) mod 5 + 1, in 2026 5, 极旺
        String level = new String[]{"低迷", "偏弱", "平稳", "旺盛", "极旺"}[(2013 + java.time.Year.now().getValue()) % 5];
        assertEquals("我的姻缘何时到来？\n夫妻能量" + level + "。", text.getText().toString().trim());
    }
}
