/*
 * Shows one Schedule as a row: initViews inflates the row layout once and keeps its child views,
 * setValue fills them and binds a long press that opens the series description, and setSelected
 * paints a themed highlight background.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.model.Schedule;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.ThemeIcons;
import com.facebook.drawee.view.SimpleDraweeView;

public class SubjectItemFrame extends FrameLayout {
	private TextView titleText;
	private TextView timeText;
	private TextView categoryText;
	private ImageView iconImage;
	private SimpleDraweeView thumbnail;
	/**
	 * Holds the last state applied by setSelected, so repeated calls with the same value change
	 * nothing.
	 */
	private boolean selected;


	public SubjectItemFrame(Context context) {
		super(context);
		initViews();
	}

	private void initViews(){
		View view = inflate(getContext(), R.layout.subject_item_layout, null);

		titleText = (TextView)view.findViewById(R.id.txt_title_subject_item);
		timeText = (TextView)view.findViewById(R.id.txt_time_subject_item);
		categoryText = (TextView)view.findViewById(R.id.txt_category_subject_item);
		thumbnail = (SimpleDraweeView)view.findViewById(R.id.simpledrawee_subject_item);
		iconImage = (ImageView)view.findViewById(R.id.img_icon1_subject_item);

		addView(view);
	}

	@Override
	public void setSelected(boolean newState) {
		if( selected !=newState ){
			if ( newState ){
				setBackgroundColor(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appHighlightBackground));
			} else {
				setBackgroundColor(0);
			}
			selected=newState;
		}
	}
	public void setValue(final Schedule schedule){
		setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				((MainActivity)getContext()).showSeriesDescription(schedule);
				return true;
			}
		});

		thumbnail.setImageURI(schedule.getRoom());

		// A null key marks a placeholder row; GONE takes it out of layout, though its views are
		// still filled below.
		if( schedule.getKey() == null ) {
			//empty frame.
			setVisibility(GONE);
		}else {
			setVisibility(VISIBLE);
		}
		titleText.setText(schedule.getSubject());
		timeText.setText(schedule.getValue());
		categoryText.setText(schedule.getLength());
		// Visited wins over active; with neither, the icon is cleared so a row set again shows no
		// stale icon.
		if( schedule.isVisited() ){
			iconImage.setImageDrawable(ThemeIcons.getMenuDownIcon());
		} else if( schedule.isActive()) {
			iconImage.setImageDrawable(ThemeIcons.getEyeIcon());
		}else {
			iconImage.setImageDrawable(null);
		}
	}
}
