package menu;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;

/**
 * What a menu (the column grid, the side menu) asks of its screen: open a column, or one of the fixed
 * entries. {@link MenuActionHandler} answers it.
 */
public interface MenuActionListener {

    void onClipClick(ClipMeta clip, boolean skipContribCheck);

    void openVipCenter(VipCenterActivity.Tab tab);

    void openSettings();

    void openSearch();

    void openChattingTask(String taskId);

    void openPublishPost();

    void openPublishArticle();

    void openVipLogin();
}
