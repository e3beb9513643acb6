/*
 * Runs the About screen, which shows version labels, rating and update buttons, a privacy-policy
 * link and, when a stored flag is set, a row that opens developer options. Every button click goes
 * to onClick, which dispatches on the view id. Only the rating and update branches reach the
 * shared event report at the end; every other branch returns early. Taps on the version row raise
 * clickCount and re-post a reset task on the handler, and onStop drops any pending post of that
 * task.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import helper.RatingHelper;
import app.ui.StatusBarHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.event.app.AppEvent;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import util.DeviceInfo;
import util.PreferenceStore;
import util.ScreenHelper;

import core.ResetClickCountTask;

import config.AppConfig;

import clicks.ScreenClick;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public static final int initialClicks = 0;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the activity. It only carries the delayed reset task.
     */
    public final Handler handler = new Handler();
    /**
     * used to count the click times of app version
     */
    public int clickCount = initialClicks;
    /**
     * One instance is reused for every post, so removeCallbacks in onClick and onStop can find and
     * cancel the earlier post.
     */
    public final ResetClickCountTask resetClickCountTask = new ResetClickCountTask(this, 9);
    public LinearLayoutCompat container;

    @Override
    public void onClick(final View v) {
        String type;
        if (v.getId() == R.id.about_rating_btn) {
            // The rating and update buttons open the same page; only the reported event type tells
            // them apart.
            RatingHelper.openRatingPage(AboutActivity.this);
            type = "mark_comment";
        } else if (v.getId() == R.id.about_update_btn) {
            RatingHelper.openRatingPage(AboutActivity.this);
            type = "update";
        } else if (v.getId() == R.id.about_version_btn) {
            // Ten quick taps on the version row dump the device info
            if (clickCount == 9) {
                // Reached on the tap after the counter has hit 9. Resetting first means the next
                // dump again needs the full run of taps, even if building the text below throws.
                clickCount = 0;
                // Anything thrown while building the text is caught below, including reading the
                // messaging token result before that task completes. In that case nothing is
                // logged or copied for this tap.
                try {
                    final String info = "PackageName = com.ikeyboard.theme.broken.heart.emoji" + "\n"
                            + "DeviceUID = " + AppConfig.getDeviceUid() + "\n"
                            + "FCM Token = " + FirebaseMessaging.getInstance().getToken().getResult() + "\n"
                            + "Version = 8.7.1_0619" + "\n"
                            + "VersionCode = 0" + "\n"
                            + "Channel = " + AppConfig.channel + "\n"
                            + "Kola SDKVersion = 7.3.0.0" + "\n"
                            + "Kola AppKey = " + AppConfig.kolaAppKey + "\n"
                            + DeviceInfo.getInfo() + "\n";
                    // The log line and the clipboard copy both sit behind this check, so when the
                    // tag's level is above ERROR the tap only resets the counter.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info: " + info);
                        final ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        final ClipData clip = ClipData.newPlainText(null, info);
                        cm.setPrimaryClip(clip);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                // Counts the tap, then replaces any pending reset post with a fresh one 500 ms
                // out. The task therefore runs only after a 500 ms pause between taps.
                clickCount++;
                handler.removeCallbacks(resetClickCountTask);
                handler.postDelayed(resetClickCountTask, 500);
            }
            return;
        } else if (v.getId() == R.id.ll_privacy) {
            try {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy.example/privacy-policy-en.html"));
                // NEW_TASK starts the handling app in its own task. If no app handles the view
                // intent, startActivity throws, the catch keeps the screen alive and no event is
                // reported.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            return;
        }
        // Reached only from the rating and update branches, with type set to "mark_comment" or
        // "update".
        AppEvent.reportEvent("about", type, "item", null, null);
    }

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        final Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new ScreenClick(this, 5));
        container = findViewById(R.id.container);

        final View ratingBtn = findViewById(R.id.about_rating_btn);
        final View updateBtn = findViewById(R.id.about_update_btn);
        final View versionBtn = findViewById(R.id.about_version_btn);
        final TextView textVersionNum = findViewById(R.id.version_num_tv);
        final TextView textVersionText = findViewById(R.id.version_text_tv);
        textVersionText.setText(String.format("%1$s %2$s", getString(com.kika.modulesystem.R.string.app_name), getString(R.string.about_version_txt)));
        // Formats as name(code), so with these values the label reads "8.7.1_0619(0)", the same
        // strings the dump uses.
        textVersionNum.setText(String.format("%1$s(%2$s)", "8.7.1_0619", String.valueOf(0)));
        ratingBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        versionBtn.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);

        // The row is built in code rather than inflated, and only when the stored flag is true; an
        // unset flag counts as false.
        if (PreferenceStore.getBoolean("pref_developer_options", false)) {
            final AppCompatTextView tv = new AppCompatTextView(this);
            tv.setText("Developer Options");
            final LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START | Gravity.CENTER;
            tv.setGravity(Gravity.START | Gravity.CENTER);
            tv.setMinHeight(ScreenHelper.dpToPx(56));
            int padding = ScreenHelper.dpToPx(16);
            tv.setPadding(padding, padding, padding, padding);
            container.addView(tv, params);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context context = v.getContext().getApplicationContext();
                    final Intent intent = new Intent(context, DeveloperOptionsActivity.class);
                    // The intent is built from the application context but started from this
                    // activity, so it needs no NEW_TASK flag. SINGLE_TOP reuses the developer
                    // options screen if it is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public final String getPageTitle() {
        return null;
    }

    @Override
    public final void applyStatusBar() {
        StatusBarHelper.applyDefaultStatusBar(this);
    }

    @Override
    public final View getContentRoot() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home starts a finish that plays any return transition; the item still goes to super,
            // whose result is returned.
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppEvent.logEvent(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops any pending reset post so it does not fire after the activity has stopped.
        handler.removeCallbacks(resetClickCountTask);
    }
}
