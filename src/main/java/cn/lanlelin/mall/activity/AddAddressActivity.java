/*
 * Form for creating or editing a shipping address. startNew opens it empty; startModify passes an
 * AddressInfo under "key_address_info". Whether the address field is null decides the title, the
 * pre-filling and whether submit adds or edits. One shared TextWatcher recomputes four filled
 * flags and enables the submit button only when the receiver, phone, location and detail texts are
 * all non-empty. Province, city and district names are kept in separate fields from the displayed
 * location text and are what gets sent. On success the screen shows a toast, calls
 * notifyAddressChanged and finishes; on failure nothing happens and the form stays open.
 */
package cn.lanlelin.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lanlelin.mall.model.AddressInfo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

import app.ad.core.AppDataManager;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.ui.view.StatusBarUtil;
import core.common.kit.util.tools.KeyboardUtil;
import app.base.framework.common.util.TitleBarHelper;
import app.util.ToastUtils;
import app.goods.api.MallApi;

public class AddAddressActivity extends BaseActivity {

    /**
     * 地址model
     */
    public AddressInfo address;

    /**
     * 收货人输入框
     */
    public EditText receiverEdit;

    /**
     * 收货人电话输入框
     */
    public EditText phoneEdit;

    /**
     * 简单地址显示
     */
    public TextView simpleLocationView;

    /**
     * 详细地址输入框
     */
    public EditText detailEdit;

    /**
     * 是否默认复选框
     */
    public ImageView defaultImage;

    /**
     * 操作按钮
     */
    public TextView operationView;

    /**
     * 城市选择器
     */
    public JDCityPicker cityPicker;

    /**
     * 城市选择器的结果集合
     */
    public String province;
    public String cityName;
    public String districtName;

    /**
     * 监听，收货人手机号、简单地址、详细地址均有输入然后才能点击按钮
     */
    public boolean receiverFilled;
    public boolean phoneFilled;
    public boolean simpleLocationFilled;
    public boolean detailFilled;

    /**
     * One watcher serves all four views: each change re-reads every view instead of just the
     * edited one, so the flags cannot drift apart.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            receiverFilled = !TextUtils.isEmpty(receiverEdit.getText());
            phoneFilled = !TextUtils.isEmpty(phoneEdit.getText());
            // The location view is a TextView filled only by the picker or fillForm, and its
            // setText calls still reach this watcher.
            simpleLocationFilled = !TextUtils.isEmpty(simpleLocationView.getText());
            detailFilled = !TextUtils.isEmpty(detailEdit.getText());
            refreshSubmitButton();
        }
    };

    public static void startNew(Context context) {
        context.startActivity(new Intent(context, AddAddressActivity.class));
    }

    public static void startModify(Context context, AddressInfo address) {
        // The extra key must match the one readIntentAddress reads, and AddressInfo must be
        // Serializable for the cast there.
        context.startActivity(new Intent(context, AddAddressActivity.class).putExtra("key_address_info", address));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_address);

        // Order matters: the address is read first because initView picks the title from it, and
        // views and watchers exist before fillForm, so filling an existing address fires the
        // watcher and can enable the submit button.
        readIntentAddress();
        initView();
        fillForm();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operation://保存按钮
                submit();
                break;
            case R.id.iv_default://是否默认按钮
                // The selected state is the default flag that addAddress and modifyAddress read at
                // submit time.
                defaultImage.setSelected(!defaultImage.isSelected());
                break;
            case R.id.tv_simple_location:
                showCityPicker();
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 组装页面
     */
    public final void initView() {
        StatusBarUtil.setTranslucentStatus(activity);
        StatusBarUtil.setStatusBarDarkMode(true, activity);
        TitleNavigationbar title = findViewById(R.id.view_title);
        // Title is the new-address text when no address was passed, otherwise the modify text.
        title.setTitleText(AppContext.getString(
                address == null ? R.string.address_add_new_title : R.string.address_modify_title));
        TitleBarHelper.setup(title);

        receiverEdit = findViewById(R.id.et_receiver);
        phoneEdit = findViewById(R.id.et_phone);
        simpleLocationView = findViewById(R.id.tv_simple_location);
        detailEdit = findViewById(R.id.et_detail_location);
        defaultImage = findViewById(R.id.iv_default);
        operationView = findViewById(R.id.tv_operation);

        // Watchers are attached before fillForm runs, so pre-filled text also counts toward the
        // four flags.
        receiverEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        simpleLocationView.addTextChangedListener(textWatcher);
        detailEdit.addTextChangedListener(textWatcher);

        // The back button has no case of its own in onClick and goes to the default branch.
        findViewById(R.id.iv_back).setOnClickListener(this);
        simpleLocationView.setOnClickListener(this);
        defaultImage.setOnClickListener(this);
        operationView.setOnClickListener(this);
    }

    /**
     * 显示城市选择器
     */
    public final void showCityPicker() {
        // The picker and its listener are built once, on the first tap, and reused afterwards.
        if (cityPicker == null) {
            cityPicker = new JDCityPicker();
            cityPicker.init(activity);
            //设置配置
            JDCityConfig cityConfig = new JDCityConfig.Builder().build();
            // Asks for all three levels: province, city and district.
            cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
            cityPicker.setConfig(cityConfig);

            cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    super.onSelected(province, city, district);

                    StringBuilder stringBuilder = new StringBuilder();
                    // A level that comes back null leaves its stored name unchanged and is left
                    // out of the displayed text, so the two can differ.
                    if (province != null) {
                        AddAddressActivity.this.province = province.getName();
                        stringBuilder.append(AddAddressActivity.this.province);
                    }
                    if (city != null) {
                        cityName = city.getName();
                        stringBuilder.append(cityName);
                    }
                    if (district != null) {
                        districtName = district.getName();
                        stringBuilder.append(districtName);
                    }
                    // Names are joined with no separator; province A, city B and district C
                    // display as "ABC". This setText fires the watcher.
                    simpleLocationView.setText(stringBuilder);
                    stringBuilder.delete(0,stringBuilder.length());
                }
            });
        }
        // The keyboard is hidden so it does not cover the picker.
        KeyboardUtil.hideKeyboard(activity);
        cityPicker.showCityPicker();
    }

    public final void refreshSubmitButton() {
        // For example, if receiver, phone and location are filled but detail is empty, the button
        // stays disabled.
        boolean enable = receiverFilled
                && phoneFilled
                && simpleLocationFilled
                && detailFilled;
        operationView.setEnabled(enable);
    }

    /**
     * 填充表单
     */
    public final void fillForm() {
        // In new mode nothing is filled and all four flags stay false until the user types.
        if (address == null) {
            return;
        }
        receiverEdit.setText(address.getName());
        phoneEdit.setText(address.getPhone());
        simpleLocationView.setText(address.getSimpleLocation());
        detailEdit.setText(address.getDetail());
        defaultImage.setSelected(address.isWhetherDefault());

        // The stored names are seeded from the address, so saving without reopening the picker
        // keeps the original region.
        province = address.getProvince();
        cityName = address.getCityName();
        districtName = address.getDistrictName();
    }

    /**
     * 提交数据
     */
    public final void submit() {
        // The same button adds or edits, depending on how the screen was started.
        if (address == null) {
            addAddress();
        } else {
            modifyAddress();
        }
    }

    /**
     * 获取启动页面所携带的数据
     */
    public final void readIntentAddress() {
        Intent intent = getIntent();
        // Null when the screen was started by startNew, since no extra was put.
        address = (AddressInfo) intent.getSerializableExtra("key_address_info");
    }

    /**
     * 新增地址
     */
    public final void addAddress() {
        // Phone and other texts are only checked for non-emptiness, through the watcher, before
        // being sent here.
        AddressInfo info = new AddressInfo();
        info.setName(receiverEdit.getText().toString());
        info.setPhone(phoneEdit.getText().toString());
        info.setProvince(province);
        info.setCityName(cityName);
        info.setDistrictName(districtName);
        info.setDetail(detailEdit.getText().toString());
        info.setWhetherDefault(defaultImage.isSelected());

        // On success the screen closes; the error callback is empty, so on failure the form stays
        // open with its input.
        MallApi.addAddress(activity, info, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                ToastUtils.show(AppContext.getString(R.string.address_add_success));
                AppDataManager.notifyAddressChanged();
                finish();
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }
        });

    }

    /**
     * 修改地址
     */
    public final void modifyAddress() {
        // The address object is overwritten before the request, so after a failed request it
        // already holds the edited values.
        address.setName(receiverEdit.getText().toString());
        address.setPhone(phoneEdit.getText().toString());
        address.setProvince(province);
        address.setCityName(cityName);
        address.setDistrictName(districtName);
        address.setDetail(detailEdit.getText().toString());
        address.setWhetherDefault(defaultImage.isSelected());

        MallApi.editAddress(activity, address, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                ToastUtils.show(AppContext.getString(R.string.address_modify_success));
                AppDataManager.notifyAddressChanged();
                finish();
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }
        });
    }

}
