/*
 * Extends the IM library's UserInfo with vIcon, hgIcon, memo, type, userTags and an mp link, and
 * builds it from the app's user models. Both model constructors turn an empty avatar into
 * "defaultavatar" before passing it through ApiEndpoints.toImageUrl and Uri.parse.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;

import app.api.ApiEndpoints;

import io.rong.imlib.model.UserInfo;

public class IMUserInfo extends UserInfo {

	private String vIcon;
	private String hgIcon;
	String memo;
	UserBasicMeta.UserBasicMp mp;
	String type;
	int userTags;

	public IMUserInfo(Parcel parcel) {
		// Only the superclass reads the parcel, so vIcon, hgIcon and the other added fields keep
		// their defaults of null or 0.
		super(parcel);
	}

	public IMUserInfo(String userId, String name, Uri uri) {
		super(userId, name, uri);
	}

	public IMUserInfo(String userId, String name, Uri uri, String vIcon) {
		super(userId, name, uri);
		this.vIcon = vIcon;
	}

	public IMUserInfo(String userId, String name, Uri uri, String vIcon, String hgIcon) {
		super(userId, name, uri);
		this.vIcon = vIcon;
		this.hgIcon = hgIcon;
	}

	public IMUserInfo(VoUserMe user) {
		// Sets only vIcon and hgIcon beyond the base fields; memo, type, userTags and mp stay
		// unset.
		super(user.getUserId(), user.getName(),
				Uri.parse(ApiEndpoints.toImageUrl(TextUtils.isEmpty(user.getAvatar()) ? "defaultavatar" : user.getAvatar())));
		vIcon = user.getvIcon();
		hgIcon = user.getHgIcon();
	}

	public IMUserInfo(UserBasicMeta userMeta) {
		// The numeric user id becomes the string id through concatenation. This constructor is the
		// only one that copies memo, type, userTags and mp.
		super("" + userMeta.getUserId(), userMeta.getName(),
				Uri.parse(ApiEndpoints.toImageUrl(TextUtils.isEmpty(userMeta.getAvatar()) ? "defaultavatar" : userMeta.getAvatar())));
		vIcon = userMeta.getvIcon();
		hgIcon = userMeta.getHgIcon();
		memo = userMeta.getMemo();
		type = userMeta.getType();
		userTags = userMeta.getUserTags();
		mp=userMeta.getMp();
	}

	public String getHgIcon() {
		return hgIcon;
	}

	public String getMemo() {
		return memo;
	}

	public UserBasicMeta.UserBasicMp getMp() {
		return mp;
	}

	public String getType() {
		return type;
	}

	public int getUserTags() {
		return userTags;
	}

	public String getvIcon() {
		return vIcon;
	}

	public void setHgIcon(String hgIcon) {
		this.hgIcon = hgIcon;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setMp(UserBasicMeta.UserBasicMp mp) {
		this.mp = mp;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserTags(int userTags) {
		this.userTags = userTags;
	}

	public void setvIcon(String vIcon) {
		this.vIcon = vIcon;
	}
}
