/*
 * Runs a timed memory round: startGame begins a once-per-second countdown on a main-thread Handler
 * and shows a random one of sixteen targets. Each selectCard that matches the active index scores
 * a point and draws a new target. When time runs out, the score is shown, merged into the stored
 * best five and reported. stop cancels every pending post on this handler and clears the view's
 * targets.
 */
package app.game

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.R
import app.contract.MemoryView
import java.util.Random

class GameController(private val view: MemoryView) {
    /**
     * Ticks show 30 down to 1, and the tick after the one showing 1 ends the game, so play lasts
     * about 31 seconds.
     */
    private var timeLeft = 30
    private var score = 0
    private val handler = Handler(Looper.getMainLooper())

    private val targets = arrayOf(
        R.drawable.target_1, R.drawable.target_2, R.drawable.target_3, R.drawable.target_4,
        R.drawable.target_5, R.drawable.target_6, R.drawable.target_7, R.drawable.target_8,
        R.drawable.target_9, R.drawable.target_10, R.drawable.target_11, R.drawable.target_12,
        R.drawable.target_13, R.drawable.target_14, R.drawable.target_15, R.drawable.target_16
    )

    private val random = Random()
    /**
     * Stays -1 until the first target is drawn, so useHint must not run before startGame.
     */
    private var activeIndex = -1

    fun startGame() {
        startCountdown()
        showNextTarget()
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        view.clearTargets()
    }

    private fun startCountdown() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (timeLeft > 0) {
                    view.setTimerText("TIME: $timeLeft")
                    timeLeft--
                    handler.postDelayed(this, 1000)
                } else {
                    view.showMessage("Game over! Score: $score")
                    saveBestScore()
                }
            }
        }, 1000)
    }

    private fun showNextTarget() {
        view.setImages(targets)
        // Each draw is independent, so the same target can come up twice in a row.
        val next = random.nextInt(targets.size)
        activeIndex = next
        view.showActiveImage(targets[next])
    }

    private fun saveBestScore() {
        // This cast requires the MemoryView to be a Fragment attached to an activity, or it throws.
        val prefs = (view as Fragment).requireActivity().getSharedPreferences("scores", Context.MODE_PRIVATE)
        // Scores are stored as strings in a set, so a score equal to one already stored adds
        // nothing.
        val currentScores = prefs.getStringSet("best_scores", emptySet()).orEmpty().toMutableSet()
        currentScores.add(score.toString())
        // Keep only the five highest scores
        val topScores = currentScores.map(String::toInt).sortedDescending().take(5).map(Int::toString).toSet()
        prefs.edit { putStringSet("best_scores", topScores) }
        view.showScore(score)
    }

    fun selectCard(targetIndex: Int) = if (targetIndex == activeIndex) {
        score++
        showNextTarget()
    } else Unit

    /** Shows the active target enlarged again. */
    fun useHint() = view.showActiveImage(targets[activeIndex])
}
