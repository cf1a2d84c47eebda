/*
 * Narrows BaseRecyclerAdapter to RecyclerViewWithHeaderFooter.ViewHolder: the inherited bindItem
 * casts each holder and calls the ViewHolder overload, and view types come from getCustomViewType,
 * which returns 0 unless overridden.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseRecyclerViewAdapter(Context context) {
        super(context);
    }

    public abstract void bindItem(RecyclerViewWithHeaderFooter.ViewHolder vh, int position);

    @Override
    public abstract RecyclerViewWithHeaderFooter.ViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public void bindItem(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        // The cast holds because createHolder here can only return ViewHolder instances.
        bindItem((RecyclerViewWithHeaderFooter.ViewHolder) holder, position);
    }

    public int getCustomViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getCustomViewType(position);
    }
}
