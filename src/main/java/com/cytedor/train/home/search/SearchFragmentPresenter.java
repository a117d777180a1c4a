/*
 * Runs paged keyword searches for one course type and feeds the results into a SearchListAdapter
 * shown in a SuperRecyclerView. A courseType of "xc", "sl" or "ms" picks both the request name
 * sent to RemoteApiClient and which of the three result lists is filled; any other value makes
 * getSearch return without a request. Pages accumulate in the active list until listClear empties
 * it, and showLoading resets paging to page 1. The list's load-more callback raises curPages and
 * repeats the search with the stored keyword until a short page sets isStopRefresh.
 * initRecyclerView must run before any search, because the callbacks use the adapter and
 * loadingPageHelper it creates.
 */
package com.cytedor.train.home.search;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.home.search.model.MSSearchListModel;
import com.cytedor.train.home.search.model.SLSearchListModel;
import com.cytedor.train.home.search.model.XCSearchListModel;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragmentPresenter extends SearchFragmentContract.Presenter implements OnMoreListener {
    /**
     * Last keyword sent; getSearch compares against it to skip repeating the same first-page
     * search.
     */
    private String mKeyWord = "";
    /**
     * 1-based page number sent to the server. onMoreAsked raises it, a network error lowers it
     * again, and only showLoading resets it.
     */
    private int curPages = 1;
    private int pageSize = 10;
    /**
     * Set when a page returns fewer than 10 items; onMoreAsked then only hides the progress
     * instead of loading.
     */
    private boolean isStopRefresh = false;
    private SearchListAdapter adapter;
    private LoadingPageHelper loadingPageHelper;
    private SuperRecyclerView superRecyclerView;
    private String courseType;

    private ArrayList<XCSearchListModel> xclist = new ArrayList<>();
    private ArrayList<SLSearchListModel> sllist = new ArrayList<>();
    private ArrayList<MSSearchListModel> mslist = new ArrayList<>();

    private TextView textView;
    private View fragment;

    /**
     * One-shot flag from refresh() that lets getSearch repeat a page-1 search for the same
     * keyword; getSearch clears it on every call that passes its guard.
     */
    private boolean refresh = false;

    public SearchFragmentPresenter(String courseType, View fragment) {
        this.courseType = courseType;
        this.fragment = fragment;
        // The fragment's root view must contain tv_search_Result, which shows the not-found
        // message.
        this.textView = (TextView) fragment.findViewById(R.id.tv_search_Result);
    }

    @Override
    void initRecyclerView(SuperRecyclerView superRecyclerView, View inflate, View inflate1, View inflate2) {
        loadingPageHelper = new LoadingPageHelper(superRecyclerView, inflate, inflate1, inflate2);
        this.superRecyclerView = superRecyclerView;
        superRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchListAdapter(mContext, courseType);
        superRecyclerView.setAdapter(adapter);
        // Registers onMoreAsked as the load-more callback, with a threshold of 1.
        superRecyclerView.setupMoreListener(this, 1);
        /**
         * 修改色彩的主题 修改上拉加载更多主题颜色
         */
        superRecyclerView.setRefreshingColor(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
    }

    /**
     * Re-runs getSearch with the stored keyword, so curPages must already point at the page
     * wanted.
     */
    private void doSearch(boolean showLoading) {
        if (showLoading) {
            loadingPageHelper.showLoading();
        }
        getSearch(mKeyWord);
    }


    @Override
    void getSearch(final String key) {
        // Skips a repeat of the same keyword on page 1 unless refresh() was called; later pages
        // always pass because curPages is above 1. For example, calling getSearch("abc") twice
        // after showLoading sends one request, but calling refresh() in between sends two.
        if (mKeyWord.equals(key) && curPages == 1 && !refresh) {
            return;
        }
        // The flag and keyword are updated before the courseType check, so an unknown type still
        // records the keyword.
        refresh = false;
        mKeyWord = key;

        JSONObject json = new JSONObject();
        try {
            json.put("query", key);
            json.put("page", curPages);
            json.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = json.toString();

        final String request;
        // Maps courseType to the request name; the same type also picks the list that doSuccess
        // fills.
        if (courseType.equals("xc")) {
            request = "Xc";
        } else if (courseType.equals("sl")) {
            request = "Sl";
        } else if (courseType.equals("ms")) {
            request = "Ms";
        } else {
            return;
        }

        RemoteApiClient.getSearch(request, params, new CommonStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Undoes the increment from onMoreAsked, so the next load-more asks again for the
                // failed page; page 1 is never lowered.
                if (curPages > 1) {
                    curPages--;
                }
                loadingPageHelper.showError();
                timber.log.Timber.e("doSuccess: " + e);
            }

            // Treated as no results: the list for this request type is emptied and the not-found
            // message shown, while the loading page switches to its success state.
            @Override
            public void fail() {
                super.fail();

                loadingPageHelper.showSuccess();
                textView.setVisibility(View.VISIBLE);

                if (request.equals("Xc")) {
                    xclist.clear();
                    adapter.notifyDataSetChanged();
                } else if (request.equals("Sl")) {
                    sllist.clear();
                    adapter.notifyDataSetChanged();
                } else if (request.equals("Ms")) {
                    mslist.clear();
                    adapter.notifyDataSetChanged();
                }

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("没找到与“" + key + "”相关的题目");
                // Colours indices 4 up to key.length() + 5. With the key "abc" that is 4 to 8,
                // covering the opening quote mark and the key, since the prefix before the key is
                // five characters.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 4, key.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(spannableStringBuilder);
            }

            @Override
            public void doSuccess(JSONObject response) {
                timber.log.Timber.e("doSuccess: " + response);
                JSONObject obj = response.optJSONObject("obj");
                if (obj != null) {
                    JSONArray jsonArray = obj.optJSONArray("content");
                    // A page shorter than 10 items, the same as pageSize, counts as the last and
                    // stops further loading. On page 1 the message shown here is hidden again by
                    // the loop below for each item, so it stays only when the page is empty or
                    // missing: 3 items hide it, 0 items keep it.
                    if (jsonArray == null || jsonArray.equals("[]") || jsonArray.length() < 10) {
                        if (curPages == 1) {
                            textView.setVisibility(View.VISIBLE);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("没找到与“" + key + "”相关的题目");
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 4, key.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            textView.setText(spannableStringBuilder);
                        }
                        isStopRefresh = true;
                    }
                    adapter.setKeyWord(key);
                    // Appends to the existing list, so pages build on each other; without
                    // listClear first, a new keyword's results follow the old ones.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        textView.setVisibility(View.GONE);
                        JSONObject tmp = (JSONObject) jsonArray.opt(i);
                        if (courseType.equals("xc")) {
                            XCSearchListModel xcSearchListModel = null;
                            try {
                                xcSearchListModel = new XCSearchListModel(tmp);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            xclist.add(xcSearchListModel);
                        } else if (courseType.equals("sl")) {
                            SLSearchListModel slSearchListModel = null;
                            try {
                                slSearchListModel = new SLSearchListModel(tmp);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sllist.add(slSearchListModel);
                        } else if (courseType.equals("ms")) {
                            MSSearchListModel msSearchListModel = null;
                            try {
                                msSearchListModel = new MSSearchListModel(tmp);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mslist.add(msSearchListModel);
                        } else {
                            return;
                        }
                    }

                    // Passes the same list object each time, now holding every loaded page.
                    if (courseType.equals("xc")) {
                        adapter.setXcData(xclist);
                    } else if (courseType.equals("sl")) {
                        adapter.setSlData(sllist);
                    } else if (courseType.equals("ms")) {
                        adapter.setMsData(mslist);
                    }
                    loadingPageHelper.showSuccess();
                } else {
                    loadingPageHelper.showEmpty();
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    void listClear() {

        // Clears only the list matching courseType, the only one this instance fills.
        if (courseType.equals("xc")) {
            xclist.clear();
        } else if (courseType.equals("sl")) {
            sllist.clear();
        } else if (courseType.equals("ms")) {
            mslist.clear();
        } else {
            return;
        }

    }

    @Override
    void showLoading() {
        // Starts a new search from page 1 and re-enables loading more. Without this call, a new
        // keyword keeps the old page number and stop flag.
        this.loadingPageHelper.showLoading();
        isStopRefresh = false;
        curPages = 1;
    }

    @Override
    void refresh() {
        // Only sets the flag; the next getSearch call sends the request.
        refresh = true;
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // After a short page the more-progress is hidden and nothing is requested. Otherwise the
        // next page is asked for, for example page 2 after the first 10 items.
        if (isStopRefresh) {
            superRecyclerView.hideMoreProgress();
        } else {
            curPages++;
            doSearch(false);
        }
    }
}
