/*
 * Holds a bound view and a context for a presenter; setView stores the view and then runs the
 * onStart hook, and onDestroy drops the view.
 */
package com.cytedor.train.questionbank.problemrecord.Base;

import android.content.Context;

public class BasePRPresener <T>{
    public T mView;
    public Context mContext;

    /**
     * 绑定View
     *
     * @param view view
     */
    public void setView(T view) {
        this.mView = view;
        onStart();
    }

    /**
     * 在{@link #setView} 之后执行
     */
    public void onStart() {
    }

    public void onDestroy() {
        mView = null;
    }
}
