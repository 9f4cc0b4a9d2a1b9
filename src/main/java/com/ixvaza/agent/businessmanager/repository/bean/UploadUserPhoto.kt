/*
 * Serializable record for one photo slot: an alias, a drawable resource id and tip text, plus a
 * bitmap and path that both constructors leave at their defaults.
 */
package com.ixvaza.agent.businessmanager.repository.bean

import android.graphics.Bitmap

import java.io.Serializable

public class UploadUserPhoto : Serializable {

    var alias: String = ""
    var resourcesId: Int = 0
    var bitmap: Bitmap? = null
    var path: String = ""
    var tips: String = ""
    var isDiss: Boolean = false


    constructor(alias: String, resourcesId: Int, tips: String) {
        this.alias = alias
        this.resourcesId = resourcesId
        this.tips = tips
    }

    /**
     * Same as the three-argument constructor but also sets isDiss, which otherwise stays false.
     */
    constructor(alias: String, resourcesId: Int, tips: String, isDiss: Boolean) {
        this.alias = alias
        this.resourcesId = resourcesId
        this.tips = tips
        this.isDiss = isDiss
    }


}
