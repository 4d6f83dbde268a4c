/*
 * Inflates a view binding through a supplied three-argument function, keeps it only while the view
 * exists, and answers web page file requests. A subclass passes the inflate function to the
 * constructor. onCreateView calls that function and holds the binding until onDestroyView clears
 * it, so getBinding is only meaningful between those two calls. For file picking, a caller stores
 * a pending callback with setFilePathCallback and starts an activity through getResultLauncher.
 * The launcher's result handler answers that callback with a Uri array or null and then drops it,
 * while onPause flushes web cookies and getTouchListener gives buttons a press-to-shrink effect.
 */
package app.preloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.util.BitmapUtils;

import kotlin.jvm.functions.Function3;

import s8.k_2;

public abstract class BaseFragment<B extends ViewBinding> extends Fragment {
    private B binding;
    /**
     * Pending answer for a page file request. It is cleared after every activity result, so a
     * request is answered at most once by the result handler.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private final Function3<LayoutInflater, ViewGroup, Boolean, B> inflate;
    private final ActivityResultLauncher resultLauncher;

    public BaseFragment(Function3<LayoutInflater, ViewGroup, Boolean, B> function3) {
        k_2.e(function3, "inflate");
        this.inflate = function3;
        // Registration happens in the constructor because the activity-result API requires
        // registering before the fragment is created. The one launcher is then reused for every
        // file request.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(this, (ActivityResult) result));
        k_2.d(registerForActivityResult, "registerForActivityResul\u2026Callback = null\n        }");
        this.resultLauncher = registerForActivityResult;
    }

    private final void animateScale(View view, float f) {
        // Runs a 100 ms scale animation around the view's pivot: 0.8 on press and back to 1.0 on
        // release, as chosen by handleTouch.
        view.animate().scaleX(f).scaleY(f).setDuration(100).start();
    }

    private static final void handleActivityResult(BaseFragment baseFragment, ActivityResult activityResult) {
        k_2.e(baseFragment, "this$0");
        // Any result other than RESULT_OK, or a callback that is already gone,
        // is treated as cancelled.
        if (activityResult.getResultCode() == Activity.RESULT_OK && baseFragment.filePathCallback != null) {
            // On success handleFileResult answers the callback, and the field is cleared at the
            // end of this method.
            baseFragment.handleFileResult(activityResult.getData());
        } else if (baseFragment.filePathCallback != null) {
            ValueCallback valueCallback = baseFragment.filePathCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue((Object) null);
            }
            baseFragment.filePathCallback = null;
            return;
        }
        // Reached after a successful result or when no callback was pending. Clearing here means
        // the next request starts with no stale callback.
        baseFragment.filePathCallback = null;
    }

    // Shrinks the view while pressed and performs the click on release.
    private static final boolean handleTouch(BaseFragment baseFragment, View view, MotionEvent motionEvent) {
        k_2.e(baseFragment, "this$0");
        // Returning true for every event consumes the whole gesture, so the view's own click
        // handling never runs. The performClick below is the only path that fires the click
        // listener.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                k_2.d(view, "v");
                baseFragment.animateScale(view, 1.0f);
                // ACTION_CANCEL restores the scale but does not click, so an interrupted gesture
                // is not counted as a press.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
            }
        } else {
            k_2.d(view, "v");
            baseFragment.animateScale(view, 0.8f);
        }
        return true;
    }

    /**
     * Uses the returned Uri when there is one. Otherwise it falls back to a thumbnail Bitmap
     * stored under the "data" extra, which is saved to get a Uri. If both are absent, null is
     * delivered, so the page's pending file request finishes.
     */
    private final void handleFileResult(Intent intent) {
        Bitmap bitmap;
        Uri data = null;
        if (intent != null) {
            data = intent.getData();
            if (data == null) {
                Object obj = null;
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    obj = extras.get("data");
                }
                if (obj instanceof Bitmap) {
                    bitmap = (Bitmap) obj;
                } else {
                    bitmap = null;
                }
                if (bitmap != null) {
                    BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
                    Context context = requireContext();
                    k_2.d(context, "requireContext()");
                    // The thumbnail is written out to obtain a Uri, so the callback receives the
                    // same kind of value as in the Uri branch.
                    data = bitmapUtils.saveToUri(context, bitmap);
                }
            }
        }
        ValueCallback valueCallback = this.filePathCallback;
        if (valueCallback != null) {
            // Passes a one-element array for a single file, or null when there is nothing to
            // deliver. The field itself is cleared by handleActivityResult, not here.
            valueCallback.onReceiveValue(data != null ? new Uri[]{data} : null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k_2.e(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        B viewBinding = this.inflate.invoke(layoutInflater, viewGroup, Boolean.FALSE);
        this.binding = viewBinding;
        if (viewBinding != null) {
            return viewBinding.getRoot();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding must not be called until a new view is created.
        this.binding = null;
    }

    @Override
    public void onPause() {
        try {
            // Writes in-memory cookies to persistent storage before the fragment leaves the
            // foreground. A failure is only logged, so pausing continues.
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            String exc = e.toString();
            Log.d("EXCEPTION", exc);
        }
        super.onPause();
    }

    public final B getBinding() {
        B viewBinding = this.binding;
        k_2.b(viewBinding);
        return viewBinding;
    }

    protected final View.OnTouchListener getTouchListener() {
        // Creates a new listener on each call, and each one refers back to this fragment for the
        // scale animation.
        return (view, event) -> handleTouch(this, view, event);
    }

    public final ActivityResultLauncher getResultLauncher() {
        return this.resultLauncher;
    }

    public final void setFilePathCallback(ValueCallback<Uri[]> valueCallback) {
        this.filePathCallback = valueCallback;
    }
}
