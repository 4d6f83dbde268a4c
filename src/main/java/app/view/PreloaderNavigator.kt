package app.view

/** Where ReferrerTracker sends the app once the preloader is done. */
interface PreloaderNavigator {
    /**
     * ReferrerTrackerTest expects the site's base URL here, with any ids added as query
     * parameters.
     */
    fun openUrl(url: String)

    fun initSdk(uuid: String)

    fun showMenu()
}
