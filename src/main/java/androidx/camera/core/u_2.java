package androidx.camera.core;

import com.kika.modulesystem.workman.WorkMan;

import theme.ThemeManager;

/** Numbered steps (type says which); m (0): the theme panel's IO step, writing the theme configuration's pending changes. */
public final class u_2 implements WorkMan.Work<Object, Object> {
    public static final u_2 m = new u_2(null, 0);

    public final Object target;
    public final int type;

    public u_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public Object run(Object input) {
        switch (type) {
            case 0:
                ThemeManager.Holder.INSTANCE.themeStore.flush();
                break;
        }
        return input;
    }
}
