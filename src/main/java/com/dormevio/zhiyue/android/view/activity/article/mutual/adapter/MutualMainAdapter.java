/*
 * Binds the mutual-help feed. Position 0 is a fixed header row, and each later position shows one
 * article item shifted down by one. For each bound article it fills the title, summary, author,
 * reply count, pin badge and first tag. It also wires the answer and share buttons and records an
 * exposure event. Taps on those buttons open or share the article and send a click event at once.
 * Exposure events build up in commitExposureList and in the model's shared help-user log list,
 * with repeats removed by position, and the event beans are shared fields rebuilt before each
 * event.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ReportedData;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.google.gson.Gson;

import image.ImageLoader;

import app.share.ShareChannel;
import app.share.ShareTargetList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：互助主界面列表
 *
 */

public class MutualMainAdapter extends BGARecyclerViewAdapter<MixFeedItemBvo> {
    private static final String TAG = "MutualMainAdapter";
    /**
     * Feed clip id, copied into every exposure and click event.
     */
    private String clipId;
    /**
     * Working beans for the event being built. cleanData replaces them with new objects before
     * each event, so an event already stored in a list is not changed by the next one.
     */
    private EiDataBean eiDataBean;
    private EiSourceBean eiSourceBean;
    private EventInfoBean eventInfoBean;
    /**
     * Exposure events recorded by this adapter. The list is created on the first commitData call,
     * so getCommitExposureList returns null until a row has been bound.
     */
    private List<ReportedData> commitExposureList;
    private Context context;
    private ZhiyueModel zhiyueModel;
    private ReportedData reportedData;

    /**
     * Only this constructor sets context, clipId and zhiyueModel; the two-argument constructor
     * leaves them null.
     */
    public MutualMainAdapter(Context context, RecyclerView recyclerView, String clipId) {
        super(recyclerView);
        this.context = context;
        this.clipId = clipId;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    public MutualMainAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header row: with 10 items the list reports 11 rows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header gets the textview layout, and fillData checks for this type to skip binding.
        if (position == 0) {
            return R.layout.textview;
        }
        return R.layout.item_layout_mutual_main;
    }

    @Override
    public MixFeedItemBvo getItem(int position) {
        // Position 0 has no item. Later positions map back into the data list, so position 3
        // returns item 2.
        if (position == 0) {
            return null;
        }
        return super.getItem(position - 1);
    }

    @Override
    public BGARecyclerViewHolder createViewHolderImp(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Swaps in new beans instead of clearing the old ones. The previous ReportedData may already
     * sit in commitExposureList and in the shared log list, and it still points to the previous
     * inner beans.
     */
    private void cleanData() {
        eiSourceBean = null;
        eiSourceBean = new EiSourceBean();

        eventInfoBean = null;
        eventInfoBean = new EventInfoBean();

        reportedData = null;
        reportedData = new ReportedData();

        eiDataBean = null;
        eiDataBean = new EiDataBean();
    }

    /**
     * Builds one exposure event for the bound article and stores it unless an event with the same
     * pos string is already recorded. Any exception is caught and logged, so one bad article does
     * not stop row binding.
     */
    private void commitData(final VoArticleDetail article, int position) {
        String posStr = "";
        try {
            if (commitExposureList == null) {
                commitExposureList = new ArrayList<>();
            }
            cleanData();
            eiSourceBean.setPage("clipHome");
            eiSourceBean.setFrom("home");
            eiSourceBean.setChannel("");
            eiSourceBean.setPos(position + "");
            // Index groups positions in twenties: position 45 gives pos "45" and index "2".
            eiSourceBean.setIndex(position / 20 + "");
            eiDataBean.setClipId(clipId);
            List<String> videos = new ArrayList<>();
            List<String> images = new ArrayList<>();
            if (article != null) {
                eiDataBean.setItemId(article.getItemId());
                // Each video adds its mp4 url, and the article's image id list replaces the empty
                // default images list.
                if (article.getVideos() != null && article.getVideos().size() > 0) {
                    for (VideoBvo video : article.getVideos()) {
                        videos.add(video.getMp4());
                    }
                }
                images = article.getImageIds();
            }
            eiDataBean.setImages(images);
            eiDataBean.setVideos(videos);
            eiDataBean.setDsExt(article.getDsExt());
            eventInfoBean.setT("900033");
            eventInfoBean.setS(eiSourceBean);
            eventInfoBean.setD(eiDataBean);
            // Records the time and the network type of this exposure as strings.
            long now = System.currentTimeMillis();
            int netType = NetworkUtils.getNetworkType(context);
            reportedData.setCt(String.valueOf(now));
            reportedData.setNet(String.valueOf(netType));
            reportedData.setRs("ori");
            reportedData.setEid("10020");
            reportedData.setEt("2");
            reportedData.setEi(eventInfoBean);
            // posStr stays empty unless the source pos is set, and it is the only key used to drop
            // repeats.
            if (reportedData.getEi() != null && reportedData.getEi().getD() != null
                    && reportedData.getEi().getS().getPos() != null && !TextUtils.isEmpty(reportedData.getEi().getS().getPos())) {
                posStr = reportedData.getEi().getS().getPos();
            }
            boolean isCanAdd = false;
            // When the shared list has entries, the event goes into both lists only if no shared
            // entry has the same pos. Binding the row at position 5 twice therefore stores one
            // event.
            if (zhiyueModel.getHelpUserDsLogList() != null && zhiyueModel.getHelpUserDsLogList().size() > 0) {

                List<ReportedData> reportedDataList = zhiyueModel.getHelpUserDsLogList();
                int listSize = reportedDataList.size();
                for (int i = 0; i < listSize; i++) {
                    ReportedData data = reportedDataList.get(i);
                    if (data.getEi() != null && data.getEi().getS() != null && data.getEi().getS().getPos() != null && posStr.equals(data.getEi().getS().getPos())) {
                        isCanAdd = true;
                        break;
                    }
                }
                if (!isCanAdd) {
                    commitExposureList.add(reportedData);
                    zhiyueModel.getHelpUserDsLogList().add(reportedData);
                }

            } else if (commitExposureList != null && commitExposureList.size() > 0) {

                int commitListSize = commitExposureList.size();
                for (int i = 0; i < commitListSize; i++) {
                    ReportedData data = commitExposureList.get(i);
                    zhiyueModel.getHelpUserDsLogList().add(data);
                    if (data.getEi() != null && data.getEi().getS() != null && data.getEi().getS().getPos() != null && posStr.equals(data.getEi().getS().getPos())) {
                        isCanAdd = true;
                        break;
                    }
                }
                if (!isCanAdd) {
                    commitExposureList.add(reportedData);
                    zhiyueModel.getHelpUserDsLogList().add(reportedData);
                }
            } else {
                commitExposureList.add(reportedData);
                zhiyueModel.getHelpUserDsLogList().add(reportedData);
            }
        } catch (Exception e) {
            Logger.log(TAG, "commitData error " + e);
        }
    }

    /**
     * 分享
     */
    private void share(final VoArticleDetail article) {
        // Returns early when there is no context. When the article's share flag is 0 it shows a
        // toast instead of the dialog.
        if (this.mContext == null) {
            return;
        }
        if (article != null) {

            if (article.getShare() == 0) {
                ToastUtils2.showToast(mContext, "本帖暂不支持分享");
                return;
            }

            ShareInfo shareInfo = null;
            List<ImageInfo> imageInfos = null;
            String weiboBriefIntroduction = "";

            // shareInfo and imageInfos are set only in this social-share block, so the image step
            // below runs only when shareInfo exists.
            if (article.getSocialShare() != null) {
                imageInfos = ShareInfo.parseImages(article.getSocialShare().getImage());
                shareInfo = new ArticleShareInfo("", article.getSocialShare().getTitle(),
                        article.getId(), article.getItemId(),
                        article.getSocialShare().getDesc(), 0,
                        article.getSocialShare().getUrl(), imageInfos, null,
                        ZhiyueApplication.getInstance().getAppInfo().getAppName());
                weiboBriefIntroduction = article.getSocialShare().getWeiboDesc();
            }

            // The first parsed image becomes the share thumbnail, turned into a url by the app's
            // image url resolver.
            if (imageInfos != null && !imageInfos.isEmpty()) {
                ImageInfo img = imageInfos.get(0);
                String imgUrl = ZhiyueApplication.getInstance().getImageUrlResolver().getImageUrl(img.getImageId(), img);
                shareInfo.setImageUrl(imgUrl);
            }

            // Share channels come from ShareTargetList and go to the share dialog together with
            // the share info and the Weibo text.
            ShareTargetList targetsMgr = new ShareTargetList(mContext);
            List<ShareChannel> shareTypes = targetsMgr.getUxShareTargets();

            DialogUtils.showShareDialog(
                    ZhiyueApplication.getInstance(),
                    mContext,
                    ActivityUtils.getActivity(mContext)
                            .getLayoutInflater(),
                    shareTypes, shareInfo, 0, null, null, 1, false, "",
                    weiboBriefIntroduction);
        }

    }

    /**
     * 点击上报
     */
    public void onItemClickCommit(VoArticleDetail article, int position) {
        // Builds the same event shape as commitData, adds a ce value of "doc", and sends it right
        // away as JSON through EventReporter instead of storing it. Calling cleanData first keeps
        // the stored exposure events unchanged.
        cleanData();
        eventInfoBean.setT("900033");
        eiSourceBean.setPage("clipHome");
        eiSourceBean.setFrom("home");
        eiSourceBean.setChannel("");
        eiSourceBean.setPos(position + "");
        eiSourceBean.setCe("doc");
        eiSourceBean.setIndex(position / 20 + "");
        eventInfoBean.setS(eiSourceBean);
        eiDataBean.setClipId(clipId);
        List<String> videos = new ArrayList<>();
        List<String> images = new ArrayList<>();
        if (article != null) {
            eiDataBean.setItemId(article.getItemId());
            if (article.getVideos() != null && article.getVideos().size() > 0) {
                for (VideoBvo video : article.getVideos()) {
                    videos.add(video.getMp4());
                }
            }
            images = article.getImageIds();
        }
        eiDataBean.setImages(images);
        eiDataBean.setVideos(videos);
        eiDataBean.setDsExt(article.getDsExt());
        eventInfoBean.setD(eiDataBean);
        Gson gson = new Gson();
        new EventReporter().report("1", "10020", gson.toJson(eventInfoBean));

    }

    @Override
    public void fillData(BGAViewHolderHelper helper, final int position, final MixFeedItemBvo item) {
        // The header row has a null item, so the method returns before item is read.
        if (helper.getRecyclerViewHolder().getItemViewType() == R.layout.textview) {
            return;
        }
        final VoArticleDetail article = item.getArticle();
        if (article != null) {

            // Wraps the title in Chinese double quotes.
            String title = "“" + article.getTitle() + "”";
            helper.getTextView(R.id.tv_ilmm_title).setText(title + "");
            helper.getTextView(R.id.tv_ilmm_desc).setText(article.getSummary());
            UserInfo creator = article.getCreator();
            if (creator != null) {
                helper.getTextView(R.id.tv_ilmm_name).setText(creator.getName());
                ImageLoader.followed().displayAvatar(creator.getAvatar(), helper.getImageView(R.id.riv_ilmm));
            }
            Map<String, String> data = article.getData();
            if (data != null) {
                // Reads the reply count as a string from the article's data map under the key
                // replyCount.
                helper.getTextView(R.id.tv_ilmm_number).setText(data.get("replyCount"));
            }
            // A pin value above 0 shows the pin badge.
            if (article.getPin() > 0) {
                helper.getTextView(R.id.tv_ilmm_ding).setVisibility(View.VISIBLE);
            } else {
                helper.getTextView(R.id.tv_ilmm_ding).setVisibility(View.GONE);
            }

            List<MutualTagsBean> tags = article.getTags();
            // Resets the tag views first because recycled rows keep the previous row's tag. The
            // loop then shows the name of the first tag whose isTag is 1 and stops there.
            helper.getTextView(R.id.tv_ilmm_type).setText("");
            helper.getView(R.id.ll_ilmm_type).setVisibility(View.GONE);
            if (tags != null) {
                int size = tags.size();
                for (int i = 0; i < size; i++) {
                    MutualTagsBean mutualTagsBean = tags.get(i);
                    if (mutualTagsBean != null && mutualTagsBean.getIsTag() == 1) {
                        helper.getTextView(R.id.tv_ilmm_type).setText(mutualTagsBean.getName());
                        helper.getView(R.id.ll_ilmm_type).setVisibility(View.VISIBLE);
                        break;
                    } else {
                        helper.getTextView(R.id.tv_ilmm_type).setText("");
                        helper.getView(R.id.ll_ilmm_type).setVisibility(View.GONE);
                    }
                }
            }

            // Answer opens the article, commits a view statistic with the item's position and
            // article source, and then reports the click.
            helper.getView(R.id.ll_ilmm_answer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArticleOpener articleOpener = new ArticleOpener((Activity) mContext);
                    articleOpener.open(article);
                    StatisticalUtil.commit(ViewArticleCommiter.buildViewEvent(article.getClipId(), article.getId(), item.getPostion(), ViewArticleCommiter.getArticleSource(article)));
                    onItemClickCommit(article, position);
                }
            });
            helper.getView(R.id.ll_ilmm_ask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The article to share is read from the item at tap time, while the click
                    // report uses the article captured when the row was bound.
                    VoArticleDetail latestArticle = item.getArticle();
                    share(latestArticle);
                    onItemClickCommit(article, position);
                }
            });

            // Exposure is recorded on every bind, and commitData drops repeats with the same pos.
            commitData(article, position);

        }

    }

    public List<ReportedData> getCommitExposureList() {
        return commitExposureList;
    }
}
