package com.mivavel;

import com.mivavel.backend.Backend;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.HttpClient;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.CheckVerificationEmailRequest;
import com.mivavel.network.request.user.LoginRequest;
import com.mivavel.network.request.user.RegisterRequest;
import com.mivavel.util.AppUtils;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertTrue;

/** Starts the backend stand-in once per JVM and waits for answers on the main looper. */
public final class TestSupport {

    private static String server;
    private static int emails;

    private TestSupport() {
    }

    /** The stand-in on a free port; the app finds it through the mivavel.server property. */
    public static synchronized String startBackend() throws Exception {
        if (server == null) {
            // AsyncHttpClient keeps one HttpContext for all its threads, so two requests at once can
            // read each other's connection from it: tests send the app's requests one at a time.
            HttpClient.getClient().setThreadPool(Executors.newSingleThreadExecutor());
            server = "http://127.0.0.1:" + Backend.start(0).getAddress().getPort();
            System.setProperty("mivavel.server", server);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from the client's threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting on the main looper", condition.call());
    }

    /** A new, unused email address (one the forms' @Email rule accepts). */
    public static synchronized String newEmail() {
        return "user" + (++emails) + "." + System.nanoTime() + "@example.com";
    }

    /** Sends one request and waits for its answer. */
    public static NetResult send(RequestMaker maker) throws Exception {
        final NetResult[] result = new NetResult[1];
        maker.make(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                result[0] = netResult;
            }
        });
        idleUntil(() -> result[0] != null);
        return result[0];
    }

    public interface RequestMaker {
        void make(IFeedBack feedBack);
    }

    /** Registers and verifies a user through the app's own requests; returns the logged-in user. */
    public static LoginModel registerVerified(String email, String password) throws Exception {
        startBackend();
        LoginModel registered = (LoginModel) send(f -> new RegisterRequest(email, password, f).doRequest()).getObject();
        send(f -> new CheckVerificationEmailRequest(registered.getUserID(), Backend.lastCode(email), f).doRequest());
        return (LoginModel) send(f -> new LoginRequest(email, password, f).doRequest()).getObject();
    }

    /** A verified user with a profile, stored as the app's logged-in user. */
    public static LoginModel loggedIn() throws Exception {
        LoginModel user = registerVerified(newEmail(), "secret123");
        AppUtils.updateUser(user);
        return user;
    }
}
