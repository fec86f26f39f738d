/*
 * Hosts a clip page as a fragment: it builds a MainMeta from the fragment's clipMeta and gives it
 * to a MainFrameController, then forwards lifecycle, activity-result, key and window-focus
 * callbacks to that controller. The content view is inflated once and reused. Each onCreateView
 * detaches it from any old parent and refreshes the model and status-bar height that onViewCreated
 * and the banner code read later. On each resume, a clip of type 48 fetches a tip in the
 * background and shows or hides a bottom banner. finish() stops the controller and invalidates
 * cached clip data keyed by clip id, selected tag and first tag.
 */
package com.dormevio.zhiyue.android.view.fragment.clip;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.dating.RomeoUserInfoResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.IReLoadableMainActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameController;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.google.gson.Gson;

import java.util.List;

import menu.MenuActionHandler;

public class MainFrameFragment extends ClipFragmentBase {
    private static final String TAG = "MainFrameFragment";

    /**
     * Top strip sized to the status-bar height and colored to match the header view in
     * onViewCreated.
     */
    View v_state_bar;

    // 底部提示布局
    RelativeLayout mf_rl_bottom_post;
    TextView mf_tv_bottom_title;
    TextView mf_tv_bottom_btn;

    MainFrameController controller;
    MainMeta mainMeta;

    private View mViewContent;
    /**
     * Read in onCreateView; a value of 0 or less leaves the strip at its layout height.
     */
    private int stateBarHeight;
    /**
     * Assigned in onCreateView, so loadUserInfo and the banner click handler depend on the view
     * having been created first.
     */
    private ZhiyueModel zhiyueModel;
    /**
     * The three event beans are shared by every report and replaced by cleanData before each one
     * is filled.
     */
    private EiDataBean eiDataBean;
    private EiSourceBean eiSourceBean;
    private EventInfoBean eventInfoBean;

    /**
     * Passed to VipLoginActivity when an anonymous user taps the banner; the result comes back
     * through onActivityResult.
     */
    public static final int REQUEST_CODE_LOGIN = 10191;

    /**
     * Runs on every resume, so the banner is refreshed each time the page returns. It needs
     * clipMeta, and it needs the banner view that onViewCreated looks up, so it does nothing
     * before the view exists.
     */
    private void appClipInfoDispose() {

        if (clipMeta == null) return;

        // 约会入口显示
        if (clipMeta.getType() == 48 && mf_rl_bottom_post != null) {
            loadUserInfo();
        }
    }

    /**
     * Copies the arguments into a new MainMeta by position and always sets fromCache to false. In
     * onViewCreated, clipMeta.isLbs() goes into shouldLoadData, columnType == 11 into detectLBS,
     * and isDetectLBSAlways is true.
     */
    private MainMeta buildMeta(int position, String title, IReLoadableMainActivity.DataType dataType, String clipId, int tabBarPosition,
                               boolean shouldLoadData, boolean detectLBS, boolean isDetectLBSAlways, List<ClipMeta.Tag> tags, String selectedTagID) {
        MainMeta meta = new MainMeta();
        meta.setTitle(title);
        meta.setDataType(dataType);
        meta.setPosition(position);
        meta.setClipId(clipId);
        meta.setTabBarPosition(tabBarPosition);
        meta.setShouldLoadData(shouldLoadData);
        meta.setFromCache(false);
        meta.setDetectLBS(detectLBS);
        meta.setTags(tags);
        meta.setSelectedTagID(selectedTagID);
        meta.setDetectLBSAlways(isDetectLBSAlways);
        return meta;
    }

    //防止脏数据
    private void cleanData() {
        eiDataBean = null;
        eiDataBean = new EiDataBean();

        eiSourceBean = null;
        eiSourceBean = new EiSourceBean();

        eventInfoBean = null;
        eventInfoBean = new EventInfoBean();
    }

    // 加载约会配置数据
    private void loadUserInfo() {
        Logger.debug(TAG, "loadUserInfo ");
        // Any exception from the model call is caught and stored in params.error rather than
        // thrown, so handle() receives it as e.
        new AsyncQuery<CommonResponseWrapper<RomeoUserInfoResult>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<RomeoUserInfoResult>>.QueryParams params) throws Exception {
                try {
                    params.result = zhiyueModel.romeoUserInfo("");
                } catch (Exception e) {
                    params.error = e;
                    Logger.error(TAG, "loadUserInfo error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<RomeoUserInfoResult>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception e, CommonResponseWrapper<RomeoUserInfoResult> response, int pos) {
                // The banner is shown only with no error, code 0, non-null data and non-null tip.
                // Any other outcome hides it, so a failed refresh on resume removes a banner shown
                // earlier.
                if (e == null
                        && response != null && response.getCode() == 0 && response.getData() != null
                        && response.getData().getTip() != null) {
                    mf_rl_bottom_post.setVisibility(View.VISIBLE);
                    mf_tv_bottom_title.setText(response.getData().getTip().getBottomText());
                    mf_tv_bottom_btn.setText(response.getData().getTip().getButton());
                    // The listener captures this response, and each successful load replaces it,
                    // so a click always uses the latest tip's link.
                    mf_rl_bottom_post.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An anonymous user is sent to login and nothing is reported; a
                            // signed-in user opens the tip link as a "url" LinkBvo, and the click
                            // is reported.
                            if (zhiyueModel.isUserAnonymous()) {
                                VipLoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                            } else {
                                LinkNavigator.openLink(getActivity(), new LinkBvo("url", response.getData().getTip().getBottomLink()));
                                onPopClickCommit(response.getData().getTip().getBottomLink());
                            }
                        }
                    });
                } else {
                    mf_rl_bottom_post.setVisibility(View.GONE);
                }
            }
        }).execute();
    }


    // 上报点击约会配置浮层按钮
    private void onPopClickCommit(String link) {
        // Fills the event type, the source fields and the clip id plus link, serializes the event
        // with Gson, and sends the JSON through EventReporter.
        cleanData();
        eventInfoBean.setT("900013");
        eiSourceBean.setCe("fillBt");
        eiSourceBean.setPage("dating_home");
        eventInfoBean.setS(eiSourceBean);
        eiDataBean.setClipId(clipId);
        eiDataBean.setUrl(link);
        eventInfoBean.setD(eiDataBean);
        Gson gson = new Gson();
        new EventReporter().report("1", "10013", gson.toJson(eventInfoBean));
    }

    @Override
    public void finish() {
        if (controller != null)
            controller.finish();

        // invalid data
        if (null != mainMeta) {
            ZhiyueApplication application = ZhiyueApplication.getInstance();
            if (null != application && null != application.getZhiyueModel()) {
                application.getZhiyueModel()
                        .getClipManager()
                        .invalidData(mainMeta.getClipId(),
                                StringUtils.nullToEmpty(mainMeta.getSelectedTagID()),
                                StringUtils.nullToEmpty(mainMeta.getFirstTag()));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with REQUEST_CODE_SECONDARY go to LinkNavigator without the data intent. Every
        // other code, including REQUEST_CODE_LOGIN, goes to the controller when it exists.
        if (requestCode == MenuActionHandler.REQUEST_CODE_SECONDARY)
            LinkNavigator.handleActivityResult(getActivity(), requestCode,
                    resultCode);
        else {
            if (controller != null)
                controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout choice from isUxAbtest() == 1 is made only at first inflation; later view
        // recreations reuse that same view.
        if (null == mViewContent) {
            if(ZhiyueApplication.getInstance().getZhiyueModel().isUxAbtest()==1)
                mViewContent = inflater.inflate(R.layout.ux_main_frame,
                    container, false);
            else
                mViewContent = inflater.inflate(R.layout.main_frame,
                        container, false);
        }

        // A view can have only one parent, so returning it still attached to the old container
        // would make the framework's addView throw.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) parent.removeView(mViewContent);

        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        stateBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        return mViewContent;
    }

    @Override
    public void onDestroy() {
        if (controller != null)
            controller.onDestroy();
        // The controller is torn down before the fragment's own onDestroy runs.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null)
            controller.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null)
            controller.onResume(null, true);

        // appClipInfo处理
        appClipInfoDispose();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Controller state is written into the bundle before the superclass saves its own.
        if (controller != null)
            controller.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All setup sits in one try block. If anything throws, for example a null clipMeta or a
        // missing view, the error is logged and the rest is skipped. The controller can then stay
        // null, and the lifecycle forwards skip it.
        try {
            super.onViewCreated(view, savedInstanceState);

            v_state_bar = view.findViewById(ResourceIds.v_state_bar);
            v_state_bar.setVisibility(View.VISIBLE);
            mf_rl_bottom_post = (RelativeLayout) view.findViewById(ResourceIds.mf_rl_bottom_post);
            mf_tv_bottom_title = (TextView) view.findViewById(ResourceIds.mf_tv_bottom_title);
            mf_tv_bottom_btn = (TextView) view.findViewById(ResourceIds.mf_tv_bottom_btn);

            if (stateBarHeight > 0) {
                v_state_bar.getLayoutParams().height = stateBarHeight;
            }

            // The controller is created once per fragment instance. Because mViewContent is
            // reused, it stays bound to the same view across recreations.
            if (null == controller) {
                ZhiyueApplication application = ZhiyueApplication.getInstance();

                String title = clipMeta.getName();
                int clipType = clipMeta.getColumnType();

                // The frame index derived from the clip template and the app type becomes the
                // meta's position.
                int mainFrameIndex = CardLink.getType(clipMeta.getTemplate(), application.getAppType());

                MainMeta meta = buildMeta(mainFrameIndex, title,
                        IReLoadableMainActivity.DataType.CLIP_FEED, clipId, clipMeta.getSub(),
                        clipMeta.isLbs(), clipType == 11, true,
                        clipMeta.getTags(), null);

                //submeta begin
                meta.setFromCache(false);
                meta.setFirstTag(clipMeta.getFirstTag());
                meta.setParams(clipMeta.getParams());
                meta.setSort(clipMeta.getSort());
                meta.setShowTitleBar(false);
                //submeta end

                controller = new MainFrameController(getActivity(), view, true);
                if (!controller.onCreate(savedInstanceState, meta))
                    Logger.warn(TAG, "controller onCreate return false");
            }
            // Runs on every onViewCreated so the strip follows the header's current background
            // color.
            v_state_bar.setBackgroundResource(getHeaderColor(view));
        } catch (Exception e) {
            Logger.error(TAG, "onViewCreated error ", e);
        }
    }

    /**
     * Returns a color resource id, not a color value. It reads the header's ColorDrawable color
     * and maps it to bg_white or iOS7_d__district. Any other color, a background that is not a
     * ColorDrawable, or a missing header view falls back to bg_white.
     */
    public int getHeaderColor(View view) {
        int color;
        try {
            color = ((ColorDrawable) view.findViewById(ResourceIds.header).getBackground()).getColor();
            if (color == getResources().getColor(R.color.bg_white)) {
                return R.color.bg_white;
            } else if (color == getResources().getColor(R.color.iOS7_d__district)) {
                return R.color.iOS7_d__district;
            } else {
                return R.color.bg_white;
            }
        } catch (Exception e) {
            Logger.error(TAG, "getHeaderColor  error ", e);
            return R.color.bg_white;
        }
    }

    public MainFrameController getController() {
        return controller;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false when no controller exists, so the caller goes on handling the key.
        return controller != null && controller.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (controller != null)
            controller.onWindowFocusChanged(hasFocus);
    }

}
