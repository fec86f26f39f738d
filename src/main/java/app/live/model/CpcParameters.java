package app.live.model;

/**
 * The paid-promotion (CPC) click that led the user here, kept as a sticky event: the ad, the article
 * and item it promotes, its author and the ad's click parameters. The pages it leads to report their
 * CPC state with it.
 */
public class CpcParameters {

    private final String adId;
    private final String articleId;
    private final String itemId;
    private final String userId;
    private final String cpcParam;

    public CpcParameters(String adId, String articleId, String itemId, String userId, String cpcParam) {
        this.adId = adId;
        this.articleId = articleId;
        this.itemId = itemId;
        this.userId = userId;
        this.cpcParam = cpcParam;
    }

    public String getAdId() {
        return adId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCpcParam() {
        return cpcParam;
    }
}
