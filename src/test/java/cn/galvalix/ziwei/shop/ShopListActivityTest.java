/*
 * Robolectric tests of the shop screen's paged floors against a stub server, with the user id set
 * through AppData. Tapping a tab label moves the pager to a floor fragment; find locates that
 * fragment through the nested fragment managers, and its lists are checked by product name.
 * Several tests draw the window onto a bitmap canvas in a loop so the pager scroll and list layout
 * move forward. They then pull a list up with pullUp and check which page number the server was
 * asked for. Other tests turn the screen and check that a floor's goods show again.
 */
package cn.galvalix.ziwei.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import server.StubServer;

/** On a tall phone, so that each page shows all its rows. The shop's floors: "my luck" lists the goods recommended for the user's palaces; each floor and kind its own goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopListActivityTest {

    @Test
    public void eachFloorShowsItsOwnGoods() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        final ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        // The luck fragment may not be attached yet, or may have no adapter, on early checks. The
        // wait requires more than one item.
        HomeAwait.until("my goods", () -> {
            ShopLuckItemFragment page = find(activity.getSupportFragmentManager(), ShopLuckItemFragment.class);
            return page != null && page.adapter != null && page.adapter.getItemCount() > 1;
        });
        // HomeAwait.request picks the recorded request to this path whose floorCatagoryType is
        // myKYFloor. Reading that parameter back confirms such a request was sent.
        assertEquals("myKYFloor", HomeAwait.request(server, "/tmall/makeLuck", "floorCatagoryType", "myKYFloor")
                .param("floorCatagoryType"));
        final View mine = find(activity.getSupportFragmentManager(), ShopLuckItemFragment.class).getView();
        HomeAwait.until("my goods shown", () -> showsAny(mine, "开光貔貅吊坠", "五帝钱挂件", "紫微香薰"));

        // tap climbs from the label's text view to its first clickable ancestor, which is the view
        // a finger on the tab would hit.
        tap(activity.getWindow().getDecorView(), "送好运礼");
        final View send = find(activity.getSupportFragmentManager(), ShopSendItemFragment.class).getView();
        HomeAwait.until("the gifts shown", () -> showsAny(send, "平安扣吊坠", "和合如意摆件", "红绳转运手链"));
        // The gift floor must not show any of my goods, so each floor lists its own products.
        assertFalse(showsAny(send, "开光貔貅吊坠", "五帝钱挂件", "紫微香薰"));

        tap(activity.getWindow().getDecorView(), "穿用开运");
        final View wear = find(activity.getSupportFragmentManager(), WearingLuckyFragment.class).getView();
        HomeAwait.until("the first kind worn", () -> HomeAwait.shows(wear, "黑曜石手串"));
        // An inner kind tab switches the list in place; after the switch, the first kind's goods
        // must be gone.
        tap(wear, "调整趋吉");
        HomeAwait.until("the second kind worn", () -> HomeAwait.shows(wear, "桃木平安牌"));
        assertFalse(HomeAwait.shows(wear, "黑曜石手串"));

        tap(activity.getWindow().getDecorView(), "风水开运");
        final View feng = find(activity.getSupportFragmentManager(), FengLuckyFragment.class).getView();
        HomeAwait.until("the first kind at home", () -> HomeAwait.shows(feng, "八卦凸镜"));
        tap(feng, "能量开运");
        // shownIn counts only text views that are visible all the way up under feng, so an item
        // kept in a hidden view does not count.
        HomeAwait.until("the third kind at home", () -> shownIn(feng, "紫晶洞"));
        assertFalse(shownIn(feng, "八卦凸镜"));

        // the page comes back after another at its first kind, and the third is picked again by a tap
        final View window = activity.getWindow().getDecorView();
        HomeAwait.tap(window, "我的开运");
        HomeAwait.tap(window, "风水开运");
        final View fengAgain = find(activity.getSupportFragmentManager(), FengLuckyFragment.class).getView();
        // Drawing onto this canvas advances the frames that scroll the pager. A scrollX of 3
        // window widths means the pager rests on page index 3, the home floor.
        final android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        HomeAwait.until("the first kind at home again", () -> {
            window.draw(frame);
            return shownIn(fengAgain, "八卦凸镜") && window.findViewById(R.id.shop_pager).getScrollX() == 3 * window.getWidth();
        });
        HomeAwait.tap(fengAgain, "能量开运");
        HomeAwait.until("the third kind at home again", () -> shownIn(fengAgain, "紫晶洞"));
    }

    @Test
    public void myGoodsShowAgainOnceTheScreenIsTurned() throws Exception {
        StubServer.start();
        AppData.setUserID("10001");
        org.robolectric.android.controller.ActivityController<ShopListActivity> screen = Robolectric.buildActivity(ShopListActivity.class).setup();
        HomeAwait.until("my goods", () -> HomeAwait.shows(screen.get().getWindow().getDecorView(), "开光貔貅吊坠"));
        // Adds landscape to the qualifiers; configurationChange applies it to the running
        // activity. The wait below reads screen.get() afresh each time, since the activity may be
        // replaced.
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange().visible();
        HomeAwait.until("my goods again", () -> {
            ShopLuckItemFragment page = find(screen.get().getSupportFragmentManager(), ShopLuckItemFragment.class);
            // Checks row index 1 of the goods list, the second row, for the first product name.
            return page != null && page.adapter != null && page.adapter.getItemCount() > 1 && HomeAwait.shows(HomeAwait.row(
                    (android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.rv_shop_show), 1), "开光貔貅吊坠");
        });
    }

    @Test
    public void homeGoodsShowAgainOnceTheScreenIsTurned() throws Exception {
        StubServer.start();
        AppData.setUserID("10001");
        org.robolectric.android.controller.ActivityController<ShopListActivity> screen = Robolectric.buildActivity(ShopListActivity.class).setup();
        HomeAwait.tap(screen.get().getWindow().getDecorView(), "风水开运");
        HomeAwait.until("the first kind at home", () -> HomeAwait.shows(screen.get().getWindow().getDecorView(), "八卦凸镜"));
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange().visible();
        HomeAwait.until("the first kind at home again", () -> HomeAwait.shows(screen.get().getWindow().getDecorView(), "八卦凸镜"));
        final View feng = find(screen.get().getSupportFragmentManager(), FengLuckyFragment.class).getView();
        // The view to touch is passed as a supplier, so it is looked up when the touch happens.
        HomeAwait.touch(feng, () -> feng.findViewById(R.id.tv_adjust));
        HomeAwait.until("the second kind at home", () -> shownIn(feng, "铜葫芦摆件"));
        assertFalse(shownIn(feng, "八卦凸镜"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aKindWornLoadsItsNextPageAfterAnotherKindRanOut() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        final View window = HomeAwait.setup(ShopListActivity.class, null).get().getWindow().getDecorView();
        HomeAwait.quiet(server);
        HomeAwait.tap(window, "穿用开运");
        // the pager slides to the page as the screen draws its frames
        final android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        HomeAwait.until("the first kind worn", () -> {
            window.draw(frame);
            // The worn floor is page index 2 of the pager, so its scrollX must equal 2 window
            // widths.
            return HomeAwait.whole(HomeAwait.shownText(window, "黑曜石手串")) != null
                    && window.findViewById(R.id.shop_pager).getScrollX() == 2 * window.getWidth();
        });
        HomeAwait.quiet(server);
        pullUp(window, frame);
        // Pulling the first kind's list asks for its page 2; per the wait's name, the stub's reply
        // to that is empty.
        HomeAwait.until("its next page, an empty one", () -> HomeAwait.request(server, "/tmall/product/normalProductList", "pageNum", "2") != null);
        HomeAwait.quiet(server);
        HomeAwait.tap(window, "调整趋吉");
        HomeAwait.until("the second kind worn", () -> HomeAwait.shownText(window, "桃木平安牌") != null);
        HomeAwait.quiet(server);
        pullUp(window, frame);
        // After the first kind ran out, the second kind must still ask for its own page 2. The
        // request is told apart by its showModuleType.
        HomeAwait.until("the second kind's next page", () -> "tiaozhenqujiPType".equals(
                HomeAwait.request(server, "/tmall/product/normalProductList", "pageNum", "2").param("showModuleType")));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void aHomeKindAsksItsNextPageOnlyAtTheListsEnd() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        final View window = HomeAwait.setup(ShopListActivity.class, null).get().getWindow().getDecorView();
        HomeAwait.quiet(server);
        HomeAwait.tap(window, "风水开运");
        final android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // the goods' one row, its picture loaded, is taller than the landscape list: a short pull stops inside it
        HomeAwait.until("the first kind at home", () -> {
            window.draw(frame);
            View name = HomeAwait.shownText(window, "八卦凸镜");
            // Walks up from the name's text view to the RecyclerView holding it.
            // canScrollVertically(1) means that list has not reached its end yet.
            while (name != null && !(name instanceof android.support.v7.widget.RecyclerView)) {
                name = (View) name.getParent();
            }
            return name != null && name.canScrollVertically(1) && window.findViewById(R.id.shop_pager).getScrollX() == 3 * window.getWidth();
        });
        HomeAwait.quiet(server);
        pullUp(window, frame);
        HomeAwait.quiet(server);
        // One short pull stops inside the tall row, so the latest request for this floor must
        // still be for page 1.
        assertEquals("1", HomeAwait.request(server, "/tmall/product/normalProductList", "floorCatagoryType", "environmentKYFloor").param("pageNum"));
        // Pulls again and again until the list reaches its end; only then must page 2 be
        // requested.
        HomeAwait.until("its next page at the end", () -> {
            pullUp(window, frame);
            return "2".equals(HomeAwait.request(server, "/tmall/product/normalProductList", "floorCatagoryType", "environmentKYFloor").param("pageNum"));
        });
    }

    /** After a second of the screen's frames, drags a finger up the list, held at the end before it lifts, as a user pulls it for more. */
    private static void pullUp(View window, android.graphics.Canvas frame) {
        // 50 frames of 20 ms each make one second of drawing and main-looper time, letting layout
        // and pager scrolling settle before the drag.
        for (int i = 0; i < 50; i++) {
            window.draw(frame);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        HomeAwait.dragUp(window, 0.85f);
    }

    /** Whether a shown text view (not hidden, nor in a hidden parent) under view shows part. */
    private static boolean shownIn(View view, String part) {
        // A hidden view hides everything under it, so the walk stops here and returns false.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // A TextView matches on a substring of its text; its children, if any, are not searched.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(part);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shownIn(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any of the parts is shown under view, as judged by HomeAwait.shows; false when no
     * parts are given.
     */
    private static boolean showsAny(View view, String... parts) {
        for (String part : parts) {
            if (HomeAwait.shows(view, part)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the text view showing label, through its clickable ancestor. */
    private static void tap(View root, String label) {
        // Looks for an exact label, and fails with the label in the message when no text view
        // shows it.
        View v = withText(root, label);
        assertTrue("no " + label, v != null);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first in child order, returning the first TextView whose whole text equals label, or
     * null if there is none.
     */
    private static View withText(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search through a manager's fragments and, for each added fragment, its child
     * fragments. Returns the first instance of type found.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Null entries and fragments that are not added are not searched into.
            T inner = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
