package com.cytedor.train.video.gkvideo;

import android.view.View;

import com.google.gson.Gson;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.video.adapter.ClassArragementAdapter;

/**
 * A tap on a class of the "课程安排" tab opens that class in the player, with the whole class
 * model as JSON, as the other class lists do.
 */
class ClassItemClickListener implements ClassArragementAdapter.OnItemClickListener {

    private final CourseArragementIntroduction fragment;

    ClassItemClickListener(CourseArragementIntroduction fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        ActivityFacade.openCourse(new Gson().toJson(fragment.classModels.get(position)));
    }
}
