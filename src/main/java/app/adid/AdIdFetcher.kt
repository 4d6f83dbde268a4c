package app.adid

import android.content.Context
import android.os.RemoteException
import l1.a_2
import l1.c_2
import java.net.URLEncoder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class AdIdFetcher(private val context: Context) {

    suspend fun fetchAdId(packageName: String): String? = coroutineScope {
        // Suspends until the callback below resumes it with an encoded ID or null.
        suspendCancellableCoroutine { continuation ->
            val client = a_2.c(context).a()
            client.d(AdIdCallback(client, continuation))
        }
    }

    private class AdIdCallback(
        private val client: a_2,
        private val continuation: CancellableContinuation<String?>
    ) : c_2 {

        override fun a(status: Int) {
            // Any status other than 0 yields null.
            if (status == 0) {
                try {
                    val adId = client.b().a()
                    // The ID is returned URL-encoded as UTF-8.
                    continuation.resume(URLEncoder.encode(adId, "utf-8")) { }
                } catch (ignored: RemoteException) {
                    continuation.resume(null) { }
                }
            } else {
                continuation.resume(null) { }
            }

            // Runs after resuming, whatever the status.
            client.a()
        }

        override fun b() {
            continuation.resume(null) { }
        }
    }
}
