/*
 * Picks the preloader's next screen. With no internet it shows the menu. With a stored referrer it
 * opens the site with that ID. Otherwise it fetches the advertising ID and install referrer, then
 * opens the bare site for organic installs, or starts the SDK and opens the site with all three
 * values. Tracking runs in a coroutine tied to the view's lifecycle, and each path ends in one
 * navigation call.
 */
package app.game

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.tracking.ReferrerClient
import app.tracking.ReferrerStore
import app.view.PreloaderNavigator
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReferrerTracker(
    private val view: PreloaderNavigator,
    private val context: Context
) {

    private val baseUrl = "https://webgame.example/portal/site?"
    private val referrerStore = ReferrerStore(context)

    fun launch() {
        // The fragment's scope ends the tracking when the fragment is destroyed, so a screen made
        // anew leaves only its own tracker to navigate.
        (view as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) { track() }
    }

    private suspend fun track() {
        if (!isNetworkAvailable()) {
            view.showMenu()
            return
        }

        // A stored referrer skips both lookups, and the URL then carries only base_id.
        if (referrerStore.hasReferrer()) {
            view.openUrl(buildUrl(id = referrerStore.getReferrerId()))
            return
        }

        val client = ReferrerClient(context)
        val ga = fetchAdvertisingId()
        val referrer = client.fetchReferrer("9313b2dcc1e15bf4fb78ac89b7989e6ceace592c37ecd5c0df2f20b463eaabbe")
        val id = referrerStore.getReferrerId()
        val url = if (isOrganic(referrer)) {
            baseUrl
        } else {
            // The SDK starts before the page opens, and only for non-organic installs.
            withContext(Dispatchers.Main) { view.initSdk(id) }
            buildUrl(ga, id, referrer)
        }
        view.openUrl(url)
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val net = cm.activeNetwork
        val caps = cm.getNetworkCapabilities(net)
        // With no active network the capabilities are null, which counts as offline. Only the
        // INTERNET capability is checked, not whether the connection is validated.
        return caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private suspend fun fetchAdvertisingId(): String =
        withContext(Dispatchers.IO) {
            // A missing advertising ID, or a failed lookup, becomes an empty string, so base_ga= is
            // still added with no value.
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
            } catch (e: Exception) {
                ""
            }
        }

    /**
     * Null, empty, or any text containing organic in any letter case counts as organic.
     */
    private fun isOrganic(r: String?): Boolean =
        r.isNullOrEmpty() || r.contains("organic", ignoreCase = true)

    private fun buildUrl(
        ga: String? = null,
        id: String? = null,
        r: String? = null
    ): String {
        // Null arguments are dropped, so buildUrl(id = "7") gives the base URL followed by
        // base_id=7.
        val query = listOfNotNull(
            ga?.let { "base_ga=$it" },
            id?.let { "base_id=$it" },
            r?.let { "base_r=$it" }
        ).joinToString("&")
        return "$baseUrl$query"
    }
}
