package app.command;

import java.util.Collections;

/**
 * The OBU command of each step code: the card channel (A3) or the OBU channel (A7) with one APDU.
 */
public class CommandBuilder {

    public static String buildCommand(int code) {
        switch (code) {
            // 读ETC卡0015文件
            case 10002:
                return build("A3", "00B0950000");
            // 读OBU EF01 系统信息文件
            case 10003:
                return build("A7", "00B0810000");
            // OBU DF01 目录随机数
            case 10004:
                return build("A7", "0084000004");
            // ETC卡0016随机数
            case 10007:
                return build("A3", "0084000004");
            // ETC卡0015随机数
            case 10008:
                return build("A3", "0084000004");
            // OBU MF 目录随机数
            case 10011:
                return build("A7", "0084000004");
            default:
                return "";
        }
    }

    /// 数据长度（字节数，两位十六进制）
    public static String getDataLength(String data) {
        return String.format("%02X", data.length() / 2);
    }

    private static String build(String channel, String apdu) {
        return app.driver.module.core.command.CommandBuilder.build(Collections.singletonList(apdu), channel, false);
    }
}
