/*
 * Runs one action, chosen by type, against target. target is cast without a check, so it must be
 * of the type that case expects; any other type value does nothing.
 */
package core;

import com.bralerix.ui.settings.AboutActivity;

/**
 * A task of the screens, numbered by its call site: type says what running it does to target.
 */
public final class ResetClickCountTask implements Runnable {
    private final Object target;
    private final int type;

    public ResetClickCountTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 9:
                // About's version taps were too slow: the ten taps start over
                ((AboutActivity) target).clickCount = 0;
                break;
        }
    }
}
