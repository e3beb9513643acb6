/*
 * On a click of type 1, builds a plain-text ACTION_SEND intent carrying text and hands a system
 * chooser for it to the running LatinIME instance to launch. Other types do nothing.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;

/** Numbered actions on a text (type says which): 1 shares it (the clipboard panel's share button). */
public final class TextActionListener implements View.OnClickListener {
    public final Object target;
    public final String text;
    public final int type;

    public TextActionListener(Object target, String text, int type) {
        this.target = target;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                // A null chooser title leaves the chooser's heading to the system.
                LatinIME.instance.launch(Intent.createChooser(send, null));
                break;
        }
    }
}
