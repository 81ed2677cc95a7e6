/*
 * Drives the AI feng shui screens under Robolectric against a stub server, reaching each screen as
 * its caller starts it: a click on one activity, then the captured intent rebuilt into the next. A
 * fake orientation sensor feeds headings to the compass, and the tests read the direction and
 * mountain labels it shows. VIP gating is checked in two steps on one activity instance: a click
 * while the user is ordinary shows a dialog and starts nothing, then refreshUser(true) flips the
 * server's flag and reloads the account, and the same click starts the VIP screen. UserInfo is a
 * singleton that outlives a test, so tearDown returns a diamond VIP to ordinary.
 */
package cn.galvalix.ziwei.activitynew;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aifengshui.AIJuJiaActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.CaiJianActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.CompassActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.CompassVipActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.LayoutPlanActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.LayoutPlanNoVipActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.LayoutPlanVipActivity;

import java.io.File;
import java.io.FileOutputStream;

import cn.galvalix.ziwei.activitynew.aidata.StockPredictionActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.AIOfficeActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.StationNoVipActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.StationVipActivity;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI feng shui: the compass reading the orientation sensor, and the house layout plan with its VIP check. */
@RunWith(RobolectricTestRunner.class)
public class FengShuiTest {
    /**
     * Started fresh for each test; tests read what the screens asked with last(path), seed records
     * with kept(name), and set what the account reply says through its vip flag.
     */
    private StubServer server;
    private SensorManager sensors;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Robolectric's sensor manager starts with no sensors, so the orientation sensor is added
        // here; without it getDefaultSensor in heading() has no sensor to stamp on its events.
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // the camera behind the compass is allowed, as a user answers the system's question
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        // Only a test that made the user a diamond VIP pays for a second account request here; the
        // singleton would otherwise carry the VIP state into the next test.
        if (UserInfo.getInstance().isDiamondVIP()) {
            refreshUser(false);
        }
    }

    /** The app asks for the user's account again (as after a purchase) and learns the VIP state the server holds. */
    private void refreshUser(boolean vip) throws Exception {
        // The flag must be set before getUserInfo, since the reply is read from the server's state
        // at the time of the request.
        server.vip = vip;
        // Any BaseActivity serves; it is built only to call getUserInfo, and the wait below ends
        // once the shared singleton reports the asked state.
        BaseActivity any = Robolectric.buildActivity(StockPredictionActivity.class).setup().get();
        any.getUserInfo();
        Ui.waitUntil("the user's VIP state", () -> UserInfo.getInstance().isDiamondVIP() == vip);
    }

    /**
     * Delivers one event to every listener registered for orientation, with values[0] as the
     * azimuth and pitch and roll at zero.
     */
    private void heading(float azimuth) {
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{azimuth, 0f, 0f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    private Activity compass() {
        // The compass is reached as the user reaches it, by clicking R.id.dingwei on the home
        // screen and building CompassActivity from the intent that click started.
        Activity home = Robolectric.buildActivity(AIJuJiaActivity.class).setup().get();
        home.findViewById(R.id.dingwei).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CompassActivity.class, intent).setup().get();
    }

    @Test
    public void theCompassNamesTheHeadingFromTheSensor() throws Exception {
        Activity compass = compass();
        TextView fangwei = (TextView) compass.findViewById(R.id.fangwei);
        TextView mountain = (TextView) compass.findViewById(R.id.fangweiRight);
        // At 100 degrees the direction reads 东100° and the mountain 乙卯, the same pair the VIP
        // tests pass on.
        heading(100f);
        assertEquals("东100°", fangwei.getText().toString());
        assertEquals("乙卯", mountain.getText().toString());
        // the sectors' edges: north wraps round 0, the twelve mountains are offset by 15 degrees
        float[] headings = {0f, 19.6f, 20f, 200f, 344f, 345f, 360f};
        String[] names = {"北0°", "北20°", "东北20°", "西南200°", "北344°", "北345°", "北360°"};
        String[] mountains = {"癸子", "艮丑", "艮丑", "坤未", "亥壬", "癸子", "癸子"};
        // Traced from the tables: 19.6 still reads 北 yet prints 20°, so the printed degree is
        // rounded while the direction changes only at 20; at 344 and 345 the direction stays 北
        // while the mountain turns from 亥壬 to 癸子 at 345.
        for (int i = 0; i < headings.length; i++) {
            heading(headings[i]);
            assertEquals(names[i], fangwei.getText().toString());
            assertEquals(mountains[i], mountain.getText().toString());
        }
    }

    @Test
    public void onlyADiamondVipGetsThePalacesOfTheCompass() throws Exception {
        Activity compass = compass();
        heading(100f);
        // For an ordinary user the click starts no activity and leaves a dialog showing instead.
        compass.findViewById(R.id.zhuangtaiRl).performClick();
        assertNull(shadowOf(compass).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The compass is not rebuilt: the same click, after the account is reloaded, must now pass
        // the check.
        refreshUser(true);
        compass.findViewById(R.id.zhuangtaiRl).performClick();
        Intent vip = shadowOf(compass).getNextStartedActivity();
        assertEquals(CompassVipActivity.class.getName(), vip.getComponent().getClassName());
        // The direction label travels to the palace screen as the fangwei extra, and the mountain
        // label as well, read back below.
        assertEquals("东100°", vip.getStringExtra("fangwei"));
        Activity palaces = Robolectric.buildActivity(CompassVipActivity.class, vip).setup().get();
        // The palaces arrive from the server after the screen is set up, so the test polls until
        // the first one, 命宫, is named.
        Ui.waitUntil("the first palace", () -> "命宫".contentEquals(((TextView) palaces.findViewById(R.id.gongWeiName)).getText()));
        assertNotNull(server.last("/aiData/homeCompass"));
        assertEquals("乙卯", ((TextView) palaces.findViewById(R.id.fangweiRight)).getText().toString());
    }

    @Test
    public void theCompassShowsTheFilesOwnPalaces() throws Exception {
        String[] descriptions = new String[2];
        // Each row pairs a contact id with its birth data; only the contact differs between the
        // two runs, since the heading extras below are the same.
        String[][] files = {{"c8", "1990011508"}, {"c9", "1990062014"}};
        for (int i = 0; i < 2; i++) {
            java.util.Map<String, String> file = new java.util.LinkedHashMap<>();
            file.put("contactId", files[i][0]);
            file.put("localName", "王五");
            file.put("localBirthday", files[i][1]);
            // Both contacts stay in the server's list on the second run, so the screen must pick
            // the record by its contactId extra.
            server.kept("contacts").add(file);
            // The extras the compass hands over when it opens this screen, built by hand so no
            // click and no VIP check are needed.
            Intent intent = new Intent().putExtra("contactId", files[i][0]).putExtra("avatar", "").putExtra("fangwei", "东100°")
                    .putExtra("fangweiRight", "乙卯").putExtra("currentDegree", 100f).putExtra("types", "home");
            Activity palaces = Robolectric.buildActivity(CompassVipActivity.class, intent).setup().get();
            TextView description = (TextView) palaces.findViewById(R.id.description);
            // The description comes from the server's reply, so the wait ends when it starts with
            // 命宫在.
            Ui.waitUntil("the life palace", () -> description.getText().toString().startsWith("命宫在"));
            descriptions[i] = description.getText().toString();
        }
        // the first born in the twelfth lunar month at 辰 hour, the second in the fifth at 未 hour
        assertEquals("命宫在酉方", descriptions[0]);
        assertEquals("命宫在亥方", descriptions[1]);
    }

    @Test
    public void aPlanIsUploadedCroppedAndKeptBehindTheVipCheck() throws Exception {
        // an ordinary camera photo: 4000 × 3000 pixels of light and grain
        int[] pixels = new int[4000 * 3000];
        // Seeded, so the same photo is made on every run.
        java.util.Random grain = new java.util.Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // A grey ramp across each row plus noise: the column (i % 4000) divided by 20 gives 0
            // to 199, and the grain adds 0 to 39, so v stays within 0 to 238 and fits one byte;
            // column 3999 gives 199 plus the grain.
            int v = i % 4000 / 20 + grain.nextInt(40);
            // Opaque alpha with v in red, green and blue, a grey pixel.
            pixels[i] = 0xff000000 | v << 16 | v << 8 | v;
        }
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(pixels, 4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity home = Robolectric.buildActivity(AIJuJiaActivity.class).setup().get();
        // R.id.pingmian on the home screen opens the layout plan screen, built from the intent it
        // started.
        home.findViewById(R.id.pingmian).performClick();
        Activity plan = Robolectric.buildActivity(LayoutPlanActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        plan.findViewById(R.id.addRl).performClick();
        Intent pick = shadowOf(plan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker with the file's Uri, as the system would after the user chose the
        // photo.
        shadowOf(plan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Peeked rather than taken, so the crop intent is still there to be read and checked once
        // the upload is confirmed.
        Ui.waitUntil("the crop screen", () -> shadowOf(plan).peekNextStartedActivity() != null);
        assertNotNull(server.last("/comm/uploadImage"));
        Intent crop = shadowOf(plan).getNextStartedActivity();
        assertEquals(CaiJianActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen carries the path the upload reply gave, which the VIP screen later sends
        // as layOutUrl.
        assertEquals("/upload/1.png", crop.getStringExtra("shortUrl"));

        Activity caiJian = Robolectric.buildActivity(CaiJianActivity.class, crop).setup().get();
        // For the ordinary user the crop's OK leads to the screen without palaces, carrying the
        // picture as a byte array.
        caiJian.findViewById(R.id.ok).performClick();
        Intent noVip = shadowOf(caiJian).getNextStartedActivity();
        assertEquals(LayoutPlanNoVipActivity.class.getName(), noVip.getComponent().getClassName());
        // the picture travels within the binder's 1 MB for a transaction
        int sent = noVip.getByteArrayExtra("bitmap").length;
        // The message names the byte count when the bound is broken.
        assertTrue(sent + " bytes", sent > 0 && sent < 1024 * 1024);

        // what a diamond VIP gets for the same plan: the palaces over it, asked for with the uploaded picture
        Intent vip = new Intent(noVip).setClass(RuntimeEnvironment.getApplication(), LayoutPlanVipActivity.class);
        // The VIP screen is built from a copy of the non-VIP intent, so it gets the same extras,
        // the uploaded path among them.
        Activity palaces = Robolectric.buildActivity(LayoutPlanVipActivity.class, vip).setup().get();
        Ui.waitUntil("the first palace", () -> "命宫".contentEquals(((TextView) palaces.findViewById(R.id.gongWeiName)).getText()));
        // The server is asked for the layout with the path the upload returned.
        assertEquals("/upload/1.png", server.last("/aiData/homeLayout").param("layOutUrl"));
    }

    @Test
    public void theStationOpensForADiamondVipOnly() throws Exception {
        Activity office = Robolectric.buildActivity(AIOfficeActivity.class).setup().get();
        // The office screen's R.id.gongwei opens the station, built from the started intent as the
        // compass is.
        office.findViewById(R.id.gongwei).performClick();
        Intent toStation = shadowOf(office).getNextStartedActivity();
        Activity station = Robolectric.buildActivity(StationNoVipActivity.class, toStation).setup().get();
        // A heading reaches the station before the click, as on the compass.
        heading(10f);
        station.findViewById(R.id.zhuangtaiRl).performClick();
        assertNull(shadowOf(station).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The same station instance, after the account is reloaded as a diamond VIP, now starts
        // the VIP screen, which asks /aiData/workLocation.
        refreshUser(true);
        station.findViewById(R.id.zhuangtaiRl).performClick();
        Intent vip = shadowOf(station).getNextStartedActivity();
        assertEquals(StationVipActivity.class.getName(), vip.getComponent().getClassName());
        Activity palaces = Robolectric.buildActivity(StationVipActivity.class, vip).setup().get();
        Ui.waitUntil("the first palace", () -> "命宫".contentEquals(((TextView) palaces.findViewById(R.id.gongWeiName)).getText()));
        assertNotNull(server.last("/aiData/workLocation"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void theLevelsBubbleStaysOnTheSideThePhoneTipsTo() throws Exception {
        // Set up through HomeAwait instead of Robolectric directly, and the tap is dispatched
        // through the decor view to R.id.dingwei.
        Activity home = cn.galvalix.ziwei.main.HomeAwait.setup(AIJuJiaActivity.class, new Intent()).get();
        cn.galvalix.ziwei.main.HomeAwait.touch(home.getWindow().getDecorView(), () -> home.findViewById(R.id.dingwei));
        Activity compass = cn.galvalix.ziwei.main.HomeAwait.setup(CompassActivity.class, shadowOf(home).getNextStartedActivity()).get();
        cn.galvalix.ziwei.main.HomeAwait.quiet(server);
        cn.galvalix.ziwei.activitynew.aifengshui.YiView level = compass.findViewById(R.id.show);
        // rolled 20 degrees the bubble moves right of the middle; rolled 40, past the level's 30, it rests on the right edge
        int[] x = new int[3];
        // Only the roll, values[2], changes; azimuth and pitch stay at zero, so any shift of the
        // bubble comes from the roll.
        float[] rolls = {0f, 20f, 40f};
        for (int i = 0; i < rolls.length; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                    .setValues(new float[]{0f, 0f, rolls[i]}).build());
            // Read right after each event, so each reading reflects that roll alone.
            x[i] = level.bubbleX;
        }
        // Strictly increasing positions: 20 degrees moves the bubble right of where it sits level,
        // and 40 moves it further.
        assertTrue(x[0] + " " + x[1], x[1] > x[0]);
        assertTrue(x[1] + " " + x[2], x[2] > x[1]);
    }
}
