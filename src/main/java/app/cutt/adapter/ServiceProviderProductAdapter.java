/*
 * Shows a provider's products as a two-column grid in which list row n holds products 2n and 2n+1.
 * setProducts copies a new list into the adapter's own list and refreshes it. getCount turns the
 * product count into a row count, and hasPairAt decides whether a row also has a right cell.
 * getView hands each row to fillItemView, which reuses or inflates the row and binds title, price
 * and first image. It also wires each image to open ServiceDetailInfoActivity for that product
 * under the adapter's provider.
 */
package app.cutt.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class ServiceProviderProductAdapter extends BaseAdapter {

	public Activity activity;
	public List<ProductMeta> products;

	public int imageWidth;
	public int imageHeight;
	public int screenWidth;

	public ProviderMeta provider;

	public float horizontalPaddingDp = 12;
	public float spacingDp = 6;

	public ServiceProviderProductAdapter(Activity activity, ProviderMeta provider) {
		this.activity = activity;
		this.provider = provider;

		// The field has no initializer, so this always creates the empty list that setProducts
		// later clears and refills; the adapter keeps this one list instance.
		if (products == null) {
			products = new ArrayList<>();
		}
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// Each cell gets half the screen minus padding and spacing; on a 1080-pixel-wide screen
		// where 12dp and 6dp convert to 36 and 18 pixels, that is 540 - 36 - 18 = 486 pixels, used
		// for both width and height.
		imageWidth = screenWidth/2
				- DensityUtils.dpToPx(activity,horizontalPaddingDp)
				- DensityUtils.dpToPx(activity, spacingDp);

		imageHeight = imageWidth;


	}


	/**
	 * Binds one row: the left cell always shows product 2*position, and the right cell shows
	 * product 2*position+1 when it exists and is made invisible otherwise.
	 */
	public final View fillItemView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A recycled row is reused only when its tag is a ViewHolder; otherwise the row layout is
		// inflated and every child view is looked up once and cached in a new holder.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(activity, R.layout.item_second_goods, null);
			holder = new ViewHolder();
			holder.leftImage = (ImageView) convertView.findViewById(R.id.riv_isg_portrait);
			holder.leftImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
			holder.leftTitle = (TextView) convertView.findViewById(R.id.tv_isg_title);
			holder.leftPrice = (TextView) convertView.findViewById(R.id.tv_isg_money);
			holder.leftLocation = (TextView) convertView.findViewById(R.id.tv_isg_location);
			holder.leftTime = (TextView) convertView.findViewById(R.id.tv_isg_time);

			holder.rightImage = (ImageView) convertView.findViewById(R.id.riv_isg_portrait_right);
			holder.rightImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
			holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_isg_title_right);
			holder.rightPrice = (TextView) convertView.findViewById(R.id.tv_isg_money_right);
			holder.rightLocation = (TextView) convertView.findViewById(R.id.tv_isg_location_right);
			holder.rightTime = (TextView) convertView.findViewById(R.id.tv_isg_time_right);

			holder.leftLayout = convertView.findViewById(R.id.ll_isg_left);
			holder.rightLayout = convertView.findViewById(R.id.ll_isg_right);

			holder.leftLocationLayout = convertView.findViewById(R.id.ll_isg_left_locataion);
			holder.rightLocationLayout = convertView.findViewById(R.id.ll_isg_right_locataion);

			// Location rows are hidden once, at inflation, and nothing here shows them again.
			holder.leftLocationLayout.setVisibility(LinearLayout.GONE);
			holder.rightLocationLayout.setVisibility(LinearLayout.GONE);

			convertView.setTag(holder);
		}
		String price="";
		// With 7 products, row 2 needs 6 and has a pair, while row 3 would need 8 and takes the
		// single-cell branch.
		if (hasPairAt(position)) {
			ProductMeta leftProduct = products.get(2* position);
			String leftPrice;

			if (!TextUtils.isEmpty(leftProduct.getImage())) {
				// The image string holds comma-separated entries; only the first is displayed,
				// with a placeholder drawable when that entry is empty.
				String[] image = leftProduct.getImage().split(",");
				holder.leftTitle.setText(leftProduct.getTitle());
				leftPrice = StringUtils.formatPrice(leftProduct.getPrice());
				// Title and price are written only inside this block, when the product has an
				// image string; a formatted price containing a minus sign is replaced by a fixed
				// text label.
				holder.leftPrice.setText(leftPrice.contains("-")? "面议" :leftPrice);
				if (image != null && !TextUtils.isEmpty(image[0])) {
					ImageLoader.followed().displayImage(image[0], holder.leftImage, ImageLoader.normalTabListener());
				} else {
					ImageLoader.followed().displayDrawable(R.drawable.image_loading_square, holder.leftImage);
				}

			}

			// The product id is stored on the image under a tag key and read back when clicked, so
			// a recycled row opens the product it currently shows.
			holder.leftImage.setTag(R.id.ad_desc, leftProduct.getProduct_id());
			holder.leftImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String productId = (String) v.getTag(R.id.ad_desc);
					ServiceDetailInfoActivity.start(activity, provider, productId);
				}
			});

			ProductMeta rightProduct = products.get(2* position + 1);
			// Restores the right cell, because a recycled row may come from a single-product row
			// where it was made invisible.
			holder.rightLayout.setVisibility(View.VISIBLE);
			String rightMoment = rightProduct.getImage();
			String rightPrice;
			if (!TextUtils.isEmpty(rightMoment)) {
				String[] image = rightMoment.split(",");
				holder.rightTitle.setText(rightProduct.getTitle());
				rightPrice = StringUtils.formatPrice(rightProduct.getPrice());
				holder.rightPrice.setText(rightPrice.contains("-")? "面议" :rightPrice);

				if (image != null && !TextUtils.isEmpty(image[0])) {
					ImageLoader.followed().displayImage(image[0], holder.rightImage, ImageLoader.normalTabListener());
				} else {
					ImageLoader.followed().displayDrawable(R.drawable.image_loading_square, holder.rightImage);
				}
			}
			holder.rightImage.setTag(R.id.action_name, rightProduct.getProduct_id());
			holder.rightImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String productId = (String) v.getTag(R.id.action_name);
					ServiceDetailInfoActivity.start(activity, provider, productId);
				}
			});

		} else {
			ProductMeta leftProduct = products.get(2 * position);
			if (!TextUtils.isEmpty(leftProduct.getImage())) {
				String[] image = leftProduct.getImage().split(",");
				holder.leftTitle.setText(leftProduct.getTitle());
				price = StringUtils.formatPrice(leftProduct.getPrice());
				holder.leftPrice.setText(price.contains("-")? "面议" :price);
				if (image != null && !TextUtils.isEmpty(image[0])) {
					ImageLoader.followed().displayImage(image[0], holder.leftImage, ImageLoader.normalTabListener());
				} else {
					ImageLoader.followed().displayDrawable(R.drawable.image_loading_square, holder.leftImage);
				}
			}
			holder.leftImage.setTag(R.id.ad_desc, leftProduct.getProduct_id());
			holder.leftImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String productId = (String) v.getTag(R.id.ad_desc);
					ServiceDetailInfoActivity.start(activity, provider, productId);

				}
			});

			// INVISIBLE rather than GONE keeps the right cell's space, so the lone left cell keeps
			// the same width as in full rows.
			holder.rightLayout.setVisibility(LinearLayout.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * A null list is ignored and the current products stay; otherwise the contents are copied in
	 * before the views refresh.
	 */
	public void setProducts(List<ProductMeta> products) {
		if (products != null) {
			this.products.clear();
			this.products.addAll(products);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Rows are half the product count rounded up, so 7 products give 3 + 1 = 4 rows; at 10 or
		// more products the count stays at 5, so at most the first 10 appear.
		return products.size() > 10 ? 5 : (products.size() % 2 == 0 ? products.size() / 2
				: products.size() / 2 + 1);
	}

	public final boolean hasPairAt(int i) {
		return products.size() >= (i + 1) * 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return fillItemView(position, convertView, parent);
	}


	/**
	 * Caches the views of both cells in a row; it is stored as the row's tag so fillItemView can
	 * skip the lookups on reuse.
	 */
	public class ViewHolder {
		public ImageView leftImage;
		public TextView leftTitle;
		public TextView leftPrice;
		public TextView leftLocation;
		public TextView leftTime;
		public ImageView rightImage;
		public TextView rightTitle;
		public TextView rightPrice;
		public TextView rightLocation;
		public TextView rightTime;
		public View leftLayout;
		public View rightLayout;
		public View leftLocationLayout;
		public View rightLocationLayout;
	}

}
