/*
 * Builds progress and alert dialogs for one Context, with a new wrapper from each getInstance
 * call. createAlertDialog wires both buttons to an OnAlertDialogListener. showFiveAlertDialog
 * builds on it, shows the dialog, then restyles the message and both buttons from a Bundle.
 * showAlertDialogOption shows a two-item list whose tap reports the chosen index.
 */
package com.cmstopcloud.librarys.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class DialogUtils {
    private final Context context;

    public interface OnAlertDialogListener {
        void onNegativeClick(Dialog dialog, View v);

        void onPositiveClick(Dialog dialog, View v);
    }

    public interface OnAlertDialogOptionListener {
        void onClickOption(int position);
    }

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the caller must dismiss it;
     * it is returned unshown.
     */
    public Dialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /** A null button text falls back to the system's OK / Cancel. */
    public Dialog createAlertDialog(String title, String message, String positive, String negative,
                                    final OnAlertDialogListener listener) {
        // The dialog is created but not shown, so the caller decides when to show it.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
        // On click the listener gets the dialog and the pressed button view; listener must be
        // non-null because it is called unchecked.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                positive != null ? positive : context.getString(android.R.string.ok),
                (d, which) -> listener.onPositiveClick(dialog, dialog.getButton(which)));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                negative != null ? negative : context.getString(android.R.string.cancel),
                (d, which) -> listener.onNegativeClick(dialog, dialog.getButton(which)));
        return dialog;
    }

    /**
     * Shows the alert styled by the bundle: "messageBold", "positiveBold", "negativeBold" (Boolean)
     * and "positiveColor", "negativeColor" (colour Integer).
     */
    public Dialog showFiveAlertDialog(int messageRes, int positiveRes, int negativeRes, Bundle style,
                                      OnAlertDialogListener listener) {
        AlertDialog dialog = (AlertDialog) createAlertDialog(null, context.getString(messageRes),
                context.getString(positiveRes), context.getString(negativeRes), listener);
        // The dialog is shown before styling because the message view and the buttons are only
        // built once it is shown.
        dialog.show();
        applyStyle((TextView) dialog.findViewById(android.R.id.message), style, "message");
        applyStyle(dialog.getButton(DialogInterface.BUTTON_POSITIVE), style, "positive");
        applyStyle(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), style, "negative");
        return dialog;
    }

    private static void applyStyle(TextView view, Bundle style, String part) {
        // A missing Bold key reads as false, so the view is reset to normal weight; the colour
        // changes only when its key is present.
        view.setTypeface(null, style.getBoolean(part + "Bold") ? Typeface.BOLD : Typeface.NORMAL);
        if (style.containsKey(part + "Color")) {
            view.setTextColor(style.getInt(part + "Color"));
        }
    }

    /**
     * The dialog is shown at once; which is 0 for first and 1 for second.
     */
    public Dialog showAlertDialogOption(String first, String second, boolean cancelable,
                                        final OnAlertDialogOptionListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(new String[]{first, second}, (d, which) -> listener.onClickOption(which))
                .setCancelable(cancelable)
                .show();
    }
}
