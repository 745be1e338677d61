/*
 * Turns a dictionary file into a stream of listener callbacks. open empties or creates a temporary
 * directory, checks the file's signature and inflates its gzip payload into that directory, then
 * hands the inflated file to a BglParser. The reader relays the parser's events to the
 * BglReaderListener and wraps raw blocks as BglText. When parsing completes, the temporary
 * directory is deleted before onCleared fires. setListener must be called before open, because
 * every relayed callback uses the listener; stop sets a flag checked before parsing starts and
 * cancels any parser already created.
 */
package com.obmelio.sep.view.e.a;

import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.zip.GZIPInputStream;

public class BglReader {

    private boolean stopped;
    private boolean started;
    private BglReaderListener listener;
    private BglParser parser;

    /**
     * The header is six bytes: 0x12 0x34 0x00, then 0x01 or 0x02, then a big-endian offset from
     * the start of the file to the gzip data.
     */
    private void unzipToFile(File bglFile, File unzipped) throws IOException {
        FileInputStream fis = new FileInputStream(bglFile);
        byte[] sig = new byte[6];
        int bytesRead = fis.read(sig);
        if ((bytesRead < 6) || !(sig[0] == (byte) 0x12 && sig[1] == (byte) 0x34 && sig[2] == (byte) 0x00 && (sig[3] == (byte) 0x01 || sig[3] == (byte) 0x02))) {
            fis.close();
            throw new IOException("Invalid file: no BGL signature: " + bglFile);
        }
        int offset = ((sig[4] & 0xFF) << 8) | (sig[5] & 0xFF);
        if (offset < 6) {
            fis.close();
            throw new IOException("No gzip ptr");
        }
        // The six header bytes are already consumed, so an offset of 0x0040 = 64 skips 58 more
        // bytes.
        offset -= 6;
        fis.skip(offset);
        try {
            GZIPInputStream zis = new GZIPInputStream(fis);
            PrintStream ps = new PrintStream(unzipped);
            // The inner finally closes the output file and the gzip stream, and the outer one
            // closes the file stream, even when inflating fails partway.
            try {
                byte[] buf = new byte[512];
                int len = 0;
                while ((len = zis.read(buf)) != -1) {
                    ps.write(buf, 0, len);
                }
            } finally {
                ps.close();
                zis.close();
            }
        } finally {
            fis.close();
        }
    }

    private void parseFile(File bglFile) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(bglFile);
        } catch (FileNotFoundException e) {
            Logger.logThrowable(e);
        }
        try {
            // A stop() that arrives before this point keeps the parser from being created at all.
            if (!stopped) {
                started = true;
                parser = new BglParser(is);
                parser.parse(new BglParser.BglParserListener() {

                    @Override
                    public void onComplete() {
                        UiUtils.deleteCache();
                        listener.onCleared();
                    }

                    @Override
                    public void onEntryCount(int entries) {
                        listener.onEntryCount(entries);
                    }

                    @Override
                    public void onBlock(BglBlock block) {
                        listener.onText(new BglText(block.data));
                    }

                    @Override
                    public void onHeadword(String headword) {
                        listener.onHeadword(headword);
                    }

                    @Override
                    public void onAlternate(String alternate) {
                        listener.onAlternate(alternate);
                    }
                });
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.logThrowable(e);
                }
            }
        }
    }

    // Deletes the temporary dictionary directory if it is empty.
    public void deleteTempFiles() {
        new File(ThemeIcons.getTmpDictionaryPath()).delete();
    }

    public void setListener(BglReaderListener listener) {
        this.listener = listener;
    }

    public void open(File bglFile) throws IOException {
        File tmpDir = new File(ThemeIcons.getTmpDictionaryPath());
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        } else {
            // Emptying the directory removes files left by any earlier open.
            org.apache.commons.io.FileUtils.cleanDirectory(tmpDir);
        }
        String unzippedPath = tmpDir.getAbsolutePath() + File.separator + bglFile.getName() + ".unzipped";
        File unzipped = new File(unzippedPath);
        if (!unzipped.exists()) {
            unzipToFile(bglFile, unzipped);
        }
        this.parseFile(unzipped);
    }

    /**
     * stop may arrive before parsing starts or while a parser exists, and each case is handled:
     * the flag covers the first and cancel the second.
     */
    public void stop() {
        this.stopped = true;
        if (parser != null) {
            parser.cancel();
        }
    }

    public interface BglReaderListener {
        void onCleared();

        void onEntryCount(int entries);

        void onText(BglText text);

        void onHeadword(String headword);

        void onAlternate(String alternate);
    }
}
