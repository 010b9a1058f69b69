/*
 * Runs the app headless under Robolectric with native graphics, which means real drawing into a
 * bitmap. It starts MainActivity, or SinglePost when a single_id system property is given. It then
 * polls until the post image has loaded, lays the window out at a fixed pixel size, prints every
 * visible text and writes a PNG of the screen.
 */
package news.rathinam.in;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import news.rathinam.in.home.ui.MainActivity;
import news.rathinam.in.singlepage.SinglePost;

/**
 * Starts the app under Robolectric, its host here (not a test; see the README): MainActivity, or
 * SinglePost with -Dsingle_id=N. Waits for the news server, prints the texts on the screen and
 * saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // An empty default means no property given, which selects the feed.
        String id = System.getProperty("single_id", "");
        Activity activity = id.isEmpty() ? Robolectric.setupActivity(MainActivity.class)
                : Robolectric.buildActivity(SinglePost.class, new Intent().putExtra("single_id", id)).setup().get();
        // Waiting on the drawable rather than only on the view means both the post data and its
        // image have arrived. After 10 s Await returns anyway, and the screenshot shows whatever
        // is there.
        Await.until(() -> activity.findViewById(R.id.post_image) != null
                && ((ImageView) activity.findViewById(R.id.post_image)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi's density factor of 2, so
        // the layout matches the qualifiers above.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory and overwritten on each run.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /**
     * Walks the tree depth first. It prints a TextView only if it and its ancestors are visible
     * and some part of it lies on screen, so off-screen pager pages are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        // The instanceof check sits in the loop condition, so a leaf view simply runs zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
