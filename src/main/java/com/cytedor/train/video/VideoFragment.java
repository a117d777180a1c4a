/*
 * Shows a paged list of videos for the category id passed in the fragment arguments, with
 * pull-down reload and pull-up paging. doSearch copies the requested page into curPages and calls
 * getVideoList. Its callback parses the JSON reply, clears the list when page 1 was requested and
 * appends the items tagged as video; showSucceed then refreshes the adapter or shows the empty
 * page. The pull listeners, the retry button and the callback share diPages, curPages and
 * isStopRefresh. A page shorter than pageSize sets isStopRefresh, which stops diPages from
 * advancing and limits the list to pull-from-start.
 */
package com.cytedor.train.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.home.adapter.CommonListAdapter;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment {

    private PullToRefreshListView listview;
    private LoadingPageHelper loadingPageHelper;
    private CommonListAdapter adapter;
    /**
     * Raw text of the latest successful reply; showSucceed does nothing while it is blank.
     */
    private String result;

    /**
     * Backing list handed to the adapter once; it is only cleared and appended in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<CommonListModel> list = new ArrayList<CommonListModel>();
    /**
     * 当前请求第多少页
     */
    private int diPages = 1;
    /**
     * 当前请求第多少页
     */
    private int curPages = 1;
    /**
     * 每页个数
     */
    private int pageSize = 6;
    /**
     * True once a reply held fewer than pageSize items, meaning no further page is expected.
     */
    private boolean isStopRefresh = false;


    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before doSearch, because doSearch uses loadingPageHelper and listview.
        fragmentView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
        initView();
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    private void initView() {
        listview = (PullToRefreshListView) fragmentView.findViewById(R.id.depth_list);
        // BOTH enables pull-down and pull-up; showSucceed narrows it to pull-from-start once the
        // end is reached.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CommonListAdapter(context, list);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(listRefreshListener);
        listview.setOnItemClickListener(listViewItemClickListener);

        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));

        // The retry control also resets paging to page 1, but unlike pull-down it shows the
        // loading page while the request runs.
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStopRefresh = false;
                diPages = 1;
                doSearch(true);
            }
        });
    }

    /**
     * 点击Item跳转
     */
    private AdapterView.OnItemClickListener listViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
            // position is one ahead of the list index, so position - 1 picks the item. Its title
            // is sent as an analytics event before the detail screen opens for its type and id.
            MobclickAgent.onEvent(context, list.get(position - 1).getTitle());
            ActivityFacade.openDetail(list.get(position - 1).getType(), list.get(position - 1).getId());
        }
    };

    /**
     * 列表下拉刷新
     */
    private final PullToRefreshBase.OnRefreshListener2<ListView> listRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            isStopRefresh = false;
            diPages = 1;
            doSearch(false);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // After the end is reached diPages is not advanced, so the last page is requested
            // again rather than one past it.
            if (!isStopRefresh) {
                diPages++;
            }
            doSearch(false);
        }
    };


    /**
     * @描述: 获取数据列表
     */
    private void getVideoList() {
        // The offset is (diPages - 1) * pageSize. Example: page 3 with pageSize 6 asks for six
        // items starting at 12.
        RemoteApiClient.getVideoListByCategoryByPage(getArguments().getInt("categoryId") + "", (diPages - 1) * pageSize + "", pageSize + "",new StringCallback(){

            @Override
            public void onError(Call call, Exception e) {
                listview.onRefreshComplete();
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                // Stored before parsing so showSucceed can tell that a reply arrived.
                result = response;
                listview.onRefreshComplete();
                try {
                    JSONObject js_result = new JSONObject(result);
                    // Any status other than 1 shows the server's errorMes text as a centred toast,
                    // then the error page.
                    if (js_result.optInt("status") == 1) {
                        JSONArray list_result = js_result.optJSONArray("obj");
                        if (list_result == null || list_result.length() < 1) {
                            isStopRefresh = true;
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (curPages == 1) {
                            list.clear();
                        }
                        // Example: with pageSize 6, a page of 4 items sets isStopRefresh and a
                        // full page of 6 clears it.
                        if (list_result == null || list_result.length() < pageSize) {
                            isStopRefresh = true;
                        } else {
                            isStopRefresh = false;
                        }
                        // ii is 0 when obj is missing, so the loop is skipped and only the flags
                        // change.
                        for (int i = 0, ii = list_result == null ? 0 : list_result.length(); i < ii; i++) {
                            JSONObject unit_js = list_result.getJSONObject(i);
                            if (unit_js != null) {
                                CommonListModel bpm = new CommonListModel(unit_js);
                                bpm.setType("video");
                                list.add(bpm);
                            }
                        }
                        loadingPageHelper.showSuccess();
                        showSucceed();
                    } else {
                        UIHelper.showToastAsCenter(context, js_result.optString("errorMes"));
                        VideoFragment.this.loadingPageHelper.showError();
                    }
                } catch (JSONException e) {
                    VideoFragment.this.loadingPageHelper.showError();
                }
            }
        });
    }


    private void showSucceed() {
        if (StringUtil.isBlank(result)) {
            return;
        } else if (list == null || list.size() < 1) {
            loadingPageHelper.showEmpty();
        } else {
            adapter.notifyDataSetChanged();
            listview.onRefreshComplete();
            // At the end of the data, pull-up is turned off and only pull-down reload remains.
            if (isStopRefresh) {
                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }


    /**
     * 列表初始化
     *
     */
    private void doSearch(boolean showLoading) {
        if (showLoading) {
            loadingPageHelper.showLoading();
        }
        // Clamped to at least 1 so the offset in getVideoList is never negative.
        if (diPages < 1) {
            diPages = 1;
        }
        // curPages records which page this request is for, so the reply can decide whether to
        // clear.
        curPages = diPages;
        // Once 500 items are held, only page 1 is requested again.
        if (list.size() < 500 || curPages == 1)
            getVideoList();
        else
            listview.onRefreshComplete();
    }
}
