/*
 * Holds the fixed settings rows in a LiveData seeded at construction, so an observer gets them at
 * once. The list order is the on-screen order. The type numbers are not sequential and only say
 * what a click does.
 */
package menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ikeyboard.theme.broken.heart.emoji.R;

import java.util.Arrays;
import java.util.List;

/**
 * The settings menu's rows: personal dictionary, language, about, share, settings, feedback, FAQ.
 */
public final class SettingsViewModel extends ViewModel {
    public final MutableLiveData<List<SettingsItem>> items = new MutableLiveData<>(Arrays.asList(
            new SettingsItem(1, R.string.title_dictionary),
            new SettingsItem(3, R.string.title_language),
            new SettingsItem(9, R.string.title_about),
            new SettingsItem(11, R.string.title_share),
            new SettingsItem(5, R.string.title_settings),
            new SettingsItem(6, R.string.title_feedback),
            new SettingsItem(7, R.string.title_faq)));
}
