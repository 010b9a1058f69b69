/*
 * Polls a condition while running pending main-looper tasks in between, so callbacks posted from
 * worker threads can complete.
 */
package news.rathinam.in;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Volley and Glide deliver from their own threads: idles the main looper until the condition holds, 10 s at most. */
public final class Await {

    public static void until(Callable<Boolean> condition) throws Exception {
        // Gives up after 500 rounds of 20 ms sleep and returns without failing; callers must
        // assert the result themselves.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
