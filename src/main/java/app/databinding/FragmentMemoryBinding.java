/*
 * Holds the memory game layout's views, each found once by id right after inflation. Callers then
 * reach the card grid, the countdown text, the target image and the hint and help buttons through
 * final fields instead of repeated lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * The views of fragment_memory.xml.
 */
public final class FragmentMemoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final GridLayout gridLayout;
    public final TextView timerTextView;
    /**
     * Shows the current target image; the tests show it during the opening reveal, after a hit and
     * after a hint.
     */
    public final ImageView activeImageView;
    public final Button hintButton;
    public final Button helpButton;

    private FragmentMemoryBinding(LinearLayout rootView, GridLayout gridLayout, TextView timerTextView, ImageView activeImageView, Button hintButton, Button helpButton) {
        this.rootView = rootView;
        this.gridLayout = gridLayout;
        this.timerTextView = timerTextView;
        this.activeImageView = activeImageView;
        this.hintButton = hintButton;
        this.helpButton = helpButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMemoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false with the parent takes layout params from parent; the add happens below
        // only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_memory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A cast failure means the layout root is not a LinearLayout; an id missing from the
        // layout gives a null field instead of failing here.
        return new FragmentMemoryBinding((LinearLayout) root,
                root.findViewById(R.id.gridLayout),
                root.findViewById(R.id.timerTextView),
                root.findViewById(R.id.activeImageView),
                root.findViewById(R.id.hintButton),
                root.findViewById(R.id.helpButton));
    }
}
