/*
 * Turns an intent into a view model. newThemeIntent writes a new custom theme named DIY as JSON,
 * and create with type 1 parses it back into the ThemeSaveViewModel.
 */
package factory;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.google.gson.Gson;

import customtheme.CustomTheme;
import diy.ThemeSaveViewModel;

/**
 * Makes a screen's view model from the screen's intent; type says which screen.
 */
public final class IntentViewModelFactory implements ViewModelProvider.Factory {
    /** the DIY save screen's custom theme, as JSON */
    public static final String EXTRA_CUSTOM_THEME = "custom_theme";

    private final Intent intent;
    private final int type;

    /** The DIY save screen with a new custom theme. */
    public static Intent newThemeIntent(Context context) {
        CustomTheme theme = new CustomTheme();
        theme.name = "DIY";
        return new Intent(context, DiyThemeSaveActivity.class).putExtra(EXTRA_CUSTOM_THEME, new Gson().toJson(theme));
    }

    public IntentViewModelFactory(Intent intent, int type) {
        this.intent = intent;
        this.type = type;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted; type alone picks the model, and the unchecked cast relies
        // on the caller asking for the matching class.
        switch (type) {
            case 1:
                // With no extra, getStringExtra gives null and Gson returns null for it, so the
                // model starts in its error state.
                return (T) new ThemeSaveViewModel(new Gson().fromJson(intent.getStringExtra(EXTRA_CUSTOM_THEME), CustomTheme.class));
            default:
                throw new IllegalArgumentException("no view model of type " + type);
        }
    }
}
