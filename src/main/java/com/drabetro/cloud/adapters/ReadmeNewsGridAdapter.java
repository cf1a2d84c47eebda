/*
 * Grid adapter over NewItem titles that greys out items whose content id is in readIdList. setList
 * supplies the items, setReadParams can swap in a read list held by the caller, and setItemRead
 * adds an id and redraws. getView reuses convertView and resets the title and its colour on every
 * bind.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.xjmty.bozhourmt.R;

import java.util.ArrayList;
import java.util.List;

public class ReadmeNewsGridAdapter extends BaseAdapter {

    private List<NewItem> list;
    private ArrayList<String> readIdList = new ArrayList<>();

    public ReadmeNewsGridAdapter(Context context, String pageSource) {
    }

    /**
     * A null list keeps the current one. A non-null list is used as is, so ids added later by
     * setItemRead also appear in the caller's list.
     */
    public void setReadParams(ArrayList<String> readIdList, int menuId) {
        if (readIdList != null) {
            this.readIdList = readIdList;
        }
    }

    public void setList(Context context, List<NewItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemRead(int position) {
        // The contains check keeps ids unique; position must be within the current list.
        String id = list.get(position).getContentid();
        if (!readIdList.contains(id)) {
            readIdList.add(id);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public NewItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.readme_grid_item, parent, false);
        }
        NewItem item = getItem(position);
        TextView titleView = convertView.findViewById(R.id.title);
        titleView.setText(item.getTitle());
        boolean read = readIdList.contains(item.getContentid());
        // Read items use color_999999 and unread ones color_222222; the colour is set on every
        // bind because a reused view may still show another item's state.
        titleView.setTextColor(parent.getResources().getColor(read ? R.color.color_999999 : R.color.color_222222));
        return convertView;
    }
}
