/*
 * Shows a short ripple effect in a popup centered over the theme icon's image, and removes it
 * again. ThemeIconEntry posts showEffectTask on the anchor view with a delay. When the task runs,
 * it checks that the anchor is attached, the keyboard is visible and no registry state, panel or
 * popup guard is active, then opens a PopupWindow with the entry's icon and starts the ripple.
 * hideEffect cancels a pending task and dismisses the current popup.
 */
package themeicon;

import theme.ZalleRioConfig;

import registry.ThemeStateRegistry;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import base.BaseEntryView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.widget.RippleView;

import util.ErrorLogger;

import panel.PanelState;

import guard.PopupGuard;

import ui.ToastUtils;

import app.AppContext;

public final class ThemeIconAnimator extends BaseEntryView {
    // 主题“表情”入口控件
    public ImageView anchorView;
    // 飘出入口动画的 View
    public PopupWindow popupWindow;
    // 入口飘出动画的时机
    public Runnable showEffectTask = new Runnable() {
        @Override
        public void run() {
            //不在 window 上
            if (anchorView == null || anchorView.getWindowToken() == null) {
                return;
            }

            // Each check returns without showing anything, and nothing here re-posts the task, so
            // a skipped effect waits for the next scheduling.
            if (!ToastUtils.isKeyboardVisible()) {
                return;
            }
            LatinIME instance = LatinIME.instance;
            boolean busy = false;
            // With no LatinIME instance or no registry, busy stays false and this check passes.
            if (instance != null) {
                ThemeStateRegistry registry = instance.stateRegistry;
                busy = registry != null && (registry.isShowing(registry.mainState)
                        || registry.isShowing(registry.subState)
                        || registry.isShowing(registry.extraState)
                        || registry.isShowing(registry.overlayState));
            }
            if (busy) {
                return;
            }
            if (PanelState.isPanelShowing) {
                return;
            }
            if (PopupGuard.getInstance().isBlocking()) {
                return;
            }
            //符合条件 显示入口动画
            Resources resources = AppContext.getInstance().getContext().getResources();
            // The popup side is 1.5 times the suggestion strip height, truncated to an int: a 40
            // px strip gives a 60 px popup.
            int size = (int) (resources.getDimensionPixelSize(R.dimen.suggestions_strip_height) * 1.5f);
            int color = ZalleRioConfig.Holder.INSTANCE.getColor("colorTypedWord", 0);
            View popupView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.theme_icon_animate_effect, null);
            RippleView background = popupView.findViewById(R.id.background);
            ImageView imageView = popupView.findViewById(R.id.image);
            // 图标在 ThemeIconEntry.onBind() 中设置
            imageView.setImageDrawable(ThemeIconEntry.iconDrawable);
            // Tapping the effect runs the same listener as the icon; the inner class needs its
            // ThemeIconEntry, hence entry.new.
            popupView.setOnClickListener(entry.new ThemeIconClickListener());

            // Each run replaces popupWindow, so hideEffect can dismiss only the popup created
            // last.
            popupWindow = new PopupWindow(popupView, size, size);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            try {
                // The offsets center the popup on the anchor: for a 48 px anchor and a 60 px
                // popup, x is (48-60)/2 = -6 and y is (-48-60)/2 = -54, which lifts the popup from
                // the anchor's bottom edge until the two centers line up.
                popupWindow.showAsDropDown(anchorView, (anchorView.getWidth() - size) / 2, (-anchorView.getHeight() - size) / 2);
                RippleView.Builder builder = background.getBuilder();
                builder.duration = 200; // 单位：毫秒
                builder.baseRadius = 0; // 基数
                builder.density = 4; // 波的密度
                builder.speed = 2; // 速度
                // Ending at size / 2 lets the ripple reach the popup's edges, 30 px for a 60 px
                // popup.
                builder.endRadius = size / 2; // 终点的半径
                builder.color = color; // 波的颜色
                builder.listener = new RippleView.RippleListener() {

                };
                builder.start();

            } catch (Exception e) {
                ErrorLogger.logException(e, 1);
            }

        }
    };
    public ThemeIconEntry entry;

    public ThemeIconAnimator(ThemeIconEntry entry) {
        super(entry);
        this.entry = entry;
        anchorView = entry.entryImage;
    }

    public void hideEffect() {
        if (anchorView == null) return;

        // Removing the pending task first keeps a scheduled show from opening a popup after this
        // hide.
        anchorView.removeCallbacks(showEffectTask);
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                View contentView = popupWindow.getContentView();
                contentView.clearAnimation();
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, 1);
        }
    }
}
