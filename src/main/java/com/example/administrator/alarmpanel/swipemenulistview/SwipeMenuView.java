/*
 * Builds one row's menu from a SwipeMenu: each SwipeMenuItem becomes a centred TextView of the
 * item's width and full height, laid out left to right, and the widths are summed into the menu
 * width. setLayout must hand in the row's SwipeMenuLayout before any tap, because onClick passes
 * that layout, the menu and the tapped index on to SwipeMenuListView.onMenuItemClick.
 */
package com.example.administrator.alarmpanel.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The buttons of one row's menu side by side; a tap hands the row and the button's index to the
 * list.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private SwipeMenuListView mListView;
    private SwipeMenu mMenu;
    private SwipeMenuLayout mLayout;
    /**
     * Sum of the item widths in pixels: items 180 and 200 wide give 380. It stays 0 for a menu
     * with no items.
     */
    private int mMenuWidth;

    public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        mListView = listView;
        mMenu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(item.getTitle());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            tv.setBackground(item.getBackground());
            // The tag is the item's index in the menu's list, read back in onClick.
            tv.setTag(i);
            tv.setOnClickListener(this);
            addView(tv, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            mMenuWidth += item.getWidth();
        }
    }

    public int getMenuWidth() {
        return mMenuWidth;
    }

    void setLayout(SwipeMenuLayout layout) {
        mLayout = layout;
    }

    @Override
    public void onClick(View v) {
        mListView.onMenuItemClick(mLayout, mMenu, (Integer) v.getTag());
    }
}
