/*
 * Shows the installed app's version name and a label for the server environment that the API base
 * URL points to. doCreateView inflates the layout, then initView binds the views and sets the
 * environment label, and then initData fills in the version. initView must run first because both
 * steps write to the views it binds.
 */
package com.cytedor.train.settings.gksettings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.platform.util.StringUtil;

public class AboutFragment extends BaseFragment {

    private TextView tvVersion;
    private TextView tvSystem;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_about, container, false);
        initView();
        initData();
        return fragmentView;
    }

    private void initView(){
        tvVersion = (TextView) fragmentView.findViewById(R.id.tv_version);
        tvSystem = (TextView) fragmentView.findViewById(R.id.tv_system);
        showServerEnvironment();
    }

    /**
     * Uses exact string matches on the base URL. The first known URL is labelled "正式", the second
     * "预发", and any other non-empty URL "测试". An empty URL leaves the label as the layout defines
     * it.
     */
    private void showServerEnvironment(){
        if(StringUtil.isEmpty(RemoteApiClient.getBaseUrl())){
            return;
        }
        if(RemoteApiClient.getBaseUrl().equals("https://api.example/api")){
            tvSystem.setText("环境：正式");
        }else if(RemoteApiClient.getBaseUrl().equals("https://api-pre.example/api")){
            tvSystem.setText("环境：预发");
        }else {
            tvSystem.setText("环境：测试");
        }
    }

    private void initData(){
        //获取App当前版本号
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),PackageManager.GET_CONFIGURATIONS);
            // An empty version name hides the text but keeps its space, since INVISIBLE still
            // takes up layout.
            if(!TextUtils.isEmpty(pInfo.versionName)){
                tvVersion.setText(pInfo.versionName);
            }else{
               tvVersion.setVisibility(View.INVISIBLE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version view keeps whatever text the layout gives
            // it.
            e.printStackTrace();
        }
    }


    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

}
