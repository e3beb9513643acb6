package com.bralerix.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The keyboard's language chooser, opened from the settings menu.
 */
public class LanguageChooserActivity extends AppCompatActivity {
}
