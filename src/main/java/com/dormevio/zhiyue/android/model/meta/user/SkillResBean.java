/*
 * Wraps one VoUserMe in the field data, which getData returns.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

public class SkillResBean {
    private VoUserMe data;

    public VoUserMe getData() {
        return data;
    }
}
