/*
 * Click listener that ignores every click it receives.
 */
package com.ixvaza.agent.mine.ui.activity.auth

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
