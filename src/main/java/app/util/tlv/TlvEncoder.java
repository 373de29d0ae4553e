/*
 * Builds hex strings in a tag-length-value layout: encodeItems tags and length-prefixes each data
 * segment, and encodeWrapped puts a frame tag "80" plus the total byte length in front. The frame
 * length uses the one-byte, "81" or "82" form chosen by encodeLength.
 */
package app.util.tlv;

import common.util.BytesHexUtil;
import app.command.CommandBuilder;

import java.util.List;

/// TLV协议编码器
public class TlvEncoder {
    /// TLV编码（含帧头）
    /// "80"+总长度+每段编码
    /// @param textList 各段数据
    /// @param isHeavy 首段标签用"81"还是"01"
    public static String encodeWrapped(List<String> textList, boolean isHeavy) {
        String text = encodeItems(textList, isHeavy);
        // Two hex characters make one byte, so text.length()/2 is the byte count; an empty list
        // gives "80" followed by the encoding of length 0.
        return "80" + encodeLength(text.length()/2) + text;
    }

    /// 逐段编码：标签+长度+数据
    /// @param textList 各段数据
    /// @param isHeavy 首段标签用"81"还是"01"
    public static String encodeItems(List<String> textList, boolean isHeavy) {
        String text = "";

        for (int i = 0; i < textList.size(); i++) {
            if (i == 0) {
                text += (isHeavy ? "81" : "01");
            } else {
                // Tags after the first are the one-based position: the second segment gets "02",
                // the tenth "10".
                text += formatTwoDigits(i+1);
            }
            text += CommandBuilder.getDataLength(textList.get(i));
            text += textList.get(i);
        }
        return text;
    }

    /// 编码数据长度
    public static String encodeLength(int length) {
        if (length <= 127) {
            return BytesHexUtil.bytesToHex(new byte[]{(byte) length});
        } else if (length <= 255) {
            return "81" + BytesHexUtil.bytesToHex(new byte[]{(byte) length});
        } else {
            // Above 255 the length takes two bytes after "82", so 300 becomes "82012C".
            return String.format("82%04X", length);
        }
    }

    /// 格式化（补零）
    /// index格式化成两位
    public static String formatTwoDigits(int index){
        if (index <10) {
            return "0" + index;
        }else{
            return index + "";
        }
    }
}
