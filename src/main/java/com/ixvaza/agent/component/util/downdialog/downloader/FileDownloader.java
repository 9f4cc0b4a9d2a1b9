package com.ixvaza.agent.component.util.downdialog.downloader;

import com.ixvaza.agent.component.util.downdialog.listener.DownloadListener2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads a file below a base url to a local path. The listener hears the start and the
 * progress; the subscriber gets the written file, or the error, on the main thread.
 */
public class FileDownloader {

    private final String baseUrl;

    private final DownloadListener2 listener;

    public FileDownloader(String baseUrl, DownloadListener2 listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    public void download(final String url, final String filePath, Subscriber subscriber) {
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                listener.onStart();
                Response response = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + url).build()).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("下载失败：" + response.code());
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                File file = new File(filePath);
                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                    }
                }
                return file;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
