/*
 * Reads one length-prefixed record at a time from a raw stream: a header byte carries the record
 * type in its low nibble and, in its high nibble, either a small length or a count of extra length
 * bytes, and the payload follows. readBlock builds on readVarInt for both the header and any
 * multi-byte length, and returns null whenever a read fails.
 */
package com.obmelio.sep.view.e.a;

import com.obmelio.util.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class BglBlock {
    public final int type;
    public final int length;
    public final byte[] data;

    private BglBlock(int type, int length, byte[] data) {
        super();
        this.type = type;
        this.length = length;
        this.data = data;
    }

    /**
     * Reads numBytes bytes as a big-endian unsigned value, e.g. 0x01 0x02 gives 258, and returns
     * -1 when the stream ends early or fails.
     */
    static int readVarInt(InputStream is, int numBytes) {
        byte[] bytes = new byte[4];
        if (numBytes < 1 || numBytes > 4)
            throw new IllegalArgumentException("Must be between 1 and 4 bytes");
        try {
            new DataInputStream(is).readFully(bytes, 0, numBytes);
        } catch (IOException e) {
            Logger.logThrowable(e);
            return -1;
        }
        int result = 0;
        for (int i = 0; i < numBytes; i++) {
            result = (result << 8) | (bytes[i] & 0xFF);
        }
        return result;
    }

    public static BglBlock readBlock(InputStream is) {
        int typeLen = readVarInt(is, 1);
        if (typeLen < 0)
            return null;
        int type = typeLen & 0xF;

        BglBlock block = null;
        // Type 4 skips this branch, so the method returns null for it just as it does for a read
        // failure.
        if ((type < 4) || (type > 4)) {
            // A high nibble below 4 means the length follows in nibble+1 bytes, e.g. header 0x21
            // reads a 3-byte length for type 1. A nibble of 4 or more is the length itself plus 4,
            // e.g. 0x51 gives length 1.
            int length = typeLen >> 4;
            if (length < 4) {
                length = readVarInt(is, length + 1);
                if (length < 0)
                    return null;
            } else {
                length -= 4;
            }
            byte[] data;
            if (length > 0) {
                data = new byte[length];
                try {
                    new DataInputStream(is).readFully(data, 0, length);
                } catch (IOException e) {
                    Logger.logThrowable(e);
                    return null;
                }
            } else {
                data = new byte[0];
            }
            block = new BglBlock(type, length, data);
        }
        return block;
    }

    @Override
    public String toString() {
        return "BglBlock [type=" + type + ", length=" + length + ", data=" + Arrays.toString(data) + "]";
    }
}
