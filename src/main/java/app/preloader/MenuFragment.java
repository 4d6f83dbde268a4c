/*
 * Menu screen whose next and previous buttons step a MenuPresenter. The presenter can open the
 * game or close the activity through the MenuView callbacks here. onViewCreated also wires a
 * confirmation dialog built from a custom layout with yes and no buttons.
 */
package app.preloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import app.R;
import app.contract.MenuView;
import app.databinding.FragmentMenuBinding;
import app.game.MenuPresenter;

import s8.k_2;

public final class MenuFragment extends BaseFragment implements MenuView {
    public MenuFragment() {
        super(MenuBindingInflater.INSTANCE);
    }

    /**
     * Closes the confirmation dialog.
     */
    private static final void onNoClicked(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    private static final void onYesClicked(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        alertDialog.show();
    }

    /**
     * The presenter is captured by the listener lambdas rather than held in a field, so it lives
     * as long as the buttons' listeners do.
     */
    private static final void onNextClicked(MenuPresenter menuPresenter, View view) {
        k_2.e(menuPresenter, "$presenter");
        menuPresenter.next();
    }

    private static final void onPrevClicked(MenuPresenter menuPresenter, View view) {
        k_2.e(menuPresenter, "$presenter");
        menuPresenter.previous();
    }

    @Override
    public void finishActivity() {
        // getActivity is null when the fragment is detached, and then nothing happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.e(view, "view");
        super.onViewCreated(view, bundle);
        MenuPresenter menuPresenter = new MenuPresenter(this);
        // Inflated without a parent, because the dialog supplies the container once setView is
        // applied.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(inflate);
        AlertDialog create = builder.create();
        View findViewById = inflate.findViewById(R.id.button_no);
        String str = "alertBuilder.findViewById(R.id.button_no)";
        k_2.d(findViewById, str);
        Button button = (Button) findViewById;
        View findViewById2 = inflate.findViewById(R.id.button_yes);
        k_2.d(findViewById2, "alertBuilder.findViewById(R.id.button_yes)");
        Button button2 = (Button) findViewById2;
        button.setOnClickListener(view1 -> onNoClicked(create, view1));
        button2.setOnClickListener(view1 -> onYesClicked(create, view1));
        // Uses the same press-to-shrink listener as the other screens. It performs the click on
        // release, and the click reaches the presenter.
        View view2 = ((FragmentMenuBinding) getBinding()).nextButton;
        View.OnTouchListener touchListener = getTouchListener();
        view2.setOnTouchListener(touchListener);
        view2.setOnClickListener(view1 -> onNextClicked(menuPresenter, view1));
        View view3 = ((FragmentMenuBinding) getBinding()).prevButton;
        View.OnTouchListener touchListener2 = getTouchListener();
        view3.setOnTouchListener(touchListener2);
        view3.setOnClickListener(view1 -> onPrevClicked(menuPresenter, view1));
    }

    @Override
    public void start() {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        k_2.d(transaction, "parentFragmentManager.beginTransaction()");
        // The back stack entry lets Back return to the menu from the game.
        transaction.replace(R.id.fragment_container, new MemoryFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
