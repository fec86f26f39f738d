/*
 * Fills a ViewPager with picture paths and keeps two views in step with it: the page index text
 * and the complete button's count. initView reads the origin type, initData builds the page list
 * and opens the pager, and initListener wires back, complete and page changes. The picker's shared
 * choice lives in ImagePickerConfig, and refreshSelectState and refreshSelectedList re-read it on
 * demand.
 */
package com.imagepicker.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.dorvavia.R;

import com.imagepicker.adapter.ImagePreEditViewAdapter;

import com.imagepicker.data.MediaFile;

import com.imagepicker.manager.ImagePickerConfig;

import java.util.ArrayList;
import java.util.List;

import com.imagepicker.utils.MediaCache;

/**
 * Pages through pictures before they are sent: with origin type 1 the grid's whole list from
 * MediaCache, opened at "imagePosition", whose checks change the picker's choice at once; else
 * the chosen ones, whose unchecks apply when the screen is completed. Completing returns RESULT_OK.
 */
public class ImagePreEditActivity extends BaseActivity {

    private int dataOriginType;
    private ViewPager pager;
    private TextView indexText;
    private TextView completeButton;
    private ImagePreEditViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.imagepicker_activity_pre_edit;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Any value other than 1, including the default 0 for a missing extra, takes the
        // chosen-paths mode.
        dataOriginType = intent.getIntExtra("request_parame_data_origin_type", 0);
        pager = findViewById(R.id.vp_pre_edit);
        indexText = findViewById(R.id.tv_pre_edit_index);
        completeButton = findViewById(R.id.tv_pre_edit_complete);
        adapter = new ImagePreEditViewAdapter(this, dataOriginType);
        pager.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_pre_edit_back).setOnClickListener(v -> finish());
        completeButton.setOnClickListener(v -> {
            if (dataOriginType != 1) {
                // Replaces the picker's choice with exactly the paths still checked on the pages,
                // in that list's order. The copy is taken before clearSelection, and
                // addSelectedPaths drops duplicates.
                ArrayList<String> kept = new ArrayList<>(adapter.getSelectPathTopList());
                ImagePickerConfig.getInstance().clearSelection();
                ImagePickerConfig.getInstance().addSelectedPaths(kept);
            }
            setResult(RESULT_OK);
            finish();
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void initData() {
        ArrayList<String> paths = new ArrayList<>();
        // Origin 1 pages through every file the grid listed. Otherwise the chosen paths are copied
        // into a new list, so unchecking a page later does not remove it from the pager.
        if (dataOriginType == 1) {
            List<MediaFile> files = MediaCache.getInstance().getMediaData();
            for (MediaFile file : files) {
                paths.add(file.getPath());
            }
        } else {
            paths.addAll(ImagePickerConfig.getInstance().getSelectedPaths());
        }
        adapter.setSselectPaths(ImagePickerConfig.getInstance().getSelectedPaths());
        adapter.setData(paths);
        int position = getIntent().getIntExtra("imagePosition", 0);
        // There is no smooth scroll, so the pager opens directly on the requested picture; a
        // missing extra opens the first page.
        pager.setCurrentItem(position, false);
        // This is called directly because onPageSelected does not fire when the pager is already
        // on the requested page, as with position 0.
        showIndex(position);
        refreshSelectState();
    }

    private void showIndex(int position) {
        // Pages are counted from one: position 0 of 12 pages reads 1/12.
        indexText.setText((position + 1) + "/" + adapter.getCount());
    }

    /** The complete button counts what is chosen and is off while nothing is. */
    public void refreshSelectState() {
        // Origin 1 counts the picker's whole choice; otherwise only the paths still checked on
        // these pages count. For example, 0 disables the button, and 3 enables it and puts 3 into
        // its text.
        int count = dataOriginType == 1 ? ImagePickerConfig.getInstance().getSelectedPaths().size() : adapter.getSelectPathTopList().size();
        completeButton.setEnabled(count > 0);
        completeButton.setText(getString(R.string.imagepicker_complete_count, count));
    }

    /** Takes the picker's choice over into the pages' check marks. */
    public void refreshSelectedList() {
        adapter.setSselectPaths(ImagePickerConfig.getInstance().getSelectedPaths());
    }
}
