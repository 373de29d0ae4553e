/*
 * Converts a byte array to upper-case hex text, and decodes hex-encoded GBK text, trimming the
 * trailing zero bytes and spaces used as padding.
 */
package common.util;

import java.nio.charset.Charset;

/**
 * 字节数组与十六进制字符串转换
 */
public class BytesHexUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble comes first. The mask removes sign extension: byte 0xFF is -1, so -1
            // >> 4 is -1, and & 0x0F gives 15, producing "FF".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 十六进制的GBK文本（卡片和OBU上的车牌），去掉末尾补的00和空格
     */
    public static String hexToGbk(String hex) {
        if (hex == null) {
            return null;
        }
        // Two hex digits make one byte, so an odd-length string silently drops its last digit. A
        // non-hex pair throws NumberFormatException from parseInt.
        byte[] bytes = new byte[hex.length() / 2];
        int length = 0;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            // length ends just after the last byte that is neither 0 nor a space. Padding inside
            // the text is kept, and input that is all padding decodes to an empty string.
            if (bytes[i] != 0 && bytes[i] != ' ') {
                length = i + 1;
            }
        }
        return new String(bytes, 0, length, Charset.forName("GBK"));
    }
}
