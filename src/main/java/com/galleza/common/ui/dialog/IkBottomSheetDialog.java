/*
 * Shows content as a sheet anchored at the bottom of the screen. The sheet slides up and fades in
 * on start, and slides down and fades out before the real dismiss runs. The setContentView
 * overrides record the content view, which both animations use as their target, and animating
 * blocks repeated dismisses while the exit plays. ListMenuBuilder builds a sheet backed by a
 * ListView and MenuItemAdapter. MessageMenuBuilder builds one backed by a LinearLayout that
 * MessageMenuView fills with message rows followed by clickable item rows. Both builders add a
 * negative button whose click calls its listener and then the animated dismiss.
 */
package com.galleza.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;

import java.util.ArrayList;
import java.util.List;

import display.ScreenUtils;

public class IkBottomSheetDialog extends BaseDialog {

    public interface OnBottomSheetShowListener {
    }

    /**
     * True only from the start to the end of the exit animation; the entry animation never sets
     * it.
     */
    public boolean animating = false;

    /**
     * Target of both animations; set only through the setContentView overrides below, and null
     * until one of them runs.
     */
    public View contentView;

    public IkBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.IkBottomSheetDialog);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnBottomSheetShowListener(final OnBottomSheetShowListener listener) {

    }

    /**
     * Calls the framework dismiss directly, bypassing the animated override. Any exception it
     * throws is logged as a warning and dropped, since the caller is a posted runnable or the
     * zero-height path.
     */
    private void dismissSafely() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.w("IkBottomSheetDialog", "dismiss error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * A second call while the exit animation runs is ignored, so the dismiss happens once. When no
     * content view has been set, animateDismiss returns and the dialog stays open.
     */
    @Override
    public void dismiss() {
        if (animating) {
            return;
        }

        animateDismiss();
    }

    public final void animateDismiss() {
        if (contentView == null) {
            return;
        }

        // Ends any entry animation still running, so the two never overlap.
        contentView.clearAnimation();

        final Runnable dismissAction = this::dismissSafely;
        // A height of 0 means the view has no size yet, and a move by its own height would move
        // nothing, so the dialog is dismissed at once.
        if (contentView.getHeight() == 0) {
            dismissAction.run();
            return;
        }

        // Moves along y from 0 to 1 times the view's own height, straight down by its full height,
        // while alpha goes from 1 to 0, both over 200 ms.
        TranslateAnimation translate = new TranslateAnimation(Animation
                .RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF, 1);
        AlphaAnimation alpha = new AlphaAnimation(1F, 0F);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        animationSet.setInterpolator(new DecelerateInterpolator());

        animationSet.setDuration(200);
        // fillAfter holds the end state, moved down and transparent, until the window goes, so the
        // view does not jump back for a frame.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // Posting runs the dismiss after this callback returns instead of inside the
                // animation pass.
                contentView.post(dismissAction);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(animationSet);
    }

    /**
     * Mirrors the exit: y goes from 1 to 0 times the view's height and alpha from 0 to 1 over 200
     * ms on an accelerating curve. There is no listener, so animating stays false and a dismiss
     * can cut the entry short.
     */
    public final void animateShow() {
        if (contentView == null) {
            return;
        }

        contentView.clearAnimation();
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF,
                1,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alpha = new AlphaAnimation(0F, 1F);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        animationSet.setInterpolator(new AccelerateInterpolator());

        animationSet.setDuration(200);
        animationSet.setFillAfter(true);
        contentView.startAnimation(animationSet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero decor padding lets the content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the smaller of the two ScreenUtils values; for 2340 and 1080 it is 1080
        // whichever order they come in, and the sheet is centered at the bottom.
        lp.width = Math.min(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Activity ownerActivity = getOwnerActivity();
        // With no owner activity, or one that is finishing or destroyed, the dialog still starts
        // but skips the entry animation.
        if (ownerActivity == null || ownerActivity.isFinishing() || ownerActivity.isDestroyed()) {
            return;
        }
        animateShow();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent drops the layout params of the layout's root.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
        super.setContentView(view);
    }

    @Nullable
    public View getContentView() {
        return contentView;
    }

    /**
     * A textColor of 0, the value left by the one-argument constructor, makes the adapter use its
     * fixed default color.
     */
    public static class MenuItem {
        public String text;
        public int textColor;

        public MenuItem(String text) {
            this.text = text;
        }

        public MenuItem(String text, int color) {
            this.text = text;
            this.textColor = color;
        }
    }

    /**
     * Feeds a ListView with one TextView per MenuItem and picks a rounded background by position.
     */
    public static class MenuItemAdapter extends BaseAdapter {
        public List<MenuItem> items;

        public MenuItemAdapter(@NonNull List<MenuItem> items) {
            // The list is copied, so later changes to the caller's list do not show; a null list
            // fails here.
            this.items = new ArrayList<>(items);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (getCount() == 1) {
                return 3;
            } else if (position == 0) {
                return 0;
            } else if (position == getCount() - 1) {
                return 2;
            }
            return 1;
        }

        /**
         * Maps the four position types from getItemViewType to background drawables; any other
         * value leaves the background unchanged.
         */
        public final void setItemBackground(View itemView, int itemViewType) {
            switch (itemViewType) {
                case 0:
                    itemView.setBackgroundResource(R.drawable.ik_bottom_menu_list_item_top);
                    break;
                case 1:
                    itemView.setBackgroundResource(R.drawable.ik_bottom_menu_list_item_middle);
                    break;
                case 2:
                    itemView.setBackgroundResource(R.drawable.ik_bottom_menu_list_item_bottom);
                    break;
                case 3:
                    itemView.setBackgroundResource(R.drawable.ik_bottom_menu_list_item_single);
                    break;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemView;
            // Recycled rows are cast to TextView, so the item layout's root must be a TextView.
            if (convertView == null) {
                itemView = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ik_bottom_menu_list_item, parent, false);
            } else {
                itemView = (TextView) convertView;
            }

            // The background is set on every bind because a recycled row may have come from
            // another position.
            setItemBackground(itemView, getItemViewType(position));

            String text = items.get(position).text;
            if (text == null) {
                text = "";
            }
            itemView.setText(text);
            int textColor = items.get(position).textColor;
            // 0 selects the fixed default color and any other value is used as given, so fully
            // transparent black cannot be chosen.
            if (textColor!= 0){
                itemView.setTextColor(textColor);
            } else {
                itemView.setTextColor(Color.parseColor("#0076FF"));
            }

            return itemView;
        }
    }

    /**
     * Inflates the list menu layout without a parent and exposes its ListView and negative button
     * for ListMenuBuilder to fill.
     */
    public static class ListMenuView {
        public final View rootView;
        public final ListView listView;
        public final Button negativeButton;

        public ListMenuView(@NonNull Context context) {
            this.rootView = LayoutInflater.from(context).inflate(R.layout.ik_bottom_menu_dialog, null);
            this.listView = rootView.findViewById(R.id.listview);
            this.negativeButton = rootView.findViewById(R.id.negative_button);
        }

        public View getRootView() {
            return rootView;
        }

        public void setNegativeButton(CharSequence text, int textColor, View.OnClickListener listener) {
            negativeButton.setText(text);
            // A color of 0 keeps the color from the layout.
            if (textColor != 0) {
                negativeButton.setTextColor(textColor);
            }
            negativeButton.setOnClickListener(listener);
        }

        /**
         * Each call replaces the adapter with a new one over a copy of items.
         */
        public void setItems(List<MenuItem> items) {
            MenuItemAdapter adapter = new MenuItemAdapter(items);
            listView.setAdapter(adapter);
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            listView.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * position is the index of the clicked entry among the menu items.
     */
    public interface DialogItemClickListener {
        void onItemClick(DialogInterface dialog, int position);
    }

    /**
     * Holds menu settings until create. Items must be set first, because a null list fails in the
     * adapter's constructor.
     */
    public static class ListMenuBuilder {
        public final Context context;
        public List<MenuItem> items;
        public DialogItemClickListener listener;
        public CharSequence negativeText;
        public int negativeColor;
        public DialogInterface.OnClickListener negativeListener;

        public ListMenuBuilder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Wraps each string in a MenuItem with color 0, so every row gets the default color.
         */
        public ListMenuBuilder setItemsFromStrings(@NonNull List<String> items, DialogItemClickListener listener) {
            List<MenuItem> menuItems = new ArrayList<>();
            for (String item : items) {
                menuItems.add(new MenuItem(item));
            }
            this.items = menuItems;
            this.listener = listener;
            return this;
        }

        public ListMenuBuilder setItems(@NonNull List<MenuItem> items, DialogItemClickListener listener) {
            this.items = new ArrayList<>(items);
            this.listener = listener;
            return this;
        }

        public ListMenuBuilder setNegativeButtonWithColor(CharSequence text, int color, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeColor = color;
            return this;
        }

        public ListMenuBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButtonWithColor(text, 0, listener);
        }

        /**
         * Calls the listener, if any, before the animated dismiss, so it runs before the sheet
         * starts sliding away.
         */
        private void onNegativeClick(IkBottomSheetDialog dialog, View v) {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
        }

        public IkBottomSheetDialog create() {
            final IkBottomSheetDialog dialog = new IkBottomSheetDialog(context);
            // Item clicks only notify; the sheet stays open unless the listener dismisses it. The
            // listener is read at click time, so calling setItems after create swaps the callback
            // but not the rows.
            AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogItemClickListener itemListener = getItemListener(ListMenuBuilder.this);
                    if (itemListener != null) {
                        itemListener.onItemClick(dialog, position);
                    }
                }
            };
            ListMenuView menuView = new ListMenuView(context);
            menuView.setItems(items);
            menuView.setOnItemClickListener(itemClickListener);
            menuView.setNegativeButton(negativeText, negativeColor, v -> onNegativeClick(dialog, v));
            // The root fills the window width, which onCreate sets to the shorter screen side, and
            // wraps its height.
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(menuView.getRootView(), lp);
            return dialog;
        }

        public static DialogItemClickListener getItemListener(ListMenuBuilder builder) {
            return builder.listener;
        }
    }

    /**
     * Fills a LinearLayout with message rows first and then item rows with click handlers. It
     * chooses each background by overall position and adds dividers between rows.
     */
    public static class MessageMenuView {
        public final View rootView;
        public final LinearLayout listLayout;
        public final Button negativeButton;

        public List<CharSequence> messages;
        public List<CharSequence> items;
        public MenuItemClickListener itemListener;

        /**
         * container only supplies layout params for inflation; the root is not attached to it, and
         * it may be null.
         */
        public MessageMenuView(@NonNull Context context, ViewGroup container) {
            this.rootView = LayoutInflater.from(context).inflate(R.layout.ik_bottom_message_menu_dialog, container, false);
            this.listLayout = rootView.findViewById(R.id.list_layout);
            this.negativeButton = rootView.findViewById(R.id.negative_button);
        }

        public View getRootView() {
            return rootView;
        }

        public void setNegativeButton(CharSequence text, int textColor, View.OnClickListener listener) {
            negativeButton.setText(text);
            if (textColor != 0) {
                negativeButton.setTextColor(textColor);
            }
            negativeButton.setOnClickListener(listener);
        }

        public void setItemListener(MenuItemClickListener itemListener) {
            this.itemListener = itemListener;
        }

        /**
         * Key 1 holds the messages and key 2 the items, matching MessageMenuBuilder.create. A
         * missing key gives null and that section is skipped; the rows are rebuilt at once.
         */
        public void setItems(SparseArray<List<CharSequence>> data) {
            messages = data.get(1);
            items = data.get(2);

            rebuildList();
        }

        /**
         * position counts item rows only: with two messages and three items, the first item row
         * reports 0.
         */
        private void dispatchItemClick(int position, View view) {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        }

        /**
         * Clears all rows and rebuilds them from messages and items; with neither, the layout
         * stays empty.
         */
        public final void rebuildList() {
            final int childCount = listLayout.getChildCount();
            if (childCount > 0) {
                listLayout.removeAllViews();
            }

            final List<View> views = new ArrayList<>();
            final int itemCount = getItemCount();
            if (itemCount == 0) {
                return;
            }

            final List<CharSequence> messages = this.messages;
            if (messages != null && !messages.isEmpty()) {
                // Message rows get no click listener.
                for (CharSequence msg : messages) {
                    TextView itemView = (TextView) LayoutInflater.from(listLayout.getContext())
                            .inflate(R.layout.ik_bottom_menu_list_message_item, listLayout, false);
                    itemView.setText(msg);
                    views.add(itemView);
                }
            }

            final List<CharSequence> items = this.items;
            if (items != null && !items.isEmpty()) {
                for (int i = 0, size = items.size(); i < size; i += 1) {
                    // Each lambda captures its own copy of the loop index.
                    final int position = i;
                    CharSequence item = items.get(i);
                    TextView itemView = (TextView) LayoutInflater.from(listLayout.getContext())
                            .inflate(R.layout.ik_bottom_menu_list_item, listLayout, false);
                    itemView.setText(item);
                    itemView.setOnClickListener(v -> dispatchItemClick(position, v));
                    views.add(itemView);
                }
            }

            // A single row overall gets the single background and no divider.
            if (views.size() == 1) {
                View single = views.get(0);
                single.setBackgroundResource(R.drawable.ik_bottom_menu_list_item_press_single);
                listLayout.addView(single);
                return;
            }

            // A divider follows every row except the last, so three rows give five children: top,
            // divider, middle, divider, bottom.
            for (int i = 0, size = views.size(); i < size; i += 1) {
                View item = views.get(i);
                if (i == 0) {
                    item.setBackgroundResource(R.drawable.ik_bottom_menu_list_item_press_top);
                    listLayout.addView(item);

                    View divideLineView = LayoutInflater.from(listLayout.getContext())
                            .inflate(R.layout.ik_bottom_menu_list_divide, listLayout, false);
                    listLayout.addView(divideLineView);
                } else if (i == size - 1) {
                    item.setBackgroundResource(R.drawable.ik_bottom_menu_list_item_press_bottom);
                    listLayout.addView(item);
                } else {
                    item.setBackgroundResource(R.drawable.ik_bottom_menu_list_item_press_middle);
                    listLayout.addView(item);

                    View divideLineView = LayoutInflater.from(listLayout.getContext())
                            .inflate(R.layout.ik_bottom_menu_list_divide, listLayout, false);
                    listLayout.addView(divideLineView);
                }
            }
        }

        /**
         * Adds both list sizes, counting a null list as 0.
         */
        public final int getItemCount() {
            int count = 0;
            if (messages != null) {
                count += messages.size();
            }
            if (items != null) {
                count += items.size();
            }
            return count;
        }

        @FunctionalInterface
        public interface MenuItemClickListener {
            void onItemClick(int position);
        }
    }

    public static class MessageMenuBuilder {
        public final Context context;
        /**
         * Has no setter here; only create reads it, and when it is left null no message rows are
         * built.
         */
        public List<CharSequence> messages;
        public List<CharSequence> items;
        public DialogItemClickListener listener;
        public CharSequence negativeText;
        public int negativeColor;
        public DialogInterface.OnClickListener negativeListener;

        public MessageMenuBuilder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Copies the list; item clicks reach listener with their index among items only.
         */
        public MessageMenuBuilder setItems(@NonNull List<CharSequence> items, DialogItemClickListener listener) {
            this.items = new ArrayList<>(items);
            this.listener = listener;
            return this;
        }

        public MessageMenuBuilder setNegativeButtonWithColor(CharSequence text, int color, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeColor = color;
            return this;
        }

        public MessageMenuBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButtonWithColor(text, 0, listener);
        }

        private void onNegativeClick(IkBottomSheetDialog dialog, View v) {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
        }

        public IkBottomSheetDialog create() {
            final IkBottomSheetDialog dialog = new IkBottomSheetDialog(context);
            // Clicks go through notifyItemClick, which reads listener at click time and does not
            // dismiss the sheet.
            final MessageMenuView.MenuItemClickListener listener = position -> notifyItemClick(dialog, position);

            // The fresh dialog's content view is passed as the inflation container; the cast
            // accepts null.
            MessageMenuView menuView = new MessageMenuView(this.context, (ViewGroup) dialog.getContentView());

            // Keys 1 and 2 are the ones MessageMenuView.setItems reads.
            SparseArray<List<CharSequence>> data = new SparseArray<>();
            data.put(1, messages);
            data.put(2, items);

            menuView.setItems(data);
            menuView.setItemListener(listener);
            // The negative button behaves as in ListMenuBuilder: listener first, then the animated
            // dismiss.
            menuView.setNegativeButton(negativeText, negativeColor, v -> onNegativeClick(dialog, v));
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(menuView.getRootView(), lp);
            return dialog;
        }

        private void notifyItemClick(IkBottomSheetDialog dialog, int position) {
            if (this.listener != null) {
                this.listener.onItemClick(dialog, position);
            }
        }
    }

}
