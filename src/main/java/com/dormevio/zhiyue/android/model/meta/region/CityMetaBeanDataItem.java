/*
 * A city's name and int areaId; areaId has a setter but no getter, so it can be written but not
 * read back here.
 */
package com.dormevio.zhiyue.android.model.meta.region;

public class CityMetaBeanDataItem {
    private String name;
    private int areaId;

    public CityMetaBeanDataItem() {
    }

    public String getName() {
        return name;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
