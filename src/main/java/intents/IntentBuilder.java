package intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

/**
 * The intents that open the order screens: an order's detail (from a web page's "orderDetail" call) and a
 * shop's item (from the item lists of a home page). Both show OrderProductDetailInfoActivity, with the extras
 * its start() puts.
 */
public final class IntentBuilder {

    private IntentBuilder() {
    }

    /** The detail of an order: its id as the product, marked as coming from an order, with the page's extra. */
    public static Intent build(Context context, String extra, String orderId) {
        Intent intent = new Intent(context, OrderProductDetailInfoActivity.class);
        intent.putExtra("productId", orderId);
        intent.putExtra("fromOrder", true);
        intent.putExtra("preview", false);
        intent.putExtra("extra", extra);
        return intent;
    }

    /** Opens the item of a shop (its item id); from a context that is no activity, in a new task. */
    public static void openOrderItem(Context context, OrderItemMeta item) {
        Intent intent = new Intent(context, OrderProductDetailInfoActivity.class);
        intent.putExtra("productId", item.getItemId());
        intent.putExtra("fromOrder", false);
        intent.putExtra("preview", false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
