package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;
import java.util.List;

/** A user's life account (a shop or service page the user runs): its id, its shops and the tabs of its home page. */
public class LifeAccountDetail implements Serializable {
    private LifeAccountInfo lifeAccountInfo;
    private List<LifeAccountShop> shop;
    private List<LifeAccountTab> tab;

    public LifeAccountInfo getLifeAccountInfo() {
        return lifeAccountInfo;
    }

    public List<LifeAccountShop> getShop() {
        return shop;
    }

    public List<LifeAccountTab> getTab() {
        return tab;
    }

    /** The life account itself: its id. */
    public static class LifeAccountInfo implements Serializable {
        private String lifeAccountId;

        public String getLifeAccountId() {
            return lifeAccountId;
        }
    }

    /** A shop of the life account: its name, address and place, its phone and whether the phone shows (1). */
    public static class LifeAccountShop implements Serializable {
        private String name;
        private String address;
        private String addressLat;
        private String addressLng;
        private String phone;
        private int showPhone;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressLat() {
            return addressLat;
        }

        public String getAddressLng() {
            return addressLng;
        }

        public String getPhone() {
            return phone;
        }

        public int getShowPhone() {
            return showPhone;
        }
    }

    /** A tab of the life account's home page: its name and whether it opens first (1). */
    public static class LifeAccountTab implements Serializable {
        private String name;
        private int isDefault;

        public String getName() {
            return name;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
