package app.tracking

import android.content.Context
import app.adid.AdIdFetcher

/** Reads the install referrer through the Play Install Referrer library. */
class ReferrerClient(private val context: Context) {
    /**
     * Builds a new AdIdFetcher on every call, so nothing is kept between calls.
     */
    suspend fun fetchReferrer(key: String): String? = AdIdFetcher(context).fetchAdId(key)
}
