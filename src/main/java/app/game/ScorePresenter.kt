package app.game

import android.content.SharedPreferences
import androidx.core.content.edit
import app.contract.ScoreView

class ScorePresenter(
    private val view: ScoreView,
    private val prefs: SharedPreferences
) {
    /** Keeps the score among the five highest distinct ones, the same entry GameController writes. */
    fun addScore(score: Int) {
        // A missing entry reads as empty. Every stored string must parse as an Int.
        val stored = prefs.getStringSet("best_scores", emptySet()).orEmpty().map(String::toInt)
        // Example: stored 1,2,3,8,10 plus 3 keeps 10,8,3,2,1. Adding 4 then gives 10,8,4,3,2.
        val best = (stored + score).distinct().sortedDescending().take(5)
        prefs.edit { putStringSet("best_scores", best.map(Int::toString).toSet()) }
        view.showScores(best)
    }

    fun back() = view.startGame()
}
