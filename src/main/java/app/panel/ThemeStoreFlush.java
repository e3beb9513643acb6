/*
 * Runs a numbered step on the theme configuration. Only type 0 acts, and INSTANCE has no target
 * because its step needs none.
 */
package app.panel;

import com.kika.modulesystem.workman.WorkMan;

import theme.ThemeManager;

/** Numbered steps (type says which); INSTANCE (0): the theme panel's IO step, writing the theme configuration's pending changes. */
public final class ThemeStoreFlush implements WorkMan.Work<Object, Object> {
    public static final ThemeStoreFlush INSTANCE = new ThemeStoreFlush(null, 0);

    public final Object target;
    public final int type;

    public ThemeStoreFlush(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public Object run(Object input) {
        switch (type) {
            case 0:
                // This writes the configuration's pending changes to storage.
                ThemeManager.Holder.INSTANCE.themeStore.flush();
                break;
        }
        // The input is returned unchanged, so this step passes its value through to the next step
        // of the work.
        return input;
    }
}
