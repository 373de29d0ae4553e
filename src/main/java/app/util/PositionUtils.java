/*
 * Returns the entry with the smallest distance from a list of position and distance pairs that the
 * caller has built.
 */
package app.util;

import java.util.List;

/**
 * Picks the list row whose center lies nearest a reference point (CitySelectDialog's snapping).
 */
public class PositionUtils {

    public static PositionDistance findClosest(List<PositionDistance> distances) {
        PositionDistance closest = null;
        for (PositionDistance d : distances) {
            // Strict less-than keeps the first entry when distances tie. An empty list returns
            // null, and a null list throws.
            if (closest == null || d.distance < closest.distance) {
                closest = d;
            }
        }
        return closest;
    }

    public static class PositionDistance {
        public int position;
        public int distance;

        public PositionDistance(int position, int distance) {
            this.position = position;
            this.distance = distance;
        }
    }
}
