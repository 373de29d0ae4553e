/*
 * Re-exports two layout resource ids as plain static constants.
 */
package app.scan.ui;

public final class LayoutIds {

    public static final int idFirst = R.layout.first;

    public static final int idSecond = R.layout.second;

}
