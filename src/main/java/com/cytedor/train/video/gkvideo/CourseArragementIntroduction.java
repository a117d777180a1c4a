/*
 * Shows a list of class models in a RecyclerView. newInstance stores the list as a parcelable
 * array list in the fragment arguments, and onCreateView reads it back before it builds the
 * adapter. The arguments are read without a null check, so the fragment must be created through
 * newInstance. Item clicks go to a ClassItemClickListener that is given this fragment.
 */
package com.cytedor.train.video.gkvideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytedor.train.R;
import com.cytedor.train.video.adapter.ClassArragementAdapter;
import com.cytedor.train.video.model.ClassModel;
import com.cytedor.train.video.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CourseArragementIntroduction extends Fragment {

    private static String TAG = CourseArragementIntroduction.class.getSimpleName();
    private RecyclerView recyclerView;
    private ClassArragementAdapter adapter;
    List<ClassModel> classModels;

    /**
     * Bundle key under which newInstance stores the class list and loadClassModels reads it back.
     */
    static private String CLASS_ID_KEY = "class_id";

    public static CourseArragementIntroduction newInstance(ArrayList<ClassModel> classModels) {
        CourseArragementIntroduction fragment = new CourseArragementIntroduction();
        Bundle args = new Bundle();
        args.putParcelableArrayList(CLASS_ID_KEY, classModels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_arragement, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.class_arrangement_list);

        // The list must be loaded before the adapter is built, because the adapter receives the
        // classModels reference when it is constructed.
        loadClassModels();

        adapter = new ClassArragementAdapter(getContext(),classModels);
        adapter.setOnItemClickListener(new ClassItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));

        return view;
    }

    private void  loadClassModels () {
        Bundle bundle = getArguments();
        classModels = bundle.getParcelableArrayList(CLASS_ID_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
