/*
 * Robolectric tests of where the app goes once the preloader shows. Without a network it goes to
 * the menu. With a network it goes to the web screen at a base URL, with a query built from the
 * stored install id and the referrer the Play Store answers with. Each test arranges the network
 * and Play Store before building the activity, waits for the target screen, and reads the URL the
 * WebView last loaded. The tests also check whether SdkInitializer recorded a start, and with
 * which id.
 */
package com.lanvavo.andro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.R;
import app.preloader.MenuFragment;
import app.preloader.WebFragment;
import app.tracking.ReferrerStore;
import app.tracking.SdkInitializer;

import com.lanvavo.andro.ui.activities.MainActivity;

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

/** Where the app goes once the preloader is shown. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTrackerTest {
    private static final String BASE_URL = "https://webgame.example/portal/site?";

    @Before
    public void forgetSdkStart() {
        // SdkInitializer is a single shared object, so the id an earlier test left recorded is
        // cleared.
        SdkInitializer.INSTANCE.setStartedId(null);
    }

    @After
    public void stopKoin() {
        // Restores the default handler that one test replaces, so later tests fail normally on
        // uncaught errors.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        GlobalContext.INSTANCE.stopKoin();
    }

    private static String openedUrl() {
        // Closing the controller destroys the activity before the URL is returned, which keeps
        // tests from sharing one screen.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Screens.waitFor(WebFragment.class, () -> Screens.shown(activity));
            WebView webView = activity.findViewById(R.id.webView);
            return shadowOf(webView).getLastLoadedUrl();
        }
    }

    @Test
    public void withoutInternetTheMenuShows() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            Screens.waitFor(MenuFragment.class, () -> Screens.shown(controller.get()));
        }
    }

    @Test
    public void aKeptInstallIdOpensTheSiteWithIt() {
        Screens.connectToInternet();
        // Creating the id before the activity starts makes it a kept id, which goes into base_id.
        String id = new ReferrerStore(RuntimeEnvironment.getApplication()).getReferrerId();
        assertEquals(BASE_URL + "base_id=" + id, openedUrl());
        // A kept id alone does not start the SDK.
        assertNull(SdkInitializer.INSTANCE.getStartedId());
    }

    @Test
    public void aScreenMadeAnewBeforeItsTrackerRunsOpensTheSiteWithoutACrash() {
        Screens.connectToInternet();
        new ReferrerStore(RuntimeEnvironment.getApplication()).getReferrerId();
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught errors from the re-created screen are collected so that the test can assert
        // there were none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // The screen is made anew before the first tracker has run.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume()) {
            // Recreating tears down the screen whose tracker has not yet run and builds a new one.
            controller.recreate();
            Screens.waitFor(WebFragment.class, () -> Screens.shown(controller.get()));
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void anOrganicInstallOpensTheBareSiteAndStartsNoSdk() {
        Screens.connectToInternet();
        Screens.installPlayStore("utm_source=google-play&utm_medium=organic");
        // An organic referrer opens the base URL with no parameters.
        assertEquals(BASE_URL, openedUrl());
        assertNull(SdkInitializer.INSTANCE.getStartedId());
    }

    @Test
    public void withoutThePlayStoreTheReferrerIsNullAndTheBareSiteOpens() {
        Screens.connectToInternet();
        // With no referrer service installed, the referrer is null and the bare base URL opens.
        assertEquals(BASE_URL, openedUrl());
        assertNull(SdkInitializer.INSTANCE.getStartedId());
    }

    @Test
    public void aCampaignInstallStartsTheSdkAndOpensTheSiteWithEveryId() {
        Screens.connectToInternet();
        Screens.installPlayStore("utm_source=ads&utm_campaign=spring");
        String url = openedUrl();
        // This is read after the app ran, so it returns the id the app stored then.
        String id = new ReferrerStore(RuntimeEnvironment.getApplication()).getReferrerId();
        // base_r carries the referrer URL-encoded, with = as %3D and & as %26.
        assertEquals(BASE_URL + "base_ga=00000000-0000-0000-0000-000000000000&base_id=" + id
                + "&base_r=utm_source%3Dads%26utm_campaign%3Dspring", url);
        // A campaign referrer starts the SDK with the same install id that the URL carries.
        assertEquals(id, SdkInitializer.INSTANCE.getStartedId());
        // The referrer connection is ended once the referrer is read.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
    }
}
