/*
 * Decides which CMS notification popups appear over one activity and when open ones close. It
 * listens on the bus from construction until release. Each matching NotifyDataHolder event becomes
 * a CmsNotifyPopup, and every shown popup is kept in a list that the popup's dismiss listener
 * prunes. One page rule governs both showing and closing: "normal" popups are hidden on the
 * "message" page, "home" popups only appear on "jobResume", and any other page value, "all"
 * included, is unrestricted. setCurrentPage re-applies that rule to popups already open.
 */
package cms.notify;

import android.app.Activity;
import android.widget.PopupWindow;

import app.live.model.NotifyDataHolder;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.NotifyDataMeta;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CmsNotifyController {
    public final Activity activity;
    public String sourceTag = "welvivo";
    /**
     * When blank, popups from any clip are accepted; otherwise only events whose clip matches,
     * ignoring case.
     */
    public String clipId;

    public List<CmsNotifyPopup> popups = new ArrayList<>();
    /**
     * Starts empty, which counts as neither "message" nor "jobResume", so normal popups show and
     * home popups do not.
     */
    public String currentPage = "";

    public CmsNotifyController(Activity activity, String sourceTag,String clipId){
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.clipId = clipId;
        EventBus.getDefault().register(this);
    }

    public void onResume(){

    }

    public final void dismissStalePopups() {
        try {
            if (popups == null || popups.size() <= 0) {
                return;
            }

            // 遍历副本：dismiss 会通过回调把弹窗从列表中移除
            for (CmsNotifyPopup popup : new ArrayList<>(popups)) {
                if (popup == null) {
                    continue;
                }
                if (!popup.isShowing()) {
                    continue;
                }

                NotifyDataMeta pd = popup.getNotifyData();
                Logger.debug("CmsNotifyController", "DismissYesOrNo page: " + pd.getPage() + "   currentPage: " + currentPage);

                if ("all".equalsIgnoreCase(pd.getPage())) {
                    continue;
                }

                if ("normal".equalsIgnoreCase(pd.getPage())) {
                    if ("message".equalsIgnoreCase(currentPage)) {
                        popup.dismiss();
                    }
                } else if ("home".equalsIgnoreCase(pd.getPage())) {
                    // Mirrors the show-time rule, so a home popup closes as soon as the page
                    // leaves jobResume.
                    if (!"jobResume".equalsIgnoreCase(currentPage)) {
                        popup.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("CmsNotifyController", "DismissYesOrNo error ", e);
        }
    }

    public void dismissAll() {
        try {
            if (popups != null && popups.size() > 0) {
                // Closes every showing popup whatever its page value, "all" included. The copy
                // again guards against removal by the dismiss listener during the loop.
                for (CmsNotifyPopup popup : new ArrayList<>(popups)) {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("CmsNotifyController", "onPause error ", e);
        }
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
        // Dismissal runs after the page is stored, so the rule sees the new page.
        dismissStalePopups();
        Logger.debug("CmsNotifyController", "setCurrentPage  currentPage: " + currentPage);
    }

    public void onEventMainThread(Object object) {
        if (object == null) {
            return;
        }
        try {
            if (!(object instanceof NotifyDataHolder)) {
                return;
            }

            // Events that arrive once the activity is finishing or destroyed are dropped, since
            // the popup anchors to that activity's window.
            if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
                return;
            }

            NotifyDataMeta notifyDataMeta = ((NotifyDataHolder) object).getNotifyData();
            if (StringUtils.isNotBlank(this.clipId) && !this.clipId.equalsIgnoreCase(notifyDataMeta.getClip())){
                Logger.debug("CmsNotifyController", "this.clipId: " + this.clipId + "   notifyDataMeta.getClip: " + notifyDataMeta.getClip() + "  栏目ID不匹配 ");
                return;
            }

            Logger.debug("CmsNotifyController", "onEventMainThread page: " + notifyDataMeta.getPage() + "   currentPage: " + currentPage);
            if ("normal".equalsIgnoreCase(notifyDataMeta.getPage())) {
                if ("message".equalsIgnoreCase(this.currentPage)) {
                    return;
                }
            } else if ("home".equalsIgnoreCase(notifyDataMeta.getPage())) {
                if (!"jobResume".equalsIgnoreCase(this.currentPage)) {
                    return;
                }
            }

            // The popup registers itself on the bus in its constructor. A popup that fails to show
            // is therefore unregistered here as well as removed from the list.
            final CmsNotifyPopup popup = new CmsNotifyPopup(activity);
            popups.add(popup);

            // 75 and 50 are the extra top and bottom offsets, used when the data's base is not
            // "screen".
            popup.show(notifyDataMeta, 75, 50);
            if (!popup.isShowing()) {
                popups.remove(popup);
                EventBus.getDefault().unregister(popup);
                return;
            }

            // The listener is set only after a successful show. The popup wraps it, so the bus
            // registration is dropped on dismiss too.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popups.remove(popup);
                }
            });
        } catch (Exception e) {
            Logger.error("CmsNotifyController", "onEventMainThread error ", e);
        }
    }

    public void release(){
        // Must be called when the activity goes away; otherwise the bus goes on delivering events
        // to this controller.
        EventBus.getDefault().unregister(this);
    }

}
