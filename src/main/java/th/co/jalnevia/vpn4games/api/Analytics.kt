/*
 * Declares the fixed vocabularies of user actions and event categories, each constant carrying the
 * lowercase hyphenated string held in gaName, plus an entry point that takes the application with
 * one category and one action.
 */
package th.co.jalnevia.vpn4games.api

import android.app.Application
import th.co.jalnevia.vpn4games.core.VPNApplication
import th.co.jalnevia.vpn4games.utils.Logger

object Analytics {

    /**
     * Each action's gaName is the hyphenated lowercase form of its constant; for example,
     * CHANGE_WHILE_CONNECT maps to change-while-connect.
     */
    enum class Action(val gaName: String) {
        CONNECTING("connecting"),
        CONNECT("connect"),
        COUNTRY_SELECT("country-select"),
        DISCONNECT("disconnect"),
        LOGIN_SUCCESS("login-success"),
        LOGIN_FAILED("login-failed"),
        LOGIN_CLICK("login-click"),
        REGISTER_SUCCESS("register-success"),
        REGISTER_FAILED("register-failed"),
        REGISTER_CLICK("register-click"),
        SMART_SERVER_SELECT("smart-server-select"),
        CHANGE_WHILE_CONNECT("change-while-connect"),
        LOGOUT("logout")
    }

    enum class Category(val gaName: String) {
        CONNECTING("connecting"),
        CONNECT("connect"),
        SERVER("server"),
        AUTHEN("authen"),
        USER("user")
    }

    const val classTag = "customAnalytics"

    fun sendAnalytics(app: Application, category: Category, action: Action) {
        if (app !is VPNApplication) {
            Logger.e(classTag, "app is not VPNApplication instance")
        }
    }
}
