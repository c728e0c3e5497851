/*
 * Extends UserViewModel with a publicly settable live-data holder for one User, initially empty.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import th.co.jalnevia.vpn4games.api.User

class AccountWidgetViewModel(application: Application) : UserViewModel(application) {

    val userData: MutableLiveData<User> = MutableLiveData()
}
