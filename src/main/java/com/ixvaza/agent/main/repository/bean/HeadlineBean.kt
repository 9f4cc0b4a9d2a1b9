/*
 * Serializable holder for one headline's title, content and time. Gson fills time from the
 * createTime JSON key, and the constructors let callers set only some of the fields.
 */
package com.ixvaza.agent.main.repository.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HeadlineBean : Serializable {
    var title: String? = null
    var content: String? = null
    @SerializedName("createTime")
    var time: String? = null

    constructor()

    constructor(title: String) {
        this.title = title
    }

    constructor(title: String, content: String, time: String) {
        this.title = title
        this.content = content
        this.time = time
    }
}
