/*
 * Starts WebViewActivity with all three extras set and checks that the URL is loaded, that the bar
 * shows or hides according to the flag, and that the share button sends share_url.
 */
package news.rathinam.in.home.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.rathinam.in.R;

/**
 * No network is used here; Robolectric's WebView shadow only records the URL that was loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The flag is the only input that varies; both URLs stay fixed.
     */
    private WebViewActivity start(boolean showBottomBar) {
        Intent intent = new Intent().putExtra("web_url", "http://newsapp.example/newsapp/post/1.html")
                .putExtra("share_url", "http://newsapp.example/newsapp/share/1")
                .putExtra("is_show_bottom_bar", showBottomBar);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlAndItsShareBarSharesTheShareUrl() {
        WebViewActivity activity = start(true);
        WebView webView = activity.findViewById(R.id.web_view);
        // The shadow reports the URL passed to loadUrl, whether or not any page was fetched.
        assertEquals("http://newsapp.example/newsapp/post/1.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());
        activity.findViewById(R.id.share_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The shared text must be the share URL unchanged, with nothing appended.
        assertEquals("http://newsapp.example/newsapp/share/1", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void hidesTheShareBarWhenNotAsked() {
        // GONE rather than INVISIBLE, so the bar takes up no layout space.
        assertEquals(View.GONE, start(false).findViewById(R.id.bottom_bar).getVisibility());
    }
}
