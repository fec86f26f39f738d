/*
 * Lists each social vendor the model reports, skipping those marked as forbidden, and gives every
 * row a layout, icon, name and connect button that reflect the vendor's bound, expired and
 * provider state. A click on an unbound or expired vendor opens that vendor's binding web page. A
 * click on a bound vendor runs an UnbindTask, which on success starts a remote VendorsLoader that
 * rebuilds the list and redraws it. The vendors list and the cached user are shared by all rows
 * and are refreshed together on every notifyDataSetChanged. The button tag, "false" when idle and
 * "true" while an unbind is pending, stops a second unbind from starting.
 */
package app.sns;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.LoginGate;

import java.io.IOException;
import java.util.ArrayList;

import web.WebPageLauncher;

import org.apache.http.HttpException;

public class SnsConnectionAdapter extends BaseAdapter {

	/**
	 * Replaced as a whole by loadVendors, which the constructor calls, so this is never null once
	 * construction finishes.
	 */
	public ArrayList<Vender> vendors = null;

	public User user;

	public Activity activity;

	public View.OnClickListener clickListener;

	public final ZhiyueModel model;

	/**
	 * These four positions are passed on to WebPageLauncher.open for the matching vendor tag; any
	 * other tag passes -1.
	 */
	public final int sinaPosition;

	public final int tengxunPosition;

	public final int qqPosition;

	public final int renrenPosition;

	public ZhiyueApplication app;

	public SnsConnectionAdapter(ZhiyueApplication app, ZhiyueModel model, Activity activity,
			int sinaPosition, int tengxunPosition, int qqPosition, int renrenPosition, View.OnClickListener clickListener) {
		super();
		this.model = model;
		this.app = app;
		this.activity = activity;
		this.tengxunPosition = tengxunPosition;
		this.sinaPosition = sinaPosition;
		this.qqPosition = qqPosition;
		this.renrenPosition = renrenPosition;
		loadVendors();
		this.user = model.getUser();
		this.clickListener = clickListener;
	}

	/**
	 * The active icon is chosen only when the vendor is bound and not expired, so a bound but
	 * expired vendor gets the inactive icon; an unknown tag returns -1, which getView checks
	 * before setting the image.
	 */
	public final int getVendorIconRes(String id, boolean isBinded, boolean expired) {
		if (id.equals(Vender.SINA_WEIBO_TAG)) {
			return isBinded && !expired ? R.drawable.sns_sina_active__ios7 : R.drawable.sns_sina__ios7;
		} else if (id.equals(Vender.TENGXUN_WEIBO_TAG)) {
			return isBinded && !expired ? R.drawable.sns_tengxun_active__ios7 : R.drawable.sns_tengxun__ios7;
		} else if (id.equals(Vender.QQ_TAG)) {
			return isBinded && !expired ? R.drawable.sns_qq_active__ios7 : R.drawable.sns_qq__ios7;
		} else if (id.equals(Vender.RENREN_TAG)) {
			return isBinded && !expired ? R.drawable.sns_renren_active__ios7 : R.drawable.sns_renren__ios7;
		} else {
			return -1;
		}
	}

	/**
	 * convertView is not reused: a new row is inflated on every call. A bound and expired vendor
	 * gets the expired layout even if it is the provider, a bound provider that is not expired
	 * gets the provider layout, any other bound vendor gets item_1, and an unbound vendor gets
	 * item_0.
	 */
	public final ViewGroup inflateVendorItem(View convertView, ViewGroup parent, boolean isBinded, boolean expired,
			boolean provider) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ViewGroup ret = null;
		if (isBinded) {
			if (provider && !expired) {
				ret = (ViewGroup) inflater.inflate(R.layout.setting_sns_connection_item_provider, null);
			} else if (expired) {
				ret = (ViewGroup) inflater.inflate(R.layout.setting_sns_connection_item_expired, null);
			} else {
				ret = (ViewGroup) inflater.inflate(R.layout.setting_sns_connection_item_1, null);
			}
		} else {
			ret = (ViewGroup) inflater.inflate(R.layout.setting_sns_connection_item_0, null);
		}
		return ret;
	}

	/**
	 * The list is sized to the model's count but holds only vendors not marked as forbidden; a
	 * null or empty model list gives an empty list.
	 */
	public final void loadVendors() {
		if (model.getVendors() != null && model.getVendors().size() > 0) {
			vendors = new ArrayList<Vender>(model.getVendors().size());
			for (Vender vender : model.getVendors()) {
				if (!vender.isSnsSpaceForbade()) {
					vendors.add(vender);
				}
			}
		} else {
			vendors = new ArrayList<Vender>();
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Vender vender = vendors.get(position);
		// True when this vendor's id matches the provider of the cached user; that row hides its
		// button unless the vendor has expired.
		Boolean isProvider = StringUtils.isSame(vender.getId(), user.getProvider());
		convertView = inflateVendorItem(convertView, parent, vender.isOriginalBinded(), vender.expired(), isProvider);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.sns_avatar);
		int id = getVendorIconRes(vender.getId(), vender.isOriginalBinded(), vender.expired());
		if (id != -1) {
			imageView.setImageResource(id);
		}
		((TextView) convertView.findViewById(R.id.sns_name)).setText(vender.getName());

		final Button button = (Button) convertView.findViewById(R.id.btn_sns_connect);
		// The button is shown for every vendor except the provider while it is still valid; the
		// tag starts at "false" because no unbind is running yet.
		if (!isProvider || vender.expired()) {
			button.setTag("false");
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new View.OnClickListener() {

				public final int getVendorPosition(final String id) {
					if (id.equals(Vender.SINA_WEIBO_TAG)) {
						return sinaPosition;
					} else if (id.equals(Vender.TENGXUN_WEIBO_TAG)) {
						return tengxunPosition;
					} else if (id.equals(Vender.QQ_TAG)) {
						return qqPosition;
					} else if (id.equals(Vender.RENREN_TAG)) {
						return renrenPosition;
					} else {
						return -1;
					}
				}

				@Override
				public void onClick(View v) {
					// This reduces to "not bound, or expired", so an expired binding is renewed
					// through the binding page instead of being unbound. The page title is a fixed
					// prefix followed by the vendor name.
					if (!vender.isOriginalBinded() || (vender.isOriginalBinded() && vender.expired())) {
						WebPageLauncher.open(activity, "绑定" + vender.getName(), vender.getUrl(),
								getVendorPosition(vender.getId()), vender.needCookie());
					} else {
						// The button tag guards against starting a second unbind while one is running
						String res = (String) button.getTag();
						if (res != null && res.equals("false")) {
							button.setTag("true");
							new UnbindTask(button, vender.getId(), model).execute();
						} else {
							ToastUtils2.showToast(activity, R.string.unbinding);
						}
					}
				}
			});
		} else {
			button.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The list and the user are reloaded before the base call, so the redraw uses the model's
		// current data for both the row count and the provider check.
		loadVendors();
		this.user = model.getUser();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vendors == null ? 0 : vendors.size();
	}

	@Override
	public Object getItem(int position) {
		return vendors == null ? null : vendors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Its superclass does the loading; after the superclass's post-execute step, the list is
	 * rebuilt and redrawn. notifyDataSetChanged also calls loadVendors, so the list is rebuilt
	 * twice.
	 */
	public class VendorsLoader extends LoginGate {

		public VendorsLoader(ContentProviderTemplateMethod.ExcuteType excuteType) {
			super(SnsConnectionAdapter.this.model, excuteType, SnsConnectionAdapter.this.app.getApiContext(),
					SnsConnectionAdapter.this.app.getApiOptions());
		}

		@Override
		public void onPostExecute(Vendors result) {
			super.onPostExecute(result);
			refreshVendors(SnsConnectionAdapter.this);
			notifyDataSetChanged();
		}

	}

	public void requestVendors() {
		// REMOTE asks the loader to fetch from the server; this runs after a successful unbind.
		new VendorsLoader(ContentProviderTemplateMethod.ExcuteType.REMOTE).execute();
	}

	/**
	 * The constructor disables clicks on the button, and onPostExecute turns them back on and
	 * resets the tag whatever the result.
	 */
	public class UnbindTask extends AsyncTask<Void, Void, String> {
		public final ZhiyueModel model;
		public final Button button;
		public final String vendorId;

		public UnbindTask(Button button, String vendorId, ZhiyueModel model) {
			super();
			this.button = button;
			this.vendorId = vendorId;
			this.model = model;
			button.setClickable(false);
		}

		@Override
		public String doInBackground(Void... params) {
			try {
				// The result is "true" or "false" from the model, the exception message for parse
				// or HTTP errors, or "" for IO or network errors. For example, an unusable network
				// gives "", so the toast shows the fail text followed by ":" and nothing.
				return model.unbind(vendorId, false, app.getApiContext(), app.getApiOptions()) ? "true" : "false";
			} catch (DataParserException e) {
				return e.getMessage();
			} catch (HttpException e) {
				return e.getMessage();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NetworkUnusableException e) {
				e.printStackTrace();
			}
			return "";
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);

			// Any result other than "true", ignoring case, is treated as a failure and shown to
			// the user.
			if (result != null && result.equalsIgnoreCase("true")) {
				app.onVendorUnbound();
				ToastUtils2.showToast(activity, R.string.unbind_success);
				requestVendors();
			} else {
				ToastUtils2.showTextToast(activity, activity.getText(R.string.unbind_fail) + ":" + result);
			}
			button.setTag("false");
			button.setClickable(true);
		}

	}

	/**
	 * Only rebuilds the list and does not notify; the loader's notifyDataSetChanged call redraws
	 * the rows.
	 */
	public static void refreshVendors(SnsConnectionAdapter adapter) {
		adapter.loadVendors();
	}
}
