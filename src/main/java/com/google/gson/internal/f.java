package com.google.gson.internal;

import android.view.View;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import tracking.Tracker;

/**
 * Helpers the screens share: view visibility, launching a coroutine and reporting an event.
 */
public final class f {

    /**
     * Hides the view; it takes no space.
     */
    public static void I(View view) {
        view.setVisibility(View.GONE);
    }

    public static void g0(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Launches block in scope, as Kotlin's launch with its defaults: bit 1 of defaults stands for
     * the default (empty) context. It starts at once.
     */
    public static Job R(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static final class j {

        public static void v(String category, String action, Map<String, String> params) {
            Tracker.log(category, action, null, null, params);
        }
    }
}
