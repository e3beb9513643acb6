/*
 * Wraps the layout's own children with two views that setup appends: an inflated empty_layout and
 * a centred ProgressBar. showContent, showEmpty and showLoading each flip one group's visibility
 * without touching the others, so callers combine them. An optional EmptyLifeCycle hears when the
 * empty view is created, shown and hidden.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * A content area (the layout's children) with an empty/error view (empty_layout) and a loading
 * spinner over it, each shown or hidden on its own; setup adds the two.
 */
public class EmptyLayout extends FrameLayout {
    private EmptyLifeCycle emptyLifeCycle;
    private View emptyView;
    private View loadingView;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set before setup to receive onEmptyViewCreated.
     */
    public void setEmptyLifeCycle(EmptyLifeCycle emptyLifeCycle) {
        this.emptyLifeCycle = emptyLifeCycle;
    }

    /**
     * Call once, after inflation and before showEmpty or showLoading, because both use the views
     * it creates.
     */
    public void setup() {
        // Inflated with attachToRoot false so it gets this layout's params, then added once by
        // addView.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        loadingView = new ProgressBar(getContext());
        loadingView.setVisibility(GONE);
        // Added last, so the spinner draws above both the content and the empty view.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (emptyLifeCycle != null) {
            emptyLifeCycle.onEmptyViewCreated(emptyView);
        }
    }

    public void showContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child except the two added views counts as content.
            if (child != emptyView && child != loadingView) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    public void showEmpty(boolean show) {
        emptyView.setVisibility(show ? VISIBLE : GONE);
        if (emptyLifeCycle != null) {
            if (show) {
                emptyLifeCycle.onEmptyShow();
            } else {
                emptyLifeCycle.onEmptyHide();
            }
        }
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    public interface EmptyLifeCycle {
        void onEmptyShow();

        void onEmptyHide();

        void onEmptyViewCreated(View view);
    }
}
