/*
 * Holds the preloader layout's FrameLayout root and its one image view. The image view is found by
 * id right after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * The views of fragment_preloader.xml.
 */
public final class FragmentPreloaderBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView imageView;

    private FragmentPreloaderBinding(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPreloaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent giving the layout params; it is added below only on
        // request, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_preloader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing imageView id leaves the field null, and a root other than FrameLayout fails
        // the cast.
        return new FragmentPreloaderBinding((FrameLayout) root,
                root.findViewById(R.id.imageView));
    }
}
