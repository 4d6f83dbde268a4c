/*
 * Memory game screen: builds a grid of shuffled card images, briefly shows a selected image full
 * size, and shows a countdown, a hint button and a help dialog. A GameController created in
 * onViewCreated drives the game and calls back through the MemoryView methods here, while card
 * taps and the hint button are forwarded to it. View references are copied out of the binding once
 * in onViewCreated and read by every callback afterward. showScore replaces this screen with a
 * score screen that carries the score, and openMenu replaces it with the menu.
 */
package app.preloader;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.R;
import app.contract.MemoryView;
import app.databinding.FragmentMemoryBinding;
import app.game.GameController;

import kotlin.collections.ArraysKt;

import s8.k_2;

public final class MemoryFragment extends BaseFragment implements MemoryView {
    private GameController presenter;
    private GridLayout gridLayout;
    private TextView timerTextView;
    private ImageView activeImageView;
    /**
     * Bound to the main looper, so the delayed grid restore runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MemoryFragment() {
        super(MemoryBindingInflater.INSTANCE);
    }

    /**
     * i is the card's position in the shuffled grid, fixed when setImages created the card.
     */
    private static final void onCardClick(MemoryFragment memoryFragment, int i, View view) {
        k_2.e(memoryFragment, "this$0");
        GameController presenter2 = memoryFragment.presenter;
        if (presenter2 == null) {
            k_2.q("presenter");
            presenter2 = null;
        }
        presenter2.selectCard(i);
    }

    private static final void onHintClick(MemoryFragment memoryFragment, View view) {
        k_2.e(memoryFragment, "this$0");
        GameController presenter2 = memoryFragment.presenter;
        if (presenter2 == null) {
            k_2.q("presenter");
            presenter2 = null;
        }
        presenter2.useHint();
    }

    private static final void onReplayClick(MemoryFragment memoryFragment, View view) {
        k_2.e(memoryFragment, "this$0");
        memoryFragment.showHelpDialog();
    }

    /**
     * Undoes showActiveImage: the grid becomes VISIBLE again and the large image INVISIBLE, which
     * keeps its layout space.
     */
    private static final void resetCards(MemoryFragment memoryFragment) {
        k_2.e(memoryFragment, "this$0");
        View view = memoryFragment.gridLayout;
        ImageView imageView = null;
        if (view == null) {
            k_2.q("gridLayout");
            view = null;
        }
        view.setVisibility(0);
        ImageView imageView2 = memoryFragment.activeImageView;
        if (imageView2 == null) {
            k_2.q("activeImageView");
        } else {
            imageView = imageView2;
        }
        imageView.setVisibility(4);
    }

    /**
     * The background is made fully transparent, so only the shape of the dialog layout
     * shows.
     */
    private final void showHelpDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_help);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.e(view, "view");
        super.onViewCreated(view, bundle);
        // Views are cached before the presenter starts the game, so any callback it makes finds
        // these fields set.
        GridLayout gridLayout2 = ((FragmentMemoryBinding) getBinding()).gridLayout;
        k_2.d(gridLayout2, "binding.gridLayout");
        this.gridLayout = gridLayout2;
        TextView textView = ((FragmentMemoryBinding) getBinding()).timerTextView;
        k_2.d(textView, "binding.timerTextView");
        this.timerTextView = textView;
        ImageView imageView = ((FragmentMemoryBinding) getBinding()).activeImageView;
        k_2.d(imageView, "binding.activeImageView");
        this.activeImageView = imageView;
        this.presenter = new GameController(this);
        GameController gameController = this.presenter;
        if (gameController == null) {
            k_2.q("presenter");
            gameController = null;
        }
        gameController.startGame();
        // Each button gets BaseFragment's shrink-on-press listener, which fires the click listener
        // set next when the finger lifts.
        View view3 = ((FragmentMemoryBinding) getBinding()).hintButton;
        View.OnTouchListener touchListener = getTouchListener();
        view3.setOnTouchListener(touchListener);
        view3.setOnClickListener(view1 -> onHintClick(this, view1));
        View view5 = ((FragmentMemoryBinding) getBinding()).helpButton;
        View.OnTouchListener touchListener2 = getTouchListener();
        view5.setOnTouchListener(touchListener2);
        // The help button's handler only shows the help dialog.
        view5.setOnClickListener(view1 -> onReplayClick(this, view1));
    }

    @Override
    public void onDestroyView() {
        // A screen made anew leaves no countdown of the old one running into a detached fragment.
        this.presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void clearTargets() {
        // Empties the grid, and setImages rebuilds it.
        this.gridLayout.removeAllViews();
    }

    @Override
    public void setTimerText(String str) {
        k_2.e(str, "time");
        TextView textView = this.timerTextView;
        if (textView == null) {
            k_2.q("timerTextView");
            textView = null;
        }
        textView.setText(str);
    }

    @Override
    public void openMenu() {
        // Adds the transaction to the back stack, so Back returns to this game screen.
        getParentFragmentManager().beginTransaction().replace(R.id.fragment_container, new MenuFragment()).addToBackStack(null).commit();
    }

    @Override
    public void showScore(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("score", i);
        ScoreFragment scoreFragment = new ScoreFragment();
        scoreFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the switch happen even after state has been saved. Unlike
        // openMenu, nothing goes on the back stack, so Back does not return to the finished game.
        getParentFragmentManager().beginTransaction().replace(R.id.fragment_container, scoreFragment).commitAllowingStateLoss();
    }

    @Override
    public void setImages(Integer[] numArr) {
        Integer[] numArr2 = numArr;
        k_2.e(numArr2, "imageIds");
        // Shuffles the caller's array in place, so a card index passed to selectCard refers to the
        // shuffled order, not the order given.
        ArraysKt.shuffle(numArr2);
        GridLayout gridLayout2 = this.gridLayout;
        if (gridLayout2 == null) {
            k_2.q("gridLayout");
            gridLayout2 = null;
        }
        gridLayout2.removeAllViews();
        Resources resources;
        DisplayMetrics displayMetrics = null;
        Context context = getContext();
        if (!(context == null || (resources = context.getResources()) == null)) {
            displayMetrics = resources.getDisplayMetrics();
        }
        // Each card's side is a quarter of the shorter screen edge minus 16 px, so four cards fit
        // across. For example, a 1080x2340 screen gives 1080 / 4 - 16 = 254 px.
        int min = (Math.min(displayMetrics != null ? displayMetrics.widthPixels : 0, displayMetrics != null ? displayMetrics.heightPixels : 0) / 4) - 16;
        int length = numArr2.length;
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(requireContext());
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = min;
            layoutParams.width = min;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(numArr2[i].intValue());
            // Copies the loop index to a final local, so each listener captures its own position.
            int index = i;
            imageView.setOnClickListener(view1 -> onCardClick(this, index, view1));
            GridLayout gridLayout3 = this.gridLayout;
            if (gridLayout3 == null) {
                k_2.q("gridLayout");
                gridLayout3 = null;
            }
            gridLayout3.addView(imageView);
        }
    }

    @Override
    public void showActiveImage(int i) {
        GridLayout gridLayout2 = this.gridLayout;
        ImageView imageView = null;
        if (gridLayout2 == null) {
            k_2.q("gridLayout");
            gridLayout2 = null;
        }
        // Hides the grid as INVISIBLE, keeping its space, and shows the chosen image in its place.
        gridLayout2.setVisibility(4);
        ImageView imageView2 = this.activeImageView;
        if (imageView2 == null) {
            k_2.q("activeImageView");
            imageView2 = null;
        }
        imageView2.setImageResource(i);
        ImageView imageView3 = this.activeImageView;
        if (imageView3 == null) {
            k_2.q("activeImageView");
        } else {
            imageView = imageView3;
        }
        imageView.setVisibility(0);
        // Pending restores are not cancelled, so rapid selections each schedule their own restore
        // one second later.
        this.handler.postDelayed(() -> resetCards(this), 1000);
    }

    @Override
    public void showMessage(String str) {
        k_2.e(str, "message");
        Toast.makeText(requireContext(), str, Toast.LENGTH_LONG).show();
    }
}
