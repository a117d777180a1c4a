/*
 * Collects a receiver's name, phone, region and street address, then submits it to the server as a
 * new or edited delivery address. When the fragment is created, it fills the form from the
 * "Course_User_Address" parcelable in its arguments, if there is one. The first tap on the region
 * field parses an asset JSON on an IO thread into three parallel lists and a name-to-code map,
 * then opens a three-level picker. Later taps open the picker directly. Saving validates the
 * fields, sends a JSON body through RemoteApiClient.saveAddress, and on success posts the address
 * on EventBus and switches the host activity to tab 2.
 */
package com.cytedor.train.questionbank.coursedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.coursedetail.model.AddressBase;
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.questionbank.coursedetail.presenter.CourseDetailPresenter;
import com.cytedor.train.settings.personalInfo.GetJsonDataUtil;
import com.cytedor.train.util.AddressThreeUtil;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * 课程地址 新增收货地址
 */
public class CourseAddressAddFragment extends BaseGKFragment implements View.OnClickListener {

    private TextView tvLoginType;
    private TextView tvUserId;
    private EditText etName;
    private EditText etMobile;
    private TextView tvArea;
    private EditText etDetailAddress;
    private Button btnSave;

    /**
     * Parallel lists that feed the picker: provinceItems[i] is a province, cityItems[i] holds that
     * province's city names, and areaItems[i][c] holds the area names of city c. Picker indexes
     * map straight into them, and initJsonData fills all three.
     */
    private ArrayList<AddressBase> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();

    /**
     * While this is non-null and still subscribed, an area-data load is running, so selectArea
     * returns at once instead of starting a second one.
     */
    private Subscription subscribe;
    /**
     * userName, mobile and detailAddress are captured in saveUserInfo and read later by
     * saveAddress and addAddressSuccess, after the network call returns.
     */
    private String userName;
    private String mobile;
    private String detailAddress;
    private CourseDetailPresenter presenter;
    private Bundle arguments;
    /**
     * Maps "province/city/area" name keys to zoning codes. initJsonData fills it and never clears
     * it, so a reload overwrites keys that already exist.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    /**
     * Request body, kept between save attempts.
     */
    private JSONObject jsonObject;
    /**
     * province, city and area come from the prefilled address or from the picker, and are what
     * gets sent and posted. They are not the text shown in tvArea.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * True until the area data has loaded once. A successful load sets it to false so later taps
     * only reopen the picker, and a failed load sets it back to true so the next tap retries.
     */
    private boolean isArea = true;
    //区域编码
    private String zoningCode;

    /**
     * The presenter and views must exist before initData runs, because clearAddressInfo writes
     * into the views. With no arguments the form stays blank.
     */
    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_receiving_add_address, container, false);
        presenter = new CourseDetailPresenter(this);
        initView();
        initData(getArguments());
        return fragmentView;
    }

    /**
     * Nothing to do here, because all setup happens in doCreateView.
     */
    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    /**
     * Only tv_area and btn_save get click handling, and both go through onClick.
     */
    private void initView() {
        tvLoginType = (TextView) fragmentView.findViewById(R.id.tv_login_type);
        tvUserId = (TextView) fragmentView.findViewById(R.id.tv_user_id);
        etName = (EditText) fragmentView.findViewById(R.id.et_name);
        etMobile = (EditText) fragmentView.findViewById(R.id.et_mobile);
        tvArea = (TextView) fragmentView.findViewById(R.id.tv_area);
        tvArea.setOnClickListener(this);
        etDetailAddress = (EditText) fragmentView.findViewById(R.id.et_detail_address);
        btnSave = (Button) fragmentView.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
    }

    /**
     * Can be called again with new arguments. The form is cleared first so values from an earlier
     * address don't survive when the new bundle has none.
     */
    public void initData(Bundle arguments) {
        this.arguments = arguments;
        clearAddressInfo();
        if (arguments != null) {
            initAddressInfo();
        }
    }

    /**
     * Uses the same "Course_User_Address" key that saveAddress reads to find the id. The shown
     * region is the three parts joined with no separator, so "A", "B", "C" shows as "ABC".
     */
    private void initAddressInfo() {
        UserAddressModel address = arguments.getParcelable("Course_User_Address");
        if (address != null) {
            etName.setText(address.getName());
            etMobile.setText(address.getMobile());
            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            zoningCode = address.getZoning_code();
            String location = String.format("%s%s%s", province, city, area);
            tvArea.setText(location);
            etDetailAddress.setText(address.getAddress());
        }
    }

    private void clearAddressInfo() {
        province = "";
        city = "";
        area = "";
        etName.setText("");
        etMobile.setText("");
        tvArea.setText("");
        etDetailAddress.setText("");
    }

    /**
     * Cancels a pending area load, then sets activity to null. Every async callback below checks
     * activity and returns early, so nothing touches the UI after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        UIHelper.closeProgress();
        activity = null;
    }

    @Override
    protected void onDestroyPresenter() {

    }

    @Override
    public void showSuccess(JSONObject jsonObject) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_area) {
            if (isArea) {
                selectArea();
            } else {
                //弹出数据
                showPickerView();
            }

        }
        if (i == R.id.btn_save) {
            //保存地址
            saveUserInfo();
        }
    }

    /**
     * initJsonData runs inside map on an IO thread, and its null return is only a signal to move
     * on. onNext and onError then run on the main thread, where they close the progress dialog
     * shown here.
     */
    private void selectArea() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            return;
        }
        UIHelper.showProDialog(activity, "", getString(R.string.loading), null);
        subscribe = rx.Observable.just(1).map(new Func1<Integer, Object>() {
            @Override
            public Object call(Integer integer) {
                initJsonData();
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            // Clears any region picked earlier so a half-loaded selection can't be saved, and sets
            // isArea back to true so the next tap tries the load again.
            @Override
            public void onError(Throwable e) {
                try {
                    if (activity == null) {
                        return;
                    }
                    UIHelper.closeProgress();
                    UIHelper.showToastAsCenter(activity, "打开地区选择器失败，请在详细地址中填写完整信息");
                    tvArea.setText("");
                    province = "";
                    city = "";
                    area = "";
                    isArea = true;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // isArea turns false only after the picker has opened, so later taps skip the load.
            @Override
            public void onNext(Object o) {
                if (activity == null) {
                    return;
                }
                UIHelper.closeProgress();
                showPickerView();
                isArea = false;
            }
        });
    }

    /**
     * 关闭键盘
     */
    private void closeKeybord(View view, Context context) {
        // Hides the soft keyboard using the window token of the given view. A missing
        // InputMethodManager is simply skipped.
        InputMethodManager inputMethodManger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManger) {
            inputMethodManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Closing the keyboard first keeps it from covering the picker.
     */
    private void showPickerView() {//弹出选择器
        if (activity == null) {
            return;
        }
        //关闭键盘
        closeKeybord(etName, activity);
        com.bigkoo.pickerview.OptionsPickerView pvOptions = new com.bigkoo.pickerview.OptionsPickerView.Builder(activity, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The indexes map into the parallel lists. For example, options 0, 1, 2 give
                // provinceItems[0], cityItems[0][1] and areaItems[0][1][2]. A city without areas
                // has a single "" entry, so its key ends with "/", has no match, and leaves
                // zoningCode null.
                province = provinceItems.get(options1).getName();
                city = cityItems.get(options1).get(option2);
                area = areaItems.get(options1).get(option2).get(options3);
                // The code is looked up by province, city and area names together. An area that
                // isn't in the map leaves zoningCode null.
                zoningCode = mHashMap.get(province + "/" + city + "/" + area);
                String location = province + city + area;
                tvArea.setText(StringUtil.isBlank(location) ? "" : location);
            }
        }).setTitleText("城市选择").setDividerColor(ContextCompat.getColor(activity, R.color.c19)).setTextColorCenter(0xff000000).setContentTextSize(20).setSubmitColor(ContextCompat.getColor(activity, R.color.c19)).setCancelColor(0xff888888).build();

        // The picker expects three lists with matching shapes, which initJsonData builds one row
        // at a time.
        pvOptions.setPicker(provinceItems, cityItems, areaItems);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on an IO thread from selectArea. It reads pcaa.json from assets and turns it into the
     * parallel lists and mHashMap that showPickerView uses.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(activity, "pcaa.json");//获取assets目录下的json文件数据

        AddressThreeUtil cityJson = new AddressThreeUtil();
        cityJson.parseData(JsonData);
        Log.e("address", "initJsonData: " + JsonData);
        ArrayList<AddressBase> jsonBean = cityJson.parseData(JsonData);//转成实体

        //添加省
        provinceItems = jsonBean;
        cityItems.clear();
        areaItems.clear();
        //添加市
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCity().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //市多个地区
                if (jsonBean.get(i).getCity().get(c).getArea() == null || jsonBean.get(i).getCity().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCity().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCity().get(c).getArea().get(d).getName();
                        String AreaCode = jsonBean.get(i).getCity().get(c).getArea().get(d).getCode();
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                        // The key joins province, city and area names, so areas sharing a name keep their own codes.
                        mHashMap.put(jsonBean.get(i).getName() + "/" + cityName + "/" + AreaName, AreaCode);
                    }
                }

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cityItems.add(cityList);

            /**
             * 添加地区数据
             */
            areaItems.add(province_AreaList);
        }
    }

    /**
     * Checks run in order. The first failure shows a toast, focuses the field where there is one,
     * and stops. For the phone only the length counts: 10 trimmed characters fail, any 11 pass.
     * The detail address needs 5 trimmed characters, so "abcd" fails.
     */
    private void saveUserInfo() {
        userName = etName.getText().toString().trim();
        mobile = etMobile.getText().toString().trim();
        // This local variable hides the area field and only checks that the region text is not
        // blank. The field itself is what gets sent.
        String area = tvArea.getText().toString().trim();
        detailAddress = etDetailAddress.getText().toString().trim();

        if (StringUtil.isBlank(userName)) {
            UIHelper.showToastAsCenter(activity, "请填写姓名");
            etName.requestFocus();
            return;
        }
        if (StringUtil.isBlank(mobile)) {
            UIHelper.showToastAsCenter(activity, "请填写手机号");
            etMobile.requestFocus();
            return;
        }
        if (mobile.length() != 11) {
            UIHelper.showToastAsCenter(activity, "手机号填写不正确");
            etMobile.requestFocus();
            return;
        }
        if (StringUtil.isBlank(area)) {
            UIHelper.showToastAsCenter(activity, "请选择所在地区");
            return;
        }
        if (StringUtil.isBlank(detailAddress)) {
            UIHelper.showToastAsCenter(activity, "请填写详细地址");
            etDetailAddress.requestFocus();
            return;
        }
        if (detailAddress.length() < 5) {
            UIHelper.showToastAsCenter(activity, "不得少于5个字");
            etDetailAddress.requestFocus();
            return;
        }

        // 保存地址
        saveAddress();
    }

    private void saveAddress() {
        UIHelper.showProDialog(activity, "", getString(R.string.loading), null);
        // The same JSONObject is reused across save attempts, so keys set by an earlier attempt
        // stay unless overwritten; id is removed before each attempt.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put("address", detailAddress);
            jsonObject.put("area", area);
            jsonObject.put("city", city);
            jsonObject.put("mobile", mobile);
            jsonObject.put("name", userName);
            jsonObject.put("province", province);
            // In org.json, putting a null value removes the key, so when no code was found, no
            // zoning_code is sent, and a value left from an earlier attempt is dropped as well.
            jsonObject.put("zoning_code", zoningCode);
            timber.log.Timber.e("zoning_code" + zoningCode);
            timber.log.Timber.e("userName" + userName);
            timber.log.Timber.e("mobile" + mobile);
            timber.log.Timber.e("province" + province);
            timber.log.Timber.e("detailAddress" + detailAddress);
            // The id of the address being edited comes from the same Course_User_Address entry
            // that prefilled the fields. A missing or zero id (a new address) sends no id key.
            jsonObject.remove("id");
            if (arguments != null) {
                UserAddressModel address = arguments.getParcelable("Course_User_Address");
                if (address != null) {
                    int id = address.getId();
                    if (id != 0) {
                        jsonObject.put("id", id);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.saveAddress(jsonObject.toString(), new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                if (activity == null) {
                    return;
                }
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                        TrainAppContext.getApplication().getString(R.string.error_network));
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                UIHelper.closeProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int flag = jsonObject.optInt("status");
                    if (flag == 1) { // 保存地址成功
                        UIHelper.showToastAsCenter(activity, "保存成功");
                        addAddressSuccess();
                    } else if (flag == 3) { // 无效登录
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                    } else { // 保存地址失败，提示错误信息
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Posts the submitted values on EventBus for subscribers and then casts the host to
     * CourseDetailActivity, so this fragment must be hosted by that activity. The id is not set on
     * the posted model.
     */
    private void addAddressSuccess() {
        UserAddressModel address = new UserAddressModel();
        address.setProvince(province);
        address.setCity(city);
        address.setArea(area);
        address.setAddress(detailAddress);
        address.setName(userName);
        address.setMobile(mobile);
        address.setZoning_code(zoningCode);
        EventBus.getDefault().post(address);
        ((CourseDetailActivity) activity).setTabSelection(2);
    }
}
