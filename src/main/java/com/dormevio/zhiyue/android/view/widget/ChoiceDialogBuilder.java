package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

/** A dialog that offers a list of choices under a title; the listener hears which one was tapped. */
public class ChoiceDialogBuilder {

    public static AlertDialog create(Context context, LayoutInflater inflater, String title, CharSequence[] choices,
                                     DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setItems(choices, listener).create();
    }
}
