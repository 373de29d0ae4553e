package app.webp;

import android.content.Context;

import n.f_2;

public final class WebpHeaders {

    public static final f_2 riffTag = f_2.h("RIFF");

    public static final f_2 webpTag = f_2.h("WEBP");

    public static final StringBuilder builder = new StringBuilder();

    /**
     * Unchecked cast: a wrong T only fails with ClassCastException where the caller uses the
     * result.
     */
    public static <T> T getSystemService(Context context, String name) {
        T result = (T) context.getSystemService(name);
        return result;
    }
}
