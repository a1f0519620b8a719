/*
 * Shows one web page in an embedded WebView and lets that page pick an image file through the
 * system picker. The address arrives as the "url" intent extra written by start and saved by
 * initializationData. init configures the view and then loads that address. A page file input goes
 * through openFileInput, which keeps the page's callback in one of two fields and launches the
 * picker; onActivityResult later hands the chosen Uri to that callback and clears the field.
 */
package com.calrolin.garbage.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.LogUtils;
import com.blankj.utilcode.util.AppUtils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Request code that onActivityResult checks to know that a result came from the picker
     * launched by openFileInput.
     */
    protected static final int REQUEST_CODE_FILE_PICKER = 51426;
    /**
     * Callback for the single-Uri openFileChooser path; it holds at most one pending callback, and
     * onActivityResult sets it back to null once it has delivered a value.
     */
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    /**
     * Callback for the Uri-array path used by onShowFileChooser, handled the same way as the
     * single-Uri field.
     */
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;

    private String url;

    /**
     * A null or empty address starts nothing, so this activity is never opened without a page to
     * load; the "url" key must match the one read in initializationData.
     */
    public static void start(Context context, String url) {
        if (url == null || url.isEmpty())
            return;
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        // The chrome client, the settings and the page client are all set before loadUrl, so the
        // first load already uses them.
        initWebChromeClient();
        initWebViewSetting();
        initWebClient();
        mWebView.loadUrl(this.url);
    }

    @Override
    protected void initializationData(Intent intent) {
        this.url = intent.getStringExtra("url");
        super.initializationData(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        //调试版开启调试支持
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
        // Pages loaded from file URLs may not read other file URLs or any other origin, while the
        // view itself may still open local files.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);

        //使支持javascript
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        // DOM storage and the database API are enabled so pages that keep state in the browser
        // work.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // With multiple windows off, links that ask for a new window have no separate window to
        // open.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);
        //加快HTML网页加载完成速度
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //在5.0上允许加载http和https混合的页面(5.0之后，默认禁止了https和http混用)
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Set up cookies
        CookieSyncManager.createInstance(this);
        // Cookies are accepted for file-scheme pages as well as for network pages.
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);
    }


    public void initWebClient() {
        // The page client only logs and translates errors; every navigation decision is left to
        // the default WebViewClient behaviour.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("onPageStarted, url:\n" + url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    LogUtils.d("loadUrl, url:\n" + url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
                super.onReceivedError(view, errCode, description, failingUrl);
                // Codes without a case keep the description the WebView passed in.
                switch (errCode) {
                    case WebViewClient.ERROR_AUTHENTICATION:
                        description = "验证失败";
                        break;
                    case WebViewClient.ERROR_BAD_URL:
                        description = "错误的地址";
                        break;
                    case WebViewClient.ERROR_CONNECT:
                        description = "网络连接失败";
                        break;
                    case WebViewClient.ERROR_TIMEOUT:
                        description = "请求超时";
                        break;
                    case WebViewClient.ERROR_UNKNOWN:
                        description = "未知错误";
                        break;
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                        description = "代理验证失败";
                        break;
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        description = "域名解析失败";
                        break;
                    case WebViewClient.ERROR_IO:
                        description = "IO错误";
                        break;
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                        description = "SSL handshake错误";
                        break;
                    case WebViewClient.ERROR_REDIRECT_LOOP:
                        description = "错误：重复重定向";
                        break;
                    case WebViewClient.ERROR_FILE_NOT_FOUND:
                        description = "文件不存在";
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                        description = "Scheme验证失败";
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        description = "不支持的Scheme";
                        break;
                    case WebViewClient.ERROR_FILE:
                        description = "写入失败";
                        break;
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                        description = "错误：请求已到上限";
                        break;
                }

                view.loadUrl("javascript:document.body.innerHtml='';");
                LogUtils.d("Html Receive Error url: " + failingUrl);
                LogUtils.d("Html Receive Error des: " + description);
            }
        });
    }

    @SuppressLint("NewApi")
    protected void openFileInput(final ValueCallback<Uri> fileUploadCallbackFirst,
                                 final ValueCallback<Uri[]> fileUploadCallbackSecond) {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;

        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;

        // Only openable content with an image MIME type is offered, whatever the page's accept
        // attribute asks for.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser!"), REQUEST_CODE_FILE_PICKER);
    }

    public void initWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {

            // Returning true tells the WebView that this app will answer filePathCallback itself,
            // which onActivityResult does.
            @Override
            public boolean onShowFileChooser(WebView mWebView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                openFileInput(null, filePathCallback);
                return true;
            }

            // The three openFileChooser overloads all end in openFileInput with the single-Uri
            // callback; acceptType and capture are ignored.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileInput(uploadMsg, null);
            }

            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title becomes the activity title.
                setTitle(title);
            }

            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On success the single-Uri callback takes precedence; the array callback gets a
        // one-element array, or null if parsing the data string throws.
        if (requestCode == REQUEST_CODE_FILE_PICKER) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    if (mFileUploadCallbackFirst != null) {
                        mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        Uri[] dataUris = null;
                        try {
                            dataUris = new Uri[]{Uri.parse(intent.getDataString())};
                        } catch (Exception ignored) {
                        }

                        mFileUploadCallbackSecond.onReceiveValue(dataUris);
                        mFileUploadCallbackSecond = null;
                    }
                }
            } else {
                // A cancelled or failed pick still answers the waiting callback with null, so the
                // page's file input can be used again.
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
