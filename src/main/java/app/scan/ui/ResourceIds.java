/*
 * Re-exports four view id resources as static constants for use elsewhere.
 */
package app.scan.ui;

public final class ResourceIds {

    public static final int idAlpha = R.id.alpha;

    public static final int idBeta = R.id.beta;

    public static final int idGamma = R.id.gamma;

    public static final int idDelta = R.id.delta;
}
