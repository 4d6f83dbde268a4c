package c1;

import android.view.View;

/**
 * A view binding: the views of one inflated layout, held from its root.
 */
public interface a_2 {
    /** The root view of the inflated layout. */
    View a();
}
