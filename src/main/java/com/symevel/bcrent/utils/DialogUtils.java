package com.symevel.bcrent.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class DialogUtils {

    /**
     * Title, message, "确定" and "取消". Only "确定" runs listener; either button closes the dialog.
     */
    public static void commonDialog(Context context, int titleResId, int messageResId,
                                    DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Title, message and two buttons with the given texts and listeners. Either button closes the
     * dialog.
     */
    public static void commonDialog(Context context, int titleResId, String positiveText, String negativeText,
                                    int messageResId, DialogInterface.OnClickListener positiveListener,
                                    DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }

    /**
     * Starts cls with id as the String extra "id".
     */
    public static void intentActivity(Context context, Class<?> cls, String id) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
