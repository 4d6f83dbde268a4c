package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

import com.lanvavo.andro.web.FullscreenSettings;

import c1.a_2;

/**
 * The views of fragment_main.xml.
 */
public final class FragmentMainBinding implements a_2 {
    private final FullscreenSettings rootView;
    public final FullscreenSettings webView;

    private FragmentMainBinding(FullscreenSettings rootView) {
        this.rootView = rootView;
        this.webView = rootView;
    }

    @Override
    public View a() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMainBinding((FullscreenSettings) root);
    }
}
