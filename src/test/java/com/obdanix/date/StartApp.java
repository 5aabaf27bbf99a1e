/*
 * Runs the app headless for scripted exploration. It stores the given preferences, opens a first
 * screen, and replays each tap step; after every step it lets the main looper run and prints the
 * top screen's visible views. Open screens are kept on a stack of activity controllers. settle
 * follows any newly started activity by pushing it, and pops finishing ones, bringing back the
 * screen beneath. A tap finds its view by id name or by shown text, and looks in a showing dialog
 * before the screen.
 */
package com.obdanix.date;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdanix.date.utils.SpUtils;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start in its host, Robolectric (see README): launches the launcher, or the screen named by
 * -Dscreen (a class name, extras as -Dextras=key=value;key=value), then runs -Dtap: a comma-separated list of
 * views to tap (by id, or by the text they show), "id=text" to type into a field, or "back". After each step it
 * prints what the screen shows. -Dprefs=key=value;key=value stores preferences first (e.g. userid=10001 to start
 * as that user). The backend stand-in (stubs/backend) answers the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Stack of live screens with the current one on top. It holds at least one screen once open
     * has run, and settle never pops the last.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Backend.start();
        // Each pair is split at its first '=', so values may contain '='. Entries without '=' are
        // skipped, and every value is stored as a string.
        for (String pref : System.getProperty("prefs", "").split(";")) {
            if (pref.contains("=")) {
                SpUtils.putString(RuntimeEnvironment.getApplication(), pref.substring(0, pref.indexOf('=')), pref.substring(pref.indexOf('=') + 1));
            }
        }
        Intent intent;
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            // With no screen named, the package's launch intent starts the app the way a launcher
            // tap would.
            intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
        }
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        open(intent);
        for (String step : System.getProperty("tap", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // Steps always act on the top of the stack, which settle keeps current.
            Activity top = screens.peek().get();
            System.out.println("> " + step);
            if (step.equals("back")) {
                // If onBackPressed finishes the screen, settle pops it afterwards.
                top.onBackPressed();
            } else if (step.contains("=")) {
                ((EditText) top.findViewById(id(step.substring(0, step.indexOf('='))))).setText(step.substring(step.indexOf('=') + 1));
            } else {
                Dialog dialog = ShadowDialog.getLatestDialog(); // a showing dialog covers the screen
                // The latest dialog may be an older one already dismissed, so it is searched only
                // while it is showing.
                View target = find((dialog != null && dialog.isShowing() ? dialog.getWindow() : top.getWindow()).getDecorView(), step);
                // a label inside a row: the row takes the tap
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
            }
            // Each step ends with settle, which follows any screen the step started and prints the
            // result.
            settle();
        }
    }

    private void open(Intent intent) throws InterruptedException {
        if (!screens.isEmpty()) {
            // The screen beneath is paused and stopped, as a real launch would do, and resumed by
            // settle when the new one finishes.
            screens.peek().pause().stop();
        }
        // setup runs create, start and resume before the new screen becomes the top.
        screens.push(Robolectric.buildActivity(resolve(intent), intent).setup());
        settle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void settle() throws InterruptedException {
        // Fifteen rounds of idling with 100 ms sleeps give background work about 1.5 s to post its
        // results to the main looper.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Activity top = screens.peek().get();
        Intent next = shadowOf(top).getNextStartedActivity();
        // Only explicit intents are followed; an implicit one has no component and is left
        // unopened. The recursive settle prints the new screen, hence the return.
        if (next != null && next.getComponent() != null) {
            open(next);
            return;
        }
        // Finishing screens are popped and destroyed, and the one below is brought back through
        // restart, start and resume. The bottom screen is never popped and prints as closed.
        while (top.isFinishing() && screens.size() > 1) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().start().resume();
            top = screens.peek().get();
        }
        print(top);
    }

    private static int id(String name) {
        // getIdentifier answers 0 for an unknown name, which find treats as text to search for.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.obdanix.date");
    }

    private static View find(View root, String idOrText) {
        // An id that resolves but is absent from this root also falls through to the text search.
        View found = id(idOrText) == 0 ? null : root.findViewById(id(idOrText));
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(root);
        // The search is breadth-first, so the shallowest view showing exactly that text wins.
        while (found == null && !views.isEmpty()) {
            View view = views.poll();
            if (view instanceof TextView && idOrText.contentEquals(((TextView) view).getText())) {
                found = view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("nothing to tap: " + idOrText);
        }
        return found;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  -- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, get a bracketed name;
        // framework and generated ids stay unnamed.
        String name = (view.getId() >>> 24) == 0x7f ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + name + ((TextView) view).getText());
        } else if (view instanceof ImageView && !name.isEmpty()) {
            // The background is preferred over the image source. getCreatedFromResId gives 0 for a
            // drawable not made from a resource, which prints as image.
            Drawable shown = view.getBackground() != null ? view.getBackground() : ((ImageView) view).getDrawable();
            int res = shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
            System.out.println(indent + name + (res > 0 ? view.getResources().getResourceEntryName(res) : "image"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
