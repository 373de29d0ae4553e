/*
 * A WebView screen that loads the URL from its intent, exposes this activity to page script as
 * "androidObject" and answers the page's calls. Those calls cover title and status-bar changes,
 * session values, token refresh, location fixes and image or video picks for file inputs.
 * Navigation runs through shouldOverrideUrlLoading. It hands app schemes to other apps, turns two
 * URL prefixes into server status checks that end the screen, and uses attachBridgeFor to attach
 * or drop the bridge per host. A file chooser request parks the WebView's callback in a field
 * until onActivityResult, the dialog's cancel or a permission denial answers it and clears it.
 * Location needs runtime permission and, on M and up, GPS switched on; each fix is stored and the
 * page is told to read it back through getLocation.
 */
package com.pelrerel.wlhy.driver.page.web;

import android.Manifest;
import android.app.Activity;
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

import app.api.ApiClient;
import app.api.ApiException;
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
 * DriverInfoApi is the view model built in initViewModel; it is reached as mViewModel by the two
 * status lookups near the end.
 */
public class ShowSimpleWebActivity extends BaseActivity<DriverInfoApi> {

    /**
     * Intent extra keys written by the static start helpers and read back in initIntentAndView.
     */
    private static final String WEB_URL = "WEB_URL";
    private static final String WEB_TITLE = "WEB_TITLE";

    @BindView(R.id.web)
    public WebView mWeb;

    @BindView(R.id.pb_loading)
    public ProgressBar mPbLoading;

    @BindView(R.id.view_title)
    public TitleCommonView ViewTitle;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;

    /**
     * Copied from the "sId" extra only when it is non-empty, so it stays null otherwise;
     * getFaceAuthResult sends it as is.
     */
    private String sId;

    /**
     * Filled from the "contractId" extra, which only the four-argument startActivity puts in;
     * getSignerStatus sends it.
     */
    private String contractId;
    /** Host of the page the screen was opened with; see attachBridgeFor. */
    private String bridgeHost;

    /**
     * Returned unchanged to the page by getParameter; null when the intent had no non-empty
     * "parameter" extra.
     */
    private String parameter;

    /**
     * Pending callback from onShowFileChooser. Each path that ends a pick answers it once and sets
     * it to null, so the next chooser starts with a fresh callback.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Stored by openFileChooser; only doCallback(Uri) and doCallbackNull deliver to it, and only
     * below Lollipop.
     */
    private ValueCallback<Uri> mUploadCallBackBelowL;

    /**
     * Rebuilt on every showChoosePictureDialog call; the click lambdas read this field to dismiss
     * the dialog they belong to.
     */
    private BaseDialog mChoosePictureDialog;

    /**
     * Request codes that onActivityResult uses to tell camera and gallery results apart from
     * REQUEST_CODE_OPEN_GPS and WebFileChooser.REQUEST_CODE.
     */
    private final int TAKE_PICTURE_FROM_CAPTURE = 10000;
    private static final int TAKE_PICTURE_FROM_GALLERY = 222;

    /**
     * Upper limit for a gallery pick. The page can change it through setCount, and the new value
     * applies from the next selectImage call.
     */
    private int maxSelectNum = 12;

    /**
     * Kept in a field so the negative button's lambda can cancel the dialog that holds it.
     */
    public AlertDialog alertDialog;

    /**
     * Null until onPermissionGranted first builds it. startLocation relies on that null to choose
     * between asking for permission and restarting the client.
     */
    public LocationClient mLocationClient = null;
    //---声明BDLocationListener的实现类实例---
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //定位成功后处理
            if (location.getLocType() == 61 || location.getLocType() == 161) {
                Log.e("Location", "定位成功" + location.getLocType() + location.getAddrStr());
                //纬度
                double latitude = location.getLatitude();
                //经度
                double longitude = location.getLongitude();
                Log.e("Location", "经度：" + longitude);
                Log.e("Location", "纬度：" + latitude);
                mLocationAddrStr = location.getAddrStr();
                // Longitude comes first. Longitude 116.4 and latitude 39.9 give "116.4,39.9",
                // which getLocation returns.
                mLocation = location.getLongitude() + "," + location.getLatitude();
                // 通知H5页面定位结果已更新
                mWeb.post(() -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        mWeb.loadUrl("javascript:getLocationAsync()");
                    } else {
                        mWeb.evaluateJavascript("javascript:getLocationAsync()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                //此处为 js 返回的结果
                            }
                        });
                    }
                });
                //关闭定位
                mLocationClient.stop();
            } else {
                Log.e("Location", "定位失败" + location.getLocType());
            }
        }

        //重写onLocDiagnosticMessage方法，获取定位诊断信息
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType,
                                           String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            // Diagnostics for this location type are dropped; every other diagnostic message is
            // shown to the user as a toast.
            if (locType == 161) {
                return;
            }
            ToastUtils.getInstance().showToastNow(diagnosticMessage);
        }

    };
    /**
     * Both stay empty until the first fix. The address string is only logged; mLocation is what
     * the page receives.
     */
    public String mLocationAddrStr = "";
    public String mLocation = "";

    private static final int REQUEST_CODE_OPEN_GPS = 11000;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance of this screen already in the task is reused and
     * the activities above it are cleared, so a second copy does not stack up.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, ShowSimpleWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument helper, plus the contractId that the signer-status lookup needs.
     */
    public static void startActivity(Context context, String title, String url, String contractId) {
        Intent intent = new Intent(context, ShowSimpleWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra("contractId", contractId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the page for a result, so the caller can reload when it comes back (requestCode is
     * handed back in onActivityResult).
     */
    public static void startActivityForResult(Activity activity, String title, String url, int requestCode) {
        // No flags are set here, so a new instance is started and getFaceAuthResult's setResult
        // reaches this caller. None of the three helpers put sId or parameter.
        Intent intent = new Intent(activity, ShowSimpleWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Steps run in this order: status bar, hardware layer, storage wipe, extras, back handling,
     * then the settings and bridge before the first load. An empty URL returns early, so the
     * WebView and chrome clients are never installed and the page stays blank with the spinner
     * hidden.
     */
    @Override
    public void initIntentAndView() {

        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        //硬件渲染
        mWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Runs before any load, so no cookies, cache or web storage from an earlier visit reach
        // the new page.
        clearWebView();

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra(WEB_URL);
            // The title extra sets the bar's first visibility; the page can change it later
            // through isHide or setTitle.
            if (!TextUtils.isEmpty(intent.getStringExtra(WEB_TITLE))) {
                ViewTitle.setVisibility(View.VISIBLE);
                ViewTitle.setTitle(intent.getStringExtra(WEB_TITLE));
            } else {
                ViewTitle.setVisibility(View.GONE);
            }

            if (!ObjectUtils.isEmptyString(intent.getStringExtra("sId"))) {
                sId = intent.getStringExtra("sId");
            }

            if (!ObjectUtils.isEmptyString(intent.getStringExtra("contractId"))) {
                contractId = intent.getStringExtra("contractId");
            }

            if (!ObjectUtils.isEmptyString(intent.getStringExtra("parameter"))) {
                parameter = intent.getStringExtra("parameter");
            }

            ViewTitle.backDoLogic = true;
            // The title bar's back walks the web history first and finishes only when there is
            // none, the same as the hardware key in onKeyDown.
            ViewTitle.setOnBackListener(() -> {
                if (mWeb.canGoBack()) {
                    mWeb.goBack();
                } else {
                    finish();
                }
            });

            if (TextUtils.isEmpty(url)) {
                mPbLoading.setVisibility(View.GONE);
                return;
            }

            WebSettings settings = mWeb.getSettings();

            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(true);
            settings.setTextZoom(100);
            // The marker is appended right after the default agent string, with no space between
            // them.
            settings.setUserAgentString(settings.getUserAgentString() + "app/ECar");

            // Registered here for the first page. bridgeHost records the starting host, and every
            // later navigation is compared against it. A URL without a host gives null, and
            // attachBridgeFor then removes the bridge on every page start.
            mWeb.addJavascriptInterface(this, "androidObject");
            bridgeHost = Uri.parse(url).getHost();

            mWeb.loadUrl(url);
        }

        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, including the first load, so the bridge always matches
                // the host of the page now shown.
                attachBridgeFor(mWeb, ShowSimpleWebActivity.this, bridgeHost, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Guarded because onDestroy tears the views down and a late callback may still
                // arrive.
                if (mPbLoading != null) {
                    mPbLoading.setVisibility(View.GONE);
                }
            }

            // 重写以下方法让webview加载数据的时候不调用系统自带的浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the load to the WebView.
                if (url == null) return false;
                try {
                    // These two prefixes are never loaded. Each starts a server lookup whose
                    // callback closes the screen, so a page that redirects to one of them ends the
                    // flow here.
                    if (url.startsWith("https://www.baidu.com/")) {
                        getSignerStatus();
                        return true;
                    } else if (url.startsWith("https://music.163.com/")) {
                        getFaceAuthResult();
                        return true;
                    } else if (url.startsWith("weixin://") || url.startsWith("alipays://")
                            || url.startsWith("mailto:") || url.startsWith("tel://")
                            || url.startsWith("tel:") || url.startsWith("dianping://")
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//拦截该链接，但不跳转
                }
                // Any other URL loads in this same WebView. The bridge is set for its host first,
                // and returning true stops the default handling.
                attachBridgeFor(mWeb, ShowSimpleWebActivity.this, bridgeHost, url);
                mWeb.loadUrl(url);
                return true;
            }
        });

        mWeb.setWebChromeClient(new WebChromeClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Stored before the checks, so the field holds this callback even when the method
                // returns false.
                mUploadCallbackAboveL = filePathCallback;
                Log.i("test","00000-----:");
                // Only the first accept type counts, and it must match exactly. For example,
                // "image/png" falls to the last branch and is answered with null.
                if (fileChooserParams == null || fileChooserParams.getAcceptTypes() == null
                        || fileChooserParams.getAcceptTypes().length <= 0) {
                    return false;
                }
                String acceptType = fileChooserParams.getAcceptTypes()[0];
                if (TextUtils.isEmpty(acceptType)) {
                    return false;
                }
                Log.i("test","00000:"+acceptType);
                // Images go through the choice dialog. Video goes to WebFileChooser after the
                // camera permission is granted, and its result comes back under
                // WebFileChooser.REQUEST_CODE.
                if (TextUtils.equals(acceptType, "image/*")) {
                    // 图片
                    showChoosePictureDialog();
                } else if (TextUtils.equals(acceptType, "video/*")) {
                    // 视频
                    new RxPermissions(ShowSimpleWebActivity.this)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    WebFileChooser.getInstance().onShowFileChooser(webView, filePathCallback,
                                            ShowSimpleWebActivity.this, fileChooserParams);
                                } else {
                                    ToastUtils.getInstance().showToastNow("请打开权限后重试");
                                    // A denied permission answers null at once, so the page's file
                                    // input is not left waiting.
                                    doCallbackNull();
                                }
                            });
                } else {
                    doCallbackNull();
                }
                // Returning true tells the WebView that one of the paths above will answer the
                // callback.
                return true;
            }

            // Only stores the callback and logs the type; the pre-Lollipop callback is answered
            // later through doCallback(Uri) or doCallbackNull.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String fileType, String capture) {
                mUploadCallBackBelowL = filePathCallback;
                if (TextUtils.isEmpty(fileType)) {
                    return;
                }
                if (TextUtils.equals(fileType, "image/*")) {
                    // 图片
                    Log.i("test","1111111");
                } else if (TextUtils.equals(fileType, "video/*")) {
                    // 视频
                    Log.i("test","222222222");
                }
            }
        });
    }

    /**
     * Shows a bottom sheet with gallery, camera and cancel. Gallery and camera dismiss it and
     * leave the callback pending for onActivityResult. The back key cancels it, which fires the
     * cancel listener, while a touch outside does nothing.
     */
    private void showChoosePictureDialog() {
        (mChoosePictureDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_picture)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_gallery, new View.OnClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(View view) {

                        selectImage();

                        mChoosePictureDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_capture, view -> {
                    openCamera();

                    mChoosePictureDialog.dismiss();
                })
                .setOnClickListener(R.id.tv_cancel, view -> {

                    // Answered here directly because dismiss() does not fire the cancel listener
                    // set below.
                    if (mUploadCallbackAboveL != null) {
                        Log.i("test","666666");
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    mChoosePictureDialog.dismiss();
                })
                .build())
                .setCanceledOnTouchOutside(false);
        // Covers a back-key cancel, which otherwise would leave the chooser callback unanswered.
        mChoosePictureDialog.setOnCancelListener(dialog -> doCallbackNull());
        // 自定义的选择照片对话框
        mChoosePictureDialog.show();
    }

    /**
     * Photo only, with no crop. The path comes back as the first entry of "select_result" under
     * TAKE_PICTURE_FROM_CAPTURE.
     */
    private void openCamera() {
        ImageSelector.builder()
                .setCrop(false)
                .setCropRatio(1.0F)
                .onlyTakePhoto(true)
                .start(this, TAKE_PICTURE_FROM_CAPTURE);
    }

    /**
     * Multi-select without the camera, capped at maxSelectNum. The paths come back in
     * "select_result" under TAKE_PICTURE_FROM_GALLERY.
     */
    private void selectImage() {
        ImageSelector.builder()
                .useCamera(false)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(maxSelectNum)
                .start(this, TAKE_PICTURE_FROM_GALLERY);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_simple_web;
    }

    @Override
    public DriverInfoApi initViewModel() {
        return new DriverInfoApi(this);
    }

    /**
     * Wipes the cache, session and persistent cookies and web storage. The cookie changes are
     * written out with flush on API 21 and up, and with CookieSyncManager.sync below that.
     * createInstance comes first because the sync path reads the instance it creates.
     */
    private void clearWebView() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        mWeb.clearCache(true);

        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // remove cookies
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        if (currentapiVersion >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 是否隐藏页面标题
     */
    @JavascriptInterface
    public void isHide(boolean hide) {
        // Methods marked @JavascriptInterface are called off the UI thread, so view changes are
        // posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void closePage() {
        finish();
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight(this);
    }

    @JavascriptInterface
    public String androidMethod() {
        String provinceCode = AppPrefs.getInstance().getChooseProvinceCode();
        Log.i("test", "=======" + provinceCode);
        String token = AppPrefs.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return provinceCode + "///";
        }
        return provinceCode + "/" + AppPrefs.getInstance().getGroupId() + "/" +
                AppPrefs.getInstance().getUserName() + "/" + token;
    }

    @JavascriptInterface
    public void finishActivity() {
        finish();
    }

    @JavascriptInterface
    public void showAdvert(String url, String title) {
        // The arguments are passed to the other screen's starter in title, url order.
        ShowADWebActivity.startActivity(this, title, url);
    }

    /**
     * Delivers a multi-file result on Lollipop and up, then clears the callback so a second
     * delivery is ignored.
     */
    public void doCallback(Uri[] results) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(results);
                mUploadCallbackAboveL = null;
            }
        }
    }

    /**
     * On Lollipop and up a single Uri is wrapped in a one-element array. Older versions use the
     * pre-Lollipop callback.
     */
    private void doCallback(Uri result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                mUploadCallbackAboveL = null;
            }
        } else {
            if (mUploadCallBackBelowL != null) {
                mUploadCallBackBelowL.onReceiveValue(result);
                mUploadCallBackBelowL = null;
            }
        }
    }

    /**
     * Passing null reports a cancelled pick, so the page's file input can be used again.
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
     * Results are split by result code first. Non-OK results answer the chooser with null, except
     * the GPS settings return, which re-checks location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // WebFileChooser holds the callback it was given in onShowFileChooser. Its result is
            // passed on only while a callback is still pending here.
            if (requestCode == WebFileChooser.REQUEST_CODE) {
                if (mUploadCallbackAboveL == null) {
                    return;
                }
                WebFileChooser.getInstance().onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == TAKE_PICTURE_FROM_GALLERY) {
                // No data answers null. An empty or missing path list returns without answering.
                if (data == null) {
                    doCallbackNull();
                    return;
                }
                if (data.getStringArrayListExtra("select_result") == null
                        || data.getStringArrayListExtra("select_result").size() <= 0) {
                    return;
                }
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (result.size() > 0) {
                    // Two selected paths, for example, become two file Uris in the same order.
                    Uri[] uris = new Uri[result.size()];
                    for (int i = 0; i < result.size(); i++) {
                        uris[i] = Uri.fromFile(new File(result.get(i)));
                    }
                    doCallback(uris);
                }
            } else if (requestCode == TAKE_PICTURE_FROM_CAPTURE) {
                if (data == null) {
                    doCallbackNull();
                    return;
                }
                // On Nougat and up the photo path is turned into a content Uri through the
                // "<package>.provider" FileProvider authority; older versions get a plain file
                // Uri.
                String result = data.getStringArrayListExtra("select_result").get(0);
                Log.i("test", "=====拍照====" + result);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(ECarApplication.getAppContext(),
                            ECarApplication.getAppContext().getPackageName() + ".provider", new File(result));
                } else {
                    uri = Uri.fromFile(new File(result));
                }
                doCallback(uri);
            } else if (requestCode == REQUEST_CODE_OPEN_GPS) {//定位权限
                onPermissionGranted(false);
            } else {
                // Other OK results are read from ClipData. A result that carries no ClipData, such
                // as a single Uri in the data field, is answered with null.
                if (data == null) {
                    doCallbackNull();
                    return;
                }
                if (data.getClipData() == null) {
                    doCallbackNull();
                    return;
                }
                ClipData items = data.getClipData();
                int count = items.getItemCount();
                if (count > 0) {
                    Uri[] uris = new Uri[count];
                    for (int i = 0; i < count; i++) {
                        uris[i] = items.getItemAt(i).getUri();
                    }
                    doCallback(uris);
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_GPS) {//定位权限
            // The same GPS re-check runs whatever result code the settings screen returns.
            onPermissionGranted(false);
        } else {
            doCallbackNull();
        }
    }

    @JavascriptInterface
    public void setStatusBarGone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBarColor(ShowSimpleWebActivity.this, Color.parseColor("#00000000"));
                StatusBarUtils.setStatusBarMode(ShowSimpleWebActivity.this, true, false);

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
                StatusBarUtils.setStatusBarMode(ShowSimpleWebActivity.this, true, isBlack);
            }
        });
    }

    @JavascriptInterface
    public void setStatusBarVisible() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBarColor(ShowSimpleWebActivity.this, Color.TRANSPARENT, Color.parseColor("#26000000"));
                StatusBarUtils.setStatusBarMode(ShowSimpleWebActivity.this, false, true);

                ll_view.setVisibility(View.GONE);
                ll_view.setVisibility(View.VISIBLE);
            }
        });
    }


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
     * The bridge stays only on pages of bridgeHost, the host the screen was opened with. Pages of
     * other sites load without it, so they can't read the token or the user's data. Both web
     * screens use this.
     */
    static void attachBridgeFor(WebView web, Object bridge, String bridgeHost, String pageUrl) {
        if (bridgeHost != null && bridgeHost.equals(Uri.parse(pageUrl).getHost())) {
            web.addJavascriptInterface(bridge, "androidObject");
        } else {
            web.removeJavascriptInterface("androidObject");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("test","--------"+keyCode);
        // The hardware back key walks the web history first and leaves the screen only when the
        // history is empty.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
            mWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void openMyBill() {
        BillsActivity.start(this);
    }

    @JavascriptInterface
    public String refreshToken() throws IOException {
        OnlyOneDataBean bean = ApiClient.getApi().refreshToken().execute().body();
        String token = "";
        if (bean != null && bean.getCode().equals("0")) {
            token = bean.getMsg();
            AppPrefs.getInstance().setToken(token);
        }
        return token;
    }

    @JavascriptInterface
    public String getToken() {
        String token = AppPrefs.getInstance().getToken();
        if (!ObjectUtils.isEmptyString(token)) {
            return token;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return "";
    }

    @JavascriptInterface
    public String getCRMUserId() {
        return AppPrefs.getInstance().getCrmUserId();
    }

    @JavascriptInterface
    public String getLocation() {
        Log.e("Location", "H5获取定位信息---->" + mLocationAddrStr);
        return mLocation;
    }

    @JavascriptInterface
    public String getParameter() {
        return parameter;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        runOnUiThread(() -> {
            ViewTitle.setVisibility(View.VISIBLE);
            ViewTitle.setTitle(title);
        });
    }

    /**
     * 获取签章状态
     */
    private void getSignerStatus() {
        mViewModel.getSignerStatus(contractId,
                bean -> {
                    hideLoading();
                    if (bean.getCode().equals("0000")) {
                        if (bean.getData() == null) {
                            return;
                        }
                        int signature = (int) ((Double) bean.getData()).doubleValue();
                        if (signature == 3) {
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
        // A status of 1 sets RESULT_OK with "status"="SUCCESS" before finish, so a caller that
        // used startActivityForResult can read it. Other outcomes finish without setting a result.
        mViewModel.getFaceAuthResult(sId,
                bean -> {
                    hideLoading();
                    if (bean.getCode().equals("0000")) {
                        if (bean.getData() == null) {
                            return;
                        }
                        int status = (int) ((Double) bean.getData()).doubleValue();
                        if (status == 1) {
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


    @JavascriptInterface
    public void setCount(int count) {
        this.maxSelectNum = count;
    }


/*定位服务*/

    @JavascriptInterface
    public void startLocation() {
        Log.e("Location", "开始定位....");
        if (mLocationClient != null) {
            mLocationClient.restart();
        } else {
            getPermissions();
        }
    }

    private void getPermissions() {
        Log.e("Location", "获取权限中....");
        // Posted to the UI thread because this is reached from the bridge thread and the
        // permission request must start from the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(ShowSimpleWebActivity.this)
                        .request(
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                // Passes check as true so a GPS-off device gets the settings
                                // dialog.
                                onPermissionGranted(true);
                            } else {
                                Log.e("Location", "权限被拒绝");
                                ToastUtils.getInstance().showToastNow("请在手机设置中打开位置权限，否则无法使用此功能");
                            }
                        });
            }
        });
    }

    private void onPermissionGranted(boolean check) {
        // Below M the GPS check is skipped. With GPS off, check true shows a dialog whose positive
        // button opens location settings under REQUEST_CODE_OPEN_GPS, and check false does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
            if (check)
                alertDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.notifyTitle)
                        .setMessage("获取当前位置需要打开定位功能")
                        .setNegativeButton(R.string.cancel,
                                (dialog, which) -> alertDialog.cancel())
                        .setPositiveButton(R.string.setting,
                                (dialog, which) ->
                                        ShowSimpleWebActivity.this.startActivityForResult(
                                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS
                                        ))
                        .setCancelable(false)
                        .show();
        } else {
            Log.e("Location", "正在定位");
            //1、创建定位客户端
            mLocationClient = new LocationClient(ECarApplication.getAppContext());
            //2.注册监听者
            mLocationClient.registerLocationListener(myListener);

            // 3.LocationClientOption 为类，设置定位参数
            LocationClientOption option = new LocationClientOption();
            // 定位模式：高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            // 坐标类型：百度经纬度坐标
            option.setCoorType("bd09ll");

            // 发起定位请求的间隔，单位ms
            option.setScanSpan(1000);

            // 使用gps
            option.setOpenGps(true);

            // stop的时候不杀死定位进程
            option.setIgnoreKillProcess(true);

            // 需要地址信息
            option.setIsNeedAddress(true);

            // 返回的定位结果包含语义化地址信息
            option.setNeedNewVersionRgc(true);

            // WiFi缓存有效期，单位ms
            option.setWifiCacheTimeOut(5 * 60 * 1000);

            mLocationClient.setLocOption(option);
            //4.开始定位
            mLocationClient.start();
        }
    }

    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启
     */
    private boolean checkGPSIsOpen() {
        // Only the GPS provider counts, so a device with network location on but GPS off is
        // treated as off.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

}
