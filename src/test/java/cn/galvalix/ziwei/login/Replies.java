/*
 * Static looper pumps for the login tests. until polls a condition between runs of the main
 * looper. settle waits for StubServer's count of unanswered requests to drop to zero, then runs
 * ten more rounds.
 */
package cn.galvalix.ziwei.login;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/** Test helper of the account tests: runs the main looper until the server's replies have been handled. */
public final class Replies {

    private Replies() {
    }

    /** Runs the main looper until the condition holds, at most 20 s. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        // Earlier tests' screens are destroyed first, so their replies neither satisfy nor disturb
        // this condition.
        cn.galvalix.ziwei.main.HomeAwait.closeEarlierScreens();
        // Each round runs only what is due on the main looper, with no fixed move of the clock.
        // 1000 rounds of 20 ms sleeps bound the wait at about 20 s.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the replies already on their way arrive and be handled. */
    public static void settle() throws Exception {
        // a busy machine answers late: the requests the server has taken are answered first
        for (int i = 0; i < 500 && server.StubServer.UNANSWERED.get() > 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Ten more rounds catch replies that are handled after the count has dropped to zero.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
