/*
 * Shows the questions of one category, taken from either the collected list or the wrong-question
 * list, in a ViewPager with one fragment per question. onCreate reads the source, total count,
 * category id and user id from string intent extras, builds the views and starts the first
 * request. getDetail fetches one page of ten questions from an endpoint chosen by from. doSuccess
 * turns each returned item into a Question appended to questionList, which the adapter reads for
 * its count and pages. Swiping to the last loaded question requests the next page, and the loading
 * helper switches among loading, success, empty and error states.
 */
package com.cytedor.train.wrongtopic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrongTopicDetailActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    protected LoadingPageHelper loadingPageHelper;
    private TextView tvTitle;
    private TextView tvCurrentPosition;
    private TextView tvQuestionNum;
    private String from;
    private String details;
    /**
     * Shared by doSuccess, which appends, and the adapter, which reads size and items. Only
     * doSearch(true) clears it.
     */
    private List<Question> questionList = new ArrayList<>();
    /**
     * Caches fragments by position so getItem returns the same fragment for a position; no entry
     * is removed here.
     */
    private HashMap<Integer, Fragment> mFragments = new HashMap<>();
    private WrongTopicDetailAdapter adapter;
    /**
     * Index of the last question the loaded pages should reach. Starts at 9 for a first page of
     * ten and grows by 10 with each page request.
     */
    private int page = 9;
    /**
     * Total question count from the getNotDone extra. It is shown as the total and limits further
     * page requests.
     */
    private int allNum;
    private int categoryId;
    /**
     * One-based page number sent to the server, advanced in onPageSelected before the next page is
     * fetched.
     */
    private int curPages = 1;
    private int pageSize = 10;
    private boolean isStopRefresh = false;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_wrongtopicdetail);
        from = getIntent().getStringExtra("from");
        // Integer.valueOf throws NumberFormatException if either extra is absent or not a number,
        // so both must be passed as numeric strings.
        allNum = Integer.valueOf(getIntent().getStringExtra("getNotDone"));
        categoryId = Integer.valueOf(getIntent().getStringExtra("categoryId"));
        userId = getIntent().getStringExtra("userId");
        initView();
        // initView must run first, because doSearch uses loadingPageHelper and the response
        // handlers use the views and adapter it creates.
        doSearch(true);
    }

    /**
     * With showLoading true, the list is cleared and the loading page shown, so results replace
     * the old list. With false, results are appended after the questions already loaded.
     */
    private void doSearch(boolean showLoading) {
        if (showLoading) {
            loadingPageHelper.showLoading();
            questionList.clear();
        }
        getDetail();
    }

    /**
     * Both branches send categoryId, page, pageSize and userId as one JSON string and handle the
     * response the same way. Only the endpoint differs: collection when from is
     * "CollectionFragment", wrong questions otherwise.
     */
    private void getDetail() {
        if ("CollectionFragment".equals(from)) {
            JSONObject params = new JSONObject();
            try {
                params.put("categoryId", categoryId);
                params.put("page", curPages);
                params.put("pageSize", pageSize);
                params.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RemoteApiClient.getCollectionQuestionDetail(params.toString(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    loadingPageHelper.showError();
                }

                @Override
                public void onResponse(String response) {
                    // Status 1 loads the questions. Status 3 broadcasts a local logout and shows
                    // the empty page. Any other status shows the server's errorMes as a toast and
                    // the empty page. A network failure or unparsable body shows the error page,
                    // whose retry button refetches.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status");
                        if (status == 1) {
                            doSuccess(jsonObject);
                        } else if (status == 3) {
                            Intent broadIntent = new Intent(BroadcastAction.ACTION_LOGOUT);
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(broadIntent);
                            loadingPageHelper.showEmpty();
                        } else {
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                            loadingPageHelper.showEmpty();
                        }
                    } catch (JSONException e) {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                        loadingPageHelper.showError();
                    }
                }
            });
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("categoryId", categoryId);
                params.put("page", curPages);
                params.put("pageSize", pageSize);
                params.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same parameters and the same status handling as the collection request above.
            RemoteApiClient.getWrongTopicQuestionDetail(params.toString(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    loadingPageHelper.showError();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status");
                        if (status == 1) {
                            doSuccess(jsonObject);
                        } else if (status == 3) {
                            Intent broadIntent = new Intent(BroadcastAction.ACTION_LOGOUT);
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(broadIntent);
                            loadingPageHelper.showEmpty();
                        } else {
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                            loadingPageHelper.showEmpty();
                        }
                    } catch (JSONException e) {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                        loadingPageHelper.showError();
                    }
                }
            });
        }
    }

    /**
     * An empty or missing content array shows the empty page and leaves the list and adapter
     * unchanged. Otherwise each item is adjusted, passed through QuestionBankUtil.convertUToGku,
     * wrapped in a Question and appended.
     */
    private void doSuccess(JSONObject jsonObject) {
        JSONArray obj = jsonObject.optJSONObject("obj").optJSONArray("content");
        if (obj == null || obj.length() <= 0) {
            loadingPageHelper.showEmpty();
        } else {
            for (int i = 0; i < obj.length(); i++) {
                try {
                    JSONObject o = (JSONObject) obj.get(i);
                    // Items lacking items or knowledges get the options array under those keys. If
                    // options is also missing, optJSONArray gives null, and put with null removes
                    // the key, so nothing changes.
                    if (o.optJSONArray("items") == null) {
                        o.put("items", o.optJSONArray("options"));
                    }
                    if (o.optJSONArray("knowledges") == null) {
                        o.put("knowledges", o.optJSONArray("options"));
                    }

                    // Material questions get the material text prepended to their content
                    if (o.optInt("materialsType") == 1) {
                        String string = o.optString("materialsContent");
                        // For example, materialsContent "A" and content "B" give the content "AB".
                        // With empty materialsContent the content is left as it is; both branches
                        // convert and add the question the same way.
                        if (!StringUtil.isEmpty(string)) {
                            String materialsContent = o.optString("content");
                            o.put("content", string + materialsContent);
                            JSONObject jsonObject1 = QuestionBankUtil.convertUToGku(o);
                            questionList.add(new Question(jsonObject1));
                        } else {
                            JSONObject jsonObject1 = QuestionBankUtil.convertUToGku(o);
                            questionList.add(new Question(jsonObject1));
                        }
                    } else {
                        JSONObject jsonObject1 = QuestionBankUtil.convertUToGku(o);
                        questionList.add(new Question(jsonObject1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The total shown is allNum from the intent, not the number of questions loaded.
            tvQuestionNum.setText(String.format("%s", allNum));
            // The title comes from the first question only on page 1; after that, onPageSelected
            // sets it from the selected question.
            if (curPages == 1) {
                tvTitle.setText(questionList.get(0).getCategoryName());
            }
            // Notifying the adapter lets the pager grow to the new list size.
            adapter.notifyDataSetChanged();
            loadingPageHelper.showSuccess();
        }
    }

    private void initView() {
        initToolBar();
        loadingPageHelper = new LoadingPageHelper(
                findViewById(R.id.loading_page_loading),
                findViewById(R.id.loading_page_error),
                findViewById(R.id.loading_page_empty));
        // Retry refetches the page held in curPages. The list is cleared only when nothing has
        // loaded yet, so a later page is appended behind the questions already loaded.
        findViewById(R.id.loading_page_error).findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionList.isEmpty()) {
                    doSearch(true);
                } else {
                    loadingPageHelper.showLoading();
                    doSearch(false);
                }
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCurrentPosition = (TextView) findViewById(R.id.tv_current_position);
        // Positions are shown one-based, and onPageSelected updates this as the user swipes.
        tvCurrentPosition.setText("1");
        tvQuestionNum = (TextView) findViewById(R.id.tv_question_num);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new WrongTopicDetailAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so index 0 shows 1.
                tvCurrentPosition.setText(String.format("%s", (position + 1)));
                tvTitle.setText(questionList.get(position).getCategoryName());
                // Reaching the last loaded question fetches the next page
                if (position == page && page + 1 < allNum) {
                    // Example with allNum 25. At index 9, page 2 is requested with pageSize 10 and
                    // page becomes 19. At index 19, page 3 is requested with pageSize 10 and page
                    // becomes 29. No further page is requested once all allNum questions are loaded.
                    curPages += 1;
                    page += 10;
                    doSearch(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The toolbar title is one of two fixed strings chosen by from, matching the endpoint choice
     * in getDetail. The action bar's own title is hidden and its up button is shown.
     */
    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        if ("CollectionFragment".equals(from)) {
            toolbarTitle.setText("收藏解析");
        } else {
            toolbarTitle.setText("错题解析");
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up button closes the activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentStatePagerAdapter may destroy and rebuild page fragments, but getItem hands back the
     * instance cached in mFragments when there is one.
     */
    private class WrongTopicDetailAdapter extends FragmentStatePagerAdapter {

        public WrongTopicDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                // Both branches create the same fragment type. Arguments are set only when a
                // fragment is first created: from, and the Question at that position as a
                // parcelable.
                if (position != 0) {
                    fragment = new WrongTopicDetailFragment();
                } else {
                    fragment = new WrongTopicDetailFragment();
                }
                mFragments.put(position, fragment);

                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                bundle.putParcelable("question", questionList.get(position));
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows questionList, so the pager grows as pages are appended.
            return questionList.size();
        }
    }

}
