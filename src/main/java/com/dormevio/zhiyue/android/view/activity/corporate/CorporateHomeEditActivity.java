/*
 * A form for a company page whose five text fields each map to an intent extra and a request
 * parameter of the same name. Opened with the page's values, it shows them at once. Opened with
 * only an owner, it first loads the owner's saved page and writes that page's ids back into the
 * intent. save builds the request from the intent extras and the trimmed field texts, posts it,
 * and on success returns the name and closes.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.ayncio.ApiRequest;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.CorporateProfileLoader;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;

/**
 * The form that creates or edits a user's company page: name, short name, about, address and
 * telephone, filled with the current values when there are some. Saving sends them to the server
 * and hands the company's name back to the caller.
 */
public class CorporateHomeEditActivity extends ZhiyueActivity {

    /**
     * FIELDS[i] names both the extra and the request parameter of the input INPUTS[i], so the two
     * arrays must keep the same length and order.
     */
    private static final String[] FIELDS = {"name", "shortName", "desc", "address", "telephone"};
    private static final int[] INPUTS = {R.id.et_che_name, R.id.et_che_short_name, R.id.et_che_desc,
            R.id.et_che_address, R.id.et_che_telephone};

    /**
     * Opens the form for the shop page, type 0.
     */
    public static void startForResult(Activity activity, int requestCode, String userId) {
        startForResult(activity, requestCode, userId, 0);
    }

    /** type tells what the form is opened for (0: the user's shop page). */
    public static void startForResult(Activity activity, int requestCode, String userId, int type) {
        Intent intent = new Intent(activity, CorporateHomeEditActivity.class);
        intent.putExtra("ownerId", userId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, String corporateId, String name, String shortName,
                                      String logo, String ownerId, String desc, String address, String lbs, String telephone,
                                      Object corporateAuth) {
        Intent intent = new Intent(activity, CorporateHomeEditActivity.class);
        intent.putExtra("corporateId", corporateId);
        intent.putExtra("name", name);
        intent.putExtra("shortName", shortName);
        intent.putExtra("logo", logo);
        intent.putExtra("ownerId", ownerId);
        intent.putExtra("desc", desc);
        intent.putExtra("address", address);
        intent.putExtra("lbs", lbs);
        intent.putExtra("telephone", telephone);
        intent.putExtra("corporateAuth", corporateAuth == null ? null : String.valueOf(corporateAuth));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_corporate_home_edit);
        // A missing extra gives null, which leaves the field empty.
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) findViewById(INPUTS[i])).setText(getIntent().getStringExtra(FIELDS[i]));
        }
        findViewById(R.id.bt_che_save).setOnClickListener(v -> save());
        String ownerId = getIntent().getStringExtra("ownerId");
        // Only the owner-only openings load: with no corporateId extra and a known owner, the
        // saved page is fetched.
        if (getIntent().getStringExtra("corporateId") == null && ownerId != null) {
            loadPage(ownerId);
        }
    }

    /** Opened with its owner only, the form shows the page the owner saved, so that saving keeps what is not changed. */
    private void loadPage(String ownerId) {
        new CorporateProfileLoader(ZhiyueApplication.getInstance().getZhiyueModel(), ownerId, "").load(
                new CorporateProfileLoader.CorporateProfileCallback() {
                    @Override
                    public void handle(Exception error, VoCorporateProfile profile) {
                        VoCorporate corporate = profile == null ? null : profile.getCorporate();
                        // A failed load, a missing page or a closing screen leaves the form as it
                        // is.
                        if (error != null || corporate == null || isFinishing()) {
                            return;
                        }
                        // Stored in the intent so save sends the loaded page's id, logo and
                        // location; the loaded values also replace anything typed before the
                        // answer came.
                        getIntent().putExtra("corporateId", corporate.getId()).putExtra("logo", corporate.getLogo())
                                .putExtra("lbs", corporate.getLbs());
                        String[] values = {corporate.getName(), corporate.getShortName(), corporate.getDesc(),
                                corporate.getAddress(), corporate.getTelephone()};
                        for (int i = 0; i < FIELDS.length; i++) {
                            ((EditText) findViewById(INPUTS[i])).setText(values[i]);
                        }
                    }
                }).execute();
    }

    private void save() {
        // Insertion order is kept: the four ids first, then the five fields in FIELDS order.
        final Map<String, String> params = new LinkedHashMap<>();
        // valueOf turns each missing extra into an empty string.
        params.put("corporateId", valueOf(getIntent().getStringExtra("corporateId")));
        params.put("ownerId", valueOf(getIntent().getStringExtra("ownerId")));
        params.put("logo", valueOf(getIntent().getStringExtra("logo")));
        params.put("lbs", valueOf(getIntent().getStringExtra("lbs")));
        for (int i = 0; i < FIELDS.length; i++) {
            params.put(FIELDS[i], ((EditText) findViewById(INPUTS[i])).getText().toString().trim());
        }
        new AsyncQuery<JSONObject>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = ApiRequest.post(ApiEndpoints.corporateUpdateUrl(), params);
            }
        }.setCallback(new AsyncQuery.QueryCallback<JSONObject>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, JSONObject answer, int count) {
                // optInt falls back to 0, so an answer without a code counts as success; any other
                // code shows the failure message and keeps the form open.
                if (error != null || answer == null || answer.optInt("code", 0) != 0) {
                    Toast.makeText(CorporateHomeEditActivity.this, R.string.jsapi_save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name returned is the trimmed text sent, not a value read from the answer.
                setResult(RESULT_OK, new Intent().putExtra("corporateName", params.get("name")));
                finish();
            }
        }).execute();
    }

    /**
     * Maps null to "" so every request parameter carries a value.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
