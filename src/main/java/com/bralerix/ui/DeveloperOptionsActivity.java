/*
 * A screen that only sets its title from label and shows no content view of its own.
 */
package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The developer options screen, opened from About's developer row.
 */
public class DeveloperOptionsActivity extends AppCompatActivity {
    public static final String label = "Developer Options";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(label);
    }
}
