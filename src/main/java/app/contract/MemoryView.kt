package app.contract

/** The memory game screen, as GameController drives it. */
interface MemoryView {
    fun setTimerText(time: String)

    fun openMenu()

    /**
     * Ends the game with this score; MenuAndScoreTest expects the score screen to follow.
     */
    fun showScore(score: Int)

    fun setImages(imageIds: Array<Int>)

    fun showActiveImage(imageId: Int)

    fun showMessage(message: String)

    fun clearTargets()
}
