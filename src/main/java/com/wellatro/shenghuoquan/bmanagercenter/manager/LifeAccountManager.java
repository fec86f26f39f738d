/*
 * Turns the integer status code an API returns into a LifeAccountTag and keeps one life account id
 * in preferences under the "lifeAccountId" key. Callers go through the shared instance; the class
 * holds no fields of its own, so all saved state lives in PreferenceUtil.
 */
package com.wellatro.shenghuoquan.bmanagercenter.manager;

import prefs.PreferenceUtil;

public final class LifeAccountManager {
    public static final LifeAccountManager instance = new LifeAccountManager();

    /**
     * 把接口返回的tag转换为LifeAccountTag
     */
    public LifeAccountTag getLifeAccountTag(Integer tag) {
        // Each branch checks for null first, because comparing an Integer with an int unboxes it
        // and a null tag would throw; for example tag 5 returns AUDIT_UNDER, while null or 7 falls
        // through to DEFAULT.
        if (tag != null && tag == LifeAccountTag.LIFE_ACCOUNT_TAG_COMMON_ENTERPRISE_AUTH.code) {
            return LifeAccountTag.LIFE_ACCOUNT_TAG_COMMON_ENTERPRISE_AUTH;
        } else if (tag != null && tag == LifeAccountTag.LIFE_ACCOUNT_TAG_INDIVIDUAL_BUSINESS_AUTH.code) {
            return LifeAccountTag.LIFE_ACCOUNT_TAG_INDIVIDUAL_BUSINESS_AUTH;
        } else if (tag != null && tag == LifeAccountTag.LIFE_ACCOUNT_TAG_PERSONAL_AUTH.code) {
            return LifeAccountTag.LIFE_ACCOUNT_TAG_PERSONAL_AUTH;
        } else if (tag != null && tag == LifeAccountTag.LIFE_ACCOUNT_TAG_NOT_AUTH.code) {
            return LifeAccountTag.LIFE_ACCOUNT_TAG_NOT_AUTH;
        } else if (tag != null && tag == LifeAccountTag.LIFE_ACCOUNT_TAG_AUDIT_UNDER.code) {
            return LifeAccountTag.LIFE_ACCOUNT_TAG_AUDIT_UNDER;
        } else if (tag != null && tag == LifeAccountTag.LIFE_ACCOUNT_TAG_AUTH_REJECT.code) {
            return LifeAccountTag.LIFE_ACCOUNT_TAG_AUTH_REJECT;
        } else {
            return LifeAccountTag.LIFE_ACCOUNT_TAG_DEFAULT;
        }
    }

    public void setLifeAccountId(String id) {
        // Null is saved as an empty string, so getLifeAccountId then returns "" rather than null;
        // only clearLifeAccountId brings back null.
        PreferenceUtil.putString("lifeAccountId", id == null ? "" : id);
    }

    public void clearLifeAccountId() {
        PreferenceUtil.remove("lifeAccountId");
    }

    public String getLifeAccountId() {
        // Returns null when the key is absent.
        return PreferenceUtil.getString("lifeAccountId", null);
    }

    /**
     * 生活号状态code和标识
     */
    public enum LifeAccountTag {
        LIFE_ACCOUNT_TAG_DEFAULT(-1, ""),
        LIFE_ACCOUNT_TAG_COMMON_ENTERPRISE_AUTH(1, "普通企业"),
        LIFE_ACCOUNT_TAG_INDIVIDUAL_BUSINESS_AUTH(2, "个体工商户"),
        LIFE_ACCOUNT_TAG_PERSONAL_AUTH(3, "个人认证"),
        LIFE_ACCOUNT_TAG_NOT_AUTH(4, "未认证"),
        LIFE_ACCOUNT_TAG_AUDIT_UNDER(5, "审核中"),
        LIFE_ACCOUNT_TAG_AUTH_REJECT(6, "认证驳回");

        public final int code;
        public final String label;

        LifeAccountTag(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }

}
