/*
 * Abstract base for the live-room dialogs: it applies the LiveDialog theme by default, builds the
 * content view from the subclass layout and centers the window when shown.
 */
package app.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

/**
 * Base dialog
 **/
public abstract class BaseLiveDialog extends Dialog {

    public final Context context;

    public BaseLiveDialog(@NonNull Context context){
        this(context, R.style.LiveDialog);
    }

    public BaseLiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent, and then initViews and bindListeners run in that
        // order, so subclasses can bind listeners to views found in initViews.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        initViews(view);
        bindListeners();

        //Default cancel not touching outside
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Subclasses that call super.show first can then replace this centered gravity with their
        // own window settings.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    public abstract int getLayoutId();
    public abstract void initViews(View view);
    public abstract void bindListeners();

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
