/*
 * Holds one resource identifier in a public static field that is set when the class loads.
 */
package app.viewmodel;

public abstract class ResourceIds {
    public static int resId;

    static {
        resId = 2131231246;
    }
}
