package app.preloader;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentMenuBinding;

import r8.q_2;

import s8.j_2;
import s8.k_2;

/**
 * Adapts FragmentMenuBinding.inflate to the three-argument function type that BaseFragment
 * expects.
 */
final class MenuBindingInflater extends j_2 implements q_2 {
    public static final MenuBindingInflater INSTANCE = new MenuBindingInflater();

    MenuBindingInflater() {
        // The first argument, 3, is the arity. The name and signature strings describe the
        // referenced inflate method.
        super(3, FragmentMenuBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/lanvavo/andro/databinding/FragmentMenuBinding;",
                0);
    }

    @Override
    public Object d(Object o2, Object o3, Object o4) {
        return invoke((LayoutInflater) o2, (ViewGroup) o3, (Boolean) o4);
    }

    public final FragmentMenuBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        k_2.e(layoutInflater, "p0");
        return FragmentMenuBinding.inflate(layoutInflater, viewGroup, z);
    }
}
