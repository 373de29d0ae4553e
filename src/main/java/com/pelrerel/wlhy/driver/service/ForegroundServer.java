/*
 * Runs a foreground service that shows a persistent, silent, lowest-priority notification and
 * holds a partial wake lock while it lives. onCreate builds the notification through
 * startForegroundNotification and then takes the wake lock. The notification's tap is pointed at
 * the app's first manifest receiver that extends BaseClickBroadcast, found by
 * findClickReceiverName. onDestroy starts a new instance unless AppPrefs reports the stop flag,
 * and it releases the lock in either case.
 */
package com.pelrerel.wlhy.driver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pelrerel.wlhy.driver.R;

import app.prefs.AppPrefs;

public class ForegroundServer extends Service {
    /**
     * Serves both as the user-visible channel name and as the wake lock tag.
     */
    public String channelName = "用于监测运单物流信息";
    /**
     * Used as the notification id and, as the string "668866", as the channel id, so the builder
     * and the channel match.
     */
    public int notificationId = 668866;
    public PowerManager.WakeLock wakeLock;
    public Notification notification;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed after a start, the system recreates the service and delivers
        // the last intent again.
        return START_REDELIVER_INTENT;
    }

    //查找继承自 BaseClickBroadcast 的已注册广播接收器
    public String findClickReceiverName(Context context) {
        try {
            // GET_RECEIVERS is required, or packageInfo.receivers is not filled in.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            ActivityInfo[] receivers = packageInfo.receivers;
            if (receivers != null && receivers.length > 0) {
                for (int i = 0; i < receivers.length; i++) {
                    String name = receivers[i].name;
                    // Walks each receiver's superclass chain, and the first receiver with
                    // BaseClickBroadcast anywhere above it is returned. Any exception, such as a
                    // class that cannot be loaded, ends the whole search, and the method returns
                    // null.
                    Class superCls = Class.forName(name).getSuperclass();
                    // Caps the walk at 21 ancestor levels per receiver. max is 1 at the first
                    // superclass, and the loop breaks after checking the level where max reaches
                    // 21.
                    int max = 1;
                    while (superCls != null && !superCls.getName().equals("java.lang.Object")) {
                        if (superCls.getName().equals(BaseClickBroadcast.class.getName())) {
                            return name;
                        }
                        if (max > 20) {
                            break;
                        }
                        max++;
                        superCls = superCls.getSuperclass();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ForegroundServer", "onCreate");
        startForegroundNotification();

        try {
            Log.d("ForegroundServer", "保持Service在手机休眠后继续运行");
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is off. acquire() has no
            // timeout, so the lock is held until onDestroy releases it. If this fails, the error
            // is only printed and the service runs without the lock.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.channelName);
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String statusText = "";
    public String titleText = "";
    public String detailText = "";

    public final void startForegroundNotification() {

        notificationBuilder = new NotificationCompat.Builder(this, notificationId + "");
        // PRIORITY_MIN here, and IMPORTANCE_MIN on the channel below, keep the notification as
        // unobtrusive as the platform allows.
        int pri = NotificationCompat.PRIORITY_MIN;
        notificationBuilder.setPriority(pri);
        String clickBroadName = findClickReceiverName(getApplicationContext());
        // A broadcast with an empty Intent is the fallback, so setContentIntent always gets a
        // PendingIntent. It is replaced when a BaseClickBroadcast receiver is found and its class
        // loads.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        if (!TextUtils.isEmpty(clickBroadName)) {
            try {
                pendingIntent = PendingIntent.getBroadcast(this, 100, new Intent(this, Class.forName(clickBroadName)), PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (Exception e) {
                e.printStackTrace();
                pendingIntent = PendingIntent.getBroadcast(this, 100, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        notificationBuilder.setContentIntent(pendingIntent);
        // 设置通知的小图标
        notificationBuilder.setSmallIcon(R.mipmap.logo_ftright);
        //设置大图标
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_ftright);
        notificationBuilder.setLargeIcon(logo);
        notificationBuilder.setOngoing(true);
        ///设置滚动的文字
        notificationBuilder.setTicker(getString(R.string.app_name));
        int defaults = 0;
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setDefaults(defaults);
        // A single zero vibration, a null sound and no defaults keep the notification quiet before
        // API 26. From API 26 the channel settings below decide this instead.
        long[] vibrate = new long[]{0};
        notificationBuilder.setVibrate(vibrate);
        notificationBuilder.setSound(null);
        notificationBuilder.setDefaults(defaults);
        notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
        notificationBuilder.setContentText("运单监控中，请勿退出");
        // 获取NotificationManager实例
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its sound, vibration or
            // importance, so a restarted service reuses the first settings.
            NotificationChannel notificationChannel = new NotificationChannel(notificationId + "", channelName, NotificationManager.IMPORTANCE_MIN);
            //配置notification channel
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setDescription("");//渠道描述
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notification = notificationBuilder.build();

        // 通过前台服务来显示通知
        startForeground(notificationId, notification);
        //刚启动时，先发通知栏通知
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public void onDestroy() {
        //未标记停止时重新启动服务
        if (!AppPrefs.getInstance().isStop()) {
            // From API 26 startForegroundService is called instead, so the new instance must call
            // startForeground, which its onCreate does.
            try {
                Log.d("ForegroundServer", "onDestroy");
                Intent intent = new Intent(this, ForegroundServer.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Released in both cases: a restarted service takes a lock of its own in onCreate.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onDestroy();
    }

}
