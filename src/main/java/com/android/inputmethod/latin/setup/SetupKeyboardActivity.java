/*
 * Guides the user through two system steps and checks the result after each one. onResume handles
 * enabling the keyboard through the input method settings screen. onWindowFocusChanged handles
 * picking it as the current keyboard, because the picker is a dialog that gives focus back instead
 * of resuming the activity. askedEnable and askedPick allow each step to be asked at most once,
 * and they are saved in the instance state so that recreating the activity does not ask again.
 * Every path ends in done, which returns the caller's bundle with the result.
 */
package com.android.inputmethod.latin.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import keyboard.KeyboardStatusChecker;

/**
 * Keyboard setup: asks Android's input method settings to enable this app's keyboard, then the
 * input method picker to make it current. It finishes with RESULT_OK (handing back the caller's
 * "extra_bundle") once the keyboard is both, or RESULT_CANCELED when a step is left undone.
 */
public class SetupKeyboardActivity extends AppCompatActivity {
    public static final IntentFactory intentFactory = new IntentFactory();

    /**
     * Set just before the settings screen opens; if the keyboard is still not enabled on the next
     * resume, setup ends as cancelled.
     */
    private boolean askedEnable;
    private boolean askedPick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            askedEnable = savedInstanceState.getBoolean("asked_enable");
            askedPick = savedInstanceState.getBoolean("asked_pick");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("asked_enable", askedEnable);
        outState.putBoolean("asked_pick", askedPick);
    }

    /** Back from the settings (or first start): done, or ask to enable once. */
    @Override
    protected void onResume() {
        super.onResume();
        // Checked first so that a keyboard that is already enabled and current finishes at once,
        // without opening anything.
        if (!KeyboardStatusChecker.needsSetup(this)) {
            done(RESULT_OK);
        } else if (!KeyboardStatusChecker.isEnabled(this)) {
            if (askedEnable) {
                done(RESULT_CANCELED);
            } else {
                askedEnable = true;
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        }
    }

    /** Enabled: the picker (a dialog over this screen) is asked once; focus comes back when it closes. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Ignores lost focus, a finishing activity and a keyboard that is not yet enabled, and
        // leaves that last case to onResume.
        if (!hasFocus || isFinishing() || !KeyboardStatusChecker.isEnabled(this)) return;
        if (!KeyboardStatusChecker.needsSetup(this)) {
            done(RESULT_OK);
        } else if (askedPick) {
            done(RESULT_CANCELED);
        } else {
            askedPick = true;
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        }
    }

    private void done(int resultCode) {
        // The caller's bundle comes back as it was sent, or null if none was sent, so the caller
        // can tell which setup this result answers.
        setResult(resultCode, new Intent().putExtra("extra_bundle", getIntent().getBundleExtra("extra_bundle")));
        finish();
    }

    public static final class IntentFactory {
        /** bundle tells what the setup is for (e.g. name, key, source). */
        public Intent createIntent(Context context, Bundle bundle) {
            // done later copies this bundle into the result intent.
            return new Intent(context, SetupKeyboardActivity.class).putExtra("extra_bundle", bundle);
        }
    }
}
