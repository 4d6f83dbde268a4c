package com.lanvavo.andro.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.text.StringsKt;

public final class FullscreenSettings extends WebView {
    public FullscreenSettings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applySettings() {
        CookieManager.getInstance().setAcceptCookie(true);
        // Unlike the app-wide flag above, third-party cookie acceptance is set per WebView, so it
        // needs this instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        setFocusable(true);
        setFocusableInTouchMode(true);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        final var settings = getSettings();

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);

        // With multiple windows off, a window.open from script loads in this view rather than
        // creating a new one.
        settings.setSupportMultipleWindows(false);

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Drop the WebView marker from the user agent
        final var userAgent = settings.getUserAgentString();
        // Removes every case-sensitive "; wv", so "(Linux; Android 10; wv)" becomes "(Linux;
        // Android 10)" and the agent reads like the plain browser's.
        settings.setUserAgentString(StringsKt.replace(userAgent, "; wv", "", false));

        // Form saving is only requested up to API 27. From API 26 this view is already excluded
        // from platform autofill.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            settings.setSaveFormData(true);
        }
    }
}
