/*
 * Loads a collection list page by page from a remote API into a pull-to-refresh list, and starts
 * only when the login check in onCreate passes. Pull-down and the refresh view reset diPages to 1,
 * and pull-up advances it while more pages are expected. doSearch copies diPages into curPages
 * before getCollections sends the offset and page size. The response callback replaces the rows on
 * page 1 or appends them otherwise, and sets isStopRefresh on a short page. showSucceed then
 * limits the list to pull-down or reopens both directions, while LoadingPageHelper switches among
 * the loading, error, empty and content views.
 */
package com.cytedor.train.collection;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseActivity;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.home.adapter.CommonListAdapter;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.PluginLauncher;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends BaseActivity {
    private List<CommonListModel> list = new ArrayList<CommonListModel>();
    private CommonListAdapter adapter;
    private PullToRefreshListView listview;
    private LoadingPageHelper loadingPageHelper;
    private ProgressDialog progressDialog;
    /**
     * Next page to request, counted from 1; the offset sent is pageSize * (diPages - 1), so page 3
     * starts at row 12.
     */
    private int diPages = 1;
    /**
     * Page of the request in flight; the callback checks it to decide between replacing and
     * appending rows.
     */
    private int curPages = 1;

    /**
     * Raw body of the latest response; showSucceed returns early while it is blank.
     */
    private String result;
    private int pageSize = 6;
    /**
     * Set once a page returns fewer than pageSize rows; it stops pull-up from advancing the page
     * and limits the list to pull-down.
     */
    private boolean isStopRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_fragment);
        initView();
        // Data loads only when LoginManager.loginCheckRedirect() returns true.
        if (LoginManager.loginCheckRedirect()) {
            doSearch(true);
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.collection);
        findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(this));

        listview = (PullToRefreshListView) findViewById(R.id.collection_list);
        // Both directions start enabled; showSucceed narrows this to pull-down after the last page
        // arrives.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CommonListAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(listRefreshListener);
        listview.setOnItemClickListener(listViewItemClickListener);

        loadingPageHelper = new LoadingPageHelper(this.findViewById(R.id.loading_page_loading), this.findViewById(R.id
                .loading_page_error), this.findViewById(R.id.loading_page_empty));

        findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry restarts at page 1 and shows the full loading view, unlike pull-down.
                isStopRefresh = false;
                diPages = 1;
                doSearch(true);
            }
        });

    }

    /**
     * 收藏列表数据
     */
    private void getCollections() {
        // Offset and limit are sent as strings; with pageSize 6 and diPages 2 this requests offset
        // "6" and limit "6".
        RemoteApiClient.getCollectionsByPage("" + pageSize * (diPages - 1), "" + pageSize, new StringCallback() {

            @Override
            public void onError(Call call, Exception exception) {
                listview.onRefreshComplete();
                // The error view is shown even when earlier pages are already listed.
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                result = response;
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (status == 1) {
                        JSONArray json = object.optJSONArray("obj");
                        // An empty page ends paging: page 1 clears the list, later pages keep the
                        // rows already shown, and with none the empty page shows.
                        if (json == null || json.length() < 1) {
                            isStopRefresh = true;
                            if (curPages == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                listview.onRefreshComplete();
                            }
                            loadingPageHelper.showSuccess();
                            // On later pages the list is non-empty, so showSucceed stops the
                            // pull-up spinner and, with isStopRefresh now set, switches to
                            // pull-down only.
                            showSucceed();
                            return;
                        }
                        // A non-empty page 1 replaces all rows; later pages are appended.
                        if (curPages == 1) {
                            list.clear();
                        }
                        // A short page marks the end: with pageSize 6, 4 rows set isStopRefresh,
                        // while exactly 6 rows keep pull-up paging open.
                        if (json.length() < pageSize) {
                            isStopRefresh = true;
                        } else {
                            isStopRefresh = false;
                        }
                        for (int i = 0, length = json.length(); i < length; i++) {
                            JSONObject jsonItem = json.getJSONObject(i);
                            if (jsonItem != null) {
                                CommonListModel model = new CommonListModel(jsonItem);
                                list.add(model);
                            }
                        }
                        loadingPageHelper.showSuccess();
                        showSucceed();
                    } else {
                        // Any status other than 1 shows the server's errorMes text and the error
                        // view.
                        UIHelper.showToastAsCenter(CollectionActivity.this, object.optString("errorMes"));
                        listview.onRefreshComplete();
                        loadingPageHelper.showError();
                    }
                } catch (JSONException e) {
                    listview.onRefreshComplete();
                    loadingPageHelper.showError();
                }

            }

        });
    }

    /**
     * 显示数据
     */
    private void showSucceed() {
        if (StringUtil.isBlank(result)) {
            return;
        }
        // An empty list shows the empty view without notifying the adapter or stopping the refresh
        // spinner.
        if (list == null || list.size() < 1) {
            loadingPageHelper.showEmpty();
        } else {
            adapter.notifyDataSetChanged();
            listview.onRefreshComplete();
            if (isStopRefresh) {
                // After the last page only pull-down from the top stays available.
                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /*
     * 搜索数据
     */
    private void doSearch(boolean isShow) {
        if (isShow) {
            loadingPageHelper.showLoading();
        }
        // Clamps diPages to at least 1, so the offset never goes negative.
        if (diPages < 1) {
            diPages = 1;
        }
        curPages = diPages;

        // Once 500 rows are loaded only page 1 is requested again.
        if (list.size() < 500 || curPages == 1) {
            getCollections();
        } else {
            // Past the cap no request is made; only the refresh spinner is stopped.
            listview.onRefreshComplete();
        }
    }

    // 事件监听
    private AdapterView.OnItemClickListener listViewItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The click position runs one ahead of the list index, so position 1 opens the first
            // row.
            CommonListModel product = list.get(position - 1);
            // Logs an analytics event named after the item title, then opens the item by its type
            // and id.
            MobclickAgent.onEvent(CollectionActivity.this, product.getTitle());
            PluginLauncher.launch(product.getType(), product.getId());
        }
    };
    private final PullToRefreshBase.OnRefreshListener2<ListView> listRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down resets to page 1 without the full loading view, so current rows stay
            // visible until the response arrives.
            isStopRefresh = false;
            diPages = 1;
            doSearch(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page number advances only while more pages are expected; once isStopRefresh is
            // set, the same page is requested again.
            if (!isStopRefresh) {
                diPages = diPages + 1;
            }
            doSearch(false);
        }
    };

}
