/*
 * Binds the fragment_main layout, whose root view is itself a FullscreenSettings web view, so one
 * object serves as both the root and the web view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.R;

import com.lanvavo.andro.web.FullscreenSettings;

/**
 * The views of fragment_main.xml.
 */
public final class FragmentMainBinding implements ViewBinding {
    private final FullscreenSettings rootView;
    /**
     * Holds the same object as rootView, because the layout's root is the web view.
     */
    public final FullscreenSettings webView;

    private FragmentMainBinding(FullscreenSettings rootView) {
        this.rootView = rootView;
        this.webView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent supply layout params while the add is done below only
        // when asked, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMainBinding((FullscreenSettings) root);
    }
}
