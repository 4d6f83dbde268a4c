package app.tracking

import android.content.Context
import androidx.core.content.edit
import java.util.UUID

/** Keeps the install id in the app's preferences, made as a random UUID the first time it is asked for. */
class ReferrerStore(context: Context) {
    private val prefs = context.getSharedPreferences("referrer", Context.MODE_PRIVATE)

    fun hasReferrer(): Boolean = prefs.contains(KEY_ID)

    /**
     * The first call stores a fresh id, so hasReferrer is true only after it. Later calls return
     * that same id.
     */
    fun getReferrerId(): String =
        prefs.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also { id ->
            prefs.edit { putString(KEY_ID, id) }
        }

    private companion object {
        const val KEY_ID = "referrer_id"
    }
}
