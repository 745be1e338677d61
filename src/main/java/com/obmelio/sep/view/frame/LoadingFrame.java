package com.obmelio.sep.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.sep.R;

/**
 * Use this View to show loading progress in the screen
 * It shows a message and if something goes wrong it shows an error message
 * and a retry button that call back the RetryListener set by setListener method
 */
public class LoadingFrame extends FrameLayout{
	/**
	 * This interface manage the retry button callback
	 */
	public interface RetryListener{
		public void onRetry();
	}
	
	private RetryListener retryListener;
	private TextView loadingText;
	private Button retryButton;
	
	/**
	 * Views are inflated in the constructor, so the text and button exist before any show call.
	 */
	public LoadingFrame(Context context) {
		super(context);
		initViews();
	}

	private void initViews(){
		// Inflating with a null root drops the layout root's own layout parameters; the view is
		// then added with this frame's defaults.
		View view = inflate(getContext(), R.layout.loading_screen, null);
		addView(view);
		loadingText = (TextView)view.findViewById(R.id.txt_loading_screen);
		retryButton = (Button)view.findViewById(R.id.btn_try_again_loading_screen);
	}
	/**
	 * Use this method to display loading messages in the screen
	 * @param msg the loading message
	 */
	private void showLoading(String msg){
		loadingText.setText(msg);
		retryButton.setVisibility(GONE);
	}
	
	/**
	 * Use this method to show an error message and show the retry button
	 * @param msg the error message
	 */
	public void showError(String msg){
		loadingText.setText(msg);
		retryButton.setVisibility(VISIBLE);
		// Each call installs a new click listener, replacing the one from the previous error.
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The frame goes back to the loading state and hides the button before onRetry
				// runs, so the listener can call showError again if the retry fails.
				showLoading(getResources().getString(R.string.splash_screen_initializing));
				retryListener.onRetry();
			}
		});
	}
		
	/**
	 * you can set a RetryListener to handle the retry button action.
	 * @param retry the listener called on retry
	 */
	public void setListener(RetryListener retry){
		// This must be set before the retry button can be pressed, because the click handler calls
		// it directly.
		retryListener = retry;
	}
	
}
