/*
 * Backs a list of blocked users, where each row shows an avatar, a name and a remove button.
 * getView reuses or inflates a row through obtainItemView, reads the holder stored as that row's
 * tag, and binds the user at that position. The remove button first calls
 * RongCloudWrapper.addBlack with false for the row's user id. Only when that succeeds does it ask
 * UserBlockApi to unblock the user on the server. Failures from either step are shown as toasts.
 */
package app.blocklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.ayncio.UserBlockApi;

import io.rong.imlib.RongIMClient;

import java.util.List;

public class BlockedUserAdapter extends BaseAdapter {

	public final Context context;
	public final ZhiyueModel model;
	public final LayoutInflater inflater;
	public final ImageLoader imageLoader;
	/**
	 * May be null; getCount reports 0 for null, so getItem and getView are not reached while it is
	 * null.
	 */
	public List<BlockedUser> blockedUsers = null;
	
	public BlockedUserAdapter(Context context, ZhiyueModel model, ImageLoader imageLoader, LayoutInflater inflater, List<BlockedUser> blockedUsers) {
		this.context = context;
		this.model = model;
		this.inflater = inflater;
		this.imageLoader = imageLoader;
		this.blockedUsers = blockedUsers;
	}
	
	/**
	 * A recycled row keeps the holder it got when inflated, and BitmapRecycler releases its images
	 * before rebinding. A new row is inflated without a parent and tagged with a fresh holder,
	 * which getView casts back.
	 */
	public final View obtainItemView(View convertView) {
		View view = null;
		if (convertView != null) {
			view = convertView;
			BitmapRecycler.recycle(convertView);
		} else {
			view = inflater.inflate(R.layout.blocklist_item, null);
			view.setTag(new BlockedUserViewHolder(view));
		}
		
		return view;
	}
	
	/**
	 * Replaces the whole list rather than appending, then redraws.
	 */
	public void setBlockedUsers(List<BlockedUser> blockedUsers) {
		this.blockedUsers = blockedUsers;
		notifyDataSetChanged();
	}
	
	public final void bindBlockedUser(BlockedUser blockedUser, BlockedUserViewHolder holder) {
		// Kept final for the nested callbacks; rebinding a row replaces its click listener, so a
		// click acts on the user bound last.
		final String userId = blockedUser.getUserId();
		holder.nameView.setText(blockedUser.getName());
		imageLoader.displayImage(blockedUser.getAvatar(), holder.avatarView);
		holder.removeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RongCloudWrapper.addBlack(userId, false, new RongIMClient.OperationCallback() {
					
					@Override
					public void onSuccess() {
						UserBlockApi dm = new UserBlockApi(model);
						dm.unblockUser(userId, new UserBlockApi.UserBlockCallback() {
							
							@Override
							public void onResult(UserBlockApi.UserBlockResult result) {
								// A missing action message or any nonzero code counts as failure;
								// the server message is shown when it is not blank, otherwise a
								// fixed text.
								if (result.actionMessage == null || result.actionMessage.getCode() != 0) {
									String errMsg = result.getMessage();
									if (StringUtils.isNotBlank(errMsg))
										ToastUtils2.showToast(context, errMsg);
									else
										ToastUtils2.showToast(context, "未知错误");
								} else {
									// Success only redraws from the current blockedUsers list;
									// nothing in this callback removes the entry.
									notifyDataSetChanged();
								}
							}
						});
					}
					
					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
						ToastUtils2.showToast(context, errorCode.getMessage());
					}
				});
			}
		});
	}
	
	public class BlockedUserViewHolder {
		public final ImageView avatarView;
		public final TextView nameView;
		public final Button removeButton;
		
		public BlockedUserViewHolder(View view) {
			avatarView = (ImageView) view.findViewById(R.id.avatar);
			nameView = (TextView) view.findViewById(R.id.user_name);
			removeButton = (Button) view.findViewById(R.id.btn_remove_block);
		}
	}

	@Override
	public int getCount() {
		return blockedUsers == null ? 0 : blockedUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return blockedUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = obtainItemView(convertView);
		BlockedUserViewHolder holder = (BlockedUserViewHolder) view.getTag();
		bindBlockedUser(blockedUsers.get(position), holder);
		return view;
	}
}
