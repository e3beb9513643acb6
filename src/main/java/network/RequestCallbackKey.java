/*
 * Filled by the worker before any answer is posted, so callbacks always read the decoded body.
 */
package network;

/**
 * What a finished request hands its callback: the decoded body (the same object the callback's
 * second argument carries).
 */
public final class RequestCallbackKey<T> {
    public T body;
}
