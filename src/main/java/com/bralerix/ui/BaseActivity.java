/*
 * Runs a fixed set of subclass hooks once onCreate has finished, so subclasses supply the content
 * and answer the hooks.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that sets its own content view in onCreate. After onCreate the bars are applied, the
 * content root is kept clear of the status bar and a non-null page title becomes the title.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * onPostCreate comes after onCreate, so the content view set there already exists when
     * getContentRoot looks it up.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        applyStatusBar();
        View root = getContentRoot();
        if (root != null) {
            root.setFitsSystemWindows(true);
            // Insets are requested again so that the new fitsSystemWindows flag takes effect on a
            // root that may already be laid out.
            root.requestApplyInsets();
        }
        String title = getPageTitle();
        if (title != null) {
            setTitle(title);
        }
    }

    public abstract String getPageTitle();

    public abstract void applyStatusBar();

    public abstract View getContentRoot();
}
