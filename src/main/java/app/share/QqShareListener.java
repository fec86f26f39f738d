/*
 * Shows a toast when the QQ SDK reports a share result. A success or an error each gets its own
 * string from the context given at construction. A cancelled share shows nothing.
 */
package app.share;

import android.content.Context;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Description: QQ分享回调
 */

public class QqShareListener implements IUiListener {
    public Context context;
    public QqShareListener(Context context){
        this.context = context;
    }
    @Override
    public void onComplete(Object o) {
        ToastUtils2.showToast(context, context.getString(R.string.text_share_succeed));

    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils2.showToast(context,context.getString(R.string.text_share_fail));
    }

    @Override
    public void onCancel() {

    }
}
