package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The picker of job categories (type 1 a job's category, 2 the wanted jobs of a resume, 5 an
 * industry). The categories picked are kept in {@link #selectedItems}, per user and type, for the
 * pages that ask for them.
 */
public class JobListSelectActivity extends AppCompatActivity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SELECTED = "selected";

    /** The categories picked so far; null until something was picked. */
    public static SelectedItems selectedItems;

    /** Categories picked, per user and type. */
    public static class SelectedItems {
        private final Map<String, List<CategoryItemBean>> items = new HashMap<>();

        public void put(String userId, int type, List<CategoryItemBean> categories) {
            items.put(userId + ":" + type, new ArrayList<>(categories));
        }

        public List<CategoryItemBean> getCategories(String userId, int type) {
            List<CategoryItemBean> list = items.get(userId + ":" + type);
            return list == null ? new ArrayList<>() : list;
        }
    }

    public static void startForResult(Activity activity, int type, int requestCode) {
        startForResult(activity, type, null, requestCode);
    }

    /** Opens the picker with the categories already picked. */
    public static void startForResult(Activity activity, int type, List<CategoryItemBean> selected, int requestCode) {
        Intent intent = new Intent(activity, JobListSelectActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (selected != null) {
            intent.putExtra(EXTRA_SELECTED, (Serializable) new ArrayList<>(selected));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
