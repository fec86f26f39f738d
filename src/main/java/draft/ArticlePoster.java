package draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Posts an article or a contribution (a second-hand offer too) whose pictures are uploaded and written into its text;
 * a failed request answers code 1 with its reason.
 */
public class ArticlePoster {
    private final ZhiyueModel model;

    public ArticlePoster(ZhiyueModel model) {
        this.model = model;
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** An article of a column: the first picture is its cover. */
    public ActionMessage postArticle(String cover, String text, Object clipId, Object title, Object note, Object loc,
                                     Object target, Object tagId, String entry) {
        try {
            return model.postArticleWithAtUsers(text, cover, null, text(title), note, text(loc), text(clipId), null, 0,
                    text(tagId), entry, null, null, -1, null, null, null, null, null, null);
        } catch (Exception e) {
            return new ActionMessage(1, e.getMessage());
        }
    }

    /** A contribution; the second-hand fields (type, trade, prices, quality) go along when given. */
    public ActionMessage publish(String text, String cover, String anonymous, String title, String note, Object loc,
                                 String target, int hasContact, String tagId, String entry, String issueId, Object typeId,
                                 String tradeType, Object salePrice, Object oldPrice, Object qualityLevel) {
        try {
            return model.postArticleWithAtUsers(text, cover, anonymous, title, note, loc, target, text(typeId), hasContact,
                    tagId, entry, issueId, tradeType, -1, null, null, null, text(salePrice), text(oldPrice), text(qualityLevel),
                    null, null);
        } catch (Exception e) {
            return new ActionMessage(1, e.getMessage());
        }
    }
}
