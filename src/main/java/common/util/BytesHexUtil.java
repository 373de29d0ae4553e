package common.util;

import java.nio.charset.Charset;

/**
 * Hex text of bytes, and the text of a GBK string held as hex (plates on ETC cards and OBUs are GBK, padded with 00).
 */
public class BytesHexUtil {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static String hexToGbk(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        int length = 0;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            if (bytes[i] != 0 && bytes[i] != ' ') {
                length = i + 1;
            }
        }
        return new String(bytes, 0, length, Charset.forName("GBK"));
    }
}
