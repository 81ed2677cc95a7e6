/*
 * Exercises the form that adds a person to the user's relationship cards against a StubServer. The
 * form is reached either from the friends' cards through their add popup, or from the PK screen
 * when only one mate exists. The tests fill the form step by step (name, birthday from a date
 * dialog, sex from a dialog, and a photo returned from a gallery pick), checking that it refuses
 * to send until everything is given. After a save they check the request's parameters and what the
 * cards, 我的合盘 and the PK then show, and that a second account sees none of it. setUp and tearDown
 * keep the shared UserInfo singleton's sex and PK id from leaking between tests.
 */
package cn.galvalix.ziwei.hepan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.AllHepanActivity;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.pk.PKAiRenActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a person through the relationship cards' form: what it refuses, a friend shown among the cards, a mate for the PK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AddContactTest {

    private StubServer server;
    private boolean userIsMale;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // UserInfo is a singleton shared across tests; its sex is saved here and restored in
        // tearDown because one test sets it.
        userIsMale = UserInfo.getInstance().isMale;
        // the app's data and folders, as a signed-in start has them
        AppData.getInstance();
        // storage was allowed when the phone asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().isMale = userIsMale;
        // Clears the PK id that signIn sets.
        UserInfo.getInstance().setPkId(null);
    }

    /** The user taps the photo and picks a picture in the gallery. */
    private static void pickPhoto(Activity form) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real PNG is written so the image loader has a decodable file to load.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        form.findViewById(R.id.userinfo_photo).performClick();
        // The photo click must start an ACTION_GET_CONTENT pick; its result is then fed back as if
        // the gallery returned the file's URI.
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView photo = form.findViewById(R.id.userinfo_photo);
        // shown once the loader no longer holds a task for the view
        HomeAwait.until("the photo shown", () -> ImageLoader.getInstance().getLoadingUriForView(photo) == null);
    }

    /** The "friends" entry of the user's page opens the friends' cards; their add button and its friend entry open the form. */
    private ActivityController<HePanActivity> friendsCards() throws Exception {
        // A plain Activity is enough to call HomeTools.toHePan, whose started intent then builds
        // HePanActivity; the first test confirms the cards request goes out with type f.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTools.toHePan(mine, 1);
        ActivityController<HePanActivity> cards =
                Robolectric.buildActivity(HePanActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        // Returns only once the cards request has reached the server.
        HomeAwait.until("the cards", () -> server.last("/hepan/getContactCards") != null);
        return cards;
    }

    private static HePanAddDialogActivity friendForm(ActivityController<HePanActivity> cards) {
        HePanActivity friends = cards.get();
        friends.findViewById(R.id.yinyuan_add_card).performClick();
        // The add button shows a PopupWindow rather than starting an activity, so the popup is
        // fetched from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.hepan_add_friend).performClick();
        Intent toForm = shadowOf(friends).getNextStartedActivity();
        assertEquals(HePanAddDialogActivity.class.getName(), toForm.getComponent().getClassName());
        // The cards are paused while the form is on top, so a later resume() plays the return to
        // them.
        cards.pause();
        return Robolectric.buildActivity(HePanAddDialogActivity.class, toForm).setup().get();
    }

    @Test
    public void aFriendAddedThroughTheFormIsKeptAndShownAmongTheCards() throws Exception {
        ActivityController<HePanActivity> cards = friendsCards();
        HePanActivity friends = cards.get();
        assertEquals("f", server.last("/hepan/getContactCards").param("type"));
        HePanAddDialogActivity form = friendForm(cards);

        // Nothing filled in, then all but the photo: refused, nothing sent.
        form.findViewById(R.id.user_info_add_complete).performClick();
        // With nothing filled in, the form shows the incomplete-info toast.
        assertEquals("请完善信息！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.user_name_edit)).setText("赵敏");
        form.findViewById(R.id.user_birthday_edit).performClick();
        // Confirms the date dialog's default date unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.userinfo_date_ok).performClick();
        form.findViewById(R.id.hepan_add_sex).performClick();
        // The sex dialog's cancel button carries the text for female, so clicking it picks female
        // rather than dismissing the choice.
        TextView female = ShadowDialog.getLatestDialog().findViewById(R.id.cancel);
        assertEquals("女", female.getText().toString());
        female.performClick();
        assertEquals("女", ((TextView) form.findViewById(R.id.hepan_add_sex)).getText().toString());
        // Resetting the toasts makes the next assertion see a new refusal rather than the earlier
        // one.
        ShadowToast.reset();
        form.findViewById(R.id.user_info_add_complete).performClick();
        assertEquals("请完善信息！", ShadowToast.getTextOfLatestToast());
        // Name, birthday and sex without a photo still send nothing.
        assertNull(server.last("/contact/saveLocalContact"));

        pickPhoto(form);

        form.findViewById(R.id.user_info_add_complete).performClick();
        // The form finishes only after the save has succeeded.
        HomeAwait.until("the friend saved", form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        StubServer.Request saved = server.last("/contact/saveLocalContact");
        assertEquals("赵敏", saved.param("name"));
        assertEquals("1", saved.param("type"));
        assertEquals("F", saved.param("gender"));
        // The birthday is sent as ten digits; the other test reads characters 0–3 as year, 4–5 as
        // month, 6–7 as day and 8–9 as hour.
        assertTrue(saved.param("birthday"), saved.param("birthday").matches("\\d{10}"));
        // One parameter must be the uploaded file, which the server records as text starting with
        // "(file ".
        assertTrue(saved.params.toString(), saved.params.values().stream().anyMatch(v -> v.startsWith("(file ")));
        // Exactly one contact is kept on the server.
        assertEquals(1, server.kept("contacts").size());

        // Back on the cards, they are asked again and show her.
        cards.resume();
        HomeAwait.until("the new friend's card", () -> HomeAwait.shows(friends.getWindow().getDecorView(), "赵敏"));
        // her card: this year's and this month's energy
        assertTrue(HomeAwait.shows(friends.getWindow().getDecorView(), "流年能量"));
        assertTrue(HomeAwait.shows(friends.getWindow().getDecorView(), "流月能量"));

        // Her row opens her details, read from what was kept of her.
        android.widget.ListView people = friends.findViewById(R.id.hepan_person_list);
        // The new person's row is the last, at getCount() - 1; a fresh adapter view is passed as
        // the clicked view.
        int last = people.getAdapter().getCount() - 1;
        people.performItemClick(people.getAdapter().getView(last, null, people), last, 0);
        Intent toDetails = shadowOf(friends).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(cn.galvalix.ziwei.personinfo.OtherUserDetailActivity.class, toDetails).setup().get();
        HomeAwait.until("her details", () -> HomeAwait.shows(details.findViewById(R.id.user_name), "赵敏"));
        assertEquals("1", server.last("/hepan/getContactInfo").param("contactId"));
    }

    @Test
    public void aFriendAddedThroughTheFormOpensTheirPairingFromMyContacts() throws Exception {
        // signIn sets both the server's signed-in account and the PK id.
        signIn("10001");
        HePanAddDialogActivity form = friendForm(friendsCards());
        ((EditText) form.findViewById(R.id.user_name_edit)).setText("赵敏");
        form.findViewById(R.id.user_birthday_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.userinfo_date_ok).performClick();
        form.findViewById(R.id.hepan_add_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        pickPhoto(form);
        form.findViewById(R.id.user_info_add_complete).performClick();
        HomeAwait.until("the friend saved", form::isFinishing);
        // The sent birthday is read back to compute the lunar date that the pair intent must
        // carry.
        String birthday = server.last("/contact/saveLocalContact").param("birthday");

        // 我的合盘 lists the user with their birthday and her; a tap on her row opens the pair's pages.
        MineHePanActivity mine = Robolectric.buildActivity(MineHePanActivity.class, new Intent()).setup().get();
        View root = mine.getWindow().getDecorView();
        HomeAwait.until("my contacts", () -> HomeAwait.shows(root, "赵敏"));
        // The user's own row shows their birthday with an hour, and no field may render as the
        // text null.
        assertTrue(HomeAwait.shows(root, "1990年5月8日 8时("));
        assertFalse(HomeAwait.shows(root, "null"));
        View row = withText(root, "赵敏");
        // The matched TextView itself has no listener, so the search climbs its parents until one
        // has an OnClickListener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent pair = shadowOf(mine).getNextStartedActivity();
        assertEquals(AllHepanActivity.class.getName(), pair.getComponent().getClassName());
        assertEquals("c1", pair.getStringExtra("contactId"));
        // The ten digits are cut as year, month, day and hour, converted to a Lunar, and joined
        // with dashes plus the hour's earthly branch from getTimeZhi.
        Lunar lunar = Solar.fromYmdHms(Integer.parseInt(birthday.substring(0, 4)), Integer.parseInt(birthday.substring(4, 6)),
                Integer.parseInt(birthday.substring(6, 8)), Integer.parseInt(birthday.substring(8, 10)), 0, 0).getLunar();
        assertEquals(lunar.getYear() + "-" + lunar.getMonth() + "-" + lunar.getDay() + "-" + lunar.getTimeZhi(),
                pair.getStringExtra("localLunarBirthdays"));
        View page = HomeAwait.setup(AllHepanActivity.class, pair).get().getWindow().getDecorView();
        HomeAwait.until("the pair's page", () -> HomeAwait.shows(page, "与赵敏相处"));

        // another account signs in: its friends' cards and 我的合盘 hold none of hers
        signIn("10002");
        // The last request is kept so that the wait below notices the new account's cards request
        // by identity.
        StubServer.Request before = server.last("/hepan/getContactCards");
        View theirs = friendsCards().get().getWindow().getDecorView();
        HomeAwait.until("their cards", () -> server.last("/hepan/getContactCards") != before);
        // settle lets the reply be applied before asserting the name's absence, so a list that has
        // not loaded yet cannot pass by accident.
        cn.galvalix.ziwei.login.Replies.settle();
        assertFalse(HomeAwait.shows(theirs, "赵敏"));
        View list = Robolectric.buildActivity(MineHePanActivity.class, new Intent()).setup().get().getWindow().getDecorView();
        // The user's own row appearing shows that the list has loaded, so the missing friend's
        // name means something.
        HomeAwait.until("their contacts", () -> HomeAwait.shows(list, "1990年5月8日 8时("));
        assertFalse(HomeAwait.shows(list, "赵敏"));
    }

    private void signIn(String id) {
        HomeAwait.signedIn(server, id, "0");
        UserInfo.getInstance().setPkId(id);
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals the given text,
     * or null if there is none.
     */
    private static TextView withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aMateAddedFromThePkIsOfferedForIt() throws Exception {
        // Seeds one mate of type 2 straight into the server's kept contacts, so the PK finds
        // exactly one.
        Map<String, String> mate = new LinkedHashMap<>();
        mate.put("contactId", "c1");
        mate.put("localName", "王芳");
        mate.put("localGender", "F");
        mate.put("type", "2");
        server.kept("contacts").add(mate);
        // The user is male, so the missing mate is expected to be female.
        UserInfo.getInstance().isMale = true;

        // one mate only: the PK offers to add the other
        ActivityController<PKAiRenActivity> pkScreen = Robolectric.buildActivity(PKAiRenActivity.class).setup();
        PKAiRenActivity pk = pkScreen.get();
        HomeAwait.until("the mate", () -> HomeAwait.shows(pk.getWindow().getDecorView(), "王芳"));
        pk.findViewById(R.id.to_pk).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(pk).getNextStartedActivityForResult();
        // The PK starts the form for a result, with the HePan extra set to 3.
        assertEquals(3, toForm.intent.getIntExtra("HePan", 0));
        HePanAddDialogActivity form = Robolectric.buildActivity(HePanAddDialogActivity.class, toForm.intent).setup().get();

        // a mate's sex is not asked: it is the other one than the user's
        assertEquals(View.GONE, form.findViewById(R.id.user_sex_contain).getVisibility());
        ((EditText) form.findViewById(R.id.user_name_edit)).setText("刘丽");
        form.findViewById(R.id.user_birthday_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.userinfo_date_ok).performClick();
        pickPhoto(form);
        form.findViewById(R.id.user_info_add_complete).performClick();
        HomeAwait.until("the mate saved", form::isFinishing);
        StubServer.Request saved = server.last("/contact/saveLocalContact");
        assertEquals("2", saved.param("type"));
        // The gender is F although it was never asked: the opposite of the male user set above.
        assertEquals("F", saved.param("gender"));

        // back on the PK both mates are offered
        shadowOf(pk).receiveResult(toForm.intent, shadowOf(form).getResultCode(), null);
        HomeAwait.until("both mates", () -> HomeAwait.shows(pk.getWindow().getDecorView(), "刘丽")
                && HomeAwait.shows(pk.getWindow().getDecorView(), "王芳"));
    }
}
