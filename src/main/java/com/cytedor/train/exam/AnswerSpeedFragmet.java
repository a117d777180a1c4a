/*
 * Shows an exam's speed and correctness lines, each with a coloured highlight. Both strings must
 * be set through the setters before the view is created, because doCreateView renders them at
 * once; calling a setter later does not update the text on screen.
 */
package com.cytedor.train.exam;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;

/**
 * 试卷正确率
 *
 */
public class AnswerSpeedFragmet extends BaseFragment {

    private View contentView;
    private TextView footerText;
    private TextView speedText, correctionText;
    private TextView headerText;
    private String speedInfo;
    private String correctionInfo;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_answerana_speed, container, false);
        showSpeedInfo();
        return contentView;
    }

	@Override
	protected void doActivityCreated(Bundle savedInstanceState) {

	}


	private void showSpeedInfo() {
        speedText = (TextView) contentView.findViewById(R.id.speed_info);
        correctionText = (TextView) contentView.findViewById(R.id.correction_info);
        try {
            SpannableString spannableString = new SpannableString(speedInfo);
            // The colour spans cover fixed ranges: characters 2 to 5 of the speed text in red and
            // 2 to 8 of the correction text in blue. The two strings must therefore be at least 6
            // and 9 characters long.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 2, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString spannableString2 = new SpannableString(correctionInfo);
            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 2, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            speedText.setText(spannableString);
            correctionText.setText(spannableString2);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setSpeedInfo(String speedInfo) {
        this.speedInfo = speedInfo;
    }

    public void setCorrectionInfo(String correctionInfo) {
        this.correctionInfo = correctionInfo;
    }
}
