/*
 * Opens OtherUserDetailActivity with different extras and server data and checks what the card
 * derives. It checks five indexes and a sign from a kept account's birth, relation lines and main
 * stars from a contact's birth beside the signed-in user's, a push switch whose state belongs to
 * the visiting account, and taps ignored when the id is unknown. Each test starts its own
 * StubServer and seeds the kept lists before building the activity. The title helper reads the
 * index rows, which sit at consecutive ids counted from R.id.py1.
 */
package cn.galvalix.ziwei.personinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.view.SwitchButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's card, opened as the visitors' list opens it: the indexes come from that person's birth. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserDetailTest {

    @Test
    public void theIndexesFollowThePersonsBirth() throws Exception {
        // the user has agreed to the privacy terms: the app then starts its chart engine page
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        // Two seconds of main-looper time pass after the preference is committed, so tasks
        // scheduled within that time run before the card is built.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StubServer server = StubServer.start();
        Map<String, String> person = new ConcurrentHashMap<>();
        person.put("userId", "20003");
        person.put("name", "王五");
        person.put("gender", "F");
        // born 1985-11-02 子时: 乙丑 丙戌 乙巳 丙子, day master 乙
        person.put("birthday", "1985-11-02 00");
        // The account must be kept before the activity is set up; the IDENTIFIER extra below
        // carries the same userId, 20003.
        server.kept("accounts").add(person);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class)
                .putExtra(OtherUserDetailActivity.IDENTIFIER, "20003");
        OtherUserDetailActivity card = Robolectric.buildActivity(OtherUserDetailActivity.class, intent).setup().get();
        // The first row's title, with its two trailing spaces, is the sign that the indexes have
        // been filled.
        HomeAwait.until("the indexes", () -> "事业:  ".equals(title(card, 0)));
        // the sign of the birth, named on the run's first page as on later ones
        assertEquals("天蝎座", ((TextView) card.findViewById(R.id.tv_mine_xingzuo)).getText().toString());

        // each index is the ten god of a stem over the day master: 丙 伤官 2, 丙 伤官 2, 丙 伤官 2, 戊 正财 5, 乙 比肩 3
        String[] names = {"事业:  ", "财运:  ", "感情:  ", "健康:  ", "人缘:  "};
        // Levels run parallel to names and are offsets added to R.drawable.ic_negative_num; level
        // 2 on the first row expects the drawable id two above it, so those drawables must be
        // declared consecutively.
        int[] levels = {2, 2, 2, 5, 3};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], title(card, i));
            // R.id.py1 + i addresses the i-th index row, which holds only while the five row ids
            // are consecutive.
            ImageView level = card.findViewById(R.id.py1 + i).findViewById(R.id.userinfo_item_content);
            assertEquals(R.drawable.ic_negative_num + levels[i], shadowOf(level.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aContactsRelationsToTheUserFollowBothBirths() throws Exception {
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StubServer server = StubServer.start();
        // the signed-in user, as the stand-in's and as a sign-in keeps it: born 1990-05-08 辰时, 癸酉 (水)
        String before = UserInfo.getInstance().getmLunarBathday();
        UserInfo.getInstance().setmLunarBathday("1990-四月-十四-辰");
        try {
            // The pages below are opened with identifiers 1 and 2, and the assertions treat them
            // as c1 and c2 in that order.
            String[][] contacts = {{"c1", "1980-01-01 00"}, {"c2", "2005-07-01 00"}};
            for (String[] c : contacts) {
                Map<String, String> contact = new ConcurrentHashMap<>();
                contact.put("contactId", c[0]);
                contact.put("localName", "陈刚");
                contact.put("localGender", "M");
                contact.put("type", "1");
                contact.put("localBirthday", c[1]);
                server.kept("contacts").add(contact);
            }
            // as the marriage pairing's list opens a contact
            View[] pages = new View[2];
            for (int i = 0; i < 2; i++) {
                // The showContact flag with identifier i + 1 opens the card for a kept contact;
                // the relation section's title is the ready condition.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class)
                        .putExtra("showContact", true).putExtra(OtherUserDetailActivity.IDENTIFIER, String.valueOf(i + 1));
                View page = Robolectric.buildActivity(OtherUserDetailActivity.class, intent).setup().get().getWindow().getDecorView();
                HomeAwait.until("the relations", () -> HomeAwait.shows(page, "紫微关系"));
                pages[i] = page;
            }
            // 癸酉 beside 癸酉: the same branch and element; beside 丙戌 (火): 水 controls it
            assertTrue(HomeAwait.shows(pages[0], "日支同气") && HomeAwait.shows(pages[0], "同属水，志同道合"));
            assertTrue(HomeAwait.shows(pages[1], "日支平和") && HomeAwait.shows(pages[1], "水克火，需多包容"));
            // each one's main stars, as the chart page places them in the 命宫: 廉贞 天相 (1980-01-01 子时), 贪狼 (2005-07-01 子时)
            assertEquals("廉贞天相", ((TextView) pages[0].findViewById(R.id.tv_zhuxing)).getText().toString());
            assertEquals("贪狼", ((TextView) pages[1].findViewById(R.id.tv_zhuxing)).getText().toString());
            assertTrue(HomeAwait.shows(pages[0], "摩羯座") && HomeAwait.shows(pages[1], "巨蟹座"));
        } finally {
            // Restored even when an assertion above fails, so later tests see the old birthday.
            UserInfo.getInstance().setmLunarBathday(before);
        }
    }

    @Test
    public void pushingAPersonsMessagesIsKeptForThatAccountsNextVisit() throws Exception {
        StubServer server = StubServer.start();
        Map<String, String> person = new ConcurrentHashMap<>();
        person.put("userId", "20004");
        person.put("name", "赵六");
        person.put("birthday", "1990-05-08 08");
        server.kept("accounts").add(person);
        for (int visit = 0; visit < 3; visit++) {
            // the switch is the account's own: another account's visit finds it off
            String me = visit < 2 ? "20001" : "20002";
            HomeAwait.signedIn(server, me, "0");
            UserInfo.getInstance().setPkId(me);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class)
                    .putExtra(OtherUserDetailActivity.IDENTIFIER, "20004");
            OtherUserDetailActivity card = Robolectric.buildActivity(OtherUserDetailActivity.class, intent).setup().get();
            HomeAwait.until("the card", () -> HomeAwait.shows(card.getWindow().getDecorView(), "赵六"));
            card.findViewById(R.id.setting).performClick();
            // The settings screen is built from the intent the card's setting tap started, so it
            // gets exactly the extras the card passed.
            PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class,
                    shadowOf(card).getNextStartedActivity()).setup().get();
            SwitchButtonView push = settings.findViewById(R.id.switchView);
            assertEquals(visit == 1, push.isOpened());
            if (visit == 0) {
                push.performClick();
                // Turning the switch on must send status Y for contact 20004; visits 1 and 2 only
                // read the switch.
                HomeAwait.until("the switch", () -> server.last("/contact/switchPush") != null);
                assertEquals("Y", server.last("/contact/switchPush").param("status"));
                assertEquals("20004", server.last("/contact/switchPush").param("contactId"));
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void tapsOnTheCardOfAGoneAccountAreIgnored() throws Exception {
        StubServer server = StubServer.start();
        // an account no longer there: the server answers that there is no such user, so nothing fills the card
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class)
                .putExtra(OtherUserDetailActivity.IDENTIFIER, "29999");
        OtherUserDetailActivity card = Robolectric.buildActivity(OtherUserDetailActivity.class, intent).setup().get();
        // The taps come after HomeAwait.quiet(server), so they act on the card as the reply for
        // the unknown id left it.
        HomeAwait.quiet(server);
        HomeAwait.tap(card.getWindow().getDecorView(), "加为好友");
        HomeAwait.tap(card.getWindow().getDecorView(), "设置");
        // Neither tap may have started any activity.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    /**
     * Returns the title text of the row-th index row.
     */
    private static String title(OtherUserDetailActivity card, int row) {
        View index = card.findViewById(R.id.py1 + row);
        return ((TextView) index.findViewById(R.id.userinfo_item_title)).getText().toString();
    }
}
