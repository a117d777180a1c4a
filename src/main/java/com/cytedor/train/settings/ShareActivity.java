/*
 * Shows a share board that sends a link with a title, text and thumbnail to a WeChat chat or to
 * WeChat moments through the Umeng social SDK. onCreate reads the link, title, text, cover and
 * type from intent extras and builds the thumbnail image once. onClick logs an analytics event,
 * picks the platform, starts a ShareAction for the types "video" and "info", and then finishes the
 * activity. onActivityResult hands results to UMShareAPI so the SDK can complete its share flow.
 */
package com.cytedor.train.settings;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.cytedor.train.BaseActivity;
import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;

/***
 * 微信分享
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the extra named exactly "targeUrl", so senders must use that spelling.
     */
    private String targeUrl;
    private String title;
    private String text;
    private String cover;
    private String type;
    private UMImage image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_board);
        // Full width with wrap-content height makes the board sit as a panel rather than a full
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.rl_wechat).setOnClickListener(this);
        findViewById(R.id.rl_wechat_circle).setOnClickListener(this);
        targeUrl = getIntent().getStringExtra("targeUrl");
        title = getIntent().getStringExtra("title");
        text = getIntent().getStringExtra("text");
        // Missing or blank text becomes a single space, so the share never carries null or empty
        // text.
        text = StringUtil.isBlank(text) ? " " : text;
        cover = getIntent().getStringExtra("cover");
        type = getIntent().getStringExtra("type");
        // With no cover URL the bundled logo drawable is decoded as the thumbnail. Otherwise
        // UMImage is built from the URL string.
        if(StringUtil.isBlank(cover)){
            image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.logo));
        }else{
            image = new UMImage(this,cover);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Tapping the outer layout closes the board without sharing.
            case R.id.ll_share:
                finish();
                break;
            case R.id.rl_wechat:
                MobclickAgent.onEvent(this, getString(R.string.weixin_share));
                // The "video" and "info" branches build identical shares. For any other type
                // nothing is shared, but the event is still logged and the board still closes.
                if(type.equals("video")){
                    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withMedia(image)
                            .withTitle(title)
                            .withText(text)
                            .withTargetUrl(targeUrl)
                            .share();
                }else if(type.equals("info")){
                    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withMedia(image)
                            .withTitle(title)
                            .withText(text)
                            .withTargetUrl(targeUrl)
                            .share();
                }
                // finish runs right after share() is called, whether or not a share was started.
                finish();
                break;
            case R.id.rl_wechat_circle:
                MobclickAgent.onEvent(this, getString(R.string.weixin_circle_share));
                if(type.equals("video")){
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withMedia(image)
                            .withTitle(title)
                            .withText(text)
                            .withTargetUrl(targeUrl)
                            .share();
                }else if(type.equals("info")){
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withMedia(image)
                            .withTitle(title)
                            .withText(text)
                            .withTargetUrl(targeUrl)
                            .share();
                }
                finish();
            break;
            default:
                finish();
            break;
        }
    }
    /**
     * All three callbacks are empty, so share results, errors and cancels produce no feedback.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the SDK after the normal handling.
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }
}
