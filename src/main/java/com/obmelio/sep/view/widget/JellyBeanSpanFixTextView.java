/*
 * Recovery path for an IndexOutOfBoundsException during measuring. Spanned text is copied into a
 * SpannableStringBuilder, and collectSpanSpaces pads spans one at a time with spaces, measuring
 * again after each span and returning the padded spans once a measure gets through. fixSpanSpaces
 * then removes those pads one by one and reinserts any pad whose removal makes the measure throw.
 * Unspanned text, or padding that never succeeds, falls back to measuring the plain string. Each
 * attempt calls setText before measure, so the view keeps the last text tried.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that recovers from IndexOutOfBoundsException thrown while measuring spanned text
 * by padding spans with spaces, falling back to plain text when that does not help.
 */
public class JellyBeanSpanFixTextView extends TextView {

    public JellyBeanSpanFixTextView(Context context) {
        super(context);
    }

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copying into a new builder lets both passes insert and delete spaces without editing the
     * CharSequence returned by getText.
     */
    private void measureWithSpanFix(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = getText();
        if ((text instanceof Spanned))
            tryFixSpans(new SpannableStringBuilder(text), widthMeasureSpec, heightMeasureSpec);
        else
            measurePlainText(widthMeasureSpec, heightMeasureSpec);
    }

    // Removes as many of the inserted spaces as possible while measuring still succeeds.
    private void fixSpanSpaces(int widthMeasureSpec, int heightMeasureSpec,
                               SpannableStringBuilder builder,
                               SpanFixResult result) {
        // Stays true when there are no leading spans, so the text left by the trailing pass is set
        // and measured once more at the end.
        boolean isInsertLeft = true;

        for (Object span : result.trailingSpans) {

            // The trailing pad was inserted at the span's end, so the character at that index is
            // the one deleted.
            int i = builder.getSpanEnd(span);

            builder.delete(i, i + 1);

            try {
                setTextAndMeasure(builder, widthMeasureSpec, heightMeasureSpec);
            } catch (IndexOutOfBoundsException e) {
                builder.insert(i, " ");

            }

        }


        for (Object span : result.leadingSpans) {
            int i = builder.getSpanStart(span);
            builder.delete(i - 1, i);

            try {
                setTextAndMeasure(builder, widthMeasureSpec, heightMeasureSpec);
                // Only the outcome for the last leading span decides the final re-measure: after a
                // success the view already holds and has measured the current builder.
                isInsertLeft = false;
            } catch (IndexOutOfBoundsException e) {
                // The failing attempt left the view holding the text without this pad, which is
                // why isInsertLeft forces a final setText of the restored builder.
                builder.insert(i - 1, " ");
                isInsertLeft = true;

            }

        }

        if (isInsertLeft) {
            setText(builder);
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void tryFixSpans(SpannableStringBuilder builder, int widthMeasureSpec, int heightMeasureSpec) {
        long startTime = System.currentTimeMillis();
        SpanFixResult result = collectSpanSpaces(builder, widthMeasureSpec, heightMeasureSpec);
        if (result.applied) {
            fixSpanSpaces(widthMeasureSpec, heightMeasureSpec, builder, result);
        } else {
            measurePlainText(widthMeasureSpec, heightMeasureSpec);
        }
        long elapsed = System.currentTimeMillis() - startTime;
    }

    private void setTextAndMeasure(CharSequence text, int widthMeasureSpec, int heightMeasureSpec) {
        setText(text);
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isNotSpaceAt(CharSequence text, int index) {
        return (index < 0) || (index >= text.length()) || (text.charAt(index) != ' ');
    }

    // Inserts spaces around spans until measuring stops throwing.
    private SpanFixResult collectSpanSpaces(SpannableStringBuilder builder, int widthMeasureSpec, int heightMeasureSpec) {
        Object[] spans = builder.getSpans(0, builder.length(), Object.class);
        List<Object> leadingSpans = new ArrayList<>(spans.length);
        List<Object> trailingSpans = new ArrayList<>(spans.length);
        for (Object span : spans) {

            int i = builder.getSpanStart(span);

            // An index outside the text counts as not a space, so a span at position 0 still gets
            // a leading pad. Spans already next to a space are not recorded, and their existing
            // spaces are never removed later.
            if (isNotSpaceAt(builder, i - 1)) {
                builder.insert(i, " ");
                leadingSpans.add(span);
            }

            int j = builder.getSpanEnd(span);

            if (isNotSpaceAt(builder, j)) {
                builder.insert(j, " ");
                trailingSpans.add(span);
            }

            // Measuring after each span stops the padding at the first span that lets the measure
            // succeed, leaving later spans untouched.
            try {

                setTextAndMeasure(builder, widthMeasureSpec, heightMeasureSpec);
                return SpanFixResult.of(leadingSpans, trailingSpans);
            } catch (IndexOutOfBoundsException e) {
                // still failing, pad the next span as well
            }

        }

        // Reached when there are no spans or every padded attempt threw; the pads stay in the text
        // last set on the view, which measurePlainText reads back through getText.
        return SpanFixResult.empty();
    }

    private void measurePlainText(int widthMeasureSpec, int heightMeasureSpec) {
        setTextAndMeasure(getText().toString(), widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            measureWithSpanFix(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * applied is true only for results built by of(); empty() carries null lists, so tryFixSpans
     * checks applied before fixSpanSpaces reads them.
     */
    private static class SpanFixResult {

        public final boolean applied;

        public final List<Object> leadingSpans;

        public final List<Object> trailingSpans;

        private SpanFixResult(boolean applied, List<Object> leadingSpans, List<Object> trailingSpans) {

            this.applied = applied;
            this.leadingSpans = leadingSpans;
            this.trailingSpans = trailingSpans;
        }

        public static SpanFixResult empty() {
            return new SpanFixResult(false, null, null);
        }

        public static SpanFixResult of(List<Object> leadingSpans, List<Object> trailingSpans) {
            return new SpanFixResult(true, leadingSpans, trailingSpans);
        }
    }
}
