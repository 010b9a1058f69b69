/*
 * Fills a pager slot for an item that carries no post.
 */
package news.rathinam.in.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import news.rathinam.in.common.ui.BaseFragment;

/**
 * The page of an item of type ITEM_TYPE_EMPTY: a page with no post on it.
 */
public class EmptyFragment extends BaseFragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare View with no layout and no listeners, so the page shows nothing and reacts to no
        // click.
        return new View(inflater.getContext());
    }
}
