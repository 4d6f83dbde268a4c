/*
 * Inflates the web screen's generated binding and is passed to BaseFragment as its inflate
 * function. The generic invoke unboxes the three arguments, the last being the attach-to-parent
 * flag, and forwards them to the typed invoke. The typed invoke calls the binding class's static
 * inflate, and one shared INSTANCE serves every WebFragment.
 */
package app.preloader;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentMainBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import s8.k_2;

final class WebBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final WebBindingInflater INSTANCE = new WebBindingInflater();

    WebBindingInflater() {
        super(3, FragmentMainBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/lanvavo/andro/databinding/FragmentMainBinding;",
                0);
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        return invoke((LayoutInflater) o, (ViewGroup) o2, ((Boolean) o3).booleanValue());
    }

    public final FragmentMainBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        k_2.e(layoutInflater, "p0");
        return FragmentMainBinding.inflate(layoutInflater, viewGroup, z);
    }
}
