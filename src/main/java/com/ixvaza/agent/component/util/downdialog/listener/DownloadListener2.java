package com.ixvaza.agent.component.util.downdialog.listener;

/**
 * Download events; FileDownloader calls them from its worker thread.
 */
public interface DownloadListener2 {

    void onStart();

    /**
     * @param currentProgress percent done, 0 to 100
     */
    void onProgress(int currentProgress);

    void onError(String e);

    void onComplete();
}
