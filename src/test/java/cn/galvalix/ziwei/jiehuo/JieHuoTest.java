/*
 * Drives the question-and-answer screens under Robolectric against the StubServer that setUp
 * obtains. Each test builds the activities the app starts from their intents, taps or clicks their
 * views, then waits on server requests or shown text before it asserts. The helpers share one
 * flow: question builds a JieHuoCategoryContent from JSON, and answer opens the answer screen for
 * a viewed one. jieHuoList and myQuestions open and lay out the lists, while buyDay and reopened
 * buy a day question and open it again. Tests that need an account call HomeAwait.signedIn first,
 * and later assertions read the balance from the map it returns.
 */
package cn.galvalix.ziwei.jiehuo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A question and its answer: an unread one asks to be paid for, a paid one shows its answer. */
@RunWith(RobolectricTestRunner.class)
public class JieHuoTest {

    /**
     * Tests read the requests this server recorded through last and received, and some set its
     * paid flag before they open an answer.
     */
    private StubServer server;
    /**
     * A bare Activity built and set up in setUp, which every helper starts from. Its shadow's next
     * started intent is how a test learns which screen the app opened.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A question as the question lists read it from the server. */
    private static JieHuoCategoryContent question(boolean viewed) throws Exception {
        // The JSON mirrors one server row. categoryId 3 and contentId 1 are the values
        // aBoughtQuestionShowsItsAnswer expects as the request's category and contentId params,
        // and cost 10 is the price behind the too-few-coins case. viewed is written as "Y" or "N",
        // so question(true) yields "Y".
        return new JieHuoCategoryContent(new JSONObject("{\"categoryId\":3,\"contentId\":1,\"module\":\"CAIYUN\","
                + "\"question\":{\"question\":\"我适合什么样的工作？\",\"cost\":10,\"viewed\":\"" + (viewed ? "Y" : "N") + "\"}}"));
    }

    private JieHuoAnswerActivity answer() throws Exception {
        // A viewed question is expected to skip the pay dialog and start the answer screen
        // directly. The real activity is built from the intent taken off from's shadow.
        new AnswerQuestion(from, JieHuoAnswerActivity.JieHuoQuestionType_Mine_JieHuo).toGetAnswer(question(true));
        Intent intent = shadowOf(from).getNextStartedActivity();
        JieHuoAnswerActivity answer = Robolectric.buildActivity(JieHuoAnswerActivity.class, intent).setup().get();
        // the answer handled (its screen then asks for the balance) and that reply too: late, it set the next test's coins
        Replies.until("the answer", () -> cn.galvalix.ziwei.main.HomeAwait.request(server, StubServer.ACTION_PATH, "a", "getAccountInfo") != null);
        // Settling after the wait keeps any still-pending reply from changing what the caller
        // asserts next.
        Replies.settle();
        return answer;
    }

    @Test
    public void anUnreadQuestionAsksToBePaidFirst() throws Exception {
        // This is the same call as answer() but with viewed "N". The test expects a showing dialog
        // and no started activity.
        new AnswerQuestion(from, JieHuoAnswerActivity.JieHuoQuestionType_Mine_JieHuo).toGetAnswer(question(false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void aBoughtQuestionShowsItsAnswer() throws Exception {
        // Account 10201 is signed in with 10 coins, which equals the question's cost of 10, before
        // the answer is opened.
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10201", "10");
        JieHuoAnswerActivity answer = answer();
        // server.last gives the most recent request on that path. Its params should carry the
        // categoryId 3 and contentId 1 from question().
        StubServer.Request asked = server.last("/jiehuo/getQuestionAnswer");
        assertEquals("3", asked.param("category"));
        assertEquals("1", asked.param("contentId"));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.jiehuo_scrollview).getVisibility());
        assertEquals("官禄宫主星稳重，适合需要耐心与条理的工作。",
                ((TextView) answer.findViewById(R.id.answer_content)).getText().toString());
    }

    @Test
    public void anAnswerWithTooFewCoinsIsRefusedWithTheServersReason() throws Exception {
        java.util.Map<String, String> me = cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10202", "9");
        // paid is set and the balance is 9 against a cost of 10. The expected outcome is a toast
        // with the server's text, an unchanged balance of 9, and an answer scroll view left
        // invisible.
        server.paid = true;
        JieHuoAnswerActivity answer = answer();
        assertEquals("天币不足", ShadowToast.getTextOfLatestToast());
        assertEquals("9", me.get("acctBalance"));
        assertEquals(View.INVISIBLE, answer.findViewById(R.id.jiehuo_scrollview).getVisibility());
    }

    @Test
    public void theBackWordClosesTheAnswer() throws Exception {
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10208", "10");
        JieHuoAnswerActivity answer = answer();
        // The back control is found by its shown text "返回" and touched, rather than clicked by id.
        HomeAwait.tap(answer.getWindow().getDecorView(), "返回");
        assertTrue(answer.isFinishing());
    }

    /** Opens 解惑 from its home tile and waits for the first tab's questions. */
    private RecyclerView jieHuoList() throws Exception {
        // The "JH" key opens the 解惑 list. Waiting for exactly two items ties this helper to the
        // two questions listed for the first tab.
        HomeTools.toDiffActivity(from, "JH", null);
        JieHuoActivity jieHuo = Robolectric.buildActivity(JieHuoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Replies.until("the questions", () -> {
            RecyclerView rows = jieHuo.findViewById(R.id.rv_items);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2;
        });
        RecyclerView rows = jieHuo.findViewById(R.id.rv_items);
        // A RecyclerView has no child views until it is measured and laid out. A 1000 by 4000 box
        // is tall enough for both rows, so getChildAt(0) and getChildAt(1) exist.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows;
    }

    private static String question(RecyclerView rows, int i) {
        // Reads a row's question_name text by child position, which only works after the list has
        // been laid out.
        return ((TextView) rows.getChildAt(i).findViewById(R.id.question_name)).getText().toString();
    }

    @Test
    public void aCategoryListsItsQuestions() throws Exception {
        RecyclerView rows = jieHuoList();
        // The row text is the category label 事业, two spaces, then the question, so the exact
        // strings include that prefix.
        assertEquals("事业  我适合什么样的工作？", question(rows, 0));
        assertEquals("事业  今年适合跳槽吗？", question(rows, 1));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAskedQuestionGetsItsOwnAnswerForItsCoins() throws Exception {
        // Account 10203 starts with 15 coins, and the asserts below expect 5 after one answer, so
        // the price taken is 10.
        java.util.Map<String, String> me = cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10203", "15");
        RecyclerView rows = jieHuoList();
        Replies.settle();
        // a finger on the question's words (the screen laid out again at the phone's size)
        rows.requestLayout();
        // The tap is on the question's shown text, so it goes through the row's real touch
        // handling rather than performClick.
        cn.galvalix.ziwei.main.HomeAwait.tap(rows.getRootView(), "事业  今年适合跳槽吗？");
        // There are two dialog steps: pay_question_btn, then sure to confirm the spend. Only after
        // both is the answer screen expected to start.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_question_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        JieHuoAnswerActivity answer = Robolectric.buildActivity(JieHuoAnswerActivity.class, intent).setup().get();
        // the server keeps running across tests: wait for this question's own request
        Replies.until("the answer", () -> new java.util.ArrayList<>(server.received).stream().anyMatch(q ->
                q.path.equals("/jiehuo/getQuestionAnswer") && "7".equals(q.param("contentId")))
                && "迁移宫吉星会照，下半年换工作较顺。".equals(((TextView) answer.findViewById(R.id.answer_content)).getText().toString()));
        // the price taken, and the balance the app shows once its refresh after the answer is back
        assertEquals("5", me.get("acctBalance"));
        // UserInfo's copy of the balance is awaited rather than asserted directly, because it
        // changes only when the app's refresh reply comes back.
        Replies.until("the balance", () -> UserInfo.getInstance().getTianGongGongBi() == 5);
        // another question now costs more than is left: the user is offered a top-up
        rows.getChildAt(0).findViewById(R.id.containe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_question_btn).performClick();
        // With 5 coins left and a price of 10, the latest dialog is expected to show the top-up
        // text from R.string.tianbi_un_enough_buy.
        assertTrue(cn.galvalix.ziwei.main.HomeAwait.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                from.getString(R.string.tianbi_un_enough_buy)));

        // 我的解惑 (the subscriptions' JH entry) lists it
        RecyclerView list = myQuestions(1);
        // Checks that the request behind 我的解惑 asked for category JH.
        assertEquals("JH", server.last("/user/getViewedCategoryContent").param("category"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // endsWith is used because the row text carries the category prefix seen in
        // aCategoryListsItsQuestions.
        assertTrue(question(list, 0).endsWith("今年适合跳槽吗？"));

        // a second account, with no coins, meets that question's price, and its 我的解惑 holds none
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10205", "0");
        RecyclerView theirs = jieHuoList();
        Replies.settle();
        // the views count the accounts that bought the answer: 跳槽's one, the other question's none
        assertTrue(((TextView) theirs.getChildAt(1).findViewById(R.id.question_cost)).getText().toString().endsWith(" 1"));
        assertTrue(((TextView) theirs.getChildAt(0).findViewById(R.id.question_cost)).getText().toString().endsWith(" 0"));
        // The current dialog is kept so the next assertion can prove the click opened a new
        // dialog, not merely left the old one as the latest.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        theirs.getChildAt(1).findViewById(R.id.containe).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_question_btn).performClick();
        assertTrue(cn.galvalix.ziwei.main.HomeAwait.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                from.getString(R.string.tianbi_un_enough_buy)));
        // The second account has bought nothing, so its 我的解惑 must settle at zero rows.
        myQuestions(0);
    }

    /** 我的解惑 (the subscriptions' JH entry), which lists this many questions once the server has answered. */
    private RecyclerView myQuestions(int count) throws Exception {
        // The last list request is remembered so the wait below needs a new request, not one left
        // over from an earlier opening in the same test.
        StubServer.Request before = server.last("/user/getViewedCategoryContent");
        Intent mine = new Intent(from, cn.galvalix.ziwei.jiehuo.module.MingLiActivity.class).putExtra("Module", 101);
        Activity asked = Robolectric.buildActivity(cn.galvalix.ziwei.jiehuo.module.MingLiActivity.class, mine).setup().get();
        RecyclerView list = asked.findViewById(R.id.rv_items);
        Replies.until("my questions", () -> server.last("/user/getViewedCategoryContent") != before && list.getAdapter().getItemCount() == count);
        Replies.settle();
        // The count is asserted again after settle, so a late reply that changed it would fail
        // here.
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    /** Buys the day's (0 today, 1 tomorrow) 表白 question with a finger on it and on the pay dialog's 2天币. */
    private void buyDay(int dayType, String asked) throws Exception {
        // dayType travels as an Intent extra. HomeAwait.quiet(server) is called after each wait,
        // before each touch and once more before returning.
        cn.galvalix.ziwei.main.home.DayDailyActivity day = HomeAwait.setup(cn.galvalix.ziwei.main.home.DayDailyActivity.class,
                new Intent(from, cn.galvalix.ziwei.main.home.DayDailyActivity.class).putExtra("dayType", dayType)).get();
        HomeAwait.until(asked, () -> HomeAwait.shownText(day.getWindow().getDecorView(), asked) != null);
        HomeAwait.quiet(server);
        HomeAwait.tap(day.getWindow().getDecorView(), asked);
        HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2天币");
        // The answer screen is built from the day screen's started intent, because the day
        // activity is the one that started it, not from.
        JieHuoAnswerActivity answer = HomeAwait.setup(JieHuoAnswerActivity.class, shadowOf(day).getNextStartedActivity()).get();
        HomeAwait.until("the bought answer", () -> ((TextView) answer.findViewById(R.id.answer_content)).getText().length() > 0);
        HomeAwait.quiet(server);
    }

    /** A finger on the row of 我的解惑 (its one question) that shows asked; the answer it opens. */
    private String reopened(String asked) throws Exception {
        Activity mine = HomeAwait.setup(cn.galvalix.ziwei.jiehuo.module.MingLiActivity.class,
                new Intent(from, cn.galvalix.ziwei.jiehuo.module.MingLiActivity.class).putExtra("Module", 101)).get();
        // The row is found by textWith, and the view it returns is the one passed to tap.
        HomeAwait.until("my question", () -> HomeAwait.textWith(mine.getWindow().getDecorView(), asked) != null);
        HomeAwait.quiet(server);
        HomeAwait.tap(mine.getWindow().getDecorView(), HomeAwait.textWith(mine.getWindow().getDecorView(), asked));
        JieHuoAnswerActivity answer = HomeAwait.setup(JieHuoAnswerActivity.class, shadowOf(mine).getNextStartedActivity()).get();
        HomeAwait.until("the answer", () -> ((TextView) answer.findViewById(R.id.answer_content)).getText().length() > 0);
        HomeAwait.quiet(server);
        return ((TextView) answer.findViewById(R.id.answer_content)).getText().toString();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aBoughtDayQuestionOpensFromMyQuestionsWithItsDayForNoMoreCoins() throws Exception {
        // Account 10206 has 4 coins. Buying tomorrow's question at 2 leaves 2, and reopening it
        // from 我的解惑 must take nothing more, so the balance is still 2 afterwards.
        java.util.Map<String, String> one = HomeAwait.signedIn(server, "10206", "4");
        buyDay(1, "明天适合表白吗？");
        assertEquals("明天适合表白：桃花星照命，真诚开口易得回应。", reopened("明天适合表白吗？"));
        assertEquals("2", one.get("acctBalance"));
        // today's, which it never bought, still asks its 2天币
        cn.galvalix.ziwei.main.home.DayDailyActivity today = HomeAwait.setup(cn.galvalix.ziwei.main.home.DayDailyActivity.class,
                new Intent(from, cn.galvalix.ziwei.main.home.DayDailyActivity.class).putExtra("dayType", 0)).get();
        HomeAwait.until("today's", () -> HomeAwait.shownText(today.getWindow().getDecorView(), "今天适合表白吗？") != null);
        HomeAwait.quiet(server);
        HomeAwait.tap(today.getWindow().getDecorView(), "今天适合表白吗？");
        // Today's question still shows the 2天币 price, so the purchase above covered only
        // tomorrow's question.
        assertTrue(HomeAwait.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2天币"));

        // A second account, also with 4 coins, buys today's question instead: 4 minus 2 leaves the
        // same 2.
        java.util.Map<String, String> two = HomeAwait.signedIn(server, "10207", "4");
        buyDay(0, "今天适合表白吗？");
        assertEquals("今天适合表白：桃花星照命，真诚开口易得回应。", reopened("今天适合表白吗？"));
        assertEquals("2", two.get("acctBalance"));
    }

    @Test
    public void youAskWeAnswerListsItsCategorysQuestions() throws Exception {
        // The NWWD key also opens a JieHuoActivity. As with JH, the wait is for exactly two rows
        // before layout.
        HomeTools.toDiffActivity(from, "NWWD", null);
        JieHuoActivity youAsk = Robolectric.buildActivity(JieHuoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Replies.until("the questions", () -> {
            RecyclerView rows = youAsk.findViewById(R.id.rv_items);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2;
        });
        RecyclerView rows = youAsk.findViewById(R.id.rv_items);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertTrue(question(rows, 0).endsWith("他心里有我吗？"));
        assertTrue(question(rows, 1).endsWith("我们会复合吗？"));
    }

    @Test
    public void theChartLessonsListTheirQuestions() throws Exception {
        HomeTools.toDiffActivity(from, "XTML", null);
        // The XTML key opens MingLiActivity, and its list request is expected to carry module "1".
        Activity lessons = Robolectric.buildActivity(cn.galvalix.ziwei.jiehuo.module.MingLiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rows = lessons.findViewById(R.id.rv_items);
        Replies.until("the lessons", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("1", server.last("/jiehuo/getModuleContent").param("module"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertTrue(question(rows, 0).endsWith("紫微星坐命的人性格如何？"));
    }

    @Test
    public void aMustKnowQuestionNotBoughtGoesToBePaidFor() throws Exception {
        HomeTools.toDiffActivity(from, "BZBD", null);
        Activity mustKnow = Robolectric.buildActivity(cn.galvalix.ziwei.jiehuo.module.MustKnowActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        android.widget.ListView list = mustKnow.findViewById(R.id.jiehuo_must_know_list);
        // The wait needs at least two rows and a module request seen, so the param check that
        // follows has a request to read.
        Replies.until("the questions", () -> list.getAdapter().getCount() >= 2 && server.last("/jiehuo/getModuleContent") != null);
        assertEquals("5", server.last("/jiehuo/getModuleContent").param("module"));
        // The adapter's getView builds row 0 directly, so this ListView needs no layout pass
        // before its views are read.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.count)).getText().toString().endsWith("人订阅"));
        // An item click with position 0 and id 0 stands in for a finger on the first row.
        list.performItemClick(row, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_question_btn).performClick();
        Intent charge = shadowOf(mustKnow).getNextStartedActivity();
        // An unbought must-know question is expected to lead to a charge screen whose intent
        // carries CHARGE_TYPE 117 and the question id BZ1.
        assertEquals(117, charge.getIntExtra("CHARGE_TYPE", 0));
        assertEquals("BZ1", charge.getStringExtra("BiZhiBiDongQuestionID"));

        // once paid, its answer is read as the list opens a bought one; the list then counts one 订阅 for it alone
        server.paid = true;
        // The report screen is opened the way a bought question opens: ReportType 16, the same
        // question id BZ1, and IsMine true.
        Activity read = Robolectric.buildActivity(cn.galvalix.ziwei.report.ReportContentActivity.class, new Intent(mustKnow,
                cn.galvalix.ziwei.report.ReportContentActivity.class).putExtra("ReportType", 16).putExtra("ReportQuestionId", "BZ1")
                .putExtra("IsMine", true)).setup().get();
        Replies.until("the answer", () -> cn.galvalix.ziwei.main.HomeAwait.shows(read.getWindow().getDecorView(), "命宫主星决定"));
        HomeTools.toDiffActivity(from, "BZBD", null);
        Activity again = Robolectric.buildActivity(cn.galvalix.ziwei.jiehuo.module.MustKnowActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        android.widget.ListView counted = again.findViewById(R.id.jiehuo_must_know_list);
        // The wait is for row 0 to read exactly 1人订阅 on a freshly opened list. Row 1 must still
        // read 0人订阅.
        Replies.until("the counts", () -> counted.getAdapter().getCount() >= 2
                && "1人订阅".equals(((TextView) counted.getAdapter().getView(0, null, counted).findViewById(R.id.count)).getText().toString()));
        assertEquals("0人订阅", ((TextView) counted.getAdapter().getView(1, null, counted).findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void aQuestionFoundBySearchGetsItsOwnAnswer() throws Exception {
        // Account 10204 has 2500 coins, enough that the pay dialog leads on to sure rather than to
        // a top-up.
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10204", "2500");
        Activity result = Robolectric.buildActivity(cn.galvalix.ziwei.search.SearchResultActivity.class,
                new Intent().putExtra(cn.galvalix.ziwei.search.SearchResultActivity.Key_Word, "事业")).setup().get();
        android.support.v4.view.ViewPager pager = result.findViewById(R.id.search_pager);
        Replies.until("results", () -> pager.getAdapter() != null);
        int page = 0;
        // The 解惑 page is located by its title, not by a fixed position among the search pages.
        while (!"解惑".contentEquals(pager.getAdapter().getPageTitle(page))) {
            page++;
        }
        pager.setCurrentItem(page);
        // The fragment for that page comes from FragmentPagerAdapter.getItem, and its view holds
        // the found questions.
        View questions = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        Replies.until("the question found", () -> cn.galvalix.ziwei.main.HomeAwait.shows(questions, "事业运势如何？"));
        RecyclerView rows = find(questions);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.containe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_question_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        JieHuoAnswerActivity answer = Robolectric.buildActivity(JieHuoAnswerActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        Replies.until("the answer", () -> ((TextView) answer.findViewById(R.id.answer_content)).getText().length() > 0);
        // Questions found by search are expected to use getQuestionAnswerForNewVersion with
        // questionNo "1", not the getQuestionAnswer path the lists use.
        assertEquals("1", server.last("/jiehuo/getQuestionAnswerForNewVersion").param("questionNo"));
        assertEquals("官禄宫得化权，事业稳中有升。", ((TextView) answer.findViewById(R.id.answer_content)).getText().toString());
    }

    @Test
    public void theEntryScreenShowsTheModulesAndOpensOne() throws Exception {
        HomeJieHuoActivity entry = Robolectric.buildActivity(HomeJieHuoActivity.class, new Intent()).setup().get();
        View root = entry.getWindow().getDecorView();
        Replies.until("the modules", () -> cn.galvalix.ziwei.main.HomeAwait.shownText(root, "必知必懂") != null);
        // The 必知必懂 tile is touched by its text, and the started intent must name MustKnowActivity.
        cn.galvalix.ziwei.main.HomeAwait.tap(root, "必知必懂");
        assertEquals(cn.galvalix.ziwei.jiehuo.module.MustKnowActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A depth-first search in child order. It returns the view itself if it is a RecyclerView,
     * otherwise the first one found below it, or null when there is none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
