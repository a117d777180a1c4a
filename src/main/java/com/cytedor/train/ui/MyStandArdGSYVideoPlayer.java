/*
 * A StandardGSYVideoPlayer subclass that adds only constructors, each passing its arguments to the
 * matching parent constructor.
 */
package com.cytedor.train.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 头条视频（TvVideoActivity）的播放器：标准布局的 GSY 播放器。
 * (Context, Boolean) 供全屏时生成全屏副本，(Context, AttributeSet) 供布局加载。
 */
public class MyStandArdGSYVideoPlayer extends StandardGSYVideoPlayer {

    public MyStandArdGSYVideoPlayer(Context context) {
        super(context);
    }

    /**
     * The Boolean flag goes to the parent unchanged.
     */
    public MyStandArdGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyStandArdGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
