package network;

/**
 * What a finished request hands its callback: the URL asked, the HTTP status and the decoded body
 * (the same object the callback's second argument carries).
 */
public final class RequestCallbackKey<T> {
    public final String url;
    public int code;
    public T body;

    public RequestCallbackKey(String url) {
        this.url = url;
    }
}
