/*
 * A product's image, title, double price and product_id, which is typed as Object, so callers must
 * check its runtime type before casting.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

public class ProductMeta {
    private String image;
    private double price;
    private Object product_id;
    private String title;

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public Object getProduct_id() {
        return product_id;
    }

    public String getTitle() {
        return title;
    }
}
