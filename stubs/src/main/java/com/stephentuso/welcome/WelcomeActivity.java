// Stand-in for the welcome-screen library (a variant whose activity hands out the intro's view): shows the
// configured pages one at a time with Next / Done (and Skip where allowed), then calls completeWelcomeScreen.
package com.stephentuso.welcome;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pages change only through the Next and Skip buttons, with the whole view rebuilt for each page.
 * Unlike the library's pager-based screen, there is no swiping between pages and no swipe to
 * dismiss, and swipeToDismiss is never read here.
 */
public abstract class WelcomeActivity extends AppCompatActivity {
    private WelcomeConfiguration configuration;
    private int pageIndex;
    private LinearLayout root;

    protected abstract WelcomeConfiguration configuration();

    /** Called once the last page is done or the intro is skipped. */
    protected void completeWelcomeScreen() {
    }

    /** The intro's root view, showing its first page. */
    protected View getWelcomeView() {
        configuration = configuration();
        pageIndex = 0;
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        showPage();
        return root;
    }

    private void showPage() {
        WelcomePage page = configuration.pages.get(pageIndex);
        root.removeAllViews();
        if (page.backgroundColorRes != 0) {
            root.setBackgroundColor(ContextCompat.getColor(this, page.backgroundColorRes));
        }
        FrameLayout content = new FrameLayout(this);
        content.addView(page.createContent(this));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(text(page.title, 24, configuration.titleTypefacePath));
        root.addView(text(page.description, 16, configuration.descriptionTypefacePath));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        boolean last = pageIndex == configuration.pages.size() - 1;
        if (configuration.canSkip && !last) {
            buttons.addView(button("Skip", v -> finishWelcome()));
        }
        buttons.addView(button(last ? "Done" : "Next", v -> {
            if (pageIndex == configuration.pages.size() - 1) {
                finishWelcome();
            } else {
                pageIndex++;
                showPage();
            }
        }));
        root.addView(buttons);
    }

    private void finishWelcome() {
        completeWelcomeScreen();
        if (configuration.exitAnimation != 0) {
            overridePendingTransition(0, configuration.exitAnimation);
        }
    }

    private TextView text(String value, int sizeSp, String typefacePath) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 16, 32, 16);
        if (typefacePath != null) {
            view.setTypeface(Typeface.createFromAsset(getAssets(), typefacePath));
        }
        return view;
    }

    private Button button(String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }
}
