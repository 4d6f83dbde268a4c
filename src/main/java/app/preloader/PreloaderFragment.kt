/*
 * Shows a looping loader animation while the injected ReferrerTracker decides where to go, and
 * serves as its navigator. The tracker calls back into openUrl, initSdk or showMenu, and both
 * navigation methods replace this fragment in the container. The animation and the tracking both
 * start in onViewCreated.
 */
package app.preloader

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.R
import app.databinding.FragmentPreloaderBinding
import app.game.ReferrerTracker
import app.tracking.SdkInitializer
import app.view.PreloaderNavigator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PreloaderFragment :
    BaseFragment<FragmentPreloaderBinding>(FragmentPreloaderBinding::inflate),
    PreloaderNavigator {

    /**
     * Koin receives this fragment as the parameter, which supplies the lifecycle owner the tracker
     * casts its view to. The lazy delegate resolves on first use in onViewCreated.
     */
    private val tracker: ReferrerTracker by inject { parametersOf(this) }

    private val imageIds = arrayOf(
        R.drawable.loader_1,
        R.drawable.loader_2,
        R.drawable.loader_3,
        R.drawable.loader_4,
        R.drawable.loader_5,
        R.drawable.loader_6
    )
    private var pageIndex = 0

    /**
     * The first image shows at once and the next after 500 ms, then one changes every 800 ms,
     * wrapping from the sixth back to the first. Any exception is only printed.
     */
    private fun startImageRotation() = try {
        val img = binding.imageView
        img.setImageResource(imageIds[pageIndex])
        val handler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                // Stops once the view is destroyed, when the preloader is replaced.
                if (view == null) return
                pageIndex++
                if (pageIndex >= imageIds.size) pageIndex = 0
                img.setImageResource(imageIds[pageIndex])
                handler.postDelayed(this, 800)
            }
        }
        handler.postDelayed(runnable, 500)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startImageRotation()
        tracker.launch()
    }

    override fun openUrl(url: String) {
        // WebFragment receives the URL under the mainsite argument key.
        val bundle = Bundle().apply { putString("mainsite", url) }
        val webFragment = WebFragment().apply { arguments = bundle }
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, webFragment)
            .commit()
    }

    override fun initSdk(uuid: String) {
        SdkInitializer.prepare(requireActivity())
        // Consent loads in its own coroutine, so start runs without waiting for it to finish.
        lifecycleScope.launch { SdkInitializer.loadConsent() }
        SdkInitializer.start(uuid)
    }

    override fun showMenu() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, MenuFragment())
            .commit()
    }
}
