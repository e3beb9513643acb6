/*
 * A Runnable that acts on target by type. Type 4 needs a ClipboardItemHolder; other types do
 * nothing.
 */
package tasks;

import app.panel.ClipboardPanelHolder;

/** Numbered tasks on a list row (type says which): 4 shows a clipboard row just bound closed (not swiped open). */
public final class ViewHolderTask implements Runnable {
    public final Object target;
    public final int type;

    public ViewHolderTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 4:
                ((ClipboardPanelHolder.ClipboardItemHolder) target).container.setTranslationX(0);
                break;
        }
    }
}
