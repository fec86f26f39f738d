/*
 * Sends a star or unstar request for an article in the background. It reports the outcome with a
 * toast and the StarCallback.
 */
package app.like;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

/**
 * <pre>
 * 文章收藏处理Controller
 * </pre>
 */
public class StarController {
    public Context context;
    public ZhiyueModel model;

    public StarController(Context context, ZhiyueModel model) {
        this.context = context;
        this.model = model;
    }

    /**
     * article and callback are dereferenced without null checks, so both must be non-null when the
     * request returns a reply.
     */
    public void toggleStar(final Article article, final boolean star, final StarCallback callback) {
        // Read before the request, so the toasts below describe the action relative to the state
        // at call time.
        final boolean starred = article.getUserStat().isStarred();

        new AsyncQuery<LikeResult>() {

            @Override
            public void query(AsyncQuery<LikeResult>.QueryResult queryResult) throws Exception {
                // Both the current state and the requested star flag are passed to the model.
                queryResult.result = model.starArtcle(article, starred, star);
            }
        }.setCallback(new AsyncQuery.QueryCallback<LikeResult>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, LikeResult result, int eventId) {
                // With an exception or a null reply only a toast is shown, and neither callback
                // method runs.
                if (e != null || result == null) {
                    ToastUtils2.show(context, "获取数据失败");
                    return;
                }

                // A non-zero code calls onFailure, and zero calls success. The toast text follows
                // the starred state captured earlier.
                if (result.getCode() != 0) {
                    if (starred) {
                        ToastUtils2.show(context, "取消收藏失败");
                    } else {
                        ToastUtils2.show(context, "收藏失败");
                    }
                    callback.onFailure();
                } else {
                    if (starred) {
                        ToastUtils2.show(context, "已取消收藏");
                    } else {
                        ToastUtils2.show(context, "收藏成功");
                    }
                    callback.success();
                }

            }
        }).execute();
    }

    public interface StarCallback {
        void success();

        void onFailure();
    }
}
