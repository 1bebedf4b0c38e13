/*
 * Shows a list of products the user can buy and starts a Google Play purchase when one is tapped.
 * onCreateView inflates the binding and sets up a vertical list. The list's adapter launches the
 * billing flow for the tapped SKU, using product details cached in the activity's billing client
 * lifecycle and an account id hashed from the stored user id. onViewCreated then subscribes to the
 * activity-scoped view models, requests product ids and login user data, and asks the billing
 * lifecycle to query existing purchases.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ProductBannerAdapter
import app.binding.FragmentBillingBinding
import app.dialog.MessageDialogFragment
import app.model.ProductId
import app.viewmodel.LoginUserViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.getProductIds
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.android.billingclient.api.BillingFlowParams
import java.math.BigInteger
import java.security.MessageDigest

class BillingFragment : Fragment() {

    companion object {
        val TAG = BillingFragment::class.java.simpleName
    }

    /**
     * Both view models come from activityViewModels, so they are shared with other fragments of
     * MainActivity and outlive this fragment's view.
     */
    private val billingViewModel: MainViewModel by activityViewModels()
    private val skuViewModel: LoginUserViewModel by activityViewModels()

    lateinit var binding: FragmentBillingBinding
    lateinit var productBannerListAdapter: ProductBannerAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentBillingBinding>(inflater, R.layout.fragment_billing, container, false)
        // Bound LiveData in the layout is observed with this fragment as its lifecycle owner.
        binding.lifecycleOwner = this
        binding.setData(this)
        (activity as MainActivity).showFooter()
        // On each product tap, the SKU is looked up in the cached details; the Play flow is
        // launched if details exist, and the common error dialog is shown otherwise.
        productBannerListAdapter = object : ProductBannerAdapter() {
            override fun onProductClick(productId: ProductId) {
                val activity = requireActivity() as MainActivity
                val sku = productId.productId
                val billingClientLifecycle = activity.billingClientLifecycle
                val appViewModel = activity.navigationViewModel
                val uid = appViewModel.preferences.getString(activity, "UID")
                // The account id handed to Play is the MD5 hex digest of the user id, zero-padded to 32 chars
                val md = MessageDigest.getInstance("MD5")
                // The digest is 16 bytes. BigInteger(1, …) reads them as a positive number, and
                // toString(16) drops leading zeros, so a digest starting with byte 0x0a gives 31
                // hex chars and padStart restores 32.
                val obfuscatedAccountId = BigInteger(1, md.digest(uid.toByteArray())).toString(16).padStart(32, '0')
                // Readiness is only queried here; the flow is launched either way
                billingClientLifecycle.billingClient.isReady
                // The lookup is null if the details map has not loaded yet or has no entry for
                // this SKU.
                val skuDetails = billingClientLifecycle.skuDetails.value?.get(sku)
                val responseCode = if (skuDetails == null) {
                    100
                } else {
                    val params = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .setObfuscatedAccountId(obfuscatedAccountId)
                        .build()
                    billingClientLifecycle.billingClient.launchBillingFlow(activity, params).responseCode
                }
                // Zero is BillingResponseCode.OK. Any other code, including the value set for a
                // missing SKU, shows the common error dialog with an empty tag.
                if (responseCode != 0) {
                    MessageDialogFragment.newInstance(activity.getString(R.string.error_common))
                        .show(activity.supportFragmentManager, "")
                }
            }
        }
        binding.productBannerList.adapter = productBannerListAdapter
        binding.productBannerList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Tells RecyclerView that adapter content changes do not change the list's own size, so it
        // can skip a full re-layout.
        binding.productBannerList.setHasFixedSize(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The products fill the banner list and the login user shows the points.
        billingViewModel.categories.observe(viewLifecycleOwner, BillingObserver(this, 0))
        skuViewModel.userData.observe(viewLifecycleOwner, BillingObserver(this, 1))
        // Loading is requested only after both observers are attached to the view lifecycle.
        billingViewModel.getProductIds()
        skuViewModel.loadLoginUserData()

        val billingClientLifecycle = (requireActivity() as MainActivity).billingClientLifecycle
        // Runs each time the view is created, so returning to this screen asks for purchases
        // again.
        billingClientLifecycle.queryPurchases()
    }
}
