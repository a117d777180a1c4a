/*
 * Lists the settings rows inside SettingActivity. The rows open the about page, confirm and
 * trigger logout, or start an update check. A switch stores a video player choice under
 * "videoplayer_type" in CacheUtils. onResume reloads the switch from the cache each time the
 * fragment resumes, and onCheckedChanged writes every change back. The about and logout actions
 * cast activity to SettingActivity, so this fragment relies on being hosted there.
 */
package com.cytedor.train.settings.gksettings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.settings.update.UpdateManager;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.InitUpdateCallback;
import com.cytedor.train.util.InitUpdateDelegate;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;

public class SettingFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

    private TextView tvAbout;
    private TextView tvFeedback;
    private TextView tvLogout;
    private Switch mSwitch;
    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_setting, container, false);
        initView();
        return fragmentView;
    }

    private void initView(){
        tvAbout = (TextView) fragmentView.findViewById(R.id.tv_about);
        tvAbout.setOnClickListener(this);
        tvFeedback = (TextView) fragmentView.findViewById(R.id.tv_feedback);
        tvFeedback.setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_update).setOnClickListener(this);
        tvLogout = (TextView) fragmentView.findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(this);
        mSwitch = (Switch) fragmentView.findViewById(R.id.seeting_swtich);
        mSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing key reads as false, so the switch starts off.
        boolean videoType = CacheUtils.getBoolean(getActivity(), "videoplayer_type", false);
        // setChecked fires onCheckedChanged only when the state actually changes, and then writes
        // the same value back to the cache.
        if(videoType){
            mSwitch.setChecked(true);
        }else{
            mSwitch.setChecked(false);
        }

    }

    @Override
    public void onClick(View v) {
        int clickID = v.getId();
        // Opening about goes through the host, which hides this fragment and retitles the toolbar.
        if(clickID == R.id.tv_about){
            ((SettingActivity)activity).setTabSelection(1);
        }else if (clickID == R.id.tv_logout){
            // The confirmation dialog appears only for a logged-in user. Otherwise a toast is
            // shown and nothing else happens.
            if(LoginManager.isLogin()){
                // Confirming calls the host's logout, which broadcasts the logout action and
                // closes the settings screen.
                new MaterialDialog.Builder(activity).content("确认退出登录吗？").positiveText(R.string.ensure).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        ((SettingActivity)activity).logout();
                    }
                }).negativeText(R.string.cancel).show();
            }else {
                //请登录
                UIHelper.showToastAsCenter(activity, "当前未登录");
            }
        }else if(clickID == R.id.tv_update){
            update();
        }
    }
    public void update(){
        // Update checks run through the UpdateManager singleton, passing the current activity.
        UpdateManager.getInstance().execute(getActivity(),new InitUpdateDelegate(false, true),new InitUpdateCallback(false, true));
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is cached as a boolean under the same key that onResume reads.
        if(isChecked){
            CacheUtils.putBoolean("videoplayer_type", true);
        }else{
            CacheUtils.putBoolean("videoplayer_type", false);
        }
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }
}
