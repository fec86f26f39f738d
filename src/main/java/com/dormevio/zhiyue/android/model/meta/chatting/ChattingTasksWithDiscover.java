/*
 * Declares an empty chatting-package type with no fields or methods.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

public class ChattingTasksWithDiscover {
}
