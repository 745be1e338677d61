// Stand-in for the integrated rating request library (not served here): counts app starts in preferences and
// asks for a rating once the app was started often enough and used for some days, until the user decides.
package net.mediavrog.irr;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class DefaultRuleEngine {
    static final String PREFS = "irr_default_rule_engine";
    static final String APP_START_COUNT = "appStartCount";
    static final String DAYS_USED_APP = "daysUsedApp";
    static final String DECIDED = "decided";
    static final int MIN_APP_STARTS = 5;
    static final int MIN_DAYS_USED = 3;

    private final IrrLayout layout;
    private DefaultOnUserDecisionListener listener = new DefaultOnUserDecisionListener();

    DefaultRuleEngine(IrrLayout layout) {
        this.layout = layout;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void trackAppStart(Context context) {
        SharedPreferences prefs = getPreferences(context);
        prefs.edit().putInt(APP_START_COUNT, prefs.getInt(APP_START_COUNT, 0) + 1).apply();
    }

    public void setListener(DefaultOnUserDecisionListener listener) {
        this.listener = listener;
    }

    /** Shows the prompt when the rules are met, else hides it; returns whether it shows. */
    public boolean evaluate() {
        SharedPreferences prefs = getPreferences(layout.getContext());
        boolean show = !prefs.getBoolean(DECIDED, false)
                && prefs.getInt(APP_START_COUNT, 0) >= MIN_APP_STARTS
                && prefs.getInt(DAYS_USED_APP, 0) >= MIN_DAYS_USED;
        layout.show(show ? IrrLayout.State.NUDGE : IrrLayout.State.HIDDEN);
        return show;
    }

    void onUserDecision(boolean accepted) {
        IrrLayout.State state = layout.getState();
        getPreferences(layout.getContext()).edit().putBoolean(DECIDED, true).apply();
        if (accepted) {
            listener.onAccept(layout.getContext(), state);
        } else {
            listener.onDismiss(layout.getContext(), state);
        }
    }

    public static class DefaultOnUserDecisionListener {
        /** Opens the app's store page. */
        public void onAccept(Context context, IrrLayout.State state) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }

        public void onDismiss(Context context, IrrLayout.State state) {
        }
    }
}
