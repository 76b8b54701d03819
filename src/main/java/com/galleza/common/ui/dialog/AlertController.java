/*
 * Builds and drives an alert dialog with an optional title, message, underlined link, custom view
 * and up to two buttons. AlertParams collects settings, and its apply method copies them into an
 * AlertController through the controller's setters. installContent then sets the fixed layout, and
 * setupViews fills each panel from the controller's fields, so content and colors must be set
 * before it runs. Clicks on the positive button, negative button or link go through one shared
 * listener. That listener copies a stored Message and sends it, then queues a dismiss message,
 * both to a main-looper AlertHandler that calls the wrapped listener and dismisses the dialog in
 * that order.
 */
package com.galleza.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galleza.common.ui.widget.LineSpaceExtraTextView;
import com.teltario.fjsh.R;

import java.lang.ref.WeakReference;

import uilistener.WrappedClickListener;
import display.ScreenUtils;
import uiutil.StyleUtils;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class AlertController {

    public final Context context;
    public final Dialog dialog;
    public final Window window;

    // Starts as the theme accent from StyleUtils and is replaced by setColors. Used for the link
    // text, the link's pressed fill and the positive button text.
    public int accentColor;

    public final int layoutId;
    public CharSequence title;
    public TextView titleView;
    public CharSequence message;
    public boolean messageHtml;
    // -1 means the gravity is chosen from the rendered line count after layout; any other value is
    // applied to the message view as is.
    public int messageGravity = -1;
    public CharSequence linkText;
    public LineSpaceExtraTextView messageView;
    public TextView linkView;
    public int customLayoutId;
    public View customView;

    public CharSequence positiveText;
    // Template message that is never sent itself; each click sends a copy of it.
    public Message positiveMessage;
    public boolean positiveDismiss;
    public Button positiveButton;

    public CharSequence negativeText;
    public Message negativeMessage;
    public boolean negativeDismiss;
    public Button negativeButton;

    public Message linkMessage;
    public boolean linkDismiss;

    // These colors stay 0 (fully transparent) unless setColors is called before installContent.
    public int titleColor;
    public int messageColorWithTitle;
    public int messageColorNoTitle;
    public int backgroundColor;
    public int borderColor;
    public int buttonBackgroundColor;
    public int negativeTextColor;

    public final Handler handler;

    // Dispatches click and dismiss messages on the main thread, keyed by msg.what.
    public static final class AlertHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the dialog reachable; get() may return null,
         * and that null is passed on to onClick.
         */
        public final WeakReference<DialogInterface> dialogRef;

        public AlertHandler(DialogInterface dialog) {
            // Bound to the main looper so listeners and dismiss run on the UI thread wherever the
            // message is sent from.
            super(Looper.getMainLooper());
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                    // -4 is the what value setLink uses for link clicks; like the button cases,
                    // obj holds the wrapped click listener.
                    case -4:
                        ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                        break;
                    // what 1 is posted by buttonClickListener with the Dialog itself as obj.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                }
            } catch (Exception e) {
                // A failing listener or cast is printed and swallowed, so the dismiss message
                // queued after it still runs.
                e.printStackTrace();
            }
        }
    }

    // Shared by both buttons and the link view; it works out which view was clicked by comparing
    // identity with the stored view fields.
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message m = null;
            // Defaults to true, so a view with no stored message always dismisses the dialog,
            // whatever its dismiss flag says.
            boolean dismiss = true;
            if (v == positiveButton && getPositiveMessage() != null) {
                // Copied because sendToTarget hands the message to the queue, which recycles it
                // after dispatch; sending the stored template would spoil every later click.
                m = Message.obtain(getPositiveMessage());
                dismiss = isPositiveDismiss();
            } else if (v == negativeButton && getNegativeMessage() != null) {
                m = Message.obtain(getNegativeMessage());
                dismiss = isNegativeDismiss();
            } else if (v == linkView && getLinkMessage() != null) {
                m = Message.obtain(getLinkMessage());
                dismiss = isLinkDismiss();
            }

            if (m != null) {
                m.sendToTarget();
            }

            if (dismiss) {
                // Queued on the same handler after the click message, so the listener runs before
                // the dialog is dismissed.
                getHandler().obtainMessage(1, getDialog()).sendToTarget();
            }
        }
    };

    public AlertController(Context context, Dialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.handler = new AlertHandler(dialog);

        // The layout is fixed here; installContent applies it with setContentView.
        layoutId = R.layout.ik_alert_dialog;
        accentColor = StyleUtils.getAccentColor(context);
    }

    public static class AlertParams {
        public final Context context;

        public final LayoutInflater inflater;
        public boolean cancelable;
        /**
         * 0 means no layout; apply prefers customView when both are set.
         */
        public int customLayoutId = 0;
        public View customView;

        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;

        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public boolean positiveDismiss;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public boolean negativeDismiss;
        public CharSequence linkText;
        public DialogInterface.OnClickListener linkListener;
        public boolean linkDismiss;

        public CharSequence message;
        public int messageGravity = -1;
        public boolean messageHtml;

        public CharSequence title;

        public AlertParams(Context context) {
            this.context = context;
            cancelable = true;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Copies only non-null texts, so a missing title, message, link or button text keeps the
         * controller's current value.
         */
        public void apply(AlertController dialog) {
            if (title != null) {
                dialog.setTitle(title);
            }

            // Set before setMessage so that, if the message view already exists, setContentText
            // gets the right HTML flag.
            dialog.setMessageHtml(messageHtml);

            if (message != null) {
                dialog.setMessage(message, messageGravity);
            }

            if (linkText != null) {
                dialog.setLink(linkText, linkDismiss, linkListener);
            }

            if (positiveText != null) {
                // msg is null, so setButton builds the message from the listener; with a null
                // listener the button gets no message and only dismisses.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveDismiss, positiveListener, null);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeDismiss, negativeListener, null);
            }

            // customView wins; setCustomView also clears any layout id.
            if (customView != null) {
                dialog.setCustomView(customView);
            } else if (customLayoutId != 0) {
                dialog.setCustomLayoutId(customLayoutId);
            }
        }

    }

    // Depth-first search for a view that accepts text input; it returns true at the first match.
    // Children are checked from last to first, for example the third child of a group with three
    // children is checked first.
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean hasTextEditor(View view) {
        boolean result;

        if(view.onCheckIsTextEditor()) {
            result = true;
        } else if(!(view instanceof ViewGroup)) {
            result = false;
        } else {
            ViewGroup vg = (ViewGroup)view;
            int i = vg.getChildCount();
            while(i > 0) {
                --i;
                if(hasTextEditor(vg.getChildAt(i))) {
                    return true;
                }
            }
            result = false;
        }

        return result;
    }

    // Shows a button only when its text is non-empty, tracks which buttons are shown as bits, and
    // styles the panel, the button backgrounds and the divider from that count.
    @SuppressWarnings("SuspiciousNameCombination")
    public final void setupButtons(final ViewGroup buttonPanel) {
        // bit 1: positive button shown, bit 2: negative button shown
        int whichButtons = 0;
        positiveButton = (Button) buttonPanel.findViewById(R.id.button2);
        positiveButton.setOnClickListener(buttonClickListener);
        // isEmpty treats both null and "" as no button.
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
            whichButtons = whichButtons | 1;
        }

        negativeButton = (Button) buttonPanel.findViewById(R.id.button1);
        negativeButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            whichButtons = whichButtons | 2;
        }

        boolean hasButtons = whichButtons != 0;
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        } else {
            buttonPanel.setBackground(createPanelBackground());

            // Values 1 (positive only) or 2 (negative only) mean a single button; 3 means both are
            // shown.
            if (whichButtons < 3) {
                Button buttonEither = whichButtons == 1 ? positiveButton : negativeButton;
                buttonEither.setTextColor(accentColor);
                // 1 << 1 is 2, which falls into createButtonBackground's last branch and rounds
                // both bottom corners, since a lone button spans the panel.
                buttonEither.setBackground(createButtonBackground(1 << 1));
            } else {
                View divider = buttonPanel.findViewById(R.id.button_divider);
                divider.setBackgroundColor(borderColor);

                positiveButton.setTextColor(accentColor);
                // 1 << 0 is 1, which rounds only the bottom-right corner for the positive button;
                // 0 below rounds only the bottom-left corner for the negative button.
                positiveButton.setBackground(createButtonBackground(1 << 0));
                negativeButton.setTextColor(negativeTextColor);
                negativeButton.setBackground(createButtonBackground(0));
            }
        }
    }

    // Fills the message and link views in the content panel and hides whichever has no text. The
    // whole panel is hidden when both are absent.
    public final void setupMessage(final ViewGroup contentPanel) {
        ScrollView scrollView = window.findViewById(R.id.scrollView);
        scrollView.setFocusable(false);
        // setNestedScrollingEnabled exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scrollView.setNestedScrollingEnabled(false);
        }

        messageView = contentPanel.findViewById(R.id.tv_message);
        // A null message, or a layout without the message view, falls through to the hiding
        // branches below.
        if (message != null && messageView != null) {
            messageView.setContentText(message, messageHtml);

            View messageSpaceTop = contentPanel.findViewById(R.id.message_space_top);
            View messageSpaceBottom = contentPanel.findViewById(R.id.message_space_bottom);
            // Reads the title field, not the title view, so it does not matter that setupTitle
            // runs after this method.
            if (!TextUtils.isEmpty(title)) {
                messageView.setTextColor(messageColorWithTitle);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) messageSpaceTop.getLayoutParams();
                params1.height = context.getResources().getDimensionPixelSize(R.dimen.ik_alert_dialog_message_margin_top);
                messageSpaceTop.setLayoutParams(params1);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) messageSpaceBottom.getLayoutParams();
                params2.height = context.getResources().getDimensionPixelSize(R.dimen.ik_alert_dialog_message_margin_bottom);
                messageSpaceBottom.setLayoutParams(params2);
            } else {
                messageView.setTextColor(messageColorNoTitle);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) messageSpaceTop.getLayoutParams();
                params1.height = context.getResources().getDimensionPixelSize(R.dimen.ik_alert_dialog_message_margin_top_no_title);
                messageSpaceTop.setLayoutParams(params1);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) messageSpaceBottom.getLayoutParams();
                params2.height = context.getResources().getDimensionPixelSize(R.dimen.ik_alert_dialog_message_margin_bottom_no_title);
                messageSpaceBottom.setLayoutParams(params2);
            }

            // Auto gravity: after the first layout, text that wraps onto two or more lines is
            // aligned to the start and single-line text is centered.
            if (messageGravity == -1) {
                messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (getMessageView().getLineCount() > 1) {
                            getMessageView().setGravity(Gravity.START);
                        } else {
                            getMessageView().setGravity(Gravity.CENTER);
                        }

                        // Removed on its first call so the gravity is decided once and later
                        // layouts do not toggle it.
                        getMessageView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                messageView.setGravity(messageGravity);
            }
        } else if (messageView != null) {
            messageView.setVisibility(View.GONE);
            scrollView.removeView(messageView);
        }

        linkView = contentPanel.findViewById(R.id.tv_link);
        if (linkText != null) {
            linkView.setText(linkText);
            linkView.setTextColor(accentColor);
            linkView.setBackground(createLinkBackground());
            TextPaint paint = linkView.getPaint();
            // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing
            // has to be turned back on after it.
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            paint.setAntiAlias(true);
            linkView.setOnClickListener(buttonClickListener);
            // The link always uses auto gravity; it has no gravity setting of its own.
            linkView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getLinkView().getLineCount() > 1) {
                        getLinkView().setGravity(Gravity.START);
                    } else {
                        getLinkView().setGravity(Gravity.CENTER);
                    }

                    getLinkView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            linkView.setVisibility(View.GONE);
        }

        if (message == null && linkText == null) {
            contentPanel.setVisibility(View.GONE);
        }
    }

    // Adds the custom view, or a view inflated from customLayoutId, to the custom frame; otherwise
    // it hides the panel. It also sets the input-method window flag.
    public final void setupCustomPanel(ViewGroup customPanel) {
        View customPanelView = customView;
        if (customPanelView == null) {
            if (customLayoutId != 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot is false, so the parent only supplies layout params here; the view
                // is attached by addView below.
                customPanelView = inflater.inflate(customLayoutId, customPanel, false);
            }
        }
        boolean hasCustomPanel = customPanelView != null;
        // The flag is set when there is no custom view or the view holds no text editor. For
        // example, a custom layout containing an editable text field skips the flag.
        if (!hasCustomPanel || !hasTextEditor(customPanelView)) {
            // With FLAG_NOT_FOCUSABLE unset, FLAG_ALT_FOCUSABLE_IM marks the window as not needing
            // to interact with a focusable input method.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (hasCustomPanel) {
            FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
            custom.addView(customPanelView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            customPanel.setVisibility(View.GONE);
        }
    }

    public final void setupTitle() {
        if (!TextUtils.isEmpty(title)) {
            // titleView is assigned only here, so a later setTitle updates the screen only when
            // the dialog was built with a non-empty title.
            titleView = window.findViewById(R.id.tv_title);
            titleView.setText(title);
            titleView.setTextColor(titleColor);
        } else {
            window.findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
    }

    // Must run after setContentView, since every lookup goes through the window. Sets the rounded
    // window background, then fills the custom, content, button and title sections from the
    // current fields.
    public final void setupViews() {
        View parent = window.findViewById(R.id.parentPanel);
        // Uses the same 15 dp radius as the button and panel corners, so the shapes line up.
        StateListDrawable dialogBackground = StyleUtils.createRoundedSelector(context, backgroundColor, ScreenUtils.dpToPx(15), true);
        window.setBackgroundDrawable(dialogBackground);

        ViewGroup customPanel = parent.findViewById(R.id.customPanel);
        ViewGroup contentPanel = parent.findViewById(R.id.contentPanel);
        ViewGroup buttonPanel = parent.findViewById(R.id.buttonPanel);

        setupCustomPanel(customPanel);
        setupMessage(contentPanel);
        setupButtons(buttonPanel);
        setupTitle();
    }

    // Gives the link an accent-tinted highlight while pressed and no visible fill otherwise.
    public final StateListDrawable createLinkBackground() {
        GradientDrawable pressed = new GradientDrawable();
        // 52 of 255 is about 20% opacity.
        pressed.setAlpha(52);
        pressed.setColor(accentColor);

        GradientDrawable normal = new GradientDrawable();
        normal.setAlpha(0);

        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] {
                android.R.attr.state_pressed
        }, pressed);
        // An empty state set matches any state, so it must be added after the pressed entry;
        // StateListDrawable uses the first entry that matches.
        selector.addState(new int[] {
        }, normal);

        return selector;
    }

    // Builds a pressed/normal selector whose rounded corners depend on which: 0 rounds the
    // bottom-left, 1 the bottom-right, and any other value both bottom corners. For example, if
    // dpToPx(15) gives 45 and which is 1, radii becomes {0,0,0,0,45,45,0,0}.
    public final StateListDrawable createButtonBackground(int which) {
        StateListDrawable selector;
        float radius = ScreenUtils.dpToPx(15);
        float tl, tr, br, bl;

        float[] radii = new float[8];
        if (which == 0) {
            tl = 0;
            tr = 0;
            bl = radius;
            br = 0;
        } else if (which == (1 << 0)) {
            tl = 0;
            tr = 0;
            bl = 0;
            br = radius;
        } else {
            tl = 0;
            tr = 0;
            bl = radius;
            br = radius;
        }
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the bottom-right value goes in slots 4 and 5.
        radii[0] = radii[1] = tl;
        radii[2] = radii[3] = tr;
        radii[4] = radii[5] = br;
        radii[6] = radii[7] = bl;

        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadii(radii);
        pressed.setColor(buttonBackgroundColor);

        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadii(radii);
        normal.setColor(Color.TRANSPARENT);

        selector = new StateListDrawable();
        selector.addState(new int[] {
                android.R.attr.state_pressed
        }, pressed);
        selector.addState(new int[] {
        }, normal);

        return selector;
    }

    // Square top corners and rounded bottom corners, so the button panel matches the bottom edge
    // of the rounded dialog.
    public final Drawable createPanelBackground() {
        float radius = ScreenUtils.dpToPx(15);
        float tl, tr, br, bl;

        float[] radii = new float[8];
        tl = 0;
        tr = 0;
        bl = radius;
        br = radius;

        radii[0] = radii[1] = tl;
        radii[2] = radii[3] = tr;
        radii[4] = radii[5] = br;
        radii[6] = radii[7] = bl;

        return StyleUtils.createStrokeDrawable(backgroundColor, borderColor, 2, radii);
    }

    // Returns null before setupButtons has run, and for any value other than positive or negative.
    public Button getButton(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return positiveButton;

            case DialogInterface.BUTTON_NEGATIVE:
                return negativeButton;

            default:
                return null;
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Message getLinkMessage() {
        return linkMessage;
    }

    public boolean isLinkDismiss() {
        return linkDismiss;
    }

    public TextView getLinkView() {
        return linkView;
    }

    public Handler getHandler() {
        return handler;
    }

    public LineSpaceExtraTextView getMessageView() {
        return messageView;
    }

    public Message getNegativeMessage() {
        return negativeMessage;
    }

    public boolean isNegativeDismiss() {
        return negativeDismiss;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public Message getPositiveMessage() {
        return positiveMessage;
    }

    public boolean isPositiveDismiss() {
        return positiveDismiss;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    // Call after setColors and after the content setters; setupViews reads those fields only once,
    // here.
    public void installContent() {
        dialog.setContentView(layoutId);
        setupViews();
    }

    /**
     * Sets a click listener or a message to be sent when the button is clicked. You only need to
     * pass one of {@code listener} or {@code msg}.
     *
     * @param whichButton Which button, can be one of
     *                    {@link android.app.AlertDialog#BUTTON_POSITIVE} or {@link
     *                    android.app.AlertDialog#BUTTON_NEGATIVE}
     * @param text        The text of the button
     * @param dismiss     Whether the dialog should be dismissed when button is clicked.
     * @param listener    The {@link DialogInterface.OnClickListener} to use.
     * @param msg         The {@link Message} to be sent when clicked.
     */
    public void setButton(int whichButton, CharSequence text, boolean dismiss,
                          DialogInterface.OnClickListener listener, Message msg) {

        // The wrapper is created and attached to the dialog even when listener is null.
        WrappedClickListener onClickListener = new WrappedClickListener(listener);
        onClickListener.attachTo(dialog);

        // An explicit msg is kept as is, and the listener is then not used for dispatch.
        if (msg == null && listener != null) {
            // what is the button constant, which AlertHandler matches and passes on to onClick as
            // the which argument.
            msg = handler.obtainMessage(whichButton, onClickListener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveMessage = msg;
                positiveDismiss = dismiss;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeMessage = msg;
                negativeDismiss = dismiss;
                break;

            // Any other value, including BUTTON_NEUTRAL, is rejected.
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    // Unlike setButton, this always builds a link message, even when listener is null.
    public void setLink(CharSequence text, boolean dismiss, DialogInterface.OnClickListener listener) {
        WrappedClickListener onClickListener = new WrappedClickListener(listener);
        onClickListener.attachTo(dialog);

        linkText = text;
        linkMessage = handler.obtainMessage(-4, onClickListener);
        // linkView exists only after installContent; before that, setupMessage reads linkText.
        // Visibility and styling are not updated here.
        if (linkView != null) {
            linkView.setText(text);
        }
        linkDismiss = dismiss;
    }

    // After installContent this updates only the text; the new gravity is stored but not applied
    // to the view.
    public void setMessage(CharSequence message, int gravity) {
        this.message = message;
        this.messageGravity = gravity;
        if (messageView != null) {
            messageView.setContentText(message, messageHtml);
        }
    }

    /**
     * @param accentColor                  link and positive button text color
     * @param titleColor                   title color
     * @param messageColor                 message color when a title is shown
     * @param messageColorSec              message color when no title is shown
     * @param backgroundColor              dialog backgroundColor
     * @param positiveBorderColor          button panel border and button divider color
     * @param buttonBackgroundColor        pressed button background color
     * @param negativeButtonTextColor      negative button text color when both buttons are shown
     */
    public void setColors(int accentColor, int titleColor, int messageColor, int messageColorSec, int backgroundColor, int positiveBorderColor,
                          int buttonBackgroundColor, int negativeButtonTextColor) {
        // Colors are read only during setupViews, so calling this after installContent leaves the
        // views unchanged.
        this.accentColor = accentColor;
        this.titleColor = titleColor;
        this.messageColorWithTitle = messageColor;
        this.messageColorNoTitle = messageColorSec;
        this.backgroundColor = backgroundColor;
        this.borderColor = positiveBorderColor;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.negativeTextColor = negativeButtonTextColor;
    }

    public void setTitle(CharSequence title) {
        this.title = title;

        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMessageHtml(boolean messageHtml) {
        this.messageHtml = messageHtml;
    }

    // A layout id and a custom view exclude each other; setting one clears the other.
    public void setCustomLayoutId(int customLayoutId) {
        this.customView = null;
        this.customLayoutId = customLayoutId;
    }

    public void setCustomView(View view) {
        this.customView = view;
        this.customLayoutId = 0;
    }
}
