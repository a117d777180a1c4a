/*
 * Shows a popup holding a CityPicker and reports the chosen pair to a listener. The constructor
 * inflates and wires everything at once, so showAtLocation can be called right after. Each picker
 * change overwrites mSheng and mShi and posts message 1, and the handler then copies both into the
 * two labels. OK passes the current pair to onOKClick and then dismisses, and Cancel clears the
 * pair and dismisses. Every dismissal, including a touch outside, ends in the listener's
 * onDismiss, so on OK the onOKClick call comes first.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.ui.province.CityPicker;

/**
 * 城市选择器
 */
public class CityPickerController {
    private CityPicker cityPicker;
    private TextView Select_Ok;
    private TextView Select_Cancel;
    private View cityPopView;
    private PopupWindow mCityPop;
    private TextView sheng_Text;
    private TextView shi_Text;
    /**
     * These defaults go to onOKClick if OK is pressed before the picker has reported any choice.
     */
    private String mSheng = "北京市";
    private String mShi = "西城区";
    /**
     * This may be null; both places that use it check it first.
     */
    private OnCityPickerListener cityPickerListener;

    public interface OnCityPickerListener{
        void onDismiss();
        void onOKClick(String sheng,String shi);
    }

    public CityPickerController(Context context, OnCityPickerListener pickerListener){
        this.cityPickerListener = pickerListener;
        selectionCityPOP(context,R.layout.select_city_pop_main_layout);
    }

    /**
     * Only message 1 does anything here. The handler is built with no Looper argument, so it runs
     * on the thread that constructed the controller.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                sheng_Text.setText("" + mSheng);
                shi_Text.setText("" + mShi);
            }

        }
    };

    private void selectionCityPOP(final Context context, int pop_layout) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cityPopView = mInflater.inflate(pop_layout, null);
        mCityPop = new PopupWindow(cityPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCityPop.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fullscreen_share_bg));
        mCityPop.setOutsideTouchable(true);
        mCityPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        sheng_Text = (TextView) cityPopView.findViewById(R.id.get_sheng);
        shi_Text = (TextView) cityPopView.findViewById(R.id.get_shi);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);
        // The first label starts from the picker's own string and the second starts blank, until
        // the first pick posts message 1.
        sheng_Text.setText("" + cityPicker.getCity_string());
        shi_Text.setText("");
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String city, String dicity) {
                mSheng = city;
                mShi = dicity;
                // The label update is posted rather than done inline, so it runs on the handler's
                // thread after this callback returns.
                handler.sendEmptyMessage(1);
            }
        });

        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cityPickerListener != null){
                    // This receives the last picked pair, the defaults if nothing was picked, or
                    // two empty strings after a Cancel.
                    cityPickerListener.onOKClick(mSheng,mShi);
                }
                mCityPop.dismiss();
            }
        });
        Select_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is cleared, and the labels with it. If the popup is shown again and
                // OK is pressed without a new pick, onOKClick receives the two empty strings shown.
                mSheng = "";
                mShi = "";
                handler.sendEmptyMessage(1);
                mCityPop.dismiss();
            }
        });

        // This runs for OK, Cancel and outside touches alike, so onDismiss is the single signal
        // that the popup closed.
        mCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                handler.sendEmptyMessage(3);
                if(cityPickerListener != null){
                    cityPickerListener.onDismiss();
                }
            }
        });

        mCityPop.update();
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
    }

    public void showAtLocation(View parentView,int gravity,int x,int y){
        // Calls made while the popup is already visible are ignored.
        if(!mCityPop.isShowing()){
            mCityPop.showAtLocation(parentView, gravity, x, y);
        }
    }
}
