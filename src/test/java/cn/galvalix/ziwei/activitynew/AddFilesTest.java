/*
 * Runs AddFilesActivity and NameEditActivity against StubServer, handing results between them by
 * hand. It checks both the requests the server received and what it keeps in its contacts list.
 * Ui.settle and Ui.waitUntil let pending work run before each check.
 */
package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.AddFilesActivity;
import cn.galvalix.ziwei.activitynew.hepannew.NameEditActivity;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a file (a person): the relation and name, the birthday from the picker, then saving it. */
@RunWith(RobolectricTestRunner.class)
public class AddFilesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aNewFileIsSavedWithItsRelationNameAndBirthday() throws Exception {
        Activity add = Robolectric.buildActivity(AddFilesActivity.class).setup().get();
        // nothing chosen yet: the confirm button does nothing
        add.findViewById(R.id.confirmTv).performClick();
        // Given time to send anything, so the null below means no save request was sent.
        Ui.settle(200);
        assertNull(server.last("/contact/saveLocalContact"));

        add.findViewById(R.id.nameLl).performClick();
        // The intent AddFilesActivity started is taken and used to build NameEditActivity
        // directly, because Robolectric does not open started screens by itself.
        Intent toName = shadowOf(add).getNextStartedActivity();
        Activity name = Robolectric.buildActivity(NameEditActivity.class, toName).setup().get();
        Ui.waitUntil("the relations", () -> Ui.withText(name.getWindow().getDecorView(), "母亲") != null);
        // the list's own last entry is not offered as a relation
        assertNull(Ui.withText(name.getWindow().getDecorView(), "全部"));
        ((EditText) name.findViewById(R.id.nameEt)).setText("王阿姨");
        Ui.clickRow(Ui.withText(name.getWindow().getDecorView(), "母亲"));
        name.findViewById(R.id.confirmTv).performClick();
        assertTrue(name.isFinishing());
        // The name screen's result is delivered back by hand, with the same intent as the request.
        shadowOf(add).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("王阿姨", ((TextView) add.findViewById(R.id.name)).getText().toString());

        add.findViewById(R.id.birthdayLl).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Accepted without any change, so the picker's starting date is used and only the format
        // is checked.
        picker.findViewById(R.id.userinfo_date_ok).performClick();
        String shown = ((TextView) add.findViewById(R.id.birthday)).getText().toString();
        assertTrue(shown, shown.matches("\\d{4}年\\d+月\\d+日 .+"));

        add.findViewById(R.id.confirmTv).performClick();
        Ui.waitUntil("the file to be saved", () -> add.isFinishing());
        StubServer.Request saved = server.last("/contact/saveLocalContact");
        assertEquals("王阿姨", saved.param("name"));
        // Values expected for the relation chosen on the name screen.
        assertEquals("14", saved.param("type"));
        assertEquals("F", saved.param("gender"));
        // Only the year is compared, taken from the shown date; the parameter must be that year
        // followed by six more digits.
        String year = shown.substring(0, 4);
        assertTrue(saved.param("birthday"), saved.param("birthday").matches(year + "\\d{6}"));
        // The server's contacts store now holds the new file under localName.
        assertEquals("王阿姨", server.kept("contacts").get(0).get("localName"));
    }

    @Test
    public void anExistingFileOnlyChangesItsName() throws Exception {
        // An existing file arrives as the bean extra, built from JSON with its contactId, name,
        // gender, type and shown birthday.
        Intent intent = new Intent().putExtra("bean", new ContactInfoModel(new JSONObject()
                .put("contactId", "c3").put("localName", "老张").put("localGender", "M").put("type", 1)
                .put("showLocalBirthday", "1980年5月6日 8时")));
        java.util.Map<String, String> kept = new java.util.LinkedHashMap<>();
        kept.put("contactId", "c3");
        kept.put("localName", "老张");
        // The same map object goes into the store, so the later check on it sees the server's
        // update in place.
        server.kept("contacts").add(kept);
        Activity add = Robolectric.buildActivity(AddFilesActivity.class, intent).setup().get();
        assertEquals("1980年5月6日 8时", ((TextView) add.findViewById(R.id.birthday)).getText().toString());

        add.findViewById(R.id.womanTv).performClick();
        assertEquals("不可修改", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check cannot pass on the first toast.
        ShadowToast.reset();
        add.findViewById(R.id.birthdayLl).performClick();
        assertEquals("不可修改", ShadowToast.getTextOfLatestToast());

        TextView nameView = (TextView) add.findViewById(R.id.name);
        // A name of one space counts as empty: a toast is shown and no update request is sent.
        nameView.setText(" ");
        add.findViewById(R.id.confirmTv).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/contact/updateLocalContact"));

        nameView.setText("张叔");
        add.findViewById(R.id.confirmTv).performClick();
        Ui.waitUntil("the new name to be saved", () -> add.isFinishing());
        assertEquals("c3", server.last("/contact/updateLocalContact").param("contactId"));
        assertEquals("张叔", kept.get("localName"));
    }

    @Test
    public void theNameFieldRefusesSymbolsAndLongNames() throws Exception {
        Activity name = Robolectric.buildActivity(NameEditActivity.class).setup().get();
        EditText field = (EditText) name.findViewById(R.id.nameEt);
        field.setText("王五!");
        // A symbol rejects the whole text, leaving the field empty.
        assertEquals("", field.getText().toString());
        field.setText("一二三四五六七八九十");
        // Ten characters are cut to the first eight.
        assertEquals("一二三四五六七八", field.getText().toString());
    }
}
