/*
 * Robolectric tests of the tianshi energy screen against a stub server. One compares two users'
 * readings by birthday and place. One checks that both pages hold a QR picture after recreation.
 * One decodes the share dialog's picture as a QR code. The readings helper signs a user in, opens
 * the screen, waits for the energy request and texts, and returns three bar-separated fields: the
 * three labelled readings, the number in tv_energy, and the weather labels. The QR checks read the
 * private fields markBitmap and bitmap through reflection.
 */
package cn.galvalix.ziwei.tianshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.ui.MKSharePromotionPictureDialog;
import server.StubServer;

/**
 * The tianshi screen, as the home energy panel opens it: once the share code has come, the energy pages show; the
 * picture its share offers carries the QR code of the user's invite link.
 */
@RunWith(RobolectricTestRunner.class)
public class TianshiActivityTest {

    /** The readings the page shows to the user born on this day at this place, after a bar the age it counts up to, after another the weather. */
    private static String readings(StubServer server, String id, String birthday, String province, String city) throws Exception {
        // The birthday is written into the account that signedIn gives back for this user.
        HomeAwait.signedIn(server, id, "0").put("birthday", birthday);
        // The province and city set in AppData choose the place whose weather the request asks
        // for.
        AppData.setProvinceName(province);
        AppData.setCityName(city);
        final TianshiActivity activity = Robolectric.buildActivity(TianshiActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        HomeAwait.until("the energy", () -> HomeAwait.request(server, "/home2/getTenchijinEnergyData", "userId", id) != null
                && HomeAwait.shows(root, "今日能量") && HomeAwait.shows(root, "人和")
                && ((android.widget.TextView) activity.findViewById(R.id.tv_energy)).getText().toString().matches(".*[0-9].*"));
        // The energy pager opens on its second page, index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.my_pager)).getCurrentItem());
        // Idles 600 ms of main-looper time so the counting number in tv_energy reaches its final
        // value before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Only digits and dots are kept from tv_energy, so field 1 parses as a double.
        return HomeAwait.textWith(root, "天时") + HomeAwait.textWith(root, "地利") + HomeAwait.textWith(root, "人和")
                + "|" + ((android.widget.TextView) activity.findViewById(R.id.tv_energy)).getText().toString().replaceAll("[^0-9.]", "")
                + "|" + HomeAwait.textWith(root, "气温") + HomeAwait.textWith(root, "湿度") + HomeAwait.textWith(root, "风向");
    }

    @Test
    public void twoUsersSeeTheEnergyOfTheirOwnDayAndPlace() throws Exception {
        StubServer server = StubServer.start();
        String one = readings(server, "400771", "1990-05-08 08", "广东", "深圳");
        // The energy request from this screen carries type 1.
        assertEquals("1", server.last("/home2/getTenchijinEnergyData").param("type"));
        String other = readings(server, "400772", "1990-05-09 08", "北京", "北京");
        // Field 0, the three readings, must differ between the two users.
        assertTrue(one + other, !one.split("\\|")[0].equals(other.split("\\|")[0]));
        // the one born a day earlier is a day older
        assertEquals(1, (Double.parseDouble(one.split("\\|")[1]) - Double.parseDouble(other.split("\\|")[1])) * 365.2425, 0.01);
        // the weather of each one's place that day
        assertEquals("北京", server.last("/home2/getTenchijinEnergyData").param("cityName"));
        // Field 2, the weather labels, must differ as well.
        assertTrue(one + other, !one.split("\\|")[2].equals(other.split("\\|")[2]));
    }

    @Test
    public void aTurnedScreenShowsBothPagesAgainWithTheShareCode() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("1400778");
        org.robolectric.android.controller.ActivityController<TianshiActivity> screen = Robolectric.buildActivity(TianshiActivity.class).setup();
        HomeAwait.until("the energy", () -> HomeAwait.shows(screen.get().getWindow().getDecorView(), "今日能量"));
        screen.recreate();
        // markBitmap is private, so it is opened by reflection and read on each fragment.
        final Field qr = TianshiFragment.class.getDeclaredField("markBitmap");
        qr.setAccessible(true);
        HomeAwait.until("both pages again, each with the QR picture", () -> {
            int pages = 0;
            // Counts the TianshiFragments whose markBitmap is set; after recreation both pages
            // must have it.
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                pages += f instanceof TianshiFragment && qr.get(f) != null ? 1 : 0;
            }
            return pages == 2 && HomeAwait.shows(screen.get().getWindow().getDecorView(), "今日能量");
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSharedPictureCarriesTheInviteQrCode() throws Exception {
        StubServer server = StubServer.start();
        Map<String, String> account = new ConcurrentHashMap<>();
        account.put("pkId", "400777");
        account.put("userId", "1400777");
        // The account kept on the server ties pkId 400777 to userId 1400777, and the decoded link
        // must carry that userId.
        server.kept("accounts").add(account);
        AppData.setUserID("1400777");
        final TianshiActivity activity = Robolectric.buildActivity(TianshiActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeAwait.until("the energy", () -> HomeAwait.shows(activity.getWindow().getDecorView(), "今日能量"));
        TianshiFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the last TianshiFragment in the manager's list.
            page = f instanceof TianshiFragment ? (TianshiFragment) f : page;
        }
        // The page fetches the QR picture the share code names on a thread of its own.
        final Field qr = TianshiFragment.class.getDeclaredField("markBitmap");
        qr.setAccessible(true);
        final TianshiFragment shown = page;
        HomeAwait.until("the QR picture", () -> qr.get(shown) != null);

        View label = page.getView().findViewById(R.id.rl_share);
        assertTrue(HomeAwait.shows(label, "分享"));
        label.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof MKSharePromotionPictureDialog);
        Field picture = MKSharePromotionPictureDialog.class.getDeclaredField("bitmap");
        picture.setAccessible(true);
        Bitmap shared = (Bitmap) picture.get(share);
        // Copies the ARGB pixels that zxing's RGBLuminanceSource reads. TRY_HARDER makes the
        // reader spend more effort finding the code within the whole picture.
        int[] pixels = new int[shared.getWidth() * shared.getHeight()];
        shared.getPixels(pixels, 0, shared.getWidth(), 0, 0, shared.getWidth(), shared.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shared.getWidth(), shared.getHeight(), pixels))), hints).getText();
        assertEquals("https://share.app.example/invite?userId=1400777", link);
        // The share code asked for here has type APPDownLoad, unlike the promotion screen's
        // DaLiBaoPage.
        assertEquals("APPDownLoad", server.last("/promotion/generatPromotionQrCode").param("qrCodeType"));
    }
}
