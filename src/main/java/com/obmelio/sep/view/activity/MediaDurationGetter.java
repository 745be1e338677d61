/*
 * Walks the "mediadurations" records whose stored duration is at most 1000, measures each record's
 * media with a MediaPlayer, and writes the measured length back into that record. onCreate runs a
 * one-time query and hands its children to a shared iterator. processNext starts async preparation
 * for one record. onPrepared or onError then calls saveDuration, and its write-completion callback
 * calls processNext again, so only one record is in progress at a time. The finished flag, set in
 * onDestroy, breaks this chain.
 */
package com.obmelio.sep.view.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.model.MediaModel;
import com.obmelio.util.Logger;
import com.obmelio.util.TextUtils2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MediaDurationGetter extends AppCompatActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	private TextView totalText;
	private TextView processingText;
	private TextView resultText;
	private TextView urlText;
	private MediaPlayer player;
	private FirebaseDatabase database;
	/**
	 * A single map is reused for every write and cleared each time, so only the "duration" key is
	 * sent.
	 */
	private Map<String, Object> durationData;
	private Iterator<DataSnapshot> durationIterator;
	private DataSnapshot currentSnapshot;
	private MediaModel currentMedia;
	private int processedCount;
	private boolean finished;

	private void saveDuration(final int duration) {
		if (durationData == null) {
			durationData = new HashMap<>();
		} else {
			durationData.clear();
		}
		durationData.put("duration", duration);
		// update the current record
		database.getReference("mediadurations").child(currentSnapshot.getKey()).updateChildren(durationData, new DatabaseReference.CompletionListener() {
			@Override
			public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
				if (databaseError == null) {
					resultText.setText(duration + ":" + databaseReference.getKey());
				} else {
					Logger.logDatabaseError(databaseError);
				}
				// The chain continues only while the activity is alive; once it is finishing or
				// destroyed, no new player is started.
				if (!MediaDurationGetter.this.isFinishing() && !MediaDurationGetter.this.finished) {
					processNext();
				}
			}
		});
	}

	private void processNext() {
		while (durationIterator.hasNext()) {
			currentSnapshot = durationIterator.next();
			processedCount++;
			currentMedia = currentSnapshot.getValue(MediaModel.class);
			// Records above 1000 are skipped but still counted in processedCount, so the number
			// shown can jump past skipped entries.
			if (currentMedia.getDuration() > 1000) continue;
			processingText.setText(processedCount + ":" + currentMedia.getName());
			// The previous record's player is released before a new one replaces it, so at most
			// one player is held at a time.
			if (player != null) {
				player.release();
			}
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			player.setOnErrorListener(this);
			// The record key is the Base64 form of the media URL; the decoded URL is both shown
			// and used as the data source.
			String mediaurl = TextUtils2.decodeBase64(currentSnapshot.getKey());
			urlText.setText(mediaurl);
			try {
				player.setDataSource(mediaurl);
				player.prepareAsync();
			} catch (IOException e) {
				Logger.logThrowable(e);
				// A data-source failure takes the same path as a playback error, so the record
				// still gets a value and the chain moves on.
				onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
			// Only one record is started per call; the next one is triggered from the save
			// callback. When the iterator is empty, the loop ends and processing stops.
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_duration_getter);
		totalText = (TextView) findViewById(R.id.txt_mediaduration_total);
		processingText = (TextView) findViewById(R.id.txt_mediaduration_processing);
		resultText = (TextView) findViewById(R.id.txt_mediaduration_result);
		urlText = (TextView) findViewById(R.id.txt_mediaduration_url);
		finished = false;
		database = FirebaseDatabase.getInstance();
		Query query = database.getReference("mediadurations").orderByChild("duration").endAt(1000);
		query.keepSynced(true);
		query.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// The query result can arrive after the activity is gone; this check keeps
				// processing from starting in that case.
				if (finished) return;
				durationIterator = dataSnapshot.getChildren().iterator();
				totalText.setText("Total: " + dataSnapshot.getChildrenCount());
				processedCount = 0;
				processNext();
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				Logger.logMessage("error", databaseError);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finished = true;
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// A failed record is stored as 2. Because 2 is at most 1000, that record matches the query
		// again on the next run. Returning true marks the error as handled.
		saveDuration(2);
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		saveDuration(player.getDuration());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
