/*
 * Gives every screen two shared actions: opening a URL in WebViewActivity with the share data
 * packed as intent extras, and sending a line of plain text to whichever app accepts an
 * ACTION_SEND intent.
 */
package news.rathinam.in.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import news.rathinam.in.R;
import news.rathinam.in.home.ui.WebViewActivity;

/**
 * The screens' common base: opening a post's web page and sharing.
 */
public class BaseActivity extends FragmentActivity {

    public void navigateToWebViewFragment(String webViewUrl,String shareUrl,boolean showShareButton) {
        Bundle bundle = new Bundle();
        // showShareButton is passed on under the key is_show_bottom_bar.
        bundle.putBoolean("is_show_bottom_bar", showShareButton);
        bundle.putString("share_url", shareUrl);
        bundle.putString("web_url", webViewUrl);
        // WebViewActivity reads back these three keys, so renaming one on only one side silently
        // drops that value.
        startWebViewActivity(bundle);
    }

    private void startWebViewActivity(Bundle bundle){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void navigateToShareScreen(String shareUrl,String title) {
        // The shared text is the title followed by the share_name string resource.
        shareText(title + getResources().getString(R.string.share_name));
    }

    protected void shareText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The text/plain type is what lets apps that take shared text match this intent.
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
