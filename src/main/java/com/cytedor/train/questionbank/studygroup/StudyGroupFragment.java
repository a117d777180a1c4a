/*
 * Shows a service QR image and a WeChat contact prompt, and handles taps on them. doCreateView
 * inflates the layout into the inherited fragmentView, then initView looks up the child views,
 * loads the image with Glide, fills the prompt text and registers this fragment as click listener
 * for the image and the copy button. onClick picks the action by view id: the photo viewer or
 * copying the contact code.
 */
package com.cytedor.train.questionbank.studygroup;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.coursedetail.homework.domain.CourseDetailManager;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.network.Variables;

public class StudyGroupFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivWeixinQr;
    private Uri imgeUri;
    private TextView tvContent;


    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // fragmentView must be assigned before initView runs, because initView finds every child
        // view through it.
        fragmentView = inflater.inflate(R.layout.fragment_studygroup, parent, false);
        initView();
        return fragmentView;
    }

    private void initView() {
        ivWeixinQr = (ImageView) fragmentView.findViewById(R.id.iv_weixin_qr);
        imgeUri = Uri.parse(Variables.SERVICE_IMAGE_URL);
        Glide.with(this).load(imgeUri).into(ivWeixinQr);
        ivWeixinQr.setOnClickListener(this);
        tvContent = (TextView) fragmentView.findViewById(R.id.tv_content);
        tvContent.setText("加晓雯姐姐的微信号，" + Variables.SERVICE_WEIXIN_CODE + "，拉进答疑群");
        fragmentView.findViewById(R.id.btn_copy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two ids differ, so at most one of these branches runs per click.
        if (id == R.id.iv_weixin_qr) {

            ActivityFacade.gotoPhotoViewActivity(Variables.SERVICE_IMAGE_URL);
        }
        if (id == R.id.btn_copy) {
            CourseDetailManager.copy(Variables.SERVICE_WEIXIN_CODE);
        }
    }
}
