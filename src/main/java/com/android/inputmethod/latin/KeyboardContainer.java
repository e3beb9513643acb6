/*
 * LatinIME builds this container: a toolbar row of suggestion-strip height over a 268 dp board
 * area. boards holds each open board's object and views holds its view. The input board is added
 * at index 0 by reload, so any other board draws over it. show builds a board on first use and
 * brings an open one to the front, and close removes it. PanelState.isPanelShowing follows whether
 * a BasePanel board is open.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.ikeyboard.theme.broken.heart.emoji.R;

import java.util.EnumMap;
import java.util.Map;

import app.panel.ClipboardPanelHolder;
import app.panel.LayoutMenuHolder;
import app.panel.ThemePanelHolder;
import board.BoardType;
import floating.FloatKeyboardManager;
import holder.BaseHolder;
import inputboard.InputBoard;
import layout.KeyboardLayoutHelper;
import panel.BasePanel;
import panel.PanelState;
import settings.SettingService;
import themeicon.ThemeIconEntry;
import zallerio.menu.ZalleRioMenuPanel;

import static util.ScreenHelper.dpToPx;

/**
 * The keyboard's input view: the toolbar entry row (the theme icon entry, the menu entry) over the
 * board area, where the input board lies under the boards opened by type (ToastUtils): the menu
 * board (its entries and the theme panel), and the layout, clipboard and font boards it opens.
 */
public final class KeyboardContainer extends LinearLayout {
    public final ThemeIconEntry themeEntry = new ThemeIconEntry();
    /**
     * This map and views always hold the same keys, because show, close and reload update both
     * together.
     */
    public final Map<BoardType, Object> boards = new EnumMap<>(BoardType.class);
    private final Map<BoardType, View> views = new EnumMap<>(BoardType.class);
    /**
     * The constructor draws this model's icon, and bindEntries binds the same model to the theme
     * entry.
     */
    private final EntryModel themeModel = new EntryModel(R.drawable.ic_icon);
    private final LatinIME ime;
    private final FrameLayout themeEntryView;
    private final FrameLayout boardArea;
    private InputBoard inputBoard;

    KeyboardContainer(LatinIME ime) {
        super(ime);
        this.ime = ime;
        setOrientation(VERTICAL);
        // A new container has no panel open, so the shared flag starts false.
        PanelState.isPanelShowing = false;
        // This is the toolbar row's height, and the theme entry is a square of this size.
        int height = getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height);
        LinearLayout toolbar = new LinearLayout(ime);
        themeEntryView = new FrameLayout(ime);
        ImageView icon = new ImageView(ime);
        icon.setId(R.id.entry_image_button);
        icon.setImageResource(themeModel.icon);
        themeEntryView.addView(icon);
        toolbar.addView(themeEntryView, height, height);
        toolbar.addView(label("Menu", v -> toggleMenu()), LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(toolbar, LayoutParams.MATCH_PARENT, height);
        boardArea = new FrameLayout(ime);
        addView(boardArea, LayoutParams.MATCH_PARENT, dpToPx(268f));
        // It is reset before reload, whose refresh reads KeyboardLayoutHelper.splitLayout.
        KeyboardLayoutHelper.resetKbdLayoutSetting();
        reload();
    }

    public void bindEntries() {
        themeEntry.bind(themeEntryView, themeModel);
    }

    /** Builds the keys again (theme, one-hand mode), then refresh. */
    public void reload() {
        // Removing the old keys view first means repeated reloads leave exactly one input board in
        // the area.
        if (inputBoard != null) boardArea.removeView(inputBoard);
        inputBoard = new InputBoard(getContext());
        // Index 0 keeps the new keys beneath any board that is already open.
        boardArea.addView(inputBoard, 0);
        boards.put(BoardType.BOARD_INPUT, inputBoard);
        views.put(BoardType.BOARD_INPUT, inputBoard);
        refresh();
    }

    /** Draws the layout setting: one-hand or full width, split keys, the float keyboard apart from the screen's edges. */
    public void refresh() {
        // One-hand and normal layouts exclude each other, and split is applied after either.
        if (SettingService.isOneHandMode()) inputBoard.applyOneHandLayout();
        else inputBoard.applyNormalLayout();
        inputBoard.applySplit(KeyboardLayoutHelper.splitLayout);
        // In float mode each side gets a tenth of the screen width, so a 1080 px wide screen gets
        // 108 px left and right. Otherwise there is no padding.
        int side = FloatKeyboardManager.getInstance().isFloatMode() ? getResources().getDisplayMetrics().widthPixels / 10 : 0;
        setPadding(side, 0, side, 0);
    }

    public void show(BoardType type) {
        // An open board is not built again; its view only moves to the top of the area. This is
        // also how show(BOARD_INPUT) brings the keys back over other boards.
        if (boards.containsKey(type)) {
            views.get(type).bringToFront();
            return;
        }
        Object board = create(type);
        // A panel builds its view here from the context, while a holder already carries its view.
        View view = board instanceof BasePanel ? ((BasePanel) board).createView(getContext()) : ((BaseHolder) board).view;
        // A board without its own background gets an opaque light grey one, so the keys beneath do
        // not show through.
        if (view.getBackground() == null) view.setBackgroundColor(0xFFF5F5F5);
        boardArea.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        boards.put(type, board);
        views.put(type, view);
        // Only a BasePanel board sets the flag; a BaseHolder board leaves it as it is.
        if (board instanceof BasePanel) PanelState.isPanelShowing = true;
    }

    public void close(BoardType type) {
        Object board = boards.remove(type);
        // Closing a board that is not open does nothing.
        if (board == null) return;
        boardArea.removeView(views.remove(type));
        if (board instanceof BasePanel) PanelState.isPanelShowing = false;
    }

    /** The menu entry: opens the menu board, or closes the boards while it is open. */
    private void toggleMenu() {
        // The first tap opens the menu. A tap while the menu is open closes it and every board
        // opened from it, leaving only the keys.
        if (!boards.containsKey(BoardType.BOARD_MENU)) {
            show(BoardType.BOARD_MENU);
            return;
        }
        for (BoardType type : BoardType.values()) {
            // The input board is never closed here, so the keys always stay in the area.
            if (type != BoardType.BOARD_INPUT) close(type);
        }
    }

    private Object create(BoardType type) {
        Context context = getContext();
        switch (type) {
            case BOARD_MENU: {
                LinearLayout view = new LinearLayout(context);
                view.setOrientation(VERTICAL);
                LinearLayout entries = new LinearLayout(context);
                // opens and names line up by index, so the first entry reads "Layout" and opens
                // BOARD_LAYOUT.
                BoardType[] opens = {BoardType.BOARD_LAYOUT, BoardType.BOARD_CLIPBOARD, BoardType.BOARD_FONT};
                String[] names = {"Layout", "Clipboard", "Fonts"};
                for (int i = 0; i < 3; i++) {
                    // The lambda needs an effectively final copy, so each entry keeps its own
                    // board type rather than the loop index.
                    BoardType open = opens[i];
                    entries.addView(label(names[i], v -> show(open)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
                view.addView(entries, LayoutParams.MATCH_PARENT, dpToPx(32f));
                // The ids come in title/list pairs, so the loop steps by 2 and titles[i / 2]
                // labels each pair. At i = 2 the "My themes" title gets myThemeTV and its list
                // gets myThemesRV.
                int[] ids = {R.id.customThemeTV, R.id.customizedThemesRV, R.id.myThemeTV, R.id.myThemesRV, R.id.onlineThemeTV, R.id.onlineThemesRV};
                String[] titles = {"Custom", "My themes", "Online"};
                for (int i = 0; i < 6; i += 2) {
                    TextView title = label(titles[i / 2], null);
                    title.setId(ids[i]);
                    view.addView(title);
                    RecyclerView list = new RecyclerView(context);
                    list.setId(ids[i + 1]);
                    view.addView(list, LayoutParams.MATCH_PARENT, dpToPx(56f));
                }
                ThemePanelHolder holder = new ThemePanelHolder(context, view, ime);
                holder.source = "menu";
                return holder;
            }
            case BOARD_LAYOUT: {
                SettingsLinearLayout view = new SettingsLinearLayout(context);
                // Each row holds the ids for one option in order: its group, image, text and
                // selected marker. Rows match the names below by index.
                int[][] ids = {{R.id.normal, R.id.normal_img, R.id.normal_text, R.id.normal_selected},
                        {R.id.split, R.id.split_img, R.id.split_text, R.id.split_selected},
                        {R.id.one_hand, R.id.one_hand_img, R.id.one_hand_text, R.id.one_hand_selected},
                        {R.id.fl_float, R.id.float_img, R.id.float_text, R.id.float_selected}};
                String[] names = {"Normal", "Split", "One hand", "Float"};
                for (int i = 0; i < 4; i++) {
                    LinearLayout group = new LinearLayout(context);
                    group.setOrientation(VERTICAL);
                    group.setGravity(Gravity.CENTER);
                    group.setId(ids[i][0]);
                    AppCompatImageView image = new AppCompatImageView(context);
                    image.setId(ids[i][1]);
                    group.addView(image, dpToPx(40f), dpToPx(40f));
                    TextView text = label(names[i], null);
                    text.setId(ids[i][2]);
                    group.addView(text);
                    View marker = new View(context);
                    marker.setId(ids[i][3]);
                    marker.setBackgroundResource(R.color.accent_color);
                    // The 3 dp accent marker is hidden when the board is built.
                    marker.setVisibility(GONE);
                    group.addView(marker, LayoutParams.MATCH_PARENT, dpToPx(3f));
                    // Zero width with weight 1 splits the row evenly among the four options.
                    view.addView(group, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
                return new LayoutMenuHolder(context, view);
            }
            case BOARD_CLIPBOARD: {
                FrameLayout view = new FrameLayout(context);
                RecyclerView list = new RecyclerView(context);
                list.setId(R.id.coverflow);
                view.addView(list);
                TextView empty = label("Copied texts show here", null);
                empty.setId(R.id.tv_clipboard_empty);
                view.addView(empty, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                return new ClipboardPanelHolder(context, view);
            }
            default:
                // BOARD_FONT, and any type not listed above, gets a new ZalleRioMenuPanel.
                return new ZalleRioMenuPanel();
        }
    }

    private TextView label(String text, View.OnClickListener click) {
        TextView view = new AppCompatTextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dpToPx(8f), 0, dpToPx(8f), 0);
        // A null click leaves the label as plain text, as for the titles and the empty-state
        // message.
        if (click != null) view.setOnClickListener(click);
        return view;
    }
}
