/*
 * Gives every Robolectric test a new BackendServer, points Constants.SERVER and ApiClient's url at
 * it, and clears the stored token, then stops the server after the test. Tests can move the app's
 * requests elsewhere: offline() aims them at a loopback port nothing listens on, Hold aims them at
 * its own socket and relays each to the backend only when pass() is called, and online() aims them
 * back at the backend. Answers come in on the main looper, so await() and settle() poll while
 * idling that looper. Answer records a callback's outcome and waits for it through await(), and
 * login() uses it around the app's own login call.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.cxz.shadowpro.backend.BackendServer;
import com.example.cxz.shadowpro.bean.UserBean;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Base of the tests: a fresh backend stand-in for each test, the app pointed at it, nobody logged in.
 */
public abstract class TestBackend {

    protected BackendServer server;
    protected Context app;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        Constants.SERVER = server.url();
        // The url lives on the object ApiClient.getInstance() returns, which an earlier test may
        // have left pointing at a closed port or a Hold socket, so each test resets it here.
        online();
        app = RuntimeEnvironment.getApplication();
        // Drops any token a previous test's login() saved through UserDao.
        UserDao.getInstance(app).setToken("");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The app's requests fail from here on as with no network, until online(). */
    protected static void offline() throws IOException {
        // Port 0 makes the OS choose a free loopback port. try-with-resources closes the socket
        // before the method returns, so the url names a port with no listener and the app's
        // connections are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ApiClient.getInstance().url = "http://127.0.0.1:" + closed.getLocalPort() + "/broker/php/api";
        }
    }

    protected void online() {
        ApiClient.getInstance().url = server.url() + "/broker/php/api";
    }

    /**
     * Holds the app's requests from here on: they wait at a socket until pass(), which hands the
     * first of them on to the backend, so that requests sent after online() are answered first.
     */
    protected class Hold {
        /**
         * A backlog of 5 lets up to five app connections wait, unaccepted, until pass() is called.
         */
        private final ServerSocket socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());

        protected Hold() throws IOException {
            ApiClient.getInstance().url = "http://127.0.0.1:" + socket.getLocalPort() + "/broker/php/api";
        }

        protected void pass() throws IOException {
            // accept() has no timeout, so pass() blocks for good if the app never sends a request.
            // Later requests stay queued behind this one.
            Socket app = socket.accept();
            Socket backend = new Socket(InetAddress.getLoopbackAddress(), URI.create(server.url()).getPort());
            // Each direction is copied on its own thread, so pass() returns at once, before any
            // answer exists. Callers then wait with await() or Answer.get().
            pipe(app.getInputStream(), backend.getOutputStream());
            pipe(backend.getInputStream(), app.getOutputStream());
        }

        private void pipe(InputStream in, OutputStream out) {
            Thread copy = new Thread(() -> {
                try {
                    // transferTo copies until the input reaches end of stream. It leaves both
                    // streams open.
                    in.transferTo(out);
                } catch (IOException ignored) {
                    // the connection closed
                }
            });
            // A daemon thread still blocked reading a socket will not keep the JVM running after
            // the tests finish.
            copy.setDaemon(true);
            copy.start();
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on it), failing after 10 s. */
    public static void await(Callable<Boolean> condition) {
        // The deadline is 10,000 ms after the first check.
        long end = System.currentTimeMillis() + 10000;
        try {
            // Each pass checks the condition first, then the deadline, then idles the looper and
            // sleeps 10 ms. A condition that is already true skips the loop, so the looper is only
            // idled once, at the end.
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // This wraps exceptions from condition.call() and from an interrupted sleep. The
            // AssertionError from assertTrue is an Error, not an Exception, so it propagates
            // unwrapped.
            throw new AssertionError(e);
        }
        // A last idle runs whatever was posted together with the task that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the answers in flight arrive for a while (about half a second). */
    public static void settle() {
        // 50 rounds of idling plus a 10 ms sleep come to at least 500 ms.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A callback that keeps the answer; made as an anonymous subclass so that its type is known. */
    public abstract static class Answer<T> extends OkHttpClientManager.ResultCallback<T> {
        /**
         * Both fields stay null until the matching callback runs. onResponse(null) therefore never
         * ends get(), which waits until the 10 s timeout.
         */
        private T response;
        private Exception error;

        @Override
        public void onError(Request request, Exception e) {
            error = e;
        }

        @Override
        public void onResponse(T response) {
            this.response = response;
        }

        /** Waits for the answer on the main looper. */
        public T get() {
            await(() -> response != null || error != null);
            if (error != null) {
                // The test fails with the request's exception as the cause.
                throw new AssertionError(error);
            }
            return response;
        }
    }

    /** Logs in through the app's own call and stores the user as the login screen does. */
    protected String login(String mobile, String password) {
        Answer<DataJsonResult<UserBean>> answer = new Answer<DataJsonResult<UserBean>>() {
        };
        ApiClient.getInstance().loginWithPhone(mobile, password, answer);
        // This blocks, running the main looper, until loginWithPhone's callback fires. A failed
        // login fails the test here.
        DataJsonResult<UserBean> r = answer.get();
        UserDao.getInstance(app).setAllData(r.getData());
        return r.getData().getToken();
    }
}
