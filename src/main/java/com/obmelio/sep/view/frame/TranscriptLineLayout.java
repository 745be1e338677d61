package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.model.ContentStatsModel;
import com.obmelio.sep.model.TextRun;

import java.util.ArrayList;

/**
 * Layout that holds word/separator pairs.
 *
 * @see TranscriptStyler
 *
 */
public class TranscriptLineLayout extends LinearLayout {

	public TranscriptLineLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * Initialize the transcript line layout
	 */
	private void init(){
		setOrientation(LinearLayout.HORIZONTAL);
		int paddingLeftRight = (int) getResources().getDimension(R.dimen.playing_transcript_padding_left_right);
		setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
	}

	/**
	 * Reset word/separator to transparent color
	 *
	 * @param word		The word textview
	 * @param separator	the separator
	 */
	private void resetColors(TextView word, View separator){
		word.setBackgroundColor(Color.TRANSPARENT);
		if(separator != null){
			separator.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Set highlight and selection colors to the given word and
	 * separator pair if index is in given range
	 *
	 * @param current			the current index
	 * @param startHighlight	the start index of the highlight
	 * @param stopHighlight		the stop index of the highlight
	 * @param color				the highlight color
	 * @param word				the word text view
	 * @param separator			the word separator
	 * @return					true if highlight applied
	 */
	private boolean applyColorIfInRange(int current, int startHighlight, int stopHighlight,
			int color, TextView word, View separator){
		boolean applied = false;
		// A start index of -1 colors every word regardless of the range; the range is inclusive at
		// both ends.
		if(current >= startHighlight && current <= stopHighlight || startHighlight == -1){
			word.setBackgroundColor(color);
			if(separator != null){
				separator.setBackgroundColor(color);
			}
			applied = true;
		}
		return applied;
	}

	/**
	 * Generate the transcript by adding the appropriate text
	 * to the alternated text and separator views
	 *
	 * @param stats 		the range of text runs to draw and the highlight and selection ranges
	 * @param textRuns		the text runs of the transcript
	 * @param innerStyler	inner styler for each line
	 * @param separatorParams	separator width informations
	 * @param onTextClick		click listener for text
	 * @param onTextLongClick	long click listener for text
	 */
	public void populate(ContentStatsModel stats, ArrayList<TextRun> textRuns, TranscriptStyler innerStyler, LayoutParams separatorParams,
			OnClickListener onTextClick, OnLongClickListener onTextLongClick) {
		// With no runs, the existing children are left untouched.
		if(textRuns.size() == 0){
			return;
		}
		
		View separator = null;
		TextView word = null;
		// Draws runs from getComments to getViews inclusive. For example, 3 and 5 draw runs 3, 4
		// and 5 as positions 0, 1 and 2.
		int sentenceToDraw = stats.getComments();
		int sentenceNumber = 0;
		while(sentenceToDraw <= stats.getViews()){
			TextRun textRun = textRuns.get(sentenceToDraw);
			// Children alternate word and separator, so word n sits at index 2n and the first word
			// has no separator before it. Existing children are reused before new ones are added.
			if(getChildCount() <= sentenceNumber * 2){
				if(sentenceToDraw != stats.getComments()){
					separator = new View(getContext());
					separator.setLayoutParams(separatorParams);
					addView(separator);
				}

				word = new TextView(getContext());
				word.setSingleLine(true);
				word.setTextColor(innerStyler.getTextColor());
				word.setOnClickListener(onTextClick);
				word.setOnLongClickListener(onTextLongClick);
				addView(word);
			}else{
				word = (TextView)getChildAt(sentenceNumber* 2);
				separator = getChildAt(sentenceNumber * 2 + 1);
				// The last word has no separator after it, so this lookup can be null.
				if (separator != null) {
					separator.setLayoutParams(separatorParams);
				}
			}

			boolean lineBreak = false;
			// only runs without an image type get their text applied
			if(textRun.getImage() != null){
				switch (textRun.getImage()) {
				case breakline:
				case paragraph_spliter:
					//ignore.
					lineBreak = true;
					break;
				default:
					break;
				}
			}else if(word != null) {
				// The view id carries the run index, so the click listeners can tell which run was
				// tapped.
				word.setId(sentenceToDraw);
				innerStyler.applyText(word, textRun);
			}

			// Line-break runs keep whatever colors they had.
			if(!lineBreak){
				if(stats.isFavorited() || stats.isOpened()){
					boolean applied = false;
					if(stats.isFavorited()){
						// Ranges are compared against the position within this line, not the run
						// index.
						applied = applyColorIfInRange(sentenceNumber, stats.getDownloads(), stats.getFavorites(), innerStyler.getSelectionColor(), word, separator);
					}
					if(stats.isOpened()){
						// Highlight is applied after selection, so it wins where the two overlap.
						// The OR keeps any earlier match, so colors are reset only when neither
						// range applies.
						applied = applyColorIfInRange(sentenceNumber, stats.getShares(), stats.getLikes(), innerStyler.getHighlightColor(), word, separator) || applied;
					}
					if(!applied){ //reset colors 
						resetColors(word, separator);
					}
				}else{
					resetColors(word, separator);
				}
			}
			sentenceToDraw++;
			sentenceNumber++;
		}
	}
}
