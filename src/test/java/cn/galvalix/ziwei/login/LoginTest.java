/*
 * Walks the registration and login screens under Robolectric against a StubServer. Each test fills
 * fields with type, clicks the screen's button, and reads the next screen from the intent the
 * activity started, waiting with awaitNext while a server reply is pending. The accounts, SMS
 * codes and password mails the server keeps are read back through server.kept, so a test can enter
 * a code that was sent or check how a password was stored. registered and registeredByPhone create
 * accounts that the later helpers extend. registeredBorn carries one through name, sex and
 * birthday to the home screen, and showsTheMainStar logs that account in and checks three screens.
 */
package cn.galvalix.ziwei.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.activity.EmailForgetActivity;
import cn.galvalix.ziwei.login.activity.EmailLoginActivity;
import cn.galvalix.ziwei.login.activity.EmailRegisterActivity;
import cn.galvalix.ziwei.login.activity.LoginMainActivity;
import cn.galvalix.ziwei.login.activity.PhonePasswordActivity;
import cn.galvalix.ziwei.login.activity.PhoneRegisterActivity;
import cn.galvalix.ziwei.login.activity.RegisterUserBirthdayActivity;
import cn.galvalix.ziwei.login.activity.RegisterUserNameActivity;
import cn.galvalix.ziwei.login.activity.RegisterUserSexActivity;
import cn.galvalix.ziwei.login.activity.SingleWebViewActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.mine.hisFate.HisFateActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.userinfo.DatePicker;

import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.view.VerificationCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registering (e-mail or phone, then name and sex) and logging in, as the login entry leads there. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set in setUp. The kept lists and the last request per path are read from it.
     */
    private StubServer server;
    /** Held as the login screen holds it: its reply handler keeps only a weak reference. */
    private LoginTool login;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    /**
     * Focus is set both on the view and on the shadow's current focus before setText, so the
     * activity's getCurrentFocus returns this field, as it would after a real tap.
     */
    static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(text);
    }

    /**
     * Robolectric removes the intent it returns from the shadow's queue, so each call consumes
     * one, and null means nothing more was started.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent awaitNext(final Activity activity, String what) throws Exception {
        // The one-element array lets the lambda keep the intent it consumed. Calling next again
        // after the wait would take the following intent, not this one.
        final Intent[] found = new Intent[1];
        Replies.until(what, () -> (found[0] = next(activity)) != null);
        return found[0];
    }

    /** An e-mail account as registering it leaves it on the server. */
    private Map<String, String> registered(String email, String password) throws Exception {
        EmailRegisterActivity register = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        type(register, R.id.et_register_email_account, email);
        type(register, R.id.et_register_email_password, password);
        register.findViewById(R.id.btn_register_email).performClick();
        awaitNext(register, "the name step");
        // Returns the server's own kept map, so callers can change its fields and later steps see
        // the change.
        return account(email);
    }

    private Map<String, String> account(String email) {
        // A linear search of the kept accounts by email, returning null when none matches.
        for (Map<String, String> a : server.kept("accounts")) {
            if (email.equals(a.get("email"))) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void registeringByEmailLeadsToTheNameStep() throws Exception {
        EmailRegisterActivity register = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        type(register, R.id.et_register_email_account, "li@mail.example");
        type(register, R.id.et_register_email_password, "secret12");
        register.findViewById(R.id.btn_register_email).performClick();

        Intent nextStep = awaitNext(register, "the name step");
        assertEquals(RegisterUserNameActivity.class.getName(), nextStep.getComponent().getClassName());
        // The password is expected to be stored as the MD5 of the typed text, so the check hashes
        // the same text with Tools.getMD5.
        assertEquals(Tools.getMD5("secret12"), account("li@mail.example").get("password"));
        // Registering is also expected to send a request to /tiangonggong/index.php carrying the
        // new account's pkId.
        assertEquals(account("li@mail.example").get("pkId"), server.last("/tiangonggong/index.php").param("accountId"));
    }

    @Test
    public void theNameAndSexStepsCarryWhatWasChosen() throws Exception {
        RegisterUserNameActivity name = Robolectric.buildActivity(RegisterUserNameActivity.class).setup().get();
        type(name, R.id.et_nick_name, "小李");
        name.findViewById(R.id.btn_register_nick_next).performClick();
        // The next step is read without waiting, so moving from name to sex is expected to start
        // at once, with the nickname as an extra.
        Intent toSex = next(name);
        assertEquals(RegisterUserSexActivity.class.getName(), toSex.getComponent().getClassName());
        assertEquals("小李", toSex.getStringExtra("nickName"));

        RegisterUserSexActivity sex = Robolectric.buildActivity(RegisterUserSexActivity.class, toSex).setup().get();
        sex.findViewById(R.id.rb_register_boy).performClick();
        sex.findViewById(R.id.btn_register_sex).performClick();
        Intent toBirthday = next(sex);
        assertEquals(RegisterUserBirthdayActivity.class.getName(), toBirthday.getComponent().getClassName());
        assertEquals("小李", toBirthday.getStringExtra("nickName"));
        // Choosing rb_register_boy is expected to arrive at the birthday step as the boolean extra
        // sex set to true.
        assertEquals(true, toBirthday.getBooleanExtra("sex", false));
    }

    @Test
    public void aRegisteredUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        Map<String, String> account = registered("wang@mail.example", "right123");
        // The profile is written into the kept account map before logging in, so the login finds
        // an account with a name and a birth already set.
        account.put("name", "老王");
        account.put("gender", "男");
        account.put("birthday", "1990-5-12");
        account.put("lunarBirthday", "1990年4月18日子时");
        account.put("birthPlace", "中国-北京-北京");
        account.put("livePlace", "中国-北京-北京");

        EmailLoginActivity wrong = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        type(wrong, R.id.et_login_email_account, "wang@mail.example");
        type(wrong, R.id.et_login_email_password, "wrong123");
        // Both attempts tick agreeIv before the button, so the password is the only difference
        // between them.
        wrong.findViewById(R.id.agreeIv).performClick();
        wrong.findViewById(R.id.btn_login_email).performClick();
        Replies.until("the refusal", () -> "登录信息错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(wrong));

        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        type(login, R.id.et_login_email_account, "wang@mail.example");
        type(login, R.id.et_login_email_password, "right123");
        login.findViewById(R.id.agreeIv).performClick();
        login.findViewById(R.id.btn_login_email).performClick();
        Intent home = awaitNext(login, "the home screen");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Logging in by e-mail is expected to leave fromPart set to 天公公 on the account.
        assertEquals("天公公", account.get("fromPart"));
        assertEquals(account.get("pkId"), server.last("/user/loginWay").param("accountId"));
        // No shared-preference value may equal the MD5 of the password after a successful login.
        assertFalse(AppData.getSharedPreferences().getAll().containsValue(Tools.getMD5("right123")));
    }

    @Test
    public void theAgreementPageLoadsNoPlainHttpPartsIntoItsHttpsPage() throws Exception {
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        HomeAwait.touch(email.getWindow().getDecorView(), () -> email.findViewById(R.id.xieyi));
        Intent toPage = next(email);
        assertEquals(SingleWebViewActivity.class.getName(), toPage.getComponent().getClassName());

        SingleWebViewActivity page = Robolectric.buildActivity(SingleWebViewActivity.class, toPage).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://app.example/agreement/agreement.html", shadowOf(web).getLastLoadedUrl());
        // The agreement URL is https, and its WebView must never allow mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    /** Registers a phone number as a user would and returns the intent of the next step (the name). */
    private Intent registeredByPhone(String number) throws Exception {
        LoginMainActivity entry = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        entry.findViewById(R.id.btn_register_phone).performClick();
        Intent toPhone = next(entry);
        // The entry marks this as a registration with the string extra "Y".
        assertEquals("Y", toPhone.getStringExtra("isRegister"));

        PhoneRegisterActivity phone = Robolectric.buildActivity(PhoneRegisterActivity.class, toPhone).setup().get();
        type(phone, R.id.et_phone_number, number);
        phone.findViewById(R.id.agreeIv).performClick();
        phone.findViewById(R.id.btn_phone_register_next).performClick();
        Intent toCode = awaitNext(phone, "the code step");
        assertEquals(PhonePasswordActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals(number, toCode.getStringExtra("phone"));

        List<Map<String, String>> sms = server.kept("sms");
        // The code is the last SMS the server kept, which is the one for the number just sent. No
        // button is clicked: each digit goes into its own box, and the step is expected to go on
        // once all the boxes are filled.
        String code = sms.get(sms.size() - 1).get("code");
        PhonePasswordActivity codeStep = Robolectric.buildActivity(PhonePasswordActivity.class, toCode).setup().get();
        VerificationCodeView boxes = codeStep.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        return awaitNext(codeStep, "the name step");
    }

    @Test
    public void registeringByPhoneConfirmsTheSmsCode() throws Exception {
        Intent toName = registeredByPhone("13800000001");
        assertEquals(RegisterUserNameActivity.class.getName(), toName.getComponent().getClassName());
        // The first kept account is the phone account. Registering by phone is expected to set
        // fromPart to 手机.
        Map<String, String> account = server.kept("accounts").get(0);
        assertEquals("13800000001", account.get("phone"));
        assertEquals("手机", account.get("fromPart"));
        assertEquals(account.get("pkId"), server.last("/tiangonggong/index.php").param("accountId"));
    }

    /** Registers by phone through the name, sex and birthday steps (a solar day, the hour's index) to the home screen. */
    private Map<String, String> registeredBorn(String number, int year, int month, int day, int hour) throws Exception {
        Intent toName = registeredByPhone(number);
        RegisterUserNameActivity name = Robolectric.buildActivity(RegisterUserNameActivity.class, toName).setup().get();
        type(name, R.id.et_nick_name, "小李");
        name.findViewById(R.id.btn_register_nick_next).performClick();
        RegisterUserSexActivity sex = Robolectric.buildActivity(RegisterUserSexActivity.class, next(name)).setup().get();
        sex.findViewById(R.id.rb_register_boy).performClick();
        sex.findViewById(R.id.btn_register_sex).performClick();
        RegisterUserBirthdayActivity birthday = Robolectric.buildActivity(RegisterUserBirthdayActivity.class, next(sex))
                .setup().get();

        birthday.findViewById(R.id.tv_register_birthday).performClick();
        // The hour is passed as an index: 6 is saved as hour 12, giving "1990-05-13-12" in the
        // test below.
        DatePicker.pick(ShadowDialog.getLatestDialog(), year, month, day, hour);
        Replies.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_time_sure).performClick();

        Intent home = awaitNext(birthday, "the home screen");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // findFirst().get() throws if no kept account has this phone, which fails the test there.
        return server.kept("accounts").stream().filter(a -> number.equals(a.get("phone"))).findFirst().get();
    }

    /** Logs the account in as the login screen does: its main star then shows on the 我的 tab, its TA's-fate page and its user page. */
    private void showsTheMainStar(Map<String, String> account, String star) throws Exception {
        LoginMainActivity entry = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        // Assigned to the field rather than a local so it stays reachable while the reply is
        // pending.
        login = new LoginTool(entry);
        login.loginAccount(account.get("pkId"));
        HomeAwait.until("the login", () -> next(entry) != null);
        MainActivity home = HomeAwait.setup(MainActivity.class, null).get();
        home.findViewById(R.id.ll_mine).performClick();
        View zhuXing = home.findViewById(R.id.expand_zhuxing);
        HomeAwait.until("the 我的 tab's main star", () -> HomeAwait.shows(zhuXing, star));
        // TA's fate is opened for the account's userId and is expected to show the star followed
        // by 守命, for example 天同守命.
        Intent intent = new Intent().putExtra(HisFateActivity.ContactId, account.get("userId")).putExtra(HisFateActivity.ContactName, "小李");
        View fate = Robolectric.buildActivity(HisFateActivity.class, intent).setup().get().getWindow().getDecorView();
        HomeAwait.until("TA's fate", () -> HomeAwait.shows(fate, star + "守命"));
        Intent page = new Intent().putExtra(OtherUserDetailActivity.IDENTIFIER, account.get("userId"));
        View user = Robolectric.buildActivity(OtherUserDetailActivity.class, page).setup().get().findViewById(R.id.tv_zhuxing);
        HomeAwait.until("the user page's main star", () -> HomeAwait.shows(user, star));
    }

    /**
     * The birthday step ends the registration: the chart engine page gives the day pillar and the life palace's
     * stars of the birth picked (solar 1990-05-13 午时: 戊寅, 天同), which the 我的 tab and TA's fate then name as
     * the main star; another birth, another star.
     */
    @Test
    public void registeringByPhoneFinishesWithTheBirthdayWhoseChartStarIsTheMainStar() throws Exception {
        // the user has agreed to the privacy terms: the app then starts its chart engine page
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        // Runs the main looper's work posted within two seconds, after the privacy flag is stored
        // and before the first registration.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Map<String, String> account = registeredBorn("13800000003", 1990, 5, 13, 6);
        assertEquals("1990-05-13-12", account.get("birthday"));
        assertEquals("戊寅", account.get("riZhu"));
        assertEquals("天同", account.get("mingGong"));
        // A second birth, solar 1990-11-02 with hour index 2, must give a different star, 天机太阴.
        Map<String, String> other = registeredBorn("13800000004", 1990, 11, 2, 2);
        assertEquals("天机太阴", other.get("mingGong"));
        showsTheMainStar(account, "天同");
        showsTheMainStar(other, "天机太阴");
    }

    @Test
    public void forgettingThePasswordMailsTheRegisteredAddress() throws Exception {
        registered("zhao@mail.example", "secret12");
        EmailForgetActivity forget = Robolectric.buildActivity(EmailForgetActivity.class).setup().get();
        type(forget, R.id.et_forget_email_account, "zhao@mail.example");
        forget.findViewById(R.id.btn_email_register).performClick();
        // The wait is on the dialog's type, EmailForgetSuccessDialog, as the sign that the mail
        // request returned.
        Replies.until("the mail and its dialog", () -> ShadowDialog.getLatestDialog() instanceof cn.galvalix.ziwei.main.dialog.EmailForgetSuccessDialog);
        // The first kept password mail must carry the registered address.
        assertEquals("zhao@mail.example", server.kept("passwordMails").get(0).get("email"));
    }

    @Test
    public void signingInWithWeChatReportsNotSignedIn() throws Exception {
        LoginMainActivity entry = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        entry.findViewById(R.id.ll_weixin).performClick();
        Replies.until("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The WeChat button is expected to end in an authorisation-failure toast without any
        // /tiangonggong/index.php request being sent.
        assertEquals("WEIXIN授权失败", ShadowToast.getTextOfLatestToast());
        Replies.settle();
        assertNull(server.last("/tiangonggong/index.php"));
    }

    /** The checks the forms make before anything is sent. */
    @Test
    public void theFormsRefuseEmptyAndMalformedInput() throws Exception {
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        type(email, R.id.et_login_email_account, "not-an-address");
        type(email, R.id.et_login_email_password, "secret12");
        email.findViewById(R.id.btn_login_email).performClick();
        // A malformed address is refused on the client with a toast before any request is made.
        assertEquals("不是合法的邮箱地址", ShadowToast.getTextOfLatestToast());

        type(email, R.id.et_login_email_account, "li@mail.example");
        type(email, R.id.et_login_email_password, "123");
        email.findViewById(R.id.btn_login_email).performClick();
        // A three-character password falls short of the 6 to 16 letters or digits that the toast
        // asks for.
        assertEquals("请输入6-16位字母或数字", ShadowToast.getTextOfLatestToast());

        // The phone screen is opened for login with the string "N" and no number typed, so
        // pressing next must show the login_phone_number prompt.
        Intent toPhone = new Intent().putExtra("isRegister", "N");
        PhoneRegisterActivity phone = Robolectric.buildActivity(PhoneRegisterActivity.class, toPhone).setup().get();
        phone.findViewById(R.id.btn_phone_register_next).performClick();
        assertEquals(phone.getString(R.string.login_phone_number), ShadowToast.getTextOfLatestToast());

        RegisterUserNameActivity name = Robolectric.buildActivity(RegisterUserNameActivity.class).setup().get();
        name.findViewById(R.id.btn_register_nick_next).performClick();
        // An empty nickname starts no next step and, after settling, sends no
        // /tiangonggong/index.php request.
        assertNull(next(name));
        Replies.settle();
        assertNull(server.last("/tiangonggong/index.php"));

        // A code that is not the one sent is refused.
        server.kept("sms").clear();
        Intent codeIntent = new Intent().putExtra("phone", "13800000002").putExtra("areaCode", "86")
                .putExtra("isRegister", true);
        PhonePasswordActivity codeStep = Robolectric.buildActivity(PhonePasswordActivity.class, codeIntent).setup().get();
        VerificationCodeView boxes = codeStep.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < 4; i++) {
            ((EditText) boxes.getChildAt(i)).setText("9");
        }
        String refused = codeStep.getString(R.string.phone_code_fail);
        Replies.until("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(codeStep));
    }
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void forgettingThePasswordByFingerWithNoFieldFocusedMailsTheAddress() throws Exception {
        // Unlike forgettingThePasswordMailsTheRegisteredAddress, the address is set with setText
        // alone, so no field is focused, and the button gets a touch rather than performClick.
        registered("qian@mail.example", "secret12");
        EmailForgetActivity forget = HomeAwait.setup(EmailForgetActivity.class, null).get();
        View root = forget.getWindow().getDecorView();
        ((EditText) forget.findViewById(R.id.et_forget_email_account)).setText("qian@mail.example");
        HomeAwait.quiet(server);
        HomeAwait.touch(root, () -> forget.findViewById(R.id.btn_email_register));
        Replies.until("the mail and its dialog", () -> ShadowDialog.getLatestDialog() instanceof cn.galvalix.ziwei.main.dialog.EmailForgetSuccessDialog);
        // The first kept password mail must be addressed to the one registered here.
        assertEquals("qian@mail.example", server.kept("passwordMails").get(0).get("email"));
    }
}
