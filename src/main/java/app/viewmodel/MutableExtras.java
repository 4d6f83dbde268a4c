package app.viewmodel;

import app.viewmodel.a_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import s8.k_2;

/**
 * Extras that can be written after construction. They start from the entries of another extras
 * instance.
 */
public final class MutableExtras extends a_2 {
    public MutableExtras(a_2 initialExtras) {
        super();
        k_2.e(initialExtras, "initialExtras");
        // Entries are copied into this instance's own map, so later set() calls do not write into
        // initialExtras.
        a().putAll(initialExtras.a());
    }

    public MutableExtras(a_2 creationExtras, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i means "argument omitted". In that case the empty default extras instance
        // a_2.a_3.b is used instead of creationExtras.
        this((i & 1) != 0 ? a_2.a_3.b : creationExtras);
    }

    /**
     * Adding the same key again replaces the earlier value.
     */
    public final void set(a_2.b_2 key, Object t) {
        k_2.e(key, "key");
        a().put(key, t);
    }

    public MutableExtras() {
        this(null, 1, null);
    }
}
