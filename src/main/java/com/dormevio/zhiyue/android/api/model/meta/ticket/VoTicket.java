/*
 * Describes one ticket: shop name, address and location, price and raw price, banner pictures,
 * images and texts, sale counts, several integer flags, share data and the owner's user id.
 * MyTicket extends this class without adding anything, so every field here belongs to MyTicket as
 * well. Almost every field is read-only. Only buyStatus and sellId have setters, so these two can
 * be changed on an existing object while the rest keep the values they came with. Because the
 * class implements Serializable, each non-transient field, SocialShare included, must itself be
 * serializable for a ticket to go through Java serialization.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import java.util.List;

public class VoTicket implements java.io.Serializable {
    private String address;
    /**
     * TicketBanner implements Serializable, so the banner entries can be serialized along with the
     * ticket when the List implementation holding them is serializable too.
     */
    private List<TicketBanner> banner;
    private int buyStatus;
    private int canBuy;
    private String images;
    private String introduce;
    private String lbs;
    private String market;
    private int openWithH5;
    private float price;
    private String rawIntroduce;
    /**
     * Kept as a float separate from price, and no code here relates the two values.
     */
    private float rawPrice;
    private String sellId;
    private int sellOutCnt;
    private int shopAudit;
    private String shopName;
    private String slogan;
    private SocialShare socialShare;
    private int status;
    private String tags;
    private String telephone;
    private int textType;
    private long ticketId;
    private String title;
    /**
     * Stored as an int, while ticketId is a long.
     */
    private int userId;

    public String getAddress() {
        return address;
    }

    public List<TicketBanner> getBanner() {
        return banner;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public String getImages() {
        return images;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLbs() {
        return lbs;
    }

    public String getMarket() {
        return market;
    }

    public int getOpenWithH5() {
        return openWithH5;
    }

    public float getPrice() {
        return price;
    }

    public String getRawIntroduce() {
        return rawIntroduce;
    }

    public float getRawPrice() {
        return rawPrice;
    }

    public String getSellId() {
        return sellId;
    }

    public int getSellOutCnt() {
        return sellOutCnt;
    }

    public int getShopAudit() {
        return shopAudit;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSlogan() {
        return slogan;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public int getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getTextType() {
        return textType;
    }

    public long getTicketId() {
        return ticketId;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * One of only two setters in this class; every other field keeps the value it was filled with.
     */
    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }
}
