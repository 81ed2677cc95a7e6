/*
 * Drives LoadingActivity under Robolectric against a StubServer started fresh for each test, and
 * checks where the start screen sends the user. The first test builds the screen with nothing
 * saved, accepts the dialog it shows, and expects a device upload and a move to LoginMainActivity.
 * The second test seeds a kept account and the saved preferences before the screen is built, so no
 * dialog appears and the saved account id reaches MainActivity. The helper next pumps the main
 * looper until both the awaited request and a started screen are seen.
 */
package cn.galvalix.ziwei.login;

import android.app.Dialog;
import android.content.Intent;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.activity.LoginMainActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the consent screen, then the login state decides where the user lands. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Recreated by setUp before every test, so each test's requests and kept accounts start from
     * what StubServer.start gives.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    /** Runs the start's one-second delay and the replies it waits for, then names the screen it opened. */
    private static Intent next(LoadingActivity a, StubServer server, String path) throws Exception {
        // Each round moves the looper clock on 100 ms and sleeps 20 ms, for at most 500 rounds (50
        // s of looper time). It stops only when the request at path has arrived and a screen has
        // been started, because either can come first.
        for (int i = 0; i < 500 && (server.last(path) == null || shadowOf(a).peekNextStartedActivity() == null); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Fails with path as its message when the request never reached the server; a started
        // screen alone does not pass.
        assertNotNull(path, server.last(path));
        // Unlike the peek in the loop, getNextStartedActivity consumes the intent, so a second
        // call would return the screen started after this one.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void agreeingOnTheConsentScreenStartsTheAppAndAFirstOpenGoesToLogin() throws Exception {
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        // The click on the view with id cancal is what the test takes as agreeing; after it the
        // preference yinsi must hold 2.
        consent.findViewById(R.id.cancal).performClick();

        assertEquals(2, AppData.getSharedPreferences().getInt("yinsi", 0));
        Intent next = next(a, server, "/comm/uploadDeviceInfo");
        assertNotNull(server.last("/comm/uploadDeviceInfo").param("device"));
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        // The start screen finishes itself once it has started the next one.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aReturningUserIsLoggedInWithTheSavedAccountAndLandsOnTheMainScreen() throws Exception {
        Map<String, String> account = new ConcurrentHashMap<>();
        account.put("pkId", "9001");
        account.put("userId", "1009001");
        account.put("name", "小明");
        account.put("gender", "男");
        account.put("birthday", "1990-5-20-8");
        account.put("lunarBirthday", "1990-四月-廿六");
        account.put("fromPart", "天公公");
        // The account is kept on the server before the screen is built, so the login that the
        // start makes can find it by pkId 9001.
        server.kept("accounts").add(account);
        // With yinsi at 2, the not-first-open flag set and an account id saved, the start shows no
        // dialog, which the assertNull below checks.
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        AppData.setNotFirstOpen();
        AppData.setAccountId("9001");

        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = next(a, server, "/user/loginWay");
        // HomeAwait.request searches newest first for a request on ACTION_PATH whose parameter a
        // is getUserInfo. Its accountId must be the saved 9001.
        assertEquals("9001", HomeAwait.request(server, StubServer.ACTION_PATH, "a", "getUserInfo").param("accountId"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
