// Stand-in for Play Billing (com.android.billingclient.api): the billing service is the Play Store's,
// which isn't here. Members the app calls only, written from its callers. The client connects, answers
// product queries from the store's catalogue below, and a billing flow answers unpaid: the buyer backs
// out (USER_CANCELED, no purchase). Only a test may hand the next flow a paid purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/** The store's side: subscription id to its name, price in micros and currency. */
private val CATALOGUE = mapOf(
    "premium_1_month" to Triple("Premium 1 month", 2_990_000L, "USD"),
    "premium_3_months" to Triple("Premium 3 months", 6_990_000L, "USD"),
    "premium_12_months" to Triple("Premium 12 months", 19_990_000L, "USD")
)

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

class BillingClient private constructor(private val context: Context, private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(context, listener!!)
    }

    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** One product per queried subscription the catalogue holds, titled "name (app label)" as the store shows it. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val label = context.applicationInfo.loadLabel(context.packageManager)
        val found = params.productList.filter { it.productType == ProductType.SUBS }.mapNotNull { product ->
            CATALOGUE[product.productId]?.let { (name, micros, currency) ->
                val price = NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }
                    .format(BigDecimal.valueOf(micros, 6))
                val phase = ProductDetails.PricingPhase(micros, currency, price)
                val offer = ProductDetails.SubscriptionOfferDetails("${product.productId}:base",
                    ProductDetails.PricingPhases(listOf(phase)))
                ProductDetails(product.productId, "$name ($label)", name, listOf(offer))
            }
        }
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found.toMutableList())
    }

    /** Opens the "purchase screen"; its outcome reaches the purchases listener on the main thread afterwards. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = nextPaidPurchase
        nextPaidPurchase = null
        Handler(Looper.getMainLooper()).post {
            if (purchase == null) {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null)
            } else {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        /** Set from test code alone: the purchase the next billing flow delivers as paid. */
        @JvmStatic
        var nextPaidPurchase: Purchase? = null

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""

            fun setProductId(productId: String) = apply { this.productId = productId }

            fun setProductType(productType: String) = apply { this.productType = productType }

            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = listOf<Product>()

        fun setProductList(productList: List<Product>) = apply { this.productList = productList }

        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** What a billing flow is to sell: the flow here answers the same whatever it is, so nothing is kept. */
class BillingFlowParams private constructor() {
    class ProductDetailsParams private constructor() {
        class Builder {
            fun setProductDetails(productDetails: ProductDetails) = this

            fun setOfferToken(offerToken: String) = this

            fun build() = ProductDetailsParams()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = this

        fun build() = BillingFlowParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ProductDetails(
    val productId: String,
    val title: String,
    val description: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val priceAmountMicros: Long, val priceCurrencyCode: String, val formattedPrice: String)
}

class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val orderId: String?,
    val purchaseTime: Long,
    val purchaseState: Int
)
