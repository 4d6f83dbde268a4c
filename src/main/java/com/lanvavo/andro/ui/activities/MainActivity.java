package com.lanvavo.andro.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.preloader.MemoryFragment;
import app.preloader.MenuFragment;
import app.preloader.PreloaderFragment;
import app.preloader.ScoreFragment;
import app.preloader.WebFragment;

import res.R;

public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher is tapped while the app's task already exists, a second copy of this
        // activity would land on top. Finishing it brings back the running task instead of
        // restarting the preloader.
        if (!isTaskRoot()) {
            final var intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                final var mainIntent = getIntent();
                if (mainIntent != null && mainIntent.getAction() != null && mainIntent.getAction().equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_main);

        // Only on a fresh start. After recreation the fragment manager restores the current
        // fragment, and adding another would stack a second preloader.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new PreloaderFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        final var navHostFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (navHostFragment instanceof WebFragment) {
            final WebFragment fragment = (WebFragment) navHostFragment;
            if (fragment.canGoBack()) {
                fragment.goBack();
                return;
            }
        }

        // Back never reaches super, so the activity always stays open, including on a WebFragment
        // with no history. These four screens only write a debug log.
        if (navHostFragment instanceof PreloaderFragment
            || navHostFragment instanceof MenuFragment
            || navHostFragment instanceof MemoryFragment
            || navHostFragment instanceof ScoreFragment) {
            Log.d("Back Navigation", "navigation from fragment " + navHostFragment);
        }
    }
}
