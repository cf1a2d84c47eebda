/*
 * Holds only the OnRecomItemClickListener callback, which receives the clicked view and its index.
 */
package com.drabetro.cloud.adapters;

import android.view.View;

public class WeiboListAdapters {

    public interface OnRecomItemClickListener {
        void onItemClick(View v, int index);
    }
}
