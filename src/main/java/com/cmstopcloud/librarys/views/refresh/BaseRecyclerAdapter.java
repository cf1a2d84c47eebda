/*
 * Generic RecyclerView adapter over a List of T. RecyclerView's holder creation and binding are
 * passed on to the subclass's createHolder and bindItem, and the item count is the list size.
 * setList swaps the backing list and redraws every row.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.BaseViewHolder> {

    protected Context mContext;
    /**
     * The list starts empty, so the count is 0 before setList. getList returns this same list, so
     * edits made through it need a notify call. The list must never be null because getItemCount
     * calls size on it.
     */
    protected List<T> mList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public abstract void bindItem(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position);

    public abstract RecyclerViewWithHeaderFooter.BaseViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
