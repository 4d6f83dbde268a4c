/*
 * Holds the menu layout's root and its two buttons, which are looked up by id once after
 * inflation. The tests show that next starts the game and prev finishes the activity.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * The views of fragment_menu.xml.
 */
public final class FragmentMenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button nextButton;
    public final Button prevButton;

    private FragmentMenuBinding(LinearLayout rootView, Button nextButton, Button prevButton) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The add to parent is done by hand below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // An id absent from the layout leaves that button null; a root that is not a LinearLayout
        // fails the cast.
        return new FragmentMenuBinding((LinearLayout) root,
                root.findViewById(R.id.nextButton),
                root.findViewById(R.id.prevButton));
    }
}
