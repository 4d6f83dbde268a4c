/*
 * Creation extras whose key-value map can change after construction. It starts as a copy of
 * another extras object's entries, and set adds or replaces one entry.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.DefaultConstructorMarker;
import s8.k_2;

public final class MutableExtras extends CreationExtras {
    public MutableExtras(CreationExtras initialExtras) {
        super();
        k_2.e(initialExtras, "initialExtras");
        // Copies the entries, so later set calls do not alter initialExtras.
        getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    public MutableExtras(CreationExtras creationExtras, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i means "argument omitted". In that case the empty default extras instance
        // CreationExtras.Empty.INSTANCE is used instead of creationExtras.
        this((i & 1) != 0 ? CreationExtras.Empty.INSTANCE : creationExtras);
    }

    public final void set(CreationExtras.Key key, Object t) {
        k_2.e(key, "key");
        getMap$lifecycle_viewmodel_release().put(key, t);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(CreationExtras.Key<T> key) {
        // Returns null for a key that is not present.
        return (T) getMap$lifecycle_viewmodel_release().get(key);
    }

    public MutableExtras() {
        // The no-argument form passes bit 0 set, so it starts from the empty default extras.
        this(null, 1, null);
    }
}
