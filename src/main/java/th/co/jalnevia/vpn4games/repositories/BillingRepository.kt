/*
 * Wraps Google Play Billing and a backend to list subscription products and report purchases. One
 * BillingClient is built lazily and reused, and its purchase listener posts every update into
 * paymentResult for observers. getProductList connects that client and gets package names from
 * getBillingPackages, which caches them in PackagePreferences and refetches them through
 * packageRequest. It then queries those names as subscriptions and sorts the results by first
 * price, highest first. handlePurchase loads that list again, builds a PurchaseItem with currency
 * and price from the Purchase, sends it through repo and returns whether it was accepted.
 */
package th.co.jalnevia.vpn4games.repositories

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.joda.time.Hours

import th.co.jalnevia.vpn4games.api.PackageRequest
import th.co.jalnevia.vpn4games.api.PackageResponse
import th.co.jalnevia.vpn4games.api.PurchaseItem
import th.co.jalnevia.vpn4games.api.PurchaseRequest
import th.co.jalnevia.vpn4games.models.PackagePreferences
import th.co.jalnevia.vpn4games.utils.Logger

class BillingRepository @Inject constructor(
    private val packageRequest: PackageRequest,
    private val repo: PurchaseRequest
) {
    private val classTag = "BillingManager"
    /**
     * Shared by every method here and created only by initBillingClient on first use.
     */
    private var billingClient: BillingClient? = null
    /**
     * Holds the latest result and purchase pair from the purchase listener, so observers see only
     * the most recent update.
     */
    val paymentResult: MutableLiveData<Pair<BillingResult, List<Purchase>?>> = MutableLiveData()

    private fun initBillingClient(context: Context): BillingClient {
        Logger.d(classTag, "initBillingClient called")
        // Only the first call builds the client, so later calls ignore the context they pass and
        // get the existing instance.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdateListener)
                .enablePendingPurchases()
                .build()
        }
        return billingClient!!
    }

    fun getBillingClient(context: Context): BillingClient {
        Logger.d(classTag, "getBillingClient called")
        return initBillingClient(context)
    }

    /**
     * toList copies the library's mutable list, so observers don't share it.
     */
    private val purchasesUpdateListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
            paymentResult.value = Pair(billingResult, purchases?.toList())
        }

    /**
     * Suspends until the connection callback fires. It resumes with the client only on an OK
     * response code and with null for any other code or a disconnect.
     */
    private suspend fun initBilling(context: Context): BillingClient? =
        suspendCancellableCoroutine { continuation ->
            Logger.d(classTag, "initBilling called")
            val billingClient = getBillingClient(context)
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Logger.d(classTag, "billing setup finish")
                    Logger.d(
                        classTag,
                        "billingResult ${billingResult.responseCode} ${billingResult.debugMessage}"
                    )
                    val result: BillingClient? = when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            Logger.d(classTag, "init ok")
                            billingClient
                        }

                        else -> {
                            Logger.d(classTag, "init failed")
                            null
                        }
                    }
                    // Both callbacks can fire for one connection, for example a disconnect after
                    // setup. The isActive check stops a second resume, which would throw, and a
                    // resume after cancellation.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Logger.d(classTag, "on Disconnect")
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            })
        }

    suspend fun getProductList(context: Context): MutableList<ProductDetails>? {
        Logger.d(classTag, "getProductList called")
        // Runs on the IO dispatcher and throws when the connection fails. Otherwise it returns the
        // queried details, which may be empty.
        return withContext(Dispatchers.IO) {
            val billingClient: BillingClient? = initBilling(context)
            if (billingClient == null) {
                throw Exception("billing client null")
            }
            val packages = getBillingPackages(context)
            val productList = querySkuDetails(billingClient, packages)

            // The key is the price in micros of the first pricing phase of the first offer. For
            // example, 99000000 sorts before 35000000. Null keys compare as lowest, so products
            // without an offer end up last. Lists of zero or one item are left as they are.
            if (productList != null && productList.size > 1) {
                productList.sortByDescending {
                    it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros
                }
            }
            Logger.d(classTag, "received result before send back")
            productList
        }
    }

    private suspend fun querySkuDetails(
        billingClient: BillingClient,
        packages: Array<PackageResponse>?
    ): MutableList<ProductDetails>? =
        suspendCoroutine { continuation ->
            Logger.d(classTag, "in querySkuDetail ")
            // Only packages with a non-null name are requested, and each is requested as a
            // subscription.
            val productList = mutableListOf<QueryProductDetailsParams.Product>()
            if (packages != null) {
                packages.forEach {
                    if (it.name != null) {
                        productList.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it.name!!)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )
                    }
                }
            }
            // The query refuses an empty product list: no packages, no products.
            if (productList.isEmpty()) {
                continuation.resume(mutableListOf())
                return@suspendCoroutine
            }
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)

            billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, productDetailsList ->
                Logger.d(
                    classTag,
                    "querySkuDetail ${billingResult.responseCode} ${billingResult.debugMessage}"
                )
                Logger.d(classTag, "detail size ${productDetailsList.size}")
                // Resumes with whatever list arrives, whatever the response code. A failed query
                // therefore reaches the caller as a possibly empty list, not as an error.
                continuation.resume(productDetailsList)
            }

        }

    private fun formatPurchaseData(purchase: Purchase, productList: List<ProductDetails>?): PurchaseItem {
        // Only the first product id of the purchase is used to match product details.
        val sku: String = purchase.products.first()
        Logger.d(classTag, "purchase ${purchase.products}")
        val purchaseItem = PurchaseItem(
            purchase.purchaseToken,
            purchase.orderId!!,
            "",
            "",
            sku,
            purchase.purchaseTime,
            purchase.purchaseState
        ).apply {
            // Currency and price start empty and are filled from the matching product's first
            // pricing phase. If there is no such phase, toString turns null into the text "null".
            productList?.firstOrNull { it.productId == sku }?.let {
                val phase = it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)
                this.currency = phase?.priceCurrencyCode.toString()
                this.price = phase?.formattedPrice.toString()
            }
        }
        return purchaseItem
    }
    suspend fun handlePurchase(context: Context, purchase: Purchase): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val productList = getProductList(context)
                val purchaseItem = formatPurchaseData(purchase, productList)
                val response = repo.request(purchaseItem)
                // A response counts as rejected only when it has no result and its error flag is
                // set. An error that still carries a result counts as success.
                if (response.result == null && response.isError) {
                    return@withContext false
                }
                true
            }  catch (e: Exception) {
                Logger.d(classTag, "handle purchase: $e")
                false
            }
        }
    }

    suspend fun getBillingPackages(context: Context): Array<PackageResponse> {
        return withContext(Dispatchers.IO) {
            val local = PackagePreferences.load(
                context,
                Array<PackageResponse>::class.java, arrayOf()
            )
            // An empty cache is refetched without calling updatePackages, so the timestamp is not
            // touched. A non-empty cache is refetched only when updatePackages reports it stale.
            if (local.isNullOrEmpty() || updatePackages(context)) {
                // A failed request keeps what is cached.
                val packages = packageRequest.requestPackages() ?: return@withContext local
                // Only a successful response overwrites the cache, and the freshly fetched array
                // is returned.
                PackagePreferences.save(
                    context,
                    packages,
                    Array<PackageResponse>::class.java
                )
                packages
            } else {
                local
            }
        }
    }

    /**
     * Returns true when no timestamp exists or at least a whole hour has passed, and records now
     * as the last update before any request is made. A failed fetch therefore still waits another
     * hour before retrying. For example, if the stored time is 10:00, then 10:59 gives 0 hours and
     * false, and 11:00 gives 1 hour and true.
     */
    private fun updatePackages(context: Context): Boolean {
        val packageLastUpdate = PackagePreferences.getLastUpdate(context, null)
        return if (packageLastUpdate != null) {
            val diff =
                Hours.hoursBetween(DateTime(packageLastUpdate.toLong()), DateTime.now())
            if (diff.hours < 1) {
                return false
            }
            PackagePreferences.setLastUpdate(context, DateTime.now().millis.toString())
            true
        } else {
            // packages not yet set
            PackagePreferences.setLastUpdate(context, DateTime.now().millis.toString())
            true
        }
    }
}
