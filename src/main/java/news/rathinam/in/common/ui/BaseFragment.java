/*
 * Subclasses override onClick for the views they register; the base ignores every click.
 */
package news.rathinam.in.common.ui;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the pages: each page is the click listener of its own views.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
