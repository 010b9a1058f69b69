/*
 * Runs SinglePost with different single_id extras and waits on its loading dialog as the sign that
 * the fetch has finished. It checks the fields a known id fills, the blank page an unknown id
 * leaves, the fallback to the feed when no id is given, the intents started by clicks, and the
 * back behaviour. Post 1 is the post whose title is also the feed's first page.
 */
package news.rathinam.in.singlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import news.rathinam.in.Await;
import news.rathinam.in.R;
import news.rathinam.in.home.ui.MainActivity;
import news.rathinam.in.home.ui.WebViewActivity;

/** SinglePost against the stand-in news server (stubs/posts). */
@RunWith(RobolectricTestRunner.class)
public class SinglePostTest {

    private SinglePost start(String id) throws Exception {
        // The id goes in as a String extra.
        SinglePost activity = Robolectric.buildActivity(SinglePost.class,
                new Intent().putExtra("single_id", id)).setup().get();
        // Captured right after setup, so the test relies on the loading dialog being the newest
        // dialog at that moment.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Returns after at most 10 s even if the dialog is still up; the assertion below then
        // makes that a test failure rather than a silent continue.
        Await.until(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        return activity;
    }

    private static String text(SinglePost activity, int id) {
        // Reads the text directly from the activity's own layout; no pager is involved here.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePostOfTheId() throws Exception {
        SinglePost activity = start("2");
        assertEquals("Local market reopens after renovation", text(activity, R.id.title));
        assertEquals("Traders welcomed shoppers back to the old market on Monday morning.",
                text(activity, R.id.description));
        assertEquals("1 hour ago", text(activity, R.id.author_name));
        // Here the link label reads More At, where the feed's pages read Read More.
        assertEquals("More At", text(activity, R.id.read_more_tv));
    }

    @Test
    public void unknownIdLeavesThePageWithoutAPost() throws Exception {
        // No post has this id, so the answer is expected to hold an empty list, leaving every text
        // field blank.
        SinglePost activity = start("99");
        assertEquals("", text(activity, R.id.title));
        assertEquals("", text(activity, R.id.read_more_tv));
    }

    @Test
    public void withoutAnIdOpensTheFeed() {
        // No single_id extra at all, so no fetch is expected.
        SinglePost activity = Robolectric.setupActivity(SinglePost.class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // A dialog must still have been created here, or getLatestDialog returns null and the call
        // fails, and it must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreAtOpensTheWebPageAndShareViewSharesTheTitle() throws Exception {
        SinglePost activity = start("1");
        activity.findViewById(R.id.read_more_tv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://newsapp.example/newsapp/post/1.html", intent.getStringExtra("web_url"));
        assertEquals("http://newsapp.example/newsapp/share/1", intent.getStringExtra("share_url"));
        // The same three extras as from the feed, with the bar shown.
        assertTrue(intent.getBooleanExtra("is_show_bottom_bar", false));

        activity.findViewById(R.id.share_view).performClick();
        // Taking the intent again returns the next one queued, the share intent, because the
        // WebViewActivity intent was already removed.
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // The same text rule as in the feed: the title with share_name appended.
        assertEquals("Rain expected across the city this week" + activity.getString(R.string.share_name),
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backLeavesTheFeedAsTheOnlyScreen() throws Exception {
        SinglePost activity = start("1");
        activity.onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // assertEquals on the whole flag set means no other flag may be present: the feed replaces
        // the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        // Back both starts the feed and finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
