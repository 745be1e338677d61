/*
 * Runs one file download through the system DownloadManager and reports its end to a
 * DownloadCallback. startDownload registers the receiver, then enqueues the request and keeps its
 * id. The receiver queries that id's status, calls back and unregisters itself. Two notification
 * clicks within 30 seconds cancel the download instead. Each start overwrites fileName, callback
 * and downloadId, so an instance tracks one download at a time.
 */
package com.obmelio.sep;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.obmelio.util.FileUtils;
import com.obmelio.util.TextUtils2;

import java.io.File;

public class DownloadController {

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			DownloadManager.Query query;
			Cursor cursor;
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				query = new DownloadManager.Query();
				query.setFilterById(downloadId);
				cursor = downloadManager.query(query);
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
					int status = cursor.getInt(columnIndex);
					// Only the successful and failed states call back; any other status sends no
					// callback, though the receiver is still unregistered below.
					switch (status) {
						case DownloadManager.STATUS_SUCCESSFUL: {
							callback.onDownloadFinished(true, fileName);
							break;
						}
						case DownloadManager.STATUS_FAILED: {
							callback.onDownloadFinished(false, fileName);
							break;
						}
					}
				}
				cursor.close();
				context.unregisterReceiver(this);
			} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
				// The first click only warns and arms a 30-second window; a second click inside
				// that window removes the download and reports failure.
				if (cancelPromptCount == 0) {
					Toast.makeText(context, context.getString(R.string.download_cancel_download), Toast.LENGTH_SHORT)
							.show();
					cancelPromptCount++;
					// Handler() binds to the looper of the thread running onReceive, where the
					// counter reset is posted.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							cancelPromptCount = 0;
						}
					}, 30000);
				} else {
					callback.onDownloadFinished(false, fileName);
					downloadManager.remove(downloadId);
					Toast.makeText(context, context.getString(R.string.download_canceled), Toast.LENGTH_SHORT).show();
					context.unregisterReceiver(this);
				}
			}
		}
	};
	private int cancelPromptCount;
	private DownloadCallback callback;
	private DownloadManager downloadManager;
	private long downloadId;

	private String fileName;

	public DownloadController() {
	}

	public void startDownload(Context context, String title, String fn, String sourceUrl, DownloadCallback callback) {
		Uri source = null;
		if (sourceUrl != null) {
			source = Uri.parse(sourceUrl);
		}
		// A null sourceUrl does nothing: no receiver is registered and the callback is never
		// called.
		if (source != null) {
			this.fileName = fn;
			this.callback = callback;
			IntentFilter intentFilters = new IntentFilter();
			intentFilters.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			intentFilters.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
			// The receiver is registered before enqueueing, so it is listening before the download
			// exists.
			context.registerReceiver(receiver, new IntentFilter(intentFilters));
			DownloadManager.Request request = new DownloadManager.Request(source);
			request.setTitle(title);
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			FileUtils.ensureMediaDirectory();
			// The file goes to SEP/media/ in external storage, named fn plus the extension taken
			// from sourceUrl (a public dir that is not a standard one is refused from Android 10 on).
			request.setDestinationUri(Uri.fromFile(new File(FileUtils.getMediaDirectory(),
					fileName + TextUtils2.getFileExtension(sourceUrl))));
			downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			// The stored id is what the receiver queries and what a cancel removes.
			downloadId = downloadManager.enqueue(request);
		}
	}

	public interface DownloadCallback {
		void onDownloadFinished(boolean result, String filePath);
	}
}
