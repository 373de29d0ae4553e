/*
 * Runs the second activation of an OBU device over Bluetooth LE: it scans for devices that
 * advertise one service UUID, connects to the one the user picks, and drives a numbered step state
 * machine. Each step sends a command through BleSender and handles the reassembled indication
 * reply in handleDeviceResponse. The flow handshakes, reads vehicle and contract data, checks the
 * plate against the one passed in, and verifies the car data through ObuApi. It then compresses
 * and uploads the front photo, writes the activation file the server returns, and confirms the
 * result. The fields step, the packet reassembly counters and activateInfo are shared by the BLE
 * callbacks and the server callbacks, so each step must set step before sending its command.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.data.BleDevice;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.DevicesAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.ActivateBean;
import com.pelrerel.wlhy.driver.bean.BaseCommandBean;
import com.pelrerel.wlhy.driver.bean.CarInfoDecryptBean;
import com.pelrerel.wlhy.driver.bean.DeviceBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.WriteFileCommandBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.util.LogUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;
import app.driver.module.core.command.CommandBuilder;
import app.driver.module.core.command.CommandParser;
import app.driver.module.core.command.ContractInfo;
import app.driver.module.core.command.ResponseParser;
import app.driver.module.core.command.ResponseStatus;
import app.driver.module.core.command.VehicleInfo;
import common.util.BytesHexUtil;
import app.driver.api.DriverInfoApi;
import app.driver.api.ObuApi;
import app.client.driver.core.util.ActivityCollector;
import app.util.AppUtils;
import ui.statusbar.StatusBarUtils;
import app.util.FileUtils;
import app.util.ToastUtils;
import app.ble.protocol.BleSender;
import app.ble.protocol.FrameParser;
import app.ble.protocol.ParsedFrame;
import app.api.ApiException;
import app.api.callback.ApiCallback;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BleSender.BleCallback so that the sender created on connect reports write progress
 * and disconnects back here, while mViewModel is the ObuApi built in initViewModel and carries
 * every server call.
 */
public class SecondActivationActivity extends BaseActivity<ObuApi> implements BleSender.BleCallback {


    @BindView(R.id.ll_scan)
    public LinearLayout ll_scan;
    @BindView(R.id.rc_devices)
    public RecyclerView rc_devices;
    @BindView(R.id.tv_scan)
    public TextView tv_scan;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.ll_progress)
    public LinearLayout ll_progress;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    @BindView(R.id.tv_progress)
    public TextView tv_progress;
    /**
     * Card number from the launching intent; it reads as 0 when the extra is missing, and it is
     * sent with the vehicle check and the final confirmation.
     */
    public Long cardNum;
    public DevicesAdapter devicesAdapter;
    public List<DeviceBean> devices = new ArrayList<>();
    public BluetoothAdapter bluetoothAdapter;
    public BleSender activator;
    public BleManager bleManager;
    /**
     * Row index of the device being connected, set in onDeviceChildClick before connecting so that
     * the connect callbacks update the right row.
     */
    public int selectedPosition;
    /**
     * Created at step 10002 and filled through steps 10003, 10011 and the photo upload; later
     * server calls rely on all of those fields being set.
     */
    public ActivateBean activateInfo;
    /**
     * Local path of the front photo from the intent; compressAndUploadPicture reads it directly.
     */
    public String picturePath;
    public String uploadedPicturePath;
    /**
     * Holds the last step failure text, built just before it is logged.
     */
    public String errorMessage;
    /**
     * Current state of the activation state machine; handleDeviceResponse switches on it, so it
     * must be set before the matching command is sent.
     */
    public int step;
    /**
     * Index of the next inbound indication packet; 1 means the next packet starts a new frame.
     */
    public int packetIndex = 1;
    /**
     * Number of 20-byte packets expected for the current inbound frame, derived from the first
     * packet's header.
     */
    public int totalPackets = 1;
    /**
     * Hex strings of inbound packets held until the last packet of a frame arrives.
     */
    public List<String> packetBuffer = new ArrayList<>();
    /**
     * Number of times a 6984 reply to the file write may restart from step 10011; it is never
     * reset, so a session has three retries in total.
     */
    public int retryCount = 3;
    /**
     * Hex of outbound chunks already written, joined when the last chunk succeeds so the whole
     * sent frame can be parsed.
     */
    public List<String> receivedChunks = new ArrayList<>();
    /**
     * True from a successful connection until onDisconnected; while it is true, exitActivation
     * refuses to leave.
     */
    public boolean isIssuing = false;
    /**
     * Plate expected by the caller, compared with the plate read from the device at step 10002.
     */
    public String vehiclePlate;
    /**
     * Created once; showSuccessDialog does nothing while it is non-null.
     */
    public BaseDialog successDialog;

    /**
     * Launches the activity; the extra keys here must match those read in initIntentAndView.
     */
    public static void start(Context context, Long cardNum, String path, String vehiclePlate) {
        Intent intent = new Intent(context, SecondActivationActivity.class);
        intent.putExtra("cardNum", cardNum);
        intent.putExtra("path", path);
        intent.putExtra("vehiclePlate", vehiclePlate);
        context.startActivity(intent);
    }

    @Override
    public ObuApi initViewModel() {
        return new ObuApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_activation;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        LogUtils.e("初始化日志打印");
        // getLongExtra falls back to 0 when no card number was passed.
        cardNum = getIntent().getLongExtra("cardNum", 0);
        picturePath = getIntent().getStringExtra("path");
        vehiclePlate = getIntent().getStringExtra("vehiclePlate");
        bleManager = new BleManager();
        // Sets up the BLE library with a 5000 ms connect timeout before any scan or connect call
        // uses it.
        bleManager.getInstance().init(this.getApplication());
        bleManager.getInstance().setConnectOverTime(5000);
        rc_devices.setLayoutManager(new LinearLayoutManager(this));
        devicesAdapter = new DevicesAdapter(R.layout.item_device, devices);
        // Only child-view clicks are wired; onDeviceChildClick further limits them to the select
        // icon.
        devicesAdapter.setOnItemChildClickListener((adapter, view, position) -> onDeviceChildClick(adapter, view, position));
        rc_devices.setAdapter(devicesAdapter);
        // A maximum of 6 matches the six progress stages that later steps set, from 1 for
        // initialization to 6 for success.
        progressbar.setMax(6);
        // The scan rule has to be installed before startScan, because the scan uses whatever rule
        // the manager holds.
        setScanFilter();
    }

    @Override
    public void initData() {

    }

    /**
     * Scans with the rule from setScanFilter; each scan result becomes a new unselected row with
     * an empty status.
     */
    public void startScan() {
        bleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                DeviceBean deviceBean = new DeviceBean();
                deviceBean.setBleDevice(bleDevice);
                deviceBean.setStatus("");
                deviceBean.setSelect(false);
                devices.add(deviceBean);
                devicesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanStarted(boolean b) {
                // Clearing at scan start lets a rescan begin with an empty list; the searching
                // label set here also makes scan() ignore taps.
                devices.clear();
                devicesAdapter.notifyDataSetChanged();
                tv_scan.setText("正在搜索");
                tv_status.setText("正在搜索蓝牙设备...");
            }




            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                // Resets the button label so that scan() accepts taps again; any exception from
                // updating the labels is ignored.
                try {
                    tv_scan.setText("重新搜索");
                    tv_status.setText("搜索完成");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Connects the picked device; both outcomes update the row at selectedPosition, and success
     * starts the activation steps.
     */
    public void connectDevice(BleDevice bleDevice) {

        bleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException bleException) {
                // On failure the row is unselected and marked failed; the scan area stays visible
                // so the user can pick again.
                devices.get(selectedPosition).setSelect(false);
                devices.get(selectedPosition).setStatus("连接失败");
                devicesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // From here exitActivation refuses to leave until onDisconnected clears the flag.
                isIssuing = true;
                devices.get(selectedPosition).setSelect(true);
                devices.get(selectedPosition).setStatus("已连接");
                devicesAdapter.notifyDataSetChanged();
                ll_scan.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                // The sender gets this activity as its callback, which routes write progress to
                // onWriteSuccess and link loss to onDisconnected.
                activator = new BleSender(bleManager, bleDevice, SecondActivationActivity.this);
                // Step 10000 sends the first indication reply to the initialization branch of
                // handleDeviceResponse.
                step = 10000;
                // The indication subscription starts after the sender exists, so replies from the
                // device always have a sender available to answer them.
                subscribeDevice(SecondActivationActivity.this, bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            }

        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        exitActivation();
    }

    @OnClick(R.id.tv_scan)
    public void scan() {
        // The label text doubles as the scanning flag: while it equals the searching text set in
        // onScanStarted, taps do nothing.
        if (tv_scan.getText().equals("正在搜索")) {

        } else {
            checkBluetoothAndPermissions(true);
        }

    }

    /**
     * Link loss ends the session; finishing leads to onDestroy, which disconnects all devices and
     * destroys the BLE manager.
     */
    @Override
    public void onDisconnected() {
        isIssuing = false;
        LogUtils.e("BleManager:", "设备断开连接");
        ToastUtils.getInstance().showToastNow("蓝牙中断，请重试！");
        finish();
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // A first chunk always starts a new frame, so chunks left from an earlier write are
        // dropped.
        if (current == 1) {
            receivedChunks.clear();
            receivedChunks.add(HexUtil.formatHexString(justWrite));
            // With several chunks, the frame is parsed only when the last one arrives, in the
            // branch below; a single chunk is parsed here.
            if (current < total) {
                return;
            }
            String receicedData = HexUtil.formatHexString(justWrite);
            ParsedFrame parsedFrame = FrameParser.parseFrame(receicedData);
            // The sequence is hex turned into decimal, for example "4E23" gives 20003; that
            // written frame moves the machine to 10001 and sends the manufacture info, whose reply
            // the handshake check at step 10001 handles.
            if (new BigInteger(parsedFrame.sequence, 16).toString(10).equals("20003")) {
                step = 10001;
                activator.sendManufactureInfo();
            }
            return;
        }
        // Middle chunks are only stored; for three chunks, chunk 1 resets, chunk 2 appends, and
        // chunk 3 appends and joins all three.
        if (current < total) {

            receivedChunks.add(HexUtil.formatHexString(justWrite));
        } else if (current == total) {
            receivedChunks.add(HexUtil.formatHexString(justWrite));
            String receicedData = "";
            for (int i = 0; i < receivedChunks.size(); i++) {
                receicedData += receivedChunks.get(i);
            }
            ParsedFrame parsedFrame = FrameParser.parseFrame(receicedData);
            if (new BigInteger(parsedFrame.sequence, 16).toString(10).equals("20003")) {
                step = 10001;
                LogUtils.e("握手");
                activator.sendManufactureInfo();
            }
        }
    }


    @Override
    public void onWriteFailure(BleException exception) {

    }

    /**
     * Code 100 comes from the enable-Bluetooth request in checkBluetoothAndPermissions; only the
     * status text changes, and the user has to tap scan again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 开启蓝牙的请求(100)且用户已同意开启
        if (requestCode == 100 && resultCode == RESULT_OK) {
            tv_status.setText("蓝牙已开！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy path, so any finish() in the flow also drops the BLE connection.
        bleManager.getInstance().disconnectAllDevice();
        bleManager.getInstance().destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitActivation instead of the default handling, so the
        // activity does not close here while isIssuing is true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 comes from checkBluetoothAndPermissions; flag false means a new grant only checks
        // GPS and shows the dialog if it is off, without starting a scan.
        if (requestCode == 2) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        checkLocationAndScan(permissions[i], false);
                    }
                }
            }
        }

    }

    /**
     * Only fine location is acted on; any other permission string falls through the switch
     * unchanged. Below Android M the GPS check is skipped.
     */
    public final void checkLocationAndScan(String permiss, boolean flag) {
        switch (permiss) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkGPSIsOpen()) {
                    if (flag) {
                        startScan();
                    }
                } else {
                    // The dialog cannot be dismissed by touching outside it; cancel finishes the
                    // activity and the settings button opens location settings.
                    new AlertDialog.Builder(this).setTitle(R.string.notifyTitle).setMessage(R.string.gpsNotifyMsg)
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {
                                onLocationDialogCancel(dialog, which);
                            })
                            .setPositiveButton(R.string.setting, (dialog, which) -> {
                                openLocationSettings(dialog, which);
                            }).setCancelable(false).show();
                }
                break;
        }
    }

    /**
     * Reports false when no LocationManager is available, which counts as GPS off.
     */
    public final boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * Uploads the photo; a "0000" code passes the first URL in the data array on to the activation
     * upload, and every other outcome shows a toast and finishes.
     */
    public void uploadPicture(File file) {
        mViewModel.uploadImage(file, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                ToastUtils.getInstance().showToastNow("上传图片失败！");
                LogUtils.e("上传图片失败：" + message);
                finish();
            }

            @Override
            public void onNext(Object response) {
                Gson gson = new Gson();
                try {
                    // The response object is turned into JSON through Gson so that its fields can
                    // be read by key.
                    JSONObject jsonObject = new JSONObject(gson.toJson(response));
                    if (jsonObject.optString("code").equals("0000")) {
                        JSONArray urlsArray = jsonObject.optJSONArray("data");
                        uploadedPicturePath = urlsArray.get(0).toString();
                        startUploadPicture(SecondActivationActivity.this, uploadedPicturePath);
                    } else {
                        ToastUtils.getInstance().showToastNow(jsonObject.optString("msg"));
                        LogUtils.e("上传图片并激活OBU接口错误：" + jsonObject.optString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.getInstance().showToastNow("上传图片失败！");
                    LogUtils.e("上传图片失败：" + e.getMessage());
                    finish();
                }
            }
        });

    }

    /**
     * 上传照片并激活
     */
    public final void uploadPictureAndActivate(String filePath) {
        mViewModel.uploadCardPicture(activateInfo, filePath, response -> {
            handleUploadPictureResponse(response);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException apiException) {
                super.onFail(apiException);
                ToastUtils.getInstance().showToastNow(apiException.getErrorMsg());
                LogUtils.e("上传图片并激活OBU接口错误：" + apiException.getErrorMsg());
                finish();
            }
        });
    }

    /**
     * 处理上传图片并激活接口
     */
    private void handleUploadPictureResponse(Object response) throws Exception {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(response));
            if (jsonObject.optString("code").equals("0000")) {
                // The id returned here is sent later to confirmObuActivation in uploadIssueResult.
                activateInfo.setId(Long.valueOf(jsonObject.optString("data")));
                // Step 10011 is set before sending so that the device reply lands in the
                // random-number branch.
                step = 10011;
                activator.sendCommandCode(step);
            } else {
                ToastUtils.getInstance().showToastNow(jsonObject.optString("msg"));
                LogUtils.e("上传图片并激活OBU接口错误：" + jsonObject.optString("msg"));
                finish();
            }
        } catch (JSONException e) {
            ToastUtils.getInstance().showToastNow(e.getMessage());
            LogUtils.e("上传图片并激活OBU接口错误：" + e.getMessage());
            finish();
        }
    }

    private void onSuccessDialogConfirm(View v) {
        successDialog.dismiss();
        // Confirming the success dialog uploads the log, and the upload then finishes the
        // activity.
        uploadLogFile();
    }

    /**
     * Width is 70% of the screen width in dp; once created, a later call does not show the dialog
     * again.
     */
    public final void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = new BaseDialog.Builder(this)
                    .widthDp(AppUtils.getScreenWidthDp(this) * 0.7) // 设置 dialog 宽度
                    .setContentView(R.layout.dialog_ble_success)
                    .setOnClickListener(R.id.tv_sure, (v) -> onSuccessDialogConfirm(v))
                    .build();
            successDialog.show();
        }
    }


    /**
     * These static accessors give the anonymous callbacks read and write access to the activity's
     * shared state.
     */
    public static List getDevices(SecondActivationActivity activity) {
        return activity.devices;
    }

    public static DevicesAdapter getDevicesAdapter(SecondActivationActivity activity) {
        return activity.devicesAdapter;
    }

    public static void handleBleResponse(SecondActivationActivity activity, String response) {
        activity.handleDeviceResponse(response);
    }

    public static void startUploadPicture(SecondActivationActivity activity, String uploadedPicturePath) {
        activity.uploadPictureAndActivate(uploadedPicturePath);
    }

    public static int getSelectedPosition(SecondActivationActivity activity) {
        return activity.selectedPosition;
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 1 is not handled in onActivityResult, so coming back from settings does not
        // restart the scan.
        startActivityForResult(intent, 1);
    }

    public static BleSender setActivator(SecondActivationActivity activity, BleSender activator) {
        activity.activator = activator;
        return activator;
    }

    public static BleManager getBleManager(SecondActivationActivity activity) {
        return activity.bleManager;
    }

    public static int setStep(SecondActivationActivity activity, int step) {
        activity.step = step;
        return step;
    }

    public static void subscribeDevice(SecondActivationActivity activity, BleDevice bleDevice) {
        activity.subscribeIndicate(bleDevice);
    }

    public static int getPacketIndex(SecondActivationActivity activity) {
        return activity.packetIndex;
    }

    /**
     * Post-increment returns the old value, so with packetIndex 1 it returns 1 and leaves 2; the
     * shown callers ignore the return value.
     */
    public static int incrementPacketIndex(SecondActivationActivity activity) {
        return activity.packetIndex++;
    }

    public static int getTotalPackets(SecondActivationActivity activity) {
        return activity.totalPackets;
    }

    public static int setTotalPackets(SecondActivationActivity activity, int totalPackets) {
        activity.totalPackets = totalPackets;
        return totalPackets;
    }

    public static List getPacketBuffer(SecondActivationActivity activity) {
        return activity.packetBuffer;
    }

    /**
     * 退出激活流程
     */
    public void exitActivation() {
        try {
            if (isIssuing) {
                ToastUtils.getInstance().showToastNow("正在发行中请勿退出！");
            } else {
                uploadLogFile();
            }
        } catch (Exception e) {
            // If anything above throws, the activity finishes and the whole process is killed.
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    private void onLocationDialogCancel(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * 读OBU EFO1文件校验车辆信息
     *
     * @param encryptData 密文数据
     */
    public final void verifyCarInfo(String encryptData) {
        progressbar.setProgress(3);
        tv_progress.setText("正在校验车辆信息...");
        mViewModel.readCarInfo(cardNum, activateInfo.getSerialNumber(), encryptData, response -> verifyVehiclePlate(response), new ApiCallback() {

            @Override
            public void onFail(ApiException apiException) {
                super.onFail(apiException);
                ToastUtils.getInstance().showToastNow(apiException.getErrorMsg());
                LogUtils.e("车辆信息解密失败：" + apiException.getErrorMsg());
                finish();
            }
        });
    }

    /**
     * 校验车辆信息
     */
    private void verifyVehiclePlate(CarInfoDecryptBean response) throws Exception {
        String vehicleNumber = BytesHexUtil.hexToGbk(response.getContent().substring(18, 42));
        if (vehicleNumber == null || !vehicleNumber.equals(activateInfo.getVehiclePlate())) {
            ToastUtils.getInstance().showToastNow("卡与设备不匹配，请确保卡与设备匹配后重试");
            LogUtils.e("校验车辆信息失败：车辆信息不匹配");
            finish();
        } else {
            progressbar.setProgress(4);
            tv_progress.setText("校验通过，正在上传车头照...");
            //校验车辆信息通过后上传车头照片并激活OBU
            compressAndUploadPicture();
        }
    }

    /**
     * 压缩并上传照片
     */
    public final void compressAndUploadPicture() {
        // Compression starts when the size that FileUtils reports with unit argument 2 is 300 or
        // more, and maxSize(300) targets that same limit.
        if (FileUtils.getFileSize(new File(picturePath), 2) >= 300) {
            LogUtils.e("正在压缩图片");
            EasyImgCompress.withSinglePic(this, picturePath)
                    .maxSize(300)
                    .enableLog(true)
                    .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                        @Override
                        public void onSuccess(File file) {
                            uploadPicture(file);
                        }

                        @Override
                        public void onStart() {
                            Log.i("EasyImgCompress", "onStart");
                        }

                        @Override
                        public void onError(String s) {
                            Log.e("EasyImgCompress", "onError error = " + s);
                            ToastUtils.getInstance().showToastNow("上传图片失败！");
                            finish();
                        }
                    })
                    .start();
        } else {
            LogUtils.e("图片无需压缩");
            uploadPicture(new File(picturePath));
        }
    }

    /**
     * 获取激活写文件指令
     */
    public final void fetchActivateCommand() {
        mViewModel.activate(activateInfo, response -> {
            sendActivateCommand(response);
        }, new ApiCallback() {

            @Override
            public void onFail(ApiException apiException) {
                super.onFail(apiException);
                ToastUtils.getInstance().showToastNow(apiException.getErrorMsg());
                LogUtils.e("上传图片并激活OBU接口错误：" + apiException.getErrorMsg());
                finish();
            }
        });
    }

    /**
     * 发送激活指令
     */
    private void sendActivateCommand(WriteFileCommandBean response) throws Exception {
        progressbar.setProgress(5);
        tv_progress.setText("正在激活...");
        step = 10012;
        List<String> commandList = new ArrayList<>();
        commandList.add(response.getFileData() + response.getMac());
        String command = CommandBuilder.build(commandList, "A7", false);
        activator.sendCommand(command);
    }

    /**
     * 发行OBU成功上传接口
     */
    public final void uploadIssueResult() {
        mViewModel.confirmObuActivation(activateInfo.getId(), cardNum, activateInfo.getSerialNumber(), response -> {
            handleIssueResult(response);
        }, new ApiCallback() {

            @Override
            public void onFail(ApiException apiException) {
                super.onFail(apiException);
                ToastUtils.getInstance().showToastNow(apiException.getErrorMsg());
                LogUtils.e("发行OBU成功结果上传接口错误：" + apiException.getErrorMsg());
                finish();
            }
        });
    }

    /**
     * 处理发行成功接口上传
     */
    private void handleIssueResult(NoBackDataBean response) throws Exception {
        if (response.getCode().equals("0000")) {
            progressbar.setProgress(6);
            tv_progress.setText("激活成功！");
            com.jeremyliao.liveeventbus.LiveEventBus.get("issueSuccess").post("");
            ActivityCollector.finishActivity("UploadPicturesActivity");
            showSuccessDialog();
        } else {
            ToastUtils.getInstance().showToastNow(response.getMsg());
            LogUtils.e("发行OBU成功结果上传接口错误：" +response.getMsg());
            finish();
        }
    }

    private void connectDeviceAt(int index) {
        connectDevice(devices.get(index).getBleDevice());
    }

    /**
     * Only the select icon acts, and rows already connecting or connected ignore it so that a
     * device is not connected twice.
     */
    private void onDeviceChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_select) {
            if (devices.get(position).getStatus().equals("正在连接")) {
                return;
            } else if (devices.get(position).getStatus().equals("已连接")) {
                return;
            }
            devices.get(position).setSelect(true);
            devices.get(position).setStatus("正在连接");
            devicesAdapter.notifyDataSetChanged();
            selectedPosition = position;
            // The scan is cancelled before connecting, and the connect is posted to the UI thread.
            bleManager.getInstance().cancelScan();
            runOnUiThread(() -> {
                connectDeviceAt(position);
            });
        }
    }


    /**
     * Subscribes to indications on service fee7, characteristic fec8, and rebuilds frames from the
     * incoming packets before passing them to handleDeviceResponse.
     */
    public final void subscribeIndicate(BleDevice bleDevice) {
        String serviceUuid = "0000fee7-0000-1000-8000-00805f9b34fb";
        String descriptorUuid = "0000fec8-0000-1000-8000-00805f9b34fb";


        bleManager.getInstance().indicate(bleDevice, serviceUuid,
                descriptorUuid, new BleIndicateCallback() {
                    @Override
                    public void onIndicateSuccess() {
                        LogUtils.e("onIndicateSuccess");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        String substring = HexUtil.formatHexString(data);
                        LogUtils.e("indicate: " + substring);
                        if (getPacketIndex(SecondActivationActivity.this) == 1) {
                            ParsedFrame parsedFrame = FrameParser.parseFrame(substring);

                            // The header's command field holds the frame length in hex, split into
                            // 20-byte packets: 0x2D is 45, 45 / 20.0 gives 2.25, and the ceiling
                            // is 3; 0x10 gives 0.8, rounded up to 1, so the frame is handled at
                            // once.
                            double lengths = Double.parseDouble(new BigInteger(parsedFrame.command, 16).toString(10)) / 20.0;
                            setTotalPackets(SecondActivationActivity.this, (int) Math.ceil(lengths));
                            if (getPacketIndex(SecondActivationActivity.this) < getTotalPackets(SecondActivationActivity.this)) {
                                getPacketBuffer(SecondActivationActivity.this).add(substring);

                                incrementPacketIndex(SecondActivationActivity.this);
                            } else {
                                handleBleResponse(SecondActivationActivity.this, substring);
                            }
                            //读取一个包并解析 Frame 头部拿到命令长度，并进行分包接收
                            return;
                        } else if (getPacketIndex(SecondActivationActivity.this) < getTotalPackets(SecondActivationActivity.this)) {
                            incrementPacketIndex(SecondActivationActivity.this);
                            getPacketBuffer(SecondActivationActivity.this).add(substring);

                        } else if (getPacketIndex(SecondActivationActivity.this) == getTotalPackets(SecondActivationActivity.this)) {
                            String indicateString = "";
                            for (int i = 0; i < getPacketBuffer(SecondActivationActivity.this).size(); i++) {
                                indicateString += getPacketBuffer(SecondActivationActivity.this).get(i);
                            }
                            indicateString += substring;
                            handleBleResponse(SecondActivationActivity.this, indicateString);
                        }

                    }

                    @Override
                    public void onIndicateFailure(BleException bleException) {
                        LogUtils.e("onIndicateFailure:" + bleException.getCode());
                    }
                });
    }

    /**
     * Resets the packet reassembly first so that the next indication starts a new frame, then acts
     * on the reply according to step.
     */
    public final void handleDeviceResponse(String response) {
        packetIndex = 1;
        totalPackets = 1;
        packetBuffer.clear();
        switch (step) {
            case 10000:
                progressbar.setProgress(1);
                tv_progress.setText("初始化...");
                ParsedFrame parsedFrame = FrameParser.parseFrame(response);
                // The frame sequence is read as hex and turned into decimal, for example "2711"
                // gives 10001, which sends the handshake, while 10003 sends the status query; step
                // stays at 10000 until onWriteSuccess moves it on.
                int code = Integer.parseInt(new BigInteger(parsedFrame.sequence, 16).toString(10));
                switch (code) {
                    case 10001:
                        activator.sendHandshake();
                        break;
                    case 10003:
                        activator.sendStatusQuery();
                        break;
                    default:
                        break;
                }

                break;
            case 10001:
                ParsedFrame parsedFrame1 = FrameParser.parseFrame(response);
                ResponseStatus parsedResult = ResponseParser.parseStatus(parsedFrame1.payload);
                // Characters 2 and 3 of the status code carry the result: "00" moves on to reading
                // vehicle data as step 10002, and any other pair, such as "E1", goes to
                // handleHandshakeError.
                boolean isHandshakeSuccess = parsedResult.statusCode.substring(2, 4).equals("00");
                if (isHandshakeSuccess) {
                    progressbar.setProgress(2);
                    tv_progress.setText("正在读取车辆信息...");
                    step = 10002;
                    activator.sendCommandCode(step);
                } else {
                    handleHandshakeError(parsedResult.statusCode.substring(2, 4));
                }
                break;
            //获取车辆信息
            case 10002:
                // Each data step accepts only a first parsed reply whose status code is "9000"; a
                // null or empty list uses the error text without a code.
                List getInfo = ResponseParser.parseCommands(response);
                if (getInfo != null && getInfo.size() > 0 && ((BaseCommandBean) getInfo.get(0)).getCode().equals("9000")) {
                    //车牌颜色 车牌号
                    VehicleInfo vehicleInfo = CommandParser.parseVehicleInfo(((BaseCommandBean) getInfo.get(0)).getCommand());
                    LogUtils.e("车牌号", vehicleInfo.plateHex);
                    activateInfo = new ActivateBean();
                    activateInfo.setCardNum(cardNum);
                    activateInfo.setVehiclePlateColor(vehicleInfo.plateColor);
                    activateInfo.setVehicleClass(vehicleInfo.vehicleClass);
                    String plate = BytesHexUtil.hexToGbk(vehicleInfo.plateHex);
                    activateInfo.setVehiclePlate(plate);
                    //获取合同信息
                    if (activateInfo.getVehiclePlate().equals(vehiclePlate)) {
                        step = 10003;
                        activator.sendCommandCode(step);
                    } else {
                        LogUtils.e("BleManager", "车辆信息不匹配");
                        ToastUtils.getInstance().showToastNow("车辆信息不匹配，请确认后重试");
                        uploadLogFile();
                    }

                } else {
                    errorMessage = getInfo == null || getInfo.isEmpty() ? "读取0015失败" : "读取0015失败：" + ((BaseCommandBean) getInfo.get(0)).getCode();
                    LogUtils.e("BleManager", errorMessage);
                    ToastUtils.getInstance().showToastNow("读取卡数据失败，请重试");
                    uploadLogFile();
                }
                break;
            //获取合同信息
            case 10003:
                List getEfo01 = ResponseParser.parseCommands(response);
                if (getEfo01 != null && getEfo01.size() > 0 && ((BaseCommandBean) getEfo01.get(0)).getCode().equals("9000")) {
                    ContractInfo contractInfo = CommandParser.parseContractInfo(((BaseCommandBean) getEfo01.get(0)).getCommand());
                    activateInfo.setSerialNumber(contractInfo.serialNumber);
                    activateInfo.setContractVersion(contractInfo.contractVersion);
                    activateInfo.setStartTime(contractInfo.startTime);
                    activateInfo.setExpireTime(contractInfo.expireTime);
                    LogUtils.e("拆卸状态", contractInfo.unbindStatus);
                    // An unbind status of "01" ends the flow as already activated; any other value
                    // moves on to step 10004.
                    if (contractInfo.unbindStatus.equals("01")) {
                        ToastUtils.getInstance().showToastNow("该设备已激活，无需重新激活");
                        uploadLogFile();
                    } else {
                        step = 10004;
                        activator.sendCommandCode(step);
                    }
                } else {
                    errorMessage = getEfo01 == null || getEfo01.isEmpty() ? "读OBU EFO1失败" : "读OBU EFO1失败：" + ((BaseCommandBean) getEfo01.get(0)).getCode();
                    LogUtils.e("BleManager", errorMessage);
                    ToastUtils.getInstance().showToastNow("读取卡数据失败，请重试");
                    uploadLogFile();
                }
                break;
            case 10004:
                List getObu = ResponseParser.parseCommands(response);
                if (getObu != null && getObu.size() > 0 && ((BaseCommandBean) getObu.get(0)).getCode().equals("9000")) {
                    LogUtils.e("BleManager", ((BaseCommandBean) getObu.get(0)).getCommand());
                    step = 10013;
                    List<String> commandList = new ArrayList<>();
                    // Contract versions below 80 get the shorter fixed suffix after the returned
                    // data; version 80 and above get the longer one. The reply then goes to step
                    // 10013.
                    if (activateInfo.getContractVersion() < 80) {
                        commandList.add("00B400000A" + ((BaseCommandBean) getObu.get(0)).getCommand() + "000000004500");
                    } else {
                        commandList.add("00B400000A" + ((BaseCommandBean) getObu.get(0)).getCommand() + "0000000000000000000000004504");
                    }
                    String commandChain = CommandBuilder.build(commandList, "A7", false);
                    activator.sendCommand(commandChain);
                } else {
                    errorMessage = getObu == null || getObu.isEmpty() ? "读OBU 车辆信息失败" : "读OBU 车辆信息失败：" + ((BaseCommandBean) getObu.get(0)).getCode();
                    LogUtils.e("BleManager", errorMessage);
                    ToastUtils.getInstance().showToastNow("读取车辆信息失败，请重试");
                    // A failure at this step finishes directly, without uploading the log.
                    finish();
                }
                break;
            // Stores the device's random number in activateInfo and fetches the activation command
            // from the server with it.
            case 10011:
                List getObuMF = ResponseParser.parseCommands(response);
                if (getObuMF != null && getObuMF.size() > 0 && ((BaseCommandBean) getObuMF.get(0)).getCode().equals("9000")) {
                    activateInfo.setRandom(((BaseCommandBean) getObuMF.get(0)).getCommand());
                    fetchActivateCommand();
                    LogUtils.e("BleManager", ((BaseCommandBean) getObuMF.get(0)).getCommand());
                } else {
                    errorMessage = getObuMF == null || getObuMF.isEmpty() ? "获取OBU设备 MF 目录随机数失败" : "获取OBU设备 MF 目录随机数失败：" + ((BaseCommandBean) getObuMF.get(0)).getCode();
                    LogUtils.e("BleManager", errorMessage);
                    ToastUtils.getInstance().showToastNow("文件写入失败，请重试！");
                    uploadLogFile();
                }
                break;
            case 10012:
                List writeObuSystem = ResponseParser.parseCommands(response);
                if (writeObuSystem != null && writeObuSystem.size() > 0 && ((BaseCommandBean) writeObuSystem.get(0)).getCode().equals("9000")) {
                    uploadIssueResult();
                } else {
                    errorMessage = writeObuSystem == null || writeObuSystem.isEmpty() ? "写入OBU系统信息失败" : "写入OBU系统信息失败：" + ((BaseCommandBean) writeObuSystem.get(0)).getCode();
                    // Status 6984 restarts from step 10011 to get a new random number while
                    // retries remain, so the server builds the write command again; other codes,
                    // or no retries left, end the session.
                    if (writeObuSystem != null && !writeObuSystem.isEmpty() && ((BaseCommandBean) writeObuSystem.get(0)).getCode().equals("6984")) {
                        if (retryCount > 0) {
                            retryCount--;
                            step = 10011;
                            activator.sendCommandCode(step);
                        } else {
                            LogUtils.e("BleManager", errorMessage);
                            ToastUtils.getInstance().showToastNow("文件写入失败，请重试！");
                            uploadLogFile();
                        }
                    } else {
                        LogUtils.e("BleManager", errorMessage);
                        ToastUtils.getInstance().showToastNow("文件写入失败，请重试！");
                        uploadLogFile();
                    }
                }
                break;
            case 10013:
                List getCardData = ResponseParser.parseCommands(response);
                if (getCardData != null && getCardData.size() > 0 && ((BaseCommandBean) getCardData.get(0)).getCode().equals("9000")) {
                    LogUtils.e("BleManager", ((BaseCommandBean) getCardData.get(0)).getCommand());
                    verifyCarInfo(((BaseCommandBean) getCardData.get(0)).getCommand());
                } else {
                    errorMessage = getCardData == null || getCardData.isEmpty() ? "读OBU EFO1失败" : "读OBU EFO1失败：" + ((BaseCommandBean) getCardData.get(0)).getCode();
                    LogUtils.e("BleManager", errorMessage);
                    ToastUtils.getInstance().showToastNow("读取卡数据失败，请重试");
                    uploadLogFile();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the two-digit handshake status into a message; an unknown code gives an empty toast,
     * and every path ends with uploadLogFile.
     */
    public final void handleHandshakeError(String errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case "81":
            case "83":
                errorMessage = "通信超时";
                break;
            case "91":
                errorMessage = "通信错时";
                break;
            case "93":
                errorMessage = "数据分包错误";
                break;
            case "A0":
                errorMessage = "卡类型错误";
                break;
            case "A1":
                errorMessage = "其他错误";
                break;
            case "CF":
                errorMessage = "执行失败";
                break;
            case "E1":
                errorMessage = "验签未通过";
                break;
            case "E2":
                errorMessage = "无效命令";
                break;
            case "E3":
                errorMessage = "不支持的命令/无效命令";
                break;
            case "EC":
                errorMessage = "验证错误";
                break;
            case "F0":
                errorMessage = "收到的位数错误";
                break;
            case "F5":
                errorMessage = "收到的字节错误";
                break;
            case "F6":
                errorMessage = "BCC错误";
                break;
            case "F7":
                errorMessage = "CRC错误";
                break;
            case "F8":
                errorMessage = "FIFO溢出错误";
                break;
            case "FA":
                errorMessage = "奇偶校验错误";
                break;
            case "FB":
                errorMessage = "位冲突错误";
                break;
            case "FC":
                errorMessage = "无应答错误";
                break;
            case "FD":
                errorMessage = "访问超时";
                break;
            case "FF":
                errorMessage = "数据长度错误";
                break;
            default:
                errorMessage = "";
                break;
        }
        LogUtils.e("BleManager", "与设备握手失败：" + errorMessage);
        ToastUtils.getInstance().showToastNow(errorMessage);
        uploadLogFile();
    }

    /**
     * Limits scans to devices that advertise the fee7 service, which subscribeIndicate also uses,
     * and stops each scan after 10 seconds.
     */
    public final void setScanFilter() {
        UUID[] uuids = {
                UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb")
        };
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(uuids)
                .setScanTimeOut(10000L)
                .build();
        bleManager.getInstance().initScanRule(scanRuleConfig);

    }

    /**
     * Uploads the log file named from the first five characters of LogUtils.FORMAT for the current
     * time; success and error both hide the loading view and finish, so a call here always ends
     * the activity once the upload returns.
     */
    public final void uploadLogFile() {
        showLoading();
        Date date = new Date(System.currentTimeMillis());
        String filePrefix = LogUtils.FORMAT.format(date).substring(0, 5);
        String path = LogUtils.getDefaultDir() + filePrefix + ".txt";
        mViewModel.uploadFile(path, new ObuApi.ObuCallback<NoBackDataBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(NoBackDataBean noBackDataBean) {
                hideLoading();
                finish();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                hideLoading();
                finish();
            }
        });
    }

    /**
     * Asks to turn Bluetooth on when it is off, with result code 100; otherwise it checks fine
     * location and, when the permission is held, goes on to the GPS check and a scan if flag is
     * set, or else requests the permission with code 2.
     */
    public final void checkBluetoothAndPermissions(boolean flag) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            tv_status.setText("手机没有打开蓝牙！");
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(mIntent, 100);
        } else {
            tv_status.setText("蓝牙已开！");
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permiss = permissions[i];
                int havePermiss = ContextCompat.checkSelfPermission(this, permiss);
                if (havePermiss == PackageManager.PERMISSION_GRANTED) {
                    checkLocationAndScan(permiss, flag);
                } else {
                    mPermissionList.add(permiss);
                }
            }
            if (!mPermissionList.isEmpty()) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 2);
            }
        }
    }
}
