/*
 * Builds the theme panel of the keyboard menu: three horizontal lists for customized themes, the
 * user's themes and an online store entry, each an adapter over one of the holder's lists.
 * reloadThemes rebuilds the first two lists from ThemeManager's theme collections and notifies
 * their adapters. It runs once during construction, again after a background store flush finishes,
 * and whenever ThemeManager calls onThemesChanged. The online list holds a single store action
 * added in the constructor and is never rebuilt.
 */
package app.panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.event.app.EventTracker;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;

import java.util.ArrayList;
import java.util.List;

import adapters.MenuItemAdapter;
import holder.BaseHolder;
import saved.SavedTheme;
import theme.Theme;
import theme.ThemeListeners;
import theme.ThemeManager;
import actions.StoreOrPreviewAction;
import actions.CustomizeOrLayoutAction;

public final class ThemePanelHolder extends BaseHolder implements ThemeListeners.Listener {
    public final ThemeAddClick addThemeAction;
    public MyThemeAdapter myAdapter;
    public OnlineThemeAdapter onlineAdapter;
    public CustomThemeAdapter customAdapter;
    /**
     * Raw lists that mix ActionItem and KeyboardThemeItem entries; they are passed to the
     * adapters, which are notified after each rebuild.
     */
    public final ArrayList customThemes = new ArrayList<>();
    public final ArrayList myThemes = new ArrayList<>();
    public final ArrayList onlineThemes = new ArrayList<>();
    public Context context;
    public LatinIME ime;
    public String source;

    public ThemePanelHolder(Context context, View view, LatinIME ime) {
        super(view);
        this.context = context;
        // ime is set before setupList runs, because each list's scroll listener calls
        // ime.keyboardController.
        this.ime = ime;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        final int accentColor = themeManager.getColor("colorSuggested", 0);
        TextView customThemeTV = view.findViewById(R.id.customThemeTV);
        TextView myThemeTV = view.findViewById(R.id.myThemeTV);
        TextView onlineThemeTV = view.findViewById(R.id.onlineThemeTV);
        myThemeTV.setTextColor(accentColor);
        customThemeTV.setTextColor(accentColor);
        onlineThemeTV.setTextColor(accentColor);
        addThemeAction = new ThemeAddClick(this, 4);
        final StoreOrPreviewAction addOnlineThemeAction = new StoreOrPreviewAction(this, 2);
        onlineThemes.add(new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_store, addOnlineThemeAction));

        RecyclerView customizedThemesRV = view.findViewById(R.id.customizedThemesRV);
        customAdapter = new CustomThemeAdapter(this, customThemes, this.ime);
        setupList(customizedThemesRV, customAdapter);

        RecyclerView myThemesRV = view.findViewById(R.id.myThemesRV);
        myAdapter = new MyThemeAdapter(this, myThemes, this.ime);
        setupList(myThemesRV, myAdapter);
        RecyclerView onlineThemesRV = view.findViewById(R.id.onlineThemesRV);
        onlineAdapter = new OnlineThemeAdapter(this, onlineThemes, this.ime);
        setupList(onlineThemesRV, onlineAdapter);

        // ThemeStoreFlush runs on an IO worker and the callback on the UI thread reloads the lists
        // again; the direct reloadThemes call below fills them without waiting for it.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), ThemeStoreFlush.INSTANCE).submit(WorkMode.UI(), v->{
            reloadThemes();
        });
        reloadThemes();

        // Registration comes before loadThemes; from then on, ThemeManager change notifications
        // call onThemesChanged.
        themeManager.addListener(this);
        themeManager.loadThemes(null);
    }

    /**
     * Reports a click with source as the first argument, except the theme_recom click when source
     * is toolbar; a null source never equals toolbar, so it is reported.
     */
    public static void reportClick(ThemePanelHolder that, String name) {
        if (!"toolbar".equals(that.source) || !"theme_recom".equals(name)) {
            EventTracker.report(that.source, name, "click", null);
        }
    }

    /**
     * Custom list: the customize action first, then at most 10 themes, then a more entry once the
     * cap is reached, so exactly 10 themes also get the more entry.
     */
    public final void reloadThemes() {
        ArrayList<Theme> customThemeItems = ThemeManager.Holder.INSTANCE.customThemes;
        customThemes.clear();
        customThemes.add(new ActionItem(R.color.accent_color, true, R.drawable.ic_customize, new CustomizeOrLayoutAction(this, 10)));
        int maxImageNum = 0;
        for (Theme themeItem : customThemeItems) {
            if (maxImageNum < 10) {
                customThemes.add(new KeyboardThemeItem(themeItem));
                maxImageNum++;
            }
        }
        if (maxImageNum >= 10) {
            customThemes.add(new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_more, new ThemesMoreClick(this, 4)));
        }
        customAdapter.notifyDataSetChanged();

        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        ArrayList<Theme> downloadThemeItems = themeManager.downloadedThemes;
        ArrayList<Theme> loveThemeItems = themeManager.lovedThemes;
        List<SavedTheme> favThemeItems = themeManager.getSavedThemes();
        myThemes.clear();
        maxImageNum = 0;
        myThemes.add(new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_add, addThemeAction));
        // Downloaded, loved and saved themes share one cap of 10, filled in that order. For
        // example, 6 downloaded and 7 loved give all 6 downloaded, the first 4 loved, no saved
        // themes and then the more entry.
        for (Theme themeItem : downloadThemeItems) {
            if (maxImageNum < 10) {
                myThemes.add(new KeyboardThemeItem(themeItem));
                maxImageNum++;
            }
        }
        for (Theme themeItem : loveThemeItems) {
            if (maxImageNum < 10) {
                myThemes.add(new KeyboardThemeItem(themeItem));
                maxImageNum++;
            }
        }
        for (Theme themeItem : favThemeItems) {
            if (maxImageNum < 10) {
                myThemes.add(new KeyboardThemeItem(themeItem));
                maxImageNum++;
            }
        }
        if (maxImageNum >= 10) {
            myThemes.add(new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_more, new ThemesMoreClick(this, 7)));
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Each list scrolls horizontally; the listener tells the keyboard controller when a drag
     * starts and when scrolling stops, and ignores other states.
     */
    public final void setupList(RecyclerView recyclerView, MenuItemAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) ime.keyboardController.onScrollIdle();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) ime.keyboardController.onScrollStart();
            }
        });
    }

    @Override
    public final void onThemesChanged() {
        // Rebuilds the custom and my-theme lists on every theme change; the online list stays as
        // the constructor built it.
        reloadThemes();
    }

}
