/*
 * Startup screen that decides where the app goes next. onCreate registers SplashPresenter as a
 * lifecycle observer, makes the status bar transparent, and checks permissions on an io thread
 * with the result delivered on the main thread. Depending on that result it navigates after a
 * delay, opens PermissionsActivity for a result, or asks the presenter for basic info.
 * showBasicsInfo stores the returned H5 addresses and then navigates. onDestroy cancels the
 * pending delay and the subscription.
 */
package com.ixvaza.agent.main.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.NetConfig
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.PermissionUtils
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.main.callback.BasicsInfoCallback
import com.ixvaza.agent.main.presenter.SplashPresenter
import com.ixvaza.agent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.agent.main.ui.MainActivity
import com.ixvaza.agent.mine.ui.activity.GestureActivity
import com.ixvaza.agent.mine.ui.activity.LoginActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 描述：APP启动画面
 *
 */
class SplashActivity : AppCompatActivity(), BasicsInfoCallback {

    private var presenter: SplashPresenter? = null

    private var disposable: Disposable? = null

    private val handler = Handler()

    /**
     * 沉浸状态栏
     */
    private fun setTransparentStatusBar(activity: Activity) {
        // Below API 19 nothing changes. API 21 and above lays content under a transparent status
        // bar, while API 19 and 20 only get the translucent status flag.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val window = activity.window
                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility = option
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = attributes.flags or flagTranslucentStatus
                window.attributes = attributes
            }
        }
    }

    private fun initPresenter() {
        // 记录应用包名
        AppConfig.AppInfo.packageName = "com.ixvaza.agent"
        // The callback is held weakly, so the presenter's reference alone does not keep this
        // activity alive; results return through showBasicsInfo.
        presenter = SplashPresenter(this, WeakReference<BasicsInfoCallback>(this))
        lifecycle.addObserver(presenter!!)
    }

    private fun requestPermissions() {
        Observable.create(object : ObservableOnSubscribe<Boolean> {
            override fun subscribe(e: ObservableEmitter<Boolean>) {
                // hasPermissions runs on the io scheduler; a single Boolean is emitted and the
                // stream then completes.
                e.onNext(PermissionUtils.hasPermissions(*permissions))
                e.onComplete()
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so onDestroy can stop delivery if the activity goes away first.
                        disposable = d
                    }

                    override fun onNext(isGranted: Boolean) {
                        // API 17 及以下不做处理
                        if (Build.VERSION.SDK_INT <= 17) return

                        // If isGranted is true, the policy screen has not been shown and
                        // isPermissionGranted is true, navigateNext runs after 500 ms. If
                        // isGranted is true, the policy screen has been shown and
                        // isPermissionGranted is true, PermissionsActivity opens. If
                        // isPermissionGranted is false, or isGranted is false, fetchBasicsInfo
                        // runs.
                        if (isGranted) {
                            // 没有显示过政策界面，并且已授予权限，直接跳转
                            if ((!AppSettings.isPolicyShown())
                                    && PermissionUtils.isPermissionGranted(this@SplashActivity)) {
                                handler.postDelayed({ navigateNext() }, 500)
                            } else {
                                // 进入权限设置页面
                                if (PermissionUtils.isPermissionGranted(this@SplashActivity)) {
                                    var intent = Intent(ContextHolder.getContext(),
                                            PermissionsActivity::class.java)
                                    // The result comes back in onActivityResult with
                                    // AppConfig.flags as the request code.
                                    intent.putExtra(PermissionsActivity.EXTRA_PERMISSION, permissions)
                                    ActivityCompat.startActivityForResult(this@SplashActivity,
                                            intent, AppConfig.flags, null)
                                } else {
                                    // 请求基础配置数据，请求完毕后跳转
                                    fetchBasicsInfo()
                                }
                            }
                        } else {
                            // 请求基础配置数据，请求完毕后跳转
                            fetchBasicsInfo()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    //请求基础信息
    fun fetchBasicsInfo() {
        // The answer arrives in showBasicsInfo.
        presenter?.loadBasicsInfo(false)
    }

    override fun showBasicsInfo(response: BasicsInfoResponse?, isPositiveSource: Boolean) {
        // A null response skips storing addresses, but the navigation below still runs, so startup
        // proceeds either way.
        response?.let {
            // H5地址
            NetConfig.ApiPaths.endpointThree=response?.h5Entity?.policy
            NetConfig.ApiPaths.endpointOne=response?.h5Entity?.phoneNum
            NetConfig.ApiPaths.endpointTwo=response.h5Entity?.newPhoneNum
            NetConfig.ApiPaths.endpointFour=response.h5Entity?.posTipsUrl
            NetConfig.ApiPaths.endpointFive=response.h5Entity?.posExplainUrl
            // Each address is persisted under its own key only when CollectionUtils.isEmpty does
            // not report it empty, so an empty reply leaves earlier stored values in place.
            if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointThree)){
                AppSettings.putString("registrationPOLICY",NetConfig.ApiPaths.endpointThree)}
            if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointOne)){
                AppSettings.putString("customerUrl",NetConfig.ApiPaths.endpointOne)}
            if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointTwo)){
                AppSettings.putString("customer_service",NetConfig.ApiPaths.endpointTwo)}
            if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointFour)){
                AppSettings.putString("property_hint",NetConfig.ApiPaths.endpointFour)}
            if (!CollectionUtils.isEmpty(NetConfig.ApiPaths.endpointFive)){
                AppSettings.putString("property_explain",NetConfig.ApiPaths.endpointFive)}
            if (!CollectionUtils.isEmpty(response.policy)){
                AppSettings.putString("registrationUrl",response.policy)}
        }
        // Same 500 ms delay as the direct path in requestPermissions; onDestroy removes it if the
        // activity is already gone.
        handler.postDelayed({ navigateNext() }, 500)
    }

    fun navigateNext() {
        //1.首次安装，引导页
        //2.已设置手势密码，跳转手势密码
        //3.已经登录，跳转主页
        //4.没有登录，跳转登录
        val intent: Intent
        // The checks run in order, so a first launch shows the guide even when a gesture is set.
        // The flag is cleared first so the guide appears only once.
        if (SettingStorage.isFirstLaunch()) {
            SettingStorage.setFirstLaunchDone()
            intent = Intent(this, GuideActivity::class.java)
        } else if (SettingStorage.isGestureSet()) {
            intent = Intent(this, GestureActivity::class.java)
            intent.putExtra("validateType", 1) // 从闪屏启动过来的
        } else if (SettingStorage.isLoggedIn()) {
            intent = Intent(this, MainActivity::class.java)
        } else {
            intent = Intent(this, LoginActivity::class.java)
        }
        startActivity(intent)
        // Finishing removes the splash from the back stack.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 for this request finishes without navigating; any other result,
        // including a cancel, continues to fetchBasicsInfo.
        if(requestCode == AppConfig.flags && resultCode == 1) {
            finish()
        } else {
            fetchBasicsInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initPresenter()
        setTransparentStatusBar(this)
        //添加权限请求
        requestPermissions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every pending navigateNext post, so no screen starts after destroy.
        handler.removeCallbacksAndMessages(null)
        if (null != disposable && disposable?.isDisposed == false) disposable?.dispose()
    }

    /**
     * Initialized during construction, so it is set before onCreate calls requestPermissions even
     * though it is declared last.
     */
    private val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )
}
