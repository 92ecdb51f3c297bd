/*
 * Checks HttpPostTask against a real HTTP server on a free local port. The task's background work
 * runs inline on the test thread, while the server answers from its own thread. Each post then
 * idles the main looper, so the listener callbacks queued there are recorded in calls before the
 * assertions read them. The handler records the form body it receives, can be slowed through
 * delayMs to force a timeout, and sends answer back.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.galrano.medicaldictionary.AppTestCase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpPostTaskTest extends AppTestCase {

    private HttpServer server;
    private String url;
    private String receivedBody;
    private long delayMs;
    private byte[] answer = "  done  \n".getBytes(StandardCharsets.UTF_8);

    /** What the task told its listener, in order. */
    private final List<String> calls = new ArrayList<String>();
    private final HttpPostListener listener = new HttpPostListener() {
        @Override
        public void onComplete(int errorFlags, String response) {
            calls.add("complete " + errorFlags + " " + response);
        }

        @Override
        public void onCancelled() {
            calls.add("cancelled");
        }

        @Override
        public void onProgress(long bytesRead, long bytesTotal) {
            calls.add("progress " + bytesRead + "/" + bytesTotal);
        }

        @Override
        public void onStart() {
            calls.add("start");
        }
    };

    @Before
    public void startServer() throws Exception {
        // With the application loaded lazily, this call starts it before the task runs.
        RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system pick a free port, which is read back into url below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/post", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                receivedBody = body.toString("UTF-8");
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the response is still sent.
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/post";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private int post(ArrayList parameters, int timeoutSeconds, HttpPostListener to) {
        int flags = new HttpPostTask(url, "test-agent", parameters, timeoutSeconds, to).start();
        shadowOf(Looper.getMainLooper()).idle();
        return flags;
    }

    @Test
    public void postsFormParametersAndReportsTrimmedBody() {
        // A flat list of alternating names and values is sent form-encoded. The nine-byte answer
        // is reported as progress before and after the read, then trimmed to done, with flags 0.
        assertEquals(0, post(new ArrayList(Arrays.asList("term", "fever", "lang", "en")), 5, listener));
        assertEquals("term=fever&lang=en", receivedBody);
        assertEquals(Arrays.asList("start", "progress 0/9", "progress 9/9", "complete 0 done"), calls);
    }

    @Test
    public void keepsACharacterSplitBetweenTwoReads() {
        // Putting 1023 one-byte letters first places the two UTF-8 bytes of é at indices 1023 and
        // 1024, across a 1024-byte boundary. The body must still decode whole.
        String body = "a".repeat(1023) + "\u00e9";
        answer = body.getBytes(StandardCharsets.UTF_8);
        post(new ArrayList(Arrays.asList("term", "fever")), 5, listener);
        assertEquals("complete 0 " + body, calls.get(calls.size() - 1));
    }

    @Test
    public void errorFlags() {
        ArrayList pair = new ArrayList(Arrays.asList("term", "fever"));
        // start() returns flags directly for a null listener (1) or a non-string parameter value
        // (8), and calls no callback.
        assertEquals(1, post(pair, 5, null));
        assertEquals(8, post(new ArrayList(Arrays.asList("term", 5)), 5, listener));
        assertTrue(calls.isEmpty());

        delayMs = 2000;
        // The 2000 ms server delay exceeds the one-second timeout. So onComplete gets flags 4 and
        // 0x10 together (20) and an empty response.
        post(pair, 1, listener);
        assertEquals("complete " + (4 | 0x10) + " ", calls.get(calls.size() - 1));

        calls.clear();
        disconnectNetwork();
        // With no network, start() returns 2 without calling the listener.
        assertEquals(2, post(pair, 5, listener));
        assertTrue(calls.isEmpty());
    }
}
