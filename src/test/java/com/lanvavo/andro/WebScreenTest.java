/*
 * Robolectric tests of MainActivity's web screen. They cover the URL the WebView loads, its
 * settings, and the JavaScript bridge named play that opens the menu. They also cover back presses
 * going through page history, history surviving a recreated activity, and the file chooser the
 * page's chrome client opens. openWebScreen prepares the network, a stored install id and a
 * default user agent, then waits until WebFragment shows; tearDown undoes the activity, agent
 * override and Koin. The file tests count results in delivered, where openFileChooser's callback
 * appends and answer feeds results back.
 */
package com.lanvavo.andro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.R;
import app.preloader.MenuFragment;
import app.preloader.WebFragment;
import app.tracking.ReferrerStore;

import com.lanvavo.andro.ui.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowActivity;

/** The web screen and file upload from a page. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    /**
     * Each Uri array, or null, that the page's file callback received, in order; JUnit makes a
     * fresh instance, and so a fresh list, for every test.
     */
    private final List<Uri[]> delivered = new ArrayList<>();

    /** Opens the web screen the way the app does for an install id it already keeps. */
    @Before
    public void openWebScreen() {
        // This default agent is what the WebView would report; the settings test expects the app
        // to change it.
        RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; Android 15; Pixel 8 Build/AP3A; wv) Chrome/126.0");
        Screens.connectToInternet();
        // Called only for its effect on the store before the activity starts; the returned id is
        // discarded.
        new ReferrerStore(RuntimeEnvironment.getApplication()).getReferrerId();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Screens.waitFor(WebFragment.class, () -> Screens.shown(activity));
        webView = activity.findViewById(R.id.webView);
    }

    @After
    public void tearDown() {
        controller.close();
        RoboWebSettings.setDefaultUserAgentOverride(null);
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theSiteLoadsWithItsSettingsAndItsScriptOpensTheMenu() throws Exception {
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://webgame.example/portal/site?base_id="));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // The expected string is the default override with only the semicolon and wv token
        // removed.
        assertEquals("Mozilla/5.0 (Linux; Android 15; Pixel 8 Build/AP3A) Chrome/126.0", webView.getSettings().getUserAgentString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // The object registered under play is fetched from the shadow and its go method called
        // reflectively; setAccessible lets the call go through even if the object's class is not
        // public to this package.
        Object play = shadowOf(webView).getJavascriptInterface("play");
        java.lang.reflect.Method go = play.getClass().getMethod("go");
        go.setAccessible(true);
        go.invoke(play);
        // The menu and back stack are checked only after the main looper has run pending work; a
        // back stack count of 1 means the menu was added on top of the web screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.shown(activity) instanceof MenuFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backGoesBackInThePageHistoryAndDoesNothingElse() {
        // With empty history a back press calls goBack zero times. After two pushed entries one
        // press calls goBack once, and in both cases the activity keeps running and WebFragment
        // stays shown.
        activity.onBackPressed();
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).pushEntryToHistory("https://webgame.example/a");
        shadowOf(webView).pushEntryToHistory("https://webgame.example/b");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(Screens.shown(activity) instanceof WebFragment);
    }

    @Test
    public void thePageHistoryOutlivesARecreatedScreen() {
        shadowOf(webView).pushEntryToHistory("https://webgame.example/a");
        shadowOf(webView).pushEntryToHistory("https://webgame.example/b");
        // recreate destroys the activity and builds it again, so the WebView is looked up anew;
        // canGoBack on it shows the two entries came through the recreation.
        controller.recreate();
        activity = controller.get();
        WebView restored = activity.findViewById(R.id.webView);
        assertTrue(restored.canGoBack());
    }

    /**
     * Asks the chrome client to show a chooser for one image and asserts it returns true, meaning
     * the client takes the request. It passes a callback that appends to delivered, idles the
     * looper, and returns the intent started for result so answer can reply to that exact request.
     */
    private ShadowActivity.IntentForResult openFileChooser() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        ValueCallback<Uri[]> callback = delivered::add;
        assertTrue(chrome.onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[] {"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void answer(ShadowActivity.IntentForResult chooser, int resultCode, Intent data) {
        // The result goes back for the same intent the chooser started; the looper idle lets the
        // app's result handling, and its callback, run before any assert.
        shadowOf(activity).receiveResult(chooser.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedFileGoesToThePageOnce() {
        ShadowActivity.IntentForResult chooser = openFileChooser();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The page's GET_CONTENT intent is wrapped as EXTRA_INTENT, while a camera capture intent
        // is offered first among the initial intents.
        Intent files = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, files.getAction());
        Intent[] camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent.class);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera[0].getAction());

        Uri picked = Uri.parse("content://media/external/images/1");
        answer(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // The same request is answered twice, yet delivered ends with one entry, so the second
        // result reaches the page never.
        answer(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, delivered.size());
        assertArrayEquals(new Uri[] {picked}, delivered.get(0));
    }

    @Test
    public void aCameraThumbnailIsSavedAndACancelOrAnEmptyResultSendsNull() {
        Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // This result carries only a 4 by 4 thumbnail under data, with no Uri, and the page
        // receives a file path whose file has content.
        answer(openFileChooser(), Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals(1, delivered.size());
        File saved = new File(delivered.get(0)[0].getPath());
        assertTrue(saved.length() > 0);

        // A cancel and an OK with no data each deliver null rather than an empty array, so every
        // request still gets exactly one answer.
        answer(openFileChooser(), Activity.RESULT_CANCELED, null);
        assertEquals(2, delivered.size());
        assertNull(delivered.get(1));

        answer(openFileChooser(), Activity.RESULT_OK, null);
        assertEquals(3, delivered.size());
        assertNull(delivered.get(2));
    }
}
