package com.wellatro.bcommon;

/**
 * The ids of the data binding layouts' variables, as data binding's compiler numbers them (alphabetically, after
 * _all): every binding class of the app takes its variables under these ids.
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int location = 2;
    public static final int model = 3;
}
