/*
 * Builds an empty pager over a list of posts, then sends one GET for the feed through Volley. When
 * the body arrives it is parsed with Gson, appended to that same list, and the adapter is told to
 * recount, which makes one page per item appear. The queue lives for the life of the activity and
 * is stopped in onDestroy.
 */
package news.rathinam.in.home.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import news.rathinam.in.R;
import news.rathinam.in.common.ui.BaseActivity;
import news.rathinam.in.home.dto.PostDetailResponse;
import news.rathinam.in.home.ui.adapter.ScreenSlidePagerAdapter;

/**
 * The home feed: fetches the posts and shows one swipeable page per post.
 */
public class MainActivity extends BaseActivity
        implements ScreenSlidePageFragment.ScreenSlidePageFragmentInteractionsListener {

    /**
     * Final and filled only in onResponse; this same reference is the one handed to the adapter,
     * which then has to be notified.
     */
    private final List<PostDetailResponse.Posts> mPostItems = new ArrayList<>();

    private ScreenSlidePagerAdapter mPagerAdapter;

    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The adapter is created over the list while it is still empty, so the pager starts with
        // no pages until the response arrives.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), mPostItems);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(mPagerAdapter);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://newsapp.example/newsapp/posts",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers responses on the main thread, so the list can be changed
                        // here without locking. Each response appends to the list rather than
                        // replacing it.
                        mPostItems.addAll(new Gson().fromJson(response, PostDetailResponse.class).posts);
                        // Without this call the pager keeps its old count of zero and shows none
                        // of the new posts.
                        mPagerAdapter.notifyDataSetChanged();
                    }
                }, null);
        // newRequestQueue also starts the queue's threads, so the request added next is sent at
        // once.
        mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of this screen's request queue.
        mRequestQueue.stop();
        super.onDestroy();
    }
}
