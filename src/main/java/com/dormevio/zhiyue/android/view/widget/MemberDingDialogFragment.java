/*
 * A confirm dialog that asks a yes-or-no question and reports the answer through DingCallback.
 * newInstance puts the text into the arguments Bundle and the callback into a field.
 * onCreateDialog reads the text back and builds a dialog that ignores outside touches, and each of
 * its two buttons reports a result and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;

public class MemberDingDialogFragment extends FullScreenDialogFragment {

    public static MemberDingDialogFragment newInstance(String title, DingCallback handleCallBack) {
        MemberDingDialogFragment frag = new MemberDingDialogFragment(handleCallBack);
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    /**
     * The callback lives only in this field, not in the arguments, so a fragment built through the
     * no-argument constructor has none, and its buttons then only dismiss.
     */
    public MemberDingDialogFragment(DingCallback handleCallBack) {
        this.handleCallBack = handleCallBack;
    }

    public MemberDingDialogFragment() {
    }

    DingCallback handleCallBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Precondition: the arguments must be set, as newInstance does; without them getArguments
        // returns null.
        String btnTitle = getArguments().getString("title");

        return createDialog(btnTitle);

    }


    private Dialog createDialog(final String btnTitle) {

        final Dialog dialog = new Dialog(getContext(), R.style.normal_dialog);

        // The title shows a fixed string resource, the body shows the passed text, and the confirm
        // button's label is replaced with the OK string.
        View layout = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_cutt_style, null);
        ((TextView) layout.findViewById(butterknife.R.id.title))
                .setText(getString(R.string.member_ding));
        ((TextView) layout.findViewById(cn.jzvd.R.id.text)).setText(btnTitle);
        ((TextView) layout.findViewById(R.id.text_delete))
                .setText(getString(R.string.btn_ok));

        // The cancel view reports false and the delete view reports true, and in both cases the
        // callback runs before the dismiss.
        layout.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (handleCallBack != null) {
                            handleCallBack.onResult(false);
                        }
                        dialog.dismiss();
                    }
                });

        layout.findViewById(R.id.delete).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (handleCallBack != null) {
                            handleCallBack.onResult(true);
                        }
                        dialog.dismiss();
                    }
                });


        dialog.setContentView(layout);
        // Only outside touches are blocked; the back key can still cancel the dialog, and the
        // callback is called only from the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    public interface DingCallback {
        void onResult(boolean isDing);
    }

}
