/*
 * Builds protobuf request messages for a connected BLE device, wraps each in an eight-byte frame
 * header and writes it through FastBle. Every send method first stores a command id and flags in
 * the static header, then calls sendFrame, which reads those two fields, fills in the length,
 * prepends the header to the serialized payload and hands the frame to writeBytes. writeBytes
 * checks the connection on the BleManager singleton and reports the write result, or a disconnect,
 * to the BleCallback given at construction. Because the header is static, all instances share it,
 * so its fields hold the values of whichever send ran last.
 */
package app.ble.protocol;

import com.clj.fastble.data.BleDevice;
import com.pelrerel.wlhy.driver.util.LogUtils;

import app.command.CommandBuilder;
import app.util.ProtoMessages;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

public class BleSender {

    /**
     * frameLength is overwritten by every sendFrame call and afterwards equals the total byte
     * count of the last frame built.
     */
    public static FrameHeader header = new FrameHeader();
    public BleManager bleManager;
    public BleDevice device;
    public BleCallback callback;

    public BleSender(BleManager bleManager, BleDevice device, BleCallback callback) {
        this.bleManager = bleManager;
        this.device = device;
        this.callback = callback;
    }

    /**
     * Any exception while building or sending is printed and swallowed, so the caller learns of a
     * failed write only through the BleCallback.
     */
    public void sendHandshake() {
        try {
            // 创建Handshake消息
            ProtoMessages.Payload.Builder handshakePayload = ProtoMessages.Payload.newBuilder();
            handshakePayload.setCode(0);
            handshakePayload.setMessage("");

            ProtoMessages.HandShake.Builder handShake = ProtoMessages.HandShake.newBuilder();

            //HandShake中的发送方ID
            byte[] driverIDBytes = "".getBytes();
            ByteString driverID = ByteString.copyFrom(driverIDBytes);
            handShake.setDriverId(driverID);
            //HandShake中的正文载荷
            handShake.setPayload(handshakePayload);
            //构建HandShake对象
            MessageLite handshakeMessage = handShake.build();

            // These must be set before sendFrame, which copies them into bytes 4 to 7; commandId
            // 20001 is 0x4E21, so bytes 4 and 5 become 0x4E and 0x21.
            header.commandId = 20001;
            header.flags = 1;

            byte[] payload = handshakeMessage.toByteArray();
            sendFrame(payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a status query with type, index and flag all 0; failures are printed and swallowed as
     * in sendHandshake.
     */
    public void sendStatusQuery(){
        try {
            // 创建 QueryStatus 消息
            ProtoMessages.QueryStatus.Builder queryStatus = ProtoMessages.QueryStatus.newBuilder();
            ProtoMessages.Payload.Builder handshakePayload = ProtoMessages.Payload.newBuilder();
            handshakePayload.setCode(0);
            handshakePayload.setMessage("");
            queryStatus.setPayload(handshakePayload.build());

            queryStatus.setQueryType(0);
            queryStatus.setQueryIndex(0);
            queryStatus.setQueryFlag(0);
            // 构建 QueryStatus 对象
            MessageLite queryMessage = queryStatus.build();
            // 设置 header 参数
            header.commandId = 20003;
            header.flags = 2;

            // 序列化并发送
            byte[] payload = queryMessage.toByteArray();
            sendFrame(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The length written into the header counts the header itself, so a 12-byte payload gives
     * totalLength 20, stored as 0x00 0x14 in bytes 2 and 3.
     */
    public final void sendFrame(byte[] payload) {
        int totalLength = 8 + payload.length;
        header.frameLength = totalLength;

        // 构造帧头（共8字节）
        byte[] frame = new byte[totalLength];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0x01;
        // Length, command id and flags are each written big-endian in two bytes, and only the low
        // 16 bits are kept, so a value must stay within 0 to 65535 to be written intact (70000
        // would be written as 0x11 0x70).
        frame[2] = (byte) ((totalLength >> 8) & 0xFF);
        frame[3] = (byte) (totalLength & 0xFF);
        frame[4] = (byte) ((header.commandId >> 8) & 0xFF);
        frame[5] = (byte) (header.commandId & 0xFF);
        frame[6] = (byte) ((header.flags >> 8) & 0xFF);
        frame[7] = (byte) (header.flags & 0xFF);

        // 拼接 payload
        System.arraycopy(payload, 0, frame, 8, payload.length);

        // 发送
        this.writeBytes(frame);
    }

    /**
     * 发送 ManufactureInfo 请求
     **/
    public void sendManufactureInfo() {
        // The formula goes through parseHex and is then converted from hex text to bytes; like
        // sendCommandCode and sendCommand, the request uses the default DriverId, the
        // manufacturing service type, command id 30001 and flags 0.
        try {
            String cipherFormula = "";
            // 转为 ByteString
            ByteString cipherFormulaBytes = ByteString.copyFrom(HexUtil.hexStringToBytes(cipherFormula = parseHex(cipherFormula)));

            // 构造请求
            ProtoMessages.ManufactureRequest.Builder req = ProtoMessages.ManufactureRequest.newBuilder();
            req.setDriverId(ProtoMessages.DriverId.getDefaultInstance()); // 默认的 DriverId

            req.setCipherFormula(cipherFormulaBytes);               // cipher_formula
            req.setServiceType(ProtoMessages.ServiceType.EDDT_manufatureSvr); // service_type

            // 构造内层消息
            MessageLite message = req.build();
            byte[] payload = message.toByteArray();

            // 设置帧头标识
            header.commandId = 30001;
            header.flags = 0;

            // 发送
            sendFrame(payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String parseHex(String cipherFormula) {
        int length = cipherFormula.length();
        short[] cipher = new short[length];

        for (int i = 0; i < length; i++) {
            cipher[i] = hexDigitValue(cipherFormula.charAt(i));
        }
        // 每两个十六进制字符合并为一个字节
        int j = 0;
        // Each step packs two digit values into one byte at the front of the same array, so the
        // first length/2 entries end up holding bytes; an odd-length input reads one past the
        // array and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i += 2) {
            cipher[j++] = (byte) ((cipher[i] << 4 & 0xF0) | (cipher[i + 1] & 0x0F));
        }
        byte hh = 0;
        for (int i = 0; i < length / 2; i++) {
            hh ^= cipher[i];
        }
        return HexUtil.formatHexString(new byte[]{});
    }

    /**
     * A to F in either case map to 10 to 15; every other character goes to
     * Character.getNumericValue, which gives 0 to 9 for digits, -1 for characters with no numeric
     * value, and values such as 16 for G.
     */
    public static short hexDigitValue(char c) {
        switch (c) {
            case 'A':
            case 'a':
                return 10;
            case 'B':
            case 'b':
                return 11;
            case 'C':
            case 'c':
                return 12;
            case 'D':
            case 'd':
                return 13;
            case 'E':
            case 'e':
                return 14;
            case 'F':
            case 'f':
                return 15;
            default:
                return (short) Character.getNumericValue(c);
        }
    }


    /**
     * 发送 ManufactureInfo 请求，formula 由指令码生成
     **/
    public void sendCommandCode(int code) {
        // The hex text comes from CommandBuilder.buildCommand and is logged before conversion; any
        // failure is printed and swallowed.
        try {
            String command = CommandBuilder.buildCommand(code);
            LogUtils.e("COMMAND:", "生成的蓝牙协议指令" + command);
            // 转为 ByteString
            ByteString cipherFormulaBytes = ByteString.copyFrom(HexUtil.hexStringToBytes(command));

            // 构造请求
            ProtoMessages.ManufactureRequest.Builder req = ProtoMessages.ManufactureRequest.newBuilder();
            req.setDriverId(ProtoMessages.DriverId.getDefaultInstance()); // 默认的 DriverId

            req.setCipherFormula(cipherFormulaBytes);               // cipher_formula
            req.setServiceType(ProtoMessages.ServiceType.EDDT_manufatureSvr); // service_type

            // 构造内层消息
            MessageLite message = req.build();
            byte[] payload = message.toByteArray();

            // 设置帧头标识
            header.commandId = 30001;
            header.flags = 0;

            // 发送
            sendFrame(payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送 ManufactureInfo 请求，支持指定 formula
     **/
    public void sendCommand(String command) {
        // Unlike sendCommandCode, there is no try block, so an exception from hex conversion,
        // building or writing reaches the caller.
        LogUtils.e("COMMAND:", "生成的蓝牙协议指令" + command);
        // 转为 ByteString
        ByteString cipherFormulaBytes = ByteString.copyFrom(HexUtil.hexStringToBytes(command));

        // 构造请求
        ProtoMessages.ManufactureRequest.Builder req = ProtoMessages.ManufactureRequest.newBuilder();
        req.setDriverId(ProtoMessages.DriverId.getDefaultInstance()); // 默认的 DriverId

        req.setCipherFormula(cipherFormulaBytes);               // cipher_formula
        req.setServiceType(ProtoMessages.ServiceType.EDDT_manufatureSvr); // service_type

        // 构造内层消息
        MessageLite message = req.build();
        byte[] payload = message.toByteArray();

        // 设置帧头标识
        header.commandId = 30001;
        header.flags = 0;

        // 发送
        sendFrame(payload);

    }


    /**
     * The write runs only if BleManager.getInstance() reports the device connected; results arrive
     * asynchronously through the FastBle callback and are logged and then forwarded to callback.
     */
    public void writeBytes(byte[] data) {
        if (BleManager.getInstance().isConnected(device)) {
            BleManager.getInstance().write(
                    device,
                    "",
                    "",
                    data,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException exception) {
                            LogUtils.e("BleManager", "onWriteFailure: " + exception.toString());
                            callback.onWriteFailure(exception);
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            LogUtils.e("BleManager", "onWriteSuccess: " + HexUtil.formatHexString(justWrite));
                            callback.onWriteSuccess(current, total, justWrite);
                        }
                    });
        } else {
            // When disconnected nothing is written, and onDisconnected is called at once on the
            // calling thread.
            callback.onDisconnected();
        }
    }

    /**
     * Implemented by the owner of this sender; onWriteSuccess receives FastBle's current and total
     * counts and the bytes just written.
     */
    public interface BleCallback {
        void onWriteSuccess(int current, int total, byte[] justWrite);

        void onWriteFailure(BleException exception);

        void onDisconnected();
    }
}
