/*
 * Renders a list of sections in two row types. Entries whose type is "circle" become a
 * ReadmeScrollView; all others become a titled section with a grid of news and a "more" link.
 * getCustomViewType picks the type, createHolder builds the matching holder and bindItem casts to
 * it. The read-id list and menu id given through setReadParams are passed to every holder and grid
 * adapter, so they should be set before rows bind.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.ReadmeVideoNewsActvity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.views.ReadmeScrollView;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.xjmty.bozhourmt.R;

import java.util.ArrayList;

public class ReadmeNewsAdapter extends BaseRecyclerViewAdapter<ReadmeNewsItemEntity> {

    /**
     * The menu id stored by setReadParams; it goes to each grid adapter and into the intent opened
     * from "more".
     */
    private int menuId;
    private String pageSource;
    /**
     * Ids of items already read; it is passed to the scroll views, the grid adapters and the
     * screen opened from "more".
     */
    private ArrayList<String> readIdList;

    public ReadmeNewsAdapter(Context context, String pageSource) {
        super(context);
        this.pageSource = pageSource;
    }

    @Override
    public void bindItem(RecyclerViewWithHeaderFooter.ViewHolder vh, int position) {
        ReadmeNewsItemEntity news = mList.get(position);
        // The cast must match the holder that createHolder built, so both methods depend on the
        // same 400 and 401 codes from getCustomViewType.
        if (getCustomViewType(position) != 400) {
            ((ReadmePartViewHolder) vh).bindPart(news);
        } else {
            ((ReadmeScrollViewHolder) vh).bind(news);
        }
    }


    @Override
    public RecyclerViewWithHeaderFooter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType != 400) {
            // The layout is inflated with a null parent, so the root's layout attributes from XML
            // are not applied against a parent.
            View view = LayoutInflater.from(mContext).inflate(R.layout.readme_video_news_layout, null);
            return new ReadmePartViewHolder(view);
        }
        ReadmeScrollView scrollView = new ReadmeScrollView(mContext, pageSource);
        return new ReadmeScrollViewHolder(scrollView);
    }

    @Override
    public int getCustomViewType(int position) {
        ReadmeNewsItemEntity newsItem = mList.get(position);
        // e.g. type "circle" gives 400, and any other value, null included, gives 401; calling
        // equals on the literal avoids a null check.
        if ("circle".equals(newsItem.getType())) {
            return 400;
        }

        return 401;
    }

    //已读记录及菜单id
    public void setReadParams(ArrayList<String> readIdList, int menuId) {
        this.readIdList = readIdList;
        this.menuId = menuId;
    }

    //viewHolder声明
    private class ReadmeScrollViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder {

        private ReadmeScrollView scrollView;

        ReadmeScrollViewHolder(ReadmeScrollView view) {
            super(view);
            scrollView = view;
        }

        void bind(ReadmeNewsItemEntity news) {
            scrollView.setData(news, readIdList);
        }


    }

    private class ReadmePartViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder {

        private View rootView;
        private TextView titleView;
        private View moreLayout;
        private GridView gridView;
        private View lineView;

        ReadmePartViewHolder(View view) {
            super(view);
            rootView = view;
            // The title id is resolved through com.zt.player.R rather than the app's own R class.
            titleView = view.findViewById(com.zt.player.R.id.title);
            moreLayout = view.findViewById(R.id.more_layout);
            gridView = view.findViewById(R.id.gridview);
            lineView = view.findViewById(R.id.line);
        }

        void bindPart(final ReadmeNewsItemEntity news) {

            lineView.setBackgroundColor(ActivityUtils.getThemeColor(mContext));
            titleView.setText(news.getPart_name());
            // If the section is "enable" and has a link, "more" opens LinkActivity with that URL.
            // Otherwise it opens ReadmeVideoNewsActvity with the section's menu and content ids
            // plus the read list.
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if ("enable".equals(news.getStatus()) && !TextUtils.isEmpty(news.getLink())) {
                        intent.setClass(mContext, LinkActivity.class);
                        intent.putExtra("title", news.getPart_name());
                        intent.putExtra("url", news.getLink());
                        intent.putExtra("pageSource", pageSource);
                    } else {
                        intent.setClass(mContext, ReadmeVideoNewsActvity.class);
                        intent.putExtra("module_menu_id", news.getMenu_id());
                        intent.putExtra("menu_id", menuId);
                        intent.putExtra("content_id", news.getContent_id());
                        intent.putExtra("title", news.getPart_name());
                        intent.putStringArrayListExtra("readIdList", readIdList);
                        intent.putExtra("pageSource", pageSource);
                    }
                    mContext.startActivity(intent);

                }
            });
            // A fresh grid adapter is created on every bind, and it gets the read params before
            // its list is set.
            final ReadmeNewsGridAdapter adapter = new ReadmeNewsGridAdapter(mContext, pageSource);
            adapter.setReadParams(readIdList, menuId);
            adapter.setList(mContext, news.getLists());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    new NewItem().setContentid(news.getContent_id());
                    TextView tv = view.findViewById(com.zt.player.R.id.title);
                    if (tv != null) {
                        tv.setTextColor(mContext.getResources().getColor(com.zt.player.R.color.color_999999));
                    }
                    adapter.setItemRead(position);
                }
            });

        }


    }

}
