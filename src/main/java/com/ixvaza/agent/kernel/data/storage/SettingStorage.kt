/*
 * Keeps the app's login, user and setting values in shared preferences, each under its own fixed
 * key. Everything lives in the companion, and most getters pass a default to SharedPrefs, so a
 * missing value reads as an empty string, false, true or 0. Many members are aliases: several
 * names read the same DQ-type or blacklist key. LoginStorage exposes the companion's methods under
 * the names the login screens use. clearSession drops the session keys and turns the gesture flag
 * off.
 */
package com.ixvaza.agent.kernel.data.storage

import android.text.TextUtils
import com.ixvaza.agent.component.common.base.SharedPrefs
import com.ixvaza.agent.component.common.base.bean.BaseParcelable
import com.ixvaza.agent.kernel.data.storage.bean.User

open class SettingStorage: SharedPrefs() {

    companion object {
        private var gestureKey = "setting_gessture"

        /**
         * The companion itself, for callers that go through SettingStorage.preferences.
         */
        @JvmField
        val preferences = this

        /**
         * Key under which the gesture pattern is stored.
         */
        val gesturePattern = "setting_gesture_pattern"

        /**
         * Reads and writes the same flag as gesture enabling, so verifying and enabling are one
         * stored value.
         */
        var isGestureVerified: Boolean
            get() = isGestureEnabled()
            set(value) = setGestureEnabled(value)

        fun isGestureSet() = isGestureEnabled()

        fun clearLoginState() = clearSession()

        /**
         * Stays true until setFirstLaunchDone or setGuideShown writes false; both share this key.
         */
        fun isFirstLaunch() = SharedPrefs.get("first_launch", true) as Boolean

        fun setFirstLaunchDone() = SharedPrefs.put("first_launch", false)

        fun setGuideShown() = setFirstLaunchDone()

        /**
         * These four names and getDqType all return the single setDQType value.
         */
        fun getPosType() = getDqType()

        fun getDpPosFlag() = getDqType()

        fun getAppType() = getDqType()

        fun loginType() = getDqType()

        fun getBlockedPrefixes() = getBlacklistCity()

        fun getIdCards() = getBlacklistCity()

        /**
         * If user isn't a BaseParcelable, the cast throws inside the try, so the error is only
         * printed and nothing is stored.
         */
        fun saveUser(user: User?) {
            try {
                SharedPrefs.putParcelable("user", user as BaseParcelable?)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun saveToken(token: String?) {
            SharedPrefs.put("TOKEN", token)
        }

        fun setGestureEnabled(enabled: Boolean) {
            SharedPrefs.put(gestureKey, enabled)
        }

        fun isGestureEnabled(): Boolean {
            return SharedPrefs.get(gestureKey, false) as Boolean
        }

        /**
         * Logged in means a non-empty stored token; getToken falls back to an empty default, so
         * after clearSession this returns false.
         */
        fun isLoggedIn(): Boolean {
            return !TextUtils.isEmpty(getToken()) && getToken() != null
        }

        fun saveTokenList(token: String?){
            SharedPrefs.put("TOKEN_LIST", token)
        }

        fun getToken(): String {
            return SharedPrefs.get("TOKEN", "") as String
        }

        fun saveBlacklistCity(blacklistCity: String?){
            SharedPrefs.put("blacklistCity",blacklistCity)
        }


        fun getTokenList(): String {
            return SharedPrefs.get("TOKEN_LIST", "") as String
        }

        fun saveUid(uid: String?){
            SharedPrefs.put("UID", uid)
        }
        fun getBlacklistCity(): String {
            return SharedPrefs.get("blacklistCity", "") as String
        }

        fun saveCashWithdrawal(Withdrawal: String?){
            SharedPrefs.put("cashWithdrawal", Withdrawal)
        }

        val cashWithdrawal: String
            get() = SharedPrefs.get("cashWithdrawal", "") as String


        fun saveUserName(userName: String?){
            SharedPrefs.put("user_name",userName)
        }

        fun getUserName(): String {
            return SharedPrefs.get("user_name", "") as String
        }

        fun saveUserPhone(userPhone: String?){
            SharedPrefs.put("user_phone",userPhone)
        }

        fun getUserPhone(): String {
            return SharedPrefs.get("user_phone", "") as String
        }

        fun saveDqType(dqType: String?){
            SharedPrefs.put("setDQType",dqType)
        }

        fun getDqType(): String {
            return SharedPrefs.get("setDQType", "") as String
        }

        /**
         * Any failure, including a null result hitting the non-null cast, yields a new User
         * instead of an exception.
         */
        fun getUser(): User {
            try {
                return SharedPrefs.getObject("user", User::class.java) as User
            } catch (e: Exception) {
                e.printStackTrace()
                return User()
            }
        }

        /**
         * TOKEN_LIST, blacklistCity, cashWithdrawal and the launch and version keys survive this
         * call.
         */
        fun clearSession() {
            val TOKEN = "TOKEN"
            val et_login_account = "login_account"
            val et_login_password = "login_password"

            SharedPrefs.remove(TOKEN)
            SharedPrefs.remove(et_login_account)
            SharedPrefs.remove(et_login_password)
            SharedPrefs.remove("user_name")
            SharedPrefs.remove("user_phone")
            SharedPrefs.remove("UID")
            SharedPrefs.remove("AccountList")
            SharedPrefs.remove("user")
            SharedPrefs.remove("setDQType")
            setGestureEnabled(false)

        }

        //判断是否有新版本
        fun needsVersionUpdate(): Boolean {
            // True unless the stored value equals 14: a fresh install reads 0 and returns true,
            // and after markAppVersion it returns false.
            val oldAppVersion = SharedPrefs.get("old_app_version", 0) as Int
            return oldAppVersion == 0 || oldAppVersion != 14
        }
        //记录版本号
        fun markAppVersion() {
            SharedPrefs.put("old_app_version", 14)
        }

    }

    /**
     * Login-related settings under the names the login and account screens use.
     */
    object LoginStorage {
        /**
         * Each member forwards to the companion; setCurrentAccount writes the same TOKEN key as
         * saveToken, and the account map is the TOKEN_LIST string.
         */
        fun isEnabled() = isGestureEnabled()

        fun setEnabled(enabled: Boolean) = setGestureEnabled(enabled)

        fun getAccountMap() = getTokenList()

        fun accountMap() = getTokenList()

        fun setAccountMap(accountMap: String?) = saveTokenList(accountMap)

        fun setCurrentAccount(token: String?) = saveToken(token)

        fun getUser() = SettingStorage.getUser()

        @JvmStatic
        fun getLoginInfo() = SettingStorage.getUser()

        fun getName() = getUserName()

        fun getPhone() = getUserPhone()

        @JvmStatic
        fun setDQ(dqType: String?) = saveDqType(dqType)

        fun getPosType() = getDqType()

        fun getDpposFlag() = getDqType()

        fun getDposOrPos() = getDqType()

        fun getAccountType() = getDqType()

        /**
         * JvmStatic lets Java call this as a static method; the region list is stored under the
         * blacklistCity key.
         */
        @JvmStatic
        fun setRegionList(regionList: String?) = saveBlacklistCity(regionList)

        fun getRestrictedIdPrefixes() = getBlacklistCity()
    }
}
