package cn.galvalix.ziwei.kaiyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.kaiyun.activity.AddressActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** Delivery addresses: add one through the form (its checks first), see it listed, edit it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        final ListView list = listOf(activity);
        HomeAwait.until("the list loaded", () -> server.last("/shop/address/list.action") != null);

        View add = form(activity, R.id.address_add);
        activity.getSupportFragmentManager().findFragmentById(R.id.address_list).getView().findViewById(R.id.add).performClick();
        type(add, R.id.address_name, "李四");
        type(add, R.id.address_telephone, "1380013800");
        type(add, R.id.address_place, "广东-深圳-南山区");
        type(add, R.id.address_detail, "科技园南路1号");
        add.findViewById(R.id.complete).performClick();
        assertEquals(activity.getString(R.string.error_telephone_length), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/shop/address/add.action"));

        type(add, R.id.address_telephone, "13800138000");
        add.findViewById(R.id.complete).performClick();
        HomeAwait.until("the address listed", () -> list.getAdapter().getCount() == 1);
        assertEquals("科技园南路1号", server.last("/shop/address/add.action").param("detail"));
        assertEquals("收货人:李四", text(list.getAdapter().getView(0, null, list), R.id.name));

        View edit = form(activity, R.id.address_edit);
        shadowOf(list).performItemClick(0);
        assertEquals("广东-深圳-南山区", ((TextView) edit.findViewById(R.id.address_place)).getText().toString());
        type(edit, R.id.address_detail, "科技园北路8号");
        edit.findViewById(R.id.complete).performClick();
        HomeAwait.until("the edit listed", () -> list.getAdapter().getCount() == 1
                && text(list.getAdapter().getView(0, null, list), R.id.address).endsWith("科技园北路8号"));
        assertEquals("广东深圳南山区科技园北路8号", text(list.getAdapter().getView(0, null, list), R.id.address));

        shadowOf(list).performItemClick(0);
        edit.findViewById(R.id.address_delete).performClick();
        HomeAwait.until("the list emptied", () -> list.getAdapter().getCount() == 0 && server.kept("addresses").isEmpty());
    }

    private static View form(AddressActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(id).getView();
    }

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
}
