/*
 * Keeps one Builder whose start runs a ValueAnimator from 0 to 1. Each frame stores the value in
 * progress and redraws, and onDraw turns progress into density fading rings. At the end, progress
 * goes back to -1, the view clears and the listener hears onRippleEnd.
 */
package com.bralerix.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws rings (ripple waves) spreading from its centre while its builder's animation runs. */
public class RippleView extends View {
    private final Builder builder = new Builder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0..1 while the ripple runs, else -1 */
    private float progress = -1;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Builder getBuilder() {
        return builder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress < 0) return;
        // density rings, evenly spaced, each travelling from baseRadius to endRadius speed times, fading as it grows
        for (int i = 0; i < builder.density; i++) {
            // Each ring is offset by i/density and wraps at 1. Example: density 3, speed 1 and
            // progress 0.5 give f of 0.5, 0.83 and 0.17. The radii then sit half, most and a sixth
            // of the way out, with alpha scaled by 1 - f.
            float f = (progress * builder.speed + (float) i / builder.density) % 1f;
            paint.setColor(builder.color);
            paint.setAlpha((int) (Color.alpha(builder.color) * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, builder.baseRadius + (builder.endRadius - builder.baseRadius) * f, paint);
        }
    }

    /** Told when the ripple has run. */
    public interface RippleListener {
        default void onRippleEnd() {
        }
    }

    /**
     * An inner class, not static, so start writes the view's progress and invalidates it. Set the
     * fields before start, because it reads duration when it builds the animator.
     */
    public final class Builder {
        public int duration; // ms
        public int baseRadius;
        public int density;
        public int speed;
        public int endRadius;
        public int color;
        public RippleListener listener;

        public void start() {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progress = -1;
                    invalidate();
                    if (listener != null) listener.onRippleEnd();
                }
            });
            animator.start();
        }
    }
}
