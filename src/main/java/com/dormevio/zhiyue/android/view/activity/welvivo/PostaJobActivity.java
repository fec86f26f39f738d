/*
 * Collects a job's name, category and description, then posts them to the server. The category and
 * description come back from their own screens through onActivityResult and are kept in two
 * fields, which the click handlers and post() also read. post() first checks for a missing field,
 * then builds a JobBvo whose type comes from the intent extra set by startForResult. It saves the
 * job off the main thread with AsyncQuery. A result code of 0 finishes the screen with RESULT_OK;
 * any other outcome keeps the form open, re-enables the button and shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.Collections;

import cn.dorvavia.R;

/**
 * The form that posts a job; the type says who posts it (1 a person, 2 a company). The job's name, its category
 * (the job category picker, type 1) and its description (EditJobDescribeActivity) go to the server (job/save); a
 * posted job answers RESULT_OK, on which the jobs section shows its alert and reloads its jobs.
 */
public class PostaJobActivity extends AppCompatActivity {
    private static final String TAG = "PostaJobActivity";
    /**
     * Tells the category picker's answer apart from the description editor's
     * (EditJobDescribeActivity.REQUEST_CODE_JOB_DES) in onActivityResult.
     */
    private static final int REQUEST_CODE_CATEGORY = 10992;

    /**
     * Null until the picker answers; post() refuses to send while it is null.
     */
    private CategoryItemBean category;
    private String describe;

    /**
     * The "type" extra is read back in post(), which uses 1 when it is absent.
     */
    public static void startForResult(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, PostaJobActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posta_job);
        findViewById(R.id.apj_btn_back).setOnClickListener(v -> finish());
        // Hands the current choice to the picker as a one-element list, or null before anything
        // has been chosen.
        findViewById(R.id.apj_tv_category).setOnClickListener(v -> JobListSelectActivity.startForResult(this, 1,
                category == null ? null : Collections.singletonList(category), REQUEST_CODE_CATEGORY));
        // The current description is passed in, so the editor opens on what was already written.
        findViewById(R.id.apj_tv_describe).setOnClickListener(v -> EditJobDescribeActivity.startForResult(this,
                EditJobDescribeActivity.REQUEST_CODE_JOB_DES, describe, getString(R.string.welvivo_post_job_describe),
                "例如：工作内容、任职要求、薪资待遇、工作时间……", "写清楚职位的要求和待遇，更快招到合适的人", 1000));
        findViewById(R.id.apj_tv_post).setOnClickListener(v -> post());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled answer, or one without data, leaves the current category and description
        // unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CATEGORY) {
            // A missing extra sets category back to null and empties its label, so post() will ask
            // for a category again.
            category = (CategoryItemBean) data.getSerializableExtra("result_code_select_item");
            ((TextView) findViewById(R.id.apj_tv_category)).setText(category == null ? "" : category.getName());
        } else if (requestCode == EditJobDescribeActivity.REQUEST_CODE_JOB_DES) {
            describe = data.getStringExtra(EditJobDescribeActivity.PARAM_DES);
            ((TextView) findViewById(R.id.apj_tv_describe)).setText(describe);
        }
    }

    /** Each of the name, the category and the description is needed; the job then goes to the server. */
    private void post() {
        String title = ((EditText) findViewById(R.id.apj_et_title)).getText().toString().trim();
        // Checks the name, then the category, then the description, and reports only the first one
        // missing. For example, an empty title with no category shows only the name prompt. The
        // title is trimmed, so a title of only spaces counts as empty.
        String missing = title.isEmpty() ? "请填写职位名称" : category == null ? "请选择职位类别"
                : TextUtils.isEmpty(describe) ? "请填写职位描述" : null;
        if (missing != null) {
            ToastUtils2.show(this, missing);
            return;
        }
        final JobBvo job = new JobBvo();
        job.setTitle(title);
        // The check above guarantees category is not null here.
        job.setCateId(category.getCategoryId());
        job.setDescription(describe);
        job.setType(getIntent().getIntExtra("type", 1));
        // Stays disabled until the answer arrives, so a second tap cannot send the same job again
        // while the first request is pending.
        findViewById(R.id.apj_tv_post).setEnabled(false);
        new AsyncQuery<CommonResponseWrapper<String>>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.saveJob(job);
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<String>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, CommonResponseWrapper<String> saved, int count) {
                // Re-enabled on every answer, so the user can retry after a failed post.
                findViewById(R.id.apj_tv_post).setEnabled(true);
                // Success needs no error, an answer, and a result code of 0; anything else is
                // treated as a failure.
                if (error == null && saved != null && saved.getResult() == 0) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                Logger.error(TAG, "job not posted", error);
                // Uses the server's own message when it has one, otherwise a generic failure text.
                ToastUtils2.show(PostaJobActivity.this, saved != null && !TextUtils.isEmpty(saved.getMessage())
                        ? saved.getMessage() : "发布失败，请稍后再试");
            }
        }).execute();
    }
}
