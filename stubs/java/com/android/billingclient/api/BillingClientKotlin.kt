// Stand-in for billing-ktx 4.0.0 (querySkuDetails extension and SkuDetailsResult): not served here; hands on to the real BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The outcome of a SKU details query: the billing result and the list it returned, if any. */
data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?
)

/** Queries SKU details and suspends until the billing client's listener answers. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCoroutine { continuation ->
        querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            continuation.resume(SkuDetailsResult(billingResult, skuDetailsList))
        }
    }
