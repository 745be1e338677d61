/*
 * Builds the about screen: a toolbar with an Up button and a title, the installed version name,
 * several text views whose links respond to taps, and a share button that sends a plain-text
 * message through the system chooser. Pressing Up in the action bar behaves like Back.
 */
package com.obmelio.sep.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obmelio.sep.R;

public class AboutActivity extends AppCompatActivity {
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity_layout);

		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.about_activity_title));
		// The version is read from this app's own package info; if that lookup fails, the version
		// text view keeps whatever the layout gave it.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			TextView txtVersion = (TextView) findViewById(R.id.txt_version_about_activity);
			txtVersion.setText("Version " + pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		TextView aboutText = (TextView) findViewById(R.id.txt_about_activity);
		// Without LinkMovementMethod, links inside the text would be drawn but would not respond
		// to taps; the same call is repeated for each of the four text views.
		aboutText.setMovementMethod(LinkMovementMethod.getInstance()); //makes URL clickable
		aboutText = (TextView) findViewById(R.id.txt_rate_us_about_activity);
		aboutText.setMovementMethod(LinkMovementMethod.getInstance()); //makes URL clickable
		aboutText = (TextView) findViewById(R.id.txt_fanpage_about_activity);
		aboutText.setMovementMethod(LinkMovementMethod.getInstance()); //makes URL clickable
		aboutText = (TextView) findViewById(R.id.txt_website_about_activity);
		aboutText.setMovementMethod(LinkMovementMethod.getInstance()); //makes URL clickable
		Button btnShare = (Button) findViewById(R.id.btn_share_about_activity);
		btnShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The shared text is the share message and the store string, joined by a single
				// space.
				String shareBody = getResources().getString(R.string.app_share_message) + " " +
						getResources().getString(R.string.app_google_play);

				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");

				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// createChooser makes the system ask the user which app should receive the text on
				// each share.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				// Up closes this screen the same way Back does, instead of starting a parent
				// activity; the call still falls through to super, which supplies the return
				// value.
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
