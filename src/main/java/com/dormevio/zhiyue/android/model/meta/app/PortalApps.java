/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dormevio.zhiyue.android.model.meta.app;

public class PortalApps {
}
