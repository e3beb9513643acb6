package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task (not to be had here): the result of an operation that
 * has completed, as FirebaseMessaging.getToken() hands it back.
 */
public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public TResult getResult() {
        return result;
    }
}
