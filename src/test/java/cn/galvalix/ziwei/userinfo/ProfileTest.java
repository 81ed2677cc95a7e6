/*
 * Exercises the profile editor after a real login flow against StubServer. setUp stores one
 * account in the server's kept accounts, logs it in through LoginTool from the login screen, and
 * waits until that screen starts its next activity, so UserInfo holds the account before any test
 * opens UpdateInfoActivity. The tests change the name, the birthday and the birth place through
 * the editor's views and dialogs, then check the toast, the server's account map and UserInfo. The
 * account field is the very map the server keeps, so its entries show what was saved. Replies and
 * HomeAwait poll until asynchronous replies have come back.
 */
package cn.galvalix.ziwei.userinfo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.login.activity.LoginMainActivity;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.edit.UpdateInfoActivity;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing one's own profile after logging in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StubServer server;
    /**
     * The same map object the server keeps, so saved changes show up in it directly.
     */
    private Map<String, String> account;
    /** Held as the login screen holds it: its reply handler keeps only a weak reference. */
    private LoginTool login;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = new ConcurrentHashMap<>();
        account.put("pkId", "500030");
        account.put("userId", "1500030");
        account.put("account", "13800000030");
        account.put("phone", "13800000030");
        account.put("fromPart", "手机");
        account.put("name", "小陈");
        account.put("gender", "女");
        // The account's birth hour appears only in the lunar form, as 午时.
        account.put("birthday", "1992-3-4");
        account.put("lunarBirthday", "1992年2月1日午时");
        account.put("birthPlace", "中国-上海-上海");
        account.put("livePlace", "中国-上海-上海");
        server.kept("accounts").add(account);
        LoginMainActivity entry = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        // LoginTool is built on the real login screen.
        login = new LoginTool(entry);
        login.loginAccount("500030");
        // The login is done once the login screen starts its next activity.
        Replies.until("the login", () -> shadowOf(entry).getNextStartedActivity() != null);
    }

    @Test
    public void aNewNameIsSavedAndShown() throws Exception {
        // UserInfo was filled in by the login in setUp.
        assertEquals("小陈", UserInfo.getInstance().getmName());
        UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        // Lets the editor's startup requests answer before its fields are touched.
        Replies.settle();
        EditText name = edit.findViewById(R.id.resetting_input_name);
        name.setText("陈小姐");
        edit.findViewById(R.id.setting_reset_sure).performClick();
        String saved = edit.getString(R.string.update_user_info_success);
        // The success toast marks the arrival of the save reply.
        Replies.until("the saved profile", () -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // Both the server's record and the local profile must carry the new name.
        assertEquals("陈小姐", account.get("name"));
        assertEquals("陈小姐", UserInfo.getInstance().getmName());
        // the saved profile's birthday line: the solar day (the app saved the hour of its 午时) and the 时辰, the fifth
        // part of lunarBirthday_front
        assertEquals("阳历:1992-03-04 午时", ((TextView) edit.findViewById(R.id.setting_birthday)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        Replies.settle();
        ((EditText) edit.findViewById(R.id.resetting_input_name)).setText("  ");
        edit.findViewById(R.id.setting_reset_sure).performClick();
        assertEquals(edit.getString(R.string.update_info_user_name), ShadowToast.getTextOfLatestToast());
        // The refused name never reached the server's record.
        assertEquals("小陈", account.get("name"));
    }

    /** Taps the birthday, agrees to the rules, confirms the picker's first day (solar or lunar) and saves. */
    private static void changeBirthday(UpdateInfoActivity edit, String calendar) throws Exception {
        // The order is: tap the row, answer the rules dialog with 是, choose the calendar, confirm
        // the picker's first day, then save. Each dialog is found as the latest one shown.
        edit.findViewById(R.id.setting_birthday).performClick();
        HomeAwait.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        HomeAwait.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), calendar).performClick();
        HomeAwait.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        edit.findViewById(R.id.setting_reset_sure).performClick();
    }

    @Test
    public void theBirthdayChangesOnceAndASecondChangeIsRefused() throws Exception {
        // A second profile screen, opened before the change, still offers the picker.
        UpdateInfoActivity earlier = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        // Both screens read the profile before any change is made.
        UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        Replies.settle();
        // The picker is left on its first day, which the assertions below expect together with 子时,
        // its first hour.
        changeBirthday(edit, "阳历");
        String saved = edit.getString(R.string.update_user_info_success);
        Replies.until("the changed birthday", () -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(account.get("birthday"), account.get("birthday").startsWith("2000-01-01"));
        assertEquals("阳历:2000-01-01 子时", ((TextView) edit.findViewById(R.id.setting_birthday)).getText().toString());
        // the profile read again names the new birth's 命宫 star (the account kept none before)
        assertEquals("天机", UserInfo.getInstance().getmMingGong());

        // The earlier screen still opens the picker, so this second change can only be refused by
        // the reply to the save.
        changeBirthday(earlier, "农历");
        // The refusal toast is two strings joined by a newline.
        String refused = edit.getString(R.string.update_birthday_tip) + "\n" + edit.getString(R.string.update_birthday_charge_diamond);
        Replies.until("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // The stored birthday keeps the first change.
        assertTrue(account.get("birthday").startsWith("2000-01-01"));

        // A screen opened now shows the rule instead of the picker.
        UpdateInfoActivity again = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        Replies.settle();
        // Now the tap shows the refusal text in a dialog instead of the picker.
        again.findViewById(R.id.setting_birthday).performClick();
        assertTrue(HomeAwait.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused));
    }

    /** The colour at the centre of the profile editor's picture, drawn on the screen once loaded, after the account logs in. */
    private int editorPicture(String pkId) throws Exception {
        // Each call logs the given account in afresh from a new login screen, so UserInfo and the
        // picture belong to that account.
        LoginMainActivity entry = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        login = new LoginTool(entry);
        login.loginAccount(pkId);
        HomeAwait.until("the login", () -> shadowOf(entry).getNextStartedActivity() != null);
        UpdateInfoActivity edit = HomeAwait.setup(UpdateInfoActivity.class, null).get();
        View root = edit.getWindow().getDecorView();
        ImageView photo = edit.findViewById(R.id.setting_photo);
        // The picture counts as loaded once the image loader has set a RoundedDrawable on the
        // view.
        HomeAwait.until("the picture", () -> photo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        return HomeAwait.shownColour(root, photo);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditorShowsEachAccountsOwnPicture() throws Exception {
        // two accounts with their own pictures: plain ones of two colours at the stand-in
        account.put("avatarUrl", "group1/M00/00/03/chen.png");
        // Copies the first account, then gives the copy its own ids, phone and picture path.
        Map<String, String> other = new ConcurrentHashMap<>(account);
        other.put("pkId", "500031");
        other.put("userId", "1500031");
        other.put("account", "13800000031");
        other.put("phone", "13800000031");
        other.put("avatarUrl", "group1/M00/00/04/wei.png");
        server.kept("accounts").add(other);
        // Each login must show its own picture; equal colours would mean the second editor showed
        // the first account's picture.
        assertNotEquals(editorPicture("500030"), editorPicture("500031"));
        HomeAwait.quiet(server);
    }

    /** A finger on the shown text: a press and a release at its middle, sent to the screen. */
    private static void touch(View root, String text) {
        TextView label = HomeAwait.shownText(root, text);
        int[] at = new int[2];
        // getLocationInWindow gives window coordinates, the same frame the decor view's
        // dispatchTouchEvent expects.
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f;
        float y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. It goes through normal
        // dispatch, so whichever view on the row handles touches receives it.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theBirthPlaceRowOpensThePlacePickerAndTakesThePlace() throws Exception {
        UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        Replies.settle();
        // The row is reached by a dispatched touch rather than a performClick on the label, so the
        // handler on the row itself is the one exercised.
        touch(edit.getWindow().getDecorView(), "出生地");
        // The picker opens asynchronously.
        Replies.until("the picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Replies.settle();
        // Confirming without turning the wheels takes the picker's first place, three parts joined
        // by '-'.
        assertEquals("北京市-北京市-东城区", ((TextView) edit.findViewById(R.id.setting_bath_place)).getText().toString());
    }
}
