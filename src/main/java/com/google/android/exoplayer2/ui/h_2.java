package com.google.android.exoplayer2.ui;

import android.view.View;

import promo.ExitAppDialogFragment;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class h_2 implements View.OnClickListener {
    private final Object target;
    private final int type;

    public h_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                // The exit dialog's ok: the launcher screen finishes, which leaves the app
                ((ExitAppDialogFragment) target).requireActivity().finish();
                break;
        }
    }
}
