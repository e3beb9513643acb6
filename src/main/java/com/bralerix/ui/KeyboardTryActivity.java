/*
 * Builds a ViewPager in code over PreviewPagerAdapter, titled by the "name" extra and opened at
 * the "index" page.
 */
package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.broken.heart.emoji.R;

import app.wallpaper.ui.PreviewPagerAdapter;

/**
 * The try screen of a theme ("name" extra): the keyboard preview pages, from the "index" extra on.
 */
public final class KeyboardTryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        ViewPager pager = new ViewPager(this);
        // ViewPager needs a view id to save and restore its state.
        pager.setId(R.id.viewPager2);
        pager.setAdapter(new PreviewPagerAdapter());
        // The adapter is set first because ViewPager ignores the current item while it has no
        // adapter; index defaults to 0.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(pager);
    }
}
