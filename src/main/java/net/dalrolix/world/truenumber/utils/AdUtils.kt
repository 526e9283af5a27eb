/*
 * Loads Google Mobile Ads into the app's views in three forms. Banners load into an AdView and
 * native ads into a TemplateView. Interstitials follow two paths: getPopAd preloads one into the
 * shared mAdManagerInterstitialAd for another screen to show later, while getImmediatePopAd loads
 * one and shows it at once without storing it. A caller that shows the preloaded ad calls getPopAd
 * afterwards, so that a next one is ready.
 */
package net.dalrolix.world.truenumber.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

import net.dalrolix.world.truenumber.R

/**
 * Banner, interstitial and native ads. Callers decide who sees ads (non-premium users only).
 */
object AdUtils {

    private const val INTERSTITIAL_AD = "/6499/example/interstitial"

    /** The preloaded interstitial; cleared once it is shown, so it is never shown twice. */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null

    /** Loads the banner R.id.banner_adView found inside the given view (e.g. an included banner layout). */
    fun loadBanner(container: View) {
        loadBanner(container.findViewById<AdView>(R.id.banner_adView), false)
    }

    /** Loads a banner into the AdView; when visible is true the view is also made visible. */
    fun loadBanner(adView: AdView, visible: Boolean) {
        if (visible) adView.visibility = View.VISIBLE
        // A new request is built on every call, so calling again on the same view reloads the
        // banner.
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Preloads the next interstitial into mAdManagerInterstitialAd. */
    fun getPopAd(activity: Activity) {
        AdManagerInterstitialAd.load(
            activity, INTERSTITIAL_AD, AdManagerAdRequest.Builder().build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    // The callback is attached before the ad is stored, so it is already in place
                    // whenever a screen shows this ad.
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            // The identity check protects a newer preload: if a later getPopAd has
                            // already replaced the field, showing this older ad does not clear the
                            // newer one.
                            if (mAdManagerInterstitialAd === ad) mAdManagerInterstitialAd = null
                        }
                    }
                    mAdManagerInterstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load empties the field, so callers see null and skip showing;
                    // nothing here retries the load.
                    mAdManagerInterstitialAd = null
                }
            })
    }

    /** Loads an interstitial and shows it as soon as it has loaded. */
    fun getImmediatePopAd(activity: Activity) {
        AdManagerInterstitialAd.load(
            activity, INTERSTITIAL_AD, AdManagerAdRequest.Builder().build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    // Loading is asynchronous, so if the user left the screen in the meantime, the
                    // ad is dropped instead of being shown over a finishing activity. A failed
                    // load shows nothing, since onAdFailedToLoad is not overridden.
                    if (!activity.isFinishing) ad.show(activity)
                }
            })
    }

    /** Loads a native ad into the template view. */
    fun refreshAd(template: TemplateView, context: Context, adUnitId: String) {
        // Each call builds a new loader and request. The style is applied only when an ad arrives,
        // so a failed load leaves the template as it was.
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                template.setStyles(
                    NativeTemplateStyle.Builder()
                        .withMainBackgroundColor(ColorDrawable(Color.WHITE))
                        .build()
                )
                template.setNativeAd(nativeAd)
            }
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
