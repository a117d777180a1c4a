/*
 * Backs the article screen by keeping the article model, fetching article data through the remote
 * client, and sharing the article through JShare or a mini program helper. Setting the model
 * starts a background thread that downloads the cover image, passes it through ImageUtils.bitImage
 * and stores it in the bitmap field. share later attaches that bitmap, falling back to a bundled
 * logo while it is still null. setUpShareWindow builds a bottom dialog whose buttons call share
 * with a platform name or start the mini program thread. Share results go through a listener that
 * posts a message to a handler, which shows a toast and closes any visible progress dialog.
 */
package com.cytedor.train.home.fragment.tv.article;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import timber.log.Timber;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.questionbank.base.BasePresenter;
import com.cytedor.train.questionbank.base.FragmentView;
import com.cytedor.train.util.ImageUtils;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.WXMiniProgramShareUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class ArticleFragmentPresenter extends BasePresenter implements ArticleFragmentContract.Presenter {

    protected FragmentView fragmentView;
    private ArticleFragmentContract.View mView;
    private TvListModel tvListModel;
    /**
     * The wxRun thread writes this field and share reads it on the click thread. It stays null
     * until that thread finishes, and share handles that case by using the logo.
     */
    private Bitmap bitmap;

    public ArticleFragmentPresenter(FragmentView fView,ArticleFragmentContract.View view) {
        super(fView);
        this.fragmentView=fView;
        this.mView=view;
    }

    public TvListModel getTvListModel() {
        return tvListModel;
    }

    @Override
    public void setTvListModel(TvListModel tvListModel) {
        this.tvListModel = tvListModel;
        // Each call starts a new thread. The model is assigned first because the thread reads it.
        new Thread(wxRun).start();
    }

    Runnable downloadRun=new Runnable() {
        // Runs off the main thread because it downloads the image. It fetches the bitmap again on
        // every mini program share rather than reusing the preloaded field.
        @Override
        public void run() {
            Bitmap bitmap= ImageUtils.getBitmap(tvListModel.getImgurl());
            WXMiniProgramShareUtil.shareTvArticle(tvListModel,bitmap);
        }
    };

    // Preloads the share thumbnail in the background
    Runnable wxRun=new Runnable() {
        @Override
        public void run() {
            Bitmap bitmapTemp=ImageUtils.getBitmap(tvListModel.getImgurl());
            bitmap=ImageUtils.bitImage(bitmapTemp);
        }
    };

    @Override
    public void getArticleData(int id,String type) {
        // The client takes the type before the id, the reverse of this method's parameters.
        RemoteApiClient.getArticleData(type,id,new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both callbacks close the shared loading progress. A failure also shows a
                // centered network error toast on the application context.
                UIHelper.closeCustomLoadingProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(),"网络异常");
            }

            @Override
            public void onResponse(String response) {
                // The raw response goes to the base presenter's onResponse before the progress is
                // closed.
                ArticleFragmentPresenter.this.onResponse(response);
                UIHelper.closeCustomLoadingProgress();
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String s = (String) msg.obj;
            // msg.obj always holds the String set by one of the listener callbacks below.
            Toast.makeText(mView.getContext(), s, Toast.LENGTH_SHORT).show();
            if(UIHelper.progressDialog!=null&&UIHelper.progressDialog.isShowing()){
                UIHelper.progressDialog.dismiss();
            }
        }
    };

    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Message msg;
            if (handler != null) {
                msg = handler.obtainMessage();
                // A null error still produces a message, just with nothing after the colon.
                msg.obj = "分享失败:" + (error != null ? error.getMessage() : "");
                handler.sendMessage(msg);
            }

        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }

        }

    };

    @Override
    public void setUpShareWindow(Activity activity) {
        // Without a model no dialog opens, which also keeps the share thread and share from
        // reading a null model.
        if(tvListModel==null) return;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view2= LayoutInflater.from(activity).inflate(R.layout.widget_share,null);
        view2.findViewById(R.id.ll_share_program).setVisibility(View.VISIBLE);
        // Each button passes a platform name to share, except the mini program button, which
        // starts downloadRun instead.
        view2.findViewById(R.id.weixin).setOnClickListener(view1->share("Wechat"));
        view2.findViewById(R.id.weixin_zone).setOnClickListener(view1-> share("WechatMoments"));
        view2.findViewById(R.id.weixin_xiao).setOnClickListener(view1->shaerWxMini());
        view2.findViewById(R.id.qq).setOnClickListener(view1-> share("QQ"));
        view2.findViewById(R.id.qq_zone).setOnClickListener(view1->share("QZone"));
        view2.findViewById(R.id.weibo).setOnClickListener(view1->share("SinaWeibo"));
        dialog.setContentView(view2);
        Window window = dialog.getWindow();
        if(window!=null){
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // With bottom gravity, y lifts the dialog 20 pixels above the bottom edge.
            lp.y=20;
            dialog.getWindow().setAttributes(lp);
            // The dialog is shown only when it has a window.
            dialog.show();
        }
    }

    @Override
    public void shaerWxMini() {
        new Thread(downloadRun).start();
    }

    public void share(String platform) {
        Timber.d("share");
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(this.tvListModel.getTitle());
        shareParams.setText(this.tvListModel.getTvTagName());
        shareParams.setShareType(3);
        // The shared link carries the article id, while the title and text come from the model's
        // title and tag name.
        shareParams.setUrl(String.format("http://m.app.example/#/article?id=%s",this.tvListModel.getId()));
        // Uses the preloaded thumbnail if wxRun has finished; otherwise the logo resource is
        // decoded again on each call.
        if(bitmap!=null){
            shareParams.setImageData(bitmap);
        }else{
            Bitmap bmp = BitmapFactory.decodeResource(mView.getContext().getResources(), R.drawable.logo_about);
            shareParams.setImageData(bmp);
        }
        JShareInterface.share(platform, shareParams, mPlatActionListener);
    }


    /**
     * The lifecycle hooks required by the base presenter do nothing here, so the share threads and
     * the handler are not tied to them.
     */
    @Override
    public void init() {

    }

    @Override
    public void config(Bundle savedInstanceState) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }
}
