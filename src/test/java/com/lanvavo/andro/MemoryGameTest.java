/*
 * Robolectric tests of the memory game screen, which is reached by tapping next on the menu. Time
 * moves forward by idling the main looper for set spans, so the reveal and the countdown run
 * without real waiting. Cards are matched to the target by the drawable resource id each ImageView
 * was made from. The tests cover the one-second reveal, a hit, a miss, hint and help, the end of a
 * game on the score screen, and the absence of a stale countdown after the activity is recreated.
 */
package com.lanvavo.andro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.preloader.MemoryFragment;
import app.preloader.MenuFragment;
import app.preloader.ScoreFragment;

import com.lanvavo.andro.ui.activities.MainActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The memory game, started from the menu as its user starts it. */
@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startGame() {
        // The setup step runs the activity through create, start, resume and visible, so the app's
        // startup work begins here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // With no network set up, the app lands on the menu, which waitFor awaits by idling the
        // looper in rounds.
        Screens.waitFor(MenuFragment.class, () -> Screens.shown(activity));
        Screens.tap(activity.findViewById(R.id.nextButton));
        assertTrue(Screens.shown(activity) instanceof MemoryFragment);
    }

    @After
    public void tearDown() {
        controller.close();
        // Koin's global context outlives each test in the JVM, so it is stopped here to let the
        // next activity start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    private static void pass(long millis) {
        // Runs every main-looper task due within the span and moves the shadow clock, so posted
        // reveal and countdown steps fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int shownResource(ImageView image) {
        // Identifies the image a view shows by the resource it was inflated from; equal ids mean
        // the same picture.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private GridLayout grid() {
        return activity.findViewById(R.id.gridLayout);
    }

    private ImageView active() {
        return activity.findViewById(R.id.activeImageView);
    }

    /** The index of the card that holds the active target, or of one that does not. */
    private int card(boolean holdingTheTarget) {
        for (int i = 0; i < grid().getChildCount(); i++) {
            // A card counts as holding the target when its id equals the active view's; comparing
            // that with the flag picks a hit when true and a miss when false.
            if ((shownResource((ImageView) grid().getChildAt(i)) == shownResource(active())) == holdingTheTarget) {
                return i;
            }
        }
        throw new AssertionError("no such card");
    }

    @Test
    public void aHitScoresAndTheGameEndsOnTheScoreScreen() {
        // With 16 cards all showing different images, exactly one card can match the target.
        assertEquals(16, grid().getChildCount());
        Set<Integer> targets = new HashSet<>();
        for (int i = 0; i < 16; i++) {
            targets.add(shownResource((ImageView) grid().getChildAt(i)));
        }
        assertEquals(16, targets.size());
        // During the first second the target shows and the grid is hidden; after 1000 ms they
        // swap.
        assertEquals(View.VISIBLE, active().getVisibility());
        assertEquals(View.INVISIBLE, grid().getVisibility());
        pass(1000);
        assertEquals(View.VISIBLE, grid().getVisibility());
        assertEquals(View.INVISIBLE, active().getVisibility());
        // The countdown starts at 30 as soon as the grid appears.
        assertEquals("TIME: 30", ((TextView) activity.findViewById(R.id.timerTextView)).getText().toString());

        Screens.tap(grid().getChildAt(card(true)));
        // After a hit the active view is visible again.
        assertEquals(View.VISIBLE, active().getVisibility());
        // The countdown posts each tick after the last has run, so its end comes a little after 31 s.
        pass(30_500);
        // One hit and no misses give score 1, which the toast, the stored set and the score screen
        // all show.
        assertEquals("Game over! Score: 1", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSharedPreferences("scores", 0).getStringSet("best_scores", Set.of()).contains("1"));
        assertTrue(Screens.shown(activity) instanceof ScoreFragment);
        assertEquals("Best scores: \n1",
                ((TextView) activity.findViewById(R.id.resultTextView)).getText().toString());
    }

    @Test
    public void aWrongCardDoesNothingWhileHintAndHelpShowTheirs() {
        pass(1000);
        // The active view is hidden by now, but its drawable still holds the target.
        int target = shownResource(active());
        Screens.tap(grid().getChildAt(card(false)));
        // A miss leaves the active view hidden, with no score change.
        assertEquals(View.INVISIBLE, active().getVisibility());

        Screens.tap(activity.findViewById(R.id.hintButton));
        assertEquals(View.VISIBLE, active().getVisibility());
        // A hint reveals the same target again rather than a new one.
        assertEquals(target, shownResource(active()));

        Screens.tap(activity.findViewById(R.id.helpButton));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        ViewGroup content = help.findViewById(android.R.id.content);
        // The help dialog's content view has the help text view as its first child.
        assertEquals(activity.getString(R.string.help_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void aRecreatedScreenLeavesNoOldCountdownRunning() {
        // The first game is 5 s in.
        pass(5000);
        // Recreating destroys and rebuilds the activity and its fragments, so a fresh game starts
        // at the 5 s mark.
        controller.recreate();
        activity = controller.get();
        // The old game would end at 31 s into a detached fragment; only the new one may end.
        pass(27_000);
        // At 32 s the first game would be over, yet the screen still shows a game, so its
        // countdown did not fire.
        assertTrue(Screens.shown(activity) instanceof MemoryFragment);
        pass(5000);
        // At 37 s the game begun at 5 s has ended, about 31 s after it started.
        assertTrue(Screens.shown(activity) instanceof ScoreFragment);
        // No card was tapped in the new game, so it ends with score 0.
        assertEquals("Game over! Score: 0", ShadowToast.getTextOfLatestToast());
    }
}
