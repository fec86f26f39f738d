/*
 * Wraps one GetInteractionCounts object, set in the constructor and returned by getCounts, so it
 * travels as one value.
 */
package app.live.model;

import com.dormevio.zhiyue.android.api.model.meta.GetInteractionCounts;

/**
 * 互动数量
 **/
public class InteractionCountsHolder {

    public GetInteractionCounts counts;

    public InteractionCountsHolder(GetInteractionCounts counts){
        this.counts = counts;
    }

    public GetInteractionCounts getCounts(){
        return counts;
    }
}
