package cn.ixsatro.idolcommune;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.net.HttpRequest;
import backend.BackendServer;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: starts the backend stand-in once on a free loopback port, resets it to
 * its seeded state before every test and points the app at it (system property app.api.base).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer backend;

    @Before
    public void startBackend() {
        synchronized (AppTestBase.class) {
            if (backend == null) {
                backend = BackendServer.start();
            }
        }
        backend.reset();
        System.setProperty("app.api.base", backend.baseUrl());
    }

    /** Points the app at a loopback port where no server listens, so every call fails in transport. */
    protected static void pointAtAStoppedServer() {
        BackendServer gone = BackendServer.start();
        gone.stop();
        System.setProperty("app.api.base", gone.baseUrl());
    }

    /** Starts a loopback server that answers every call with the given body and points the app at it. */
    protected static HttpServer serveEveryCall(String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("app.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Lets the requests a test left in flight answer within it, so that no late reply reaches the next test. */
    @After
    public void finishRequests() {
        awaitRequests();
    }

    /** Runs the main looper until no request is in flight (for up to 10 seconds). */
    protected static void awaitRequests() {
        try {
            Field field = HttpRequest.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
            long end = System.currentTimeMillis() + 10000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            } while (executor.getActiveCount() > 0 && System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Records one reply of an API call: the success value, or the error (possibly a null ResponseBean). */
    public static class Reply implements ResponseCallback<Object> {
        public Object success;
        public ResponseBean error;
        boolean done;

        @Override
        public void onSuccessResponse(Object response) {
            success = response;
            done = true;
        }

        @Override
        public void onErrorResponse(ResponseBean error) {
            this.error = error;
            done = true;
        }

        public Reply await() {
            waitFor(() -> done);
            return this;
        }
    }
}
