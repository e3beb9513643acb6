/*
 * Passes the "name" extra through themeName to ScreenObserver case 4 and sets no content view.
 */
package com.bralerix.ui.theme.detail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.screen.observers.ScreenObserver;

/**
 * A theme's content screen: the theme named by the "name" extra goes on to its try screen.
 */
public final class ThemeContentActivity extends AppCompatActivity {
    public final MutableLiveData<String> themeName = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is added before the value is set. LiveData delivers the value once the
        // activity is started, not during onCreate.
        themeName.observe(this, new ScreenObserver(this, 4));
        themeName.setValue(getIntent().getStringExtra("name"));
    }
}
