/*
 * Holds the app's configuration and mutable flags as one Kotlin object. Java code reads it through
 * INSTANCE getters such as getLANGUAGE. Because every var starts again at its default in a new
 * process, SplashActivity re-fills LANGUAGE, IS_PREMIUM and CURRENT_PACKAGE on each start.
 */
package net.dalrolix.world.truenumber.utils

import net.dalrolix.world.truenumber.models.ContactsRequest

/**
 * Process-wide settings, flags and keys. The var members are shared state that screens, adapters,
 * services and the HTTP interceptor read and write; they live only as long as the process.
 */
object Constants {

    /** API base URL, ending in "/api/". Set -Dtruenumber.api=... to point the app elsewhere. */
    val BASE_URL: String = System.getProperty("truenumber.api", "https://beta2.app-backend.example/api/")

    /** Set only from server data (login, registration, profile, confirmed payment). */
    @Volatile
    var IS_PREMIUM: Boolean = false

    /** Sku of the active subscription, "" when none. */
    var CURRENT_PACKAGE: String = ""

    /** Language code sent as Accept-Language on every API request. */
    @Volatile
    var LANGUAGE: String = "en"

    /** Key of the chosen language in the default SharedPreferences. */
    const val CURRENT_LANG = "current_lang"

    /** PreferenceHelper key of the bearer token. */
    const val CURRENT_TOKEN = "current_token"

    /** Native ad unit passed to AdUtils.refreshAd. */
    const val NATIVE_AD = "ca-app-pub-3940256099942544/2247696110"

    /**
     * The list scroll flag: written as `scrolling`, read as `isScrolling` and as `isScrolling()`.
     * All three reach the same value.
     */
    @Volatile
    var scrolling: Boolean = false

    val isScrolling: Boolean
        @JvmName("getIsScrolling")
        get() = scrolling

    fun isScrolling(): Boolean = scrolling

    /** Device contacts, used to name call history rows. */
    val ALL_CONTACTS: ArrayList<ContactsRequest.Contact> = ArrayList()

    /** Set on back from a result screen; SearchScreenActivity shows the preloaded interstitial once. */
    @Volatile
    var BACK_AD: Boolean = false

    /** Set after an upgrade, so back from EditProfile restarts MainScreen. */
    var FROM_EDIT: Boolean = false

    /** Number of profile visitors, shown to non-premium users. */
    var VISITORS_COUNT: Int = 0

    // Intent extra keys
    const val SHOW_AD = "show_ad"
    /**
     * Sender and receiver must use the same key: changing the key on one side only makes the other
     * side's getExtra return null.
     */
    const val BY_NAME_RESULT = "by_name_result"
    const val SEARCHED_NAME = "searched_name"
    const val USER_TAG = "user_tag"
    const val NO_RESULT = "no_result"
    const val VISITOR_NAME = "visitor_name"
    const val FROM_NOTIFICATION = "from_notification"
}
