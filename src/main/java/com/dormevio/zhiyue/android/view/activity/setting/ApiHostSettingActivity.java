/*
 * Debug screen for choosing which API host the app talks to and for showing or toggling several
 * flags, all kept in a SettingsStore. onCreate reads the stored flags into the switches and
 * attaches listeners that write changes back. It then checks the radio button that matches the
 * current static ApiEndpoints.apiHost. Choosing a host replaces that static field, stores the
 * host's domain and records a debug flag. A text field and button open an XPage route with the
 * entered page address.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import app.config.PortalStartupHelper;
import app.config.SwitchKeys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.ApiHost;
import com.dormevio.zhiyue.android.utils.SettingsStore;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.wellatro.xpage.XPage;

import app.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * api host 设置页面
 *
 */
public class ApiHostSettingActivity extends Activity {


    /**
     * Created in onCreate before any listener is attached; every handler below reads and writes
     * through it.
     */
    public SettingsStore settings;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apihost_setting);
        settings = new SettingsStore(this);

        SwitchButton btnSwitch = (SwitchButton) findViewById(R.id.btn_switch);
        SwitchButton btnSwitchRemote = (SwitchButton) findViewById(R.id.btn_switch_remote);
        btnSwitchRemote.setEnabled(false);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        RadioButton btnTest = (RadioButton) findViewById(R.id.btn_test);
        RadioButton btnPre = (RadioButton) findViewById(R.id.btn_pre);
        RadioButton btnRelease = (RadioButton) findViewById(R.id.btn_release);
        SwitchButton btnSwitchXbrid = (SwitchButton) findViewById(R.id.btn_switch_xbrid);
        SwitchButton btnSwitchXbridRemote = (SwitchButton) findViewById(R.id.btn_switch_xbrid_remote);
        // Both remote switches only display state: they show the stored value, which defaults to
        // true when absent, and are disabled so this screen never writes those keys.
        boolean remote = settings.getBoolean(SwitchKeys.switchDomainRemoteKey, true);
        btnSwitchRemote.setChecked(remote);
        remote = settings.getBoolean(SwitchKeys.switchXbridRemoteKey, true);
        btnSwitchXbridRemote.setChecked(remote);
        btnSwitchXbridRemote.setEnabled(false);
        boolean open = settings.getBoolean(SwitchKeys.switchDomainKey, false);
        btnSwitch.setChecked(open);
        // The xbrid switch is stored inverted, so checked means the key holds false. With nothing
        // stored the key defaults to true, so the switch starts unchecked.
        boolean hostFlag = !settings.getBoolean(SwitchKeys.switchXbridKey, true);
        btnSwitchXbrid.setChecked(hostFlag);

        // Whether the host radio group accepts clicks depends only on
        // PortalStartupHelper.isTestEnvironment(), not on the domain switch.
        updateGroupClickable(radioGroup);

        TextView tvMappingVer = (TextView) findViewById(R.id.tv_mapping_tag_ver);

        EditText xbridUrlEt = findViewById(R.id.xbrid_url_et);
        Button xbridUrlBtn = findViewById(R.id.xbrid_url_btn);

        // Both branches store the new switch state and then recompute group clickability, which
        // again depends only on the test-environment check.
        btnSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settings.setBoolean(SwitchKeys.switchDomainKey, true);
                updateGroupClickable(radioGroup);
            } else {
                settings.setBoolean(SwitchKeys.switchDomainKey, false);
                updateGroupClickable(radioGroup);
            }
        });

        // Each host button swaps the process-wide ApiEndpoints.apiHost, so later code that reads
        // it sees the new host, and persists that host's domain. Only Test stores the debug flag
        // as true; Pre and Release store false.
        btnTest.setOnClickListener(v -> {
            ApiEndpoints.apiHost = ApiHost.Test;
            settings.setString(SwitchKeys.domainKey, ApiEndpoints.apiHost.getDomain());
            saveDebugMode(true);
        });

        btnPre.setOnClickListener(v -> {
            ApiEndpoints.apiHost = ApiHost.Pre;
            settings.setString(SwitchKeys.domainKey, ApiEndpoints.apiHost.getDomain());
            saveDebugMode(false);
        });

        btnRelease.setOnClickListener(v -> {
            ApiEndpoints.apiHost = ApiHost.Release;
            settings.setString(SwitchKeys.domainKey, ApiEndpoints.apiHost.getDomain());
            saveDebugMode(false);
        });

        xbridUrlBtn.setOnClickListener(v -> onOpenUrlClick(xbridUrlEt, v));

        // This runs after the listeners are attached, but setChecked does not fire an
        // OnClickListener, so showing the current host here writes nothing to settings.
        switch (ApiEndpoints.apiHost) {
            case Test:
                btnTest.setChecked(true);
                break;
            case Pre:
                btnPre.setChecked(true);
                break;
            case Release:
                btnRelease.setChecked(true);
                break;
        }

        btnSwitchXbrid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settings.setBoolean(SwitchKeys.switchXbridKey, false);
            } else {
                settings.setBoolean(SwitchKeys.switchXbridKey, true);
            }
        });

        findViewById(R.id.service_test_btn).setOnClickListener(v -> onServiceTestClick(v));

    }
    private void onServiceTestClick(View view) {
        startActivity(new Intent(this, ServiceTestActivity.class));
    }

    /**
     * Called once on creation and again on every domain-switch change; the RadioGroup passed in is
     * the only view it touches.
     */
    public final void updateGroupClickable(RadioGroup group) {
        if (PortalStartupHelper.isTestEnvironment()){
            group.setClickable(true);
        }else {
            group.setClickable(false);
        }
    }
    /**
     * Stores the flag under switchEnvDebugKey; the host buttons pass true only for Test.
     */
    public final void saveDebugMode(boolean debugMode) {
        settings.setBoolean(SwitchKeys.switchEnvDebugKey, debugMode);
    }

    //打开Xbirid
    private void onOpenUrlClick(EditText url, View v) {
        // The input is trimmed, so a field holding only spaces counts as empty and shows a toast
        // instead of opening the page.
        String pageUrl = url.getText().toString().trim();
        if (TextUtils.isEmpty(pageUrl)) {
            ToastUtils2.show(ApiHostSettingActivity.this, "请输入页面地址及参数，才能进入");
            return;
        }
        // The trimmed address is sent to the common web view route under the key page_url.
        Map<String, String> map = new HashMap<>();
        map.put("page_url", pageUrl);
        XPage.getInstance().open("/b/xbird_business/common_web_view", map);
    }
}
