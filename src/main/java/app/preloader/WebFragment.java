/*
 * Hosts a WebView that loads the URL given under the "mainsite" argument, using the app's own page
 * and chrome clients. The chrome client receives the base class's result launcher, which ties page
 * file requests to BaseFragment's result handling. A script object named "play" lets the page open
 * the menu screen. canGoBack and goBack expose the WebView's history, and its state is saved and
 * restored with the fragment's instance state.
 */
package app.preloader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;

import app.R;
import app.databinding.FragmentMainBinding;
import app.web.ChromeClient;
import app.web.WebClient;

import s8.k_2;

public final class WebFragment extends BaseFragment {
    public WebFragment() {
        super(WebBindingInflater.INSTANCE);
    }

    /**
     * Called from the script interface, already on the UI thread.
     */
    public static final void onPlayClicked(WebFragment webFragment) {
        webFragment.openMenu();
    }

    private final void openMenu() {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        k_2.d(transaction, "parentFragmentManager.beginTransaction()");
        transaction.replace(R.id.fragment_container, new MenuFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Both history methods go through getBinding, so call them only while the view exists.
     */
    public final boolean canGoBack() {
        return ((FragmentMainBinding) getBinding()).webView.canGoBack();
    }

    public final void goBack() {
        ((FragmentMainBinding) getBinding()).webView.goBack();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        k_2.e(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // saveState failures are printed and swallowed, so the rest of the fragment's state is
        // still saved.
        try {
            ((FragmentMainBinding) getBinding()).webView.saveState(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String str;
        k_2.e(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // A missing arguments bundle or key yields an empty string, which is passed to loadUrl
        // unchanged.
        if (arguments == null || (str = arguments.getString("mainsite")) == null) {
            str = "";
        }
        WebClient webClient = new WebClient();
        ((FragmentMainBinding) getBinding()).webView.applySettings();
        ((FragmentMainBinding) getBinding()).webView.setWebViewClient(webClient);
        ((FragmentMainBinding) getBinding()).webView.setWebChromeClient(new ChromeClient(this, getResultLauncher()));
        // Exposed to page scripts as "play"; go() opens the menu on the UI thread.
        ((FragmentMainBinding) getBinding()).webView.addJavascriptInterface(new Object() {
            private void openMenuFrom(WebFragment fragment) {
                k_2.e(fragment, "this$0");
                WebFragment.onPlayClicked(fragment);
            }

            @JavascriptInterface
            public final void go() {
                // JavaScript interface methods run on a WebView background thread, so the fragment
                // change is posted to the UI thread.
                Activity activity = WebFragment.this.getActivity();
                if (activity != null) {
                    WebFragment fragment = WebFragment.this;
                    activity.runOnUiThread(() -> {
                        // Checked when the task runs, because the fragment may have been removed
                        // since the page call. A detached fragment has no parent fragment manager
                        // to run the transaction.
                        if (fragment.isAdded()) {
                            openMenuFrom(fragment);
                        }
                    });
                }
            }
        }, "play");
        ((FragmentMainBinding) getBinding()).webView.loadUrl(str);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Runs after onViewCreated, so a restored history replaces the page just loaded from the
        // argument.
        if (bundle != null) {
            WebView webView = ((FragmentMainBinding) getBinding()).webView;
            k_2.d(webView, "binding.webView");
            try {
                webView.restoreState(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
