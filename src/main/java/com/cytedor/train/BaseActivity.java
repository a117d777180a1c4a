/*
 * Reports each activity's time in the foreground to the Umeng analytics agent by pairing its
 * resume and pause callbacks. Subclasses that override these callbacks must call super.
 */
package com.cytedor.train;

import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Activity 基类: 页面统计.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
