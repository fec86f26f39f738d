/*
 * Turns an integer error code into a fixed Chinese message and shows it as a toast through
 * ToastUtils2.show, passing the caller's context straight through.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.ToastUtils2;

public class VideoErrorMessages {
	/**
	 * Each code from 0 to 18 has exactly one message, matched by plain int value, so the numbering
	 * must stay in step with whatever produces these codes.
	 */
	public static void showError(Context context, int error) {
		// There is no default branch: a negative code or one above 18, such as 19, falls through
		// the switch and the method returns without showing anything.
		switch (error) {
			case 0:
				ToastUtils2.show(context, "IO 错误");
				break;
			case 1:
				ToastUtils2.show(context, "状态错误");
				break;
			case 2:
				ToastUtils2.show(context, "无片段");
				break;
			case 3:
				ToastUtils2.show(context, "MUXER 停止失败");
				break;
			case 4:
				ToastUtils2.show(context, "设置摄像头失败");
				break;
			case 5:
				ToastUtils2.show(context, "设置麦克风失败");
				break;
			case 6:
				ToastUtils2.show(context, "设置视频编码器失败");
				break;
			case 7:
				ToastUtils2.show(context, "设置音频编码器失败");
				break;
			case 8:
				ToastUtils2.show(context, "鉴权失败");
				break;
			case 9:
				ToastUtils2.show(context, "录屏不支持该设备的安卓版本");
				break;
			case 10:
				ToastUtils2.show(context, "传入了错误的参数信息");
				break;
			case 11:
				ToastUtils2.show(context, "音频参数不一致");
				break;
			case 12:
				ToastUtils2.show(context, "缺少动态库文件");
				break;
			case 13:
				ToastUtils2.show(context, "未发现视频信息");
				break;
			case 14:
				ToastUtils2.show(context, "源文件路径和目标文件路径相同");
				break;
			case 15:
				ToastUtils2.show(context, "内存不足");
				break;
			case 16:
				ToastUtils2.show(context, "该设备不支持多例 MediaCodec");
				break;
			case 17:
				ToastUtils2.show(context, "设置视频解码器失败");
				break;
			case 18:
				ToastUtils2.show(context, "MUXER 启动失败");
				break;
		}
	}
}
