package com.obmelio.sep.view.e.a;

import com.obmelio.util.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Walks the blocks of an unzipped Babylon .bgl stream. Each block starts with one byte: the low
 * four bits are the type, the high four bits give the length (values below 4 say how many length
 * bytes follow, others are the length plus 4). Type 3 blocks hold properties (a two-byte code,
 * then the value: 1 is the title, 2 the author), types 1, 7 and 10 hold one entry each (a one-byte
 * headword length, the headword, a two-byte definition length, the definition, then alternates),
 * and type 4 ends the data.
 */
public class BglParser {

    private static final int PROPERTY_TITLE = 0x01;
    private static final int PROPERTY_AUTHOR = 0x02;
    // Entries are counted to the listener after this many blocks and once more at the end.
    private static final int COUNT_STEP = 100;

    private final InputStream is;
    private volatile boolean cancelled;
    private boolean failed;

    public BglParser(InputStream is) {
        this.is = new BufferedInputStream(is);
    }

    /**
     * Reads the whole stream on the calling thread. onComplete is not called after cancel().
     */
    public void parse(BglParserListener listener) {
        int entries = 0;
        while (!cancelled && hasMore()) {
            BglBlock block = BglBlock.readBlock(is);
            if (block == null) {
                // type 4: end of the dictionary data
                break;
            }
            switch (block.type) {
                case 1:
                case 7:
                case 10:
                    listener.onBlock(block);
                    entries++;
                    if (entries % COUNT_STEP == 0) {
                        listener.onEntryCount(entries);
                    }
                    break;
                case 3:
                    readProperty(block, listener);
                    break;
                default:
                    // resources, charset and layout blocks are not stored
                    break;
            }
        }
        if (!cancelled && !failed) {
            listener.onEntryCount(entries);
            listener.onComplete();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    private boolean hasMore() {
        try {
            is.mark(1);
            int next = is.read();
            is.reset();
            return next != -1;
        } catch (IOException e) {
            Logger.logThrowable(e);
            failed = true;
            return false;
        }
    }

    private void readProperty(BglBlock block, BglParserListener listener) {
        if (block.data.length < 2) {
            return;
        }
        int code = ((block.data[0] & 0xFF) << 8) | (block.data[1] & 0xFF);
        if (code != PROPERTY_TITLE && code != PROPERTY_AUTHOR) {
            return;
        }
        String value = decode(block.data, 2, block.data.length - 2).trim();
        if (value.length() == 0) {
            return;
        }
        if (code == PROPERTY_TITLE) {
            listener.onHeadword(value);
        } else {
            listener.onAlternate(value);
        }
    }

    private static String decode(byte[] data, int offset, int length) {
        try {
            return new String(data, offset, length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public interface BglParserListener {
        void onComplete();

        void onEntryCount(int entries);

        void onBlock(BglBlock block);

        void onHeadword(String headword);

        void onAlternate(String alternate);
    }
}
