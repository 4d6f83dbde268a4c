/*
 * Collects class-to-function pairs through addInitializer and turns them into a ViewModelFactory
 * with build.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import s8.k_2;

public final class InitializerBuilder {
    private final List<Initializer> initializers = new ArrayList();

    public final void addInitializer(KClass kClass, Function1 function1) {
        k_2.e(kClass, "clazz");
        k_2.e(function1, "initializer");
        // The Kotlin class is converted to its Java Class, so the factory can compare it with the
        // Class it is asked for.
        this.initializers.add(new Initializer(JvmClassMappingKt.getJavaClass(kClass), function1));
    }

    public final ViewModelProvider.Factory build() {
        List list = this.initializers;
        // build copies the list into a fresh array, so initializers added later do not affect a
        // factory already built.
        Initializer[] initializerArr = (Initializer[]) list.toArray(new Initializer[0]);
        return new ViewModelFactory((Initializer[]) Arrays.copyOf(initializerArr, initializerArr.length));
    }
}
