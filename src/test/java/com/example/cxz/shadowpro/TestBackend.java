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
        ApiClient.getInstance().url = Constants.SERVER + "/broker/php/api";
        app = RuntimeEnvironment.getApplication();
        UserDao.getInstance(app).setToken("");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive on it), failing after 10 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the answers in flight arrive for a while (about half a second). */
    public static void settle() {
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
        DataJsonResult<UserBean> r = answer.get();
        UserDao.getInstance(app).setAllData(r.getData());
        return r.getData().getToken();
    }
}
