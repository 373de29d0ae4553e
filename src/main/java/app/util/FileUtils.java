/*
 * Returns a file's length in bytes, KB or MB by dividing by 1024 once or twice. A missing file
 * counts as 0, and any other unit value returns bytes.
 */
package app.util;

import java.io.File;

/**
 * 文件大小
 */
public class FileUtils {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;

    /**
     * unit: 1 B, 2 KB, 3 MB
     */
    public static double getFileSize(File file, int unit) {
        double size = file.exists() ? file.length() : 0;
        switch (unit) {
            case SIZETYPE_KB:
                // For example, 2048 bytes with SIZETYPE_KB give 2.0.
                return size / 1024;
            case SIZETYPE_MB:
                return size / 1024 / 1024;
            default:
                return size;
        }
    }
}
