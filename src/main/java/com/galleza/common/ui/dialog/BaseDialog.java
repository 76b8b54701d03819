package com.galleza.common.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** The base of the app's dialogs (alert, bottom sheet, loading): an AppCompat dialog with a theme. */
public class BaseDialog extends AppCompatDialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
