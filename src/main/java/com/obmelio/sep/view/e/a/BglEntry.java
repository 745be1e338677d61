/*
 * Decodes one dictionary entry from its raw bytes as soon as it is constructed: a length-prefixed
 * headword, a definition block with a two-byte length, then length-prefixed alternate spellings
 * until the data runs out. The definition block is split at its first 0x14 byte into plain
 * definition text and a run of tagged fields, which set the display word, word class and
 * phonetics. Bytes past the end read as zero and string reads are clamped, so truncated data gives
 * shorter or empty fields rather than an index error.
 */
package com.obmelio.sep.view.e.a;

import com.obmelio.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BglEntry {

    public List<String> alternates = new ArrayList<>();
    public String headWord;
    public String displayWord;
    public String phonetics;
    public String definition;
    public int wordClass;
    public byte[] rawData;
    private String charset;
    private String encodingName;

    /**
     * A null encoding falls back to UTF-8, and charset and encodingName always hold the same name.
     */
    public BglEntry(byte[] data, String encoding) {
        this.rawData = data;
        if (encoding != null) {
            this.charset = encoding;
        } else {
            this.charset = "UTF-8";
        }
        this.encodingName = this.charset;
        this.parseHeader();
    }

    /**
     * Big-endian read of up to four bytes in which positions past the array count as 0, e.g. a
     * final byte 0x01 read with width 2 gives 0x0100 = 256.
     */
    private int readUnsigned(byte[] data, int offset, int bytes) {
        int result = 0;
        for (int i = 0; i < bytes; i++) {
            int value = offset + i < data.length ? data[offset + i] & 0xFF : 0;
            result = (result << 8) | value;
        }
        return result;
    }

    /**
     * Clamps offset and length to the array, so callers may pass lengths read from corrupt data.
     * An unknown charset name is logged and the bytes are decoded as UTF-8 instead.
     */
    private static String decodeString(byte[] data, int offset, int length, String encoding) {
        String result = null;
        offset = Math.min(offset, data.length);
        length = Math.max(0, Math.min(length, data.length - offset));
        try {
            result = new String(data, offset, length, encoding);
        } catch (UnsupportedEncodingException e) {
            Logger.logThrowable(e);
            try {
                result = new String(data, offset, length, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        return result;
    }

    private void parseHeader() {
        int offset = 0;
        int keyLen = readUnsigned(rawData, offset++, 1);
        headWord = decodeString(rawData, offset, keyLen, charset);
        offset += keyLen;
        int defLen = readUnsigned(rawData, offset, 2);
        offset += 2;
        // The clamp makes a declared length larger than the remaining bytes copy only what exists.
        defLen = Math.max(0, Math.min(defLen, rawData.length - offset));
        byte[] defData = new byte[defLen];
        System.arraycopy(rawData, offset, defData, 0, defLen);
        // Parse the definition section
        parseDefinition(defData);
        offset += defLen;
        // Each remaining item is a one-byte length followed by that many bytes of text.
        while (offset < rawData.length) {
            int strLen = rawData[offset++] & 0xFF;
            String alt = decodeString(rawData, offset, strLen, charset);
            offset += strLen;
            alternates.add(alt);
        }
    }

    /**
     * Only field id 0x1B is kept, as the phonetic text; other ids are read past and dropped.
     */
    private void applyField(int field, byte[] data, int offset, int length) {
        if (field == 0x1B) {
            phonetics = decodeString(data, offset, length, charset);
        }
    }

    /**
     * Everything before the first 0x14 is definition text; with no marker the whole block is text
     * and no fields are parsed.
     */
    private void parseDefinition(byte[] data) {
        int offset = data.length;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == (byte) 0x14) {
                offset = i;
                break;
            }
        }
        definition = decodeString(data, 0, offset, encodingName);
        if (offset < data.length) {
            data = Arrays.copyOfRange(data, offset + 1, data.length);
            parseSections(data);
        }
    }

    /**
     * Each field starts with a code byte that fixes how many bytes follow. 0xC7, and codes not
     * listed here that fall outside 0x40-0x4F, consume only their code byte.
     */
    private void parseSections(byte[] data) {
        int cursor = 0;
        int len = data.length;
        int sectionLen = 0;
        int sectionId = 0;
        while (cursor < len) {
            int fieldId = readUnsigned(data, cursor++, 1);
            switch (fieldId) {
                case 0x02:
                    wordClass = readUnsigned(data, cursor++, 1);
                    break;
                case 0x06:
                case 0x13:
                    // skip the one-byte value
                    cursor++;
                    break;
                case 0x18:
                    sectionLen = readUnsigned(data, cursor++, 1);
                    displayWord = decodeString(data, cursor, sectionLen, charset);
                    cursor += sectionLen;
                    break;
                case 0x60:
                    sectionId = readUnsigned(data, cursor++, 1);
                    sectionLen = readUnsigned(data, cursor, 2);
                    cursor += 2;
                    applyField(sectionId, data, cursor, sectionLen);
                    cursor += sectionLen;
                    break;
                case 0x50:
                    sectionId = readUnsigned(data, cursor++, 1);
                    sectionLen = readUnsigned(data, cursor++, 1);
                    applyField(sectionId, data, cursor, sectionLen);
                    cursor += sectionLen;
                    break;
                case 0xC7:
                    break;
                default:
                    // Codes 0x40-0x4F hold an id byte plus a payload of low nibble + 1 bytes, e.g.
                    // 0x41 0x1B 'a' 'b' sets phonetics to "ab".
                    int field = (fieldId & 0xF0) >> 4;
                    if (field == 4) {
                        sectionId = readUnsigned(data, cursor++, 1);
                        sectionLen = (fieldId & 0x0F) + 1;
                        applyField(sectionId, data, cursor, sectionLen);
                        cursor += sectionLen;
                    }
                    break;
            }

        }
    }

    @Override
    public String toString() {
        return "Entry [headWord=" + headWord + ", displayWord=" + displayWord + ", phonetics=" + phonetics + ", definition=" + definition + ", wordClass=" + wordClass + ", alternates=" + alternates + "]";
    }
}
