/*
 * Drives the keyboard's layout menu, which offers normal, split, one-hand and floating keyboard
 * modes. The constructor finds the four entries and tints their labels and icons with the theme's
 * accent color. It hides split on non-tablets and marks the mode now in effect by activating its
 * group and showing its selected marker. A click switches modes through SettingService,
 * FloatKeyboardManager, the keyboard controller and the input board, then usually calls
 * resetViews, which closes the menu and layout boards and nulls the group fields. Those null
 * fields make any later click on this holder only close the boards again.
 */
package app.panel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.event.app.EventTracker;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import board.BoardType;
import floating.FloatKeyboardManager;
import holder.BaseHolder;
import inputboard.InputBoard;
import layout.KeyboardLayoutHelper;
import services.ServiceManager;
import services.ServiceType;
import settings.SettingService;
import theme.ThemeManager;
import ui.ToastUtils;
import util.ScreenHelper;

public final class LayoutMenuHolder extends BaseHolder implements View.OnClickListener {
    public Context context;
    /**
     * Accent color read from the theme; tintIcon reads this field, so it must be set before the
     * icons are tinted, as the constructor's order does.
     */
    public int accentColor;
    public AppCompatImageView normalImage;
    public AppCompatImageView splitImage;
    public AppCompatImageView floatImage;
    public AppCompatImageView oneHandImage;
    public AppCompatTextView normalText;
    public AppCompatTextView splitText;
    public AppCompatTextView floatText;
    public AppCompatTextView oneHandText;
    public ViewGroup normalGroup;
    public ViewGroup splitGroup;
    public ViewGroup oneHandGroup;
    public ViewGroup floatGroup;
    public LatinIME ime;
    /**
     * True when ToastUtils reports a tablet; only then is split offered or able to be shown as
     * selected.
     */
    public boolean tabletMode;

    public LayoutMenuHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.ime = LatinIME.instance;
        SettingsLinearLayout settingMenuLayout = (SettingsLinearLayout) view;
        this.normalGroup = settingMenuLayout.findViewById(R.id.normal);
        this.splitGroup = settingMenuLayout.findViewById(R.id.split);
        this.oneHandGroup = settingMenuLayout.findViewById(R.id.one_hand);
        this.floatGroup = settingMenuLayout.findViewById(R.id.fl_float);
        this.normalText = settingMenuLayout.findViewById(R.id.normal_text);
        this.splitText = settingMenuLayout.findViewById(R.id.split_text);
        this.oneHandText = settingMenuLayout.findViewById(R.id.one_hand_text);
        this.floatText = settingMenuLayout.findViewById(R.id.float_text);
        this.normalImage = settingMenuLayout.findViewById(R.id.normal_img);
        this.splitImage = settingMenuLayout.findViewById(R.id.split_img);
        this.oneHandImage = settingMenuLayout.findViewById(R.id.one_hand_img);
        this.floatImage = settingMenuLayout.findViewById(R.id.float_img);
        this.normalGroup.setOnClickListener(this);
        this.splitGroup.setOnClickListener(this);
        this.oneHandGroup.setOnClickListener(this);
        this.floatGroup.setOnClickListener(this);

        this.tabletMode = ToastUtils.isTablet();
        int accentColor = ThemeManager.Holder.INSTANCE.getColor("colorSuggested", 0);
        this.accentColor = accentColor;
        this.normalText.setTextColor(accentColor);
        this.splitText.setTextColor(accentColor);
        this.oneHandText.setTextColor(accentColor);
        this.floatText.setTextColor(accentColor);
        tintIcon(this.normalImage, R.drawable.menu_layout_normal);
        tintIcon(this.splitImage, R.drawable.menu_layout_slip);
        tintIcon(this.oneHandImage, R.drawable.menu_layout_one_hand);
        tintIcon(this.floatImage, R.drawable.menu_layout_float);

        // The setting service is fetched here only for the split check below.
        SettingService settingsServer = (SettingService) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // All four groups start deactivated, so exactly one ends up activated by the checks below.
        this.normalGroup.setActivated(false);
        this.splitGroup.setActivated(false);
        this.oneHandGroup.setActivated(false);
        this.floatGroup.setActivated(false);
        // On phones the split entry is removed from the layout, and the split check below also
        // requires tabletMode, so a stored split flag cannot select it there.
        if (!this.tabletMode) this.splitGroup.setVisibility(View.GONE);
        // Margin for the selected marker, the same on all four sides: 35 dp on wide screens, 12 dp
        // otherwise.
        int margin = SettingService.isWideScreen() ? ScreenHelper.dpToPx(35.0f) : ScreenHelper.dpToPx(12.0f);
        int resId = 0;
        // The order of these checks decides which entry is marked: one-hand first, then split,
        // then the float entry when the keyboard is in float mode, and normal as the fallback. Every branch
        // sets resId, so the marker lookup below always has an id.
        if (SettingService.isOneHandMode()) {
            this.oneHandGroup.setActivated(true);
            resId = R.id.one_hand_selected;
        } else if (tabletMode && settingsServer.isSplitMode()) {
            this.splitGroup.setActivated(true);
            resId = R.id.split_selected;
        } else if (FloatKeyboardManager.getInstance().isFloatMode()) {
            this.floatGroup.setActivated(true);
            resId = R.id.float_selected;
        } else {
            this.normalGroup.setActivated(true);
            resId = R.id.normal_selected;
        }
        // The marker's layout params are cast to MarginLayoutParams, so the marker must sit in a
        // parent whose params support margins.
        View curr = settingMenuLayout.findViewById(resId);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) curr.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        curr.setLayoutParams(params);
        curr.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the drawable from resources and applies the accent color with MULTIPLY, so each color
     * channel is scaled by the accent's. A missing image view or drawable leaves the view
     * unchanged.
     */
    public final void tintIcon(AppCompatImageView imageView, @DrawableRes int id) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
        if (drawable == null) {
            return;
        }
        drawable.setColorFilter(this.accentColor, PorterDuff.Mode.MULTIPLY);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final void onClick(View v) {
        // Both guards end by closing the boards: with no context, or with the groups already
        // nulled by an earlier resetViews, no mode is switched.
        if (context == null) {
            resetViews();
            return;
        }
        if (normalGroup == null || splitGroup == null || oneHandGroup == null || floatGroup == null) {
            resetViews();
            return;
        }
        // Activation moves to the clicked entry before any mode change, including in the cases
        // that return early and leave the boards open.
        normalGroup.setActivated(false);
        splitGroup.setActivated(false);
        oneHandGroup.setActivated(false);
        floatGroup.setActivated(false);
        // The one-hand state is read once here; the branches below change it but keep testing this
        // earlier value.
        boolean oneHandMode = SettingService.isOneHandMode();
        v.setActivated(true);
        SettingService settingsServer = (SettingService) ServiceManager.getService(ServiceType.SERVICE_SETTING);

        switch (v.getId()) {
            case R.id.normal: {
                // Normal is reported on every click, before the float check.
                EventTracker.reportWithContext(ime, "keyboard_menu_layout","normal", "item");
                // In float mode, leaving float mode is all this case does. The return skips
                // resetViews, so the menu boards stay open.
                if (FloatKeyboardManager.getInstance().isFloatMode()) {
                    FloatKeyboardManager.getInstance().setFloatMode(false);
                    return;
                }
                // Leaving one-hand mode reloads the keyboard controller, shows the input board and
                // then applies the normal layout to it; the layout is applied only if the board is
                // found after it is shown.
                if (oneHandMode) {
                    SettingService.setOneHandMode(false);
                    LatinIME.instance.keyboardController.reload();
                    ToastUtils.showBoard(BoardType.BOARD_INPUT, null);
                    InputBoard panel = (InputBoard) ToastUtils.getBoard(BoardType.BOARD_INPUT);
                    if (panel != null) panel.applyNormalLayout();
                }
                // Split is turned off separately from one-hand: the flag is cleared, the layout
                // settings are reset and the keyboard container is refreshed, in that order.
                if (settingsServer.isSplitMode()) {
                    settingsServer.setSplitMode(false);
                    KeyboardLayoutHelper.resetKbdLayoutSetting();
                    ToastUtils.getKeyboardContainer().refresh();
                }
                break;
            }
            case R.id.one_hand: {
                // Clicking one-hand while already in one-hand returns at once: nothing is tracked,
                // no mode changes and the boards stay open.
                if (oneHandMode) return;
                EventTracker.reportWithContext(ime, "keyboard_menu_layout","one_hand", "item");
                // From float mode the one-hand flag is set first and float mode is turned off
                // after it, with no reload or board call here; the return keeps the boards open.
                if (FloatKeyboardManager.getInstance().isFloatMode()) {
                    SettingService.setOneHandMode(true);
                    FloatKeyboardManager.getInstance().setFloatMode(false);
                    return;
                }
                // Split is cleared and its layout settings are reset, but unlike the normal case
                // the container is not refreshed here; the controller reload follows.
                if (settingsServer.isSplitMode()) {
                    settingsServer.setSplitMode(false);
                    KeyboardLayoutHelper.resetKbdLayoutSetting();
                }
                SettingService.setOneHandMode(true);
                LatinIME.instance.keyboardController.reload();
                ToastUtils.showBoard(BoardType.BOARD_INPUT, null);
                InputBoard panel = (InputBoard) ToastUtils.getBoard(BoardType.BOARD_INPUT);
                // applyOneHandLayout runs only when the input board can be found after showBoard.
                if (panel != null) panel.applyOneHandLayout();
                break;
            }
            case R.id.split: {
                // Already split: this is a break, not a return, so the boards close with no change
                // and nothing is reported.
                if (settingsServer.isSplitMode()) break;
                // Split replaces both float and one-hand; leaving one-hand takes the same reload,
                // show-board and normal-layout steps as the normal case.
                if (FloatKeyboardManager.getInstance().isFloatMode()) {
                    FloatKeyboardManager.getInstance().setFloatMode(false);
                }
                if (oneHandMode) {
                    SettingService.setOneHandMode(false);
                    LatinIME.instance.keyboardController.reload();
                    ToastUtils.showBoard(BoardType.BOARD_INPUT, null);
                    InputBoard panel = (InputBoard) ToastUtils.getBoard(BoardType.BOARD_INPUT);
                    if (panel != null) panel.applyNormalLayout();
                }
                settingsServer.setSplitMode(true);
                KeyboardLayoutHelper.resetKbdLayoutSetting();
                ToastUtils.getKeyboardContainer().refresh();
                // Split is reported only after the switch, unlike normal, which reports before
                // anything changes.
                EventTracker.reportWithContext(ime, "keyboard_menu_layout","split", "item");
                break;
            }
            case R.id.fl_float: {
                // In float mode the click returns without resetting, so the boards stay
                // open.
                if (FloatKeyboardManager.getInstance().isFloatMode()) return;
                // Entering float clears split and the one-hand flag, without reloading the
                // controller or touching the input board, and then turns float on.
                if (settingsServer.isSplitMode()) {
                    settingsServer.setSplitMode(false);
                    KeyboardLayoutHelper.resetKbdLayoutSetting();
                }
                if (oneHandMode) SettingService.setOneHandMode(false);
                FloatKeyboardManager.getInstance().setFloatMode(true);
                EventTracker.reportWithContext(ime, "keyboard_menu_layout","float", "item");
                break;
            }
        }
        // Reached by every break; the early returns above skip it.
        resetViews();
    }

    /**
     * Nulls the four group fields and closes the menu and layout boards. Once the fields are null,
     * onClick's guard sends any further click straight back here, so this holder applies a mode
     * choice only once.
     */
    public final void resetViews() {
        this.normalGroup = null;
        this.splitGroup = null;
        this.oneHandGroup = null;
        this.floatGroup = null;
        ToastUtils.closeBoard(BoardType.BOARD_MENU);
        ToastUtils.closeBoard(BoardType.BOARD_LAYOUT);
    }
}
