/*
 * Collects the fields of a ticket form: title, shop name, address, location string, price and raw
 * price, telephone, slogan, introduction, images, selected images and the ticket id. Most fields
 * can only be written from here. Getters exist for just five of them: address, price, selected
 * images, shop name and title.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

public class PostTicket {
    private String address;
    private float price;
    /**
     * This is a raw List, so its element type is not checked and whatever the caller passes is
     * kept as is.
     */
    private List selectedImageInfos;
    private String shopName;
    private String title;
    /**
     * Declared as Object, whereas VoTicket's canBuy is an int, so a value of any type is accepted
     * here.
     */
    private Object canBuy;
    private String images;
    private String introduce;
    private String lbs;
    /**
     * A boxed Float, so unlike the primitive price it can hold null, and setRawPrice(null) leaves
     * it null.
     */
    private Float rawPrice;
    private String slogan;
    private String telephone;
    private long ticketId;

    /**
     * Starts with price at 0.0f, ticketId at 0 and every reference null until the setters run.
     */
    public PostTicket() {
    }

    public String getAddress() {
        return address;
    }

    public float getPrice() {
        return price;
    }

    public List getSelectedImageInfos() {
        return selectedImageInfos;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCanBuy(Object canBuy) {
        this.canBuy = canBuy;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLbs(String lbs) {
        this.lbs = lbs;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRawPrice(Float rawPrice) {
        this.rawPrice = rawPrice;
    }

    public void setSelectedImageInfos(List selectedImageInfos) {
        this.selectedImageInfos = selectedImageInfos;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
