/*
 * ButterKnife binding for OnlineCourseFragment. The constructor assigns the tab layout and the
 * pager from the inflated view, and unbind clears them.
 */
package com.cytedor.train.video.gkcourse;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytedor.train.R;

public class OnlineCourseFragment_ViewBinding<T extends OnlineCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout
    // change fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.online_course_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.online_course_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
