/*
 * Drives the address screen under Robolectric against a StubServer started in each test. Each test
 * sets the account id, builds AddressActivity, and reaches its add, edit and list fragments by id.
 * Form fields are filled by setting their text directly, and buttons are pressed through HomeAwait
 * by the text they show. A refused form is proven by the latest toast together with the absence of
 * any recorded add request. Server-side changes are awaited by polling the list adapter, the
 * server's recorded requests and its kept addresses. The helpers only look views up, so they need
 * an activity that is already set up.
 */
package cn.galvalix.ziwei.kaiyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.kaiyun.activity.AddressActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** Delivery addresses: add one through the form (its checks first), see it listed, edit it, delete it, by finger. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AddressActivityTest {

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        StubServer server = StubServer.start();
        // The account id goes into UserInfo's instance before setup, so everything the activity
        // does from setup onward sees it.
        UserInfo.getInstance().setPkId("10001");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The ListView is looked up once; only its adapter's count changes later, so the polling
        // lambdas can keep reading this same reference.
        final ListView list = listOf(activity);
        // Waits for the first list request, so the count checks below start from a loaded list
        // rather than one still loading.
        HomeAwait.until("the list loaded", () -> server.last("/shop/address/list.action") != null);

        View root = activity.getWindow().getDecorView();
        // The add fragment's view is held from here on; typing only sets text, so it works whether
        // or not the form is showing yet.
        View add = form(activity, R.id.address_add);
        HomeAwait.tap(root, "添加");
        type(add, R.id.address_name, "李四");
        // Ten digits, one fewer than the number typed later, so the length check must refuse it:
        // the toast asserted below is the telephone-length message and no add request is recorded.
        type(add, R.id.address_telephone, "1380013800");
        type(add, R.id.address_place, "广东-深圳-南山区");
        type(add, R.id.address_detail, "科技园南路1号");
        HomeAwait.tap(add, "完成");
        assertEquals(activity.getString(R.string.error_telephone_length), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/shop/address/add.action"));

        // Only the phone changes; the other three fields keep what was typed before the refusal.
        type(add, R.id.address_telephone, "13800138000");
        HomeAwait.tap(add, "完成");
        HomeAwait.until("the address listed", () -> list.getAdapter().getCount() == 1);
        assertEquals("科技园南路1号", server.last("/shop/address/add.action").param("detail"));
        // The row's name view prefixes the consignee with "收货人:", and that same text is what gets
        // tapped to open the edit form.
        assertEquals("收货人:李四", text(list.getAdapter().getView(0, null, list), R.id.name));

        View edit = form(activity, R.id.address_edit);
        HomeAwait.tap(root, "收货人:李四");
        // The edit form is filled from the listed address, and the place keeps the hyphenated form
        // it was typed in.
        assertEquals("广东-深圳-南山区", ((TextView) edit.findViewById(R.id.address_place)).getText().toString());
        type(edit, R.id.address_detail, "科技园北路8号");
        HomeAwait.tap(edit, "完成");
        // A count of one already holds before the edit lands, so the wait also needs the row's
        // address to end with the new detail.
        HomeAwait.until("the edit listed", () -> list.getAdapter().getCount() == 1
                && text(list.getAdapter().getView(0, null, list), R.id.address).endsWith("科技园北路8号"));
        // The row's address joins the place without its hyphens and appends the detail, e.g.
        // "广东-深圳-南山区" plus the new detail becomes "广东深圳南山区科技园北路8号".
        assertEquals("广东深圳南山区科技园北路8号", text(list.getAdapter().getView(0, null, list), R.id.address));

        HomeAwait.tap(root, "收货人:李四");
        HomeAwait.tap(edit, "删除地址");
        // Deletion must empty both the shown list and the server's kept addresses.
        HomeAwait.until("the list emptied", () -> list.getAdapter().getCount() == 0 && server.kept("addresses").isEmpty());
    }

    @Test
    public void formRefusesShortNameAndDetail() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        View add = form(activity, R.id.address_add);
        HomeAwait.tap(activity.getWindow().getDecorView(), "添加");
        // A single character wrapped in spaces is refused with the name-length message.
        type(add, R.id.address_name, " 李 ");
        type(add, R.id.address_telephone, "13800138000");
        type(add, R.id.address_place, "广东-深圳-南山区");
        type(add, R.id.address_detail, "科技园南路1号");
        HomeAwait.tap(add, "完成");
        assertEquals(activity.getString(R.string.name_length_error), ShadowToast.getTextOfLatestToast());

        type(add, R.id.address_name, "李四");
        // The name is now valid, so only the two-character detail is left to be refused, with the
        // detail message.
        type(add, R.id.address_detail, "1号");
        HomeAwait.tap(add, "完成");
        assertEquals(activity.getString(R.string.error_detail_place), ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server as an add request.
        assertNull(server.last("/shop/address/add.action"));
    }

    private static View form(AddressActivity activity, int id) {
        // Throws NullPointerException if no fragment has that id.
        return activity.getSupportFragmentManager().findFragmentById(id).getView();
    }

    /**
     * Looks only at the fragment view's direct children; a ListView nested deeper is not found,
     * and the AssertionError is thrown instead.
     */
    private static ListView listOf(AddressActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.address_list);
        ViewGroup root = (ViewGroup) f.getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ListView) {
                return (ListView) root.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
    @Test
    public void theEditFormsBackLeavesItAfterTheUnsavedQuestion() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        final ListView list = listOf(activity);
        View root = activity.getWindow().getDecorView();
        View add = form(activity, R.id.address_add);
        HomeAwait.tap(root, "添加");
        type(add, R.id.address_name, "李四");
        type(add, R.id.address_telephone, "13800138000");
        type(add, R.id.address_place, "广东-深圳-南山区");
        type(add, R.id.address_detail, "科技园南路1号");
        HomeAwait.tap(add, "完成");
        HomeAwait.until("the address listed", () -> list.getAdapter().getCount() == 1);
        HomeAwait.quiet(server);

        Fragment edit = activity.getSupportFragmentManager().findFragmentById(R.id.address_edit);
        HomeAwait.tap(root, "收货人:李四");
        // Tapping the listed consignee shows the edit fragment.
        assertEquals(false, edit.isHidden());
        HomeAwait.tap(edit.getView(), "返回");
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Pressing back on the edit form must first raise a confirmation dialog rather than leave
        // straight away.
        assertEquals(true, asked != null && asked.isShowing());
        // Confirming with the dialog's sure button leaves the form, which the fragment shows by
        // being hidden again.
        HomeAwait.touch(asked.getWindow().getDecorView(), () -> asked.findViewById(R.id.sure));
        assertEquals(true, edit.isHidden());
    }
}
