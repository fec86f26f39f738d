/*
 * Lists order items as rows with an image, a title and the owner's address, and each row opens the
 * item's page when tapped. Every getView call inflates a new row, and every data refresh first
 * releases all Jzvd video players.
 */
package com.dormevio.zhiyue.android.view.activity.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

import intents.IntentBuilder;
import images.ImageLoaderWrapper;

public class HomePageShopAdapter extends BaseAdapter {
    public boolean editable;
    public Context context;
    public List<OrderItemMeta> items;
    public String TAG = "HomePageShopAdapter";

    public HomePageShopAdapter(Context context, List<OrderItemMeta> items, boolean isMe) {
        this.context = context;
        this.editable = isMe;
        this.items = items;
    }

    /**
     * Empties the list passed to the constructor, which the caller shares, and redraws.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }


    /**
     * A null argument is ignored; otherwise the new contents replace the current items inside the
     * same list object.
     */
    public void replaceItems(List<OrderItemMeta> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates and fills a new row.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_multi_sell_list_item, null);

        ImageView imageView = view.findViewById(R.id.msli_iv_sell_img);
        TextView itemTitle = view.findViewById(R.id.msli_tv_sell_name);
        TextView itemAddress = view.findViewById(R.id.msli_tv_sell_address);

        // With a null or empty list the row is returned unfilled.
        if(items!=null && items.size() > 0) {
            final OrderItemMeta item = items.get(position);
            // The image view is hidden, not left blank, when the item has no image id.
            if (StringUtils.isNotEmpty(item.getImageId())) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderWrapper.getInstance().display(
                         item.getImageId(), imageView,  ImageLoaderWrapper.defaultOptions());
            } else {
                imageView.setVisibility(View.GONE);
            }
            itemTitle.setText(item.getTitle());
            // Requires the item to have an owner whose address can be read.
            itemAddress.setText(item.getOwner().getAddress());



            // The final item is captured, so a tap opens the order item this row was built for.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentBuilder.openOrderItem(context, item);

                }
            });
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        Jzvd.releaseAllVideos();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
