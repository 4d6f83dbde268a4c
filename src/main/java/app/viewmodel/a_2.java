package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

/**
 * Creation extras whose entries a ViewModelProvider copies and hands to its factory.
 */
public abstract class a_2 extends CreationExtras {
    /**
     * The entries by key. This is CreationExtras' own map, the one that a ViewModelProvider copies
     * into the extras it passes to the factory.
     */
    public final Map<CreationExtras.Key<?>, Object> a() {
        return getMap$lifecycle_viewmodel_release();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) a().get(key);
    }

    /** A key of an entry. */
    public interface b_2<T> extends CreationExtras.Key<T> {
    }

    /** Extras without entries. */
    public static final class a_3 extends a_2 {
        public static final a_3 b = new a_3();

        private a_3() {
        }
    }
}
