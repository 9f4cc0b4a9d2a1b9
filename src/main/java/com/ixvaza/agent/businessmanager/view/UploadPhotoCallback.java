/*
 * Callback taking a photo count, two UploadUserPhoto lists (photos and error), and a hideProgress
 * signal.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto;

import java.util.List;

public interface UploadPhotoCallback {

    void setPhotoCount(Integer count);

    void showUploadedPhotos(List<UploadUserPhoto> photos, List<UploadUserPhoto> error);

    void hideProgress();
}
