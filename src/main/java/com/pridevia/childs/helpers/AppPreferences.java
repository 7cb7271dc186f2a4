/*
 * Stores display settings (full screen, font size) in shared preferences and fills a loading and
 * error layout found by view ids such as loading_wrapper and try_again. showTransfer picks the
 * send or get text and hands it to showLoadingState, which shows a spinning icon with that text
 * or, without a network, the error panel with no-internet text and prompts to enable data or
 * wireless. showError and hideLoading are static and work on any view holding that layout.
 */
package com.pridevia.childs.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.utils.AppUtils;

/**
 * Wraps the "pridevia" preferences and drives the shared loading and error panel;
 * enableFullScreen needs context to be an Activity.
 */
public final class AppPreferences {

    public Context context;
    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("pridevia", Context.MODE_PRIVATE);
    }

    public static void hideLoading(View view) {
        ((LinearLayout) view.findViewById(R.id.loading_wrapper)).setVisibility(View.GONE);
    }

    /**
     * Shows the error panel with message. Unlike the no-network case in showLoadingState, the data
     * and wireless prompts stay hidden.
     */
    public static void showError(View view, String message, View.OnClickListener listener) {
        // Reset because the no-network branch of showLoadingState may have shown these prompts
        // earlier.
        view.findViewById(R.id.enable_data).setVisibility(View.GONE);
        view.findViewById(R.id.enable_wireless).setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(R.id.loading_wrapper)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.error_text)).setText(message);
        Button button = (Button) view.findViewById(R.id.try_again);
        ((LinearLayout) view.findViewById(R.id.error_occurred)).setVisibility(View.VISIBLE);

        // With a listener the try-again button is wired and shown; without one no retry is
        // offered. Either way the loading text is hidden so only the error shows.
        if (listener != null) {
            button.setOnClickListener(listener);
            button.setVisibility(View.VISIBLE);
            ((LinearLayout) view.findViewById(R.id.loading_message_wrapper)).setVisibility(View.GONE);
        } else {
            button.setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.loading_message_wrapper)).setVisibility(View.GONE);
        }
    }

    /**
     * A null view is ignored; otherwise a 200 ms accelerating fade from opaque to transparent
     * starts and the view is set GONE straight away.
     */
    public static void fadeOut(View view) {
        if (view != null) {
            AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
            alphaanimation.setInterpolator(new AccelerateInterpolator());
            alphaanimation.setDuration(200L);
            view.startAnimation(alphaanimation);
            view.setVisibility(View.GONE);
        }
    }

    private void showLoadingState(View view, String message, View.OnClickListener listener) {
        LinearLayout loadingWrapper = (LinearLayout) view.findViewById(R.id.loading_wrapper);
        LinearLayout messageWrapper = (LinearLayout) view.findViewById(R.id.loading_message_wrapper);
        loadingWrapper.setVisibility(View.VISIBLE);

        // Without a listener the loading text and button are hidden; with one, the loading text
        // keeps whatever visibility it had before.
        if (!AppUtils.isNetworkAvailable(context)) {
            ((LinearLayout) view.findViewById(R.id.error_occurred)).setVisibility(View.VISIBLE);
            view.findViewById(R.id.enable_data).setVisibility(View.VISIBLE);
            view.findViewById(R.id.enable_wireless).setVisibility(View.VISIBLE);

            Button button = (Button) view.findViewById(R.id.try_again);
            if (listener != null) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(listener);
            } else {
                messageWrapper.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            }

            ((TextView) view.findViewById(R.id.error_text)).setText(context.getString(R.string.no_internet));
        } else {
            // Also hides the error panel, which may still be visible from an earlier no-network
            // call.
            ImageView imageview = (ImageView) view.findViewById(R.id.loading_icon);
            imageview.startAnimation(AnimationUtils.loadAnimation(imageview.getContext(), R.anim.rotate));
            imageview.setVisibility(View.VISIBLE);
            messageWrapper.setVisibility(View.VISIBLE);
            ((LinearLayout) view.findViewById(R.id.error_occurred)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.loading_text)).setText(message);
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws.
     */
    public final String getVersionName() {
        String version;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }

        return version;
    }

    /**
     * Only the exact strings send and get show anything; any other message leaves the view
     * untouched, and a null message throws NullPointerException.
     */
    public final void showTransfer(View view, View.OnClickListener listener, String message) {
        if (message.equals("send")) {
            showLoadingState(view, context.getString(R.string.send_data), listener);
        } else if (message.equals("get")) {
            showLoadingState(view, context.getString(R.string.get_data), listener);
        }
    }

    /**
     * Returns the installed versionCode, or 0 if the lookup throws.
     */
    public final int getVersionCode() {
        int versionCode;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 0;
        }

        return versionCode;
    }

    public final boolean isFullScreen() {
        return preferences.getBoolean("full_screen", false);
    }

    /**
     * Clears the force-not-fullscreen flag before adding FLAG_FULLSCREEN so only the fullscreen
     * flag remains on the window.
     */
    public final void enableFullScreen() {
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // commit saves before returning, and isFullScreen reads true from then on.
        preferences.edit().putBoolean("full_screen", true).commit();
    }

    /**
     * Maps the stored font_size name to a multiplier: small 1.35, large 1.65, x_large 1.80;
     * medium, a missing or empty value and any unknown name keep 1.5. For example "large" fails
     * the small test, passes the not-medium test and sets 1.65.
     */
    public final double getFontSizeScale() {
        double scale = 1.5D;
        String s;

        s = preferences.getString("font_size", "");
        if (s != null) {
            if (s.equals("small")) {
                scale = 1.35D;
            } else if (!s.equals("medium")) {
                if (s.equals("large")) {
                    scale = 1.65D;
                } else if (s.equals("x_large")) {
                    scale = 1.80D;
                }
            }
        }

        return scale;
    }

}
