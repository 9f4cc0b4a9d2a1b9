/*
 * Hosts a WebView that loads the "url" extra under the "titleName" title, and routes special
 * links, file downloads, page file-choosers and long-pressed images to native handling. Downloads
 * flow from FileDownloadListener through FileDownloader and the current downloadSubscriber into
 * downloadCallback, which posts codes to downloadHandler so the progress dialog is only touched on
 * the main thread. Page file-chooser requests store their callback in mUploadMessage or
 * mUploadMessageForAndroid5, launch the camera (request 100) or video capture (request 120), and
 * onActivityResult later answers that callback and clears it. Long-pressing an image loads it on a
 * worker thread, then saveImageHandler offers to save it to storageDir and the media store.
 */
package com.ixvaza.agent.main.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.AppConfig;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.component.util.downdialog.DownloadDialog;
import com.ixvaza.agent.component.util.downdialog.listener.DownloadListener2;
import com.ixvaza.agent.component.util.downdialog.downloader.FileDownloader;
import com.ixvaza.agent.component.util.CameraUtils;
import com.ixvaza.agent.component.util.BitmapUtils;
import com.ixvaza.agent.uikit.widget.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class UrlActivity extends BaseActivity implements View.OnLongClickListener {
    private WebView webView;
    private ProgressBar progressBar;

    private String url;
    private String title;

    /**
     * Image loaded by the long-press worker thread and read by saveImageHandler and
     * saveScreenshot; it is overwritten on each long press.
     */
    private Bitmap bitmap = null;

    private UrlActivity activity = null;

    private DownloadDialog downloadDialog;                         //下载进度框

    /**
     * Name of the last download relative to AppConfig.storageDir; onDownloadStart writes it and
     * downloadHandler's completion case reads it, so both build the path by the same plain
     * concatenation.
     */
    private String downloadedFileName = "";

    /**
     * Set from each URL passed to shouldOverrideUrlLoading; it decides whether the next
     * file-chooser request records video or takes a photo.
     */
    private boolean isVideoChooser = false;
    /**
     * Becomes true once the progress dialog is dismissed, after which late progress, completion
     * and error messages are dropped.
     */
    private boolean dialogDismissed;                                //下载进度是否释放
    /**
     * Single-Uri callback used by the openFileChooser variants; it is answered once in
     * onActivityResult and then set to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array callback from onShowFileChooser; whichever path answers it sets it back to null so
     * a later chooser request starts clean.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Where the camera is asked to store the photo; handleFileChooserResult returns it when the
     * camera result carries no intent.
     */
    private Uri cameraUri;

    private String getMimeType(File f) {
        String type = "";
        /* 取得扩展名 */
        String end = f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());
        if (end.equals("pdf")) {
            type = "application/pdf";
        } else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||
                end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") ||
                end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }
        return type;
    }

    /**
     * Builds a VIEW intent that opens the downloaded file with the app matching its MIME type from
     * getMimeType.
     */
    public Intent createOpenFileIntent(String fileName){
        File file = new File(fileName);
        Uri uri = Uri.fromFile(file);
        String type = getMimeType(file);
        Log.i("tag","type="+type);
        //设置intent的Action属性
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.ixvaza.agent.FileProvider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        //设置intent的data和Type属性。
        intent.setDataAndType(uri,type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_url;
    }

    @Override
    public void initView() {
        activity = this;
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        // The page gets JavaScript, DOM storage and app cache, so web apps that keep state between
        // loads can run.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setDownloadListener(new FileDownloadListener());  //支持下载
        //开启缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Wide viewport together with load-with-overview-mode makes wide pages start zoomed out to
        // the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Compatibility mode lets an HTTPS page load some HTTP sub-resources instead of blocking
        // them all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        //长按保存图片
        webView.setOnLongClickListener(this);
        //键盘弹出问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Shared by the title-bar back button; like onKeyDown, it steps back through WebView history
     * before closing the screen.
     */
    public void back(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        showLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });

        // The chrome client drives the progress bar and answers page file-chooser requests, always
        // with the camera or video recorder rather than a file picker.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again, so a new navigation after
                // a finished load brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                mUploadMessageForAndroid5 = filePath;
                if (isVideoChooser) {
                    openVideoCapture();
                } else {
                    openCamera();
                }
                return true;
            }

            // These openFileChooser overloads have no @Override; older WebView versions find them
            // by name and signature, and all three store the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                if (isVideoChooser) {
                    openVideoCapture();
                } else {
                    openCamera();
                }
            }


            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                if (isVideoChooser) {
                    openVideoCapture();
                } else {
                    openCamera();
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                if (isVideoChooser) {
                    openVideoCapture();
                } else {
                    openCamera();
                }
            }
        });
    }

    /**
     * Reads the target URL and title from the launching intent and loads the page; if the extra is
     * missing or empty, a failure toast is shown instead.
     */
    @Override
    public void initListener() {
        if (getIntent() != null) {
            this.url = getIntent().getStringExtra("url");
            this.title = getIntent().getStringExtra("titleName");
            setTitle(title);
        }
        loadPage();
    }

    private void loadPage() {
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        } else {
            ToastUtils.makeToastText(activity, "加载失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity and
     * lets the long-press worker thread hand the loaded bitmap back to the UI.
     */
    private Handler saveImageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                // The worker may have failed to load the image; with no bitmap, no dialog is
                // shown.
                if(null == bitmap){
                    return;
                }
                List<String> strList = new ArrayList<>();
                strList.add("保存图片");
                final com.ixvaza.agent.uikit.widget.iosdoalog.widget.ActionSheetDialog dialog = new com.ixvaza.agent.uikit.widget.iosdoalog.widget.ActionSheetDialog(activity, strList.toArray(new String[strList.size()]), null);
                dialog.title("是否将该二维码保存至系统相册").titleTextSize(14.5f).layoutAnimation((LayoutAnimationController) null).show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnItemClickListener(new com.ixvaza.agent.uikit.widget.iosdoalog.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        saveScreenshot();
                    }
                });
            }
        }
    };

    /**
     * The file name is "picture_" plus the current time to the second in yyyyMMddHHmmss form, plus
     * ".png", so two saves within the same second share a name.
     */
    private void saveScreenshot() {
        long now = System.currentTimeMillis();
        String nowStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now));
        String fileName = String.format("picture_%s.png", nowStr);
        File dirFile = new File(AppConfig.storageDir);
        if(!dirFile.exists()){
            new File(AppConfig.storageDir).mkdirs();
        }
        String filePath = String.format("%s/%s", AppConfig.storageDir, fileName);
        // The saved file is also inserted into MediaStore, and any FileNotFoundException from that
        // call turns the whole result into a failure.
        boolean result = BitmapUtils.saveBitmap(bitmap, filePath);

        try {
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), filePath, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        }
        if (result) {
            // Only on success is a media-scan broadcast sent for the new file so gallery apps can
            // pick it up.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
            ToastUtils.makeToastText(activity, "图片保存成功", Toast.LENGTH_LONG).show();
        } else {
            ToastUtils.makeToastText(activity, "图片保存失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 下载文件回调
     */
    private Subscriber downloadSubscriber = createDownloadSubscriber();

    /**
     * A fresh Subscriber is needed for each download, because the dismiss listener unsubscribes
     * the current one and an RxJava Subscriber stays unsubscribed once that happens.
     */
    private Subscriber createDownloadSubscriber() {
        return new Subscriber() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The error and the next value are forwarded to downloadCallback, so the first emitted
            // item counts as completion.
            downloadCallback.onError(e.toString());
        }

        @Override
        public void onNext(Object o) {

            downloadCallback.onComplete();

        }
    };
    }

    /**
     * 文件下载监听.
     */
    private DownloadListener2 downloadCallback = new DownloadListener2() {
        @Override
        public void onStart() {
            Log.i("BitDownloadListener", "onStartDownload");
            downloadHandler.sendEmptyMessage(2);
        }

        @Override
        public void onProgress(int currentProgress) {
            Log.i("BitDownloadListener", currentProgress + "");
            Message message = new Message();
            message.what = 1;
            message.arg1 = currentProgress;
            downloadHandler.sendMessage(message);
        }

        @Override
        public void onError(String e) {
            Log.i("BitDownloadListener", e);
            Message message = new Message();
            message.what = -1;
            message.obj = e;
            downloadHandler.sendMessage(message);
        }

        @Override
        public void onComplete() {
            Log.i("BitDownloadListener", "下载完成");
            downloadHandler.sendEmptyMessage(0);
        }
    };

    /**
     * 下载文件进度处理.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Once the user has dismissed the dialog, updates for the cancelled download
                    // are ignored.
                    if (dialogDismissed)
                        return;
                    int currentProgress = msg.arg1;
                    downloadDialog.setProgressText(currentProgress);
                    downloadDialog.setProgress(currentProgress);
                    break;
                case 2:
                    downloadDialog = new DownloadDialog(activity);
                    downloadDialog.show();
                    dialogDismissed = false;
                    // Dismissing the dialog, whether by the user or by the cases below, marks it
                    // released and unsubscribes the current downloadSubscriber to stop delivery.
                    downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogDismissed = true;
                            downloadSubscriber.unsubscribe();
                        }
                    });
                    break;
                case 0:
                    if (dialogDismissed)
                        return;

                    downloadDialog.dismiss();
                    // The file path is rebuilt the same way onDownloadStart wrote it, then handed
                    // to a viewer app.
                    Intent intent = createOpenFileIntent(AppConfig.storageDir + downloadedFileName);
                    startActivity(intent);

                    break;
                case -1:
                    if (dialogDismissed) {
                        return;
                    }
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    downloadDialog.dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    private String buildFileName(String fileName, String type) {
        if (type != null && !"".equals(type)) {
            if (type.contains("apk")) {
                fileName += ".apk";
            } else if (type.contains("3gp")) {
                fileName += ".3gp";
            } else if (type.contains("mp4")) {
                fileName += ".mp4";
            } else if (type.contains("m4a")) {
                fileName += ".m4a";
            } else if (type.contains("mp3")) {
                fileName += ".mp3";
            } else if (type.contains("mid")) {
                fileName += ".mid";
            } else if (type.contains("xmf")) {
                fileName += ".xmf";
            } else if (type.contains("ogg")) {
                fileName += ".ogg";
            } else if (type.contains("wav")) {
                fileName += ".wav";
            } else if (type.contains("jpg")) {
                fileName += ".jpg";
            } else if (type.contains("gif")) {
                fileName += ".gif";
            } else if (type.contains("png")) {
                fileName += ".png";
            } else if (type.contains("jpeg")) {
                fileName += ".jpeg";
            } else if (type.contains("bmp")) {
                fileName += ".bmp";
            } else if (type.contains("xlsx")) {
                fileName += ".xlsx";
            } else if (type.contains("xls")) {
                fileName += ".xls";
            } else if (type.contains("pptx")) {
                fileName += ".pptx";
            } else if (type.contains("ppt")) {
                fileName += ".ppt";
            } else if (type.contains("docx")) {
                fileName += ".docx";
            } else if (type.contains("doc")) {
                fileName += ".doc";
            } else if (type.contains("text")) {
                fileName += ".text";
            } else if (type.contains("pdf")) {
                fileName += ".pdf";
            } else {
                // 默认为未知文件
                fileName = "";
            }
            return fileName;
        } else {
            return "";
        }
    }

    /**
     * 文件下载监听.
     */
    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            String baseServiceUrl = url.substring(0, url.lastIndexOf("/") + 1);
            String fileNameUrl = url.substring(url.lastIndexOf("/") + 1, url.length());
            FileDownloader fileDownloader = new FileDownloader(baseServiceUrl, downloadCallback);
            File destDir = new File(AppConfig.storageDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // The name is the current millisecond time plus an extension taken first from the URL
            // and, failing that, from the server's MIME type; if both fail it stays empty.
            downloadedFileName = buildFileName(System.currentTimeMillis() + "", url);
            if (TextUtils.isEmpty(downloadedFileName)) {
                downloadedFileName = buildFileName(System.currentTimeMillis() + "", mimetype);
            }
            // The subscriber is replaced before each download so the dismiss listener unsubscribes
            // this download's subscriber and not an older one.
            downloadSubscriber = createDownloadSubscriber();
            fileDownloader.download(fileNameUrl, AppConfig.storageDir + downloadedFileName, downloadSubscriber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 100 comes from openCamera; if neither callback is pending, there is nothing to
        // answer and the result is dropped.
        if (requestCode == 100) {
            if (mUploadMessage == null && mUploadMessageForAndroid5 == null) {
                return;
            }
            Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
            // When the array callback is pending, handleFileChooserResult answers it, and the
            // single-Uri path is skipped.
            if (mUploadMessageForAndroid5 != null) {
                // 适配5.0及以上
                handleFileChooserResult(requestCode, resultCode, intent);
                return;
            }
            if (null == mUploadMessage) {
                return;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == 120) {
            if (mUploadMessage == null && mUploadMessageForAndroid5 == null) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }

            if (mUploadMessageForAndroid5 != null) {
                if (resultCode == RESULT_OK) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
                return;
            }

            if (null == mUploadMessage) {
                return;
            }

            if (resultCode == RESULT_OK) {
                mUploadMessage.onReceiveValue(result);
            } else {
                mUploadMessage.onReceiveValue(Uri.EMPTY);
            }
            mUploadMessage = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only image hits are handled; getExtra then holds the image source, which
        // CameraUtils.loadBitmap fetches off the main thread.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if(hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE){
            // When permission is missing, checkStoragePermission only starts a request, so the
            // user has to long-press again after granting it.
            if(checkStoragePermission()){
                new Thread(){
                    @Override
                    public void run() {
                        bitmap = CameraUtils.loadBitmap(hitTestResult.getExtra());
                        saveImageHandler.sendEmptyMessage(0);
                    }
                }.start();
            }else {
                ToastUtils.makeToastText(activity, getString(R.string.text_please_read_sdk_power), Toast.LENGTH_LONG).show();
            }
        }
        // Returning false leaves the long press unconsumed, so WebView's own handling still runs.
        return false;
    }

    class UrlWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(!TextUtils.isEmpty(url)){
                // Each navigated URL sets the chooser mode, so the mode follows the last page
                // loaded.
                isVideoChooser = url.contains("vedio");
            }
            if (url.trim().startsWith("tel")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.trim().startsWith("kkgeter://")) {
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent2);
                } catch (Exception e) {
                }
            } else if (url.lastIndexOf("/") >= url.lastIndexOf(":") + 1
                    && url.substring(url.lastIndexOf(":") + 1, url.lastIndexOf("/")).equals("808")) {
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(url));
                startActivity(intent3);
            } else {
                view.loadUrl(url);
                return true;
            }

            return true;
        }
    }

    /**
     * Answers the array callback for request 100: a null intent means the camera wrote to
     * cameraUri, multiple picks come from ClipData, and a data string overrides them as one item,
     * while a cancel sends null.
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (mUploadMessageForAndroid5 == null) {
                    return;
                }
                Uri[] results = null;
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        results = new Uri[]{cameraUri};
                    } else {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // When the intent has neither ClipData nor a data string, results stays
                        // null and the page receives no files.
                        results = clipData == null ? null : new Uri[clipData.getItemCount()];
                        if (clipData != null) {
                            //处理多选情况
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            //处理单选情况
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                mUploadMessageForAndroid5.onReceiveValue(results);
                mUploadMessageForAndroid5 = null;
                break;
            default:
                break;
        }
    }

    // open camera
    private void openCamera() {
        // The photo file is named after the current millisecond time at the root of external
        // storage; on API 24 and above it is exposed through the same FileProvider authority used
        // for opening downloads.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        cameraUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(activity, "com.ixvaza.agent.FileProvider", file);
        }
        CameraUtils.openCamera(activity, cameraUri, 100);
    }

    /**
     * The result arrives in onActivityResult under request 120.
     */
    private void openVideoCapture() {
        // 打开视频捕捉程序
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The extras ask for quality 1 and a 10-second limit; the capture app may or may not
        // honour them.
        intent.putExtra("android.intent.extra.videoQuality", 1);     // 画质
        intent.putExtra("android.intent.extra.durationLimit", 10);  // 限制时间，单位为秒
        startActivityForResult(intent, 120);
    }

    //动态申请读写权限
    private boolean checkStoragePermission(){
        // Write access is checked first with request 102 and read access second with request 101,
        // and only one permission is requested per call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            return false;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {

                }
            }
            break;
            case 102: {
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {

                }
            }
            break;
        }
    }
}
