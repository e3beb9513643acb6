/*
 * Handles a tap on a 3D theme thumbnail. It copies the thumbnail into a Theme, opens the theme
 * detail screen with that Theme and its list position, and then reports a click event. One
 * instance is made per bind and holds the adapter, the thumbnail and the position.
 */
package app.store.threedimen;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class ThreeDimenThumbClickListener implements View.OnClickListener {
    public final ThreeDimenThumbAdapter owner;
    public final ThreeDimenThumb thumb;
    public final int position;

    @Override
    public final void onClick(View view) {
        ThreeDimenThumbAdapter adapter = this.owner;
        ThreeDimenThumb thumb2 = this.thumb;
        int position2 = this.position;

        // The Theme is built from the thumbnail alone: the cover serves as its preview, together
        // with the download URL, key, name and package name.
        Theme theme = new Theme();
        theme.download_url = thumb2.getDownloadUrl();
        theme.preview = thumb2.getCover();
        theme.key = thumb2.getKey();
        theme.name = thumb2.getName();
        theme.pkg_name = thumb2.getPackageName();

        Context context = adapter.context;
        String categoryName = context.getString(R.string.title_category_branded);

        // The detail intent is tagged with the source "store_3d". It carries the Theme, the
        // branded category title from resources, the captured position and an ad flag that is
        // always true.
        Intent intent = ThemeDetailActivity.intentFactory.createBaseIntent(context, "store_3d");
        intent.putExtra("key_theme", theme);
        intent.putExtra("key_category_name", categoryName);
        intent.putExtra("key_postion", position2);
        intent.putExtra("key_show_ad", true);
        context.startActivity(intent);

        // The event sends the theme name, ad_on as the text "true", the fixed tag "category_3d"
        // and the position as a string. Strings are used because the params are put with
        // putString.
        EventLogger.Extra extra = new EventLogger.Extra();
        extra.params.putString("n", thumb2.getName());
        extra.params.putString("ad_on", String.valueOf(true));
        extra.params.putString("tag", "category_3d");
        extra.params.putString("p", String.valueOf(position2));
        EventLogger.reportEvent("store_3d", "card", "item", extra);
    }

    /**
     * The position is the one captured at bind time, so it can differ from the row's current place
     * if the list changed without rebinding.
     */
    public ThreeDimenThumbClickListener(ThreeDimenThumbAdapter owner, ThreeDimenThumb thumb, int position) {
        this.owner = owner;
        this.thumb = thumb;
        this.position = position;
    }
}
