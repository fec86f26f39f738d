/*
 * Sends an agree or unagree request for an article in the background and updates the like view,
 * toasts and listener from the server reply.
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
 * 点赞控制器，统一处理点赞逻辑及样式改变
 * </pre>
 */
public class LikeController {
    public Context context;
    public ZhiyueModel model;
    public LikeView likeView;
    public LikeListener listener;

    public LikeController(Context context, ZhiyueModel model, LikeView likeView, LikeListener listener) {
        this.context = context;
        this.model = model;
        this.likeView = likeView;
        this.listener = listener;
    }

    public void toggleAgree(final Article article, final String fromDate) {
        if (article == null) {
            return;
        }

        article.getId();

        // 记录当前点击时状态
        final boolean agreed = article.getUserStat().isAgreed();

        new AsyncQuery<LikeResult>() {
            @Override
            public void query(AsyncQuery<LikeResult>.QueryResult queryResult) throws Exception {
                // The captured state goes to the model so it can send the opposite action.
                queryResult.result = model.agreeArticle(article, agreed, fromDate);
            }
        }.setCallback(new AsyncQuery.QueryCallback<LikeResult>() {
            @Override
            public void onBegin() {
                if (listener != null) {
                    listener.onBegin();
                }
            }

            @Override
            public void handle(Exception e, LikeResult result, int eventId) {
                // On an exception or a null result only a toast is shown. The listener, having had
                // onBegin, gets no further call.
                if (e != null || result == null) {
                    ToastUtils2.show(context, "获取数据失败");
                    return;
                }

                // A non-zero code is shown using the server's own message, and the view stays
                // unchanged.
                if (result.getCode() != 0) {
                    ToastUtils2.show(context, result.getMessage());
                } else {
                    // 切换点赞图片
                    if (agreed) {
                        if (likeView != null) {
                            likeView.showLiked();
                            // The count is read from the article after the request, so it shows
                            // whatever value the article holds at that moment.
                            likeView.setCount(article.getStat().getAgrees());
                        }

                        if (listener != null) {
                            listener.onAgreeChanged(false, result, article);
                        }

                        ToastUtils2.show(context, "已取消点赞");
                    } else {
                        if (likeView != null) {
                            likeView.showUnliked();
                            likeView.setCount(article.getStat().getAgrees());
                        }

                        if (listener != null) {
                            // true is passed to the listener, which the interface documents as a
                            // successful agree.
                            listener.onAgreeChanged(true, result, article);
                        }

                        ToastUtils2.show(context, "点赞成功");
                    }

                }
            }
        }).execute();
    }

    /**
     * 点赞逻辑处理接口
     * {@link LikeListener#onBegin()}在开始计算点赞前执行
     * {@link LikeListener#onAgreeChanged(boolean, LikeResult, Article)}在计算点赞成功后执行
     * 其他逻辑判断由Controller处理
     */
    public static interface LikeListener {

        void onBegin();

        /**
         * @param agre        true 点赞成功，false 取消点赞
         * @param likeResult  服务器解析结果
         * @param targetPract 被点赞的文章
         */
        void onAgreeChanged(boolean agre, LikeResult likeResult, Article targetPract);
    }
}
