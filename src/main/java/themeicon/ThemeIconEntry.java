/*
 * Drives the theme shortcut icon on the keyboard. onBind registers for MessageEvent on the default
 * EventBus, keeps the icon image and its drawable and creates the animator, and onUnbind reverses
 * this. A type 34 event schedules the popup effect after 300 ms, and type 41 and six other types
 * hide it. A click reports the theme name and whether the effect was shown, hides the keyboard
 * window and opens EntryActivity.
 */
package themeicon;

import theme.ZalleRioConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import board.BoardType;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.event.app.EventReporter;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.ui.entry.EntryActivity;

import util.PreferenceStore;

import panel.PanelState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import session.InputSession;

import feedback.KeyFeedback;

import ui.ToastUtils;

import app.AppContext;

import entry.BaseEntry;

import message.MessageEvent;

/**
 * 主题图标入口：点击打开 EntryActivity，收到事件时显示入口动画
 */
public final class ThemeIconEntry extends BaseEntry {
    //入口图标
    public static Drawable iconDrawable;
    //图标控件
    public ImageView entryImage;
    //入口的动画控制
    public ThemeIconAnimator animator;

    public ThemeIconEntry() {
        super(1);
    }

    @Override
    public void onBind(EntryModel model) {
        EventBus.getDefault().register(this);
        // entryImage must be set before the animator is built, because the animator's constructor
        // copies it as its anchor view.
        entryImage = (ImageView) viewQuery.find(R.id.entry_image_button).view;
        //主题【表情】入口图标设置
        iconDrawable = entryImage.getDrawable();
        viewQuery.view.setOnClickListener(new ThemeIconClickListener());
        animator = new ThemeIconAnimator(this);

    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        animator.hideEffect();
        // After the flag is reset, a click reports animation as false until a new type 34 event
        // arrives.
        animationShown = false;
    }

    // 全局 MessageEvent
    public boolean animationShown = false;

    /**
     * Delivered on the main thread, where the animator's view and popup calls have to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case 41:
                animator.hideEffect();
                animationShown = false;
                break;

            case 34:
                // When the icon is hidden, this case returns at once, so showCount and
                // animationShown stay as they are.
                if (!entryImage.isShown()) {
                    return;
                }
                if (animator.anchorView != null) {
                    // Hiding first cancels any pending task and closes an open popup, so repeated
                    // events leave at most one task queued from here.
                    animator.hideEffect();
                    // The count, and on the first show the time, are stored at scheduling, even if
                    // the delayed task later skips the effect.
                    animator.showCount += 1;
                    PreferenceStore.putInt("theme_anim_show_count_v2", animator.showCount);
                    if (animator.showCount == 1) PreferenceStore.putLong("theme_anim_first_show_time_v2", System.currentTimeMillis());
                    animator.anchorView.postDelayed(animator.showEffectTask, 300);
                }
                // This is set even when anchorView is null and nothing was scheduled.
                animationShown = true;
                EventReporter.logEvent("function_theme_icon", "special_show", "item", null, null);
                break;
            case 2:
            case 3:
            case 4:
            case 22:
            case 28:
            case 30:
                animator.hideEffect();
                animationShown = false;
                break;
            default:
                break;
        }
    }

    public final class ThemeIconClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // While the panel is showing, a click is ignored: nothing is logged, saved or opened.
            if (PanelState.isPanelShowing) {
                return;
            }
            KeyFeedback.onKeyClick();
            InputSession.getInstance().onEntryClick();
            PreferenceStore.putBoolean("theme_icon_clicked_v2", true);

            ZalleRioConfig config = ZalleRioConfig.Holder.INSTANCE;
            String theme_name = config.currentTheme.name;
            // For example: an empty name with type 3 gives custom, an empty name with another type
            // gives default, night with type 3 gives custom, and night with another type stays
            // night.
            if (TextUtils.isEmpty(theme_name)) {
                if (config.getThemeType() == 3) {
                    theme_name = "custom";
                } else {
                    theme_name = "default";
                }
            } else if (3 == config.getThemeType()) {
                theme_name = "custom";
            }
            // String.valueOf turns the flag into "true" or "false" for the report.
            String animName = String.valueOf(animationShown);
            EventReporter.Params params = new EventReporter.Params();
            params.bundle.putString("animation", animName);
            params.bundle.putString("theme_name", theme_name);
            EventReporter.logEventWithParams("plugin_tab", "theme_shortcut", "item", params);

            LatinIME.instance.hideWindow();
            ToastUtils.closeBoard(BoardType.BOARD_MENU);
            Context context = AppContext.getInstance().getContext();
            Intent intent = new Intent(context, EntryActivity.class);
            intent.putExtra("MORE_APPS", true);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
            // Activity, and CLEAR_TOP removes activities above an existing EntryActivity in its
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppContext.getInstance().getContext().startActivity(intent);
        }
    }
}
