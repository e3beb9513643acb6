/*
 * Checks the request layer against a local HTTP server. Before each test, RequestManager is
 * pointed at the base URL that ApiServer.start() returns. answer() enqueues a call and folds all
 * four callback paths into one stored value, so a success yields the parsed result and every
 * failure yields a string. await() then runs the main looper until that value appears, which lets
 * the callbacks run inside the test thread.
 */
package com.bralerix.request;

import com.bralerix.model.app.ResultData;
import com.bralerix.ui.detail.WallpaperDetailActivityTest;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import network.RequestCall;
import network.RequestCallbackKey;
import stubs.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Before
    public void startServer() throws IOException {
        // Runs before every test, so a base URL changed inside a test, as the closed-port case
        // does, is reset for the next one.
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), ApiServer.start());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getThemesFetchesTheCategoryFromTheServer() throws IOException {
        ResultData<ThemeList> result = (ResultData<ThemeList>) answer(RequestManager.getInstance().getApi().getThemes("3d")).get();
        assertEquals(2, result.data.themeList.size());
        Theme theme = result.data.themeList.get(0);
        assertEquals("cyber_3d", theme.key);
        assertEquals("stub.theme.cyber_3d", theme.pkg_name);
        // Calls start() again to build the expected URL, so the check relies on start() giving the
        // same base URL each time.
        assertEquals(ApiServer.start() + "files/themes/stub.theme.cyber_3d.zip", theme.download_url);
        // An empty category returns every theme: 12 here, against 2 for "3d".
        result = (ResultData<ThemeList>) answer(RequestManager.getInstance().getApi().getThemes("")).get();
        assertEquals(12, result.data.themeList.size());
    }

    @Test
    public void failuresReachTheirCallbacks() throws IOException {
        RequestManager requests = RequestManager.getInstance();
        // A route the server lacks arrives through onServerError with the HTTP status text, while
        // a known route with an unknown key arrives through onError as kind RESULT.
        assertEquals("server: HTTP 404 Not Found", answer(requests.get(ThemeList.class, "api/nothing")).get());
        assertEquals("RESULT: unknown key: nope", answer(requests.get(Theme.class, "api/themes/nope")).get());
        int closedPort;
        // Binding port 0 lets the OS pick a free port, and closing the socket at the end of the
        // try leaves nothing listening on it, so the next request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + closedPort + "/");
        // Only the prefix is compared, since the rest of the exception text varies.
        assertTrue(answer(requests.getApi().getThemes("")).get().toString().startsWith("exception: java.net.ConnectException"));
    }

    /** The call's answer: its result, or the failure as "server: ...", "KIND: ..." or "exception: ...". */
    static <T> AtomicReference<Object> answer(RequestCall<T> call) {
        // Stays null until a callback fires, and await() takes non-null as done, so an onSuccess
        // with a null result would look like no answer until the wait limit.
        AtomicReference<Object> answer = new AtomicReference<>();
        call.enqueue(new RequestManager.Callback<T>() {
            @Override
            public void onSuccess(RequestCallbackKey<T> key, T result) {
                answer.set(result);
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                // Uses the error's toString, so a kind RESULT failure reads "RESULT: unknown key:
                // nope".
                answer.set(error + ": " + message);
            }

            @Override
            public void onServerError(RequestCallbackKey<T> key, String message) {
                answer.set("server: " + message);
            }

            @Override
            public void onException(IOException e) {
                answer.set("exception: " + e);
            }
        });
        return await(answer);
    }

    /** Runs the main looper until the answer arrives (10 s at most). */
    public static <A extends AtomicReference<?>> A await(A answer) {
        WallpaperDetailActivityTest.waitFor(() -> answer.get() != null);
        return answer;
    }
}
