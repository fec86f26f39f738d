/*
 * Has no field to hold any value, so all instances are alike.
 */
package com.dormevio.zhiyue.android.model.meta.region;

public class PortalRegions {
}
