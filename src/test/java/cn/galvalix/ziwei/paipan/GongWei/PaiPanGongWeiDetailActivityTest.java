/*
 * Opens the palace detail screen directly, with a palace name in its GongWei extra, against the
 * stub server. The test checks the title and the texts of the card list.
 */
package cn.galvalix.ziwei.paipan.GongWei;

import android.content.Intent;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.paipan.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A palace's detail, opened as a tap on a palace of the chart opens it (with the palace's name). */
@RunWith(RobolectricTestRunner.class)
public class PaiPanGongWeiDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void showsTheCardsOfThePalaceTapped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiPanGongWeiDetailActivity.class);
        // The extra holds the bare name; the screen adds 宫 for its title, so 财帛 becomes 财帛宫.
        intent.putExtra(PaiPanGongWeiDetailActivity.GongWei, "财帛");
        PaiPanGongWeiDetailActivity activity = Robolectric.buildActivity(PaiPanGongWeiDetailActivity.class, intent).setup().get();

        assertEquals("财帛宫", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Screen.texts collects the list's shown texts; the intro card 财帛宫简介 must be among them.
        List<String> shown = Screen.texts(activity.findViewById(R.id.list));
        assertTrue(shown.toString(), shown.contains("财帛宫简介"));
    }
}
