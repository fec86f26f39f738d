package app.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DensityUtils;

/**
 * One place to share to in the share panel (WeChat friend, moments, QQ, browser, QR ...): its icon
 * and name as a view, and its type that ShareToSNSAction acts on.
 */
public class ShareChannel {
    private final Context context;
    private final int iconRes;
    private final String label;
    private final int iconWidthDp;
    private final int iconHeightDp;
    private final int gapDp;
    private final int type;
    private View view;

    public ShareChannel(Context context, int iconRes, String label, int iconWidthDp, int iconHeightDp, int gapDp, int type) {
        this.context = context;
        this.iconRes = iconRes;
        this.label = label;
        this.iconWidthDp = iconWidthDp;
        this.iconHeightDp = iconHeightDp;
        this.gapDp = gapDp;
        this.type = type;
        this.itemView = getView();
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** The icon above its name; built once. */
    public View getView() {
        if (view == null) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            item.addView(icon, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, iconWidthDp),
                    DensityUtils.dp2px(context, iconHeightDp)));
            TextView name = new TextView(context);
            name.setText(label);
            name.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dp2px(context, gapDp);
            name.setId(cn.dorvavia.R.id.text_share_btn);
            item.addView(name, params);
            view = item;
        }
        return view;
    }

    /** The entry's view, made with it; its name's id is text_share_btn. */
    public View itemView;
}
