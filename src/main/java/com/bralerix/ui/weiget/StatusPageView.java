/*
 * Holds a centred spinner and a tappable error text, each toggled by its own setter. After every
 * toggle, update recomputes the container's own visibility from the two, so callers never hide the
 * page themselves.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.broken.heart.emoji.R;

import kotlin.jvm.functions.Function0;

/**
 * The page over a list telling how its load stands: a spinner while loading, or the error, whose
 * tap retries. It is shown only while one of them is.
 */
public class StatusPageView extends FrameLayout {
    private final ProgressBar loadingView;
    private final TextView errorView;
    /**
     * Null until setRetryListener is called; until then a tap does nothing.
     */
    private Function0<?> retryListener;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        // The error message and the retry hint share one TextView, joined by a newline.
        errorView.setText(context.getString(R.string.server_error_text) + "\n" + context.getString(R.string.tap_to_retry));
        errorView.setOnClickListener(v -> {
            if (retryListener != null) retryListener.invoke();
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setLoadingVisible(false);
        // Both start hidden, so update leaves the page GONE until a setter shows one.
        setErrorVisible(false);
    }

    public void setRetryListener(Function0<?> retryListener) {
        this.retryListener = retryListener;
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    private void update() {
        // Example: loading hidden and error shown gives VISIBLE; both hidden gives GONE.
        setVisibility(loadingView.getVisibility() == VISIBLE || errorView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }
}
