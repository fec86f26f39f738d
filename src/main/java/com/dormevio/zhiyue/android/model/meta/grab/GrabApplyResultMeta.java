/*
 * Declares GrabApplyResultMeta, an empty grab-package type with no members.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

public class GrabApplyResultMeta {
}
