package com.dormevio.zhiyue.android.model.meta.user.master;

public class MasterRankResult {
}
