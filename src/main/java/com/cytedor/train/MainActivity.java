package com.cytedor.train;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import timber.log.Timber;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;
import com.cytedor.train.audio.MusicService;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.download.DownloadService;
import com.cytedor.train.home.HomeFragment;
import com.cytedor.train.platform.config.AppConfigFactory;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.platform.util.TelephoneInfoHelper;
import com.cytedor.train.questionbank.boughtcourse.BoughtCourseFragment;
import com.cytedor.train.questionbank.intelligentlearning.IntelligentLearningFragment;
import com.cytedor.train.settings.MyFragment;
import com.cytedor.train.settings.update.UpdateManager;
import com.cytedor.train.settings.update.UpdateUtils;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.InitUpdateCallback;
import com.cytedor.train.util.InitUpdateDelegate;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.StatusBarUtil;
import com.cytedor.train.util.network.PublicRequest;
import com.cytedor.train.util.network.Variables;
import com.cytedor.train.video.gkcourse.OnlineCourseFragment;

import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
	public final String TAG = MainActivity.class.getSimpleName();
	//申论消息
	public static final int MSG_SHENLUN = 0x01;
	//标题
	private TextView toolbarTitle;
	//标题栏"我的课程"
	private TextView toolbarMyCourse;
	private Toolbar mToolbar;
	//消息未读提示红点，显示=有消息，消失=无消息
	private TextView DotRed;

	private BroadcastReceiver receiver;
	/**
	 * Holds the most recent MainActivity. onCreate finishes any earlier instance so that only one
	 * stays alive.
	 */
	public static MainActivity thisInstance;
	// 定义FragmentTabHost对象
	private MainFragmentTabHost mTabHost;
	// 定义数组来存放Fragment界面
	private Class mFragmentArray[] = {
			HomeFragment.class,                 // 首页
			OnlineCourseFragment.class,			// 课程
			IntelligentLearningFragment.class,  // 每日一练
			MyFragment.class                    // 设置
	};
	// 定义数组来存放按钮图片
	private int mImageArray[] = {
			R.drawable.tab_home_btn,
			R.drawable.tab_course_btn,
			R.drawable.tab_intelligent_learning_btn,
			R.drawable.tab_selfinfo_btn
	};
	// Tab选项卡的文字
	private int mTextArray[] = {
			R.string.home,
			R.string.select_course,
			R.string.intelligent_learning,
			R.string.settings
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			StatusBarUtil.setStatusBarColor(this, R.color.white);
		}
		// onDestroy clears thisInstance only when it still points to itself. An older instance
		// being destroyed therefore leaves the newer one in place.
		if(thisInstance != null){
			thisInstance.finish();
		}
		thisInstance =  this;

		initView();

		// Runs after initView because the logout branch of the receiver uses mTabHost.
		addReceiver();
		initUpdateManager();
		PublicRequest.requestQrCode();
		MobclickAgent.setDebugMode(AppConfigFactory.getAppConfig().isDev());
		//检查是否有申论模块未读消息
		mHandler.sendEmptyMessage(MSG_SHENLUN);
	}
	private void addReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastAction.ACTION_START_DOWNLOAD);
		filter.addAction(BroadcastAction.ACTION_MOVETASK_TO_FRONT);
		filter.addAction(BroadcastAction.ACTION_LOGOUT);
		filter.addAction(BroadcastAction.ACTION_LOGIN);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(BroadcastAction.ACTION_START_DOWNLOAD.equals(intent.getAction())){
					String download_url = intent.getStringExtra(
							"extra_update_download_url");
					String newversionname = intent.getStringExtra(
							"extra_update_download_newversionname");
					boolean download_is_force_update = intent.getBooleanExtra(
							"extra_update_download_force_update", false);
					boolean is_silent = intent.getBooleanExtra(
							"extra_update_is_silent", false);
					int downloadSize = intent.getIntExtra(
							"extra_update_download_size", 0);
					UpdateUtils.download(MainActivity.this, download_url, newversionname, download_is_force_update, is_silent, downloadSize);
				} else if(BroadcastAction.ACTION_MOVETASK_TO_FRONT.equals(intent.getAction())){
					//推送通知消息
					ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
					// Brings to the front the first running task whose top activity belongs to
					// this package. If none is found, MainActivity is started in a new task.
					List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(100);
					for (ActivityManager.RunningTaskInfo info : runningTasks) {
						if(info.topActivity.getPackageName().equals(context.getPackageName())) {
							//打开程序已有的task
							am.moveTaskToFront(info.id, 0);
							return;
						}
					}
					//如果没有打开过程序，恢复上次activity
					Intent intentTaskToFront = new Intent(context, MainActivity.class);
					intentTaskToFront.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(intentTaskToFront);
				} else if (BroadcastAction.ACTION_LOGOUT.equals(intent.getAction())) {
					logout();
				}
			}
		};

		// Only ACTION_MOVETASK_TO_FRONT is registered as a system-wide broadcast. The other
		// actions arrive only through LocalBroadcastManager, and the same receiver serves both.
		IntentFilter globalFilter = new IntentFilter();
		globalFilter.addAction(BroadcastAction.ACTION_MOVETASK_TO_FRONT);
		registerReceiver(receiver, globalFilter);
		LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).registerReceiver(receiver, filter);
	}
	/**
	 * 初始化更新信息
	 */
	private void initUpdateManager() {
		UpdateManager.getInstance().execute(this,
				new InitUpdateDelegate(false, false), new InitUpdateCallback(false, true));
	}
	/**
	 * 初始化view
	 */
	private void initView() {
		toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
		toolbarMyCourse = (TextView) findViewById(R.id.my_course);
		toolbarMyCourse.setOnClickListener(this);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setVisibility(View.GONE);
		DotRed= (TextView) findViewById(R.id.red_dot);
		initToolBar();

		TelephoneInfoHelper.getTelephoneHelper(this);
		//实例化TabHost对象，得到TabHost
		mTabHost = (MainFragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		//得到fragment的个数
		int count = mFragmentArray.length;

		// The loop runs over mFragmentArray.length, so mImageArray and mTextArray need matching
		// entries in the same order. getString(mTextArray[i]) becomes the tab tag, which
		// onTabChanged and onResume compare against.
		for (int i = 0; i < count; i++) {
			// 为每一个Tab按钮设置图标、文字和内容
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(mTextArray[i])).setIndicator(getTabItemView(i));
			// 将Tab按钮添加进Tab选项卡中
			mTabHost.addTab(tabSpec, mFragmentArray[i], null);
			// 设置Tab按钮的背景
			mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.selector_tab_background);
		}

		mTabHost.getTabWidget().setDividerDrawable(null);
		//判断底部tab点击事件
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				//首页
				if (tabId.equals(MainActivity.this.getResources().getString(R.string.home))) {
					mToolbar.setVisibility(View.GONE);
					toolbarMyCourse.setVisibility(View.GONE);

					//课程
				} else if (tabId.equals(MainActivity.this.getResources().getString(R.string.select_course))) {
					setToolbarTitle(MainActivity.this.getResources().getString(R.string.good_course));
					mToolbar.setVisibility(View.VISIBLE);
					toolbarMyCourse.setVisibility(View.VISIBLE);

					//设置
				} else if (tabId.equals(MainActivity.this.getResources().getString(R.string.settings))) {
					mToolbar.setVisibility(View.GONE);
					toolbarMyCourse.setVisibility(View.GONE);

					//每日一练
				} else if (tabId.equals(MainActivity.this.getResources().getString(R.string.intelligent_learning))) {
					toolbarMyCourse.setVisibility(View.GONE);
					mToolbar.setVisibility(View.VISIBLE);
					// The tab text itself is used as the toolbar title here.
					setToolbarTitle(tabId);
				}
			}
		});
		// a route can ask for a tab (BaseRouter: 3, 我的)
		mTabHost.setCurrentTab(getIntent().getIntExtra("tab", 0));
	}
	private void initToolBar() {
		setSupportActionBar(mToolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}
	public void setToolbarTitle(String editTitle) {
		if (toolbarTitle != null) {
			toolbarTitle.setText(editTitle);
		}
	}
	/**
	 * 给Tab按钮设置图标和文字
	 */
	private View getTabItemView(int index) {
		View view = View.inflate(this, R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(mImageArray[index]);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(mTextArray[index]);
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The fragment is found by the tab tag, which is its text string. The cast assumes every
		// tab fragment extends BaseFragment.
		String tabTag = getString(mTextArray[mTabHost.getCurrentTab()]);
		Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(tabTag);
		if (currentFragment != null) {
			BaseFragment bf = (BaseFragment) currentFragment;
			bf.dispatchActivityResume();
		}

		MobclickAgent.onResume(this);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (MusicService.isServiceRunning) {
			Logger.i(TAG, "stopService MusicService");
			stopService(new Intent(this, MusicService.class));
		}
		if (DownloadService.isServiceRunning) {
			Logger.i(TAG, "stopService DownloadService");
			stopService(new Intent(this, DownloadService.class));
		}
		// Both registrations made in addReceiver are undone here. They must stay paired, because
		// unregisterReceiver throws for a receiver that was never registered.
		unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).unregisterReceiver(receiver);
		if(thisInstance == this){
			thisInstance = null;
		}
	}

	//申论消息处理
	Handler mHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Requests the unread count only when the access token is neither "" (its value after
			// logout) nor the literal "accessToken".
			switch (msg.what) {
				case MSG_SHENLUN:
					if(!Global.getString("accessToken").equals("accessToken")&&!Global.getString("accessToken").equals("")){
						PublicRequest.getShenlunUnreadCount(mTabHost);
					}

				break;
			}
		}
	};
	/**
	 * Re-sends MSG_SHENLUN so the unread count is fetched again.
	 */
	public void resetEstimate(){
		mHandler.sendEmptyMessage(MSG_SHENLUN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按返回键时将应用退到后台
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.my_course) {
			//判断是否登录
			if (!LoginManager.isLogin()) {
				//未登录
				ActivityFacade.gotoLogin(this);
			}
			ActivityFacade.openTabFragment(BoughtCourseFragment.class);
		}
	}

	private void logout() {
		if (!"userId".equals("")) {
			TrainAppContext.mPushAgent.deleteAlias("userId", "SINTURE_USER_ID", new UTrack.ICallBack() {
				@Override
				public void onMessage(boolean success, String message) {
					Timber.d(success + message);
				}
			});
		}

		// The in-memory Global values are cleared first, then the CacheUtils copies. Without the
		// CacheUtils part, initSettings would reload the old values the next time the process
		// starts.
		Global.putString("userId", "");
		Global.putString("accessToken", "");
		Global.putString("isAdmin", "");
		Global.putString("isVip", "");
		Global.putString("wechat_login", "");
		Global.putString("nickname", "");
		Global.putString("nickname", "");
		Variables.SHENLUN_COUNT = "0";
		// Child 3 is the fourth tab, MyFragment. Its red_dot is hidden together with SHENLUN_COUNT
		// being reset to "0".
		mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.red_dot).setVisibility(View.GONE);

		CacheUtils.putString(this, "userId", "");
		CacheUtils.putString(this, "accessToken", "");
		CacheUtils.putString(this, "isAdmin", "");
		CacheUtils.putString(this, "isVip", "");
		CacheUtils.putString(this, "wechat_login", "");
		CacheUtils.putString(this, "nickname", "");
	}
}
