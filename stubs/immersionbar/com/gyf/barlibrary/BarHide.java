// Stand-in for the status-bar library's com.gyf.barlibrary.BarHide (not served): which system
// bars ImmersionBar hides.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_HIDE_BAR, FLAG_SHOW_BAR
}
