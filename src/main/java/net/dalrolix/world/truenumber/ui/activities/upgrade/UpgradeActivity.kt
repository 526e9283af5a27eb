/*
 * Sells two subscription plans through Google Play Billing, reports a finished purchase to the
 * app's backend, and then marks the stored user as premium. onCreate builds the billing client
 * with this activity as its purchase listener, injects dependencies, wires the plan cards and the
 * upgrade button, and opens the billing connection. A tap on the upgrade button queries the plan
 * details and launches the billing flow for the chosen plan. Play reports the result to
 * onPurchasesUpdated, which acknowledges the purchase if needed and passes it to sendPurchase. The
 * fields selection and currentPackage are set by card taps and read by the button and by
 * sendPurchase, and dialig blocks the screen from acknowledgement until the backend answers.
 */
package net.dalrolix.world.truenumber.ui.activities.upgrade

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.databinding.ActivityUpgradeBinding
import net.dalrolix.world.truenumber.ui.activities.edit_profile.EditProfileActivity
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.LoginViewModel

class UpgradeActivity : AppCompatActivity(), PurchasesUpdatedListener {


    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
    }

    lateinit var binding: ActivityUpgradeBinding
    private lateinit var billingClient: BillingClient


    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var loginViewModel: LoginViewModel
    /**
     * Starts at 1, so the monthly plan is the target even if no card is tapped. In this file only
     * the card taps change it, to 1 or 2.
     */
    var selection = 1
    /**
     * Progress dialog created in initViews. It is shown in onPurchasesUpdated and cancelled in
     * every outcome of the acknowledge call and of sendPurchase.
     */
    lateinit var dialig: Dialog

    /**
     * Loaded at the end of onCreate from the "current_user" preference. sendPurchase changes this
     * object and writes it back under the same key.
     */
    lateinit var user : RegisterResponse.TrueUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Passing this as the listener routes every purchase result to onPurchasesUpdated, not to
        // the purchasesUpdatedListener field.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // Injection must come before the preference read below and before any sendPurchase call,
        // because both use lateinit fields that throw if still unset.
        TrueApp().getInstance().getComponent().inject(this)
        initViews()



        // The connection is set up asynchronously. On OK, one detail query runs and its result is
        // dropped, and the button handlers query again themselves. A disconnect is ignored and no
        // reconnect is attempted.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    GlobalScope.launch {
                        querySkuDetails()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })

        user = preferenceHelper.getObjectFromPreferences(
            "current_user",
            RegisterResponse.TrueUser::class.java
        ) as RegisterResponse.TrueUser
    }

    private fun initViews() {
        dialig = DialogMaker.makeDialog(this, R.layout.progress_dialog)
        dialig.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialig.setCancelable(false)
        // Hides the card for the plan the user already holds. Because of the else-if, at most one
        // card is hidden. For example, with IS_PREMIUM true and CURRENT_PACKAGE "yearly_package",
        // package2 is hidden.
        if (Constants.IS_PREMIUM && Constants.CURRENT_PACKAGE == "package_per_month") {
            binding.package1.visibility = View.GONE
        } else if (Constants.IS_PREMIUM && Constants.CURRENT_PACKAGE == "yearly_package") {
            binding.package2.visibility = View.GONE
        }

        // Each card tap swaps the two backgrounds and sets selection and currentPackage together,
        // so that sendPurchase reports the plan that was actually bought.
        binding.package1.setOnClickListener {
            binding.package1.setBackgroundResource(R.drawable.selected_package)
            binding.package2.setBackgroundResource(R.drawable.unselected_package)
            selection = 1
            currentPackage = "package_per_month"
        }

        binding.package2.setOnClickListener {
            binding.package1.setBackgroundResource(R.drawable.unselected_package)
            binding.package2.setBackgroundResource(R.drawable.selected_package)
            selection = 2
            currentPackage = "yearly_package"
        }

        // Sends the tap to the handler for the current selection. Case 0 only shows a toast.
        binding.btnUpgrade.setOnClickListener {
            when (selection) {
                0 -> Toast.makeText(this, getString(R.string.select_package), Toast.LENGTH_SHORT)
                    .show()


                // querySkuDetails moves the network call to the IO dispatcher. If it finds no
                // details, or none with the monthly id, the coroutine returns before any flow
                // starts.
                1 -> GlobalScope.launch {
                    var list = querySkuDetails()

                    if (list.isEmpty()) {
                        return@launch

                    }
                    // The monthly plan is picked from the returned list by its id. An empty list
                    // returns above without starting a flow.
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(list.firstOrNull { it.sku == "package_per_month" } ?: return@launch)
                        .build()
                    val responseCode =
                        billingClient.launchBillingFlow(this@UpgradeActivity, flowParams)
                            .responseCode
                    // Covers a tap on the upgrade button with no card tapped first. In that case
                    // selection is 1 by default but currentPackage is still "", and this line sets
                    // it.
                    currentPackage = "package_per_month"

                }

                // Selection 2 is only set by the package2 tap, which already set currentPackage to
                // "yearly_package", so this branch does not set it again.
                2 -> GlobalScope.launch {
                    val list = querySkuDetails()

                    if (list.isEmpty()) {
                        return@launch
                    }
                    // The yearly plan is picked from the returned list by its id.
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(list.firstOrNull { it.sku == "yearly_package" } ?: return@launch)
                        .build()
                    val responseCode =
                        billingClient.launchBillingFlow(this@UpgradeActivity, flowParams)
                            .responseCode
                }
            }
        }
    }

    /**
     * Called by the billing client when the flow ends. Each purchase is handled on its own and may
     * start its own backend call. A cancel or any other error is only logged and no dialog is
     * shown.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {

                // A purchase that is not yet acknowledged is acknowledged first, and only an OK
                // result passes it on to sendPurchase. A purchase that is already acknowledged is
                // sent straight away.
                if (!purchase.isAcknowledged) {

                    // The dialog is shown before the asynchronous acknowledge call. The failure
                    // branch below and both sendPurchase outcomes close it.
                    dialig.show()
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)

                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {

                            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) {

                                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                                    Log.e("Billing result", "OK")
                                    sendPurchase(purchase)
                                } else {
                                    Log.e(
                                        "BillingClient",
                                        "Failed to acknowledge purchase ${it}"

                                    )
                                    // If acknowledgement fails, the backend is never told about
                                    // the purchase and the user sees no message.
                                    dialig.cancel()
                                }
                            }
                        }
                    }
                } else {
                    Log.e("isAcknowledged", "true")
                    dialig.show()
                    sendPurchase(purchase)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.e("purchase", "cancelled")
        } else {
            Log.e("purchase", "other error")
        }
    }


    /**
     * Only a purchase in the PURCHASED state goes on to sendPurchase. Any other state is logged.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            sendPurchase(purchase)
        } else {
            Log.e("handlePurchase", "error Acknowledged")
        }
    }

    /**
     * Asks for both plan ids as subscriptions in one request, through the suspending extension
     * function on the IO dispatcher.
     */
    suspend fun querySkuDetails(): List<SkuDetails> {
        val skuList = ArrayList<String>()
        skuList.add("package_per_month")
        skuList.add("yearly_package")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        // leverage querySkuDetails Kotlin extension function
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }

        // Process the result.
        return skuDetailsResult.skuDetailsList ?: emptyList()
    }

    /**
     * Plan id sent to the backend together with the purchase token. It stays "" until a card tap
     * or a monthly launch sets it.
     */
    var currentPackage = ""

    /**
     * Posts the plan id and purchase token through loginViewModel.checkPayment. On success the
     * dialog closes, and only code 200 grants premium. Any other code just closes the dialog with
     * no message, and an error shows a toast.
     */
    fun sendPurchase(purchase: Purchase) {
        Log.e("sendPurchase", "package $currentPackage")
        loginViewModel.checkPayment(
            DataBinding.PaymentRequest(
                currentPackage, purchase.purchaseToken
            )
        )
            .subscribe({
                dialig.cancel()
                if (it.code == 200) {

                    Log.e("user premium", it.message)
                    // The premium flag is saved to preferences and also set in the shared
                    // Constants, so that both the stored user and the in-memory flag show the
                    // upgrade.
                    user.premium = true
                    preferenceHelper.saveObjectToSharedPreferences(
                        "current_user",
                        user
                    )
                    Log.e("user premium", user.premium.toString())
                    Constants.IS_PREMIUM = true

                    val intent =
                        Intent(this@UpgradeActivity, EditProfileActivity::class.java).apply {
                            // CLEAR_TASK together with NEW_TASK empties the back stack, so
                            // pressing back from the profile screen cannot return to this screen.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    Constants.FROM_EDIT = true
                    startActivity(intent)
                }
            }, {
                Log.e("upgrade error", it.message.toString())
                dialig.cancel()

                Toast.makeText(
                    this@UpgradeActivity,
                    getString(R.string.upgrade_error), Toast.LENGTH_SHORT
                ).show()
            })
    }

    private fun setupToolbar() {

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        Utils.makeStatusBarWhite(this, Color.parseColor("#e1e1e1"))
        supportActionBar?.title = getString(R.string.premium_membership)
    }

    /**
     * The toolbar's up arrow (android.R.id.home) behaves like the back button. All other items go
     * to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
