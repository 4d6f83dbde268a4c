/*
 * Pairs a class with the function that builds its instance from creation extras. ViewModelFactory
 * compares the class with the requested model class and calls the function on a match.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;

import s8.k_2;

public final class Initializer {
    private final Class clazz;
    private final Function1 initializer;

    public Initializer(Class cls, Function1 function1) {
        k_2.e(cls, "clazz");
        k_2.e(function1, "initializer");
        this.clazz = cls;
        this.initializer = function1;
    }

    public final Class getClazz() {
        return this.clazz;
    }

    public final Function1 getInitializer() {
        return this.initializer;
    }
}
