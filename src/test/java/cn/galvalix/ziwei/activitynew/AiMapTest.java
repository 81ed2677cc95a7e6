/*
 * Robolectric tests for the feng-shui and luck map screens, each run against a fresh StubServer.
 * Location-based tests set a test location on AMapLocationClient before building the page, and
 * tearDown clears it after every test. Each test opens a page, with or without a contactId, waits
 * for the palace grid or the branch text, then checks the request's contactId or coordinates, the
 * branch shown, the membership offer for each VIP state, and that a map's views do not overlap on
 * a phone-sized screen.
 */
package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.AIGeomancyActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckDataActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckDataSmallActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.recharge.ChargeActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The AI map pages: the feng shui of each palace, and the luck of the place the user is at. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AiMapTest {
    /**
     * Fresh for every test. Contacts and the vip flag are set on it before a page opens.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void geomancyListsWhereEachPalaceOfTheFileBelongs() throws Exception {
        // Two files with different births, each paired with its birthday.
        String[][] files = {{"c8", "1990011508"}, {"c9", "1990062014"}};
        java.util.List<java.util.List<String>> lists = new java.util.ArrayList<>();
        for (String[] f : files) {
            java.util.Map<String, String> file = new java.util.LinkedHashMap<>();
            file.put("contactId", f[0]);
            file.put("localName", "王五");
            file.put("localBirthday", f[1]);
            // The file is added before its page opens, since the page asks for it on start.
            server.kept("contacts").add(file);
            Activity page = Robolectric.buildActivity(AIGeomancyActivity.class, new android.content.Intent().putExtra("contactId", f[0])).setup().get();
            // The palace grid holding 命宫 means the reply has rendered.
            Ui.waitUntil("the palaces", () -> Ui.texts(page.findViewById(R.id.gongWeiRecyclerView)).contains("命宫"));
            assertEquals(f[0], server.last("/aiData/fengShuiMap").param("contactId"));
            lists.add(Ui.texts(page.findViewById(R.id.gongWeiRecyclerView)));
        }
        // Different births must give different palace lists.
        assertTrue(!lists.get(0).equals(lists.get(1)));
    }

    @After
    public void tearDown() {
        // Clears the location so no later test inherits it.
        AMapLocationClient.setTestLocation(null);
    }

    @Test
    public void luckDataShowsThePalaceOfThePlace() throws Exception {
        inShanghai();
        // Built with no intent extras, so the page uses the test location set just above.
        Activity page = Robolectric.buildActivity(AILuckDataActivity.class).setup().get();
        // Shanghai lies east-south-east of the map's centre: 辰
        Ui.waitUntil("the place's palace", () -> Ui.texts(page).contains("辰宫位"));
        // The coordinates are sent as strings with one decimal place, matching the 31.2 and 121.5
        // set by inShanghai.
        assertEquals("31.2", server.last("/aiData/fateMap").param("lat"));
        assertEquals("121.5", server.last("/aiData/fateMap").param("lon"));
    }

    @Test
    public void todaysMapStandsWhereEachAccountLives() throws Exception {
        // the page sends no place: 广州 lies south-south-east of the map's centre (巳), 成都 south-west (申)
        String[][] accounts = {{"10091", "中国-广东-广州", "巳宫位"}, {"10092", "中国-四川-成都", "申宫位"}};
        // A location with no coordinates set. The page works from the account's livePlace instead
        // and sends no lat.
        AMapLocationClient.setTestLocation(new AMapLocation("gps"));
        for (String[] a : accounts) {
            // Each account gets its own livePlace, and UserInfo is pointed at it so the page reads
            // that account.
            cn.galvalix.ziwei.main.HomeAwait.signedIn(server, a[0], "0").put("livePlace", a[1]);
            cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(a[0]);
            Activity page = Robolectric.buildActivity(cn.galvalix.ziwei.activitynew.aidata.AILuckDataSmallActivity.class).setup().get();
            Ui.waitUntil("the place's palace", () -> Ui.texts(page).contains(a[2]));
            // Confirms the request carried no lat parameter.
            assertEquals(null, server.last("/aiData/littleFateMap").param("lat"));
        }
    }

    /** A diamond user's palace grid on the luck map of a file at a place: 命宫's branch and the branch shown in red. */
    private String[] palaceGrid(String contactId, String birthday, double lat, double lon) throws Exception {
        java.util.Map<String, String> file = new java.util.LinkedHashMap<>();
        file.put("contactId", contactId);
        file.put("localName", "王五");
        file.put("localBirthday", birthday);
        server.kept("contacts").add(file);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(lat);
        here.setLongitude(lon);
        AMapLocationClient.setTestLocation(here);
        Activity page = Robolectric.buildActivity(AILuckDataActivity.class, new android.content.Intent().putExtra("contactId", contactId)).setup().get();
        android.view.View grid = page.findViewById(R.id.gongWeiRecyclerView);
        // The 命宫 row's label is exactly 命宫: with a trailing space. Its parent row holds the
        // gongWei branch.
        Ui.waitUntil("the palaces", () -> Ui.withText(grid, "命宫: ") != null);
        TextView life = ((android.view.View) Ui.withText(grid, "命宫: ").getParent()).findViewById(R.id.gongWei);
        String red = null;
        for (int i = 0; i < ((android.view.ViewGroup) grid).getChildCount(); i++) {
            TextView branch = ((android.view.ViewGroup) grid).getChildAt(i).findViewById(R.id.gongWei);
            // Checks every row. The last branch drawn in text_red_color is kept, and the result
            // stays null if no branch is red.
            red = branch.getCurrentTextColor() == page.getResources().getColor(R.color.text_red_color) ? branch.getText().toString() : red;
        }
        return new String[] {life.getText().toString(), red};
    }

    @Test
    public void theLuckMapsPalacesStandOnTheBirthsBranchesAndThePlacesBranchIsMarked() throws Exception {
        server.vip = true;
        // 1990-01-15 辰时: 命宫 on 酉, in Shanghai (辰); 1990-06-20 未时: 命宫 on 亥, in Guangzhou (巳)
        assertArrayEquals(new String[] {"酉", "辰"}, palaceGrid("c8", "1990011508", 31.2, 121.5));
        assertArrayEquals(new String[] {"亥", "巳"}, palaceGrid("c9", "1990062014", 23.1, 113.3));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onlyAUserNotVipIsOfferedMembershipOnTheMaps() throws Exception {
        inShanghai();
        java.util.List<Class<? extends Activity>> maps = java.util.Arrays.asList(AILuckDataActivity.class, AILuckDataSmallActivity.class, AIGeomancyActivity.class);
        for (boolean vip : new boolean[] {true, false}) {
            server.vip = vip;
            // the feng-shui map asks its place's luck once a place is chosen (below): a VIP's palaces only
            for (Class<? extends Activity> map : vip ? maps : maps.subList(0, 2)) {
                Activity page = HomeAwait.setup(map, new android.content.Intent()).get();
                HomeAwait.until("the palaces", () -> HomeAwait.shows(page.findViewById(R.id.gongWeiRecyclerView), "命宫"));
                if (vip) {
                    // A VIP sees no 开通会员查看全部 offer.
                    assertNull(HomeAwait.shownText(page.getWindow().getDecorView(), "开通会员查看全部"));
                } else {
                    // A user who is not VIP can tap the offer, and it opens the charge screen.
                    HomeAwait.tap(page.getWindow().getDecorView(), "开通会员查看全部");
                    assertEquals(ChargeActivity.class.getName(), org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
                }
            }
        }
    }

    /** The phone's location (the location stand-in's test location) is in Shanghai. */
    private static void inShanghai() {
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        AMapLocationClient.setTestLocation(here);
    }

    /** The parts a map fills and listens on, each whole on the screen and none under another, once its panel is up. */
    private static void partsStandApart(Activity page) throws Exception {
        android.view.View root = page.getWindow().getDecorView();
        HomeAwait.until("the panel", () -> HomeAwait.shownView(root, R.id.cardLl) != null); // it slides up once the map is loaded
        java.util.List<android.graphics.Rect> seen = new java.util.ArrayList<>();
        // Each view is checked in this order. It must be fully shown, have a non-zero width, fit
        // inside the root, and not intersect any view checked before it, so every pair is compared
        // once.
        for (int id : new int[] {R.id.retuenIv, R.id.addressName, R.id.search_map, R.id.userIv, R.id.card_recyclerView, R.id.backCenter,
                R.id.noVipLl, R.id.userIv2, R.id.name, R.id.address, R.id.currentDiZhi, R.id.ysdtShouqi, R.id.gongWeiRecyclerView}) {
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.View part = HomeAwait.whole(HomeAwait.shownView(root, id));
            // The view's resource name is the failure message, which names the part that failed.
            assertTrue(page.getResources().getResourceEntryName(id), part != null && part.getGlobalVisibleRect(at) && at.width() > 0
                    && at.right <= root.getWidth() && at.bottom <= root.getHeight() && seen.stream().noneMatch(o -> android.graphics.Rect.intersects(o, at)));
            seen.add(at);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLuckMapsPartsStandApartOnThePhone() throws Exception {
        inShanghai();
        for (Class<? extends Activity> map : java.util.Arrays.asList(AILuckDataActivity.class, AILuckDataSmallActivity.class)) {
            // Both luck maps are checked on the same phone-sized screen.
            partsStandApart(HomeAwait.setup(map, new android.content.Intent()).get());
        }
    }

    /** Picks a province's first city on the map's place picker, as a finger turns its wheel and confirms. */
    private static void pick(Activity page, String province) throws Exception {
        // Touching addressName opens the place picker as a dialog, which is then found as the
        // latest dialog shown.
        HomeAwait.touch(page.getWindow().getDecorView(), () -> page.findViewById(R.id.addressName));
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        HomeAwait.tap(picker, province);
        HomeAwait.tap(picker, "确定");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFengShuiMapLoadsThePlaceChosenAndOffersOneNotVipMembership() throws Exception {
        // Opened with no contactId while server.vip is false, so the offer checked at the end is
        // there.
        Activity page = HomeAwait.setup(AIGeomancyActivity.class, new android.content.Intent()).get();
        TextView branch = page.findViewById(R.id.currentDiZhi);
        // 广州 lies south-south-east of the map's centre (巳), 上海 east-south-east (辰)
        pick(page, "广东");
        HomeAwait.until("广州's palace", () -> branch.getText().toString().equals("巳宫位"));
        // Checked after the first place loads, because the panel slides up only once the map is
        // loaded.
        partsStandApart(page);
        pick(page, "上海");
        HomeAwait.until("上海's palace", () -> branch.getText().toString().equals("辰宫位"));
        // The user is not VIP, so the offer is present and opens the charge screen.
        HomeAwait.tap(page.getWindow().getDecorView(), "开通会员查看全部");
        assertEquals(ChargeActivity.class.getName(), org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
