/*
 * Runs the login screen and, before login, a startup sequence that may show a policy dialog, check
 * a storage permission and fetch basics info. initView either asks SplashPresenter for basics info
 * with show=true, when no policy link is cached yet, or works from the cached link. showBasicsInfo
 * with show=true leads to the policy dialog and then checkPermissions2, which either opens
 * PermissionsActivity or reloads basics info with show=false; that second response is cached into
 * NetConfig.ApiPaths and AppSettings. The login button hands phone and password to LoginPresenter,
 * which reports back through onLoginSuccess, while the register and forgot-password screens return
 * credentials through onActivityResult.
 */
package com.ixvaza.agent.mine.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.NetConfig
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.callback.Lifecycle2
import com.ixvaza.agent.component.util.AccountMapCodec
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.PermissionUtils
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.kernel.session.SessionManager
import com.ixvaza.agent.main.callback.BasicsInfoCallback
import com.ixvaza.agent.main.presenter.SplashPresenter
import com.ixvaza.agent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.agent.main.ui.MainActivity
import com.ixvaza.agent.main.ui.activity.PermissionsActivity
import com.ixvaza.agent.mine.presenter.LoginPresenter
import com.ixvaza.agent.mine.repository.bean.response.LoginResult
import com.ixvaza.agent.mine.view.LoginView
import com.ixvaza.agent.uikit.widget.ToastUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class LoginActivity : BaseActivity(), BasicsInfoCallback, LoginView {
    /**
     * Created in initView with a weak reference back to this activity as its BasicsInfoCallback,
     * and registered as a lifecycle observer there.
     */
    private var splashPresenter: SplashPresenter? = null
    /**
     * Holds the subscription of the latest permission check; each call to checkPermissions2
     * replaces it.
     */
    private var disposable: Disposable? = null

    /**
     * 密码显示隐藏
     */
    private var pwdIsShow = false
    /**
     * 登录预处理类
     */
    private var loginPresenter: LoginPresenter? = null
    /**
     * Request code shared by the register and forgot-password screens, so onActivityResult handles
     * both results in the same way.
     */
    val registerRequestCode: Int = 1


    /**
     * 权限
     */
    private val permission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    /**
     * Checks the permission list on an io thread and acts on the answer on the main thread. On API
     * level 17 and below the answer is ignored and the sequence stops here. A true answer opens
     * PermissionsActivity with request code AppConfig.flags, whose result comes back in
     * onActivityResult; a false answer goes straight to loadBasicsInfo(false). Errors reach an
     * empty onError and end the sequence.
     */
    private fun checkPermissions2() {
        Observable
                .create(ObservableOnSubscribe<Boolean> { emitter ->
                    val hasPermission = PermissionUtils.hasPermissions(*permission)
                    emitter.onNext(hasPermission)
                    emitter.onComplete()
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(hasPermission: Boolean) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            return
                        }
                        if (hasPermission) {
                            val intent = Intent(ContextHolder.getContext(), PermissionsActivity::class.java)
                            intent.putExtra(PermissionsActivity.EXTRA_PERMISSION, permission)
                            ActivityCompat.startActivityForResult(this@LoginActivity, intent, AppConfig.flags, null)

                        } else {
                            splashPresenter?.loadBasicsInfo(false)
                        }

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * The show flag picks the mode: true runs the startup gate, false caches the returned links. A
     * null response does nothing in either mode.
     */
    override fun showBasicsInfo(response: BasicsInfoResponse?, show: Boolean) {
        if (null != response) {
            if (show) {
                if (!AppSettings.isPolicyShown()) {
                    val url = response.h5Entity?.policy
                    // Without a URL or without network the dialog is skipped but the permission
                    // check still runs, and the policy is not marked as shown.
                    if (!CollectionUtils.isEmpty(url) && PermissionUtils.isNetworkAvailable(this)) {
                        // 显示协议
                        DialogHelper.showPolicyDialog(this, url!!, object : Lifecycle2 {
                            override fun onStart() {
                                // 退出App
                                SessionManager.getInstance().logout()
                                finish()
                            }

                            override fun onStop() {
                                // 保存协议已读并请求权限
                                AppSettings.setPolicyShown()
                                checkPermissions2()
                            }
                        })
                    } else {
                        checkPermissions2()
                    }

                } else {
                    checkPermissions2()
                }
            } else {
                // Each link is written to NetConfig.ApiPaths even when null, replacing the earlier
                // value; only non-empty ones are persisted below, so a stored value survives an
                // empty response.
                NetConfig.ApiPaths.endpointThree = response.h5Entity?.policy
                NetConfig.ApiPaths.endpointOne = response.h5Entity?.phoneNum
                NetConfig.ApiPaths.endpointTwo = response.h5Entity?.newPhoneNum
                NetConfig.ApiPaths.endpointFour = response.h5Entity?.posTipsUrl
                NetConfig.ApiPaths.endpointFive = response.h5Entity?.posExplainUrl
                if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointThree)) {
                    // initView reads this stored policy link on the next launch, and its presence
                    // skips the first basics-info request.
                    AppSettings.putString("registrationPOLICY", NetConfig.ApiPaths.endpointThree)
                }

                if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointOne)) {
                    AppSettings.putString("customerUrl", NetConfig.ApiPaths.endpointOne)
                }
                if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointTwo)) {
                    AppSettings.putString("customer_service", NetConfig.ApiPaths.endpointTwo)
                }
                if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointFour)) {
                    AppSettings.putString("property_hint", NetConfig.ApiPaths.endpointFour)
                }
                if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointFive)) {
                    AppSettings.putString("property_explain", NetConfig.ApiPaths.endpointFive)
                }
                // response.policy, not the policy inside h5Entity, is stored under a separate key.
                if (!CollectionUtils.isEmpty(response.policy)) {
                    AppSettings.putString("registrationUrl", response.policy)
                }
            }
        }
    }

    /**
     * Reads both fields and stops with a toast at the first empty one, checking the phone first.
     * If a field view is missing, Kotlin's toString on null gives the text "null", which is not
     * empty. The login request is sent only if initListener has already created loginPresenter.
     */
    private fun attemptLogin() {
        val phone = findViewById<EditText>(R.id.id_activity_login_edit_phone)?.text.toString()
        val pwd = findViewById<EditText>(R.id.id_activity_login_edit_password)?.text.toString()
        if (CollectionUtils.isEmpty(phone)) {
            ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_input_phone))
            return
        }
        if (CollectionUtils.isEmpty(pwd)) {
            ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_input_pwd))
            return
        }
        loginPresenter?.login(phone, pwd)
    }

    /**
     * 显示密码或者隐藏密码
     */
    private fun changePwdIsShow() {
        // pwdIsShow has already been flipped by the click handler, so true here selects the shown
        // icon and input type.
        if (pwdIsShow) {
            findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.setImageResource(R.drawable.icon_stats_show)
            findViewById<EditText>(R.id.id_activity_login_edit_password)?.inputType = 144
        } else {
            findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.setImageResource(R.drawable.icon_stats_hide)
            findViewById<EditText>(R.id.id_activity_login_edit_password)?.inputType = 129
        }
        // Puts the cursor after the last character once the input type has changed; for example,
        // an 8-character password gives setSelection(8) and an empty field gives 0.
        findViewById<EditText>(R.id.id_activity_login_edit_password)?.let {
            var text = 0
            if (it.text != null) {
                text = it.text.toString().length
            }
            it.setSelection(text)
        }
    }

    /**
     * Chooses where the startup sequence begins. With no cached policy link it requests basics
     * info with show=true. With a cached link, an unshown policy and network available, it shows
     * the policy dialog from the cached link. Otherwise it runs the permission check only when the
     * network is available, so offline with the policy already shown nothing further starts from
     * here.
     */
    override fun initView() {

        this.splashPresenter = SplashPresenter(this, WeakReference<BasicsInfoCallback>(this))
        lifecycle.addObserver(splashPresenter!!)
        if (CollectionUtils.isEmpty(AppSettings.getString("registrationPOLICY", "").toString())) {
            splashPresenter?.loadBasicsInfo(true)
        } else {
            if (!AppSettings.isPolicyShown() && !CollectionUtils.isEmpty(AppSettings.getString("registrationPOLICY", "").toString()) && PermissionUtils.isNetworkAvailable(this)) {
                // 显示协议
                DialogHelper.showPolicyDialog(this, AppSettings.getString("registrationPOLICY", "").toString(), object : Lifecycle2 {
                    override fun onStart() {
                        // 退出App
                        SessionManager.getInstance().logout()
                        finish()
                    }

                    override fun onStop() {
                        // 保存协议已读并请求权限
                        AppSettings.setPolicyShown()
                        checkPermissions2()
                    }
                })
            } else {
                if (PermissionUtils.isNetworkAvailable(this)) {
                    checkPermissions2()
                }
            }
        }


    }

    override fun initData() {
        //登录
        findViewById<Button>(R.id.id_activity_login_button)?.setOnClickListener {
            attemptLogin()

        }
        //注册
        findViewById<TextView>(R.id.id_activity_login_register)?.setOnClickListener {
            val intent = Intent(this, RegisterActivity::class.java)
            intent.putExtra("tag", "register")
            // A RESULT_OK reply from this screen or from the forgot-password screen prefills phone
            // and password in onActivityResult.
            startActivityForResult(intent, registerRequestCode)
        }
        //忘记密码
        findViewById<TextView>(R.id.id_activity_login_forget_password)?.setOnClickListener {
            val intent = Intent(this, FindPasswordSettingActivity::class.java)
            startActivityForResult(intent, registerRequestCode)
        }
        //密码显示
        findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.setOnClickListener {
            // The state is flipped before changePwdIsShow reads it.
            pwdIsShow = !pwdIsShow
            changePwdIsShow()
        }
        //记住密码
        findViewById<LinearLayout>(R.id.id_activity_login_remember_pwd_ll)?.setOnClickListener {
            // Tapping the row toggles the checkbox; attemptLogin and onLoginSuccess do not read
            // its state.
            findViewById<CheckBox>(R.id.id_activity_login_remember_pwd_check)?.let {
                it.isChecked = !it.isChecked
            }
        }

    }

    override fun initListener() {
        // LoginPresenter gets this activity as its LoginView; a login tap before this line runs
        // sends no request.
        this.loginPresenter = LoginPresenter(this)
        lifecycle.addObserver(loginPresenter!!)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == registerRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing extras give null, and setText(null) leaves the field empty.
                val phone = data?.getStringExtra("phone")
                val pwd = data?.getStringExtra("pwd")
                findViewById<EditText>(R.id.id_activity_login_edit_phone)?.setText(phone)
                findViewById<EditText>(R.id.id_activity_login_edit_password)?.setText(pwd)
            }
        }
        if (requestCode == AppConfig.flags) {
            // A result code of 1 from PermissionsActivity logs out and closes this screen. Any
            // other code, including a cancel, continues by loading basics info with show=false.
            if (resultCode == 1) {
                SessionManager.getInstance().logout()
                finish()
            } else {
                splashPresenter?.loadBasicsInfo(false)
            }
        }
    }

    /**
     * Returns without navigating when the result has no adminInfo. Otherwise it sets the push
     * alias to the user's objNo, stores the token under the phone number, saves the DQ flag and
     * the user, then replaces this screen with MainActivity.
     */
    override fun onLoginSuccess(mLoginResult: LoginResult, phone: String) {
        val user = mLoginResult.adminInfo ?: return
        // Set push alias to the user's id
        val mContext = ContextHolder.getContext()
        JPushInterface.setAlias(mContext, user.objNo, object: TagAliasCallback {
            // The result of setting the alias is ignored.
            override fun gotResult(responseCode: Int, alias: String?, tags: MutableSet<String>?) {}
        })

        // Save token by phone
        val map = AccountMapCodec.decode(SettingStorage.LoginStorage.accountMap()) ?: HashMap<String, String>()
        map[phone] = user.token.toString()
        SettingStorage.LoginStorage.setAccountMap(AccountMapCodec.encode(map))

        SettingStorage.LoginStorage.setDQ(mLoginResult.isDQ)

        // A new SessionManager is created here, while the logout paths in this class use
        // getInstance().
        val sessionManager = SessionManager()
        sessionManager.saveUser(user)
        openActivity(MainActivity::class.java)
        finish()
    }
}
