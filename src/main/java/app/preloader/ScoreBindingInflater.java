package app.preloader;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentScoreBinding;

import r8.q_2;

import s8.j_2;
import s8.k_2;

/**
 * Adapts FragmentScoreBinding.inflate to the three-argument function type that BaseFragment
 * expects.
 */
final class ScoreBindingInflater extends j_2 implements q_2 {
    public static final ScoreBindingInflater INSTANCE = new ScoreBindingInflater();

    ScoreBindingInflater() {
        // The first argument, 3, is the arity. The name and signature strings describe the
        // referenced inflate method.
        super(3, FragmentScoreBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/lanvavo/andro/databinding/FragmentScoreBinding;",
                0);
    }

    @Override
    public Object d(Object o, Object o2, Object o3) {
        return invoke((LayoutInflater) o, (ViewGroup) o2, (Boolean) o3);
    }

    public final FragmentScoreBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        k_2.e(layoutInflater, "p0");
        return FragmentScoreBinding.inflate(layoutInflater, viewGroup, z);
    }
}
