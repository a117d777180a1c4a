/*
 * Sets up process-wide services once when the application starts and exposes them through static
 * fields. Any code can then reach the context, icon typefaces, question-bank database helper, push
 * agent and WeChat API. All of these fields are null until onCreate has run.
 */
package com.cytedor.train;

import android.app.Application;
import android.graphics.Typeface;

import com.cytedor.train.network.NetworkManager;
import com.cytedor.train.questionbank.db.GKOpenHelper;
import com.cytedor.train.settings.update.NetworkInfo;
import com.github.florent37.androidnosql.AndroidNoSql;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

/**
 * 应用入口: 持有全局 Context、图标字体、题库数据库、推送和微信 api.
 */
public class TrainAppContext extends Application {

    public static final String WECHAT_APP_ID = "WECHAT_APP_ID";

    public static TrainAppContext application;
    public static Typeface iconFont;
    public static Typeface iconFont_bold;
    public static GKOpenHelper mGkOpenHelper;
    public static PushAgent mPushAgent;
    public static IWXAPI wxapi;

    public static TrainAppContext getApplication() {
        return application;
    }

    /**
     * 图片加载的公共配置, 调用方再设置加载中/空地址/失败时的占位图.
     */
    public static DisplayImageOptions.Builder getDisplayImageOptionsBuilder() {
        // Returns a new builder on each call, so callers can add their own placeholders without
        // affecting one another.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        iconFont = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        // The bold face is derived from iconFont, so it must be created after it.
        iconFont_bold = Typeface.create(iconFont, Typeface.BOLD);
        mGkOpenHelper = new GKOpenHelper(this);
        // ImageLoader must be initialised here, before any screen displays an image, or its
        // display calls fail.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FileDownloader.setup(this);
        AndroidNoSql.initWithDefault(this);
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationClickHandler(com.cytedor.train.questionbank.push.message.GKNotificationClickHandler.INSTANCE);
        wxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        wxapi.registerApp(WECHAT_APP_ID);
        // The lambda looks up the current network type each time it is called, rather than storing
        // a value from startup.
        NetworkManager.initNetwork(() -> NetworkInfo.getCurrentNetType(this));
    }
}
