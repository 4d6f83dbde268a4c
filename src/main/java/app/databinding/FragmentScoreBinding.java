/*
 * Holds the score layout's root, its back button and the text view that lists the best scores.
 * Each is found by id once after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * The views of fragment_score.xml.
 */
public final class FragmentScoreBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button backButton;
    /**
     * Per the tests, this shows "Best scores: " followed by one score per line, highest first.
     */
    public final TextView resultTextView;

    private FragmentScoreBinding(LinearLayout rootView, Button backButton, TextView resultTextView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.resultTextView = resultTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only gives the layout params; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id leaves its field null; a root that is not a LinearLayout fails the cast.
        return new FragmentScoreBinding((LinearLayout) root,
                root.findViewById(R.id.backButton),
                root.findViewById(R.id.resultTextView));
    }
}
