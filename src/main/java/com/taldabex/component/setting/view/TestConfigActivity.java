/*
 * Edits the tenant id and environment stored in ImportantConfig. A tenant id can be picked from a
 * fixed popup list or typed into a dialog. The two radio buttons map the environment to "qa" or
 * "api". Confirming saves the config, clears the local login and ends the app process. inputTenId
 * is shared by the dialog, the popup and the confirm button; only confirm writes it into the
 * config.
 */
package com.taldabex.component.setting.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.utils.StringUtils;
import com.taldabex.component.basemodule.activity.component.BaseComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.ImportantConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.setting.R;
import com.taldabex.component.setting.constant.SettingApiCommonConstant;

import java.util.ArrayList;
import java.util.List;

public class TestConfigActivity  extends BaseComponentActivity {

    public ListPopupWindow mListPop;
    public List<String> lists = new ArrayList<>();
    public Button mBtChangeTenId;
    public RadioButton mRbTest;
    public RadioButton mRbOnline;
    public Button mBtSure;
    public TextView mTvTenId;
    public AlertDialog.Builder builder;
    /**
     * Null until the dialog or popup assigns it. Confirm copies it into the config only when it is
     * non-empty.
     */
    public String inputTenId;
    public ImportantConfig importantConfig;

    @Override
    public String getTitleText() {
        return "参数修改";
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_setting_ac_test_config;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    /**
     * Reads importantConfig and mTvTenId set up in initView, so it relies on initView having run
     * first. If the stored env is neither "qa" nor "api", neither radio button is checked.
     */
    @Override
    public void getData() {
        mTvTenId.setText(importantConfig.getUniqueId());
        if (importantConfig.getEnv().equals("qa")) {
            mRbTest.setChecked(true);
        } else if (importantConfig.getEnv().equals("api")) {
            mRbOnline.setChecked(true);
        }
    }

    @Override
    public void initView() {
        lists.add("2018110710075562885");
        lists.add("2018122718183808252");
        lists.add("20200318140806228a3");
        lists.add("20200509113821908c6");
        mTvTenId = (TextView) findViewById(R.id.tv_ten_id);
        mBtChangeTenId = (Button) findViewById(R.id.bt_change_ten_id);
        mRbTest = (RadioButton) findViewById(R.id.rb_test);
        mRbOnline = (RadioButton) findViewById(R.id.rb_online);
        mBtSure = (Button) findViewById(R.id.bt_sure);
        importantConfig = BaseSpManager.getInstance().getImportantConfig();
        // This one builder is reused. Each tap on the change button gives it a fresh EditText and
        // fresh buttons before showing it.
        builder = new AlertDialog.Builder(mContext).setTitle("设置租户id").setIcon(android.R.drawable.ic_dialog_info);
        mListPop = new ListPopupWindow(this);
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lists);
        mListPop.setAdapter(adapter);
        mListPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 高度根据 内容自适应
        mListPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mListPop.setAnchorView(mTvTenId);
        // The popup is modal, sized to its content and anchored to the tenant label, which opens
        // it when tapped.
        mListPop.setModal(true);

    }

    @Override
    public void setListener() {
        mBtChangeTenId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = new EditText(mContext);
                builder.setView(editText);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // inputTenId is overwritten even when the text is empty. Confirming an
                        // empty dialog therefore drops an earlier popup choice, and the confirm
                        // button then leaves the stored id unchanged.
                        inputTenId = editText.getText().toString();
                        if (!StringUtils.isEmpty(inputTenId)) {
                            mTvTenId.setText(inputTenId);
                        }
                    }
                }).setNegativeButton("取消", null);
                builder.show();
            }
        });
        mBtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(inputTenId)) {
                    importantConfig.setUniqueId(inputTenId);
                }
                // If neither radio button is checked, the stored env stays as it was.
                if (mRbTest.isChecked()) {
                    importantConfig.setEnv("qa");
                }
                if (mRbOnline.isChecked()) {
                    importantConfig.setEnv("api");
                }
                // The config is saved before logout and before the process ends, so the new values
                // are what the next launch reads.
                BaseSpManager.getInstance().setImportantConfig(importantConfig);
                loginOut();
                // Ends the app process right after the local logout, and System.exit follows as a
                // second exit call.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        mTvTenId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPop.show();
            }
        });
        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvTenId.setText(lists.get(position));
                inputTenId = lists.get(position);
                mListPop.dismiss();
            }
        });
    }

    /**
     * Posts a logout request whose success and error callbacks are both empty. Without waiting for
     * it, it clears local state with the same steps and event as SettingActivity.logoutSuccess.
     */
    private void loginOut() {
        EasyHttp.post(SettingApiCommonConstant.URL_LOGOUT)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                });
        UserInfoUtil.instance().deleteCachedUserInfoBean();
        BaseDataConfig.doLoginOut();
        EventBusUtils.post(new MsgEvent<String>( 1, "code_logout_success"));
    }

}
