/*
 * Passes every ListAdapter method straight to the wrapped adapter except getView. getView wraps
 * each row view in a SwipeMenuLayout and reuses a recycled layout when the wrapped adapter gives
 * back the same content view.
 */
package com.example.administrator.alarmpanel.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter: every row view it gives is put in a SwipeMenuLayout beside a menu
 * built by the list's SwipeMenuCreator.
 */
public class SwipeMenuAdapter implements WrapperListAdapter {

    private ListAdapter mAdapter;
    private SwipeMenuListView mListView;

    public SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        mAdapter = adapter;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list recycles only views that getView returned, so a non-null convertView is a
        // layout from this adapter.
        SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
        // The inner content view, not the layout, is offered to the wrapped adapter for reuse.
        View contentView = mAdapter.getView(position, layout == null ? null : layout.getContentView(), parent);
        // A new layout and menu are built on first use or when the wrapped adapter made a fresh
        // view, so the creator runs once per built row, not once per bind.
        if (layout == null || contentView != layout.getContentView()) {
            SwipeMenu menu = new SwipeMenu(mListView.getContext());
            if (mListView.getMenuCreator() != null) {
                mListView.getMenuCreator().create(menu);
            }
            layout = new SwipeMenuLayout(contentView, new SwipeMenuView(menu, mListView));
        } else {
            // a recycled row starts closed
            layout.close();
        }
        // Set on every bind because a recycled layout still holds the position of its previous
        // row.
        layout.setPosition(position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the wrapped adapter, so its notifyDataSetChanged refreshes this list.
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // View types come from the wrapped adapter, so a recycled layout gets content of the same
        // type back.
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
