/*
 * Connects ArticleFragment's annotated fields to views in an inflated layout and clears them
 * again. The constructor finds each required view by id, checks its type and stores it in the
 * target. The share icon also gets a debounced listener that calls clickShare, and that view is
 * kept so unbind can remove the listener. unbind nulls every field and can run only once.
 */
package com.cytedor.train.home.fragment.tv.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedor.train.R;
import com.cytedor.train.questionbank.htmltext.MyHtmlTextView;

public class ArticleFragment_ViewBinding<T extends ArticleFragment> implements Unbinder{

  protected T target;

  private View ivShareView;

  @UiThread
  public ArticleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivTitleImage'", ImageView.class);
    target.ivTitleName = Utils.findRequiredViewAsType(source, R.id.iv_title_name, "field 'ivTitleName'", TextView.class);
    target.tvAuthorTime = Utils.findRequiredViewAsType(source, R.id.tv_author_time, "field 'tvAuthorTime'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'clickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // The debouncing listener drops taps that arrive together, so they do not open the share
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    target.myHtmlTextView = Utils.findRequiredViewAsType(source, R.id.mht_html, "field 'myHtmlTextView'", MyHtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivTitleImage = null;
    target.ivTitleName = null;
    target.tvAuthorTime = null;
    target.tvClassType = null;
    target.tvClassName = null;
    target.ivShare = null;
    target.myHtmlTextView = null;

    // Removing the listener drops the click callback's reference to the target.
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
