/*
 * Subclasses the OPPO SDK's PushService without overriding anything, adding only a tag field.
 */
package com.dormevio.zhiyue.android.service;

import com.heytap.mcssdk.PushService;

public class OppoService extends PushService {
    public String tag = "OppoService";
}
