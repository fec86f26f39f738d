package com.dormevio.zhiyue.android.api.model.meta.localservice;

/**
 * One priced item of a local service (a row of the publish form): its name and price.
 */
public class ServiceProjectsMeta {
    private String name;
    private long price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
