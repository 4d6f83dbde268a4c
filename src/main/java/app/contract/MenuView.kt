package app.contract

/** The start screen, as MenuPresenter drives it. */
interface MenuView {
    fun start()

    /**
     * Leaves the app; MenuPresenter calls it for the menu's previous button.
     */
    fun finishActivity()
}
