/*
 * Builds a new PopupWindow on each show call: one row per string in items, inflated from
 * custom_menu_item_layout, inside a vertical LinearLayout. select and showSelectedImage only store
 * state that the next show reads, so they must be called before show to take effect. Each row's
 * click handler dismisses the window and then passes that row's index to the listener given to the
 * constructor.
 */
package com.bralarix.bigmouth.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralarix.bigmouth.R;

/**
 * A list of items in a PopupWindow below an anchor view. The selected item is highlighted and
 * marked with a check image unless showSelectedImage(false); a tap closes the menu and reports the
 * item's index.
 */
public class CustomPopupMenu {

    public interface MenuItemClickListener {
        void onMenuItemClick(int index);
    }

    private final String[] items;
    private final MenuItemClickListener listener;
    /**
     * -1 matches no row index, so no row is highlighted or checked until select is called; an
     * index outside 0..items.length-1 has the same effect.
     */
    private int selected = -1;
    private boolean showSelectedImage = true;

    public CustomPopupMenu(String[] items, MenuItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void select(int index) {
        selected = index;
    }

    public void showSelectedImage(boolean show) {
        showSelectedImage = show;
    }

    public void show(View anchor) {
        Context context = anchor.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the window focusable, so it takes key input and the Back key
        // closes it before reaching the activity.
        PopupWindow popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < items.length; i++) {
            View row = inflater.inflate(R.layout.custom_menu_item_layout, list, false);
            ((TextView) row.findViewById(R.id.menu_item_text)).setText(items[i]);
            ImageView icon = row.findViewById(R.id.menu_item_icon);
            // GONE removes the icon space from every row. Otherwise the selected row shows the
            // check image, and INVISIBLE on the other rows keeps their text lined up with it.
            if (!showSelectedImage) {
                icon.setVisibility(View.GONE);
            } else if (i == selected) {
                icon.setImageResource(R.drawable.ok);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
            if (i == selected) {
                row.setBackgroundColor(ContextCompat.getColor(context, R.color.menu_item_selected));
            }
            // The lambda needs an effectively final copy of the loop counter.
            final int index = i;
            row.setOnClickListener(v -> {
                // The window is dismissed before the listener runs, so the callback can open
                // another menu or leave the screen without this one still showing.
                popupWindow.dismiss();
                listener.onMenuItemClick(index);
            });
            list.addView(row);
        }
        // The background comes from the theme attribute colorBackgroundSecondary. It and the
        // elevation of 8 pixels are applied before showAsDropDown places the window below the
        // anchor.
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                ThemeUtils.getThemeAttrColor(context, R.attr.colorBackgroundSecondary)));
        popupWindow.setElevation(8);
        popupWindow.showAsDropDown(anchor);
    }
}
