package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoJobResumeFragment;

import cn.dorvavia.R;

/**
 * The jobs list's header: the entries of the jobs home (its links, each opening its page) over the sort tabs
 * (latest, recommended, nearby...) that WelvivoListHeaderBase runs.
 */
public class WelvivoJobResumeHeader extends WelvivoListHeaderBase {

    public LinearLayout linksView;
    public String lbs;

    public WelvivoJobResumeHeader(Activity activity, String clipId, WelvivoJobResumeFragment resumeFragment) {
        super(activity, clipId, resumeFragment);
    }

    @Override
    public void initViews() {
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_welvivo_job_resume_header, null);
        linksView = headerView.findViewById(R.id.lwjrh_ll_links);
        tagView = (HorizontalScrollNormalListTagView) headerView.findViewById(R.id.lwjrh_tag_view);
    }

    /** Makes the header one of the list's headers (the list adds it with the list controller). */
    public void addToListView(ViewGroup listView) {
        container = listView;
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the home's links and its sort tabs (the default tab selected). */
    public void bindHomeBvo(HomeBvo homeBvo) {
        if (homeBvo == null) {
            return;
        }
        linksView.removeAllViews();
        if (homeBvo.getLinks() != null) {
            for (HomeBvo.Link link : homeBvo.getLinks()) {
                TextView entry = new TextView(activity);
                entry.setText(link.getLabel());
                entry.setGravity(Gravity.CENTER);
                int padding = DensityUtils.dp2px(activity, 10);
                entry.setPadding(padding, padding, padding, padding);
                if (StringUtils.isNotBlank(link.getLink())) {
                    entry.setOnClickListener(v -> LinkNavigator.open(activity, new LinkBvo("url", link.getLink())));
                }
                linksView.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        linksView.setVisibility(linksView.getChildCount() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        bindTabs(homeBvo);
    }

    /** The user's place ("longitude,latitude") once located, for the nearby tab. */
    public void setLbs(String lbs) {
        this.lbs = lbs;
    }

    /** The header runs nothing between its screen's resume and pause (no timer, no player). */
    public void onResume() {
    }

    public void onPause() {
    }
}
