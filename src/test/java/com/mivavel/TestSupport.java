package com.mivavel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.WrapperListAdapter;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.mivavel.R;
import com.mivavel.OnRefreshUtils.PullToRefreshLayout;
import com.mivavel.backend.Backend;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.HttpClient;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.ChangeUserPhotoRequest;
import com.mivavel.network.request.user.CheckVerificationEmailRequest;
import com.mivavel.network.request.user.LoginRequest;
import com.mivavel.network.request.user.RegisterRequest;
import com.mivavel.util.AppUtils;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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

    /**
     * Runs the step while the server can't be reached: the requests it makes (each takes the address
     * when it is made) fail.
     */
    public static void offline(Step step) throws Exception {
        String server = startBackend();
        System.setProperty("mivavel.server", server + "/offline");
        try {
            step.run();
        } finally {
            System.setProperty("mivavel.server", server);
        }
    }

    public interface Step {
        void run() throws Exception;
    }

    /**
     * Offline, a refresh and then a pull-up of the list fail, and each closes its bar; online again,
     * the next pull-up asks for the page that failed.
     */
    public static void pagesAfterFailures(Activity list) throws Exception {
        View bars = list.findViewById(R.id.refresh_view);
        ShadowToast.reset();
        offline(((PullToRefreshLayout) bars)::autoRefresh);
        toastSaid("网络请求失败");
        assertNull(find(bars, "正在刷新..."));
        ShadowToast.reset();
        offline(() -> pullUp(list));
        toastSaid("网络请求失败");
        assertNull(find(bars, "正在加载..."));
        pullUp(list);
    }

    /** Pulls the list's refresh layout up from its last row, as a finger does, to load more. */
    private static void pullUp(Activity list) {
        ((ListView) list.findViewById(R.id.home_setlist)).setSelection(19);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {300, 200, 100, 100};
        for (int i = 0; i < actions.length; i++) {
            list.findViewById(R.id.refresh_view).dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 100, ys[i], 0));
        }
    }

    /** Gives the app's user a 30x30 avatar through the app's own upload request. */
    public static void avatar() throws Exception {
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), png(30, 30));
        send(f -> new ChangeUserPhotoRequest(photo, f).doRequest());
    }

    /**
     * A row view whose avatar (30x30) is still loading, bound again to a row without a photo, keeps
     * the bundled avatar, also once the load has been answered.
     */
    public static void recycledAvatarStays(ListView list, int withPhoto, int without) throws Exception {
        ListAdapter rows = ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
        View recycled = rows.getView(withPhoto, null, list);
        drawn(avatar(recycled), 30, 30);
        // Loaded once, the photo is in Picasso's memory cache and would be set at once: empty it.
        Picasso picasso = Picasso.with(list.getContext());
        ((Cache) field(picasso, "cache")).clear();
        rows.getView(withPhoto, recycled, list);
        Drawable bundled = avatar(rows.getView(without, recycled, list)).getDrawable();
        // Picasso keeps a view's load until it is answered or cancelled.
        Map<?, ?> loads = (Map<?, ?>) field(picasso, "targetToAction");
        assertTrue(idleClockUntil(() -> !loads.containsKey(avatar(recycled))));
        assertSame(bundled, avatar(recycled).getDrawable());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static ImageView avatar(View row) {
        return (ImageView) row.findViewById(R.id.imgbnt_touxiang2);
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

    /**
     * Every request the app gave its HTTP client has run, and its answer is posted to the main looper
     * (the client keeps each request made with a context; a pool's counts miss one just handed over).
     */
    public static boolean answered() throws Exception {
        Field field = AsyncHttpClient.class.getDeclaredField("requestMap");
        field.setAccessible(true);
        Map<?, List<RequestHandle>> requests = (Map<?, List<RequestHandle>>) field.get(HttpClient.getClient());
        synchronized (requests) {
            for (List<RequestHandle> handles : requests.values()) {
                for (RequestHandle handle : handles) {
                    if (!handle.isFinished()) {
                        return false;
                    }
                }
            }
        }
        return true;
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
        assertTrue("no " + width + "x" + height + " picture drawn", idleClockUntil(shown));
    }

    /** Runs the main looper, its clock moving on, until the condition holds (15 s at most); says if it does. */
    private static boolean idleClockUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return condition.call();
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
