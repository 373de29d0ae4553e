/*
 * Shows the shop web page in a WebView and bridges it to native features. initView calls
 * initWebView, which wipes cache, cookies and web storage, configures the WebView, registers this
 * fragment as the JavaScript object "androidObject" and loads the shop URL with a Bearer token
 * header. The page then calls the @JavascriptInterface methods for the token, user data,
 * navigation, status bar and location. Location runs from the permission request through the GPS
 * check to the AMap client, whose listener stores the fix and calls the page's getLocationAsync().
 * File uploads store the WebView callback in a field, launch a picker, and answer it from
 * onActivityResult through doCallback or doCallbackNull, each of which clears the stored callback
 * after use.
 */
package com.pelrerel.wlhy.driver.page.shopping;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.login.LoginActivity;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.web.ShowADWebActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import support.concurrent.thread.util.ThreadUtils;
import support.image.picker.selector.PictureSelector;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.login.LoginHelper;
import app.presenter.BasePresenter;
import app.dialog.NavigationDialog;
import app.api.ApiClient;
import app.api.H5Urls;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.ObjectUtils;
import app.util.WebFileChooser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import ui.statusbar.StatusBarUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Its views are bound by ShoppingFragment_ViewBinding, and its layout comes from getLayoutId.
 */
public class ShoppingFragment extends BaseFragment {
    /**
     * Bound from R.id.web; set to null in onDestroy and by unbind, so later use must tolerate a
     * null view.
     */
    @BindView(R.id.web)
    public WebView mWeb;
    /**
     * Created lazily in onPermissionGranted, reused on later calls, and stopped and destroyed in
     * onDestroy.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption aMapLocationClientOption;
    /**
     * Kept as a field so the dialog's own negative-button lambda can cancel it.
     */
    public AlertDialog alertDialog;
    public String loadUrl = H5Urls.shopUrl;
    /**
     * Pending file-chooser callbacks, one per WebView API level. Each is set when the page opens a
     * chooser and set back to null once answered.
     */
    private ValueCallback<Uri> mUploadCallBackBelowL;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Request codes that onActivityResult uses to tell the gallery, camera and GPS-settings
     * results apart.
     */
    private final int TAKE_PICTURE_FROM_CAPTURE = 10000;
    private static final int TAKE_PICTURE_FROM_GALLERY = 222;
    private static final int REQUEST_CODE_OPEN_GPS = 11000;
    private BaseDialog mChoosePictureDialog;
    /**
     * Upper limit on gallery multi-select, 12 by default; the page can change it through setCount
     * before the picker opens.
     */
    private int maxSelectNum = 12;
    @BindView(R.id.content)
    public LinearLayout contentView;

    /**
     * Observes "refresh_address" events, tied to this fragment's lifecycle; each event reloads the
     * current page, and the payload string is ignored.
     */
    public void refreshAddress() {
        LiveEventBus.get("refresh_address", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String param) {
                mWeb.reload();
            }
        });
    }

    /**
     * 添加一个和状态栏等高的view
     *
     * @param colorId 颜色值
     */
    private void addStatusViewWithColor(int colorId) {
        // Appends a full-width view as tall as the status bar to the end of contentView; colorId
        // goes to setBackgroundColor, so it must be a color int, not a resource id.
        View statuView = new View(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
        statuView.setBackgroundColor(colorId);
        contentView.addView(statuView, params);
    }

    public static ShoppingFragment newInstance() {
        ShoppingFragment fragment = new ShoppingFragment();
        return fragment;
    }

    private void initWebView() {
        // Renders the WebView on a hardware layer.
        mWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Clearing first means the page starts without cookies, cache or DOM storage from an
        // earlier session; the token reaches it only through the header below or the bridge
        // methods.
        clearWebView();
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(100);
        // The suffix is appended with no separating space, so the page sees "...app/ECar" on the
        // end of the default agent string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "app/ECar");
        // Every @JavascriptInterface method of this fragment becomes callable from page script as
        // androidObject.<method>.
        mWeb.addJavascriptInterface(this, "androidObject");
        Map<String, String> map = new HashMap<>();
        // This header is sent only with this first load; later loads made by mWeb.loadUrl(str) in
        // shouldOverrideUrlLoading carry no Authorization header.
        map.put("Authorization", "Bearer " + AppPrefs.getInstance().getToken());
        mWeb.loadUrl(H5Urls.shopUrl, map);
        mWeb.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading indicator each time a page finishes.
                hideLoading();
            }

            // Routes navigations in this order: app schemes go to a system intent, URLs containing
            // "financecalc" open in ShowSimpleWebActivity with a title, other hosts open there
            // with an empty title, and only shop-host URLs stay in this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                if (str == null) {
                    // Returning false lets the WebView handle a null URL itself.
                    return false;
                }
                try {
                    // These schemes have no shop host, so they must be tested before the host
                    // check below, or they would open as web pages.
                    if (str.startsWith("weixin://") || str.startsWith("alipays://") || str.startsWith("mailto:") || str.startsWith("tel://")
                            ||str.startsWith("tel:")
                            || str.startsWith("dianping://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                        startActivity(intent);
                        return true;
                    } else if (str.contains("financecalc")) {
                        ShowSimpleWebActivity.startActivity(getContext(), "融资计算", str);
                        return true;
                    } else if (!isShopHost(str)) {
                        ShowSimpleWebActivity.startActivity(getContext(), "", str);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//返回true，表示拦截该链接，但不跳转
                }
                // Loads shop-host URLs manually and returns true, which keeps them inside this
                // WebView.
                mWeb.loadUrl(str);
                return true;
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(final WebView view, final ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams params) {
                mUploadCallbackAboveL = filePathCallback;
                Log.i("test", "00000-----:");
                if (params != null) {
                    if (params.getAcceptTypes() != null && params.getAcceptTypes().length > 0) {
                        String type = params.getAcceptTypes()[0];
                        if (!TextUtils.isEmpty(type)) {
                            Log.i("test", "00000:" + type);
                            if (TextUtils.equals(type, "image/*")) {

                                // Image uploads are answered later by onActivityResult, or by the
                                // dialog's cancel paths.
                                showChoosePictureDialog();

                            } else if (TextUtils.equals(type, "video/*")) {
                                //视频
                                new RxPermissions(getActivity())
                                        .request(Manifest.permission.CAMERA)
                                        .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                // After camera permission is granted, WebFileChooser
                                                // gets the callback directly, and its result comes
                                                // back under WebFileChooser.REQUEST_CODE.
                                                WebFileChooser.getInstance().onShowFileChooser(view, filePathCallback, getActivity(), params);
                                            } else {
                                                ToastUtils.getInstance().showToastNow("请打开权限后重试");
                                                // Answering null when permission is denied lets the
                                                // page open the chooser again.
                                                doCallbackNull();
                                            }
                                        });
                            } else {
                                // Any other accept type is rejected at once with null, and the
                                // stored callback is cleared.
                                filePathCallback.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                            return true;
                        }
                    }
                }
                return false;
            }

            // Used by older WebViews; it only stores the callback and logs the type, and launches
            // no picker itself.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadCallBackBelowL = uploadMsg;
                if (!TextUtils.isEmpty(acceptType)) {
                    if (TextUtils.equals(acceptType, "image/*")) {
                        //图片
                        Log.i("test", "1111111");
                    } else if (TextUtils.equals(acceptType, "video/*")) {
                        //视频
                        Log.i("test", "222222222");
                    }
                }
            }
        });
        // The back key is consumed only while there is history to go back to; returning false
        // otherwise lets the hosting activity handle back.
        mWeb.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWeb.canGoBack()) {
                        mWeb.goBack();
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /**
     * Compares hosts without regard to case. Uri.getHost() leaves out the port and scheme, so the
     * same host on another port still matches, while a subdomain does not.
     */
    private boolean isShopHost(String url) {
        String host = Uri.parse(url).getHost();
        String shopHost = Uri.parse(H5Urls.shopUrl).getHost();
        return host != null && host.equalsIgnoreCase(shopHost);
    }

    /**
     * 清除WebView缓存
     */
    private void clearWebView() {
        // Called from both initWebView and onDestroy. It removes session cookies and all cookies,
        // then persists that state: flush() on Lollipop and above, or CookieSyncManager.sync()
        // below, which needs the createInstance call above.
        mWeb.clearCache(true);
        CookieSyncManager.createInstance(ECarApplication.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    @JavascriptInterface
    public String getToken() {
        String token = AppPrefs.getInstance().getToken();
        if (!ObjectUtils.isEmptyString(token)) {
            return token;
        }//用户未登录 传空
        else {
            startActivity(new Intent(mContext, LoginActivity.class));
            return "";
        }
    }

    //刷新token
    @JavascriptInterface
    public String refreshToken() throws IOException {
        OnlyOneDataBean bean = ApiClient.getApi().refreshToken().execute().body();
        String mToken = "";
        if (bean != null && bean.getCode().equals("0")) {
            mToken = bean.getMsg();
            AppPrefs.getInstance().setToken(mToken);
        }
        return mToken;
    }

    /**
     * @return 选择的省份code, 当前登录人组织机构id, 当前登录人username, token
     */
    @JavascriptInterface
    public String androidMethod() {
        // Always yields four slash-separated fields. For example, with province code "11" and no
        // token the result is "11///"; when logged in it is "11/<groupId>/<userName>/<token>". A
        // null code becomes the text "null".
        String code = AppPrefs.getInstance().getChooseProvinceCode();
        Log.i("test", "=======" + code);
        String token = AppPrefs.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return code + "///";
        } else {
            return code + "/" + AppPrefs.getInstance().getGroupId() + "/" + AppPrefs.getInstance().getUserName() + "/" + token;
        }
    }

    @JavascriptInterface
    public void showAdvert(String link, String title) {
        // The page passes (link, title), but the activity takes (title, link).
        ShowADWebActivity.startActivity(mContext, title, link);
    }

    @JavascriptInterface
    public void jumpToLogin() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        // Starts MainActivity through LoginHelper with "position" set to 1 in the bundle.
        LoginHelper.launch(mContext, MainActivity.class, bundle);
    }

    @JavascriptInterface
    public void setCount(int count) {
        // Takes effect the next time selectImage opens the gallery.
        this.maxSelectNum = count;
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight(getContext());
    }

    @JavascriptInterface
    public void setStatusBarTextColorIsBlack(boolean isBlack) {

        // The change runs through ThreadUtils.execute rather than directly on the bridge thread;
        // isBlack is captured by the Runnable.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBarMode(getActivity(), true, isBlack);
            }
        });
    }

    @JavascriptInterface
    public void toNewPage(String url, String title, String parameter) {
        Intent intent = new Intent(mContext, ShowSimpleWebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("parameter", parameter);
        // With CLEAR_TOP and SINGLE_TOP, an existing ShowSimpleWebActivity in the task is brought
        // forward, and anything above it is cleared, rather than a new instance being stacked on
        // top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @JavascriptInterface
    public void startLocation() {
        // With a fix already stored, it tells the page right away. Without one, it requests
        // permissions, and the fix that follows triggers the same notification from the listener.
        if (location != null) {
            // Bridge calls arrive off the UI thread, so the WebView call is posted to its own
            // thread. evaluateJavascript needs API 19; older versions run the script through a
            // javascript: URL.
            mWeb.post(new Runnable() {
                @Override
                public void run() {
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
        } else {
            getPermissions();
        }
    }

    /**
     * Asks for fine and coarse location together; RxPermissions emits true only when both are
     * granted. If they are refused, a toast is shown and the page is never notified.
     */
    private void getPermissions() {

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(getActivity())
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {

                                // Passes true so that a GPS-off device gets the settings dialog.
                                onPermissionGranted(true);
                            } else {
                                ToastUtils.getInstance().showToastNow("请在手机设置中打开位置权限，否则无法使用此功能");
                            }
                        });
            }
        });
    }

    //AmapLocation__________________________________________________________________________
    public double[] location = null;
    /**
     * Each successful fix (error code 0) replaces location with [latitude, longitude] and calls
     * the page's getLocationAsync(). With the 15-minute interval set in onPermissionGranted, this
     * repeats on every update.
     */
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                location = new double[2];
                location[0] = latitude;
                location[1] = longitude;
                mWeb.post(new Runnable() {
                    @Override
                    public void run() {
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
            } else if (aMapLocation != null) {
                // Failed fixes are only logged, so location keeps any earlier fix.
                Log.i("定位:", "[" + aMapLocation.getErrorInfo() + "=====" + aMapLocation.getErrorCode() + "]");
            }
        }
    };

    @JavascriptInterface
    public String getLocation() {
        // Requires a stored fix, because location is read without a null check. Longitude (index
        // 1) is passed first and latitude second, and the two converted values come back joined as
        // "a,b" in the order gcj02ToBd09 returns them.
        double[] bd09 = NavigationDialog.gcj02ToBd09(location[1], location[0]);
        return bd09[0] + "," + bd09[1];
    }

    private boolean checkGPSIsOpen() {
        // Reports only the GPS provider, so a device with just network location enabled counts as
        // off.
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 权限允许了，开始定位
     */
    private void onPermissionGranted(boolean showSetting) {
        //判断位置权限必需开启 需要先检查GPS权限开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
            // On Android M and above with GPS off, showSetting=true shows the settings prompt. The
            // false value, passed after returning from settings, does nothing, so the user is not
            // prompted in a loop.
            if (showSetting) {
                alertDialog = new AlertDialog.Builder(mContext).setTitle(R.string.notifyTitle)

                        .setMessage("获取当前位置需要打开定位功能")

                        .setNegativeButton(R.string.cancel,

                                (dialog, which) -> {

                                    // Cancelling leaves location unset, and the page gets no
                                    // answer.
                                    alertDialog.cancel();

                                })

                        .setPositiveButton(R.string.setting,

                                (dialog, which) -> {

                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                                    // Handled in onActivityResult, which re-checks GPS under this
                                    // code whatever the result code is.
                                    startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);

                                })

                        .setCancelable(false)
                        .show();
            }

        } else {
            try {
                // The client is reused, but the listener and a fresh option object are set on
                // every call; any exception while starting is swallowed, leaving location
                // unchanged.
                if (mLocationClient == null) {
                    mLocationClient = new AMapLocationClient(mContext);
                }
                //设置定位监听
                mLocationClient.setLocationListener(aMapLocationListener);
                //设置定位options
                aMapLocationClientOption = new AMapLocationClientOption();

                // Mock locations are refused, high-accuracy mode is used, and the update interval
                // is 15 × 60 × 1000 = 900000 ms, which is 15 minutes.
                aMapLocationClientOption.setMockEnable(false);
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                //设置定位间隔
                aMapLocationClientOption.setInterval(15 * 60 * 1000);
                //给定位client设置定位options
                mLocationClient.setLocationOption(aMapLocationClientOption);
                //启动定位
                mLocationClient.startLocation();

            } catch (Exception e) {

            }
        }
    }
    //AmapLocation__________________________________________________________________________

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping;
    }


    @Override
    public void initView(View view) {
        // The bound views must already be set here, because initWebView uses mWeb at once.
        initWebView();
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter initViewModel() {
        // No presenter is used.
        return null;
    }


    /**
     * Results with RESULT_OK are dispatched by request code. Any other result re-checks GPS for
     * the settings code, and for every other code answers the pending upload with null so the page
     * can choose again.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WebFileChooser.REQUEST_CODE) {
                // WebFileChooser holds the callback itself; this check only skips forwarding when
                // the upload was already answered.
                if (mUploadCallbackAboveL == null) {
                    return;
                }
                WebFileChooser.getInstance().onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == TAKE_PICTURE_FROM_GALLERY) {
                if (data == null) {
                    doCallbackNull();
                    return;
                }
                if (data.getStringArrayListExtra("select_result") == null || data.getStringArrayListExtra("select_result").size() <= 0) {
                    return;
                }

                ArrayList<String> selects = data.getStringArrayListExtra("select_result");
                if (selects.size() > 0) {
                    Uri[] uris = new Uri[selects.size()];
                    for (int i = 0; i < selects.size(); i++) {
                        uris[i] = Uri.fromFile(new File(selects.get(i)));
                    }
                    // The array overload answers only the Lollipop-and-above callback.
                    doCallback(uris);
                }
            } else if (requestCode == TAKE_PICTURE_FROM_CAPTURE) {
                if (data == null) {
                    doCallbackNull();
                    return;
                }
                // The camera result takes the first path only.
                ArrayList<String> selects = data.getStringArrayListExtra("select_result");
                String path = selects.get(0);
                Log.i("test", "=====拍照====" + path);


                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On Android N and above the Uri comes from FileProvider, with the package
                    // name plus ".provider" as the authority; that must match a FileProvider
                    // declared for the app.
                    uri = FileProvider.getUriForFile(ECarApplication.getAppContext(), ECarApplication.getAppContext().getPackageName() + ".provider", new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                doCallback(uri);
            } else if (requestCode == REQUEST_CODE_OPEN_GPS) {
                onPermissionGranted(false);

            } else {
                // Any other code is read as a system picker returning ClipData; a result that
                // carries only data.getData() is answered with null.
                if (data == null) {
                    doCallbackNull();
                    return;
                }
                if (data.getClipData() == null) {
                    doCallbackNull();
                    return;
                }
                ClipData clipData = data.getClipData();
                int count = clipData.getItemCount();
                if (count > 0) {
                    Uri[] uris = new Uri[count];
                    for (int i = 0; i < count; i++) {
                        Uri item = clipData.getItemAt(i).getUri();
                        uris[i] = item;
                    }
                    doCallback(uris);
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_GPS) {
            onPermissionGranted(false);
        } else {
            doCallbackNull();
        }
    }

    /**
     * The SDK level decides which callback is answered. Clearing it matters because the WebView
     * opens no new chooser until the previous callback has received a value.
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
     * On Lollipop and above the single Uri is wrapped in a one-element array.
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
     * This overload does nothing below Lollipop, since there the callback takes a single Uri.
     */
    public void doCallback(Uri[] uris) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(uris);
                mUploadCallbackAboveL = null;
            }
        }
    }

    private void selectImage() {
        // The gallery only, with no camera, no crop and multi-select capped by maxSelectNum.
        PictureSelector.create().isCamera(false).enableCrop(false).isMultiSelect(true).maxSelectNum(maxSelectNum).forResult(ShoppingFragment.this, TAKE_PICTURE_FROM_GALLERY);
    }

    private void openCamera() {
        // Camera only, with a 1:1 aspect ratio.
        PictureSelector.create().isGallery(false).withAspectRatio(1.0F).onlyCamera(true).forResult(ShoppingFragment.this, TAKE_PICTURE_FROM_CAPTURE);
    }

    /**
     * The gallery and camera buttons only dismiss the dialog; dismiss() does not fire the cancel
     * listener, so the callback stays pending until onActivityResult. The back key cancels the
     * dialog, which answers null; touching outside is disabled.
     */
    private void showChoosePictureDialog() {
        mChoosePictureDialog = new BaseDialog.Builder(mContext)
                .setContentView(R.layout.dialog_choose_picture)
                .widthDp(AppUtils.getScreenWidthDp(mContext))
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
                })
                .setOnClickListener(R.id.tv_cancel, v -> {
                    // The cancel button answers only the Lollipop-and-above callback.
                    if (mUploadCallbackAboveL != null) {
                        Log.i("test", "666666");
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    mChoosePictureDialog.dismiss();
                })
                .build();
        mChoosePictureDialog.setCanceledOnTouchOutside(false);
        mChoosePictureDialog.setOnCancelListener(dialog -> doCallbackNull());
        mChoosePictureDialog.show();
    }

    @Override
    public void onDestroy() {
        // Location is stopped first so the listener cannot post to the WebView after it is
        // destroyed. The WebView then loads blank content, drops its history and cache, is
        // detached from its parent and is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        clearWebView();
        if (mWeb != null) {
            // destroy()先要加载null内容
            mWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            mWeb.clearHistory();
            mWeb.clearCache(true);
            ((ViewGroup) mWeb.getParent()).removeView(mWeb);
            mWeb.destroy();
            mWeb = null;
            // The listener is cleared only when mWeb was still present.
            aMapLocationListener = null;
        }
        super.onDestroy();
    }
}
