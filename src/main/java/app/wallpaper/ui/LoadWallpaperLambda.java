/*
 * Starts the wallpaper apply from a coroutine without suspending. invoke takes the fragment's
 * resources and application context on the calling thread, then gives a single-thread executor the
 * blocking Glide load of the thumbnail. The loaded bitmap goes to a WallpaperRunnable that runs on
 * that same worker thread. If the load throws, the bundled default decoded through
 * DefaultWallpapers goes there instead.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import defaults.DefaultWallpapers;
import jobs.WallpaperRunnable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine that applies a wallpaper without an image URL: its thumbnail is fetched off the
 * main thread (the bundled default when it can't be had) and set through WallpaperRunnable.
 */
public final class LoadWallpaperLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Wallpaper wallpaper;
    private final WallpaperSetAsFragment fragment;
    private final Integer which;

    public LoadWallpaperLambda(Wallpaper wallpaper, WallpaperSetAsFragment fragment, Integer which, Continuation<? super Unit> completion) {
        this.wallpaper = wallpaper;
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Resources resources = fragment.getResources();
        Context context = fragment.requireContext().getApplicationContext();
        // Each call gets a fresh executor. The shutdown below lets the one submitted task finish
        // before the thread ends, while invoke returns at once.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            Bitmap bitmap;
            try {
                // get() blocks this worker thread until Glide has the bitmap, and any failure or
                // interruption lands in the catch.
                bitmap = Glide.with(context).asBitmap().load(wallpaper.getThumbUrl()).submit().get();
            } catch (Exception e) {
                bitmap = BitmapFactory.decodeResource(resources, DefaultWallpapers.getResId(resources));
            }
            new WallpaperRunnable(fragment, bitmap, which, 1).run();
        });
        executor.shutdown();
        return Unit.INSTANCE;
    }
}
