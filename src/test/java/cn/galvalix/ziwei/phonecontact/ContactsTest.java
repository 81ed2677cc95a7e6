/*
 * Tests the phone-contact matching list, the phone-binding screen and the message list against a
 * StubServer whose kept lists act as the server's state. setUp keeps a signed-in account and
 * points AppData at it. The AddressBook provider supplies one phone number to ContactListActivity,
 * whose matched row is laid out by hand and tapped. The binding test reads the SMS code the server
 * kept, and the message test opens MessageActivity under two accounts through messages(), which
 * waits for a newer list request than the last one seen.
 */
package cn.galvalix.ziwei.phonecontact;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.msg.MessageActivity;
import cn.galvalix.ziwei.login.Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;

/** The phone-contacts screens, binding a phone number, and the messages a push opens. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The phone's address book: one contact. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its uri or selection, returns one row with only the
            // phone-number column; the test expects the number to reach the server with its spaces
            // removed.
            MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
            cursor.addRow(new Object[] { "138 0000 0020" });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Writes and type lookups are not supported here: they return null or report zero rows
            // changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private StubServer server;
    /**
     * The signed-in account's kept map; the binding test watches its phone field change.
     */
    private Map<String, String> me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // account() makes userId by prefixing 1 to pkId, so 500010 becomes 1500010, the value
        // setUserID gets.
        me = account("500010", "13800000010", null);
        AppData.setAccountId("500010");
        AppData.setUserID("1500010");
    }

    /**
     * Adds the map to the server's kept accounts and returns that same map, so the binding test
     * can read changes to it; name is left out when null.
     */
    private Map<String, String> account(String pkId, String phone, String name) {
        Map<String, String> a = new ConcurrentHashMap<>();
        a.put("pkId", pkId);
        a.put("userId", "1" + pkId);
        a.put("phone", phone);
        a.put("fromPart", "手机");
        if (name != null) {
            a.put("name", name);
        }
        server.kept("accounts").add(a);
        return a;
    }

    @Test
    public void aContactInTheAppCanBeAdded() throws Exception {
        account("500020", "13800000020", "小周");
        // The provider is registered under the contacts authority before the activity is set up,
        // so it is in place when the list queries it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        Replies.until("the matched contacts", () -> server.last("/contact/matchPhoneContacts") != null);
        Replies.settle();
        // The phones parameter holds only the digits of the book's number.
        assertEquals("13800000020", server.last("/contact/matchPhoneContacts").param("phones"));

        ListView list = contacts.findViewById(R.id.lv_account_list);
        // Measuring and laying out the list by hand creates its child rows, so getChildAt(0) can
        // return one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(0);
        assertEquals("小周", ((TextView) row.findViewById(R.id.weijia_name)).getText().toString());
        assertEquals("添加", ((TextView) row.findViewById(R.id.weijia_show)).getText().toString());
        // Tapping the row in its 添加 state sends a friend request; the server must keep one, and
        // the row must then read 待同意.
        row.performClick();

        Replies.until("the request", () -> server.kept("friendRequests").size() == 1);
        Replies.until("the new relation", () -> {
            // Layout is redone on every check so the shown row is rebuilt from the adapter's new
            // data.
            list.layout(0, 0, 1000, 2000);
            View shown = list.getChildAt(0);
            return shown != null && "待同意".equals(((TextView) shown.findViewById(R.id.weijia_show)).getText().toString());
        });
    }

    @Test
    public void aPhoneNumberIsBoundWithItsCode() throws Exception {
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("13900000011");
        phone.findViewById(R.id.tv_phone_send_code).performClick();
        Replies.until("the code", () -> server.kept("sms").size() == 1);

        ((EditText) phone.findViewById(R.id.et_phone_code)).setText("12");
        // A two-digit code is rejected with the toast checked below.
        phone.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) phone.findViewById(R.id.et_phone_code)).setText(server.kept("sms").get(0).get("code"));
        phone.findViewById(R.id.btn_bind_phone).performClick();
        // Binding is complete once the new number appears in the account map kept in setUp.
        Replies.until("the binding", () -> "13900000011".equals(me.get("phone")));
    }

    @Test
    public void theMessagesOfAKindAreListedToTheirAccountOnly() throws Exception {
        // A kind-21 message kept only for user 10051.
        Map<String, String> message = new ConcurrentHashMap<>();
        message.put("user", "10051");
        message.put("msgType", "21");
        message.put("title", "冥想提醒");
        message.put("content", "今晚九点一起冥想");
        server.kept("messages").add(message);
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10051", "0");
        android.widget.ListAdapter mine = messages();
        assertEquals(1, mine.getCount());
        assertEquals("冥想提醒", ((TextView) mine.getView(0, null, null).findViewById(android.R.id.text1)).getText().toString());
        // The same screen for another user must list nothing, so messages must be filtered by
        // account.
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10052", "0");
        assertEquals(0, messages().getCount());
    }

    /** The messages of kind 21 the message screen lists once the server has answered. */
    private android.widget.ListAdapter messages() throws Exception {
        // The last request before opening is remembered; the wait compares by identity, so it ends
        // only when a newer request object is recorded, even with identical parameters.
        StubServer.Request before = server.last("/message/getMessageList");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                new android.content.Intent().putExtra("MSGType", 21)).setup().get();
        Replies.until("the messages", () -> server.last("/message/getMessageList") != before);
        Replies.settle();
        return ((ListView) messages.findViewById(R.id.lv_account_list)).getAdapter();
    }
}
