package com.bralerix.ui.entry;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.broken.heart.emoji.R;

import promo.ExitAppDialogFragment;

/** The launcher screen: it hosts the home, or the theme store when opened with MORE_APPS. */
public class EntryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
    }

    /** Back asks whether to leave the app. */
    @Override
    public void onBackPressed() {
        new ExitAppDialogFragment().show(getSupportFragmentManager(), "exit_app");
    }
}
