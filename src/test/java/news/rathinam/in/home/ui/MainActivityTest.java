/*
 * Starts the feed, waits for the first posts, then drives pages through the pager's own adapter.
 * It checks the texts bound per page, the empty item's fragment type, and the intents that clicks
 * start. Each clicked intent is taken from Robolectric's queue of started activities.
 */
package news.rathinam.in.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.rathinam.in.Await;
import news.rathinam.in.R;

/** The home feed against the stand-in news server (stubs/posts). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void startFeed() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        pager = activity.findViewById(R.id.pager);
        // Ends once the adapter reports a page, meaning the response has been parsed; without this
        // wait the pager would still be empty.
        Await.until(() -> pager.getAdapter().getCount() > 0);
    }

    /**
     * Moves to the page without a smooth scroll, then asks the adapter for that position's
     * fragment. The caller needs its view, so the fragment must already have been created.
     */
    private Fragment page(int position) {
        pager.setCurrentItem(position, false);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private String text(int position, int id) {
        // The view id must belong to a TextView on that page, or the cast fails.
        return ((TextView) page(position).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachPostAsAPageAndTheEmptyItemAsEmptyFragment() {
        // Three items: two posts and one empty item, the last of which has no post page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Rain expected across the city this week", text(0, R.id.title));
        assertEquals("The weather office says light to heavy showers will continue until Friday.",
                text(0, R.id.description));
        // The view with id author_name is expected to show the post's time text.
        assertEquals("10 min ago", text(0, R.id.author_name));
        assertEquals("Read More", text(0, R.id.read_more_tv));
        assertEquals("Local market reopens after renovation", text(1, R.id.title));
        // Position 2 holds the empty item, so its page is the blank fragment.
        assertTrue(page(2) instanceof EmptyFragment);
    }

    @Test
    public void readMoreAndPublisherIconOpenThePostsWebPage() {
        // Both views of the same page are expected to start WebViewActivity with identical extras.
        for (int id : new int[] {R.id.read_more_tv, R.id.publisher_image}) {
            page(1).getView().findViewById(id).performClick();
            // Taking the intent removes it from the queue, so the second round of the loop sees
            // only its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://newsapp.example/newsapp/post/2.html", intent.getStringExtra("web_url"));
            assertEquals("http://newsapp.example/newsapp/share/2", intent.getStringExtra("share_url"));
            assertTrue(intent.getBooleanExtra("is_show_bottom_bar", false));
        }
    }

    @Test
    public void shareViewSharesTheTitle() {
        View shareView = page(0).getView().findViewById(R.id.share_view);
        shareView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The text is the title with the share_name string appended directly after it, with no
        // separator.
        assertEquals("Rain expected across the city this week" + activity.getString(R.string.share_name),
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
