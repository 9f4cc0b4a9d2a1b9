/*
 * This activity is where the user chooses between a personal and an enterprise merchant. Each
 * choice comes in two variants, with merType "0" or "5", and the account type decides which row of
 * buttons is visible. A click sets merType and then asks the presenter to check the add status.
 * The reply either starts a fresh flow or opens a dialog for an unfinished application. In that
 * dialog the user can delete the application or resume at the step given by its merStatus, and
 * both the fresh and resumed paths carry merType.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.AddInfoStatus
import com.ixvaza.agent.businessmanager.view.AddInfoStatusView
import com.ixvaza.agent.businessmanager.view.StatusView
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.uikit.widget.ConfirmDialog
import java.lang.ref.WeakReference

class ChoiceBusinessTypeActivity : BaseActivity(),StatusView,AddInfoStatusView {
    /**
     * Merchant type sent to the presenter and added to every intent; each button sets it before
     * calling checkAddStatus.
     */
    private var merType = "0"

    private var viewCache: HashMap<Int, View>? = null

    private var presenter: BusinessManagerPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_business_type
    }

    /**
     * Chooses where an unfinished enterprise application resumes: merStatus 1 opens step two, 2
     * and 6 open step four (6 without name and id number), 5 opens step five. Any other value or a
     * null status opens the enterprise type chooser.
     */
    fun createEnterpriseIntent(status:AddInfoStatus?): Intent {
        return when {
            status?.merStatus==1 -> Intent(this,AddEnterPriseTwoActivity::class.java).apply {
                putExtra("merBusinessType", status?.merType)
                putExtra("merNo",status?.merNo)
                putExtra("name",status?.legalName)
                putExtra("merType",merType)
                putExtra("idNumber",status?.showLegalcerno)
            }
            status?.merStatus==2->Intent(this,AddEnterPriseFourActivity::class.java).apply {
                putExtra("merBusinessType", status?.merType)
                putExtra("merNo",status?.merNo)
                putExtra("name",status?.legalName)
                putExtra("merType",merType)
                putExtra("idNumber",status?.showLegalcerno)
            }
            status?.merStatus==6 -> Intent(this,AddEnterPriseFourActivity::class.java).apply {
                putExtra("merBusinessType",status?.merType)
                putExtra("merNo",status?.merNo)
                putExtra("merType",merType)
            }
            status?.merStatus==5 -> Intent(this,AddEnterPriseFiveActivity::class.java).apply {
                putExtra("merBusinessType",status?.merType)
                putExtra("merNo",status?.merNo)
                putExtra("merType",merType)
            }
            else -> Intent(this,ChoiceEnterpriseTypeActivity::class.java).apply {
                putExtra("merType",merType)
            }
        }
    }

    /**
     * Looks a view up by id once and caches it; a null lookup is stored and retried on the next
     * call.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var targetView: View?

        targetView = viewCache!![resId]

        if (targetView == null) {
            targetView = findViewById(resId)
            viewCache!!.put(resId, targetView)
        }

        return targetView
    }

    fun setMerType(type:String){
        merType = type
    }

    /**
     * Status 1 opens personal step one; every other status opens the enterprise type chooser. Both
     * carry the current merType.
     */
    override fun setStatus(isSuccess: Boolean, status: Int) {
        if (status==1){
            openActivity(AddPersonalOneActivity::class.java, Bundle().apply {
                putString("merType",merType)
            })
        }else{
            openActivity(ChoiceEnterpriseTypeActivity::class.java, Bundle().apply {
                putString("merType",merType)
            })
        }
    }

    /**
     * On success, a new flow starts for the chosen type (1 is personal). On failure, a dialog asks
     * about the existing application: the left button deletes it through removeBusiness with its
     * merNo, and the right button resumes it.
     */
    override fun setAddInfoStatus(isSuccess: Boolean, type: Int,status:AddInfoStatus?) {
        if (isSuccess){
            if (type==1){
                openActivity(AddPersonalOneActivity::class.java, Bundle().apply {
                    putString("merType",merType)
                })
            }else{
                openActivity(ChoiceEnterpriseTypeActivity::class.java, Bundle().apply {
                    putString("merType",merType)
                })
            }
        }else{
            DialogHelper.showContinueDialog(this, object : ConfirmDialog.DialogListener() {
                override fun onLeftClick(dialog: ConfirmDialog?) {
                    dialog?.dismiss()
                    presenter?.removeBusiness(status?.merNo,type)
                }

                override fun onRightClick(dialog: ConfirmDialog?) {
                    dialog?.dismiss()
                    // Type 1 resumes through the personal mapping and any other type through the
                    // enterprise one; this chooser then closes.
                    startActivity(if (type==1)createPersonalIntent(status)else createEnterpriseIntent(status))
                    finish()
                }

            })
        }
    }

    /**
     * Chooses where an unfinished personal application resumes: merStatus 1 opens step two, 2
     * opens step four, and anything else, including null, opens step one. The trailing apply puts
     * merType on every branch, so branch 2 writes the same value twice.
     */
    fun createPersonalIntent(status: AddInfoStatus?): Intent {
        return when {
            status?.merStatus==1->Intent(this, AddPersonalTwoActivity::class.java).apply {
                putExtra("merNo", status?.merNo)
                putExtra("name",status?.legalName)
                putExtra("idNumber",status?.showLegalcerno)
            }
            status?.merStatus==2->Intent(this, AddPersonalFourActivity::class.java).apply {
                putExtra("merNo", status?.merNo)
                putExtra("name",status?.legalName)
                putExtra("merType",merType)
                putExtra("idNumber",status?.showLegalcerno)
            }
            else->Intent(this, AddPersonalOneActivity::class.java)
        }.apply {
            putExtra("merType",merType)
        }
    }

    override fun initView() {
        setTitle(R.string.text_add_business)

        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        (findCachedView(R.id.id_activity_add_business_personal_type) as TextView?)?.setOnClickListener {
            setMerType("0")
            // Example: the regular personal button sends checkAddStatus(1, "0"), and the alternate
            // enterprise button sends checkAddStatus(2, "5").
            presenter?.checkAddStatus(1,merType)
        }
        (findCachedView(R.id.id_activity_add_business_enterprise_type) as TextView?)?.setOnClickListener {
            setMerType("0")
            presenter?.checkAddStatus(2,merType)
        }
        (findCachedView(R.id.id_activity_dq_add_business_personal_type) as TextView?)?.setOnClickListener {
            setMerType("5")
            presenter?.checkAddStatus(1,merType)
        }
        (findCachedView(R.id.id_activity_dq_add_business_enterprise_type) as TextView?)?.setOnClickListener {
            setMerType("5")
            presenter?.checkAddStatus(2,merType)
        }
    }

    override fun initListener() {
        // The presenter gets weak references to this activity both as status view and as add-info
        // view, and it must exist before any button click reaches it.
        presenter = BusinessManagerPresenter(this, WeakReference(this),WeakReference(this))
        lifecycle.addObserver(presenter!!)
        // Account type "1" shows the alternate row, whose buttons use merType "5", and hides the
        // regular row; any other value does the reverse.
        if ("1"==SettingStorage.LoginStorage.getAccountType()){
            (findCachedView(R.id.id_activity_dq_add_business_personal_ll) as LinearLayout?)?.visibility = View.VISIBLE
            (findCachedView(R.id.id_activity_add_business_personal_ll) as LinearLayout?)?.visibility = View.GONE
        }else{
            (findCachedView(R.id.id_activity_dq_add_business_personal_ll) as LinearLayout?)?.visibility = View.GONE
            (findCachedView(R.id.id_activity_add_business_personal_ll) as LinearLayout?)?.visibility = View.VISIBLE
        }
    }
    /**
     * These public accessors expose the presenter and the current merType.
     */
    fun getPresenter() = presenter
    fun getMerType() = merType
}
