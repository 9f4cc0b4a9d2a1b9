package com.ixvaza.agent.component.util.downdialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvaza.agent.component.R;

/**
 * Progress dialog of a download: a bar and the percent done.
 */
public class DownloadDialog extends Dialog {

    private final ProgressBar progressBar;

    private final TextView progressText;

    public DownloadDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_download);
        progressBar = findViewById(R.id.id_dialog_download_progress);
        progressText = findViewById(R.id.id_dialog_download_progress_text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressText(int progress) {
        progressText.setText(progress + "%");
    }
}
