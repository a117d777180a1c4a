/*
 * Lists the courses saved in local NoSql storage. fetchCourseList reads each child node under
 * "/video/", loads the object stored beneath it, marks it, and adds it to a ClassArragementAdapter
 * shown in a vertical RecyclerView.
 */
package com.cytedor.train.video.gkcourse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

import com.github.florent37.androidnosql.NoSql;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.video.adapter.ClassArragementAdapter;
import com.cytedor.train.video.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class DownLoadTabFragment extends BaseFragment {

    public static String ID = "id";
    public static String NAME = "name";

    private RecyclerView rlList;

    private ClassArragementAdapter mAdapter;
    private LayoutInflater mLayoutInflater;
    private List<ClassModel> mCourseList = new ArrayList<>();



    /**
     * A shared NoSql instance that holds the saved course records.
     */
    final NoSql mNoSql = NoSql.getInstance();

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        fragmentView = inflater.inflate(R.layout.fragment_single_tab, container, false);
        rlList = ((SuperRecyclerView) fragmentView.findViewById(R.id.rl_list)).getRecyclerView();
        mAdapter = new ClassArragementAdapter(getContext());
        rlList.setAdapter(mAdapter);
        rlList.setLayoutManager(new LinearLayoutManager(getContext()));

        fetchCourseList();
        return fragmentView;
    }

    private void fetchCourseList(){

        List<NoSql.Node> ids = mNoSql.node("/video/")
                .childNodes();//<- get references

        // The adapter is cleared first, so reloading never adds the same courses twice.
        mAdapter.removeAll();
        // Each child of "/video/" holds one saved record, stored under that child's path plus
        // "/object/".
        for (NoSql.Node id : ids) {
            Timber.e(id.path());
            ClassModel lecturerModel = mNoSql.get(id.path() + "/object/", ClassModel.class);
            // Records that are missing or have no title are skipped; every record that passes gets
            // its download flag set to 2.
            if (lecturerModel != null && lecturerModel.getTitle() != null) {
                lecturerModel.setDownLoad(2);
                mAdapter.addItem(lecturerModel);
            }
        }

        // The adapter is notified once, after all items are added, rather than after each one.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }
}
