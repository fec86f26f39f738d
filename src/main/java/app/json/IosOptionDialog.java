/*
 * Shows a bottom option sheet with one tappable row for each non-null OptionItem, above a cancel
 * button, in a dialog as wide as the screen. Tapping a row closes the dialog and hands that row's
 * name TextView, which carries the item's label and tag, to the select listener. The cancel button
 * calls the cancel listener and then closes the dialog. Tapping the preview area or outside the
 * sheet just closes it. Any exception while the sheet is built or shown is logged and swallowed,
 * so callers get no error back.
 */
package app.json;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 模仿ios底部弹窗样式封装类
 *
 */
public class IosOptionDialog {
    /**
     * Receives the tapped row's name TextView; its tag holds the OptionItem's tag.
     */
    public interface OptionSelectListener {
        void onSelect(View view);
    }

    /**
     * Receives the cancel button view when the cancel button is pressed.
     */
    public interface OptionCancelListener {
        void onCancel(View view);
    }

    /**
     * 显示选项对话框
     * @param context
     * @param options
     * @param selectListener
     */
    public static void showOptionDialog(Context context, List<OptionItem> options, OptionSelectListener selectListener) {
        // Same sheet with no cancel listener, so the cancel button only closes it.
        showOptionDialogWithCancel(context, options, selectListener, null);
    }

    public static void showOptionDialogWithCancel(Context context, List<OptionItem> options, OptionSelectListener selectListener, OptionCancelListener cancelListener) {
        try {
            View layout = View.inflate(context, R.layout.dialog_option_bottom, null);
            final Dialog dialog = new Dialog(context, R.style.normal_dialog);

            LinearLayout lay_root_options = layout.findViewById(R.id.lay_root_options);
            // With a null or empty list no rows are added, but the sheet and its cancel button are
            // still shown.
            if (options != null && options.size() > 0) {
                for (int i = 0; i < options.size(); i++) {
                    final OptionItem item = options.get(i);
                    if (item != null) {
                        final View itemView = View.inflate(context, R.layout.dialog_option_bottom_tv_item, null);
                        ((TextView) itemView.findViewById(io.rong.sight.R.id.name)).setText(item.getLabel());
                        ((TextView) itemView.findViewById(io.rong.sight.R.id.name)).setTag(item.getTag());
                        // The index counts every entry in options, null ones included, so only the
                        // row built from index 0 has its line view hidden.
                        if (i == 0) {
                            itemView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                        }

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed before the listener runs, so the listener
                                // may open another dialog.
                                dialog.dismiss();
                                if (selectListener != null) {
                                    // The listener gets the name TextView rather than the row, so
                                    // it can read getTag() to learn which option was picked.
                                    selectListener.onSelect((TextView) itemView.findViewById(io.rong.sight.R.id.name));
                                }
                            }
                        });
                        lay_root_options.addView(itemView);
                    }
                }
            }
            lay_root_options.setBackgroundResource(R.drawable.shape_bg_f_13);
            ((TextView) layout.findViewById(io.rong.imkit.R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel listener runs before the dismiss, while the dialog is still
                    // showing.
                    if(cancelListener!=null){
                        cancelListener.onCancel(v);
                    }
                    dialog.dismiss();

                }
            });

            // 点击预览从下面退出
            layout.findViewById(R.id.lay_preview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog without calling either listener.
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout);
            // Touches outside the window also close the dialog without callbacks.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            Window w = dialog.getWindow();
            // The height is the screen height minus the status bar. The cast needs an Activity
            // context; any other context throws here, and the catch below logs it after the dialog
            // is already showing.
            w.setLayout(DensityUtils.screenWidth, DensityUtils.screenHeight - ImmersionBar.getStatusBarHeight((Activity) context));
        } catch (Exception e) {
            Logger.error("ImitateIOSOptionDialog", "createOptionDialog error ", e);
        }

    }

}
