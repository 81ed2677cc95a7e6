/*
 * Opens another user's details the way the people lists do. toUserInfo on a bare activity records
 * an intent, which then builds UserDetalInfoActivity. open() waits until the server has seen the
 * details request for that identifier and then settles pending replies, so the page's fields are
 * filled before they are read. account() seeds a kept account whose userId is its pkId with a
 * leading 1, which is the identifier the test opens.
 */
package cn.galvalix.ziwei.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.personinfo.UserDetalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's details, opened as the people lists open them. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest {

    private static Map<String, String> account(StubServer server, String id, String name, String birthday, String coins) {
        Map<String, String> other = new ConcurrentHashMap<>();
        other.put("pkId", id);
        // For example pkId 500061 gives userId 1500061, the identifier passed to open().
        other.put("userId", "1" + id);
        other.put("name", name);
        other.put("gender", "女");
        other.put("birthday", birthday);
        other.put("acctBalance", coins);
        server.kept("accounts").add(other);
        return other;
    }

    private static UserDetalInfoActivity open(StubServer server, String userId) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserDetalInfoActivity.toUserInfo(from, userId);
        Intent opened = shadowOf(from).getNextStartedActivity();
        UserDetalInfoActivity detail = Robolectric.buildActivity(UserDetalInfoActivity.class, opened).setup().get();
        // The details are requested asynchronously; waiting for this identifier's request and
        // settling keeps the checks from reading an unfilled page.
        Replies.until("the details", () -> HomeAwait.request(server, "/user/getPersonalInfo", "identifier", userId) != null);
        Replies.settle();
        return detail;
    }

    @Test
    public void anotherUsersDetailsShowTheirNameRoleCoinsAndFavourableElements() throws Exception {
        StubServer server = StubServer.start();
        // Only the first account gets a role, so the two pages' role texts differ.
        account(server, "500061", "小孙", "1985-11-02 00", "30").put("role", "role_advance-level");
        account(server, "500062", "小李", "1990-05-08 08", "5");
        UserDetalInfoActivity sun = open(server, "1500061");
        assertEquals("小孙", ((TextView) sun.findViewById(R.id.user_name)).getText().toString());
        UserDetalInfoActivity li = open(server, "1500062");
        // each one's own kept role and coins, and the favourable elements of each one's birth
        assertTrue(HomeAwait.shows(sun.findViewById(R.id.expand_2), "钻石会员") && HomeAwait.shows(li.findViewById(R.id.expand_2), "钻石全开放"));
        assertTrue(HomeAwait.shows(sun.findViewById(R.id.expand_3), "30") && HomeAwait.shows(li.findViewById(R.id.expand_3), "5"));
        View one = sun.findViewById(R.id.expand_jiepan), two = li.findViewById(R.id.expand_jiepan);
        // The favourable-elements text must end with the label followed by exactly two of the five
        // element characters.
        assertTrue(HomeAwait.textWith(one, "喜用:").matches(".*喜用:[木火土金水]{2}"));
        // Different birth times must give different favourable elements.
        assertNotEquals(HomeAwait.textWith(one, "喜用:"), HomeAwait.textWith(two, "喜用:"));
    }
}
