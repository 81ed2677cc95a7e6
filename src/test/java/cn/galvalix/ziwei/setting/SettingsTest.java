/*
 * Drives the settings screens under Robolectric against a StubServer that records each request, so
 * a test can read the last one for a path back with server.last. The tests check four things: a
 * chosen language and a chart option land in AppData, the privacy page reads its switch from the
 * server and sends it back on leaving, and the disclaimer and card screens show their texts. They
 * also check that logging out or switching accounts logs in the other saved account. Both account
 * tests first write the same six-slot list with saveSlots, then open the settings page.
 */
package cn.galvalix.ziwei.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.paipan.PaiPanSettingActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings pages: language, chart settings, privacy, switching user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test has a server to seed with kept data and to
        // record its requests.
        server = StubServer.start();
    }

    /** Lays the list out as the screen does, then taps the row's shown text. */
    private static void tapRow(RecyclerView list, String text) {
        // A RecyclerView makes its row views only once it is measured and laid out, so it gets a
        // 1000 by 2000 box here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Runs the main looper's pending tasks so the adapter's rows are bound before
        // HomeAwait.tap looks for the text.
        ShadowLooper.idleMainLooper();
        HomeAwait.tap(list, text);
    }

    @Test
    public void choosingTraditionalCharactersIsKept() {
        LanguageSettingActivity language = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        tapRow((RecyclerView) language.findViewById(R.id.rv_language), language.getString(R.string.language_china_hard_text));
        // Tapping the row whose text is the language_china_hard_text string stores "1" as the
        // PPS_Text setting.
        assertEquals("1", AppData.getPPS_Text());
    }

    @Test
    public void aChartSettingIsKeptAndHandedToTheCharts() {
        PaiPanSettingActivity settings = Robolectric.buildActivity(PaiPanSettingActivity.class).setup().get();
        LinearLayout list = settings.findViewById(R.id.ll_paipan_setting);
        // The check box is found by its view tag "runYue", not by an id.
        CheckBox leapMonth = list.findViewWithTag("runYue");
        leapMonth.performClick();
        assertEquals("1", AppData.getPPS_RunYue());
        // After the click, the leap-month value reaches the second-last field of the general
        // config string, while the BenYue string still ends with 0 there.
        assertTrue(PaiPanSettingActivity.getPaiPanSettingConfig().endsWith(",1,0')"));
        assertTrue(PaiPanSettingActivity.getPaiPanSettingConfigBenYue().endsWith(",0,0')"));
    }

    @Test
    public void thePrivacyPageShowsAndSendsBackTheSavedSwitches() throws Exception {
        Map<String, String> account = new ConcurrentHashMap<>();
        account.put("pkId", "500002");
        account.put("userId", "1500002");
        account.put("signInfoStatus", "N");
        // The server keeps this account with signInfoStatus "N", and AppData's account id is set
        // to its pkId so the page asks about this account.
        server.kept("accounts").add(account);
        AppData.setAccountId("500002");
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // The page fetches its state from /setting/secretInfo on setup; settle lets that reply
        // reach the page before it is left.
        Replies.until("the privacy state", () -> server.last("/setting/secretInfo") != null);
        Replies.settle();
        // Leaving the page is what sends the switch to /setting/closeHeHunMsgNotify.
        privacy.onBackPressed();
        Replies.until("the change", () -> server.last("/setting/closeHeHunMsgNotify") != null);
        // The saved "N" is sent back as "false", and the kept account still holds "N".
        assertEquals("false", server.last("/setting/closeHeHunMsgNotify").param("signInfoStatus"));
        assertEquals("N", account.get("signInfoStatus"));
    }

    @Test
    public void theDisclaimerAndTheQrCodeCardShow() throws Exception {
        MianZeActivity disclaimer = Robolectric.buildActivity(MianZeActivity.class).setup().get();
        assertEquals(disclaimer.getString(R.string.mianze_text),
                ((TextView) disclaimer.findViewById(R.id.tv_mianze)).getText().toString());

        // Set on the UserInfo singleton before the card activity is built, so its name view shows
        // it after setup.
        UserInfo.getInstance().setmName("小林");
        QRCodeActivity card = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        assertEquals("小林", ((TextView) card.findViewById(R.id.name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loggingOutLogsTheOtherSavedAccountIn() throws Exception {
        saveSlots();
        MineSettingPageActivity settings = HomeAwait.setup(MineSettingPageActivity.class, null).get();
        // Tapping the logout text opens a dialog, and its sure button confirms.
        HomeAwait.tap(settings.getWindow().getDecorView(), "退出登录");
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.sure).performClick();
        // The action path carries several kinds of request; only a getUserInfo request marks the
        // next account's login.
        Replies.until("the other account", () -> server.last(StubServer.ACTION_PATH) != null
                && "getUserInfo".equals(server.last(StubServer.ACTION_PATH).param("a")));
        // Slot 0 held the current account 500003, so logging it out logs in slot 5's 500004.
        assertEquals("500004", server.last(StubServer.ACTION_PATH).param("accountId"));
        List<ChangeUserModel> slots = AppData.getList(ChangerUserActivity.CHANGER_USER_MODEL);
        // Afterwards slot 5 is the current one and slot 0's account id is cleared to "".
        assertTrue(slots.get(5).getCurrent());
        assertEquals("", slots.get(0).getAccountId());
    }

    /**
     * Writes six slots under CHANGER_USER_MODEL, one for each of ChangeUserModel.methods[0] to
     * [5], so methods needs at least six entries. Slot 0 is the current account 500003, slot 5 a
     * second saved account 500004, and slots 1 to 4 hold no account.
     */
    private static void saveSlots() {
        List<ChangeUserModel> slots = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ChangeUserModel slot = new ChangeUserModel();
            slot.setAcconutMethod(ChangeUserModel.methods[i]);
            slots.add(slot);
        }
        slots.get(0).setAccount(true);
        slots.get(0).setCurrent(true);
        slots.get(0).setAccountId("500003");
        slots.get(5).setAccount(true);
        slots.get(5).setAccountId("500004");
        AppData.putList(ChangerUserActivity.CHANGER_USER_MODEL, slots);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void switchingToAnotherAccountLogsItIn() throws Exception {
        saveSlots();
        MineSettingPageActivity settings = HomeAwait.setup(MineSettingPageActivity.class, null).get();
        HomeAwait.tap(settings.getWindow().getDecorView(), "切换账号");
        // Built from the intent the settings page started, so the account list gets whatever that
        // intent carries.
        ChangerUserActivity change = Robolectric.buildActivity(ChangerUserActivity.class,
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = change.findViewById(R.id.rv_account);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();
        // The sixth row stands for slot 5; tapping its head picture chooses account 500004.
        list.getChildAt(5).findViewById(R.id.iv_head).performClick();
        Replies.until("the other account", () -> server.last("/tiangonggong/index.php") != null);
        assertEquals("500004", server.last("/tiangonggong/index.php").param("accountId"));
    }
}
