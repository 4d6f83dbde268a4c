/*
 * Robolectric tests of the menu's buttons and the score screen. The best scores live as a string
 * set under best_scores in the scores preferences. Tests seed that set, start a game from the
 * menu, and end it at once through the game fragment's showScore, so no countdown has to run. They
 * check the press animation on next, the back stack entry the game adds, finishing on previous,
 * how the list is ordered and capped, and the zero a score screen records when opened without a
 * score.
 */
package com.lanvavo.andro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.R;
import app.preloader.MemoryFragment;
import app.preloader.MenuFragment;
import app.preloader.ScoreFragment;

import com.lanvavo.andro.ui.activities.MainActivity;

import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The menu and the score screen. Without internet the app opens on the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndScoreTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openMenu() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Screens.waitFor(MenuFragment.class, () -> Screens.shown(activity));
    }

    @After
    public void tearDown() {
        controller.close();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Mode 0 is MODE_PRIVATE, the same file the app reads and writes.
     */
    private SharedPreferences scores() {
        return activity.getSharedPreferences("scores", 0);
    }

    /** Ends the game on the screen with the given score, as the game does when its time is up. */
    private String endGameWith(int score) {
        ((MemoryFragment) Screens.shown(activity)).showScore(score);
        // Drains the main looper so any pending fragment transaction has run before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.shown(activity) instanceof ScoreFragment);
        return ((TextView) activity.findViewById(R.id.resultTextView)).getText().toString();
    }

    @Test
    public void nextStartsTheGameAndPreviousFinishes() {
        View next = activity.findViewById(R.id.nextButton);
        // The press is held 200 ms so the press animation can scale next to 0.8 while the menu
        // still shows; the game starts only on release.
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0.8f, next.getScaleX(), 0.01f);
        assertTrue(Screens.shown(activity) instanceof MenuFragment);
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.shown(activity) instanceof MemoryFragment);
        // The game is pushed onto the back stack, so popping it returns to the menu.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Returning to the menu puts prevButton back on screen before it is tapped.
        activity.getSupportFragmentManager().popBackStackImmediate();
        Screens.tap(activity.findViewById(R.id.prevButton));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theScoreScreenShowsTheBestScoresAndPlaysAgain() {
        // Uses commit rather than apply so the seed is written before the game reads it.
        scores().edit().putStringSet("best_scores", Set.of("3", "9")).commit();
        Screens.tap(activity.findViewById(R.id.nextButton));
        // The seeded 3 and 9 plus the new 5 sort to 9, 5, 3, one per line after the heading.
        assertEquals("Best scores: \n9\n5\n3", endGameWith(5));
        Screens.tap(activity.findViewById(R.id.backButton));
        assertTrue(Screens.shown(activity) instanceof MemoryFragment);
    }

    @Test
    public void onlyTheFiveHighestDistinctScoresAreKept() {
        scores().edit().putStringSet("best_scores", Set.of("1", "2", "3", "8", "10")).commit();
        Screens.tap(activity.findViewById(R.id.nextButton));
        // Adding 3, a duplicate of a stored score, leaves the five as they were: 10, 8, 3, 2, 1.
        assertEquals("Best scores: \n10\n8\n3\n2\n1", endGameWith(3));
        Screens.tap(activity.findViewById(R.id.backButton));
        // Adding 4 gives 10, 8, 4, 3, 2, 1, and the sixth entry, 1, is dropped.
        assertEquals("Best scores: \n10\n8\n4\n3\n2", endGameWith(4));
        // The stored set matches the shown list, so the cap of five also holds in storage.
        assertEquals(Set.of("10", "8", "4", "3", "2"), scores().getStringSet("best_scores", null));
    }

    @Test
    public void aScoreScreenWithoutAScoreRecordsZero() {
        // A ScoreFragment made with no arguments receives no score.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ScoreFragment()).commitNow();
        // A missing score is recorded as 0 and listed.
        assertEquals("Best scores: \n0",
                ((TextView) activity.findViewById(R.id.resultTextView)).getText().toString());
    }
}
