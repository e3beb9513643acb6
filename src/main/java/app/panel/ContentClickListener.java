/*
 * Routes a clipboard row's text tap to the panel.
 */
package app.panel;

import android.view.View;

/** A tap on a clipboard row's text: the panel takes the text from the view's tag. */
public final class ContentClickListener implements View.OnClickListener {
    public final ClipboardPanelHolder.ClipboardAdapter adapter;
    public final String text;

    public ContentClickListener(ClipboardPanelHolder.ClipboardAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The tag is set before the panel is called, because the panel reads the text from the
        // view's tag. A reused view's tag is overwritten on every tap.
        v.setTag(text);
        adapter.getPanel().onClick(v);
    }
}
