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

/**
 * Menu panel with two horizontal rows: popular fonts, filled later by a network request, and the
 * user's own fonts.
 */
public final class ZalleRioMenuPanel extends BasePanel {
    public Context context;
    public RecyclerView myFontsRecycler;
    public PopularAdapter popularAdapter;
    public RecyclerView popularRecycler;

    @Override
    public final View createView(Context context) {
        this.context = context;
        // Inflated from the application context with no parent, so the root gets no layout params
        // from a container.
        View inflate = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.cool_font_layout_new, null);
        this.popularRecycler = (RecyclerView) inflate.findViewById(R.id.rvPopular);
        this.myFontsRecycler = (RecyclerView) inflate.findViewById(R.id.rvMyZalleRio);
        CoolFontConfig config = CoolFontConfig.Holder.INSTANCE;
        // Only the "Wind" theme recolors both headings with "colorSuggested". The fallback 0 gives
        // transparent text.
        if ("Wind".equals(config.theme.name)) {
            TextView textView = (TextView) inflate.findViewById(R.id.tvPopular);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tvMyZalleRio);
            int color = config.getColor("colorSuggested", 0);
            textView.setTextColor(color);
            textView2.setTextColor(color);
        }
        // PopularFontCallback appends to this same list, so its cap of 11 counts this action item.
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_zallerio, "popular"));
        PopularAdapter popularAdapter = new PopularAdapter(arrayList);
        this.popularAdapter = popularAdapter;
        this.popularRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.popularRecycler.setAdapter(popularAdapter);
        ArrayList arrayList2 = new ArrayList<>();
        arrayList2.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_add, "nomal"));
        ZalleRioResouce zalleRio = CoolFontManager.getInstance().getZalleRio("");
        if (zalleRio != null) {
            arrayList2.add(new ZalleRioItem(zalleRio));
        }
        // The cap of 11 includes the add item and the optional font above. So add + font + 9 of
        // the user's fonts = 11.
        for (ZalleRioResouce zalleRioResouce : CoolFontManager.getInstance().getMyCoolFonts()) {
            if (arrayList2.size() >= 11) {
                break;
            }
            arrayList2.add(new ZalleRioItem(zalleRioResouce));
        }
        // The "more" item is appended once the cap is reached, so a full row has 12 entries.
        if (arrayList2.size() >= 11) {
            arrayList2.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "nomal"));
        }
        MyFontsAdapter myFontsAdapter = new MyFontsAdapter(arrayList2);
        this.myFontsRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.myFontsRecycler.setAdapter(myFontsAdapter);
        // Sent on every createView. The callback changes popularAdapter's list later, so the
        // adapter must be assigned first, as it is above.
        RequestManager.getInstance().getApi().getCoolFonts("1").enqueue(new PopularFontCallback(this));
        // A clickable root takes taps that miss the rows, so they do not reach views behind the
        // panel.
        inflate.setClickable(true);
        inflate.setFocusable(false);
        inflate.setFocusableInTouchMode(false);
        return inflate;
    }
}
