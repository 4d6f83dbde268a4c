/*
 * Reads the install referrer string from the install referrer service and returns it to a
 * coroutine, URL-encoded as UTF-8, or null when setup or the read fails. The suspending call opens
 * the connection, and the callback resumes the coroutine with the outcome.
 */
package app.adid

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.net.URLEncoder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class AdIdFetcher(private val context: Context) {

    suspend fun fetchAdId(packageName: String): String? = coroutineScope {
        // Suspends until the callback resumes the continuation, and cancelling the caller cancels
        // this wait.
        suspendCancellableCoroutine { continuation ->
            val client = InstallReferrerClient.newBuilder(context).build()
            client.startConnection(AdIdCallback(client, continuation))
        }
    }

    private class AdIdCallback(
        private val client: InstallReferrerClient,
        private val continuation: CancellableContinuation<String?>
    ) : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(status: Int) {
            // Only status 0 leads to a read; any other setup status resumes with null.
            if (status == 0) {
                try {
                    val adId = client.installReferrer.installReferrer
                    continuation.resume(URLEncoder.encode(adId, "utf-8")) { }
                } catch (ignored: RemoteException) {
                    continuation.resume(null) { }
                }
            } else {
                continuation.resume(null) { }
            }

            // Runs after every setup outcome, so the connection is closed once the result is
            // delivered.
            client.endConnection()
        }

        override fun onInstallReferrerServiceDisconnected() {
            // A disconnect from the service also yields null.
            continuation.resume(null) { }
        }
    }
}
