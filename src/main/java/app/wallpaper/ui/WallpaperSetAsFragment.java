/*
 * Sheet of set-as targets for a wallpaper: the main wallpaper, the lock screen, or both, with a
 * native ad above them. setupViews decides which options to show and records them in views. A
 * click maps the chosen option to a target code and calls applyWallpaper, which hides the recorded
 * options, shows the progress frame and finds the bitmap. The bitmap comes from the wallpaper
 * argument's image URL through Glide, from a lifecycle-scoped coroutine when that URL is empty, or
 * from a bundled default drawable when there is no argument. It is then handed, with the target
 * code, to a WallpaperRunnable on a background thread.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import actions.ViewAction;

import ads.AdManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import databinding.WallpaperSetAsFragmentBinding;

import defaults.DefaultWallpapers;

import base.BaseBindingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jobs.WallpaperRunnable;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WallpaperSetAsFragment extends BaseBindingFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Assigned only when the attaching context implements SetAsListener.
     */
    public SetAsListener listener;
    /**
     * Holds the options that setupViews shows. applyWallpaper hides exactly these, so setupViews
     * must run first for the hide step to take effect.
     */
    public final ArrayList<View> views = new ArrayList<>();

    public interface SetAsListener {
        void onTargetSelected(Integer num);
    }

    @Override
    public void bindListeners() {
        // All three options share this fragment as their listener, and onClick tells them apart by
        // view identity.
        Intrinsics.checkNotNull(binding);
        ((WallpaperSetAsFragmentBinding) binding).setAsWallpaperTV.setOnClickListener(this);
        Intrinsics.checkNotNull(binding);
        ((WallpaperSetAsFragmentBinding) binding).setAsLockscreenTV.setOnClickListener(this);
        Intrinsics.checkNotNull(binding);
        ((WallpaperSetAsFragmentBinding) binding).setAsBothTV.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Any other kind of host leaves listener unassigned instead of failing the attach.
        if (context instanceof SetAsListener) {
            this.listener = (SetAsListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Posting defers the action until the view's message queue runs it, which is after the
        // current layout pass.
        view.post(new ViewAction(this, view, 9));
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.wallpaper_set_as_fragment, viewGroup, false);
        // i always holds the id being checked, so the thrown message names the first missing
        // child. For example, with setAsLockscreenTV absent, the chain stops right after i is set
        // to R.id.setAsLockscreenTV.
        int i = R.id.adFrame;
        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.adFrame);
        if (cardView != null) {
            i = R.id.bottomSpace;
            Space space = (Space) ViewBindings.findChildViewById(inflate, R.id.bottomSpace);
            if (space != null) {
                i = R.id.progressBar;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                if (frameLayout != null) {
                    i = R.id.setAsBothDivider;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.setAsBothDivider);
                    if (findChildViewById != null) {
                        i = R.id.setAsBothTV;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.setAsBothTV);
                        if (textView != null) {
                            i = R.id.setAsLockscreenDivider;
                            View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.setAsLockscreenDivider);
                            if (findChildViewById2 != null) {
                                i = R.id.setAsLockscreenTV;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.setAsLockscreenTV);
                                if (textView2 != null) {
                                    i = R.id.setAsWallpaperTV;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.setAsWallpaperTV);
                                    if (textView3 != null) {
                                        i = R.id.topSpace;
                                        // topSpace and bottomSpace are only checked for presence;
                                        // the binding is built from the other views.
                                        Space space2 = (Space) ViewBindings.findChildViewById(inflate, R.id.topSpace);
                                        if (space2 != null) {
                                            i = R.id.touchView;
                                            View findChildViewById3 = ViewBindings.findChildViewById(inflate, R.id.touchView);
                                            if (findChildViewById3 != null) {
                                                // The layout root must be a RelativeLayout, or this
                                                // cast throws.
                                                return new WallpaperSetAsFragmentBinding((RelativeLayout) inflate, cardView, frameLayout, findChildViewById, textView, findChildViewById2, textView2, textView3, findChildViewById3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        ArrayList<View> arrayList;
        Intrinsics.checkNotNull(binding);
        CardView cardView = ((WallpaperSetAsFragmentBinding) binding).adFrame;
        Intrinsics.checkNotNullExpressionValue(cardView, "binding.adFrame");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AdManager adManager = AdManager.INSTANCE;
        // Shows whatever native2 ad is ready in adFrame, then requests a load for the next one.
        adManager.show(cardView, "native2", null, requireActivity);
        adManager.load(requireActivity, "native2", null);
        TextView textView;
        // Lock screen targets are only offered from API 24 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intrinsics.checkNotNull(binding);
            this.views.add(((WallpaperSetAsFragmentBinding) binding).setAsWallpaperTV);
            Intrinsics.checkNotNull(binding);
            this.views.add(((WallpaperSetAsFragmentBinding) binding).setAsLockscreenDivider);
            Intrinsics.checkNotNull(binding);
            this.views.add(((WallpaperSetAsFragmentBinding) binding).setAsLockscreenTV);
            Intrinsics.checkNotNull(binding);
            this.views.add(((WallpaperSetAsFragmentBinding) binding).setAsBothDivider);
            arrayList = this.views;
            Intrinsics.checkNotNull(binding);
            textView = ((WallpaperSetAsFragmentBinding) binding).setAsBothTV;
        } else {
            arrayList = this.views;
            Intrinsics.checkNotNull(binding);
            textView = ((WallpaperSetAsFragmentBinding) binding).setAsWallpaperTV;
        }
        // On API 24 and above the list ends as wallpaper, lock divider, lock, both divider, both.
        // Below API 24 it holds only the wallpaper option, so the lock and both rows keep the
        // visibility set in the layout.
        arrayList.add(textView);
        Iterator<View> it = this.views.iterator();
        while (it.hasNext()) {
            // Only views in the list are made visible here.
            it.next().setVisibility(View.VISIBLE);
        }
    }

    public final void applyWallpaper(Integer num) {
        // INVISIBLE keeps each option's space in the layout while the progress frame shows, and
        // invisible views take no touches, so a second tap cannot start another apply.
        for (View visibility : this.views) {
            visibility.setVisibility(View.INVISIBLE);
        }
        Intrinsics.checkNotNull(binding);
        ((WallpaperSetAsFragmentBinding) binding).progressBar.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        Wallpaper wallpaper = null;
        if (arguments != null) {
            // A missing bundle and a missing wallpaper key both lead to the default resource path
            // below.
            wallpaper = (Wallpaper) arguments.getParcelable("wallpaper");
        }
        if (wallpaper != null) {
            // A non-empty image URL goes to Glide. An empty one falls through to a coroutine in
            // the fragment's lifecycle scope, which is cancelled when that lifecycle is destroyed.
            if (wallpaper.getContent().getImageUrl().length() > 0) {
                loadBitmap(wallpaper.getContent().getImageUrl(), num);
                return;
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadWallpaperLambda(wallpaper, this, num, null));
            return;
        }
        Resources resources = getResources();
        Resources resources2 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        // The default drawable is chosen from the resources and decoded on the calling thread; a
        // null decode result throws at the check below.
        Bitmap decodeResource = BitmapFactory.decodeResource(resources, DefaultWallpapers.getResId(resources2));
        Intrinsics.checkNotNullExpressionValue(decodeResource, "bitmap");
        // Each apply gets its own single-thread executor, shut down once its one task has run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The target code passes through unchanged; null means the both-targets case or the
        // pre-API-24 case from onClick.
        executor.submit(new WallpaperRunnable(this, decodeResource, num, 1));
        executor.shutdown();
    }

    public final void loadBitmap(String str, Integer num) {
        // The bitmap is delivered on the main thread.
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().load(str);
        builder.into(new CustomTarget() {
            @Override
            public final void onResourceReady(Object o, Transition transition) {
                Bitmap bitmap = (Bitmap) o;
                // A result that arrives after the fragment is detached is dropped, because the
                // runnable works on this fragment.
                if (WallpaperSetAsFragment.this.isAdded()) {
                    // Uses the same one-off single-thread executor as the default path; only the
                    // bitmap source differs.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(new WallpaperRunnable(WallpaperSetAsFragment.this, bitmap, num, 1));
                    executor.shutdown();
                }
            }

            @Override
            public final void onLoadCleared(Drawable drawable) {}
        });
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Target: 1 = wallpaper, 2 = lock screen, null = both (or any target below API 24)
        Intrinsics.checkNotNull(binding);
        // Trace: below API 24, a tap on the wallpaper option skips the inner branch and falls
        // through to applyWallpaper(null). Lock screen and both taps end there too.
        if (Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) binding).setAsWallpaperTV)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyWallpaper(1);
                return;
            }
        } else {
            Intrinsics.checkNotNull(binding);
            if (!Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) binding).setAsLockscreenTV)) {
                Intrinsics.checkNotNull(binding);
                // Any other view returns without applying anything.
                if (!Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) binding).setAsBothTV)) {
                    return;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyWallpaper(2);
                return;
            }
        }
        applyWallpaper(null);
    }

    public static final class Companion {}
}
