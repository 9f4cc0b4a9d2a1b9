/*
 * View callback receiving a list of UploadUserPhoto items to show.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto;

import java.util.List;

public interface UserPhotoView {


    void showUserPhotos(List<UploadUserPhoto> uploadUserPhotos);



}
