/*
 * Creates view models by finding the requested class among its initializers and calling the
 * matching function with the creation extras.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

import s8.k_2;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Initializer[] initializers;

    public ViewModelFactory(Initializer... initializers) {
        k_2.e(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        k_2.e(modelClass, "modelClass");
        k_2.e(extras, "extras");
        ViewModel viewModel = null;
        // The loop does not stop at the first match, so with duplicate classes the last match
        // wins. A match whose function returns a non-ViewModel resets the result to null.
        for (Initializer initializer : this.initializers) {
            if (k_2.a(initializer.getClazz(), modelClass)) {
                Function1 function1 = initializer.getInitializer();
                Object invoke = function1.invoke(extras);
                if (invoke instanceof ViewModel) {
                    viewModel = (ViewModel) invoke;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Thrown when no initializer matches, or when the last match returned something that is
        // not a ViewModel.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
