package com.ixvaza.agent.uikit.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixvaza.agent.uikit.R;

/**
 * Bottom sheet asking where a photo comes from: camera or album. The choice goes to whichever
 * listener the caller set, and the sheet closes.
 */
public class BottomDialog extends DialogFragment {

    public interface Callback {
        void openCamera();

        void openGallery();
    }

    public interface Listener {
        void startRecognition();

        void openPictureChooser();
    }

    public interface OnPhotoSourceListener {
        void takePhoto();

        void openAlbum();
    }

    /**
     * Implementers override takePhoto/openAlbum or startRecognition/openImagePicker; the sheet
     * calls takePhoto and openAlbum.
     */
    public interface OnSelectListener {
        default void takePhoto() {
            startRecognition();
        }

        default void startRecognition() {
        }

        default void openAlbum() {
            openImagePicker();
        }

        default void openImagePicker() {
        }
    }

    private Callback callback;
    private Listener listener;
    private OnPhotoSourceListener photoSourceListener;
    private OnSelectListener selectListener;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListener(OnPhotoSourceListener listener) {
        this.photoSourceListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_photo, container, false);
        view.findViewById(R.id.id_dialog_bottom_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.openCamera();
                }
                if (listener != null) {
                    listener.startRecognition();
                }
                if (photoSourceListener != null) {
                    photoSourceListener.takePhoto();
                }
                if (selectListener != null) {
                    selectListener.takePhoto();
                }
            }
        });
        view.findViewById(R.id.id_dialog_bottom_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.openGallery();
                }
                if (listener != null) {
                    listener.openPictureChooser();
                }
                if (photoSourceListener != null) {
                    photoSourceListener.openAlbum();
                }
                if (selectListener != null) {
                    selectListener.openAlbum();
                }
            }
        });
        view.findViewById(R.id.id_dialog_bottom_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Full width at the bottom of the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
