/*
 * Drives CultureActivity and its fragments against a StubServer started for each test. The
 * activity's first fragment holds a pager whose child fragments are the tab pages. page() and
 * tab() search that child fragment manager for the wanted fragment and poll until its RecyclerView
 * has rows. They then lay the list out at 1000 by 2000 so rows exist as children. find() and
 * list() are depth-first searches of a view tree, for an exact text and for the first
 * RecyclerView. The prompt checks depend on the signed-in account, which signedIn sets before each
 * screen is built.
 */
package cn.galvalix.ziwei.culture;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.culture.fragment.OtherCultureFragment;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.dialog.CulturePushDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The culture articles: the category pages, a like, an article opened and a comment posted on it; the notify prompt. */
@RunWith(RobolectricTestRunner.class)
public class CultureTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    /** The list of the category's page (the pager keeps the first two pages). */
    private static RecyclerView page(CultureActivity culture, String pid) throws Exception {
        // A one-element array lets the polling lambda hand the found list back.
        RecyclerView[] found = new RecyclerView[1];
        Replies.until("the articles", () -> {
            for (Fragment f : culture.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                // pid selects the category; a fragment whose view is not created yet is skipped
                // and retried on the next poll.
                if (f instanceof OtherCultureFragment && pid.equals(((OtherCultureFragment) f).pid) && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.rv_culture);
                }
            }
            // Passes only when the list exists, has an adapter and holds at least one article.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 0;
        });
        RecyclerView list = found[0];
        // Rows become children only after layout, so getChildAt works on the returned list.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void aLikedArticleCountsItAndTheArticleOpensWithItsComments() throws Exception {
        CultureActivity culture = Robolectric.buildActivity(CultureActivity.class).setup().get();
        RecyclerView list = page(culture, "3");
        View first = list.getChildAt(0);
        assertEquals("紫微故事第1篇", ((TextView) first.findViewById(R.id.tv_culture_title)).getText().toString());
        // the next category's page lists its own articles
        assertEquals("命理漫谈第1篇", ((TextView) page(culture, "5").getChildAt(0).findViewById(R.id.tv_culture_title)).getText().toString());
        first.findViewById(R.id.tv_culture_support_number).performClick();
        Replies.until("the like", () -> server.last("/ziweiculture/article/addSupportForArticle") != null);
        // The like is sent with the first article's id, 301.
        assertEquals("301", server.last("/ziweiculture/article/addSupportForArticle").param("articleId"));
        // Laid out again before reading the row, so the count read is the one bound after the
        // like.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_culture_support_number)).getText().toString().contains("1"));

        list.getChildAt(0).findViewById(R.id.ll_culture_item).performClick();
        Intent open = shadowOf(culture).getNextStartedActivity();
        assertEquals("301", open.getStringExtra("id"));
        // A bound phone is set before the detail is built; the next test shows the case without
        // one.
        UserInfo.getInstance().set_PhoneNumber("13800000000");
        CultureDetailActivity detail = Robolectric.buildActivity(CultureDetailActivity.class, open).setup().get();
        WebView comments = detail.findViewById(R.id.webComment);
        assertTrue(shadowOf(comments).getLastLoadedUrl().endsWith("&articleId=301"));
        EditText text = detail.findViewById(R.id.et_content);
        text.requestFocus();
        // Focus is set on the field and recorded in the shadow, so the activity's current focus is
        // the comment field when send is tapped.
        shadowOf(detail).setCurrentFocus(text);
        text.setText("好文");
        detail.findViewById(R.id.btn_send).performClick();
        // the comment goes to the comment page, which posts it and lists it
        assertEquals("javascript:sendOut(\"好文\",\"0\")", shadowOf(comments).getLastLoadedUrl());
    }

    @Test
    public void aCommentWithoutABoundPhoneAsksToBindOne() throws Exception {
        // No bound phone, so sending asks the user to bind one instead of posting.
        UserInfo.getInstance().set_PhoneNumber("");
        Intent open = new Intent().putExtra("id", "301").putExtra("url", "https://nginx.astro-portal.example/article/301.html");
        CultureDetailActivity detail = Robolectric.buildActivity(CultureDetailActivity.class, open).setup().get();
        ((EditText) detail.findViewById(R.id.et_content)).setText("好文");
        detail.findViewById(R.id.btn_send).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        // The comment page was still loaded even though the comment was not sent.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webComment)).getLastLoadedUrl().contains("evaluate.html"));
    }

    /** Taps the tab with this title and returns the list of the fragment of that kind once it shows rows. */
    private static RecyclerView tab(CultureActivity culture, String title, Class<?> kind) throws Exception {
        Replies.until("the tabs", () -> find(culture.findViewById(R.id.culture_titles), title) != null);
        View label = find(culture.findViewById(R.id.culture_titles), title);
        // The title text itself may not be clickable, so the loop climbs to the nearest clickable
        // ancestor, the tab.
        while (!label.isClickable()) {
            label = (View) label.getParent();
        }
        label.performClick();
        RecyclerView[] found = new RecyclerView[1];
        Replies.until(title, () -> {
            for (Fragment f : culture.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                // Any fragment of the given class qualifies; list() then finds its RecyclerView
                // wherever the layout puts it.
                if (kind.isInstance(f) && f.getView() != null) {
                    found[0] = list(f.getView());
                }
            }
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 0;
        });
        found[0].measure(0, 0);
        found[0].layout(0, 0, 1000, 2000);
        return found[0];
    }

    private static View find(View root, String text) {
        // Matches the whole text exactly, not a part of it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                // Children are searched in order and depth-first, so the first match in that order
                // wins.
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWallpaperAndClassTabsShowTheirRows() throws Exception {
        CultureActivity culture = Robolectric.buildActivity(CultureActivity.class).setup().get();
        RecyclerView wallpapers = tab(culture, "壁纸", cn.galvalix.ziwei.culture.fragment.BiZiFragment.class);
        assertEquals("紫微星空", ((TextView) wallpapers.getChildAt(0).findViewById(R.id.tv_bizi_name)).getText().toString());
        // the pager asks for its neighbouring tabs too: the wallpapers' own list is among the requests
        assertTrue(new java.util.ArrayList<>(server.received).stream().anyMatch(q ->
                q.path.equals("/ziweiculture/article/getArticleList") && "7".equals(q.param("category"))));
        RecyclerView classes = tab(culture, "课堂", cn.galvalix.ziwei.jieming.fragment.ClassroomFragment.class);
        assertEquals("十四主星入门", ((TextView) classes.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerOnAWallpaperOpensItsPictureWhole() throws Exception {
        // A bare FragmentActivity hosts the wallpaper fragment on its own, outside the culture
        // pager.
        android.support.v4.app.FragmentActivity host = HomeAwait.setup(android.support.v4.app.FragmentActivity.class, null).get();
        Fragment wallpapers = new cn.galvalix.ziwei.culture.fragment.BiZiFragment();
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallpapers).commitNow();
        RecyclerView list = wallpapers.getView().findViewById(R.id.rv_culture);
        HomeAwait.until("the wallpapers", () -> list.getChildCount() == 3);
        HomeAwait.touch(list, () -> list.getChildAt(0).findViewById(R.id.iv_bizhi));
        // The picture opened whole is the server's base address plus the wallpaper's path.
        assertEquals(server.base() + "/bizhi/701.png", shadowOf(host).getNextStartedActivity().getStringExtra("img"));
    }

    /** The articles' notify prompt while it shows, else null. */
    private static android.app.Dialog prompt() {
        // Shown dialogs include ones already dismissed, hence the isShowing check.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CulturePushDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void theNotifyPromptAsksUntilTheAccountAnswersIt() throws Exception {
        HomeAwait.signedIn(server, "10001", "0");
        HomeAwait.setup(CultureActivity.class, null);
        HomeAwait.until("the prompt", () -> prompt() != null);
        HomeAwait.tap(prompt().getWindow().getDecorView(), "去开启");
        HomeAwait.until("the switch", () -> server.last("/setting/changeNotifyStatus") != null);
        // Answering the prompt turns the article notification on for this account.
        assertEquals("true", server.last("/setting/changeNotifyStatus").param("articleNotify"));
        // the page opened again asks no more; another account is still asked
        StubServer.Request before = server.last("/setting/getNotifyStatus");
        HomeAwait.setup(CultureActivity.class, null);
        // != compares identity, so the poll ends as soon as a newer request is recorded, even one
        // with equal parameters.
        HomeAwait.until("the page's question", () -> server.last("/setting/getNotifyStatus") != before);
        // Settling lets the reply to that question arrive, so a prompt that was going to show
        // would already be showing.
        Replies.settle();
        assertNull(prompt());
        HomeAwait.signedIn(server, "10002", "0");
        HomeAwait.setup(CultureActivity.class, null);
        // The second account has not answered, so it is prompted again.
        HomeAwait.until("the other account's prompt", () -> prompt() != null);
    }
}
