package com.ixvaza.agent.component.util.downdialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.ixvaza.agent.component.R;
import com.ixvaza.agent.component.common.AppConfig;
import com.ixvaza.agent.component.util.downdialog.downloader.FileDownloader;
import com.ixvaza.agent.component.util.downdialog.listener.DownloadListener2;

import java.io.File;

import rx.Subscriber;

/**
 * Downloads the new version's APK while showing its progress, then opens the installer. A
 * failure closes the dialog and goes to the error callback.
 */
public class ApkDownloadDialog extends DownloadDialog {

    private final Activity activity;

    private final String url;

    private ErrorCallback errorCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Subscriber<File> subscriber;

    public ApkDownloadDialog(Activity activity, String url) {
        super(activity);
        this.activity = activity;
        this.url = url;
    }

    /**
     * Whether the download can be cancelled (back key and the cancel button).
     */
    public ApkDownloadDialog setAllowCancel(boolean allowCancel) {
        setCancelable(allowCancel);
        View cancel = findViewById(R.id.id_dialog_download_cancel);
        cancel.setVisibility(allowCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    public ApkDownloadDialog setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    @Override
    public void show() {
        super.show();
        String baseUrl = url.substring(0, url.lastIndexOf("/") + 1);
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        subscriber = new Subscriber<File>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                if (errorCallback != null) {
                    errorCallback.onError2("下载失败，请稍后重试");
                }
            }

            @Override
            public void onNext(File file) {
                dismiss();
                install(file);
            }
        };
        new FileDownloader(baseUrl, new DownloadListener2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final int currentProgress) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setProgress(currentProgress);
                        setProgressText(currentProgress);
                    }
                });
            }

            @Override
            public void onError(String e) {
            }

            @Override
            public void onComplete() {
            }
        }).download(fileName, AppConfig.storageDir + fileName, subscriber);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.ixvaza.agent.FileProvider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Hears a failed download.
     */
    public abstract static class ErrorCallback {
        public abstract void onError2(String msg);
    }
}
