/*
 * Lets the user enter a new receiving address or edit an existing one, and posts it to the server.
 * doCreateView inflates the form and calls initData, which blanks every field and refills the form
 * and the province, city and area fields when the arguments carry a ReceivingAddress. Tapping the
 * area text parses the bundled province.json on an io thread into three parallel lists, then opens
 * a three-level picker on the main thread whose choice writes province, city and area back. Saving
 * checks the inputs, builds a JSON body from those fields plus the id of an edited address, and on
 * status 1 hands that body to ReceivingAddressActivity.
 */
package com.cytedor.train.settings.personalInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.model.ReceivingAddress;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReceivingAddressAddFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvLoginType;
    private TextView tvUserId;
    private EditText etName;
    private EditText etMobile;

    private TextView tvArea;

    private EditText etDetailAddress;
    private Button btnSave;

    /**
     * Kept from initData so that saveAddress can read the edited address again to get its id; null
     * means a new address.
     */
    private Bundle arguments;

    /**
     * The three lists are parallel: cityItems.get(i) holds the cities of provinceItems.get(i), and
     * areaItems.get(i).get(c) holds the areas of city c of that province, so one picker position
     * reads all three at matching indexes.
     */
    private ArrayList<AddressBean> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();


    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // fragmentView is assigned before initView because initView looks up every child view
        // through it.
        fragmentView = inflater.inflate(R.layout.fragment_receiving_add_address, container, false);
        initView();
        // initData runs after initView because it writes into the views that initView finds.
        initData(getArguments());
        return fragmentView;
    }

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

    public void initData(Bundle arguments) {
        this.arguments = arguments;
        // Clears first, so the form keeps no text from an earlier call when arguments are null or
        // carry no address.
        clearAddressInfo();
        if (arguments != null) {
            initAddressInfo();
        }
    }

    private void initAddressInfo() {
        ReceivingAddress receivingAddress = arguments.getParcelable(ReceivingAddressActivity.RECEIVING_ADDRESS);
        if (receivingAddress != null) {
            etName.setText(receivingAddress.getName());
            etMobile.setText(receivingAddress.getMobile());
            // The fields are set as well as the text, because saveAddress sends these fields
            // rather than the tvArea text. An edit that never reopens the picker therefore keeps
            // the stored values.
            province = receivingAddress.getProvince();
            city = receivingAddress.getCity();
            area = receivingAddress.getArea();
            // The parts are joined with no separator, so province "A", city "B" and area "C" show
            // as "ABC".
            String areaString = String.format("%s%s%s", province, city, area);
            tvArea.setText(areaString);
            etDetailAddress.setText(receivingAddress.getAddress());
        }
    }

    private void clearAddressInfo() {
        province = "";
        city = "";
        area = "";
        etName.setText("");
        etMobile.setText("");
        tvArea.setText("");
        tvArea.setText("");
        etDetailAddress.setText("");
    }

    @Override protected void doActivityCreated(Bundle savedInstanceState) {

    }

    /**
     * Holds the picker-data load so that onDestroy can cancel it.
     */
    private Subscription subscribe;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops onNext and onError from running after the fragment is destroyed.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        UIHelper.closeProgress();
        // A null activity makes the pending subscriber and network callbacks return early, because
        // each one checks activity first.
        activity = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_area) {
            selectArea();
        }
        if (id == R.id.btn_save) {
            saveUserInfo();
        }
    }

    private void selectArea() {
        // The dialog is closed by onNext, by onError, or by onDestroy.
        UIHelper.showProDialog(activity, "", getString(R.string.loading), null);
        //子线程
        subscribe = Observable.just(1).map(new Func1<Integer, Object>() {
            @Override
            public Object call(Integer s) {
                initJsonData();
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (activity == null) {
                                return;
                            }
                            UIHelper.closeProgress();
                            // Clears tvArea and the three fields. saveUserInfo then stops at the
                            // area check until a picker selection succeeds.
                            UIHelper.showToastAsCenter(activity, "打开地区选择器失败，请在详细地址中填写完整信息");
                            tvArea.setText("");
                            province = "";
                            city = "";
                            area = "";
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Object s) {

                        if (activity == null) {
                            return;
                        }
                        UIHelper.closeProgress();
                        //弹出选择器
                        showPickerView();
                    }
                });
    }


    /**
     * v only supplies the window token that the keyboard is hidden from.
     */
    private void closeKeybord(View v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void showPickerView() {// 弹出选择器

        if (activity == null) {
            return;
        }
        // Hides the keyboard so it does not cover the picker.
        closeKeybord(etName, activity);
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx;
                // The three positions index the parallel lists. For example, options1=2, option2=0
                // and options3=1 read provinceItems[2], cityItems[2][0] and areaItems[2][0][1].
                tx = provinceItems.get(options1).getPickerViewText();
                province = tx;
                tx = cityItems.get(options1).get(option2);
                city = tx;
                tx = areaItems.get(options1).get(option2).get(options3);
                area = tx;
                tx = province + city + area;
                // For a city without areas the third column holds the "" placeholder from
                // initJsonData, so the text is only province plus city.
                tvArea.setText(StringUtil.isBlank(tx) ? "" : tx);


            }
        })
                .setTitleText("城市选择")
                .setDividerColor(ContextCompat.getColor(activity, R.color.c19))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(activity, R.color.c19))
                .setCancelColor(Color.GRAY)
                .build();

        // The three lists must match in shape, which initJsonData builds them to do.
        pvOptions.setPicker(provinceItems, cityItems, areaItems);//三级选择器
        pvOptions.show();
    }


    /**
     * Runs on the io thread from selectArea. It reads province.json through GetJsonDataUtil,
     * replaces provinceItems with the parsed list, and adds one city list and one per-city area
     * list for each province.
     */
    private void initJsonData() {//解析数据 解析数据解析到数组中


        GetJsonDataUtil jsonDataUtil = new GetJsonDataUtil();
        String json = jsonDataUtil.getJson(activity, "province.json");
        ArrayList<AddressBean> jsonBean = parseData(json);
        provinceItems = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);
                ArrayList<String> areaList = new ArrayList<>();
                // A city whose area list is null or empty gets one "" entry, so the third picker
                // column always has an item and area becomes "".
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    areaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String areaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        areaList.add(areaName);
                    }
                }
                province_AreaList.add(areaList);
            }
            cityItems.add(cityList);
            areaItems.add(province_AreaList);
        }
    }

    /**
     * Expects a JSON array of provinces shaped {name, city:[{name, area:[...]}]}. Non-object
     * entries are skipped. If parsing throws, the exception is printed and the provinces parsed so
     * far are returned, which is an empty list when the text is not an array.
     */
    public ArrayList<AddressBean> parseData(String result) {
        ArrayList<AddressBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                JSONObject provinceJsonObject = data.optJSONObject(i);
                if (provinceJsonObject == null) {
                    continue;
                }
                AddressBean entity = new AddressBean();
                entity.setName(provinceJsonObject.optString("name"));
                JSONArray cityJsonArray = provinceJsonObject.optJSONArray("city");
                // When a province has no "city" array, setCityList is not called.
                if (cityJsonArray != null) {
                    List<AddressBean.CityBean> city = new ArrayList<>();
                    for (int j = 0; j < cityJsonArray.length(); j++) {
                        AddressBean.CityBean cityBean = new AddressBean.CityBean();
                        JSONObject cityItem = cityJsonArray.optJSONObject(j);
                        if (cityItem == null) {
                            continue;
                        }
                        cityBean.setName(cityItem.optString("name"));
                        JSONArray areaJsonArray = cityItem.optJSONArray("area");
                        List<String> areaList = new ArrayList<>();
                        // When a city has no "area" array, setArea is not called.
                        if (areaJsonArray != null) {
                            for (int k = 0; k < areaJsonArray.length(); k++) {
                                areaList.add(areaJsonArray.optString(k));
                            }
                            cityBean.setArea(areaList);
                        }
                        city.add(cityBean);
                    }
                    entity.setCityList(city);
                }
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private JSONObject jsonObject;
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * userName, mobile and detailAddress are filled by saveUserInfo and read by saveAddress when
     * it builds the request.
     */
    private String userName;
    private String mobile;
    private String detailAddress;

    private void saveUserInfo() {//保存按钮
        // Values are trimmed before the checks and are sent trimmed.
        userName = etName.getText().toString().trim();
        mobile = etMobile.getText().toString().trim();
        // The area check uses the displayed text, not the province, city and area fields.
        String areaString = tvArea.getText().toString().trim();
        detailAddress = etDetailAddress.getText().toString().trim();
        // The checks run in form order. The first blank value shows a toast, focuses its field
        // where there is one, and stops the save.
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
        if (StringUtil.isBlank(areaString)) {
            UIHelper.showToastAsCenter(activity, "请选择所在地区");
            return;
        }
        if (StringUtil.isBlank(detailAddress)) {
            UIHelper.showToastAsCenter(activity, "请填写详细地址");
            etDetailAddress.requestFocus();
            return;
        }
        saveAddress();
    }

    private void saveAddress() {
        UIHelper.showProDialog(activity, "", getString(R.string.loading), null);
        // Kept in a field because addAddressSuccess passes this same object to the activity once
        // the response arrives. A new one per save, so an id of an earlier edit is not sent again.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("address", detailAddress);
            jsonObject.put("area", area);
            jsonObject.put("city", city);
            jsonObject.put("mobile", mobile);
            jsonObject.put("name", userName);
            jsonObject.put("province", province);
            // An id is sent only when editing an address whose id is not 0, so an address whose id
            // is 0 is sent as a new one.
            if (arguments != null) {
                ReceivingAddress receivingAddress = arguments.getParcelable(ReceivingAddressActivity.RECEIVING_ADDRESS);
                if (receivingAddress != null) {
                    int id = receivingAddress.getId();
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
            public void onError(Call call, Exception e) {
                // If the fragment has been destroyed, the callback does nothing.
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
                    // This local jsonObject shadows the field, which is why the field is reached
                    // through ReceivingAddressAddFragment.this below.
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when "status" is missing, so that response falls to the last
                    // branch and shows errorMes.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        UIHelper.showToastAsCenter(activity, "保存成功");
                        // obj is the saved address's id: a new address is edited under it later
                        ReceivingAddressAddFragment.this.jsonObject.put("id", jsonObject.optInt("obj"));
                        addAddressSuccess();
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                    } else {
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
     * The cast needs the host to be ReceivingAddressActivity. The body passed on contains the id
     * set in onResponse.
     */
    private void addAddressSuccess() {
        ((ReceivingAddressActivity) activity).back2ReceivingAddressListAndUpDateData(jsonObject);
    }

}
