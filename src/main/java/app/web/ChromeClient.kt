package app.web

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import app.preloader.BaseFragment

/** Answers a page's file chooser with a chooser of files or a camera picture, whose result BaseFragment hands back to the page. */
class ChromeClient(
    private val fragment: BaseFragment<*>,
    private val launcher: ActivityResultLauncher<Intent>
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Stored before launching, so the chooser's result can be handed to this callback.
        fragment.setFilePathCallback(filePathCallback)
        val chooser = Intent.createChooser(fileChooserParams.createIntent(), null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        launcher.launch(chooser)
        // Returning true means the callback must be invoked later, with null on cancel, or the
        // page's chooser stays pending.
        return true
    }
}
