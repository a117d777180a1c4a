/*
 * Inflates a fixed layout as this fragment's view and does nothing once the activity is created.
 * It keeps no state and reads no arguments.
 */
package com.cytedor.train.video.gkcourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class BlankFragment extends BaseFragment {

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the layout root is not measured against any container's
        // layout params.
        return inflater.inflate(R.layout.fragment_blank, null);
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }


}
