/*
 * Shows a web page passed in by Intent in a WebView and exposes this activity to the page's
 * JavaScript as "androidObject". Through it the page can read stored login data, change the title
 * and status bar, ask for a device location, open other screens and close itself.
 * initIntentAndView reads the extras, wipes cookies and storage, configures the WebView and loads
 * the page; shouldOverrideUrlLoading then routes each navigation. File uploads store the page's
 * ValueCallback in a field, launch a picker, and onActivityResult answers that callback through
 * doCallback or doCallbackNull, which clear the field. Location requests run startLocation, then
 * the permission request, then a LocationClient, whose listener stores mLocation and calls the
 * page's getLocationAsync so the page can read getLocation.
 */
package com.pelrerel.wlhy.driver.page.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.component.TitleCommonView;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.etc.ApplyEtcProgressActivity;
import com.pelrerel.wlhy.driver.page.etc.BillsActivity;
import com.pelrerel.wlhy.driver.page.login.LoginActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import app.api.ApiException;
import app.api.ApiClient;
import app.api.callback.ApiCallback;
import app.driver.api.DriverInfoApi;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.ObjectUtils;
import app.util.WebFileChooser;

import ui.statusbar.StatusBarUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * description ：webView
 */
public class ShowADWebActivity extends BaseActivity<DriverInfoApi> {
    /**
     * Views bound from the layout; mWeb is destroyed and set to null in onDestroy.
     */
    @BindView(R.id.web)
    public WebView mWeb;
    @BindView(R.id.pb_loading)
    public ProgressBar mPbLoading;
    @BindView(R.id.view_title)
    public TitleCommonView ViewTitle;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;
    /**
     * Intent extra keys written by both startActivity overloads and read back in
     * initIntentAndView.
     */
    private final static String WEB_URL = "WEB_URL";
    private final static String WEB_TITLE = "WEB_TITLE";

    /**
     * CLEAR_TOP with SINGLE_TOP makes Android bring forward an existing instance in the task and
     * close the activities above it, instead of stacking a second copy.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, ShowADWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Set only when the "contractId" extra is non-empty, and passed to the signing-status query in
     * getSignerStatus.
     */
    private String contractId;
    /** Host of the page the screen was opened with; see ShowSimpleWebActivity.attachBridgeFor. */
    private String bridgeHost;

    /**
     * Same as the two-argument overload plus the contract id used by the signing-result check.
     * Neither overload puts the "sId" extra that initIntentAndView also reads.
     */
    public static void startActivity(Context context, String title, String url, String contractId) {
        Intent intent = new Intent(context, ShowADWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra("contractId", contractId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_simple_web;
    }

    @Override
    public void initData() {

    }

    @Override
    public DriverInfoApi initViewModel() {
        return new DriverInfoApi(this);
    }

    /**
     * Accepts only GPS or network fixes; any other location type is ignored and the client keeps
     * running. It stores the fix as [latitude, longitude] and tells the page through its
     * getLocationAsync function. It then stops the client, so each start or restart yields one
     * fix.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                mLocation = new double[2];
                mLocation[0] = latitude;
                mLocation[1] = longitude;
                // post runs the JavaScript call on the WebView's UI thread, which the WebView
                // requires whatever thread delivered the fix.
                mWeb.post(new Runnable() {
                    @Override
                    public void run() {
                        // evaluateJavascript exists only from KitKat (API 19), so older devices
                        // fall back to a javascript: URL; the returned value is ignored either
                        // way.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWeb.loadUrl("javascript:getLocationAsync()");
                        } else {
                            mWeb.evaluateJavascript("javascript:getLocationAsync()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    }
                });
                mLocationClient.stop();
            }
        }

        // Diagnostic messages are shown as toasts except those reported for network-location
        // fixes.
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            if (locType != BDLocation.TypeNetWorkLocation) {
                ToastUtils.getInstance().showToastNow(diagnosticMessage);
            }
        }
    };

    /**
     * Null until onPermissionGranted creates it; startLocation checks it to choose between a
     * restart and the permission flow.
     */
    public LocationClient mLocationClient = null;

    @Override
    public void initIntentAndView() {
        // The page starts with no cookies, cache or Web Storage, because clearWebView runs before
        // anything is loaded.
        StatusBarUtils.setStatusBarColor(this, -1, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        mWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearWebView();
        AppPrefs.getInstance().setFirstLaunch(false);
        Intent data = getIntent();
        if (data != null) {
            String url = data.getStringExtra(WEB_URL);
            // The title bar is shown only when a non-empty title extra was given; the page can
            // show it later through setTitle or isHide.
            if (!TextUtils.isEmpty(data.getStringExtra(WEB_TITLE))) {
                ViewTitle.setVisibility(View.VISIBLE);
                ViewTitle.setTitle(data.getStringExtra(WEB_TITLE));
            } else {
                ViewTitle.setVisibility(View.GONE);
            }
            if (!ObjectUtils.isEmptyString(data.getStringExtra("sId"))) {
                sId = data.getStringExtra("sId");
            }
            if (!ObjectUtils.isEmptyString(data.getStringExtra("contractId"))) {
                contractId = data.getStringExtra("contractId");
            }

            // The title's back button steps back through web history first and closes the screen
            // only when there is none, matching onKeyDown.
            ViewTitle.backDoLogic = true;
            ViewTitle.setOnBackListener(new TitleCommonView.OnBack() {
                @Override
                public void back() {
                    if (mWeb.canGoBack()) {
                        mWeb.goBack();
                    } else {
                        finish();
                    }
                }
            });
            // An empty URL returns from the whole method, so the settings, the JavaScript bridge
            // and both WebView clients below are never attached.
            if (TextUtils.isEmpty(url)) {
                mPbLoading.setVisibility(View.GONE);
                return;
            }

            WebSettings settings = mWeb.getSettings();
            // JavaScript, DOM storage and file access are enabled for the loaded page; a text zoom
            // of 100 keeps the page's font size independent of the system font scale.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(true);
            settings.setTextZoom(100);
            String userAgent = settings.getUserAgentString();
            // The marker is appended with no separator, so a user agent ending in "Safari/537.36"
            // becomes "Safari/537.36app/ECar".
            settings.setUserAgentString(userAgent + ("app/ECar"));
            // Every @JavascriptInterface method below becomes callable from the page. These calls
            // arrive on a WebView background thread, which is why the methods that touch views
            // wrap their work in runOnUiThread.
            mWeb.addJavascriptInterface(this, "androidObject");
            // The host of the first URL is kept for the bridge checks on later pages; a URL
            // without an authority gives null.
            bridgeHost = Uri.parse(url).getHost();
            mWeb.loadUrl(url);
        }
        mWeb.setWebViewClient(new WebViewClient() {

            // Runs for every page start, including redirects that never pass through
            // shouldOverrideUrlLoading, so the bridge check sees each URL actually loaded.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ShowSimpleWebActivity.attachBridgeFor(mWeb, ShowADWebActivity.this, bridgeHost, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Guarded because a page can finish after onDestroy has released the views.
                if (mPbLoading != null) {
                    mPbLoading.setVisibility(View.GONE);
                }
            }

            // Returns true for every non-null URL, so the WebView never navigates on its own.
            // Pages that stay in the app are loaded explicitly below, after the bridge check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }

                try {
                    // Reaching this prefix marks the end of document signing; the navigation is
                    // dropped, the result is fetched for contractId and the screen later finishes.
                    if (url.startsWith("https://www.baidu.com/")) {
                        //签章结果
                        getSignerStatus();
                        return true;
                    }
                    // Reaching this prefix marks the end of face verification; the result is
                    // fetched for sId.
                    if (url.startsWith("https://music.163.com/")) {
                        //刷脸结果
                        getFaceAuthResult();
                        return true;
                    }
                    // App, mail and phone schemes go to the system. If no app handles one,
                    // startActivity throws, the catch returns true, and the link is dropped
                    // without loading.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")
                            || url.startsWith("mailto:") || url.startsWith("tel://") || url.startsWith("tel:")
                            || url.startsWith("dianping://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                // Any other URL stays in this WebView; the bridge is checked against the original
                // host before loading.
                ShowSimpleWebActivity.attachBridgeFor(mWeb, ShowADWebActivity.this, bridgeHost, url);
                mWeb.loadUrl(url);

                return true;
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {

            // Matched by method name, not @Override. It stores the single-Uri callback for
            // pre-Lollipop WebViews and only logs the accept type, so no picker is launched from
            // here.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadCallBackBelowL = uploadMsg;
                if (TextUtils.isEmpty(acceptType)) {
                    return;
                }
                if (TextUtils.equals(acceptType, "image/*")) {
                    Log.i("test", "1111111");
                } else if (TextUtils.equals(acceptType, "video/*")) {
                    Log.i("test", "222222222");
                }
            }

            @Override
            @RequiresApi(api = 21)
            public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                Log.i("test", "00000-----:");
                //这里不直接上传，而是调用弹窗确定选择图片还是拍照
                if (fileChooserParams != null
                        && fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length > 0
                        && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
                    String str = fileChooserParams.getAcceptTypes()[0];
                    Log.i("test", "00000:" + str);
                    if (TextUtils.equals(str, "image/*")) {
                        showChoosePictureDialog();
                    } else if (TextUtils.equals(str, "video/*")) {
                        // A video result comes back to onActivityResult under
                        // WebFileChooser.REQUEST_CODE.
                        new RxPermissions(ShowADWebActivity.this)
                                .request(Manifest.permission.CAMERA)
                                .subscribe(granted -> {
                                    if (granted) {
                                        WebFileChooser.getInstance().onShowFileChooser(webView, filePathCallback, ShowADWebActivity.this, fileChooserParams);
                                    } else {
                                        ToastUtils.getInstance().showToastNow("请打开权限后重试");
                                        doCallbackNull();
                                    }
                                });
                    } else {
                        doCallbackNull();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Each callback is non-null while the page waits for a file selection. The doCallback helpers
     * clear it after answering, so each request is answered once.
     */
    private ValueCallback<Uri> mUploadCallBackBelowL;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * 文件回传
     */
    private final static int TAKE_PHOTO = 1;
    private final static int SELECT_PHOTO = 2;

    /**
     * Request code for the system location settings screen; on return, onPermissionGranted(false)
     * checks GPS again.
     */
    private final static int REQUEST_CODE_OPEN_GPS = 11000;

    /**
     * Request code for the multi-image gallery picker, which returns file paths in
     * "select_result".
     */
    private final static int TAKE_PICTURE_FROM_GALLERY = 222;


    /**
     * Photo-only capture with no crop; the image path comes back under TAKE_PICTURE_FROM_CAPTURE.
     */
    private void openCamera() {
        ImageSelector.builder()
                .setCrop(false)
                .setCropRatio(1.0F)
                .onlyTakePhoto(true)
                .start(this, TAKE_PICTURE_FROM_CAPTURE);
    }

    /**
     * Gallery picking without the camera, capped at maxSelectNum images (12 unless the page calls
     * setCount first).
     */
    private void selectImage() {
        ImageSelector.builder()
                .useCamera(false)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(maxSelectNum)//最大选择张数
                .start(this, TAKE_PICTURE_FROM_GALLERY);
    }


    /**
     * Bottom sheet offering gallery, camera or cancel. Touching outside does not cancel it. The
     * cancel button answers the callback with null and dismisses; dismissing does not fire the
     * cancel listener, so the answer is given there directly. The back key cancels the dialog and
     * reaches doCallbackNull through the listener.
     */
    private void showChoosePictureDialog() {
        mChoosePictureDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_picture)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_gallery, new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        selectImage();
                        mChoosePictureDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_capture, v -> {
                    openCamera();
                    mChoosePictureDialog.dismiss();

                }).setOnClickListener(R.id.tv_cancel, v -> {
                    if (mUploadCallbackAboveL != null) {
                        Log.i("test", "666666");
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    mChoosePictureDialog.dismiss();
                }).build();
        mChoosePictureDialog.setCanceledOnTouchOutside(false);
        mChoosePictureDialog.setOnCancelListener(dialog -> doCallbackNull());
        mChoosePictureDialog.show();
    }

    /**
     * Kept in a field so the click handlers can dismiss the dialog built here.
     */
    private BaseDialog mChoosePictureDialog;

    /**
     * Gallery selection cap, changed by the page through setCount.
     */
    private int maxSelectNum = 12;

    private final int TAKE_PICTURE_FROM_CAPTURE = 10000;
    private final int TAKE_VIDEO_FROM_CAPTURE = 10001;

    private Uri imageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == WebFileChooser.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // WebFileChooser received the callback when it was launched and answers it itself;
                // with no pending callback there is nothing to answer.
                if (mUploadCallbackAboveL == null) return;
                WebFileChooser.getInstance().onActivityResult(requestCode, resultCode, data);
            } else {
                doCallbackNull();
            }
        } else if (requestCode == TAKE_PICTURE_FROM_GALLERY) {
            if (resultCode == RESULT_OK && data != null) {
                // An empty or missing list leaves the callback unanswered.
                if (data.getStringArrayListExtra("select_result") != null
                        && data.getStringArrayListExtra("select_result").size() > 0) {
                    ArrayList<String> strs = data.getStringArrayListExtra("select_result");
                    if (strs.size() > 0) {
                        Uri[] uri = new Uri[strs.size()];
                        for (int i = 0; i < strs.size(); i++) {
                            uri[i] = Uri.fromFile(new File(strs.get(i)));
                        }
                        doCallback(uri);
                    }
                }
            } else {
                doCallbackNull();
            }
        } else if (requestCode == TAKE_PICTURE_FROM_CAPTURE) {
            // Only the first returned path is used.
            if (resultCode != RESULT_OK || data == null) {
                doCallbackNull();
                return;
            }
            String path = data.getStringArrayListExtra("select_result").get(0);
            Log.i("test", "=====拍照====" + path);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(ECarApplication.getAppContext(), ECarApplication.getAppContext().getPackageName() + ".provider", new File(path));
            } else {
                uri = Uri.fromFile(new File(path));
            }
            doCallback(uri);
        } else if (requestCode == REQUEST_CODE_OPEN_GPS) {
            onPermissionGranted(false);
        } else if (resultCode == RESULT_OK) {
            if (data == null) {
                doCallbackNull();
                return;
            }
            if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                int count = clipData.getItemCount();
                if (count > 0) {
                    Uri[] results = new Uri[count];
                    for (int i = 0; i < count; i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                    doCallback(results);
                }
            } else {
                doCallbackNull();
            }
        } else {
            doCallbackNull();
        }
    }

    /**
     * On Lollipop and later the single Uri is wrapped in a one-element array for the array
     * callback; earlier versions use the single-Uri callback.
     */
    private void doCallback(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                mUploadCallbackAboveL = null;
            }

        } else {
            if (mUploadCallBackBelowL != null) {
                mUploadCallBackBelowL.onReceiveValue(uri);
                mUploadCallBackBelowL = null;
            }
        }
    }

    /**
     * Answers only the Lollipop-and-later array callback; on earlier versions it does nothing.
     */
    public void doCallback(Uri[] uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(uri);
                mUploadCallbackAboveL = null;
            }
        }
    }

    /**
     * Passing null tells the WebView the selection was cancelled, so the page's file input can be
     * used again.
     */
    private void doCallbackNull() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }

        } else {
            if (mUploadCallBackBelowL != null) {
                mUploadCallBackBelowL.onReceiveValue(null);
                mUploadCallBackBelowL = null;
            }
        }
    }

    /**
     * The listener is unregistered and the client stopped first, so no fix posts JavaScript into
     * the WebView being destroyed. A blank page is loaded and history and cache are cleared, then
     * the WebView is removed from its parent before destroy(), as WebView teardown expects.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        clearWebView();
        if (mWeb != null) {
            mWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWeb.clearHistory();
            mWeb.clearCache(true);
            ((ViewGroup) mWeb.getParent()).removeView(mWeb);
            mWeb.destroy();
            mWeb = null;
            myListener = null;
        }
        super.onDestroy();
    }

    /**
     * Kept in a field so the negative button's lambda can cancel the dialog it belongs to.
     */
    public AlertDialog alertDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("test", "--------" + keyCode);
        // The hardware back key walks web history before leaving the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
            mWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On M and later with GPS off, openDriver decides between showing the dialog that leads to
     * location settings and doing nothing. Otherwise a new LocationClient is created for a
     * high-accuracy fix in bd09ll coordinates, with GPS allowed, and it reports to myListener.
     */
    private void onPermissionGranted(boolean openDriver) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
            if (openDriver) {
                alertDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.notifyTitle)//设置对话框标题
                        .setMessage("获取当前位置需要打开定位功能")//设置显示的内容
                        .setNegativeButton(R.string.cancel, (dialog, which) -> alertDialog.cancel())
                        .setPositiveButton(R.string.setting, (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                        })
                        .setCancelable(false)
                        .show();
            }

        } else {
            mLocationClient = new LocationClient(ECarApplication.getAppContext());
            mLocationClient.registerLocationListener(myListener);    //注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            option.setOpenGps(true);
            option.setIgnoreKillProcess(false);
            option.setNeedNewVersionRgc(false);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
    }

    /**
     * Checks only the GPS provider, so a device with network location on but GPS off counts as
     * off.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * 清理缓存与cookies
     */
    private void clearWebView() {
        // Clears the WebView cache, session and persistent cookies and all Web Storage. The cookie
        // store is flushed with flush() from API 21 and with CookieSyncManager.sync() before that.
        // Called before the first load and again in onDestroy.
        mWeb.clearCache(true);
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        int apiVersion = Build.VERSION.SDK_INT;
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        if (apiVersion >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();//清除 h5 本地缓存
    }

    @JavascriptInterface
    public String getCRMUserId() {
        // Returns the stored user id to the page as is.
        return AppPrefs.getInstance().getCrmUserId();
    }

    @JavascriptInterface
    public void startLocation() {
        // The first call goes through the permission flow; later calls restart the existing
        // client. Either way the fix arrives later through getLocationAsync, not as a return
        // value.
        if (mLocationClient != null) {
            mLocationClient.restart();
        } else {
            getPermissions();
        }
    }

    /**
     * The permission request runs on the UI thread because this is reached from a JavaScript
     * bridge thread. If permission is granted, onPermissionGranted(true) may show the GPS dialog.
     */
    private void getPermissions() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(ShowADWebActivity.this)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {   //同意授予某项权限
                                onPermissionGranted(true);
                            } else {    // 未授权或者是选中了“永远不再显示”
                                ToastUtils.getInstance().showToastNow("请在手机设置中打开位置权限，否则无法使用此功能");
                            }
                        });
            }
        });
    }

    /**
     * Holds [latitude, longitude] and stays null until the first accepted fix.
     */
    public double[] mLocation;

    @JavascriptInterface
    public String getLocation() {
        // Returns longitude first, the reverse of the storage order: a stored [31.2, 121.5] gives
        // "121.5,31.2".
        return mLocation[1] + "," + mLocation[0];
    }

    @JavascriptInterface
    public void setTitle(String title) {
        // The title bar is shown whenever the page sets a title, even if it started hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewTitle.setVisibility(View.VISIBLE);
                ViewTitle.setTitle(title);
            }
        });

    }


    @JavascriptInterface
    public void setCount(int max) {
        // Takes effect at the next gallery pick through selectImage.
        maxSelectNum = max;
    }


    /**
     * 显示广告信息
     *
     * @param url
     * @param name
     */
    @JavascriptInterface
    public void showAdvert(String url, String name) {
        // The page passes the url first, while startActivity takes the title before the url, so
        // the arguments are swapped here.
        ShowADWebActivity.startActivity(this, name, url);
    }

    /**
     * 关闭网页
     */
    @JavascriptInterface
    public void closePage() {
        // Has the same effect as finishActivity.
        finish();
    }

    /**
     * 设置沉浸式状态栏
     */
    @JavascriptInterface
    public void setStatusBarGone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Transparent status bar; hiding and reshowing ll_view forces a layout pass so the
                // content lays out again under the new status bar mode.
                StatusBarUtils.setStatusBarColor(ShowADWebActivity.this, Color.parseColor("#00000000"));
                StatusBarUtils.setStatusBarMode(ShowADWebActivity.this, true, false);
                ll_view.setVisibility(View.GONE);
                ll_view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置灰色状态栏
     */
    @JavascriptInterface
    public void setStatusBarVisible() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Translucent grey status bar, restored with the same relayout trick as
                // setStatusBarGone.
                StatusBarUtils.setStatusBarColor(ShowADWebActivity.this, 0, Color.parseColor("#26000000"));
                StatusBarUtils.setStatusBarMode(ShowADWebActivity.this, false, true);
                ll_view.setVisibility(View.GONE);
                ll_view.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void setStatusBarTextColorIsBlack(boolean isBlack) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isBlack is passed straight through as the text-colour flag.
                StatusBarUtils.setStatusBarMode(ShowADWebActivity.this, true, isBlack);
            }
        });

    }

    /**
     * 显示或隐藏标题栏
     */
    @JavascriptInterface
    public void isHide(boolean isHide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // true hides the title bar, false shows it.
                if (isHide) {
                    ViewTitle.setVisibility(View.GONE);
                } else {
                    ViewTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @JavascriptInterface
    public String androidMethod() {
        // Joins four fields with "/": province, group id, user name and token, for example
        // "P/G/U/T". Without a token it returns "P///", so the page still gets four fields with
        // the last three empty.
        String provinceCode = AppPrefs.getInstance().getChooseProvinceCode();
        Log.i("test", "=======" + provinceCode);
        String token = AppPrefs.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return provinceCode + "///";
        }
        return provinceCode + "/" + AppPrefs.getInstance().getGroupId() + "/" + AppPrefs.getInstance().getUserName() + "/" + token;
    }

    /**
     * 获取token
     *
     * @return
     */

    @JavascriptInterface
    public String getToken() {
        // With no stored token, it opens the login screen on top of this one and returns an empty
        // string.
        String token = AppPrefs.getInstance().getToken();
        if (ObjectUtils.isEmptyString(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            return "";
        } else {
            return token;
        }
    }

    @JavascriptInterface
    public String refreshToken() throws IOException {
        String token = "";
        // A blocking request made on the JavaScript bridge thread, not the UI thread. A body with
        // code "0" carries the new token in its msg, which is stored and returned. Any other
        // outcome returns "", and an IOException reaches the bridge.
        OnlyOneDataBean body = ApiClient.getApi().refreshToken().execute().body();
        if (body != null) {
            if (body.getCode().equals("0")) {
                token = body.getMsg();
                AppPrefs.getInstance().setToken(token);
            }
        }

        return token;
    }

    @JavascriptInterface
    public void finishActivity() {
        finish();
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        // Height of the status bar as reported by StatusBarUtils, for the page to use in its own
        // layout.
        return StatusBarUtils.getStatusBarHeight(ShowADWebActivity.this);
    }


    /**
     * etc
     */

    @JavascriptInterface
    public void openMyBill() {
        // Opens the bill list screen from the page.
        BillsActivity.start(this);
    }

    /**
     * Face-verification id, set only from a non-empty "sId" extra.
     */
    private String sId;

    private void getSignerStatus() {
        // Code "0000" with numeric data counts as an answer. The data is read as a Double, so 3.0
        // becomes 3, which opens the ETC progress screen at step 3; any other number shows a
        // failure toast. Every branch then finishes the screen, except null data, which returns
        // early and leaves the page open.
        mViewModel.getSignerStatus(contractId, bean -> {
            hideLoading();
            if (bean.getCode().equals("0000")) {
                if (bean.getData() == null) {
                    return;
                }
                int result = (int) ((Double) bean.getData()).doubleValue();
                if (result == 3) {

                    ApplyEtcProgressActivity.start(this, 3);

                } else {
                    ToastUtils.getInstance().showToastNow("授权书签署失败，请重新阅读后进行签署，请谅解！");
                }
            } else {
                ToastUtils.getInstance().postToast(bean.getMsg());
            }
            finish();
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMsg());
                finish();
            }
        });
    }


    private void getFaceAuthResult() {
        // The same flow as getSignerStatus. A result of 1 sets RESULT_OK with status "SUCCESS" for
        // an activity that started this one for a result; any other number only shows a toast
        // before finishing.
        mViewModel.getFaceAuthResult(sId, bean -> {
            hideLoading();
            if (bean.getCode().equals("0000")) {
                if (bean.getData() == null) {
                    return;
                }
                int result = (int) ((Double) bean.getData()).doubleValue();
                if (result == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("status", "SUCCESS");
                    setResult(RESULT_OK, intent);
                } else {
                    ToastUtils.getInstance().showToastNow("刷脸认证失败，请确认个人信息填写正确后，重新提交认证！");
                }
            } else {
                ToastUtils.getInstance().postToast(bean.getMsg());
            }
            finish();
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMsg());
                finish();
            }
        });
    }


}
