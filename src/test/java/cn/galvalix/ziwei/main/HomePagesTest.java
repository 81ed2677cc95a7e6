/*
 * Drives the home tab's period pages in Robolectric, as a user would, against a StubServer that is
 * started before every test, with the city set to 杭州 before any screen opens. Each helper opens
 * MainActivity through HomeAwait. It waits for a tab, a text or a recorded request, then scrolls
 * or taps and returns the strings it read off the screen. The tests compare two runs: either two
 * tabs (today and tomorrow), or two signed-in users whose birthdays are a few days apart. The tall
 * class qualifier gives the day pages room to lay out many rows at once.
 */
package cn.galvalix.ziwei.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import cn.galvalix.ziwei.app.data.AppData;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


/** The home tab as a user taps it: the period tabs, each day's and person's own (the grid's 我的命盘 is tapped in PaiPanFragmentTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomePagesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test; the helpers take it to sign users in and to look up the
        // requests the pages sent.
        server = StubServer.start();
        // Set before MainActivity is created, so every screen the tests open starts with the same
        // city.
        AppData.setCityName("杭州");
    }

    /** The first shown text view holding part on the page on screen (a pager's other pages lie beside it), or null. */
    private static TextView onScreen(View v, String part) {
        // getLocationInWindow fills at with the view's left and top in window pixels. A page lying
        // beside the shown one in a pager has a left edge below 0 or at least the root's width, so
        // the x check skips it.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part) && at[0] >= 0 && at[0] < v.getRootView().getWidth()) {
            return (TextView) v;
        }
        // This is a depth-first walk with children taken in order, so the first match in drawing
        // order wins. For a plain view the loop never runs and the result is null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = onScreen(((ViewGroup) v).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The day tab's lucky colour as the user scrolls to it, its 必知 question and 大师寄语 (after the day's word) further down. */
    private static String[] day(String tab, String when) throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        // The tab text appears only after the home fragment has built its tabs; tapping earlier
        // would find nothing to press.
        HomeAwait.until("the tabs", () -> HomeAwait.shownText(root, tab) != null);
        HomeAwait.tap(root, tab);
        // swipeTo keeps scrolling until the supplier returns a view. The 幸运色 label's parent is the
        // box that also holds tv_daily_content, which is read at the end.
        View colour = (View) HomeAwait.swipeTo(root, () -> onScreen(root, "幸运色")).getParent();
        View page = colour;
        // This climbs to the day page's own list. A RecyclerView with any other id, such as a
        // nested strip, is passed over.
        while (!(page instanceof RecyclerView) || page.getId() != R.id.rv_home_content) {
            page = (View) page.getParent();
        }
        // The row at adapter position 5 is measured by hand to the page's width. Height spec 0 is
        // UNSPECIFIED with size 0, which lets the row take its natural height. It is then laid
        // out, so its question text is sized and readable even if the row is off screen.
        View mustKnow = HomeAwait.row((RecyclerView) page, 5);
        mustKnow.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY), 0);
        mustKnow.layout(0, 0, page.getWidth(), mustKnow.getMeasuredHeight());
        // The note starts with the day word (今天 or 明天). The substring at the return drops that
        // word, so the two days' notes are compared by their content alone.
        String note = HomeAwait.textWith(HomeAwait.row((RecyclerView) page, 6), when + "命宫");
        // Fields in order: lucky colour text, the 要注意什么 question, and the note without its day
        // word.
        return new String[]{((TextView) colour.findViewById(R.id.tv_daily_content)).getText().toString(),
                HomeAwait.textWith(mustKnow, when + "要注意什么"), note.substring(when.length())};
    }

    @Test
    public void theTomorrowTabReadsTomorrowsLuckQuestionsAndNote() throws Exception {
        String[] today = day("我的今日", "今天");
        String[] tomorrow = day("我的明日", "明天");
        // The colour and the note must change between the two days. The question must differ only
        // in its day word, so swapping 今天 for 明天 has to give tomorrow's text exactly.
        assertNotEquals(today[0], tomorrow[0]);
        assertEquals(today[1].replace("今天", "明天"), tomorrow[1]);
        assertNotEquals(today[2], tomorrow[2]);
    }

    /**
     * The day page's lucky colour and the colour its card (the box holding the texts, whole on the screen, below the
     * palace rows) is drawn in, inside its bottom right corner, and its first palace row's 宜 and 忌, for the user born then.
     */
    private static String luckAndPalace(StubServer server, String id, String birthday) throws Exception {
        // signedIn hands back the stub's record for this user; the birthday put into it is what
        // the server answers with for this id.
        HomeAwait.signedIn(server, id, "0").put("birthday", birthday);
        View root = HomeAwait.setup(MainActivity.class, null).get().getWindow().getDecorView();
        // This waits until the day's data was asked for this userId, so the page's rows belong to
        // this user and not to a previous one.
        HomeAwait.until("the day", () -> HomeAwait.request(server, "/home2/dailyTideData", "userId", id) != null);
        // The parent of the first 宜 text that is whole on screen is the first palace row, whose 宜
        // and 忌 texts are read at the end.
        View row = (View) HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownView(root, R.id.tv_item_positive))).getParent();
        // The card is the grandparent of the 幸运色 label, scrolled until it lies whole on screen.
        // onScreen is called twice because the first call only checks that the label is there.
        View card = HomeAwait.swipeTo(root, () -> onScreen(root, "幸运色") == null ? null : HomeAwait.whole((View) onScreen(root, "幸运色").getParent().getParent()));
        // The whole window is drawn into a bitmap. Under the NATIVE graphics mode set on the test,
        // this drawing yields real pixels.
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // Sampled 6 px in from the card's bottom right corner, clear of its edge. For example, a
        // card at (10, 300) sized 340×120 is read at (344, 414).
        int drawn = screen.getPixel(at[0] + card.getWidth() - 6, at[1] + card.getHeight() - 6);
        // The drawn pixel must equal the background GradientDrawable's colour exactly, so the
        // colour on screen is the one the card was given.
        assertEquals(((android.graphics.drawable.GradientDrawable) card.findViewById(R.id.bgRl).getBackground()).getColor().getDefaultColor(), drawn);
        // Four space-separated fields: the colour text, the drawn colour in hex, the row's 宜 and
        // its 忌. The test splits on spaces and compares them one by one.
        return ((TextView) card.findViewById(R.id.tv_daily_content)).getText() + " " + Integer.toHexString(drawn)
                + " " + HomeAwait.textWith(row, "宜") + " " + HomeAwait.textWith(row, "忌");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachBirthsDayShowsItsLuckyColourInThatColourAndItsPalacesOwnAdvice() throws Exception {
        // born four days apart, their levels on any day are 4 apart (7 × 4 mod 12): no colour nor advice in common
        String[] one = luckAndPalace(server, "400791", "1990-05-08 08").split(" "), two = luckAndPalace(server, "400792", "1990-05-12 08").split(" ");
        // Each of the four fields must differ between the two users.
        for (int i = 0; i < 4; i++) {
            assertNotEquals(one[i], two[i]);
        }
    }

    /** This and next week's 宜 and 忌 as the week tab shows them to the user born on this day. */
    private static String week(StubServer server, String id, String birthday) throws Exception {
        // The birthday is stored on the stub's record before the activity starts, so the week
        // reply is worked out for this user.
        HomeAwait.signedIn(server, id, "0").put("birthday", birthday);
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("the tabs", () -> HomeAwait.shownText(root, "我的本周") != null);
        HomeAwait.tap(root, "我的本周");
        // The wait needs the request for this userId and both weeks' rows, plus a 周一 label, so the
        // text is read only after this user's reply is shown.
        HomeAwait.until("this and next week's days", () -> HomeAwait.request(server, "/home/weekFate", "userId", id) != null
                && HomeAwait.textWith(root, "本周周") != null && HomeAwait.textWith(root, "下周周") != null && HomeAwait.shownText(root, "周一") != null);
        return HomeAwait.textWith(root, "本周周") + HomeAwait.textWith(root, "下周周");
    }

    @Test
    public void theWeekTabShowsThisAndNextWeeksDaysOfEachPerson() throws Exception {
        String one = week(server, "400781", "1990-05-08 08");
        // The first field must be this week's row holding a 宜 and next week's row holding a 宜 or a
        // 忌. On failure, the text itself is the message.
        assertTrue(one, one.matches("本周周.宜.+下周周.[宜忌].+"));
        // A user born one day later must see a different pair of weeks.
        assertNotEquals(one, week(server, "400782", "1990-05-09 08"));
    }
}
