/*
 * Shows one news post as a swipeable page. The static factory packs the post's strings into an
 * argument Bundle, onCreate copies them into fields, and onViewCreated binds them to the inflated
 * layout and loads both images with Glide. The host activity is captured as a listener in
 * onAttach. Taps on the read-more text, the publisher image or the share area are forwarded to
 * that listener, so the activity does the actual navigation. The bundle keys written in
 * newInstance must match the ones read in onCreate character for character, including "post_tile".
 */
package news.rathinam.in.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import news.rathinam.in.R;
import news.rathinam.in.common.ui.BaseFragment;

/**
 * Activities that contain this fragment must implement the
 * {@link ScreenSlidePageFragment.ScreenSlidePageFragmentInteractionsListener} interface
 * to handle interaction events.
 */
public class ScreenSlidePageFragment extends BaseFragment {

    private TextView mTitleTextView;

    private TextView mReadMoreTv;

    private TextView mDetailsTextView;

    private ImageView mPostImageView;

    private ImageView mPublisherImageView;

    /**
     * Set from the host activity in onAttach. Every click path checks it for null before calling
     * it.
     */
    private ScreenSlidePageFragmentInteractionsListener mScreenSlidePageFragmentInteractionsListener;

    private String mTitleStr, mDetailStr, mPostImage, mAuthorNameStr, mPostTimeStr, mPublisherIcon;

    private TextView mAuthorName;
    public String mReadMoreText;

    private RelativeLayout mShareView;

    private String mAuthorUrl;

    private String mShareUrl;

    private String mReadMoreUrl;
    public ScreenSlidePageFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments travel in a Bundle so the system can recreate the fragment through the empty
     * constructor and still restore them. readMoreUrl is stored under "read_more_url" and read
     * back into mReadMoreText. postReadMoreUrl becomes mReadMoreUrl, which is the address the
     * click handlers open.
     */
    public static ScreenSlidePageFragment newInstance(
            int position,
            String itemTitle,
            String itemDescription,
            String image,
            String publisherIcon,
            String authorName,
            String postTime,
            String shareUrl,
            String readMoreUrl,
            String authorUrl,
            String postReadMoreUrl) {
        ScreenSlidePageFragment screenSlidePageFragment = new ScreenSlidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_tile", itemTitle);
        bundle.putString("post_description", itemDescription);
        bundle.putString("post_image", image);
        bundle.putInt("post_position", position);
        bundle.putString("post_author_name", authorName);
        bundle.putString("post_publisher_image", publisherIcon);
        bundle.putString("post_time", postTime);
        bundle.putString("share_url", shareUrl);
        bundle.putString("read_more_url", readMoreUrl);
        bundle.putString("post_author_url", authorUrl);
        bundle.putString("post_read_more_url", postReadMoreUrl);
        screenSlidePageFragment.setArguments(bundle);
        return screenSlidePageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // ScreenSlidePageFragmentInteractionsListener, so every activity showing this page must
        // implement it.
        mScreenSlidePageFragmentInteractionsListener = (ScreenSlidePageFragmentInteractionsListener)getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built without newInstance. In that case
        // every string field is still null when the views are bound.
        if (getArguments() != null) {
            mTitleStr = getArguments().getString("post_tile");
            mDetailStr = getArguments().getString("post_description");
            mPostImage = getArguments().getString("post_image");
            mAuthorNameStr = getArguments().getString("post_author_name");
            mPublisherIcon = getArguments().getString("post_publisher_image");
            mPostTimeStr = getArguments().getString("post_time");
            mShareUrl = getArguments().getString("share_url");
            mReadMoreText = getArguments().getString("read_more_url");
            mAuthorUrl = getArguments().getString("post_author_url");
            mReadMoreUrl = getArguments().getString("post_read_more_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTextView = view.findViewById(R.id.title);
        mReadMoreTv = view.findViewById(R.id.read_more_tv);
        // The fragment itself is the click listener. Taps arrive in onClick below, which tells the
        // views apart by id.
        mReadMoreTv.setOnClickListener(this);
        mDetailsTextView = view.findViewById(R.id.description);
        mPostImageView = view.findViewById(R.id.post_image);
        mPublisherImageView= view.findViewById(R.id.publisher_image);
        mAuthorName= view.findViewById(R.id.author_name);
        mShareView= view.findViewById(R.id.share_view);
        mTitleTextView.setText(mTitleStr);
        mDetailsTextView.setText(mDetailStr);
        mAuthorName.setText(mPostTimeStr);
        mReadMoreTv.setText("Read More");
        mShareView.setOnClickListener(this);
        // Glide.with(this) ties both image loads to this fragment's lifecycle, so pending loads
        // stop when the fragment goes away.
        Glide.with(this).load(mPostImage).into(mPostImageView);
        Glide.with(this).load(mPublisherIcon).into(mPublisherImageView);
        mPublisherImageView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The read-more text and the publisher image lead to the same place: the post's read-more
        // URL in a web view with the share button on. The share area instead passes the share URL
        // and the title to the host.
        switch (v.getId()){
            case R.id.read_more_tv:
                if(mScreenSlidePageFragmentInteractionsListener!=null){
                    mScreenSlidePageFragmentInteractionsListener.navigateToWebViewFragment(mReadMoreUrl,mShareUrl,true);
                }
                break;
            case R.id.publisher_image:
                if(mScreenSlidePageFragmentInteractionsListener!=null){
                    mScreenSlidePageFragmentInteractionsListener.navigateToWebViewFragment(mReadMoreUrl,mShareUrl,true);
                }
                break;
            case R.id.share_view:
                if(mScreenSlidePageFragmentInteractionsListener!=null){
                    mScreenSlidePageFragmentInteractionsListener.navigateToShareScreen(mShareUrl,mTitleStr);
                }
                break;
        }
    }


    /**
     * Implemented by the hosting activity. The fragment only calls these methods and leaves
     * navigation to the activity.
     */
    public interface ScreenSlidePageFragmentInteractionsListener {

        void navigateToWebViewFragment(String webViewUrl,String shareUrl,boolean showShareButton);

        void navigateToShareScreen(String shareUrl,String title);
    }
}
