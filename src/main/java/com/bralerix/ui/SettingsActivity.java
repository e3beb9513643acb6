package com.bralerix.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The keyboard's settings screen, opened from the settings menu.
 */
public class SettingsActivity extends AppCompatActivity {
}
