package app.ble.protocol;

import com.clj.fastble.data.BleDevice;
import com.pelrerel.wlhy.driver.util.LogUtils;

import app.command.CommandBuilder;
import app.util.ProtoMessages;
import f.h.a.c.k_2;

public class BleSender {

    public static FrameHeader header = new FrameHeader();
    public f.h.a.a_2 bleManager;
    public BleDevice device;
    public BleCallback callback;

    public BleSender(f.h.a.a_2 bleManager, BleDevice device, BleCallback callback) {
        this.bleManager = bleManager;
        this.device = device;
        this.callback = callback;
    }

    public void sendHandshake() {
        try {
            // 创建Handshake消息
            ProtoMessages.Payload.Builder handshakePayload = ProtoMessages.Payload.newBuilder();
            handshakePayload.setCode(0);
            handshakePayload.setMessage("");

            ProtoMessages.HandShake.Builder handShake = ProtoMessages.HandShake.newBuilder();

            //HandShake中的发送方ID
            byte[] driverIDBytes = "".getBytes();
            f.l.c.c_2 driverID = f.l.c.c_2.b(driverIDBytes);
            handShake.setDriverId(driverID);
            //HandShake中的正文载荷
            handShake.setPayload(handshakePayload);
            //构建HandShake对象
            f.l.c.b_2 handshakeMessage = handShake.t();

            header.commandId = 20001;
            header.flags = 1;

            byte[] payload = handshakeMessage.g();
            sendFrame(payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendStatusQuery(){
        try {
            // 创建 QueryStatus 消息
            ProtoMessages.QueryStatus.Builder queryStatus = ProtoMessages.QueryStatus.newBuilder();
            ProtoMessages.Payload.Builder handshakePayload = ProtoMessages.Payload.newBuilder();
            handshakePayload.setCode(0);
            handshakePayload.setMessage("");
            queryStatus.setPayload(handshakePayload.t());

            queryStatus.setQueryType(0);
            queryStatus.setQueryIndex(0);
            queryStatus.setQueryFlag(0);
            // 构建 QueryStatus 对象
            f.l.c.b_2 queryMessage = queryStatus.t();
            // 设置 header 参数
            header.commandId = 20003;
            header.flags = 2;

            // 序列化并发送
            byte[] payload = queryMessage.g();
            sendFrame(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendFrame(byte[] payload) {
        int totalLength = 8 + payload.length;
        header.frameLength = totalLength;

        // 构造帧头（共8字节）
        byte[] frame = new byte[totalLength];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0x01;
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
        try {
            String cipherFormula = "";
            // 转为 ByteString
            f.l.c.c_2 cipherFormulaBytes = f.l.c.c_2.b(f.h.a.g.c_2.f(cipherFormula = parseHex(cipherFormula)));

            // 构造请求
            ProtoMessages.ManufactureRequest.Builder req = ProtoMessages.ManufactureRequest.newBuilder();
            req.setDriverId(ProtoMessages.DriverId.getDefaultInstance()); // 默认的 DriverId

            req.setCipherFormula(cipherFormulaBytes);               // cipher_formula
            req.setServiceType(ProtoMessages.ServiceType.EDDT_manufatureSvr); // service_type

            // 构造内层消息
            f.l.c.b_2 message = req.t();
            byte[] payload = message.g();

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
        for (int i = 0; i < length; i += 2) {
            cipher[j++] = (byte) ((cipher[i] << 4 & 0xF0) | (cipher[i + 1] & 0x0F));
        }
        byte hh = 0;
        for (int i = 0; i < length / 2; i++) {
            hh ^= cipher[i];
        }
        return f.h.a.g.c_2.b(new byte[]{});
    }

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
        try {
            String command = CommandBuilder.buildCommand(code);
            LogUtils.e("COMMAND:", "生成的蓝牙协议指令" + command);
            // 转为 ByteString
            f.l.c.c_2 cipherFormulaBytes = f.l.c.c_2.b(f.h.a.g.c_2.f(command));

            // 构造请求
            ProtoMessages.ManufactureRequest.Builder req = ProtoMessages.ManufactureRequest.newBuilder();
            req.setDriverId(ProtoMessages.DriverId.getDefaultInstance()); // 默认的 DriverId

            req.setCipherFormula(cipherFormulaBytes);               // cipher_formula
            req.setServiceType(ProtoMessages.ServiceType.EDDT_manufatureSvr); // service_type

            // 构造内层消息
            f.l.c.b_2 message = req.t();
            byte[] payload = message.g();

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
        LogUtils.e("COMMAND:", "生成的蓝牙协议指令" + command);
        // 转为 ByteString
        f.l.c.c_2 cipherFormulaBytes = f.l.c.c_2.b(f.h.a.g.c_2.f(command));

        // 构造请求
        ProtoMessages.ManufactureRequest.Builder req = ProtoMessages.ManufactureRequest.newBuilder();
        req.setDriverId(ProtoMessages.DriverId.getDefaultInstance()); // 默认的 DriverId

        req.setCipherFormula(cipherFormulaBytes);               // cipher_formula
        req.setServiceType(ProtoMessages.ServiceType.EDDT_manufatureSvr); // service_type

        // 构造内层消息
        f.l.c.b_2 message = req.t();
        byte[] payload = message.g();

        // 设置帧头标识
        header.commandId = 30001;
        header.flags = 0;

        // 发送
        sendFrame(payload);

    }


    public void writeBytes(byte[] data) {
        if (f.h.a.a_2.i().u(device)) {
            f.h.a.a_2.i().y(
                    device,
                    "",
                    "",
                    data,
                    new k_2() {
                        @Override
                        public void e(f.h.a.e.a_2 exception) {
                            LogUtils.e("BleManager", "onWriteFailure: " + exception.toString());
                            callback.onWriteFailure(exception);
                        }

                        @Override
                        public void f(int current, int total, byte[] justWrite) {
                            LogUtils.e("BleManager", "onWriteSuccess: " + f.h.a.g.c_2.b(justWrite));
                            callback.onWriteSuccess(current, total, justWrite);
                        }
                    });
        } else {
            callback.onDisconnected();
        }
    }

    public interface BleCallback {
        void onWriteSuccess(int current, int total, byte[] justWrite);

        void onWriteFailure(f.h.a.e.a_2 exception);

        void onDisconnected();
    }
}
