/*
 * Implements ButterKnife's Unbinder for CourseDetailFragment. The constructor resolves each view
 * once against the inflated source and stores it on the fragment. unbind reverses that field by
 * field and then drops the reference to the fragment.
 */
package com.cytedor.train.questionbank.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.htmltext.MyHtmlTextView;

/**
 * Sets the fifteen views of fragment_quantitative_relations found in source on target (the ids
 * CourseDetailFragment binds by number; res/values/public.xml keeps R.id at those numbers).
 * unbind clears them and may run only once.
 */
public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  /**
   * Held from construction until unbind; null here means the bindings are already cleared.
   */
  protected T target;

  /**
   * Views are looked up and assigned here, so the binding has to be created on the main thread.
   */
  @UiThread
  public CourseDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when source lacks the id or the view has another class. The
    // quoted field name goes into the error message, so a layout mismatch names the field.
    target.llCourseContainer = Utils.findRequiredViewAsType(source, R.id.ll_course_container, "field 'llCourseContainer'", LinearLayout.class);
    target.llExerciseContainer = Utils.findRequiredViewAsType(source, R.id.ll_exercise_container, "field 'llExerciseContainer'", LinearLayout.class);
    target.ivCourseBanner = Utils.findRequiredViewAsType(source, R.id.iv_course_banner, "field 'ivCourseBanner'", ImageView.class);
    target.flbIndexContainer = Utils.findRequiredViewAsType(source, R.id.flb_index_container, "field 'flbIndexContainer'", FlexboxLayout.class);
    target.htmlCourseSynopsis = Utils.findRequiredViewAsType(source, R.id.html_course_synopsis, "field 'htmlCourseSynopsis'", MyHtmlTextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    target.rlExercise = Utils.findRequiredViewAsType(source, R.id.rl_exercise, "field 'rlExercise'", RelativeLayout.class);
    target.cardViewCourseContainer = Utils.findRequiredViewAsType(source, R.id.card_view_course_container, "field 'cardViewCourseContainer'", CardView.class);
    target.cardViewExerciseContainer = Utils.findRequiredViewAsType(source, R.id.card_view_exercise_container, "field 'cardViewExerciseContainer'", CardView.class);
    target.tvShiXue = Utils.findRequiredViewAsType(source, R.id.tv_shixue, "field 'tvShiXue'", TextView.class);
    target.tvAddAllcourse = Utils.findRequiredViewAsType(source, R.id.tv_allcourse, "field 'tvAddAllcourse'", TextView.class);
    target.tvCourseSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_course_synopsis, "field 'tvCourseSynopsis'", TextView.class);
    target.IvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'IvShare'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must call this, or the fields below stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field keeps the fragment from holding views of a layout it no longer shows
    // after unbind.
    target.llCourseContainer = null;
    target.llExerciseContainer = null;
    target.ivCourseBanner = null;
    target.flbIndexContainer = null;
    target.htmlCourseSynopsis = null;
    target.ll_main = null;
    target.constraintLayout = null;
    target.rlCourse = null;
    target.rlExercise = null;
    target.cardViewCourseContainer = null;
    target.cardViewExerciseContainer = null;
    target.tvShiXue = null;
    target.tvAddAllcourse = null;
    target.tvCourseSynopsis = null;
    target.IvShare = null;

    this.target = null;
  }
}
