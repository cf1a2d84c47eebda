/*
 * White overlay that covers content while it loads, with one centred message. startLoading,
 * loadEmpty and loadFailed show it with the loading, empty or failed text and update the loading
 * flag; loadSuccess hides it. Only in the failed state does a tap reach the listener given to
 * setFailedClickListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xjmty.bozhourmt.R;

public class LoadingView extends FrameLayout {

    public interface FailedClickListener {
        void onFailedClick();
    }

    private final TextView textView;
    /**
     * True from startLoading until any of the three end states; setIsLoading changes it without
     * touching the view.
     */
    private boolean loading;
    private FailedClickListener failedClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public boolean isLoading() {
        return loading;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public void startLoading() {
        loading = true;
        show(R.string.loading_text, false);
    }

    public void loadSuccess() {
        loading = false;
        // GONE also frees the overlay's space in the layout; the next call to show makes it
        // VISIBLE again.
        setVisibility(GONE);
    }

    public void loadEmpty() {
        loading = false;
        show(R.string.loading_empty, false);
    }

    public void loadFailed() {
        loading = false;
        show(R.string.loading_failed, true);
    }

    public void setFailedClickListener(FailedClickListener listener) {
        failedClickListener = listener;
    }

    private void show(int textRes, boolean failed) {
        setVisibility(VISIBLE);
        textView.setText(textRes);
        // Only the failed view takes taps (to retry); over the others a pull reaches the refresh layout below.
        setOnClickListener(failed ? v -> failedClickListener.onFailedClick() : null);
        setClickable(failed);
    }
}
