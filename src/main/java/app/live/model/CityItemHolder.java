/*
 * Holds one city entry together with its index and a count, all set in the constructor and exposed
 * as public fields.
 */
package app.live.model;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

/**
 * 城市
 **/
public class CityItemHolder {

    public int index;
    public CityMetaBeanDataItem city;
    public int count;

    public CityItemHolder(int index, CityMetaBeanDataItem city, int count){
        this.index = index;
        this.city = city;
        this.count = count;
    }
}
