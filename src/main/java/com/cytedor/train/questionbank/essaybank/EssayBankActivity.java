/*
 * Hosts three fragments in one container: the category grid, the essay list for a category, and
 * the detail of one essay. Each switch hides every fragment created so far, then adds or shows one
 * of them in a single transaction, and setToolbarTitle(0/1/2) keeps the title in step. Fragments
 * are created on first use with argument bundles; after that they are reused through their setData
 * methods. When started with extras, the activity opens the detail screen directly and marks
 * itself as a search launch. The back key and the toolbar home arrow both go through back(), which
 * steps detail to list to grid, then finishes.
 */
package com.cytedor.train.questionbank.essaybank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.home.search.model.SLSearchListModel;
import com.cytedor.train.questionbank.essaybank.model.EssayCategory;
import com.cytedor.train.questionbank.model.EssayDetail;

public class EssayBankActivity extends BaseFragmentActivity{
    /**
     * Bundle key for the parcelable category handed to the list fragment when it is first added.
     */
    public static final String ESSAY_CATEGORY = "essay_category";
    /**
     * Bundle keys for the detail fragment's arguments: the essay id, plus the category id when it
     * names a real category.
     */
    public static final String QUESTION_ID = "question_id";
    public static final String CATEGORY_ID = "Category_id";
    public static final String ESSAY_DETAIL = "essay_detail";
    /**
     * Static, so it outlives this activity instance. It is set whenever a category list is opened.
     * A detail opened from search extras receives it as the category id; if no category was chosen
     * in this process it is still 0, and showEssayDetailFragment then omits CATEGORY_ID.
     */
    public static int selectedCategoryId ;
    private Toolbar mToolbar;
    /**
     * True when the activity was opened from search extras; back() then finishes instead of
     * stepping between screens.
     */
    private boolean issearch = false;
    private EssayBankFragment essayBankFragment;
    private EssayListFragment essayListFragment;
    private EssayDetailFragment essayDetailFragment;
    private TextView toolbarTitle;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_essaybank);
        fragmentManager = getSupportFragmentManager();
        // The toolbar must be set up before showEssayDetail, because showEssayDetailFragment calls
        // setToolbarTitle, which uses the toolbarTitle view assigned here.
        initToolBar();
        // On the search path the grid fragment is never added, so only the detail fragment exists.
        if(showEssayDetail()){
            issearch = true;
            return;
        }
        initData();
    }

    private void initData() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        essayBankFragment = new EssayBankFragment();
        transaction.add(R.id.container,essayBankFragment);
        // commitAllowingStateLoss commits even after state has been saved, where a plain commit
        // would throw.
        transaction.commitAllowingStateLoss();

    }


    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        // The title starts on index 0, the category grid.
        setToolbarTitle(0);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because the custom toolbar_title TextView shows it.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//        这里重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // The back key is consumed here, so the system default of finishing happens only when
            // back() calls finish().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //        点击Toolbar的返回键
        switch (id) {
            case android.R.id.home:
                back();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty without calling super, so nothing is written into outState.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void back() {
        if(issearch == true){
            finish();
        }
        // Fragments are checked from the deepest screen up. For example, a visible detail with an
        // existing list goes back to tab 1, and a visible list goes back to tab 0.
        if(essayDetailFragment!= null && essayDetailFragment.isVisible()){
            if(essayListFragment!=null){
                setTabSelection(1);
            }
        }else if(essayListFragment!=null && essayListFragment.isVisible()){
            if(essayBankFragment!=null){
                setTabSelection(0);
            }
        }else if(essayBankFragment!=null && essayBankFragment.isVisible()){
            finish();
        }
    }



    public void showEssayListFragment(@NonNull EssayCategory essayCategory) {
        // Saved statically so a later search launch can pass it as the category of the detail
        // screen.
        selectedCategoryId = essayCategory.getId();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // The first call adds the fragment with its arguments; later calls reuse it, and its
        // setData reloads it for the new category.
        if(essayListFragment==null){
            essayListFragment = new EssayListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(ESSAY_CATEGORY, essayCategory);
            essayListFragment.setArguments(bundle);
            transaction.add(R.id.container,essayListFragment);
        }else{
            essayListFragment.setData(essayCategory);
            transaction.show(essayListFragment);
        }
        transaction.commitAllowingStateLoss();
        setToolbarTitle(1);
    }

    public void showEssayDetailFragment(@NonNull EssayDetail essayDetail,int categoryId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if(essayDetailFragment==null){
            essayDetailFragment = new EssayDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(QUESTION_ID, essayDetail.getId());
            // Both 0 (no choice yet) and -1 (the "all" entry, EssayBankFragment.ALL_ITEM) are left
            // out, so the detail fragment gets no CATEGORY_ID in those cases.
            if(categoryId != 0 && categoryId != -1){
                bundle.putInt(CATEGORY_ID,categoryId);
            }
            essayDetailFragment.setArguments(bundle);
            transaction.add(R.id.container,essayDetailFragment);
        }else{
            essayDetailFragment.setData(essayDetail,categoryId);
            transaction.show(essayDetailFragment);
        }
        transaction.commitAllowingStateLoss();
        setToolbarTitle(2);
    }

    private boolean showEssayDetail() {
        Bundle searchBundle = getIntent().getExtras();
        // No extras means a normal launch, and onCreate shows the category grid instead.
        if(searchBundle == null){
            return false;
        }
        // Expects a nested bundle under "bundle" that holds a search-result parcelable under "sl";
        // it is converted to an EssayDetail for the detail screen.
        Bundle bundle = searchBundle.getBundle("bundle");
        SLSearchListModel sl = bundle.getParcelable("sl");
        EssayDetail essayDetail = new EssayDetail(sl);
        showEssayDetailFragment(essayDetail,selectedCategoryId);
        return true;
    }

    /**
     * Only indices 0 and 1 show a fragment. Any other index still sets the title, but after the
     * commit every fragment stays hidden.
     */
    public void setTabSelection(int index) {
        setToolbarTitle(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                transaction.show(essayBankFragment);
                break;
            case 1:
                transaction.show(essayListFragment);
                break;
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Indices outside 0–2 leave the current title unchanged.
     */
    private void setToolbarTitle(int index) {
        switch (index) {
            case 0:
                toolbarTitle.setText(R.string.essay_bank);
                break;
            case 1:
                toolbarTitle.setText(R.string.essay_list);
                break;
            case 2:
                toolbarTitle.setText(R.string.essay_detail);
                break;

        }
    }

    /**
     * Hides every fragment created so far. Callers then show or add a single one, so one screen is
     * visible after the commit.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (essayBankFragment != null) {
            transaction.hide(essayBankFragment);
        }
        if (essayListFragment != null) {
            transaction.hide(essayListFragment);
        }
        if(essayDetailFragment != null){
            transaction.hide(essayDetailFragment);
        }
    }

}
