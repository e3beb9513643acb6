/*
 * Runs the keyboard service. onCreate records the service in the static instance, starts the
 * clipboard repository and subscribes to the event bus, and onDestroy undoes these. Each time the
 * input view starts, the container is reloaded and its entries bound, and when the view finishes
 * the theme entry is unbound. inputViewShown stays true from the start of the view until it
 * finishes or the window hides. Clipboard events arrive on the main thread and are committed to
 * the focused editor, while the nested controller lets menu panels reload the keys and hold popups
 * back during scrolling.
 */
package com.android.inputmethod.latin;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import board.BoardType;
import clipboard.ClipboardRepository;
import events.KeyboardClipboardEvent;
import guard.PopupGuard;
import registry.ThemeStateRegistry;
import ui.ToastUtils;

/**
 * The keyboard, an input method service. Its input view (KeyboardContainer) holds the toolbar
 * entries and the boards; it starts the clipboard repository and pastes the texts the clipboard
 * panel posts into the focused field.
 */
public class LatinIME extends InputMethodService {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service is alive.
     */
    public static LatinIME instance;

    public final KeyboardController keyboardController = new KeyboardController();
    public final ThemeStateRegistry stateRegistry = new ThemeStateRegistry();
    public KeyboardContainer container;
    public boolean inputViewShown;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ClipboardRepository.getInstance().start(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateInputView() {
        container = new KeyboardContainer(this);
        return container;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        inputViewShown = true;
        // the theme may have been changed in the app meanwhile
        container.reload();
        container.bindEntries();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        inputViewShown = false;
        // Only the theme entry is unbound here, and this happens before the superclass finishes
        // the view.
        container.themeEntry.unbind();
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void hideWindow() {
        inputViewShown = false;
        super.hideWindow();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops clipboard events from reaching a service that is being torn
        // down; container is still null if the input view was never created.
        EventBus.getDefault().unregister(this);
        if (container != null) container.themeEntry.unbind();
        instance = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClipboardEvent(KeyboardClipboardEvent event) {
        InputConnection connection = getCurrentInputConnection();
        // Commits only events of type 17, and only while an editor is connected; the 1 places the
        // cursor just after the inserted text.
        if (event.type == 17 && connection != null) connection.commitText(event.text, 1);
    }

    /** Opens a screen of the app from the keyboard: the keyboard hides and its menu closes first. */
    public void launch(Intent intent) {
        hideWindow();
        ToastUtils.closeBoard(BoardType.BOARD_MENU);
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Told by the menu panels: reload builds the keys again; popups are held back while a list is dragged. */
    public final class KeyboardController {
        public void reload() {
            if (container != null) container.reload();
        }

        public void onScrollStart() {
            // Popups stay held back until onScrollIdle clears the shared guard flag.
            PopupGuard.getInstance().blocking = true;
        }

        public void onScrollIdle() {
            PopupGuard.getInstance().blocking = false;
        }
    }
}
