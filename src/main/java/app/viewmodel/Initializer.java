package app.viewmodel;

import r8.l_2;

import s8.k_2;

/**
 * Pairs a view model class with the function that creates it from creation extras.
 */
public final class Initializer {
    private final Class clazz;
    private final l_2 initializer;

    /**
     * Both arguments are checked for null up front, so the factory can use them without checking.
     */
    public Initializer(Class cls, l_2 function1) {
        k_2.e(cls, "clazz");
        k_2.e(function1, "initializer");
        this.clazz = cls;
        this.initializer = function1;
    }

    public final Class getClazz() {
        return this.clazz;
    }

    public final l_2 getInitializer() {
        return this.initializer;
    }
}
