/*
 * Names the two places a chain step can run; each wraps an Executor that WorkMan reads directly.
 */
package com.kika.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where a step of a WorkMan chain runs: IO on a background thread, UI on the main thread. */
public final class WorkMode {
    /**
     * One shared daemon thread: IO steps from every chain run one at a time in the order they were
     * queued, and this thread never keeps the process alive.
     */
    private static final WorkMode IO = new WorkMode(Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "workman-io");
        thread.setDaemon(true);
        return thread;
    }));
    private static final WorkMode UI = new WorkMode(r -> new Handler(Looper.getMainLooper()).post(r));

    final Executor executor;

    private WorkMode(Executor executor) {
        this.executor = executor;
    }

    public static WorkMode IO() {
        return IO;
    }

    public static WorkMode UI() {
        return UI;
    }
}
