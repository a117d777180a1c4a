/*
 * Base for fragments that build their view once and keep it when the fragment is attached again.
 * Data loading is left to subclasses and runs after the activity is created. Page start and end
 * are reported to analytics under the name set with createPage.
 */
package com.cytedor.train;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment 基类: 子类在 doCreateView 中创建界面, 在 doActivityCreated 中加载数据.
 */
public abstract class BaseFragment extends Fragment {

    protected View fragmentView;
    protected Activity activity;
    protected Context context;
    private String pageName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // This is read after super.onAttach, so activity and context are already set when
        // doCreateView and doActivityCreated run.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 标签切回时 Fragment 重新 attach: 沿用已创建的界面, 不再 doCreateView
        if (fragmentView == null) {
            fragmentView = doCreateView(inflater, container, savedInstanceState);
        }
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        doActivityCreated(savedInstanceState);
    }

    protected abstract View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    /**
     * 页面统计的名称.
     */
    protected void createPage(String pageName) {
        this.pageName = pageName;
    }

    /**
     * 所在的 Activity 回到前台时由它调用.
     */
    public void dispatchActivityResume() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page with no name from createPage is not reported. Call createPage before the first
        // onResume so that each onPageEnd has a matching onPageStart.
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
    }
}
