/*
 * Wraps an InputStream as an OkHttp RequestBody that sends the stream's bytes with the given media
 * type and no declared length.
 */
package com.elledor.webtv.basiclib.utils.network.body;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RequestBodyUtils {
    public static RequestBody createFromStream(final MediaType mediaType, final InputStream stream) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;

            }

            // A stream's length is not known ahead (available() only counts bytes readable without
            // blocking), so -1 sends the body chunked, whole.
            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(stream);
                    // writeAll reads the stream to its end, and the finally closes the source even
                    // on failure, so a retried request cannot send these bytes again.
                    sink.writeAll(source);
                } finally {
                    Util.closeQuietly(source);
                }
            }
        };
    }
}
