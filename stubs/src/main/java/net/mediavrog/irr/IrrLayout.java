// Stand-in for the integrated rating request library (not served here): a plain "rate this app" prompt with
// Rate and No thanks buttons, shown while its rule engine says so.
package net.mediavrog.irr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IrrLayout extends LinearLayout {
    public enum State {HIDDEN, NUDGE}

    private final DefaultRuleEngine ruleEngine;
    private State state = State.HIDDEN;

    public IrrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ruleEngine = new DefaultRuleEngine(this);
        setBackgroundColor(Color.rgb(38, 50, 56));
        TextView text = new TextView(context);
        text.setText("Enjoying the app? Rate it!");
        text.setTextColor(Color.WHITE);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button accept = new Button(context);
        accept.setText("Rate");
        accept.setOnClickListener(v -> ruleEngine.onUserDecision(true));
        addView(accept);
        Button dismiss = new Button(context);
        dismiss.setText("No thanks");
        dismiss.setOnClickListener(v -> ruleEngine.onUserDecision(false));
        addView(dismiss);
        setVisibility(GONE);
    }

    public DefaultRuleEngine getRuleEngine() {
        return ruleEngine;
    }

    public State getState() {
        return state;
    }

    void show(State state) {
        this.state = state;
        setVisibility(state == State.HIDDEN ? GONE : VISIBLE);
    }
}
