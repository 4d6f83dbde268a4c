package com.lanvavo.andro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.R;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.lanvavo.andro.ui.activities.MainActivity;

import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Drives the app as its user does: its network, the Play Store beside it, and what the screen shows. */
final class Screens {
    private Screens() {
    }

    /** Presses and releases the view as a finger does. */
    static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling runs what the click handlers posted, such as fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Runs the main looper until the screen shows a T. The tracker also hops through a background
     * dispatcher, so real time is let pass between rounds.
     */
    static <T> T waitFor(Class<T> type, Supplier<Object> screen) {
        // At most 400 rounds with 5 ms sleeps, so at least about 2 s of real time pass before it
        // fails.
        for (int round = 0; round < 400 && !type.isInstance(screen.get()); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Object shown = screen.get();
        // On failure the message names what the screen shows instead.
        assertTrue(String.valueOf(shown), type.isInstance(shown));
        return type.cast(shown);
    }

    static void connectToInternet() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability that the tracker needs to leave the
        // menu.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Installs a Play Store whose install referrer service answers with the given referrer. */
    static void installPlayStore(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = component.getPackageName();
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        ServiceInfo service = new ServiceInfo();
        service.packageName = store.packageName;
        service.name = component.getClassName();
        service.applicationInfo = store.applicationInfo;
        store.services = new ServiceInfo[] {service};
        // Without this package, binding to the referrer service finds nothing.
        shadowOf(app.getPackageManager()).installPackage(store);
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component);
        // As on a device, unbinding does not report the service as lost.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // bindService with this intent then connects to the stub below.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component,
                new IGetInstallReferrerService.Stub() {
                    // Answers every request with a bundle holding only the referrer.
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        return details;
                    }
                });
    }
}
