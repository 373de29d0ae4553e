/*
 * Holds the RIFF and WEBP tags as UTF-8 byte strings, plus a helper that returns a system service
 * cast to the caller's type.
 */
package app.webp;

import android.content.Context;

import okio.ByteString;

public final class WebpHeaders {

    public static final ByteString riffTag = ByteString.encodeUtf8("RIFF");

    public static final ByteString webpTag = ByteString.encodeUtf8("WEBP");

    public static final StringBuilder builder = new StringBuilder();

    public static <T> T getSystemService(Context context, String name) {
        return (T) context.getSystemService(name);
    }
}
