/*
 * Decodes a block payload whose first byte is a text length and whose rest is UTF-8. For example,
 * [3, 'a', 'b'] gives "ab", because the length is clamped to the two bytes present, and an empty
 * payload gives "".
 */
package com.obmelio.sep.view.e.a;

import java.io.UnsupportedEncodingException;

public class BglText {

    public byte[] rawBytes;
    public String text;

    public BglText(byte[] data) {
        this.rawBytes = data;
        this.parseText();
    }

    private String decodeUtf8(byte[] data, int offset, int length) {
        try {
            return new String(data, offset, length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private void parseText() {
        if (rawBytes.length == 0) {
            this.text = "";
            return;
        }
        int length = Math.min(rawBytes[0] & 0xFF, rawBytes.length - 1);
        this.text = decodeUtf8(rawBytes, 1, length);
    }
}
