/*
 * Calls run on one shared cached pool of daemon threads, so any number run at once and none keeps
 * the process alive. Each run decodes the body into a fresh RequestCallbackKey through the
 * BodyReader and posts exactly one answer to the main looper. The cancel flag is checked only when
 * that answer runs, so a cancelled call still finishes its network work.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP GET to the app's server. enqueue runs it on a worker thread and answers on the main
 * thread: a 2xx body goes to onSuccess (or to onError when it is unreadable or carries an error
 * code), any other status to onServerError, an I/O failure to onException. A cancelled call
 * answers nothing.
 */
public final class RequestCall<T> {
    /** Turns the response body into the call's result; length is -1 when the server gave none. */
    public interface BodyReader<T> {
        T read(InputStream in, long length) throws IOException;
    }

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "request");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final BodyReader<T> reader;
    /**
     * Marked volatile because cancel may run on any thread, while the main thread reads it in the
     * posted answers.
     */
    private volatile boolean canceled;

    public RequestCall(String url, BodyReader<T> reader) {
        this.url = url;
        this.reader = reader;
    }

    public void enqueue(RequestManager.Callback<T> callback) {
        WORKERS.execute(() -> run(callback));
    }

    public void cancel() {
        canceled = true;
    }

    private void run(RequestManager.Callback<T> callback) {
        RequestCallbackKey<T> key = new RequestCallbackKey<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect may wait up to 15 s and each read up to 30 s. Going past either throws a
            // SocketTimeoutException, an IOException, which goes to onException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Integer division keeps only the hundreds digit: 204 / 100 is 2 and passes, while 304
            // / 100 is 3 and goes to onServerError.
            if (code / 100 != 2) {
                String message = "HTTP " + code + " " + connection.getResponseMessage();
                post(() -> callback.onServerError(key, message));
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                // getContentLengthLong returns -1 when the response has no Content-Length header.
                key.body = reader.read(in, connection.getContentLengthLong());
            }
        } catch (JsonParseException e) {
            post(() -> callback.onError(RequestManager.Error.DATA, e.getMessage()));
            return;
        } catch (IOException e) {
            post(() -> callback.onException(e));
            return;
        } finally {
            if (connection != null) connection.disconnect();
        }
        // the server's envelope: a non-zero code is its answer that the request failed (e.g. an unknown key)
        if (key.body instanceof ResultData && ((ResultData<?>) key.body).errorCode != 0) {
            String message = ((ResultData<?>) key.body).errorMsg;
            post(() -> callback.onError(RequestManager.Error.RESULT, message));
        } else if (key.body == null) {
            post(() -> callback.onError(RequestManager.Error.DATA, "empty body"));
        } else {
            post(() -> callback.onSuccess(key, key.body));
        }
    }

    private void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!canceled) answer.run();
        });
    }
}
