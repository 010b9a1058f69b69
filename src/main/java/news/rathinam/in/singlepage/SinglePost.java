/*
 * Shows a single post fetched by id. onCreate reads the "single_id" extra, shows a blocking
 * progress dialog and sends a Volley GET. The success callback hands the body to appendPost, which
 * parses the first entry of the "posts" array, fills the views and enables the read-more and share
 * clicks. Without an id the screen opens MainActivity instead. Pressing back restarts MainActivity
 * in a fresh task rather than returning to the previous screen.
 */
package news.rathinam.in.singlepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import news.rathinam.in.R;
import news.rathinam.in.common.ui.BaseActivity;
import news.rathinam.in.home.ui.MainActivity;

import org.json.JSONObject;

public class SinglePost extends BaseActivity implements View.OnClickListener{

    private TextView mTitleTextView;
    private TextView mReadMoreTv;
    private TextView mDetailsTextView;
    private ImageView mPostImageView;
    private ImageView mPublisherImageView;

    private TextView mAuthorName;

    private RelativeLayout mShareView;
    /**
     * Both stay null until appendPost parses a response.
     */
    private String mShareUrl, mReadMoreUrl;
    private ProgressDialog loading;
    /**
     * Created only when an id is present, which is why onDestroy checks it for null.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_post);
        setTitle("All News");
        // The dialog is neither indeterminate nor cancelable. It stays up until the request
        // succeeds or fails, and both paths dismiss it; with no id it is dismissed at once.
        loading = ProgressDialog.show(this,"Loading Posts", "Please wait...",false,false);
        Intent intent = getIntent();
        Log.e("MyTest",""+ intent.getStringExtra("single_id"));

        if(intent.getStringExtra("single_id")!=null) {

            // Integer.parseInt throws NumberFormatException for an id that is not a plain integer,
            // such as "12a", before any request is sent. An id of "042" is sent as 42.
            String url = "http://newsapp.example/newsapp/singlePost?id="+ Integer.parseInt(intent.getStringExtra("single_id"));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        // Volley delivers both callbacks on the main thread, so the views and the
                        // dialog can be touched directly here.
                        @Override
                        public void onResponse(String response) {
                            Log.e("response",""+response);
                            appendPost(response);
                            loading.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loading.dismiss();
                }
            });
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        }
        else{
            loading.dismiss();
            // finish is not called here, so this activity stays beneath MainActivity.
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }



    }

    /**
     * Expects a body shaped like {"posts":[{...}]} and uses only element 0. Views are looked up
     * here rather than in onCreate, so they are bound only after a response arrives.
     */
    public void appendPost(String responseJson){
        try {
            JSONObject j = new JSONObject(responseJson);
            // An empty array or a missing key throws JSONException, which is caught below. The
            // screen then keeps whatever was set before the failing line.
            j = j.getJSONArray("posts").getJSONObject(0);
            mTitleTextView = findViewById(R.id.title);
            mReadMoreTv = findViewById(R.id.read_more_tv);
            mDetailsTextView = findViewById(R.id.description);
            mPostImageView = findViewById(R.id.post_image);
            mPublisherImageView= findViewById(R.id.publisher_image);
            mAuthorName= findViewById(R.id.author_name);
            mShareView= findViewById(R.id.share_view);
            mTitleTextView.setText(j.getString("title"));
            mDetailsTextView.setText(j.getString("description"));
            mAuthorName.setText(j.getString("time"));
            mReadMoreTv.setText("More At");
            // Click handling is wired only here, so onClick and navigateToShareScreen cannot run
            // before mTitleTextView is assigned.
            mReadMoreTv.setOnClickListener(this);
            mShareView.setOnClickListener(this);
            Glide.with(this).load(j.getString("image")).into(mPostImageView);
            Glide.with(this).load(j.getString("publisher_image")).into(mPublisherImageView);
            mReadMoreUrl = j.getString("url");
            mShareUrl = j.getString("share_link");

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fills in the current title text and delegates to the two-argument overload inherited from
     * the base class.
     */
    public void navigateToShareScreen(String shareUrl) {
        navigateToShareScreen(shareUrl, mTitleTextView.getText().toString());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.read_more_tv:
                navigateToWebViewFragment(mReadMoreUrl,mShareUrl,true);
                break;
            case R.id.share_view:
                navigateToShareScreen(mShareUrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of this screen's request queue.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Start MainActivity as the root of a fresh task
        Intent i = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the target task before
        // MainActivity starts.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Also finishes this activity and those below it that share its affinity. The default back
        // handling through super is not used.
        finishAffinity();

    }
}
