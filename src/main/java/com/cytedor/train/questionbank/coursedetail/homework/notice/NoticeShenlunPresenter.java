/*
 * Loads the essay-correction notices page by page and feeds them to NoticeShenlunAdapter.
 * initRecyclerView wires the list, the adapter, the load-more listener and a LoadingPageHelper.
 * reload resets to page 1, and onMoreAsked requests the next page while isLastPage and loading
 * allow it. Each response either replaces the rows (page 1) or extends them, then advances curPage
 * and picks the success, empty or error page.
 */
package com.cytedor.train.questionbank.coursedetail.homework.notice;

import android.support.v7.widget.LinearLayoutManager;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages the essay-correction notices into a SuperRecyclerView and acts as its load-more listener.
 */
public class NoticeShenlunPresenter extends NoticeShenlunContract.Presenter implements OnMoreListener {

    /**
     * Also serves as the last-page test: a reply shorter than this sets isLastPage.
     */
    private static final int PAGE_SIZE = 10;

    private SuperRecyclerView superRecyclerView;
    private NoticeShenlunAdapter adapter;
    private LoadingPageHelper loadingPageHelper;

    /**
     * Pages are 1-based; the next page to ask for.
     */
    private int curPage = 1;
    /**
     * Set once a page holds fewer than PAGE_SIZE notices: there is no further page.
     */
    private boolean isLastPage = false;
    /**
     * True while a request is out. onMoreAsked will not start a second one, and every callback
     * sets it back to false.
     */
    private boolean loading = false;

    /**
     * header is the loading page, emptyView the empty page and footer the error page; all three
     * stand beside the list and take its place while they show.
     */
    @Override
    void initRecyclerView(SuperRecyclerView superRecyclerView, android.view.View header, android.view.View emptyView, android.view.View footer) {
        this.superRecyclerView = superRecyclerView;
        superRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NoticeShenlunAdapter(mContext);
        superRecyclerView.setAdapter(adapter);
        // The presenter itself receives the scroll-to-end calls through onMoreAsked.
        superRecyclerView.setupMoreListener(this, 1);
        loadingPageHelper = new LoadingPageHelper(superRecyclerView, header, footer, emptyView);
    }

    /**
     * Loads the first page again, e.g. on opening or after an error.
     */
    public void reload() {
        // Resetting isLastPage lets paging start over after an earlier pass reached the end.
        curPage = 1;
        isLastPage = false;
        loadingPageHelper.showLoading();
        getShenlunMessageByPage();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // hideMoreProgress is still called so the list's load-more spinner does not stay up when
        // no request follows.
        if (isLastPage || loading) {
            superRecyclerView.hideMoreProgress();
        } else {
            getShenlunMessageByPage();
        }
    }

    @Override
    void getShenlunMessageByPage() {
        JSONObject json = new JSONObject();
        try {
            json.put("page", curPage);
            json.put("pageSize", PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page is captured at send time. The callbacks use it to decide between clearing and
        // appending, and to set the next curPage.
        final int page = curPage;
        loading = true;
        RemoteApiClient.getShenlunMessageByPage(json.toString(), new CommonStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loading = false;
                if (mView == null) {
                    return;
                }
                superRecyclerView.hideMoreProgress();
                // A failed later page keeps the rows shown; a failed first page shows the error.
                if (page == 1) {
                    loadingPageHelper.showError();
                }
            }

            @Override
            public void doSuccess(JSONObject result) {
                super.doSuccess(result);
                loading = false;
                if (mView == null) {
                    return;
                }
                superRecyclerView.hideMoreProgress();
                // A missing obj or content is treated like an empty page: no rows are added and
                // isLastPage is set.
                JSONObject obj = result.optJSONObject("obj");
                JSONArray array = obj == null ? null : obj.optJSONArray("content");
                List<NoticeShenlunModel> notices = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        notices.add(new NoticeShenlunModel(item));
                    }
                }
                // With PAGE_SIZE 10, a first page of 10 leaves more to ask for and sets curPage to
                // 2. A second page of 4 then sets isLastPage, after which onMoreAsked only hides
                // the spinner. If the total is exactly 10, page 2 comes back empty and ends paging
                // the same way.
                if (array == null || array.length() < PAGE_SIZE) {
                    isLastPage = true;
                }
                // Old rows are dropped only when page 1 answers; until then the loading page set
                // by reload covers the list.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addData(notices);
                curPage = page + 1;
                // The empty page is chosen by the adapter's total, so an empty later page keeps
                // the rows already shown.
                if (adapter.getItemCount() == 0) {
                    loadingPageHelper.showEmpty();
                } else {
                    loadingPageHelper.showSuccess();
                }
            }

            @Override
            public void fail() {
                super.fail();
                loading = false;
                if (mView == null) {
                    return;
                }
                superRecyclerView.hideMoreProgress();
                // Unlike onError, a failed reply on page 1 shows the empty page, which carries the
                // login button, instead of the error page.
                if (page == 1) {
                    loadingPageHelper.showEmpty();
                }
            }
        });
    }
}
