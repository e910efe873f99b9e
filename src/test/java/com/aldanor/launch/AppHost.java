package com.aldanor.launch;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldanor.CoreData;
import com.aldanor.SplashActivity;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import backendstub.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: the backend replacement on the port that
 * the apiUrl string names, the manifest's content providers that Android installs at process start,
 * and the launcher activity with each activity it starts in turn.
 */
public final class AppHost {

    public static final int PORT = 8089;

    private static AppTrail trail;

    private AppHost() {
    }

    /**
     * Starts the backend replacement, waiting while another run holds the port, and records the
     * activities the app creates from here on.
     */
    public static BackendServer startBackend() throws Exception {
        trail = AppTrail.record();
        for (int attempt = 0; ; attempt++) {
            try {
                return BackendServer.start(PORT);
            } catch (BindException e) {
                if (attempt > 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** The activities the app created since the backend started, in order. */
    public static AppTrail trail() {
        return trail;
    }

    /** Signs out as the app's log-out does: the session lives in app singletons that outlast a test. */
    public static void signOut() {
        if (CoreData.getInstance().isUserLogged()) {
            CoreData.getInstance().userLogOut(Robolectric.buildActivity(Activity.class).get());
        }
    }

    /**
     * Ends a test: signs out, takes down every activity still alive, so that none answers a later
     * test's events on the bus that outlives it, and stops the backend.
     */
    public static void finish(BackendServer server) {
        try {
            signOut();
            trail.retireAll();
        } finally {
            server.stop();
        }
    }

    /** Installs the content providers the manifest declares, as Android does before the app runs. */
    public static void installProviders() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        }
    }

    /** Starts the app from its launcher activity and follows it until done() holds or the time runs out. */
    public static Activity launch(BooleanSupplier done, long millis) throws Exception {
        installProviders();
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), done, millis);
    }

    /**
     * Idles the main looper, starting every activity the current one starts, until done() holds
     * or the time runs out; answers the activity on screen.
     */
    public static Activity follow(Activity current, BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                continue;
            }
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                return current;
            }
            Thread.sleep(50);
        }
    }

    /** Idles the main looper, without following started activities, until done() holds; fails when the time runs out. */
    public static void await(String what, BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** The visible texts of the activity's screen, one per line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The first shown view whose text, trimmed, is the given text in any case; null when there is none. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the clickable row that shows the text, as a finger on it does. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not on screen:\n" + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
