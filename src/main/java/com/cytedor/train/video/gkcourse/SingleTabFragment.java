/*
 * Shows one category's courses as a paged list that loads more as the user scrolls. newInstance
 * stores the category id and a backup-area label in the arguments, and initView reads them to set
 * up the adapter. fetchCourseList requests page curPages with 10 items per page and appends the
 * results. onMoreAsked moves to the next page until a short page sets isStopRefresh. On a failed
 * fetch, onFetchFailed steps the page counter back so the same page is requested again.
 */
package com.cytedor.train.video.gkcourse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.home.adapter.CourseListAdapter;
import com.cytedor.train.home.model.CourseListModel;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.util.ActivityFacade;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleTabFragment extends BaseFragment implements OnMoreListener {

    public static final String TAG = SingleTabFragment.class.getCanonicalName();

    /**
     * Argument keys shared by newInstance and initView.
     */
    public static String ID = "id";
    public static String BACKUP_AREA = "backup_area";

    @BindView(R.id.rl_list)
    SuperRecyclerView recyclerView;

    private CourseListAdapter mAdapter;
    private List<CourseListModel> mCourseList = new ArrayList<>();
    private int categoryId;
    /**
     * Pages are 1-based. isStopRefresh turns true once a page returns fewer than 10 items and
     * never turns back.
     */
    private int curPages = 1;
    private boolean isStopRefresh = false;

    /**
     * Arguments set here survive fragment recreation, which plain constructor fields would not.
     */
    public static SingleTabFragment newInstance(int categoryId, String backupArea) {
        SingleTabFragment fragment = new SingleTabFragment();
        Bundle args = new Bundle();
        args.putInt(ID, categoryId);
        args.putString(BACKUP_AREA, backupArea);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View doCreateView(LayoutInflater inflater,
                                ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_single_tab, container, false);
        initView();
        doSearch(true);
        return fragmentView;
    }

    private void doSearch(boolean isFirst) {
        fetchCourseList();
    }

    private void onFetchFailed() {
        // curPages never drops below 1. For example, a failed page 3 sets it to 2, and the next
        // scroll asks for 3 again.
        if (curPages > 1) {
            curPages--;
        }
        recyclerView.hideMoreProgress();
        recyclerView.setLoadingMore(false);
    }

    private void initView() {

        Bundle bundle = getArguments();
        // getArguments must have come from newInstance; without it, bundle is null here.
        categoryId = bundle.getInt(ID);

        String backupArea = bundle.getString(BACKUP_AREA);

        // Labels longer than two characters are cut to their first two, so "Physics" becomes "Ph".
        // Shorter labels pass through unchanged.
        String backupAreaMin = backupArea.length() > 2 ? backupArea.substring(0, 2) : backupArea;

        // The field is assigned by this lookup.
        recyclerView = (SuperRecyclerView) fragmentView.findViewById(R.id.rl_list);

        mAdapter = new CourseListAdapter(mCourseList);
        mAdapter.setBackupArea(backupAreaMin);
        mAdapter.setOnItemClickListener(ActivityFacade::gotoCourseDetailActivity);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registers onMoreAsked as the load-more callback with a threshold of 1.
        recyclerView.setupMoreListener(this, 1);
    }

    private void fetchCourseList() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("categoryId", categoryId);
            jo.put("page", curPages);
            // The page size of 10 matches the length check that stops further loading.
            jo.put("pageSize", 10);
            jo.put("version", "v2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.getCourseByCategory(jo.toString(), new CommonStringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Any other status leaves the list and isStopRefresh unchanged and steps curPages
                    // back, so the next scroll asks for that page again.
                    if (status == 1) {
                        // Missing "obj" or "content" throws, and the catch treats it as a failed
                        // fetch.
                        JSONArray jsonArray = jsonObject.getJSONObject("obj").getJSONArray("content");
                        if (jsonArray != null) {
                            Logger.i(TAG, "JsonArray Data:" + jsonArray);
                            // 本次返回的条数小于分页数，则停止加载
                            if (jsonArray == null || jsonArray.equals("[]") || jsonArray.length() < 10) {
                                isStopRefresh = true;
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                if (object != null) {
                                    CourseListModel model = new CourseListModel(object);
                                    // Models are appended and never cleared, so the list grows
                                    // page by page.
                                    mAdapter.addModel(model);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        onFetchFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFetchFailed();
                }
            }
        });
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Once the stop flag is set, further scrolls only hide the progress spinner.
        if (isStopRefresh) {
            recyclerView.hideMoreProgress();
        } else {
            // The page counter is advanced before fetching; if the fetch fails, onFetchFailed
            // undoes the step.
            curPages = curPages + 1;
            doSearch(true);
        }
    }
}
