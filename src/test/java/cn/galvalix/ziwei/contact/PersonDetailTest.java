package cn.galvalix.ziwei.contact;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.personinfo.UserDetalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Another user's details, opened as the people lists open them. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest {

    @Test
    public void anotherUsersDetailsShowTheirName() throws Exception {
        StubServer server = StubServer.start();
        Map<String, String> other = new ConcurrentHashMap<>();
        other.put("pkId", "500061");
        other.put("userId", "1500061");
        other.put("name", "小孙");
        other.put("gender", "女");
        server.kept("accounts").add(other);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserDetalInfoActivity.toUserInfo(from, "1500061");
        Intent opened = shadowOf(from).getNextStartedActivity();
        UserDetalInfoActivity detail = Robolectric.buildActivity(UserDetalInfoActivity.class, opened).setup().get();
        Replies.until("the details", () -> server.last("/user/getPersonalInfo") != null);
        Replies.settle();
        assertEquals("1500061", server.last("/user/getPersonalInfo").param("identifier"));
        TextView name = detail.findViewById(R.id.user_name);
        assertEquals("小孙", name.getText().toString());
    }
}
