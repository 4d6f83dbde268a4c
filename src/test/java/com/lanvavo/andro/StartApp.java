/*
 * Launches whatever activity the app's manifest marks as launcher under Robolectric and prints the
 * fragment and view tree in its fragment container twice. The first print comes right after setup,
 * while coroutines sent to the main dispatcher are still queued. The second comes after that
 * dispatcher and the main looper have run to idle. The activity-level print finds the fragment and
 * passes the container to the recursive view print, which writes one indented line per view. The
 * finally block restores the main dispatcher and stops Koin even if a print throws.
 */
package com.lanvavo.andro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.R;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.test.TestCoroutineDispatchersKt;
import kotlinx.coroutines.test.TestDispatcher;
import kotlinx.coroutines.test.TestDispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from its manifest's launcher activity and prints what the screen shows, first the
 * preloader, then where the app goes from it. Not one of the tests: the README's start command
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the class to start is read from its
        // component rather than fixed in the code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The tracker's coroutine is held until the preloader has been printed.
        TestDispatcher held = TestCoroutineDispatchersKt.StandardTestDispatcher(null, null);
        // A standard test dispatcher set as Main queues coroutines instead of running them, so the
        // first print sees the screen before that work has run.
        TestDispatchers.setMain(Dispatchers.INSTANCE, held);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup()) {
            print(controller.get());
            // Both steps are needed before the second print: advanceUntilIdle runs the queued
            // coroutines, and the looper idle then runs whatever main-thread messages they posted.
            held.getScheduler().advanceUntilIdle();
            shadowOf(Looper.getMainLooper()).idle();
            print(controller.get());
        } finally {
            TestDispatchers.resetMain(Dispatchers.INSTANCE);
            GlobalContext.INSTANCE.stopKoin();
        }
    }

    private static void print(Activity activity) {
        // Precondition: the activity is a FragmentActivity with a fragment in fragment_container,
        // because the cast and the getClass call rely on it.
        Object fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        System.out.println("== " + activity.getClass().getSimpleName() + " showing " + fragment.getClass().getSimpleName());
        print(activity.findViewById(R.id.fragment_container), "");
    }

    /**
     * Builds one line per view from its class name, its id's entry name, a TextView's quoted text,
     * an ImageView drawable's source resource name and a hidden mark, then recurses into children
     * two spaces deeper; a TextView with id title directly in the container prints as two spaces,
     * TextView #title, then its text.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // The Robolectric shadow records the resource id a drawable was created from, which
            // then resolves to its entry name.
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            line.append(" image=").append(view.getResources().getResourceEntryName(image));
        }
        // INVISIBLE and GONE are both marked hidden, yet the view is still printed and its
        // children are still walked.
        if (view.getVisibility() != View.VISIBLE) {
            line.append(" (hidden)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
