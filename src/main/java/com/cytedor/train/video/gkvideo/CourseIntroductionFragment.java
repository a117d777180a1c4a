/*
 * Renders a course introduction as rich text into a TextView. newInstance stores the text in the
 * arguments, and onCreateView finds the target view. On every onResume the text is read back and
 * rendered through RichTextLoader. onStop calls the RichText library's static recycle.
 */
package com.cytedor.train.video.gkvideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.video.widget.RichTextLoader;

public class CourseIntroductionFragment extends Fragment {

    private static String ARG_INTRODUCTION = "introduction";
    private boolean loaded = false;
    private TextView introductionView;

    public static CourseIntroductionFragment newInstance(String introduction) {
        CourseIntroductionFragment fragment = new CourseIntroductionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INTRODUCTION, introduction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_introduction,
                container, false);

        introductionView = (TextView) view.findViewById(R.id.tv_course_introduction);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rendering here rather than in onCreateView repeats it after each stop, which pairs with
        // the recycle done in onStop.
        renderIntroduction();
    }

    @Override
    public void onStop() {
        super.onStop();
        com.zzhoujay.richtext.RichText.recycle();
    }

    private void renderIntroduction() {
        Bundle bundle = getArguments();
        // The text is read from the arguments on every render, so the fragment must have been
        // built with newInstance.
        String introductionText = bundle.getString(ARG_INTRODUCTION);
        RichTextLoader.from(introductionText).into(introductionView);
        loaded = true;
    }

}
