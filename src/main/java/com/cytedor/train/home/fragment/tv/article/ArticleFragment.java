/*
 * Shows one article built from a TvListModel passed in the fragment arguments, and hands sharing
 * to a presenter. doCreateView inflates the layout, binds views, builds the presenter, reads the
 * model and measures the display. It then calls initView and initData in that order, because
 * initData ends by telling the loading helper to show success. Title, tag, author line, header
 * image and HTML body all come from the model, and doSearch can ask the presenter to fetch the
 * article again by id and type. View bindings are released in onDestroyView.
 */
package com.cytedor.train.home.fragment.tv.article;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.htmltext.MyHtmlHttpImageGetter;
import com.cytedor.train.questionbank.htmltext.MyHtmlTextView;
import com.cytedor.train.questionbank.util.DimenUtil;
import com.cytedor.train.util.ImageUtils;

import org.json.JSONObject;

public class ArticleFragment extends BaseGKFragment implements ArticleFragmentContract.View{

    public final String TAG = ArticleFragment.class.getSimpleName();

    @BindView(R.id.iv_image)
    ImageView ivTitleImage;
    @BindView(R.id.iv_title_name)
    TextView ivTitleName;
    @BindView(R.id.tv_author_time)
    TextView tvAuthorTime;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.mht_html)
    MyHtmlTextView myHtmlTextView;
    private String htmlText;

    private LoadingPageHelper loadingPageHelper;
    private ArticleFragmentContract.Presenter presenter;
    private TvListModel tvListModel;
    private Unbinder unbinder;
    private int articleId;
    private String articleType;
    private DisplayMetrics metric;


    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.fragment_article, container,false);
        unbinder= ButterKnife.bind(this,fragmentView);
        presenter=new ArticleFragmentPresenter(this,this);
        // The arguments must hold a nested bundle under "customer". Without one the model stays
        // null, articleId stays 0 and initData returns at once.
        Bundle bundle=getArguments().getBundle("customer");
        if(bundle!=null){
            tvListModel=bundle.getParcelable("data");
            presenter.setTvListModel(tvListModel);
            articleId=tvListModel.getId();
            articleType=tvListModel.getType();
        }
        // The display metrics supply the screen height handed to the HTML image getter in
        // initData, so they must be filled before initData runs.
        metric=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        initView();
        initData();
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroyPresenter() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder after the first unbind keeps a second call from reaching the binding's
        // unbind, which throws once its bindings are cleared.
        if(unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
    }

    @Override
    public void setPresenter(ArticleFragmentContract.Presenter presenter) {
        // Replaces the presenter built in doCreateView, so later doSearch calls and share clicks
        // go to the new one.
        this.presenter=presenter;
    }

    @Override
    public void doSearch(boolean clearPage) {
        // With clearPage false the current content stays visible while the request runs. The
        // loading helper exists only after doCreateView has run initView.
        if(clearPage) loadingPageHelper.showLoading();
        presenter.getArticleData(articleId,articleType);
    }

    private void initView(){
        // The helper gets the loading, error and empty views from the inflated layout. The refresh
        // view and the empty page's button report their clicks to this fragment.
        loadingPageHelper = new LoadingPageHelper(
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty)
        );
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);

    }

    private void initData(){
        if(tvListModel==null) return;
        tvClassType.setTypeface(TrainAppContext.iconFont_bold);
        ivTitleName.setTypeface(TrainAppContext.iconFont_bold);
        tvClassType.setText("文章分类");
        ivTitleName.setText(tvListModel.getTitle());
        tvClassName.setText(tvListModel.getTvTagName());
        // Only the first 16 characters of the creation time are kept, so the model's time string
        // must be at least that long or substring throws.
        tvAuthorTime.setText(String.format("作者：%s   %s", "示例机构", tvListModel.getCreateTime().substring(0,16)));
        ImageLoader.getInstance().displayImage(tvListModel.getImgurl(),ivTitleImage, ImageUtils.getBuilder().build());
        htmlText=tvListModel.getContent();
        // Image width is the screen width less two dp2px(20) margins. If dp2px(20) returns 60, a
        // 1080 pixel screen yields 960.
        MyHtmlHttpImageGetter myHtmlHttpImageGetter=new MyHtmlHttpImageGetter(myHtmlTextView,htmlText, DimenUtil.getScreenWidth()- DimenUtil.dp2px(20)-DimenUtil.dp2px(20) ,metric==null?0:metric.heightPixels);
        myHtmlTextView.setHtml(htmlText,myHtmlHttpImageGetter,false);
        loadingPageHelper.showSuccess();
    }

    @Override
    public void showSuccess(JSONObject object) {
        // A null response is ignored; otherwise the whole JSON is written to the log under this
        // class's simple name.
        if(object==null) return;
        Logger.i(TAG,object.toString());
        object.optJSONObject("obj").optString("content");

    }


    @OnClick(R.id.iv_share)
    void clickShare(){
        // The presenter shows nothing when it has no model, so a fragment created without the
        // "customer" bundle gets no share dialog.
        presenter.setUpShareWindow(getActivity());
    }


}
