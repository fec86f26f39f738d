/*
 * Describes the data a city chooser needs: large-city areas, a province tree whose provinces each
 * list cities, a located city, a recommended city, a city name and an int clickToLbs. Each nested
 * type is Serializable because the outer class is, and Java serialization needs every
 * non-transient field, list elements included, to be serializable.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.io.Serializable;
import java.util.List;

public class AppListAndRegionMeta implements Serializable {
    public static class BigcityAreaBvo implements Serializable {
        /**
         * A boxed Long, so it can be null; unboxing a null into a long throws
         * NullPointerException.
         */
        private Long areaId;
        private String name;

        /**
         * The no-arg constructor and setters let this type be built by hand, unlike the other
         * nested types, which have no setters.
         */
        public BigcityAreaBvo() {
        }

        public Long getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }

        public void setAreaId(Long areaId) {
            this.areaId = areaId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class CityBvo implements Serializable {
        /**
         * An int here but a String in PortalRegion, so matching the two needs a conversion, e.g.
         * String.valueOf(12) gives "12".
         */
        private int appId;
        private String name;
        private String pinyin;

        public int getAppId() {
            return appId;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }
    }

    /**
     * Type of both lbsCity and recommendCity; it holds only an app id and a city name.
     */
    public static class PortalAppBvo implements Serializable {
        private int appId;
        private String cityName;

        public int getAppId() {
            return appId;
        }

        public String getCityName() {
            return cityName;
        }
    }

    public static class ProvinceBvo implements Serializable {
        private List<AppListAndRegionMeta.CityBvo> cityList;
        /**
         * A String id here, while city app ids are ints.
         */
        private String id;
        private String name;

        public List<AppListAndRegionMeta.CityBvo> getCityList() {
            return cityList;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    private List<AppListAndRegionMeta.BigcityAreaBvo> bigcityAreaBvo;
    private String cityName;
    private int clickToLbs;
    private AppListAndRegionMeta.PortalAppBvo lbsCity;
    private List<AppListAndRegionMeta.ProvinceBvo> provinceBvo;
    private AppListAndRegionMeta.PortalAppBvo recommendCity;

    public List<AppListAndRegionMeta.BigcityAreaBvo> getBigcityAreaBvo() {
        return bigcityAreaBvo;
    }

    public String getCityName() {
        return cityName;
    }

    public int getClickToLbs() {
        return clickToLbs;
    }

    public AppListAndRegionMeta.PortalAppBvo getLbsCity() {
        return lbsCity;
    }

    public List<AppListAndRegionMeta.ProvinceBvo> getProvinceBvo() {
        return provinceBvo;
    }

    public AppListAndRegionMeta.PortalAppBvo getRecommendCity() {
        return recommendCity;
    }
}
