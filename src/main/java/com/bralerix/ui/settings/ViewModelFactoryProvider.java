/*
 * Wraps a ComponentActivity as a Kotlin Function0, so the factory is read only when the lazy view
 * model is first created.
 */
package com.bralerix.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Gives a ViewModelLazy the activity's default view model factory.
 */
public final class ViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {
    private final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // Read on each call and never cached here.
        return activity.getDefaultViewModelProviderFactory();
    }
}
