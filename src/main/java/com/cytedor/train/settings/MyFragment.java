/*
 * Builds the profile tab, which shows the login state, the display name, the bound mobile number
 * and the avatar, and sends each tapped row to its screen. Most rows open their screen only when
 * LoginManager reports a login and open the login screen otherwise; the share and contact rows
 * work either way. The view stays current from three sources: in-app broadcasts for login,
 * settings change and logout, EventBus avatar events, and a user-info request with a red-dot
 * refresh on every resume. doCreateView inflates and looks up the views before it registers the
 * listeners that write to them, and onDestroy unregisters both listeners.
 */
package com.cytedor.train.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.CollectionFragment;
import com.cytedor.train.questionbank.boughtcourse.BoughtCourseFragment;
import com.cytedor.train.settings.domain.IUserAvatarManager;
import com.cytedor.train.settings.domain.UserAvatarManagerImpl;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.PopupWindowUtils;
import com.cytedor.train.util.network.PublicRequest;
import com.cytedor.train.util.network.Variables;
import com.cytedor.train.video.gkcourse.DownLoadCourseFragment;
import com.cytedor.train.wrongtopic.WrongTopicFragment;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MyFragment";

    private TextView tvLoginUsername;
    private TextView tvUsername;

    // 用于区别是从收藏还是错题进入
    public static final int WRONG_TOPIC = 1;
    public static final int COLLECTION = 2;
    /**
     * Process-wide marker for whether the wrong-topic row or the collection row was used. It is -1
     * until one of those rows is tapped while logged in, and it keeps its last value across
     * fragment instances.
     */
    public static int TYPE = -1;

    private LinearLayout ll_main;
    private ImageView mIvUserAvatar;
    private BroadcastReceiver receiver;

    /**
     * Built once in doCreateView with a fixed title and subtitle. It backs both the share popup
     * and the contact popup, and both are anchored on ll_main.
     */
    private PopupWindowUtils shareUtils = null; // 分享的弹出框

    // 申论阅卷提示，红点
    private TextView RedDot;

    private IUserAvatarManager mUserAvatarManager = new UserAvatarManagerImpl();

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be assigned first, because initView finds every view through fragmentView.
        fragmentView = inflater.inflate(R.layout.fragment_my, container, false);

        shareUtils = new PopupWindowUtils(getActivity(), "示例公务员考试", "1/3的价格 1/3时间 3倍的效果",
                Variables.SHARE);

        // initView must run before addReceiver and initDate, since the receiver's login and logout
        // handlers and initDate write to the TextViews and ImageView it looks up.
        initView();
        addReceiver();
        initDate();
        // Without this registration updateUserAvatar never receives events; onDestroy makes the
        // matching unregister call.
        EventBus.getDefault().register(this);

        return fragmentView;
    }

    private void addReceiver() {

        // 添加广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastAction.ACTION_SETTING_CHANGED);
        filter.addAction(BroadcastAction.ACTION_NETWORKTYPE_CHANGED);
        filter.addAction(BroadcastAction.ACTION_COLLECTION_CHANGED);
        filter.addAction(BroadcastAction.ACTION_LOGIN);
        filter.addAction(BroadcastAction.ACTION_LOGOUT);
        filter.addAction(BroadcastAction.INFORM_START);
        filter.addAction(BroadcastAction.INFORM_COMPLETE);

        // Only logout, login and settings-changed do anything here; the network, collection and
        // inform actions in the filter reach onReceive but match no branch. Logout blanks the same
        // five keys in both Global and CacheUtils before resetting the views; nickname is left in
        // place.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BroadcastAction.ACTION_LOGOUT.equals(intent.getAction())) {
                    MobclickAgent.onProfileSignOff();
                    Global.putString("userId", "");
                    Global.putString("accessToken", "");
                    Global.putString("isAdmin", "");
                    Global.putString("isVip", "");
                    Global.putString("binding_mobile", "");

                    CacheUtils.putString(context, "userId", "");
                    CacheUtils.putString(context, "accessToken", "");
                    CacheUtils.putString(context, "isAdmin", "");
                    CacheUtils.putString(context, "isVip", "");
                    CacheUtils.putString(context, "binding_mobile", "");

                    logout();
                } else if (BroadcastAction.ACTION_LOGIN.equals(intent.getAction())
                        || BroadcastAction.ACTION_SETTING_CHANGED.equals(intent.getAction())) {
                    login();
                }
            }
        };

        // 注册本地广播监听
        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).registerReceiver(receiver,
                filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销本地监听广播
        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ll_main = (LinearLayout) fragmentView.findViewById(R.id.ll_main);

        fragmentView.findViewById(R.id.rl_login).setOnClickListener(this);
        tvLoginUsername = (TextView) fragmentView.findViewById(R.id.tv_login_username);
        tvUsername = (TextView) fragmentView.findViewById(R.id.tv_username);
        fragmentView.findViewById(R.id.tv_my_record).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_wrongTopic).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_collection).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_person_info).setOnClickListener(this);
        fragmentView.findViewById(R.id.
                tv_setting).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_red_packet).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_feedback).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_share_app).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_call_me).setOnClickListener(this);

        fragmentView.findViewById(R.id.tv_video_watch_record).setOnClickListener(this);
        fragmentView.findViewById(R.id.download_course).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_bought_course).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_my_homework).setOnClickListener(this);

        mIvUserAvatar = (ImageView) fragmentView.findViewById(R.id.iv_touxiang);
        mIvUserAvatar.setOnClickListener(this);
        RedDot = (TextView) fragmentView.findViewById(R.id.red_dot);
    }



    private void initDate() {

        if (LoginManager.isLogin()) {
            // Shows the nickname when it is non-empty and falls back to the userId value
            // otherwise; for example, an empty nickname and a userId of "13800000000" display
            // "13800000000".
            tvUsername.setText(Global.getString(StringUtil.isEmpty(Global.getString("nickname")) ? "userId" : "nickname"));
            tvUsername.setTextColor(ContextCompat.getColor(activity, R.color.c3));
            tvLoginUsername.setText(Global.getString("binding_mobile"));

            mUserAvatarManager.setUserAvatar(this, mIvUserAvatar);
        } else {
            tvUsername.setText("未登录");
            tvLoginUsername.setText("请登入您的账号");
            tvLoginUsername.setTextColor(ContextCompat.getColor(activity, R.color.c3));

        }
    }

    /*************************************************
     * 申论阅卷
     ************************************************/
    @Override
    public void onResume() {
        PublicRequest.requestUserInfo();
        // Treats the user as logged in when accessToken is neither empty nor the literal key name
        // "accessToken". The cast requires the hosting activity to be MainActivity.
        if (!Global.getString("accessToken").equals("accessToken")
                && !Global.getString("accessToken").equals("")) {// 已登录
            ((MainActivity) activity).resetEstimate();
        }
        setDotDisplay();
        super.onResume();
    }

    public void setDotDisplay() {
        // The dot shows for any count other than "0" and the placeholder "shenlu_count"; for
        // example, "3" makes it visible and "0" hides it with GONE so it takes no space.
        if (RedDot != null &&
                !Variables.SHENLUN_COUNT.equals("0") && !Variables.SHENLUN_COUNT.equals("shenlu_count")) {
            RedDot.setVisibility(View.VISIBLE);
        } else if (RedDot != null) {
            RedDot.setVisibility(View.GONE);
        }
    }

    /*************************************************
     * 申论阅卷 end
     ************************************************/

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        // The page name is the lower-cased simple class name, "myfragment".
        createPage(this.getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    @Override
    public void onClick(View v) {
        // With no attached activity there is nothing to launch from, so the click is dropped.
        if (activity == null) {
            return;
        }
        // The checks below are separate ifs rather than else-ifs; each view id matches at most one
        // of them, so only one action runs per click.
        int i = v.getId();
        if (i == R.id.rl_login) {
            if (!LoginManager.isLogin()) {
                ActivityFacade.gotoLogin(activity);
            } else {
                ActivityFacade.gotoPersonalInfoActivity(activity);
            }
        }

        if (i == R.id.tv_my_record) {
            if (LoginManager.isLogin()) {
                ActivityFacade.gotoProblemRecordActivity(activity);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }

        if (i == R.id.tv_wrongTopic) {
            if (LoginManager.isLogin()) {
                // TYPE is set before the fragment opens so that code reading it afterwards sees
                // the wrong-topic entry.
                TYPE = WRONG_TOPIC;
                ActivityFacade.openTabFragment(WrongTopicFragment.class);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }

        if (i == R.id.tv_collection) {
            if (LoginManager.isLogin()) {
                TYPE = COLLECTION;
                // The shared exam type is reset to -1 before the collection view opens.
                AnswerActivity.EXAMINATION_TYPE = -1;
                ActivityFacade.openTabFragment(CollectionFragment.class);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }

        if (i == R.id.tv_person_info) {
            if (LoginManager.isLogin()) {
                ActivityFacade.gotoPersonalInfoActivity(activity);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }

        if (i == R.id.tv_red_packet) {
            if (LoginManager.isLogin()) {
                ActivityFacade.gotoRedPacketWebViewActivity();
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }

        if (i == R.id.tv_setting) {
            if (LoginManager.isLogin()) {
                ActivityFacade.gotoSettingActivity(activity);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }

        if (i == R.id.tv_feedback) {
            if (LoginManager.isLogin()) {
                ActivityFacade.gotoAddFeedbackActivity(activity);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }
        if (i == R.id.download_course) {
            if (LoginManager.isLogin()) {
                ActivityFacade.openTabFragment(DownLoadCourseFragment.class);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }

        if (i == R.id.tv_bought_course) {
            if (LoginManager.isLogin()) {
                ActivityFacade.openTabFragment(BoughtCourseFragment.class);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }
        if (i == R.id.tv_my_homework) {
            if (LoginManager.isLogin()) {
                ActivityFacade.gotoEssayHomeworkActivity();
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }

        if (i == R.id.tv_share_app) {
            // The share and contact popups need no login and are anchored on the root layout.
            shareUtils.setUpWindow(ll_main);
        }

        if (i == R.id.tv_call_me) {
            shareUtils.setUpCallMeWindow(ll_main);
        }
        if (i == R.id.tv_video_watch_record) {
            //观看记录
            if (LoginManager.isLogin()) {
                ActivityFacade.gotoWatchRecordActivity();
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }
        if (i == R.id.iv_touxiang) {
            if (LoginManager.isLogin()) {
                ActivityFacade.gotoPersonalInfoActivity(activity);
            } else {
                ActivityFacade.gotoLogin(activity);
            }
        }
    }

    private void setUserInfo() {
    }

    private void logout() {
        tvUsername.setText("未登录");
        tvLoginUsername.setText("请登入您的账号");
        tvLoginUsername.setTextColor(ContextCompat.getColor(activity, R.color.c3));
        // Logout restores the default image and also deletes the stored avatar record, so the next
        // login's setUserAvatar call starts without it.
        mUserAvatarManager.setDefaultUserAvatar(this, mIvUserAvatar);
        mUserAvatarManager.deleteUserAvatarRecord();
    }

    private void login() {
        // Repeats the logged-in branch of initDate and runs on ACTION_LOGIN or
        // ACTION_SETTING_CHANGED, so a new nickname or mobile number appears without recreating
        // the fragment.
        tvUsername.setText(Global.getString(StringUtil.isEmpty(Global.getString("nickname")) ? "userId" : "nickname"));
        tvUsername.setTextColor(ContextCompat.getColor(activity, R.color.c3));
        tvLoginUsername.setText(Global.getString("binding_mobile"));
        mUserAvatarManager.setUserAvatar(this, mIvUserAvatar);
    }

    /**
     * EventBus payload that carries the path of a new avatar photo to updateUserAvatar.
     */
    public static final class UserAvatarInfo {
        public String photoPath;
    }

    /**
     * MAIN thread mode runs the view update on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserAvatar(UserAvatarInfo userAvatarInfo) {
        mUserAvatarManager.setUserAvatar(this, mIvUserAvatar, userAvatarInfo.photoPath);
    }
}
