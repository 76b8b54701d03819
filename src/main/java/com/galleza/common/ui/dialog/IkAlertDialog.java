/*
 * Builds and styles an alert dialog whose layout and buttons are handled by an AlertController
 * created in the constructor. Colors start from color resources and are overridden, attribute by
 * attribute, by the style that the ikDialogTheme theme attribute points to; they are handed to the
 * controller before any content exists. AlertBuilder collects settings in AlertParams. Its create
 * then constructs the dialog, applies the params to the controller and sets cancel, dismiss and
 * key behavior. The controller installs its content only in onCreate, after all of that is already
 * in place.
 */
package com.galleza.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.teltario.fjsh.R;

import androidx.core.content.ContextCompat;
import listener.ZegoVideoMediaControl;

public class IkAlertDialog extends BaseDialog implements DialogInterface {
    public final AlertController controller;

    /**
     * The theme is resolved before the superclass is built, and the controller is created only
     * afterwards, because it needs the window that the superclass constructor sets up.
     */
    public IkAlertDialog(Context context, @StyleRes int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        controller = new AlertController(context, this, getWindow());
        applyThemeColors(controller);
    }

    /**
     * A resId whose top byte (the resource package id) is nonzero is an explicit theme and is
     * returned as is, so 0x7f0f0123 comes back unchanged. Zero, or any value below 0x01000000,
     * falls back to the alertDialogTheme attribute of the context's theme.
     */
    public static int resolveDialogTheme(@NonNull Context context, @StyleRes int resId) {
        if (((resId >>> 24) & 0xff) >= 0x1) {
            return resId;
        }

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    public Button getButton(int whichButton) {
        return controller.getButton(whichButton);
    }

    /**
     * Each of the eight colors keeps its color-resource default unless the style resolved from
     * ikDialogTheme sets that attribute. With no such style, all defaults are used unchanged. The
     * method is final because the constructor calls it, so a subclass cannot run code here before
     * its own fields are set.
     */
    public final void applyThemeColors(AlertController controller) {

        final Context context = getContext();

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.ikDialogTheme, outValue, true);

        int titleTextColor = ContextCompat.getColor(context, R.color.sm_fort_333);
        int messageTextColor = ContextCompat.getColor(context, R.color.sm_fort_999);
        int messageTextColorNoTitle = ContextCompat.getColor(context, R.color.sm_fort_333);
        int backgroundColor = ContextCompat.getColor(context, R.color.inke_white);
        int dialogAccentColor = ContextCompat.getColor(context, R.color.inke_color_0d);
        int dividerColor = ContextCompat.getColor(context, R.color.sm_divider_ec);
        int buttonPressedColor = ContextCompat.getColor(context, R.color.ik_black_tran_10);
        int buttonTextColor = ContextCompat.getColor(context, R.color.sm_fort_666);

        if (outValue.resourceId != Resources.ID_NULL) {
            TypedArray typedArray = getContext().obtainStyledAttributes(outValue.resourceId, R.styleable.IkAlertDialogTheme);
            // get the color from the array or use default color as fallback
            titleTextColor = typedArray.getColor(R.styleable.IkAlertDialogTheme_ikDialogTitleTextColor, titleTextColor);
            messageTextColor = typedArray.getColor(R.styleable.IkAlertDialogTheme_ikDialogMessageColor, messageTextColor);
            messageTextColorNoTitle = typedArray.getColor(R.styleable.IkAlertDialogTheme_ikDialogMessageNoTitleColor, messageTextColorNoTitle);
            backgroundColor = typedArray.getColor(R.styleable.IkAlertDialogTheme_ikDialogBackgroundColor, backgroundColor);
            dialogAccentColor = typedArray.getColor(R.styleable.IkAlertDialogTheme_ikDialogAccentColor, dialogAccentColor);
            dividerColor = typedArray.getColor(R.styleable.IkAlertDialogTheme_ikDialogDividerColor, dividerColor);
            buttonPressedColor = typedArray.getColor(R.styleable.IkAlertDialogTheme_ikDialogButtonPressColor, buttonPressedColor);
            buttonTextColor = typedArray.getColor(R.styleable.IkAlertDialogTheme_ikDialogButtonTextColor, buttonTextColor);
            // don't forget to recycle
            typedArray.recycle();
        }

        // Every argument is a plain int, so this order must match setColors exactly; swapping two
        // still compiles but silently swaps the colors.
        controller.setColors(
                dialogAccentColor,
                titleTextColor,
                messageTextColor,
                messageTextColorNoTitle,
                backgroundColor,
                dividerColor,
                buttonPressedColor,
                buttonTextColor
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller's content is installed here, on first creation, which comes after
        // AlertBuilder.create has applied its params to the controller.
        controller.installContent();
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        // wrap the listener and bind the wrapper to this dialog
        ZegoVideoMediaControl decorator = new ZegoVideoMediaControl(listener);
        decorator.bind(this);
        super.setOnShowListener(decorator);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets both the window title kept by the superclass and the title the controller draws.
        super.setTitle(title);
        controller.setTitle(title);
    }

    /**
     * Each setter writes into params and returns this; nothing reaches a dialog until create.
     */
    public static class AlertBuilder {

        public final AlertController.AlertParams params;

        /**
         * final dialog theme
         */
        public final int theme;

        /**
         * Passing theme 0 through resolveDialogTheme gives the alertDialogTheme attribute of the
         * context's theme.
         */
        public AlertBuilder(Context context) {
            this(context, resolveDialogTheme(context, 0));
        }

        /**
         * themeResId is stored unresolved; the dialog constructor resolves it again, so 0 passed
         * here also ends up at the theme attribute.
         */
        public AlertBuilder(Context context, int themeResId) {
            params = new AlertController.AlertParams(context);
            theme = themeResId;
        }

        /**
         * Each call builds a new dialog from the same params, so one builder can produce several
         * dialogs with identical settings.
         */
        public IkAlertDialog create() {
            IkAlertDialog dialog = new IkAlertDialog(params.context, theme);
            params.apply(dialog.controller);
            dialog.setCancelable(params.cancelable);
            // A cancelable dialog also closes on a touch outside; a non-cancelable one leaves the
            // outside-touch setting at its default.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Cancel and dismiss listeners are set even when null, while a key listener is set
            // only when one was given.
            dialog.setOnCancelListener(params.cancelListener);
            dialog.setOnDismissListener(params.dismissListener);
            if (params.keyListener != null) {
                dialog.setOnKeyListener(params.keyListener);
            }
            return dialog;
        }

        public AlertBuilder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public AlertBuilder setMessageRes(@StringRes int msgRes) {
            // The resource is turned into text now, with the builder's context, not later at
            // create time.
            params.message = params.context.getText(msgRes);
            return this;
        }

        public AlertBuilder setMessage(CharSequence msg) {
            params.message = msg;
            return this;
        }

        public AlertBuilder setMessageAndGravity(CharSequence msg, int gravity) {
            params.message = msg;
            params.messageGravity = gravity;
            return this;
        }

        public AlertBuilder setNegativeButton(CharSequence negativeText, OnClickListener listener) {
            // Passes true as the dismiss flag; use setNegativeButtonAndDismiss to pass false.
            return setNegativeButtonAndDismiss(negativeText, true, listener);
        }

        public AlertBuilder setNegativeButtonAndDismiss(CharSequence negativeText, boolean dismiss, OnClickListener listener) {
            params.negativeText = negativeText;
            params.negativeListener = listener;
            params.negativeDismiss = dismiss;
            return this;
        }

        public AlertBuilder setOnDismissListener(OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public AlertBuilder setOnKeyListener(OnKeyListener listener) {
            params.keyListener = listener;
            return this;
        }

        public AlertBuilder setPositiveButtonRes(@StringRes int textRes, OnClickListener listener) {
            return setPositiveButtonResAndDismiss(textRes, true, listener);
        }

        public AlertBuilder setPositiveButtonResAndDismiss(@StringRes int textRes, boolean dismiss, OnClickListener listener) {
            // The string resource is resolved here, and then the CharSequence variant stores it
            // with the given dismiss flag.
            return setPositiveButtonAndDismiss(params.context.getText(textRes), dismiss, listener);
        }

        public AlertBuilder setPositiveButton(CharSequence positiveText, OnClickListener listener) {
            return setPositiveButtonAndDismiss(positiveText, true, listener);
        }

        public AlertBuilder setPositiveButtonAndDismiss(CharSequence positiveText, boolean dismiss, OnClickListener listener) {
            params.positiveText = positiveText;
            params.positiveListener = listener;
            params.positiveDismiss = dismiss;
            return this;
        }

        public AlertBuilder setTitleRes(@StringRes int title) {
            params.title = params.context.getText(title);
            return this;
        }

        public AlertBuilder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        /**
         * Same as setTitle; callers use both names.
         */
        public AlertBuilder setTitle2(CharSequence title) {
            return setTitle(title);
        }

        /** The title; the dialog lays its title out centred whatever gravity is passed. */
        public AlertBuilder setTitleAndIcon(CharSequence title, int gravity) {
            return setTitle(title);
        }

        /**
         * Builds through create and shows at once, returning the dialog that is already showing.
         */
        public IkAlertDialog show() {
            IkAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
