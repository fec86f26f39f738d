// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout). Its served AARs are built
// against the old support library (android.support.*), which this AndroidX build does not have, so they do not
// load here.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class ClassicsFooter extends ClassicsAbstract implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in shows no no-more-data text. */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
