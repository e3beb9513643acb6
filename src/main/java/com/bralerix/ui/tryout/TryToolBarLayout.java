/*
 * Horizontal toolbar for the tryout screen that inflates a back button, a theme logo and a title,
 * then fills the title and logo from a theme looked up through ZalleRioConfig.Companion.instance.
 * showTheme takes a package name and stops at the first match among the host app itself,
 * installed, external, catalog and base themes; an empty name falls back to refreshTheme, which
 * uses the current theme instead. Both paths write the title through setTitle and either set or
 * hide the logo. getThemeName reads the title back, so it reflects whichever lookup ran last.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.kika.modulesystem.R;

import externaltheme.ExternalTheme;

import installedtheme.InstalledTheme;

import kotlin.Unit;

import theme.ZalleRioConfig;
import theme.ThemeInfo;

import kotlin.jvm.functions.Function0;
import clicks.MoreAppsOrBackClick;

public final class TryToolBarLayout extends LinearLayout {
        /**
         * Filled by findViewById right after inflation; a missing id or a different view type
         * fails already in the constructor.
         */
        public AppCompatImageView backButton;
        public AppCompatImageView themeLogo;
        public AppCompatTextView titleView;
        /**
         * 返回事件
         */
        public Function0<Unit> navigationListener;

        public TryToolBarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(LinearLayout.HORIZONTAL);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // With attachToRoot true the layout's views become children of this LinearLayout, so
            // findViewById on this finds them on the next lines.
            layoutInflater.inflate(com.ikeyboard.theme.broken.heart.emoji.R.layout.tryout_toolbar_layout, this, true);
            backButton = (AppCompatImageView) findViewById(com.ikeyboard.theme.broken.heart.emoji.R.id.ivBack);
            themeLogo = (AppCompatImageView) findViewById(com.ikeyboard.theme.broken.heart.emoji.R.id.ivThemeLogo);
            titleView = (AppCompatTextView) findViewById(com.ikeyboard.theme.broken.heart.emoji.R.id.tvTitle);
            backButton.setOnClickListener(new MoreAppsOrBackClick(this, 3));

            getResources()
                    .getDimensionPixelSize(com.ikeyboard.theme.broken.heart.emoji.R.dimen.tryout_toolbar_logo_size);

        }

        /**
         * Shows the theme that ZalleRioConfig reports as current. If there is none, it returns at
         * once and the title and logo stay as they were.
         */
        public final void refreshTheme() {
            ZalleRioConfig companion = ZalleRioConfig.Companion.instance;
            ThemeInfo themeInfo = companion.getCurrentTheme(getContext());
            if (themeInfo == null) {
                return;
            }
            String str = themeInfo.pkgName;
            String title = themeInfo.name;
            Drawable drawable = null;
            // Only an installed theme whose package equals this app's own package gets the app
            // name and bundled icon; any other theme keeps its own name and leaves drawable null
            // here.
            if (themeInfo instanceof InstalledTheme && getContext().getPackageName().equals(str)) {
                title = getContext().getString(R.string.app_name);
                drawable = ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.broken.heart.emoji.R.drawable.ic_icon);
            }
            setTitle(title);
            Drawable iconDrawable = drawable;
            // Logo fallback order is that icon, then the theme's "keyboard_preview" drawable, then
            // getIcon(); if all three are null the logo is hidden.
            if (iconDrawable == null) {
                iconDrawable = themeInfo.getDrawable("keyboard_preview");
            }
            if (iconDrawable == null) {
                iconDrawable = themeInfo.getIcon();
            }
            if (iconDrawable != null) {
                themeLogo.setImageDrawable(iconDrawable);
            } else {
                themeLogo.setVisibility(View.GONE);
            }
        }

        /**
         * Precondition: the name is non-null, since length() is called on it. Order is: empty name
         * to refreshTheme, then this app's package, then installed, external, catalog and base
         * themes, returning at the first hit. If nothing matches, title and logo keep their
         * previous values.
         */
        public final void showTheme(String themePackageName) {
            if (themePackageName.length() == 0) {
                refreshTheme();
                return;
            }
            if (getContext().getPackageName().equals(themePackageName)) {
                setTitle(getContext().getString(R.string.app_name));
                themeLogo.setImageResource(com.ikeyboard.theme.broken.heart.emoji.R.drawable.ic_icon);
                return;
            }
            ZalleRioConfig companion = ZalleRioConfig.Companion.instance;
            InstalledTheme installedTheme = companion.findInstalledTheme(themePackageName);
            if (installedTheme != null) {
                setTitle(installedTheme.name);
                // Installed and external themes show their "keyboard_preview" drawable, while
                // catalog and base themes show their icon.
                setIconDrawable(installedTheme.getDrawable("keyboard_preview"));
                return;
            }
            ExternalTheme externalTheme = companion.findExternalTheme(themePackageName);
            if (externalTheme != null) {
                setTitle(externalTheme.name);
                setIconDrawable(externalTheme.loadDrawable("keyboard_preview"));
                return;
            }
            ThemeInfo catalogTheme = companion.findCatalogTheme(themePackageName);
            if (catalogTheme != null) {
                setTitle(catalogTheme.name);
                setIconDrawable(catalogTheme.getIcon());
                return;
            }
            ThemeInfo baseTheme = companion.findBaseTheme(themePackageName);
            if (baseTheme != null) {
                setTitle(baseTheme.name);
                setIconDrawable(baseTheme.getIcon());
            }
        }

        /**
         * Only a non-null drawable is set on the logo. A null one hides the logo instead.
         */
        private final void setIconDrawable(Drawable drawable) {
            if (drawable != null) {
                themeLogo.setImageDrawable(drawable);
            } else {
                themeLogo.setVisibility(View.GONE);
            }
        }

        /**
         * Null becomes "" so the title view is cleared instead.
         */
        private final void setTitle(CharSequence title) {
            if (title == null) {
                title = "";
            }
            titleView.setText(title);
        }

        public final Function0<Unit> getNavigationListener() {
            return navigationListener;
        }

        /**
         * Returns the title last written by showTheme or refreshTheme; the activity tracks it as
         * the display name.
         */
        public final String getThemeName() {
            return titleView.getText().toString();
        }

        public final void setNavigationListener(Function0<Unit> listener) {
            this.navigationListener = listener;
        }

        public static final int DEFAULT_STATE = 0;
    }
