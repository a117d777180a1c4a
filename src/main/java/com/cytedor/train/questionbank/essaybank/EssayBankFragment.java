/*
 * Shows essay categories in a two-column staggered grid and requests them from the presenter when
 * the view is created. The JSON response's "obj" array is turned into EssayCategory objects and
 * handed to the adapter. A LoadingPageHelper switches between the grid and the loading, error and
 * empty pages. Tapping a category asks the host EssayBankActivity to open the list screen. Two
 * text links open a shared QR-code dialog, and the refresh and login buttons retry or redirect to
 * login.
 */
package com.cytedor.train.questionbank.essaybank;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import timber.log.Timber;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.base.FragmentView;
import com.cytedor.train.questionbank.essaybank.model.EssayCategory;
import com.cytedor.train.questionbank.essaybank.presenter.EssayPresenter;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EssayBankFragment extends BaseGKFragment implements View.OnClickListener,FragmentView , EssayBankAdapter.OnItemClickListener{
    /**
     * Sentinel id of the synthetic "all" category. The list fragment omits the categoryId filter
     * when it sees this value, and the activity drops it from detail arguments.
     */
    public static int ALL_ITEM = -1;
    private RecyclerView recyclerView;
    private EssayBankAdapter essayBankAdapter;
    protected EssayPresenter presenter;
    private MaterialDialog qrDialog;
    private TextView tvExclusiveTraining;
    private TextView tvDailyMorningReading;
    private TextView tvEssayQuotes;
    
    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentView, loadingPageHelper and requestCall are inherited fields. initView must run
        // before doSearch, because doSearch uses the loadingPageHelper built in initView.
        fragmentView = inflater.inflate(R.layout.fragment_essaybank, container, false);
        presenter = new EssayPresenter(this);
        initView();
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doSearch(boolean isForce) {
        // Only a forced search shows the loading page; otherwise the current view stays up while
        // the request runs.
        if(isForce){
            loadingPageHelper.showLoading();
        }
        // The presenter's returned call is kept in the inherited requestCall field.
        requestCall = presenter.getEssayCategoryList();
    }

    private void initView() {
        tvExclusiveTraining = (TextView)fragmentView.findViewById(R.id.tv_exclusive_training);
        tvDailyMorningReading = (TextView)fragmentView.findViewById(R.id.tv_daily_morning_reading);
        tvEssayQuotes = (TextView)fragmentView.findViewById(R.id.tv_essay_quotes);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        essayBankAdapter = new EssayBankAdapter(activity);
        essayBankAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(essayBankAdapter);
        // The helper toggles the RecyclerView against the loading, error and empty pages found in
        // this fragment's layout.
        loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
        tvExclusiveTraining.setOnClickListener(this);
        tvDailyMorningReading.setOnClickListener(this);
        tvEssayQuotes.setOnClickListener(this);
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        View emptyView = fragmentView.findViewById(R.id.loading_page_empty);
        // The login button sits inside the empty page, so it is looked up from that view.
        emptyView.findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Daily morning reading and essay quotes both open the same QR dialog.
        if(id == R.id.tv_daily_morning_reading){
            showDialog();
        }
        if(id == R.id.tv_essay_quotes){
            showDialog();
        }
        if(id==R.id.refresh_page){
            doSearch(true);
        }
        if(id == R.id.btn_login){
            // The fast double-click guard stops repeated login redirects from rapid taps.
            if (!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect();
            }
        }
    }

    private void showDialog() {
        // The dialog is built on first use and reused after that.
        if(qrDialog == null){
            qrDialog = QuestionBankUtil.createQrDialog(activity, R.drawable.img_weixin_qr,
                    "关注公众号:示例学堂 查看每日晨读和申论金句");
        }
        qrDialog.show();
    }

    @Override
    public void showSuccess(@NonNull JSONObject jsonResponse) {
        Timber.e("jsonResponse"+jsonResponse);
        // The response can arrive before the view is built or after the fragment has detached; in
        // those cases it is ignored.
        if(loadingPageHelper == null||activity == null){
            return;
        }
        JSONArray jsonArray = jsonResponse.optJSONArray("obj");
        // A missing or empty "obj" array shows the empty page, and the adapter keeps its old data.
        if(jsonArray == null || jsonArray.length() == 0){
            loadingPageHelper.showEmpty();
            return;
        }
        List<EssayCategory> essayCategoryList = new ArrayList<>();
        for(int i = 0; i < jsonArray.length(); i++){
            try {
                // An element whose read throws JSONException is logged and skipped, and the rest
                // are still parsed.
                JSONObject jsObj = (JSONObject) jsonArray.get(i);
                EssayCategory essayCategory = new EssayCategory(jsObj);
                essayCategoryList.add(essayCategory);
                // The same growing list reference is passed on each pass, so after the loop the
                // adapter holds every parsed category.
                essayBankAdapter.setData(essayCategoryList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadingPageHelper.showSuccess();

    }

    @Override
    public void onItemClick(EssayCategory data) {
        if(activity != null){
            ((EssayBankActivity)activity).showEssayListFragment(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is released here and again in onDestroyPresenter, whichever path runs.
            presenter.onDestroy();
        }
    }

    @Override
    protected void onDestroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
