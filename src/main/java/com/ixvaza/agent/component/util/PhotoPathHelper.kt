package com.ixvaza.agent.component.util

import android.os.Environment
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import java.io.File

object PhotoPathHelper {
    /**
     * 照片保存的文件夹
     */
    fun getPhotosPath(): String {
        // When getExternalFilesDir returns null, for example with external storage unavailable,
        // the path falls back to a package-named photos folder under the external storage root.
        return ContextHolder.getContext().getExternalFilesDir("photos")?.absolutePath ?: Environment.getExternalStorageDirectory().absolutePath + File.separator + AppConfig.AppInfo.packageName + File.separator + "photos"
    }

    fun getPhotoFilePath(fileName: String): String {
        val photosPath = getPhotosPath()
        if (!File(photosPath).exists()) {
            File(photosPath).mkdirs()
        }
        return String.format("%s/%s", photosPath, fileName)
    }


}
