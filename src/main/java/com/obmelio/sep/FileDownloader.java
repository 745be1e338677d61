/*
 * Downloads a URL to a local file, following Location redirects itself and undoing gzip content
 * encoding. download starts the recursive fetch with a redirect count of zero.
 */
package com.obmelio.sep;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

public class FileDownloader {

	private final int maxRedirects = 5;
	private final int bufferSize;

	public FileDownloader() {
		bufferSize = 4096;
	}

	private void downloadWithRedirects(Context context, String fileUrl, File destinationFile, int numRedirects)
			throws IOException {
		if (context == null) {
			throw new RuntimeException("Context shall not be null");
		}
		// Counts start at 0 and rise by one per hop, so five redirects are followed and the sixth
		// throws.
		if (numRedirects > maxRedirects) {
			throw new IOException("Too many redirects for " + fileUrl);
		}
		URL url = new URL(fileUrl);
		URLConnection urlConnection = url.openConnection();
		urlConnection.setRequestProperty("Accept-Encoding", "gzip");
		urlConnection.connect();
		// Any response with a Location header is fetched again at that address, and its own body
		// is never written.
		String location = urlConnection.getHeaderField("Location");
		if (location != null) {
			downloadWithRedirects(context, location, destinationFile, numRedirects + 1);
			return;
		}
		InputStream input = urlConnection.getInputStream();
		if ("gzip".equals(urlConnection.getContentEncoding())) {
			input = new GZIPInputStream(input);
		}
		FileOutputStream fileOutput = null;
		try {
			fileOutput = new FileOutputStream(destinationFile);
			byte[] buffer = new byte[bufferSize];
			long totalBytes = 0;
			long fileLength = urlConnection.getContentLength();
			int numBytes;
			// read returns -1 at end of stream, ending the copy; the destination file is truncated
			// and rewritten.
			while ((numBytes = input.read(buffer)) > 0) {
				totalBytes += numBytes;
				fileOutput.write(buffer, 0, numBytes);
			}
		} finally {
			// The nested finally closes the input even when closing the output throws.
			try {
				if (fileOutput != null) {
					fileOutput.close();
				}
			} finally {
				input.close();
			}
		}
	}

	public void download(Context context, String fileUrl, File destinationFile) throws IOException {
		downloadWithRedirects(context, fileUrl, destinationFile, 0);
	}
}
