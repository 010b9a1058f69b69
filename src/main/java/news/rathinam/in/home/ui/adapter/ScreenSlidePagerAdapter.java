/*
 * Adapts a list of post records to ViewPager pages. For each position it creates either a post
 * page or an empty placeholder page, chosen by that record's itemType. The list is kept by
 * reference, so the page count follows its current size.
 */
package news.rathinam.in.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import news.rathinam.in.home.dto.PostDetailResponse;
import news.rathinam.in.home.ui.EmptyFragment;
import news.rathinam.in.home.ui.ScreenSlidePageFragment;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Shared with the caller, not copied. getCount and getFragment both index into it.
     */
    List<PostDetailResponse.Posts> mPostItems;


    /**
     * Values matched against each record's itemType in getFragment.
     */
    public interface ItemType{
        int ITEM_TYPE_POST =0;
        int ITEM_TYPE_EMPTY =1;
    }

    public ScreenSlidePagerAdapter(FragmentManager fm,List<PostDetailResponse.Posts> postItems) {
        super(fm);
        mPostItems = postItems;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }



    @Override
    public int getCount() {
        return mPostItems.size();

    }

    private Fragment getFragment(int position){
        Fragment fragment = null;
        // An itemType other than 0 or 1 matches no case, and null is returned. In the post case,
        // the record's url becomes postReadMoreUrl, the address the page opens on click, while
        // readMore goes to readMoreUrl.
        switch (mPostItems.get(position).itemType){
           case ItemType.ITEM_TYPE_POST:
               fragment = ScreenSlidePageFragment.newInstance(
                       position,
                       mPostItems.get(position).title,
                       mPostItems.get(position).description,
                       mPostItems.get(position).image,
                       mPostItems.get(position).publisherIcon,
                       mPostItems.get(position).authorName,
                       mPostItems.get(position).time,
                       mPostItems.get(position).shareLink,
                       mPostItems.get(position).readMore,
                       mPostItems.get(position).authorUrl,
                       mPostItems.get(position).url);
               break;
          case ItemType.ITEM_TYPE_EMPTY:
              fragment = EmptyFragment.newInstance();
              break;
        }

        return fragment;
    }

}
