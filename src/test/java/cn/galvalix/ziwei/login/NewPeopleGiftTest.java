/*
 * Checks that NewPeopleGiftActivity fills tv_gift_content once a server reply arrives, waiting
 * with Replies.until until it holds text containing 天币. It also checks that btn_get_gift then
 * starts PhoneRegisterActivity with isRegister Y, as the entry screen's register button does.
 */
package cn.galvalix.ziwei.login;

import android.content.Intent;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.activity.NewPeopleGiftActivity;
import cn.galvalix.ziwei.login.activity.PhoneRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new user's gift: what registering brings, and the way to register. */
@RunWith(RobolectricTestRunner.class)
public class NewPeopleGiftTest {

    @Test
    public void theGiftIsShownAndLeadsToRegistering() throws Exception {
        // The server is started but not held: the test needs only its replies, not its kept lists.
        StubServer.start();
        NewPeopleGiftActivity gift = Robolectric.buildActivity(NewPeopleGiftActivity.class).setup().get();
        TextView content = gift.findViewById(R.id.tv_gift_content);
        Replies.until("the gift", () -> content.length() > 0);
        assertTrue(content.getText().toString().contains("天币"));
        gift.findViewById(R.id.btn_get_gift).performClick();
        Intent register = shadowOf(gift).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("Y", register.getStringExtra("isRegister"));
    }
}
