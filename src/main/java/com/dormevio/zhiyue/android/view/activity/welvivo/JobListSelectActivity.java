/*
 * Lets the user pick job categories of a given type and returns the picks. onCreate reads the type
 * and any preselected categories from the intent, then fetches that type's categories on a
 * background thread. Back on the UI thread it fills a checkable ListView and seeds the horizontal
 * strip of picks (JobAdapter) with the preselected items that match by category id. Taps go
 * through pick(), which edits only the strip; the ListView's check marks are drawn from the
 * strip's data. answer() stores the picks in the static selectedItems, keyed by user and type, and
 * returns them as the result.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.CategorieBvo;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.adapter.JobAdapter;

import cn.dorvavia.R;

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

    /**
     * These are the intent extra keys; the type defaults to 1 when the extra is absent.
     */
    public static final String EXTRA_TYPE = "request_select_type";
    public static final String EXTRA_SELECTED = "request_selecteds";

    /** The categories picked so far; null until something was picked. */
    public static SelectedItems selectedItems;

    /** Categories picked, per user and type. */
    public static class SelectedItems {
        /**
         * Keys are "userId:type", so user "42" with type 2 gives "42:2". put stores a copy, so
         * later changes to the caller's list do not reach the map.
         */
        private final Map<String, List<CategoryItemBean>> items = new HashMap<>();

        public void put(String userId, int type, List<CategoryItemBean> categories) {
            items.put(userId + ":" + type, new ArrayList<>(categories));
        }

        /**
         * A missing key gives a fresh empty list rather than null. An existing key returns the
         * stored list itself, so a caller that changes it changes the stored picks.
         */
        public List<CategoryItemBean> getCategories(String userId, int type) {
            List<CategoryItemBean> list = items.get(userId + ":" + type);
            return list == null ? new ArrayList<>() : list;
        }
    }

    /**
     * Filled on the UI thread once loading ends; row positions of the ListView index straight into
     * this list.
     */
    private final List<CategoryItemBean> categories = new ArrayList<>();
    private int type;
    private JobAdapter picks;

    /**
     * Lists the categories of the type, those picked checked and shown above the list (JobAdapter, where a tap takes
     * one away): one for type 1, any for the others; the button answers those picked ("result_code_select_item" for
     * type 1, else "result_code_select_items") and keeps them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list_select);
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // This is an unchecked cast of the serializable extra; it is null when the caller passed
        // no selection.
        List<CategoryItemBean> picked = (List<CategoryItemBean>) getIntent().getSerializableExtra(EXTRA_SELECTED);
        ListView list = findViewById(R.id.jls_list);
        RecyclerView strip = findViewById(R.id.jls_selected);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picks = new JobAdapter(this, strip);
        strip.setAdapter(picks);
        // A row's position maps into categories because the row names are built from that list in
        // the same order.
        list.setOnItemClickListener((parent, row, position, id) -> pick(categories.get(position), (ArrayAdapter<?>) parent.getAdapter()));
        findViewById(R.id.jls_btn_ok).setOnClickListener(v -> answer());
        new Thread(() -> {
            List<CategoryItemBean> loaded = new ArrayList<>();
            try {
                // This runs off the UI thread. Any exception, including one from a null data list,
                // shows a load-failure toast and closes the picker.
                for (CategorieBvo bvo : ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.getJobCategories(String.valueOf(type)).getData()) {
                    CategoryItemBean item = new CategoryItemBean();
                    item.setCategoryId(bvo.getCategoryId());
                    item.setName(bvo.getName());
                    loaded.add(item);
                }
            } catch (Exception e) {
                Logger.warn("JobListSelectActivity", "categories not loaded", e);
                runOnUiThread(() -> {
                    Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
                    finish();
                });
                return;
            }
            // The shared categories list and the views are changed only on the UI thread.
            runOnUiThread(() -> {
                categories.addAll(loaded);
                List<String> names = new ArrayList<>();
                for (CategoryItemBean item : categories) {
                    names.add(item.getName());
                }
                // Type 1 uses single-choice rows and other types multiple-choice ones. Each row's
                // check state is set in getView from the strip's data, not from the ListView's own
                // choice state.
                ArrayAdapter<String> rows = new ArrayAdapter<String>(this, type == 1 ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_multiple_choice, names) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
                        // Preselected items are swapped below for the matching objects from
                        // categories, so contains finds the same instances the rows use.
                        row.setChecked(picks.getData().contains(categories.get(position)));
                        return row;
                    }
                };
                list.setAdapter(rows);
                picks.setLinkAdapter(rows);
                List<CategoryItemBean> already = new ArrayList<>();
                // Preselected items are matched by category id and added in the order of
                // categories, not in the order the caller passed them.
                for (int i = 0; picked != null && i < categories.size(); i++) {
                    for (CategoryItemBean item : picked) {
                        if (java.util.Objects.equals(item.getCategoryId(), categories.get(i).getCategoryId())) {
                            already.add(categories.get(i));
                        }
                    }
                }
                picks.setData(already);
            });
        }).start();
    }

    /** A tap on a category picks it (in place of the one picked, for type 1) or takes it away. */
    private void pick(CategoryItemBean item, ArrayAdapter<?> rows) {
        // indexOf finds an item already in the strip, so tapping a picked row a second time
        // removes it.
        int at = picks.getData().indexOf(item);
        if (at >= 0) {
            picks.removeData(at);
            return;
        }
        // For type 1 the strip is cleared first, so at most one pick remains.
        if (type == 1) {
            picks.setData(new ArrayList<>());
        }
        picks.addData(item);
        // Redraws the rows so the check marks follow the strip's new data.
        rows.notifyDataSetChanged();
    }

    private void answer() {
        // A copy, so the stored picks and the result do not share the strip's list.
        ArrayList<CategoryItemBean> chosen = new ArrayList<>(picks.getData());
        // Created on the first answer; as a static field it outlives this activity and keeps picks
        // across openings.
        if (selectedItems == null) {
            selectedItems = new SelectedItems();
        }
        selectedItems.put(ZhiyueApplication.getInstance().getZhiyueModel().getUserId(), type, chosen);
        Intent data = new Intent();
        if (type == 1) {
            // Type 1 returns a single item, or null when nothing is picked; other types return the
            // whole list, which may be empty.
            data.putExtra("result_code_select_item", chosen.isEmpty() ? null : chosen.get(0));
        } else {
            data.putExtra("result_code_select_items", chosen);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens the picker with nothing preselected.
     */
    public static void startForResult(Activity activity, int type, int requestCode) {
        startForResult(activity, type, null, requestCode);
    }

    /** Opens the picker with the categories already picked. */
    public static void startForResult(Activity activity, int type, List<CategoryItemBean> selected, int requestCode) {
        Intent intent = new Intent(activity, JobListSelectActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // The list is copied into an ArrayList so it can travel as a Serializable extra; a null
        // selection adds no extra at all.
        if (selected != null) {
            intent.putExtra(EXTRA_SELECTED, (Serializable) new ArrayList<>(selected));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
