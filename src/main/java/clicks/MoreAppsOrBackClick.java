/*
 * onClick casts the stored target by type: a dialog for 1, a tryout toolbar for 3; other types do
 * nothing. Type 1 starts EntryActivity with the "MORE_APPS" extra set to true, then dismisses the
 * dialog.
 */
package clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.tryout.TryToolBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class MoreAppsOrBackClick implements View.OnClickListener {
    private final Object target;
    private final int type;

    public MoreAppsOrBackClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1:
                // The redeem dialog's more apps: the launcher screen opens the theme store
                DialogFragment dialog = (DialogFragment) target;
                // The context is taken before dismiss, while the dialog is surely attached, since
                // requireContext throws once it is not.
                Context context = dialog.requireContext();
                context.startActivity(new Intent(context, EntryActivity.class).putExtra("MORE_APPS", true));
                dialog.dismiss();
                break;
            case 3:
                // The tryout toolbar's back: its navigation listener
                Function0<Unit> back = ((TryToolBarLayout) target).getNavigationListener();
                // A toolbar with no navigation listener returns null, and the click then does
                // nothing.
                if (back != null) {
                    back.invoke();
                }
                break;
        }
    }
}
