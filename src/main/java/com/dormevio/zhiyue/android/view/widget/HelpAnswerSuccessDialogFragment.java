/*
 * A full-screen dialog fragment that shows a score. newInstance stores the score in the arguments,
 * and onCreateDialog reads it back into the text view. A tap on the content, a touch outside, or
 * the back key closes the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;

public class HelpAnswerSuccessDialogFragment extends FullScreenDialogFragment{
    /**
     * Use this factory: onCreateDialog reads "score" from the arguments, which a bare constructor
     * would leave unset.
     */
    public static HelpAnswerSuccessDialogFragment newInstance(String score) {
        HelpAnswerSuccessDialogFragment f = new HelpAnswerSuccessDialogFragment();

        Bundle args = new Bundle();
        args.putString("score", score);
        f.setArguments(args);
        return f;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public HelpAnswerSuccessDialogFragment() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String score = getArguments().getString("score");
        final Dialog dialog = new Dialog(getContext(), R.style.common_dialog);

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_help_answer_success, null);
        TextView tvScore = v.findViewById(R.id.tv_dhas_score);
        tvScore.setText(score);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back is handled on key-down and consumed; every other key event passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }
}
