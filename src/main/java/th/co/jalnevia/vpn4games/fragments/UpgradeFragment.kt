/*
 * Shows the subscription products that the activity-scoped UpgradeViewModel loads, lets the user
 * buy one through Play Billing, and reacts to the outcome. The view model's product and package
 * lists both feed ProductAdapter, and either list may arrive first. Each row's buy button calls
 * openBillingScreen, which launches the billing flow on the view model's BillingClient. Purchase
 * results come back as LiveData, and the first purchase of a successful result is passed to
 * handlePurchase. The verification outcome then arrives as a flow: success cancels
 * NotificationWorker and restarts at SplashActivity, while failure only shows a toast.
 */
package th.co.jalnevia.vpn4games.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.SplashActivity
import th.co.jalnevia.vpn4games.api.PackageResponse
import th.co.jalnevia.vpn4games.databinding.FragmentUpgradeBinding
import th.co.jalnevia.vpn4games.databinding.FragmentUpgradeItemBinding
import th.co.jalnevia.vpn4games.utils.APIUtil
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.viewmodels.UpgradeViewModel
import th.co.jalnevia.vpn4games.worker.NotificationWorker

@AndroidEntryPoint(Fragment::class)
class UpgradeFragment : Hilt_UpgradeFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUpgradeBinding

    private val mAdapter = ProductAdapter()
    /**
     * activityViewModels shares one UpgradeViewModel with the host activity, so billing state and
     * pending results outlive this fragment's view.
     */
    private val upgradeViewModel: UpgradeViewModel by activityViewModels()

    private val classTag = "UpgradeFragment"

    /**
     * Acts only on an OK response that carries at least one purchase, and passes on only the first
     * purchase in the list; cancelled or failed responses are dropped here without feedback.
     */
    private val onPaymentResult = Observer<Pair<BillingResult, List<Purchase>?>> { res ->
        val (result, list) = res
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (!list.isNullOrEmpty()) {
                val purchaseObj = list.first()

                upgradeViewModel.handlePurchase(purchaseObj)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentUpgradeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.upgradeList.apply {
            adapter = mAdapter
            // A span count of 1 lays the products out as a single column.
            layoutManager = GridLayoutManager(this.context, 1)
        }

        binding.upgradeTerm.apply {
            setOnClickListener {
                val webUrl = APIUtil.getWebUrl(requireActivity(), R.string.url_term, true)

                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))

                // The terms page opens in whatever app handles ACTION_VIEW for the built URL.
                startActivity(webIntent)
            }
        }

        upgradeViewModel.productList.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d(classTag, "before set to adapter")
                // toList hands the adapter its own copy, so later changes to the view model's
                // collection do not reach mList without another setData.
                mAdapter.setData(it.toList())
            }
        }

        upgradeViewModel.packageList.observe(viewLifecycleOwner) {
            if (it != null) {
                mAdapter.setPackageList(it)
            }
        }

        // The observer is a stored field; because it is tied to viewLifecycleOwner, it is removed
        // when the view is destroyed and re-added on the next onViewCreated.
        upgradeViewModel.getPaymentResult().observe(viewLifecycleOwner, onPaymentResult)

        upgradeViewModel.showLoading.observe(viewLifecycleOwner) {
            binding.upgradeLoading.visibility = if (it) View.VISIBLE else View.GONE
        }

        // collect verify result
        viewLifecycleOwner.lifecycleScope.launch {
            upgradeViewModel.verifyResult.collect { success ->
                context?.let {
                    if (!success) {
                        Toast.makeText(it, R.string.error_default, Toast.LENGTH_SHORT).show()
                    } else {
                        NotificationWorker.cancel(it)

                        Toast.makeText(it, R.string.subscribe_success, Toast.LENGTH_SHORT).show()

                        val splashIntent = Intent(it, SplashActivity::class.java)
                        startActivity(splashIntent)

                        // finishAffinity closes this activity and the ones below it in the task,
                        // so Back cannot return to the upgrade screen after SplashActivity starts.
                        activity?.finishAffinity()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            upgradeViewModel.errorMsg.collect { msg ->
                context?.let {
                    Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    inner class ProductAdapter : RecyclerView.Adapter<ProductViewHolder>() {

        private val mList = ArrayList<ProductDetails>()

        /**
         * Null until the package list arrives; until then, rows bind with no highlight and keep
         * the Play description, and setPackageList rebinds them all.
         */
        private var packageList: Array<PackageResponse>? = null

        fun setData(items: List<ProductDetails>) {
            Logger.d(classTag, "call setData in adapter")

            mList.clear()

            mList.addAll(items)

            // Every row is rebound, because no diff is computed between the old and new lists.
            notifyDataSetChanged()
        }

        fun setPackageList(items: Array<PackageResponse>) {
            packageList = items

            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            Logger.d(classTag, "in create view holder")

            val viewBinding = FragmentUpgradeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ProductViewHolder(viewBinding)
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            Logger.d(classTag, "in bind view holder")

            val productDetails = mList[position]

            val packageDetail: PackageResponse? =
                packageList?.firstOrNull { it.name == productDetails.productId }

            holder.bind(productDetails, packageDetail)
        }

        override fun getItemCount() = mList.size
    }

    inner class ProductViewHolder(val binding: FragmentUpgradeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind, so the click listener installed once in init always buys whatever product
         * this recycled row currently shows.
         */
        private var productDetails: ProductDetails? = null

        init {
            binding.upgradeBtnBuy.apply {
                setOnClickListener {
                    // Null only before the first bind.
                    if (productDetails != null) {
                        openBillingScreen(productDetails!!)
                    }
                }
            }
        }

        fun bind(item: ProductDetails, packageDetail: PackageResponse?) {
            binding.apply {
                // Strips one trailing parenthesised suffix; for example, "Monthly (Games)" becomes
                // "Monthly", and a title without one is unchanged.
                upgradeItemName.text = item.title.replace("""(?> \(.+?\))$""".toRegex(), "")

                upgradeItemDesc.text = item.description

                // The button shows the price of the first pricing phase of the first offer; a
                // product without an offer shows no price.
                upgradeBtnBuy.text =
                    item.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice

                productDetails = item

                //check if highlight
                if (packageDetail?.isHighlight?.lowercase(Locale.ROOT) == "y") {
                    // Apply highlight background
                    upgradeItemBg.setBackgroundResource(R.drawable.bg_item_highlight)
                } else {
                    // A recycled row may carry another package's highlight.
                    upgradeItemBg.background = null
                }

                //set description
                packageDetail?.description?.let {
                    // A server description replaces the Play description set above; when the
                    // description is null, the Play text stays.
                    upgradeItemDesc.text = it
                }
            }
        }

    }

    fun openBillingScreen(productDetails: ProductDetails) {
        // Uses the same first offer whose price is shown on the button; without one there is
        // nothing to buy.
        val offerToken =
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

        val productParams =
            offerToken?.let {
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(it)
                    .build()
            } ?: return

        val billingParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams))
                .build()

        // Get Response Code, 0 (OK) means success
        val responseCode = upgradeViewModel.getBillingClient().launchBillingFlow(
            requireActivity(),
            billingParams
        ).responseCode

        Logger.d(classTag, "open billing screen got $responseCode")

        // A non-OK code means the sheet did not open, so the user gets a generic error instead of
        // a silent no-op.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(
                requireContext(),
                R.string.error_default,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
