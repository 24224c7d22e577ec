package com.ixravel.m2service.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ixravel.m2service.client.activity.LauncherActivity;
import com.ixravel.m2service.client.activity.LoginActivity;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.utils.FcmTokenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * Runs a job's screens under Robolectric against the server stand-in: starts it, points the app's
 * "ApiUrl" setting at it, and between tests resets the process-wide state that a new process
 * would not have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String PASSWORD = "secret1";

    protected Backend backend;
    /** The jobsites seeded so far; each is created a day after the one before. */
    private int jobsites;

    @Before
    public void startBackend() throws Exception {
        // What the application's start built may hold on to an earlier test's application.
        forgetProcess();
        backend = new Backend().start();
        AppContext.getInstance().setApiUrl(backend.url());
    }

    @After
    @SuppressWarnings("unchecked")
    public void endProcess() throws Exception {
        UserContext userContext = AppContext.getInstance().getUserContext();
        if (userContext != null) {
            userContext.release();
        }
        backend.close();
        Glide.tearDown();
        forgetProcess();
        setStatic(Utils.class, "sApp", null);
        setStatic(Foreground.class, "instance", null);
        // A new install: no databases, no preferences.
        Application app = RuntimeEnvironment.getApplication();
        for (String database : app.databaseList()) {
            app.deleteDatabase(database);
        }
        // Each test has its own data directories, which FileProvider must not remember.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        cache.setAccessible(true);
        for (Map<?, ?> files : ((Map<?, Map<?, ?>>) cache.get(null)).values()) {
            for (Object preferences : files.values()) {
                ((SharedPreferences) preferences).edit().clear().commit();
            }
        }
    }

    /** Drops what a process keeps in memory; saved files and preferences stay. */
    protected static void forgetProcess() throws Exception {
        setStatic(AppContext.class, "instance", null);
        setStatic(FcmTokenHelper.class, "instance", null);
        setStatic(Utils.class, "sApp", null);
        Field map = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** A process restart: the session's connections end and what the process keeps in memory goes. */
    protected static void restart() throws Exception {
        AppContext.getInstance().getUserContext().release();
        forgetProcess();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Seeds an account that signs in with PASSWORD. */
    protected JsonObject account(String email, String firstName, String lastName) {
        return backend.addAccount(email, PASSWORD, firstName, lastName);
    }

    /** Starts the app as the launcher does and returns the screen it opens. */
    protected Activity launch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launcher opens a screen", next);
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    /** Signs in with e-mail and password on the login screen and returns the main screen. */
    protected MainActivity signIn(String email) {
        LoginActivity login = (LoginActivity) launch();
        typeInto(login, R.id.tietEmail, email);
        typeInto(login, R.id.tietPassword, PASSWORD);
        clickText(login, R.string.button_sign_in);
        return next(login, MainActivity.class);
    }

    /** The user id of an account's record. */
    protected static int id(JsonObject user) {
        return user.get("UserId").getAsInt();
    }

    /** A jobsite of the creator and the members, with the status "New"; see the other form. */
    protected int jobsite(String title, int creator, int... members) {
        return jobsite(title, "New", creator, members);
    }

    /**
     * A jobsite of the creator and the members, with one of the server's statuses, as the server
     * has it and announces it to them ("Project" Create).
     */
    protected int jobsite(String title, String status, int creator, int... members) {
        int id = backend.nextId();
        JsonObject project = new JsonObject();
        project.addProperty("ProjectId", id);
        project.addProperty("Title", title);
        project.addProperty("Status", status);
        project.addProperty("CreatorId", creator);
        project.addProperty("CreatedOn", String.format(Locale.US, "2021-03-%02dT10:00:00.000Z", ++jobsites));
        project.addProperty("Latitude", 0);
        project.addProperty("Longitude", 0);
        project.addProperty("IsHide", false);
        backend.projects.put(id, project);
        backend.addMember(id, creator);
        for (int member : members) {
            backend.addMember(id, member);
        }
        backend.notice("Project", "Create", id, creator, backend.memberIds(id),
                viewer -> backend.projectJson(id, viewer));
        return id;
    }

    /** Waits for the screen to start another and starts that one, which must be of the given type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /** As next, but gives the screen's controller, with which a test can turn the screen. */
    protected <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup();
    }

    /** Waits for the screen to start another and returns its intent. */
    protected static Intent nextIntent(Activity from) {
        return nextIntent(from, null);
    }

    /** Waits for the screen to start another of the type (any type when null) and returns its intent. */
    protected static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (type == null || intent.getComponent() != null
                        && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the latest toast, also when it shows a view of its own. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = findText(toast.getView());
        return text == null ? null : text.getText().toString();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = findText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the view draws on the screen. */
    protected static ShadowLegacyCanvas canvasOf(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    /** The texts the view draws on the screen. */
    protected static List<String> drawn(View view) {
        ShadowLegacyCanvas canvas = canvasOf(view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The row of the list that shows the name. */
    protected static View row(RecyclerView list, String name) {
        return list.findContainingItemView(findByText(list, name));
    }

    protected static boolean dialogShows(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && message.contentEquals(shadowOf(dialog).getMessage());
    }

    protected static void typeInto(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view that shows the given text. */
    protected static void clickText(Activity activity, int textId) {
        View view = findByText(activity.findViewById(android.R.id.content), activity.getString(textId));
        assertNotNull("a view shows " + activity.getString(textId), view);
        view.performClick();
        idle();
    }

    protected static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the signed-in app has fetched and handled every notice the server has for it. */
    protected void waitForNotices() {
        int last = backend.lastNoticeId(AppContext.getInstance().getUser().getId());
        waitUntil(() -> AppContext.getInstance().getUserSpUtils().getInt("notice_start_id", 0) >= last);
    }

    /** Lets answers already on their way arrive: half a second of waitUntil. */
    protected static void settle() {
        long end = System.nanoTime() + 500_000_000L;
        waitUntil(() -> System.nanoTime() > end);
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread and the app's background work (server calls, database) run until the
     * condition holds; the main thread's clock moves on with it.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                // What every thread was doing, for a wait that never ends.
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    System.out.println(thread.getKey().getName() + " " + thread.getKey().getState());
                    for (StackTraceElement line : thread.getValue()) {
                        System.out.println("    at " + line);
                    }
                }
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
