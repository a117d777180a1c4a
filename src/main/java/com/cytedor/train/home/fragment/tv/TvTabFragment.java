/*
 * Shows one tab's paged list of items. Each instance takes a tag id and name from its arguments,
 * attaches a TvTabListAdapter over mTvList to a SuperRecyclerView, and requests page 1 when its
 * view is created. When the list scrolls near its end, onMoreAsked advances curPages and sends
 * another request, and the returned items are appended. A page with fewer than 10 items sets
 * isStopRefresh, which stops further requests. A failed request steps curPages back.
 */
package com.cytedor.train.home.fragment.tv;

import android.graphics.Color;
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
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.platform.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tab页面
 */
public class TvTabFragment extends BaseFragment implements OnMoreListener {
    public static final String TAG = TvTabFragment.class.getCanonicalName();
    private TvTabListAdapter mAdapter;
    private List<TvListModel> mTvList = new ArrayList<>();
    @BindView(R.id.rl_list)
    SuperRecyclerView recyclerView;
    public static String NAME = "name";
    public static String ID = "id";

    /**
     * curPages is 1-based and holds the page being requested. isStopRefresh is never set back to
     * false in this class.
     */
    private int curPages = 1;
    private boolean isStopRefresh = false;

    private int tagId;

    /**
     * Use this factory rather than the constructor, because initView reads ID and NAME from the
     * arguments. An id of -1 means no tag filter.
     */
    public static TvTabFragment newInstance(int id,String name) {
        TvTabFragment myFragment = new TvTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ID, id);
        bundle.putString(NAME, name);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_single_tab, container, false);

        initView();
        // The first request runs after the adapter is attached, with curPages still at 1.
        doSearch(true);
        return fragmentView;
    }

    private void doSearch(boolean more) {
        fetchCourseList();
    }

    /**
     * Keeps curPages at 1 or more and clears the load-more progress state so the list can ask for
     * more again.
     */
    private void onFetchFailed() {
        if (curPages > 1) {
            curPages--;
        }
        recyclerView.hideMoreProgress();
        recyclerView.setLoadingMore(false);
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    private void initView() {

        Bundle args = getArguments();
        tagId = args.getInt(ID);
        String name = args.getString(NAME);
        String backupArea;
        // The adapter receives at most the first two characters of the name. For example, "abcd"
        // gives "ab", and "ab" stays as it is.
        backupArea = name.length() > 2 ? name.substring(0, 2) : name;

        recyclerView = (SuperRecyclerView) fragmentView.findViewById(R.id.rl_list);

        // mTvList is passed by reference, so each addModel call on the adapter appends to this
        // fragment's list.
        mAdapter = new TvTabListAdapter(mTvList, getActivity());
        mAdapter.setBackupArea(backupArea);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This fragment is the load-more callback, with 1 as the item threshold.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.setRefreshingColor(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
    }

    private void fetchCourseList() {

        JSONObject jsonObject = new JSONObject();

        try {
            // A tag id of -1 leaves out tag_id, so that tab asks for unfiltered items. Every
            // request carries page and a fixed pageSize of 10.
            if (tagId != -1) {
                jsonObject.put("tag_id", tagId);
            }
            jsonObject.put("page", curPages);
            jsonObject.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.getRecommendTv(jsonObject.toString(), new CommonStringCallback() {
            @Override
            public void onResponse(String response) {
                Logger.i(TAG, "response" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        JSONArray jsonArray = object.getJSONArray("content");
                        Logger.i(TAG, "jsonArray" + jsonArray.toString());
                        // Fewer than 10 items marks the last page. For example, a page of 7 items
                        // sets isStopRefresh, and later onMoreAsked calls only hide the spinner.
                        if (jsonArray == null || jsonArray.equals("[]") || jsonArray.length() < 10) {
                            isStopRefresh = true;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject course = jsonArray.getJSONObject(i);
                            if (course != null) {
                                TvListModel mOnlineCourse = new TvListModel(course);
                                mAdapter.addModel(mOnlineCourse);
                            }
                        }
                        // A non-1 status or a JSON error leaves the list unchanged and steps
                        // curPages back, so the next scroll asks for that page again.
                        mAdapter.notifyDataSetChanged();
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
    public void onMoreAsked(int i, int i1, int i2) {
        // Once the last page has been seen, only the progress indicator is hidden; otherwise the
        // page number is advanced and the next page is requested.
        if (isStopRefresh) {
            recyclerView.hideMoreProgress();
        } else {
            curPages++;
            doSearch(true);
        }
    }
}
