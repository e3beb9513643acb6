package com.chartboost.sdk.impl;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.TabItemFactory;
import home.KeyboardHomeFragment;

/** The home's tabs: each shows its category's name in the tab text view. */
public final class v3_2 implements TabLayoutMediator.TabConfigurationStrategy {
    private final KeyboardHomeFragment fragment;

    public v3_2(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setCustomView(TabItemFactory.createTabView(fragment.requireContext(), fragment.homePagerAdapter.getTitle(position)));
    }
}
