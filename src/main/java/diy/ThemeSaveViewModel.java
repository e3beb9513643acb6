/*
 * Exposes one CustomTheme to the save screen as LiveData values derived from the theme field,
 * alongside the state and apply flags the screen observes. The constructor seeds theme once. Every
 * derived value is a Transformations.map over it, so they update whenever theme is set again and
 * stay empty if it never is.
 */
package diy;

import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import customtheme.CustomTheme;
import theme.creator.observer.ThemeDataHolder;

/**
 * The DIY save screen's custom theme, each part of it for the preview, and the save state: it
 * starts to be unlocked (PURCHASE); savedTheme is set once the theme is saved. No theme to be had
 * is an error.
 */
public final class ThemeSaveViewModel extends ViewModel {
    public final CustomTheme customTheme;
    public CustomTheme savedTheme;
    public final MutableLiveData<ThemeState> mutableState = new MutableLiveData<>(ThemeState.PURCHASE);
    /**
     * The same object as mutableState, typed read-only for observers.
     */
    public final LiveData<ThemeState> state = mutableState;
    public final MutableLiveData<Boolean> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<CustomTheme> theme = new MutableLiveData<>();
    /**
     * Mapped lazily: each function runs only while its LiveData has an observer, passing the key
     * and the Color constant to getColor.
     */
    public final LiveData<Integer> background = Transformations.map(theme, t -> t.getColor("colorTypedWord", Color.DKGRAY));
    public final LiveData<Integer> keyBorder = Transformations.map(theme, t -> t.getColor("colorKeyBorder", Color.TRANSPARENT));
    public final LiveData<Integer> textColor = Transformations.map(theme, t -> t.getColor("colorSuggested", Color.WHITE));
    public final LiveData<Integer> popup = Transformations.map(theme, t -> t.getColor("colorPopup", Color.WHITE));
    public final LiveData<String> font = Transformations.map(theme, t -> t.font);
    public final LiveData<Integer> keyOpacity = Transformations.map(theme, t -> t.keyOpacity);
    public final LiveData<Integer> blur = Transformations.map(theme, t -> t.blur);
    public final LiveData<CustomTheme.ButtonEffect> buttonEffect = Transformations.map(theme, t -> t.buttonEffect);
    public final LiveData<Sound> sound = Transformations.map(theme, t -> t.sound);
    /** set once the saved theme is applied */
    public final MutableLiveData<Boolean> applied = new MutableLiveData<>();
    public final LiveData<Boolean> applyResult = applied;

    /**
     * Calls setValue, which LiveData allows only on the main thread, so the model must be built
     * there.
     */
    public ThemeSaveViewModel(CustomTheme customTheme) {
        this.customTheme = customTheme;
        if (customTheme != null) {
            theme.setValue(customTheme);
        } else {
            // With no theme, theme stays unset, so none of the mapped values ever emits.
            errorMessage.setValue(true);
        }
    }

    /** Leaving without applying: the creator's working data is dropped (a saved theme stays saved). */
    public void discardChanges() {
        // Clears a static field, so it affects every user of ThemeDataHolder, not just this model.
        ThemeDataHolder.imageUrl = null;
    }
}
