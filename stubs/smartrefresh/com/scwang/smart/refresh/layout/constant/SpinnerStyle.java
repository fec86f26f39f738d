// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout). Its served AARs are built
// against the old support library (android.support.*), which this AndroidX build does not have, so they do not
// load here.
// SpinnerStyle is how a component moves with the content.
package com.scwang.smart.refresh.layout.constant;

public class SpinnerStyle {
    /** The component moves with the content. */
    public static final SpinnerStyle Translate = new SpinnerStyle();
}
