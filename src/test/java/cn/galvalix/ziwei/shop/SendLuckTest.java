/*
 * Opens the main screen's shop tab on the 送好运礼 page with no person chosen, reads the user's own
 * reading, and records which floor good it names. It then chooses a kept contact through
 * MineHePanActivity and checks that the page reloads with /tmall/makeLuck for that contact. The
 * contact's different reading must name a different good, and tapping it must start
 * ShopDetailActivity with the contact's id. page and reading are the helpers: one finds the
 * fragment in nested fragment managers, the other turns a reading into an index into the floor.
 */
package cn.galvalix.ziwei.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab's 送好运礼 page: the person to send luck to is chosen from the contacts, and goods for them are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SendLuckTest {

    @Test
    public void theGoodsAreListedForTheChosenPerson() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        UserInfo.getInstance().setPkId("10001");
        // Clears a person saved by an earlier choice; commit writes at once, so the page starts
        // with nobody chosen.
        AppData.getSharedPreferences().edit().remove("send_otherUserId").remove("send_otherUserNAME").commit();
        Map<String, String> friend = new LinkedHashMap<>();
        // The contact c1 whose goods are listed after she is chosen; the server keeps her under
        // "contacts".
        friend.put("contactId", "c1");
        friend.put("localName", "王芳");
        friend.put("localBirthday", "1990050908");
        friend.put("type", "1");
        friend.put("localAvatar", "");
        server.kept("contacts").add(friend);

        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        a.findViewById(R.id.ll_shop).performClick();
        HomeAwait.until("the shop's pages", () -> HomeAwait.shownText(a.getWindow().getDecorView(), "送好运礼") != null);
        View tab = HomeAwait.shownText(a.getWindow().getDecorView(), "送好运礼");
        // The title text is not itself clickable, so this climbs to its first clickable ancestor,
        // which is the tab.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // Two items: row 0 is the header with the person, row 1 the goods row for the reading.
        HomeAwait.until("the user's own goods", () -> page(a.getSupportFragmentManager()) != null
                && page(a.getSupportFragmentManager()).adapter != null && page(a.getSupportFragmentManager()).adapter.getItemCount() == 2);
        ShopSendItemFragment page = page(a.getSupportFragmentManager());
        RecyclerView goodsList = page.getView().findViewById(R.id.rv_shop_show);
        HomeAwait.until("the user's reading", () -> HomeAwait.textWith(HomeAwait.row(goodsList, 1), "宫今年") != null);
        String mine = HomeAwait.textWith(HomeAwait.row(goodsList, 1), "宫今年");
        // the reading names the goods: the floor's first for 偏弱, second for 平稳, third for 旺盛
        String[] floor = {"平安扣吊坠", "和合如意摆件", "红绳转运手链"};
        assertTrue(HomeAwait.shows(HomeAwait.row(goodsList, 1), floor[reading(mine)]));
        // the luck tab asks /tmall/makeLuck too, for its own floor
        assertEquals("", HomeAwait.request(server, "/tmall/makeLuck", "floorCatagoryType", "sendKYFloor").param("contactId"));
        // the header chooses the person to send luck to
        RecyclerView list = page.getView().findViewById(R.id.rv_shop_show);
        HomeAwait.row(list, 0).findViewById(R.id.rl_my_luck).performClick();
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(MineHePanActivity.class.getName(), choose.getComponent().getClassName());

        Activity contacts = Robolectric.buildActivity(MineHePanActivity.class, choose).setup().get();
        View root = contacts.getWindow().getDecorView();
        HomeAwait.until("the contacts", () -> HomeAwait.shownText(root, "王芳") != null);
        View row = HomeAwait.shownText(root, "王芳");
        // Climbs from the name's text view until an ancestor contains the rlItem view, the
        // tappable row.
        while (row.findViewById(R.id.rlItem) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rlItem).performClick();
        // Choosing a contact finishes MineHePanActivity.
        assertTrue(contacts.isFinishing());

        // The wait needs both a makeLuck request for c1 and the goods row showing the other
        // person's palace text.
        HomeAwait.until("her goods", () -> HomeAwait.request(server, "/tmall/makeLuck", "contactId", "c1") != null
                && HomeAwait.shows(HomeAwait.row(list, 1), "TA的财运宫"));
        assertEquals("sendKYFloor", HomeAwait.request(server, "/tmall/makeLuck", "contactId", "c1").param("floorCatagoryType"));
        assertTrue(HomeAwait.shows(HomeAwait.row(list, 0), "王芳的专属化解开运宝贝"));
        // her chart, born a day after the user, reads otherwise
        String hers = HomeAwait.textWith(HomeAwait.row(list, 1), "宫今年");
        // The two readings are joined in the message, so a failure shows both.
        assertTrue(mine + hers, hers != null && !hers.equals(mine));
        View goods = HomeAwait.row(list, 1);
        // With the readings different, the goods row must show her floor good and no longer show
        // the user's.
        assertTrue(HomeAwait.shows(goods, floor[reading(hers)]) && !HomeAwait.shows(goods, floor[reading(mine)]));
        goods.findViewById(R.id.ll_item_shop).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra(ShopDetailActivity.OTHER_ID));
    }

    /**
     * Maps a reading to an index into the floor: "偏弱" gives 0 and "平稳" gives 1; anything else
     * gives 2, including text with neither word. If both words appear, 0 wins.
     */
    private static int reading(String text) {
        return text.contains("偏弱") ? 0 : text.contains("平稳") ? 1 : 2;
    }

    /**
     * Depth-first search of fragments and their child managers, returning the first
     * ShopSendItemFragment found. Null entries and fragments not added are not searched into. It
     * returns null when there is none, so callers test for null first.
     */
    private static ShopSendItemFragment page(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ShopSendItemFragment) {
                return (ShopSendItemFragment) f;
            }
            ShopSendItemFragment inner = f == null || !f.isAdded() ? null : page(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
