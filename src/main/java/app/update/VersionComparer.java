/*
 * Decides whether a new version string is strictly higher than the current one by comparing its
 * dot- or comma-separated parts as integers.
 */
package app.update;

import android.text.TextUtils;

public class VersionComparer {

    public static boolean isNewerVersion(String currentVersion, String newVersion) {
        String currentVersionTrim = currentVersion.trim();
        String newVersionTrim = newVersion.trim();
        boolean result = false;
        // Empty or whitespace-only input on either side, or strings equal after trimming, gives
        // false.
        if (TextUtils.isEmpty(currentVersionTrim)) {
            return result;
        }
        if (TextUtils.isEmpty(newVersionTrim)) {
            return result;
        }
        if (currentVersionTrim.equals(newVersionTrim)) {
            return result;
        }
        // Replacing dots with commas lets either separator split the parts, so "1.2,3" becomes 1,
        // 2 and 3; an empty part between separators counts as 0.
        String[] currentListSrc =
                currentVersionTrim
                        .trim()
                        .replace(".", ",")
                        .split(",");
        String[] newListSrc =
                newVersionTrim
                        .trim()
                        .replace(".", ",")
                        .split(",");

        int listLength = newListSrc.length;
        if (currentListSrc.length <= listLength) {
            listLength = currentListSrc.length;
        }
        int result1;
        int result2;
        // Shared parts are compared in order and the first difference decides: 1.10 against 1.9
        // gives false because 10 is greater than 9; a non-numeric part throws
        // NumberFormatException.
        for (int i = 0; i < listLength; i++) {
            String n1 = currentListSrc[i].trim();
            String n2 = newListSrc[i].trim();
            result1 = 0;
            if (!TextUtils.isEmpty(n1)) {
                result1 = Integer.parseInt(n1);
            }
            result2 = 0;
            if (!TextUtils.isEmpty(n2)) {
                result2 = Integer.parseInt(n2);
            }
            if (result1 < result2) {
                result = true;
                return result;
            }
            if (result1 > result2) {
                return result;
            }
        }

        // When all shared parts are equal, a longer new version counts as newer only if some extra
        // part is above 0, so 1.2 to 1.2.0 is false and 1.2 to 1.2.1 is true; a longer current
        // version gives false.
        if (currentListSrc.length < newListSrc.length) {
            result = false;
            for (int i = currentListSrc.length; i < newListSrc.length; i++) {
                String n2 = newListSrc[i].trim();
                result2 = 0;
                if (!TextUtils.isEmpty(n2)) {
                    result2 = Integer.parseInt(n2);
                }
                if (result2 > 0) {
                    result = true;
                    return result;
                }
            }
        }
        return result;
    }
}
