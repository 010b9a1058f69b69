/*
 * Opens the URL from the web_url extra in a WebView and shows the bottom bar only when
 * is_show_bottom_bar is set. The share button sends share_url as plain text.
 */
package news.rathinam.in.home.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import news.rathinam.in.R;
import news.rathinam.in.common.ui.BaseActivity;

/**
 * Shows web_url in a WebView. The bottom bar, whose control shares share_url, shows only when
 * is_show_bottom_bar is true.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("web_url"));
        // An intent without this extra reads as false, so the bar stays hidden.
        boolean showBottomBar = getIntent().getBooleanExtra("is_show_bottom_bar", false);
        findViewById(R.id.bottom_bar).setVisibility(showBottomBar ? View.VISIBLE : View.GONE);
        // The listener is set even when the bar is GONE, so the button is simply unreachable then.
        findViewById(R.id.share_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Shares the link itself, not a title, unlike navigateToShareScreen.
        shareText(getIntent().getStringExtra("share_url"));
    }
}
