/*
 * Score screen: reads the finished game's score from the fragment arguments and hands it to a
 * ScorePresenter backed by shared preferences. It then shows the list of best scores the presenter
 * sends back through showScores. The back button is forwarded to the presenter, and startGame
 * opens a new game screen on the back stack.
 */
package app.preloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.R;
import app.contract.ScoreView;
import app.databinding.FragmentScoreBinding;
import app.game.ScorePresenter;

import kotlin.collections.CollectionsKt;

import java.util.List;

import s8.k_2;

public final class ScoreFragment extends BaseFragment implements ScoreView {
    private ScorePresenter presenter;

    public ScoreFragment() {
        super(ScoreBindingInflater.INSTANCE);
    }

    private static final void onBackClicked(ScoreFragment scoreFragment, View view) {
        k_2.e(scoreFragment, "this$0");
        ScorePresenter scorePresenter = scoreFragment.presenter;
        if (scorePresenter == null) {
            k_2.q("presenter");
            scorePresenter = null;
        }
        scorePresenter.back();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.e(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = ((FragmentScoreBinding) getBinding()).backButton;
        k_2.d(view2, "binding.backButton");
        Bundle arguments = getArguments();
        // The score defaults to 0 when no arguments were set, and getInt also returns 0 when the
        // key is absent.
        int i = 0;
        if (arguments != null) {
            i = arguments.getInt("score");
        }
        // Scores are kept in the "scores" preferences file that only this
        // app can read.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("scores", Context.MODE_PRIVATE);
        k_2.d(sharedPreferences, "requireActivity().getSha\u2026s\", Context.MODE_PRIVATE)");
        // The presenter gets both this view and the preferences, so it can store scores and answer
        // through showScores.
        this.presenter = new ScorePresenter(this, sharedPreferences);
        ScorePresenter scorePresenter = this.presenter;
        if (scorePresenter == null) {
            k_2.q("presenter");
            scorePresenter = null;
        }
        scorePresenter.addScore(i);
        view2.setOnClickListener(view1 -> onBackClicked(this, view1));
    }

    @Override
    public void showScores(List list) {
        k_2.e(list, "scores");
        // For example, scores 30 and 25 appear as the heading followed by 30 and 25 on separate
        // lines.
        TextView textView = ((FragmentScoreBinding) getBinding()).resultTextView;
        k_2.d(textView, "binding.resultTextView");
        // The scores are joined one per line, with the other join parameters at their defaults.
        textView.setText("Best scores: \n" + CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null));
    }

    @Override
    public void startGame() {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        k_2.d(transaction, "parentFragmentManager.beginTransaction()");
        transaction.replace(R.id.fragment_container, new MemoryFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
