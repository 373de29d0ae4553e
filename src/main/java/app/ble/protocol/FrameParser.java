/*
 * Splits received hex text by character position: two characters each for type and length, four
 * each for command, sequence and status, and the rest as payload; input shorter than 16 characters
 * throws.
 */
package app.ble.protocol;

public class FrameParser {

    /**
     * 将原始十六进制字符串解析为 ParsedFrame
     *
     * @param hex 原始数据的Hex字符串
     */
    public static ParsedFrame parseFrame(String hex) {
        ParsedFrame frame = new ParsedFrame();
        frame.type = hex.substring(0, 2);
        frame.length = hex.substring(2, 4);
        frame.command = hex.substring(4, 8);
        frame.sequence = hex.substring(8, 12);
        frame.status = hex.substring(12, 16);
        frame.payload = hex.substring(16);
        return frame;
    }
}
