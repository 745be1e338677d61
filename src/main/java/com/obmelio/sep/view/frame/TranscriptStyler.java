package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.obmelio.sep.model.TextRun;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.widget.NoUnderlineUrlSpan;
import com.google.firebase.crash.FirebaseCrash;

public class TranscriptStyler {
	private float textSize;
	private Typeface typeface;
	private Context context;
	private int textColor;
	private int lineSpacing;
	private int highlightColor;
	private int selectionColor;
	/**
	 * These two fields are overwritten on every applyText call.
	 */
	private Spannable spannable;
	private URLSpan[] spans;
	public TranscriptStyler(Context context, float textSize, Typeface typeface, int textColor,
	        int lineSpacing, int highlightColor, int selectionColor) {
		this.textSize = textSize;
		this.typeface = typeface;
		this.context = context;
		this.textColor = textColor;
		this.lineSpacing = lineSpacing;
		this.highlightColor = highlightColor;
		this.selectionColor = selectionColor;
	}
	
	public int getLineSpacing() {
		return lineSpacing;
	}

	/**
	 * Generate a new TextView for the given text run.
	 * @param textRun text run, contains text and style.
	 * @return the styled text view
	 */
	public TextView createView(TextRun textRun){
		TextView textView = new TextView(context);
		applyText(textView, textRun);
		return textView;
	}
	
	/**
	 * Modifies the given TextView Object with the corresponding:
	 * 	Text and text format.
	 * @param textView	: Text view to modify.
	 * @param textRun	: Text+format.
	 */
	public void applyText(TextView textView, TextRun textRun){
		if(textRun.isVisible()){
			try{
				// A visible run is wrapped in a link whose target is the caption, which makes the
				// word itself clickable.
				spannable = (Spannable) UiUtils.fromHtml("<a href=\"" + textRun.getCaption() + "\">" + textRun.getText() + "</a>");
				spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
				for (URLSpan urlSpan: spans) {
					     // Start and end are read before the span is removed, because a removed
					     // span no longer reports its position.
					     int start = spannable.getSpanStart(urlSpan);
					     int end = spannable.getSpanEnd(urlSpan);
					     spannable.removeSpan(urlSpan);
					     // Each link keeps its URL but is replaced with a span that draws no
					     // underline.
					     NoUnderlineUrlSpan noUnderlineUrlSpan = new NoUnderlineUrlSpan(urlSpan.getURL());
					     if(start >=0 && end>=0) {
					    	   spannable.setSpan(noUnderlineUrlSpan,start, end,  0);
					     }
				}
				textView.setText(spannable);
				// Without LinkMovementMethod, the link spans would not respond to taps.
				textView.setMovementMethod(LinkMovementMethod.getInstance());
			}catch(Exception e){
				// If this fails, the text is not set, so a reused view keeps its previous text.
				FirebaseCrash.log(e.getMessage());
			}
		}else{
			textView.setText(textRun.getText());
		}
		
		if(textRun.getStyle() != null){
			switch (textRun.getStyle()) {
			// Header, superheader and bold are rendered the same way.
			case header:
				textView.setTextSize(textSize);
				textView.setTypeface(typeface, Typeface.BOLD);
				break;
			case superheader:
				textView.setTextSize(textSize);
				textView.setTypeface(typeface, Typeface.BOLD);
				break;
			case bold:
				textView.setTextSize(textSize);
				textView.setTypeface(typeface, Typeface.BOLD);
				break;
			// Other styles leave the size and typeface unchanged, so a reused view keeps its
			// earlier formatting.
			default:
				break;
			}
		} else {
			// A null style resets the view to normal weight at the configured size.
			textView.setTextSize(textSize);
			textView.setTypeface(typeface, Typeface.NORMAL);
		}
	}

	/**
	 * Retrieve the highlight color
	 * @return 	the highlight color
	 */
	public int getHighlightColor() {
		return this.highlightColor;
	}
	
	/**
	 * Retrieve the selection color
	 * @return 	the selection color
	 */
	public int getSelectionColor() {
		return this.selectionColor;
	}

	/**
	 * Retrieve the text color
	 * @return 	the text color
	 */
	public int getTextColor() {
		return this.textColor;
	}
}
