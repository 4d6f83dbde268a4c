/*
 * Stand-in for the tracking SDK that the app starts after a non-organic install. That SDK is named
 * nowhere in the code and can't be had, so this keeps the activity's application context, lets
 * consent load at once, and keeps and logs the id it was started with.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import android.util.Log

object SdkInitializer {
    var context: Context? = null
        private set

    /** The id of the last start, or null while none has happened. */
    var startedId: String? = null

    fun prepare(activity: Activity) {
        context = activity.applicationContext
    }

    suspend fun loadConsent() = Unit

    fun start(uuid: String) {
        startedId = uuid
        Log.i("SdkInitializer", "started with id $uuid")
    }
}
