/*
 * Gzip compression and decompression of byte arrays, used for dictionary entry content. Both
 * methods keep their streams in instance fields rather than locals, and each returns null after
 * logging an IOException.
 */
package com.obmelio.sep.view.store;

import com.obmelio.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipCodec {


    private GZIPOutputStream compressor;

    private ByteArrayInputStream input;
    private byte[] buffer;
    private GZIPInputStream decompressor = null;
    /**
     * Used both as GZIPInputStream's internal buffer size and as the read chunk, so data is
     * decompressed 32 bytes at a time.
     */
    private final int bufferSize = 32;

    private ByteArrayOutputStream output = new ByteArrayOutputStream();

    public byte[] compress(byte[] data) {
        // Clears the bytes left by the previous compress call, so each result holds only this
        // input.
        output.reset();

        byte[] zipedData = null;

        try {
            compressor = new GZIPOutputStream(output);
            compressor.write(data);
            // close writes the gzip trailer, so it must come before toByteArray or the result
            // would lack it.
            compressor.close();
            zipedData = output.toByteArray();
            output.close();
        } catch (IOException e) {
           Logger.logThrowable(e);
        }

        return zipedData;
    }

    public byte[] decompress(byte[] data) {


        byte[] result = null;

        try {
            this.input = new ByteArrayInputStream(data);


            this.decompressor = new GZIPInputStream(input, bufferSize);

            this.output = new ByteArrayOutputStream();
            buffer = new byte[bufferSize];

            // GZIPInputStream reports 0 from available once it reaches the end of the stream,
            // which ends the loop; the -1 check covers a read made at that end.
            while (decompressor.available() > 0) {
                int read = decompressor.read(buffer);
                if (read == -1) break;

                output.write(buffer, 0, read);
            }

            result = output.toByteArray();

            decompressor.close();
            input.close();
            output.close();

        } catch (IOException e) {
            Logger.logThrowable(e);
        }

        return result;
    }
}
