package app.web

import android.webkit.WebViewClient

/** Set on the WebView so that links the page follows open inside it, not in a browser. */
class WebClient : WebViewClient()
