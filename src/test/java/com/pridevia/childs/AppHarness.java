/*
 * Base of the Robolectric tests: one test HTTP server is started for the whole run and kept in a
 * static field. Before each test, the JVM's proxy settings and AQuery's HTTP client are pointed at
 * it, so every request the app makes reaches that server whatever host it names. startApp builds
 * MainActivity and removes the crash handler it installs. waitUntil and settle then drive the main
 * looper while background requests answer, and the touch and key helpers feed input to views.
 */
package com.pridevia.childs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.androidquery.callback.AbstractAjaxCallback;
import com.pridevia.childs.main.MainActivity;
import com.pridevia.stubserver.StandInServer;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in server once, points the HTTP proxy at it and starts MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() {
        // The field is static, so the server survives across test classes and starts only once per
        // JVM.
        if (server == null) {
            server = StandInServer.start(0);
        }
    }

    @Before
    public void pointAtServer() {
        // Reset before every test, so a test that moved the proxy cannot affect the next one.
        pointProxyAt(server.port());
    }

    /**
     * Sends the app's HTTP through a proxy at 127.0.0.1:port: the JVM's http.proxyHost/http.proxyPort
     * settings, and the proxy of the image loader's (AQuery's) HTTP client, since its Apache
     * DefaultHttpClient ignores the JVM's settings.
     */
    protected static void pointProxyAt(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // The route parameter is set on the shared client object, so it holds for every later
        // request that client makes.
        imageClient().getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", port));
    }

    /**
     * AQuery's one shared HTTP client, made on first use and then reused. AQuery 0.25.9 sets a proxy
     * only per loader or per callback (AQuery.proxy, AbstractAjaxCallback.proxy), and the app's loaders
     * can't be reached (the banner ones live only for one call), so this calls the library's private
     * getClient() by reflection (last resort) and sets the proxy through the client's public params.
     */
    private static DefaultHttpClient imageClient() {
        try {
            Method getClient = AbstractAjaxCallback.class.getDeclaredMethod("getClient");
            getClient.setAccessible(true);
            // invoke(null) works because getClient is static; the same client object comes back on
            // each call.
            return (DefaultHttpClient) getClient.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no HTTP client in AQuery", e);
        }
    }

    @After
    public void restoreCrashHandler() {
        // BaseActivity installs the crash reporter as the JVM's default handler; it ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected MainActivity startApp() {
        // setup() runs the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Cleared right after setup, because creating the activity installs the crash reporter;
        // restoreCrashHandler clears it again after each test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Lets the requests made during start-up answer.
        settle();
        return activity;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the steps with the HTTP proxy pointed at a server answering with the handler. */
    protected static void withProxy(HttpHandler handler, Runnable steps) throws IOException {
        // Port 0 takes any free port, and the handler answers every path.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", handler);
        other.start();
        pointProxyAt(other.getAddress().getPort());
        try {
            steps.run();
        } finally {
            // Restores the main server before stopping the other one, even if a step fails;
            // stop(0) does not wait for open exchanges to finish.
            pointProxyAt(server.port());
            other.stop(0);
        }
    }

    /** Runs the main looper until the condition holds, letting the background requests answer. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 15-second limit: the condition is checked after each idle, about every 20 ms, and a
        // timeout throws AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the main-thread work in the queue, such as callbacks that background
            // requests posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Lets the requests in flight answer: runs the main looper for a while. */
    protected static void settle() {
        // 25 rounds of 20 ms, about half a second, whether or not anything is pending.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Back, as the key sends it. */
    protected void back() {
        // Only the ACTION_DOWN event is sent, with no matching up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** A finger moving across the view at mid height, from and to fractions of its width. */
    protected static void swipe(View view, float from, float to) {
        // Example: a width of 400, from 0.8 and to 0.2 drag from x 320 to x 80 at half the height.
        float y = view.getHeight() / 2f;
        drag(view, view.getWidth() * from, y, view.getWidth() * to, y);
    }

    /** A finger going down at (fromX, fromY), moving in steps and lifting at (toX, toY). */
    protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All events share one down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= 5; i++) {
            // Five even steps; for 320 to 80, x goes 272, 224, 176, 128, 80.
            touch(view, down, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5);
        }
        touch(view, down, MotionEvent.ACTION_UP, toX, toY);
        settle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Coordinates are in the view's own frame, and metaState is 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since the event was taken from the pool by obtain.
        event.recycle();
    }

    protected static boolean shown(View v) {
        // Null counts as not shown, and isShown also requires every ancestor to be visible.
        return v != null && v.isShown();
    }

    private static void sleep(long ms) {
        try {
            // Interruption is rethrown unchecked, so the waiting helpers need no throws clause.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
