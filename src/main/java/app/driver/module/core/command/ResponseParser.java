package app.driver.module.core.command;

import com.pelrerel.wlhy.driver.bean.BaseCommandBean;

import java.util.ArrayList;
import java.util.List;

import app.ble.protocol.FrameParser;

/**
 * Reads an OBU reply frame: the payload starts with the status, then the channel tag and the TLV of the APDU replies,
 * each reply ending with its status word.
 */
public class ResponseParser {

    public static ResponseStatus parseStatus(String payload) {
        ResponseStatus status = new ResponseStatus();
        status.statusCode = payload.substring(0, 4);
        return status;
    }

    /**
     * @return the APDU replies, or null when the OBU reports a failure or sent none
     */
    public static List<BaseCommandBean> parseCommands(String frame) {
        String payload = FrameParser.parseFrame(frame).payload;
        if (payload.length() < 10 || !parseStatus(payload).statusCode.substring(2, 4).equals("00")) {
            return null;
        }
        // 跳过状态、通道标签和 "80"
        int at = 8;
        if (payload.startsWith("81", at)) {
            at += 2;
        }
        at += 2;
        List<BaseCommandBean> list = new ArrayList<>();
        while (at + 4 <= payload.length()) {
            int length = Integer.parseInt(payload.substring(at + 2, at + 4), 16);
            String reply = payload.substring(at + 4, at + 4 + length * 2);
            list.add(new BaseCommandBean(reply.substring(0, reply.length() - 4), reply.substring(reply.length() - 4)));
            at += 4 + length * 2;
        }
        return list.isEmpty() ? null : list;
    }
}
