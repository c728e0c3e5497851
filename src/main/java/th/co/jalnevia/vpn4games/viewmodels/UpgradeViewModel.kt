/*
 * Loads store products and billing packages as soon as the view model is created, and verifies
 * purchases handed in by the screen. The init coroutine fetches products and then packages in
 * order; any exception in either call instead emits the error_title string resource id on
 * errorMsg. handlePurchase shows loading and has the billing repository verify the purchase. It
 * then refreshes the user from stored credentials, publishes the verification result on
 * verifyResult and hides loading. The billing client and the payment result holder come straight
 * from the billing repository.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.PackageResponse
import th.co.jalnevia.vpn4games.repositories.BillingRepository
import th.co.jalnevia.vpn4games.repositories.UserRepository
import th.co.jalnevia.vpn4games.utils.Logger

@HiltViewModel
class UpgradeViewModel @Inject constructor(
    application: Application,
    private val userRepo: UserRepository,
    private val billingRepo: BillingRepository
) :
    AndroidViewModel(application) {
    private val classTag = "UpgradeViewModel"

    private val _productList = MutableLiveData<List<ProductDetails>>()

    private val _packageList = MutableLiveData<Array<PackageResponse>>()

    /**
     * A shared flow built with default settings keeps no replay, so a result emitted while nothing
     * collects is dropped.
     */
    private val _verifyResult = MutableSharedFlow<Boolean>()
    val verifyResult: SharedFlow<Boolean> = _verifyResult.asSharedFlow()

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean>
        get() = _showLoading

    private val _errorMsg = MutableSharedFlow<Int>()
    val errorMsg: SharedFlow<Int> = _errorMsg.asSharedFlow()

    init {
        viewModelScope.launch {
            try {
                Logger.d(classTag, "getProductList called")
                _productList.value = billingRepo.getProductList(getApplication())
                // Runs only after the product call returns, so if that call throws, packageList is
                // never set.
                _packageList.value = billingRepo.getBillingPackages(getApplication())
                Logger.d(classTag, "after received")
            } catch (e: Exception) {
                _errorMsg.emit(R.string.error_title)
            }
        }
    }

    val packageList: LiveData<Array<PackageResponse>>
        get() = _packageList

    val productList: LiveData<List<ProductDetails>>
        get() = _productList

    fun getBillingClient(): BillingClient {
       return billingRepo.getBillingClient(getApplication())
    }

    fun getPaymentResult(): MutableLiveData<Pair<BillingResult, List<Purchase>?>> {
        return billingRepo.paymentResult
    }

    fun handlePurchase(purchase: Purchase) {
        viewModelScope.launch {
            _showLoading.value = true
            val result = billingRepo.handlePurchase(getApplication(), purchase)
            // Awaited before emitting, so the refresh call has returned before collectors see the
            // verification result.
            updateUserInfo()
            _verifyResult.emit(result)
            _showLoading.value = false
        }
    }

    private suspend fun updateUserInfo() {
        val username = UserPreferences.getUsername()
        val password = UserPreferences.getPassword()
        // Without both stored credentials the refresh is skipped, and the verification result is
        // still emitted.
        if (username != null && password != null) {
            userRepo.fetchAndUpdateData(username, password)
        }
    }

}
