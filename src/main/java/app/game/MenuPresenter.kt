/*
 * Forwards the menu's two actions to the view: next starts, previous finishes.
 */
package app.game

import app.contract.MenuView

class MenuPresenter(private val view: MenuView) {
    fun next() = view.start()

    fun previous() = view.finishActivity()
}
