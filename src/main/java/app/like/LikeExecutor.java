/*
 * Toggles an article's like state with an AsyncTask. The model call runs off the UI thread, and
 * the integer result is mapped on the UI thread to toasts, error tracking and LikeView updates.
 */
package app.like;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import app.analytics.Analytics;

import org.apache.http.HttpException;

/**
 * <pre>
 * 点赞信息工具类
 * </pre>
 */
public class LikeExecutor {

    public final Context context;
    public final LikeView likeView;
    public final ZhiyueModel model;

    public LikeExecutor(Context context, LikeView likeView, ZhiyueModel model) {
        this.context = context;
        this.likeView = likeView;
        this.model = model;
    }

    public void execute2(Article article, boolean anonymous, ResultCallback callback) {
        // Liked state -1 or 0 leads to a like request (action 1), and state 1 leads to a reset
        // (action 0). Any other value starts no task.
        final int currLiked = article.getUserStat().getLiked();
        if (currLiked == -1 || currLiked == 0) {
            new LikeTask(article, anonymous, 1, callback).execute();
        } else if (currLiked == 1) {
            new LikeTask(article, anonymous, 0, callback).execute();
        }
    }

    public interface ResultCallback {

    }

    /**
     * Inner class that reads the enclosing executor's context, model and likeView.
     */
    public class LikeTask extends AsyncTask<Void,Void,Integer> {

        public final Article article;
        public final boolean anonymous;
        public final int action; // -1 dislike,0 reset,1 like

        public LikeTask(Article article, boolean anonymous, int action, ResultCallback callback) {
            this.article = article;
            this.anonymous = anonymous;
            this.action = action;
        }

        @Override
        public Integer doInBackground(Void... params) {
            // The value stays -3 when action is outside -1..1. onPostExecute then falls to its
            // default case and shows the unknown-error toast.
            int result = -3;
            try {
                if (action == -1) {
                    result = model.dislikeArticle(article);
                } else if (action == 0) {
                    result = model.resetArticle(article);
                } else if (action == 1) {
                    result = model.likeArticle(article, anonymous);
                }
            } catch (DataParserException e) {
                e.printStackTrace();
                result = -2; // 数据问题
            } catch (HttpException e) {
                result = -1; // 网络问题
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // Only 0 counts as success. -2 and -1 toast and track an error, and every other value
            // is reported as an unknown error.
            switch (result) {
                case -2:
                    ToastUtils2.show(context, "数据错误");
                    Analytics.trackError(context);
                    break;
                case -1:
                    ToastUtils2.show(context, "网络不给力，提交失败");
                    Analytics.trackError(context);
                    break;
                case 0:
                    // After a successful reset the view gets showLiked. After a successful like it
                    // gets showUnliked. For action -1 a 0 result changes nothing in the view.
                    if (action == 0) {
                        if(likeView != null) {
                            likeView.showLiked();
                        }
                        ArticleStat stat = article.getStat();
                        if(likeView != null) {
                            // The count is taken from the article's stat at this point, after the
                            // model call has run.
                            likeView.setCount(stat.getLikeCount());
                        }
                    } else if (action == 1) {
                        if(likeView != null) {
                            likeView.showUnliked();
                        }
                        ArticleStat stat = article.getStat();
                        if(likeView != null) {
                            likeView.setCount(stat.getLikeCount());
                        }
                    }
                    break;
                default:
                    ToastUtils2.show(context, "未知错误");
                    Analytics.trackError(context);
                    break;
            }
        }

    }
}
