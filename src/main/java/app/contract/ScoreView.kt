package app.contract

/** The score screen, as ScorePresenter drives it. */
interface ScoreView {
    /**
     * Receives the scores highest first, at most five, with no repeats.
     */
    fun showScores(scores: List<Int>)

    fun startGame()
}
