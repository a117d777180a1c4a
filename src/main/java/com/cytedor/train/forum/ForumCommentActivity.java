/*
 * Screen for writing a forum comment, in one of two modes chosen by whether the launching intent
 * carries a "photos" string list. Without photos it is a text-only form whose send button is
 * switched on and off through updateSendButton; with photos it adds a four-column grid of the
 * chosen images, and the back, text-change, send and item-tap listener classes each receive this
 * activity. Photo results returned to onActivityResult replace the grid contents,
 * compressAndUpload hands a single file to background compression, and submitComment posts the
 * text through ApiClient with a PublishCallback.
 */
package com.cytedor.train.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cytedor.train.BaseActivity;
import com.cytedor.train.R;
import com.cytedor.train.Global;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.platform.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class ForumCommentActivity extends BaseActivity {
    private static final String TAG = "ForumCommentActivity";
    private RecyclerView recyclerView;
    List<String> items = new ArrayList<>();
    EditText inputEditText;
    TextView sendTextView;
    PhotoAdapter photoAdapter;
    Boolean sending = false;
    /**
     * Null in text-only mode; otherwise the same list object that is handed to PhotoAdapter, which
     * onActivityResult edits in place.
     */
    ArrayList<String> photos;
    int pendingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_comment);
        sendTextView = (TextView) findViewById(R.id.comment_send);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        inputEditText = (EditText) findViewById(R.id.input);
        ImageButton backButton = (ImageButton) findViewById(R.id.title_bar_back);

        photos = getIntent().getStringArrayListExtra("photos");

        if(photos==null){
            recyclerView.setVisibility(View.GONE);
            backButton.setOnClickListener(new CommentBackClickListener(this));
            inputEditText.addTextChangedListener(new CommentTextWatcher(this));
           sendTextView.setOnClickListener(new CommentSendClickListener(this));
            // Starts the send button disabled and gray while the trimmed input is empty, the same
            // state updateSendButton(false) sets.
            if (StringUtil.isEmpty(inputEditText.getText().toString().trim())) {
                sendTextView.setClickable(false);
                sendTextView.setTextColor(Color.GRAY);
            }

        }else{
            backButton.setOnClickListener(new PhotoCommentBackClickListener(this));
            recyclerView.setVisibility(View.VISIBLE);
            photoAdapter = new PhotoAdapter(this, photos);
            // Four columns per row, scrolling vertically.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(photoAdapter);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new PhotoItemClickListener(this)));
            inputEditText.addTextChangedListener(new PhotoCommentTextWatcher(this));

            sendTextView.setOnClickListener(new PhotoCommentSendClickListener(this));


        }

    }
    /**
     * Compresses the file with Luban at gear 3 on the io scheduler and delivers the result on the
     * main thread to a PhotoCompressCallback that is also given the original photo path.
     */
    final void compressAndUpload(final String photo, File file){
        top.zibin.luban.Luban.get(this).load(file).putGear(3).asObservable()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoCompressCallback(this,photo));

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 233 and 666 are handled the same way: the grid is replaced by the returned
        // SELECTED_PHOTOS list.
        if (resultCode == Activity.RESULT_OK &&
                ((requestCode == 233) ||
                        requestCode == 666)) {
            ArrayList<String> newPhotos = null;
            if (data != null) {
                newPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The list is cleared even when no data or no list came back, so an OK result with no
            // selection empties the grid; it is edited in place because the adapter was built on
            // this same list object.
            photos.clear();
            if (newPhotos != null) {
                photos.addAll(newPhotos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the post body from the stored userId, the current input text, type 1 and an empty
     * imgs value; a JSONException is only printed, and the request is still sent with whatever
     * fields were set.
     */
    final  void submitComment(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", Global.getString("userId"));
            jsonObject.put("content",inputEditText.getText());
            jsonObject.put("type",1);
            jsonObject.put("imgs", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.publishPost(jsonObject.toString(),new PublishCallback(this));
    }
    /**
     * Enables the button in white when hasInput is true; when it is false the button is disabled
     * in gray only if the trimmed text is also empty, and otherwise its current state is left
     * unchanged.
     */
    public void updateSendButton(boolean hasInput) {
        if (!hasInput && StringUtil.isEmpty(inputEditText.getText().toString().trim())) {
            sendTextView.setClickable(false);
            sendTextView.setTextColor(Color.GRAY);
        }
        if (hasInput) {
            sendTextView.setClickable(true);
            sendTextView.setTextColor(Color.WHITE);
        }
    }
}
