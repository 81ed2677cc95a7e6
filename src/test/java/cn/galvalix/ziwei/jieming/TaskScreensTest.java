/*
 * Opens three screens directly with Robolectric and checks what each one shows. JieMingActivity
 * must show its report names, HomeJieHuoActivity its questions home and a module request, and
 * ZiweiClassroomActivity its family page with the address its WebView loaded. setUp starts a new
 * StubServer for each test, so the requests these screens send have somewhere to go.
 */
package cn.galvalix.ziwei.jieming;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.culture.fragment.ZiweiJiazuFragment;
import cn.galvalix.ziwei.jiehuo.HomeJieHuoActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoMainFragment;
import cn.galvalix.ziwei.jieming.activity.JieMingActivity;
import cn.galvalix.ziwei.jieming.activity.ZiweiClassroomActivity;
import cn.galvalix.ziwei.main.HomeAwait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the task list and the course list open, each showing the page its layout holds. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void theReportTaskOpensTheReportList() throws Exception {
        JieMingActivity a = Robolectric.buildActivity(JieMingActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Waits for both report names instead of asserting at once, because the list appears only
        // after a reply.
        HomeAwait.until("the reports", () -> HomeAwait.shownText(root, "性格报告") != null
                && HomeAwait.shownText(root, "流年报告") != null);
    }

    @Test
    public void theLookTaskOpensTheQuestionsHome() throws Exception {
        HomeJieHuoActivity a = Robolectric.buildActivity(HomeJieHuoActivity.class).setup().get();
        Fragment page = a.getSupportFragmentManager().findFragmentById(R.id.jiehuo_main_fragment);
        assertTrue(page instanceof JieHuoMainFragment);
        assertTrue(page.getView().isShown());
        // The message includes every request received so far, so a timeout shows what was asked; a
        // match needs only the path's ending.
        HomeAwait.until("the modules asked " + server.received, () -> server.received.stream().anyMatch(r -> r.path.endsWith("/jiehuo/getModule")));
    }

    @Test
    public void theOwnCourseOpensTheStarFamilyPage() throws Exception {
        ZiweiClassroomActivity a = Robolectric.buildActivity(ZiweiClassroomActivity.class).setup().get();
        Fragment page = a.getSupportFragmentManager().findFragmentById(R.id.ziwei_classroom_fragment);
        assertTrue(page instanceof ZiweiJiazuFragment);
        WebView web = a.findViewById(R.id.webView);
        // getLastLoadedUrl gives the address the page passed to loadUrl, whether or not any script
        // ran.
        assertEquals("https://nginx.astro-portal.example/ziweijiazuweb/", shadowOf(web).getLastLoadedUrl());
    }
}
