package com.mivavel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavel.backend.Backend;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.HttpClient;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.CheckVerificationEmailRequest;
import com.mivavel.network.request.user.LoginRequest;
import com.mivavel.network.request.user.RegisterRequest;
import com.mivavel.util.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once per JVM, waits for answers on the main looper; shared UI steps. */
public final class TestSupport {

    private static String server;
    private static int emails;

    private TestSupport() {
    }

    /** The stand-in on 8088, the port of the image addresses; the app finds it through mivavel.server. */
    public static synchronized String startBackend() throws Exception {
        if (server == null) {
            server = "http://127.0.0.1:" + Backend.start(8088).getAddress().getPort();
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

    /** No request of the app's HTTP client is still waiting for its answer. */
    public static boolean answered() {
        return ((ThreadPoolExecutor) HttpClient.getClient().getThreadPool()).getActiveCount() == 0;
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

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view bound by ButterKnife and runs the main looper. Its debounce blocks all taps until a
     * posted runnable runs, which a test that ends first leaves blocked for the next: open it again.
     */
    public static void click(Activity activity, int id) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the next screen the activity starts and checks which one it is. */
    public static Intent next(Activity activity, Class<?> screen) throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the activity starts, set up. */
    public static <T extends Activity> T opened(Activity activity, Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, next(activity, screen)).setup().get();
    }

    /** Answers the camera that the activity started: writes a 40x30 picture to its EXTRA_OUTPUT address. */
    public static void camera(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri address = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(address)) {
            out.write(png(40, 30));
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // FileProvider keeps the folders it maps in a static, but each test has a new cache folder.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    /** A blank picture of this size, as PNG bytes. */
    public static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Waits until Picasso has drawn a picture of this size into the view. It hands its results to the
     * main looper 200 ms later on Robolectric's clock, so the clock moves on while it waits.
     */
    public static void drawn(ImageView view, int width, int height) throws Exception {
        Callable<Boolean> shown = () -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == height;
        long end = System.currentTimeMillis() + 15000;
        while (!shown.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("no " + width + "x" + height + " picture drawn", shown.call());
    }

    /** The adapter's view of a list row. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static void tap(ListView list, int... positions) {
        for (int p : positions) {
            list.performItemClick(row(list, p), p, p);
        }
    }

    /** The TextView under root showing exactly this text (a swipe menu item, a dialog button). */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the latest toast (ToastUtil shows its text in a custom TextView). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    public static void toastSaid(String text) throws Exception {
        idleUntil(() -> text.equals(toast()));
    }

    /** Waits for a MaterialDialog and checks its content. */
    public static MaterialDialog dialogSaying(String content) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, dialog.getContentView().getText().toString());
        return dialog;
    }
}
