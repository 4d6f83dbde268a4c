/*
 * Robolectric tests of how the launcher activity starts. One test holds the main coroutine
 * dispatcher so the preloader fragment stays on screen. It checks that the preloader's image
 * frames change as main-looper time passes and stop changing once the menu replaces it. The other
 * test checks that a second launcher start that is not the task root finishes itself. tearDown
 * resets Main and stops Koin after every test, so no test inherits the previous one's dispatcher
 * or Koin context.
 */
package com.lanvavo.andro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.R;
import app.preloader.PreloaderFragment;

import com.lanvavo.andro.ui.activities.MainActivity;

import java.time.Duration;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.test.TestCoroutineDispatchersKt;
import kotlinx.coroutines.test.TestDispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        TestDispatchers.resetMain(Dispatchers.INSTANCE);
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void launcherShowsPreloaderTurningItsImages() {
        // The tracker's coroutine is held, so the preloader stays while its images turn.
        TestDispatchers.setMain(Dispatchers.INSTANCE, TestCoroutineDispatchersKt.StandardTestDispatcher(null, null));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(String.valueOf(fragment), fragment instanceof PreloaderFragment);
            ImageView image = activity.findViewById(R.id.imageView);
            assertEquals(R.drawable.loader_1, shadowOf(image.getDrawable()).getCreatedFromResId());
            // Starting the activity takes a few frames (some 30 ms) of the first 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(R.drawable.loader_1, shadowOf(image.getDrawable()).getCreatedFromResId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(R.drawable.loader_2, shadowOf(image.getDrawable()).getCreatedFromResId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            assertEquals(R.drawable.loader_3, shadowOf(image.getDrawable()).getCreatedFromResId());

            // Once the preloader is replaced, its images stop turning.
            ((PreloaderFragment) fragment).showMenu();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            assertEquals(R.drawable.loader_3, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void launcherStartThatIsNotTheTaskRootFinishes() {
        // MAIN with LAUNCHER is the intent a home-screen start sends; the first activity built
        // with it is the task root and must stay open.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try (ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            assertFalse(first.get().isFinishing());
            ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, launch);
            // The flag has to be set before create, and create alone, without start or resume, is
            // enough for the second activity to be finishing.
            shadowOf(second.get()).setIsTaskRoot(false);
            second.create();
            assertTrue(second.get().isFinishing());
        }
    }
}
