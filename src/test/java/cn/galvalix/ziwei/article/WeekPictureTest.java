/*
 * Checks that the weekly pictures screen asks for page 1 when it opens and for page 2 after the
 * next button passes a card. The card container's child count is the signal: two cards after the
 * first page, and three once the second page has answered.
 */
package cn.galvalix.ziwei.article;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.article.picture.WeekPictureActivity;
import cn.galvalix.ziwei.login.Replies;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;

/** The weekly pictures: a page of cards, and the next page asked for as they run low. */
@RunWith(RobolectricTestRunner.class)
public class WeekPictureTest {

    @Test
    public void passingACardAsksForTheNextPage() throws Exception {
        StubServer server = StubServer.start();
        WeekPictureActivity pictures = Robolectric.buildActivity(WeekPictureActivity.class).setup().get();
        SwipeFlingAdapterView cards = pictures.findViewById(R.id.frame);
        Replies.until("the first page", () -> cards.getChildCount() == 2);
        assertEquals("1", server.last("/comm/getWeeklyImage").param("pageIndex"));
        // Passing the top card with the next button is what leads to the request for page 2.
        pictures.findViewById(R.id.week_pic_next).performClick();
        Replies.until("the next page", () -> cards.getChildCount() == 3);
        assertEquals("2", server.last("/comm/getWeeklyImage").param("pageIndex"));
    }
}
