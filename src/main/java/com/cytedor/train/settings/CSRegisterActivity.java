/*
 * Gathers registration details on one screen and checks only that the phone and password are
 * filled. It then asks the server for a verification code for the phone and, on success, passes
 * every field to RegisterActivity as intent extras. Sex, province, city and the dialog's year and
 * month live in fields that the radio group, city picker and date dialog update; the text fields
 * are read at click time. A text watcher keeps a remaining-character hint for the further-study
 * field, and the window dims while the city popup is shown.
 */
package com.cytedor.train.settings;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytedor.train.BaseActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.DatePickerDialogCancel;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.CityPickerController;
import com.cytedor.train.util.UIHelper;

import java.util.Calendar;

import org.json.JSONObject;

public class CSRegisterActivity extends BaseActivity {
    /** 完成、下一步 */
    private Button nextBt;
    /** 姓名 */
    private EditText nameEt;
    /** 手机号 */
    private EditText phoneEt;
    /** 密码 */
    private EditText passwordEt;
    /** 性别，默认为男 */
    private RadioGroup sexRg;
    /** 地区 */
    private TextView regionTv;
    /** 学校 */
    private EditText schoolEt;
    /** 专业 */
    private EditText majorEt;
    /** 深造方向 */
    private EditText masterEt;
    /** 毕业时间 */
    private TextView timeEt;
    /** 深造方向输入左剩下的字符 */
    private TextView hintTv;
    /** 用户选择的性别 */
    private int sex = CSRegisterActivity.BOY;
    /**
     * Region popup created in initView; its listener fills province and city.
     */
    private CityPickerController cityPickerController;

    /**
     * Start values for the date dialog: the current year and zero-based month at first, then the
     * last picked ones.
     */
    private int year;
    private int monthOfYear;

    /** 用户选择的省份 */
    private String province = "";
    /** 用户选择的城市 */
    private String city = "";
    /** 性别：男 */
    private static final int BOY = 1;
    /** 性别：女 */
    private static final int GIRL = 0;
    /** 深造方向，字符总数 */
    private static final int COUNT = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csregister);
        initView();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText(R.string.register);

        View back = findViewById(R.id.title_bar_back);
        back.setOnClickListener(new BackButtonOnClickListener(this));

        nameEt = (EditText) findViewById(R.id.nameEt);
        phoneEt = (EditText) findViewById(R.id.phoneEt);
        passwordEt = (EditText) findViewById(R.id.passwordEt);
        sexRg = (RadioGroup) findViewById(R.id.sexRg);
        regionTv = (TextView) findViewById(R.id.regionTv);
        schoolEt = (EditText) findViewById(R.id.schoolEt);
        majorEt = (EditText) findViewById(R.id.majorEt);
        masterEt = (EditText) findViewById(R.id.masterEt);
        timeEt = (TextView) findViewById(R.id.timeEt);
        hintTv = (TextView) findViewById(R.id.hintTv);
        nextBt = (Button) findViewById(R.id.nextBt);

        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The checked id is read again from the group; an id matching neither button keeps
                // the previous sex.
                id = radioGroup.getCheckedRadioButtonId();
                if (R.id.boyRb == id) {//单选框点击切换回调
                    sex = BOY;
                } else if (R.id.girlRb == id) {
                    sex = GIRL;
                }
            }
        });

        regionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard, then dims the window to 0.9 before the popup opens;
                // onDismiss restores the alpha to 1.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                backgroundAlpha(0.9f);
                showSelectionCityPOP(regionTv);
            }
        });

        masterEt.addTextChangedListener(textWatcher);

        nextBt.setOnClickListener(nextListener);

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        timeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        // OK stores the two picked names and shows them as "first second"; dismissing the popup
        // undims the window.
        cityPickerController = new CityPickerController(this, new CityPickerController.OnCityPickerListener() {
            @Override
            public void onOKClick(String first, String second) {
                province = first;
                city = second;
                regionTv.setText(first + " " + second);
            }

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void showSelectionCityPOP(View rootView) {
        cityPickerController.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final String name = nameEt.getText().toString();
            final String phone = phoneEt.getText().toString();
            final String password = passwordEt.getText().toString();
            final String school = schoolEt.getText().toString();
            final String major = majorEt.getText().toString();
            final String time = timeEt.getText().toString();
            final String master = masterEt.getText().toString();

            // Only phone and password are required, and the phone is checked first. The other
            // fields may be empty and are passed on as they are.
            if (StringUtil.isBlank(phone)) {
                UIHelper.showToastAsCenter(CSRegisterActivity.this, R.string.mobile_not_empty);
                return;
            } else if (StringUtil.isBlank(password)) {
                UIHelper.showToastAsCenter(CSRegisterActivity.this, R.string.password_not_empty);
                return;
            }

            // The user moves on to RegisterActivity only when the code request succeeds; this
            // callback overrides success alone.
            RemoteApiClient.getVerifyCode(phone, new CommonStringCallback() {

                @Override
                public void doSuccess(JSONObject response) {
                    Intent intent = new Intent(CSRegisterActivity.this, RegisterActivity.class);
                    intent.putExtra("password", password);
                    intent.putExtra("mobile", phone);
                    intent.putExtra("name", name);
                    // Sex is sent as the localized male or female label, not as the BOY or GIRL
                    // number.
                    String sexKey =
                            BOY == sex ? CSRegisterActivity.this.getString(R.string.male)
                                    : CSRegisterActivity.this.getString(R.string.female);
                    intent.putExtra("sex", sexKey);
                    intent.putExtra("city_1", province);
                    intent.putExtra("city_2", city);
                    intent.putExtra("school", school);
                    intent.putExtra("college", major);
                    // graduateTime is the text shown in timeEt: the year, the year label, the
                    // month plus one, and the month label.
                    intent.putExtra("graduateTime", time);
                    intent.putExtra("adv_desire", master);
                    CSRegisterActivity.this.startActivity(intent);
                }

            });
        }
    };

    /**
     * Sets the alpha of the whole window: 0.9 while the city popup is open and 1 after it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 深造方向输入框的文本监听器
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Leading and trailing spaces do not count toward the 500 limit; for example, " study
            // " counts 5 and shows 495.
            int length = COUNT - editable.toString().trim().length();
            hintTv.setHint(CSRegisterActivity.this.getString(R.string.left_character_prefix)
                    + length + CSRegisterActivity.this.getString(R.string.left_character_suffix));
        }
    };

    private void showDatePicker() {

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int day) {
                // Stored so the dialog reopens at the last pick. The month is zero-based, so the
                // shown number is m + 1; m = 0 shows 1.
                year = y;
                monthOfYear = m;
                timeEt.setText(new StringBuilder().append(y)
                        .append(CSRegisterActivity.this.getString(R.string.year))
                        .append(m + 1)
                        .append(CSRegisterActivity.this.getString(R.string.month)));
            }
        };

        // The dialog receives only the year and month, with no day.
        DatePickerDialogCancel dialog = new DatePickerDialogCancel(
                this,
                onDateSetListener,
                year, monthOfYear);
        dialog.show();
    }

}
