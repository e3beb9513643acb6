/*
 * Builds the font menu panel view with two horizontal lists. The popular list starts with a single
 * action item and is filled later by PopularFontCallback from a network request. The "my fonts"
 * list starts with an add action, then the font from getZalleRio(""), then the user's fonts until
 * it holds 11 items, plus a "more" action when that size is reached. Under the "Wind" theme both
 * section titles take the "colorSuggested" color.
 */
package zallerio.menu;

import config.CoolFontConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;

import common.CoolFontManager;

import panel.BasePanel;

public final class ZalleRioMenuPanel extends BasePanel {
    public Context context;
    public RecyclerView myFontsRecycler;
    public PopularAdapter popularAdapter;
    public RecyclerView popularRecycler;

    @Override
    public final View createView(Context context) {
        this.context = context;
        // With a null parent, layout parameters declared on the layout root are not applied.
        View inflate = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.cool_font_layout_new, null);
        this.popularRecycler = inflate.findViewById(R.id.rvPopular);
        this.myFontsRecycler = inflate.findViewById(R.id.rvMyZalleRio);
        CoolFontConfig config = CoolFontConfig.Holder.INSTANCE;
        if ("Wind".equals(config.theme.name)) {
            TextView popularTitle = inflate.findViewById(R.id.tvPopular);
            TextView myFontsTitle = inflate.findViewById(R.id.tvMyZalleRio);
            int color = config.getColor("colorSuggested", 0);
            popularTitle.setTextColor(color);
            myFontsTitle.setTextColor(color);
        }
        ArrayList popularItems = new ArrayList<>();
        // PopularFontCallback counts this item toward its 11-item cap.
        popularItems.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_zallerio, "popular"));
        PopularAdapter popularAdapter = new PopularAdapter(popularItems);
        this.popularAdapter = popularAdapter;
        this.popularRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.popularRecycler.setAdapter(popularAdapter);
        ArrayList myFontItems = new ArrayList<>();
        myFontItems.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_add, "nomal"));
        // When getZalleRio returns null, the list simply starts with the user's fonts after the
        // add action.
        ZalleRioResouce zalleRio = CoolFontManager.getInstance().getZalleRio("");
        if (zalleRio != null) {
            myFontItems.add(new ZalleRioItem(zalleRio));
        }
        for (ZalleRioResouce zalleRioResouce : CoolFontManager.getInstance().getMyCoolFonts()) {
            // The add action and current font count toward the cap: with both present and 20 user
            // fonts, 9 are added to reach 11 and the "more" item makes 12.
            if (myFontItems.size() >= 11) {
                break;
            }
            myFontItems.add(new ZalleRioItem(zalleRioResouce));
        }
        if (myFontItems.size() >= 11) {
            myFontItems.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "nomal"));
        }
        MyFontsAdapter myFontsAdapter = new MyFontsAdapter(myFontItems);
        this.myFontsRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.myFontsRecycler.setAdapter(myFontsAdapter);
        // This runs after popularAdapter is assigned, which the callback's constructor reads;
        // moving it earlier would leave the callback with no adapter.
        RequestManager.getInstance().getApi().getCoolFonts("1").enqueue(new PopularFontCallback(this));
        // A clickable root consumes touches so they do not reach views behind the panel, while the
        // focus flags keep it from taking focus.
        inflate.setClickable(true);
        inflate.setFocusable(false);
        inflate.setFocusableInTouchMode(false);
        return inflate;
    }
}
