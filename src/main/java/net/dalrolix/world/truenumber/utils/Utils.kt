/*
 * Groups stateless helpers that screens and services call directly. Most of them build an Intent
 * and start it. Each FromService twin adds FLAG_ACTIVITY_NEW_TASK, because a Service context has
 * no task of its own. The number search goes through searchAndOpen, which queries SearchViewModel
 * with the device location. openSearchResult then opens NormalUserSearchResult and, for
 * non-premium users, shows AdUtils' preloaded interstitial and preloads the next one.
 */
package net.dalrolix.world.truenumber.utils

import android.app.Activity
import android.app.Dialog
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.provider.ContactsContract
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

import java.io.IOException
import java.util.Date
import java.util.Locale

object Utils {

    /** The chosen UI language ("en" or "ar"), read from the default preferences; "en" if unset. */
    fun getCurrentLanguage(context: Context): String {
        // The elvis only satisfies the nullable String? that getString returns; an absent key
        // already yields the default "en".
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(Constants.CURRENT_LANG, "en") ?: "en"
    }

    /** Opens the result screen of a number search, or says there is none; non-premium users see the interstitial. */
    fun openSearchResult(activity: Activity, response: SearchByNumberResponse) {
        // A null or empty data list stops here with a toast, so the data[0] reads below always
        // have an element.
        if (response.data.isNullOrEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.no_result_found), Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(activity, NormalUserSearchResult::class.java)
        intent.putExtra("search_type", "by_number_abd_code")
        intent.putExtra("Avatar", response.data[0].avatar)
        // The whole response travels as an extra, so its type must be Serializable or Parcelable
        // for a putExtra overload to accept it.
        intent.putExtra("search_result", response)
        // "== true" treats null tags and an empty tag list alike: in both cases no USER_TAG extra
        // is added.
        if (response.data[0].tags?.isNotEmpty() == true) {
            intent.putExtra(Constants.USER_TAG, response.data[0].tags[0].title)
        }
        activity.startActivity(intent)
        // The ad is shown right after the result screen is started. Showing it clears the field
        // through AdUtils' callback, so getPopAd then loads a replacement for the next search.
        if (!Constants.IS_PREMIUM && AdUtils.mAdManagerInterstitialAd != null) {
            AdUtils.mAdManagerInterstitialAd!!.show(activity)
            AdUtils.getPopAd(activity)
        }
    }

    /** Looks a number up behind [progress] and opens its result screen; a failed request is toasted. */
    fun searchAndOpen(activity: Activity, searchViewModel: SearchViewModel, progress: Dialog, code: String, mobile: String) {
        // The dialog is shown before the request and dismissed on both outcomes.
        progress.show()
        // Each getLocation call scans the providers again. Without a fix, both coordinates are
        // sent as "0.0".
        searchViewModel.searchByNumber(
            DataBinding.SearchByNumberRequest(
                mobile,
                code,
                LocationUtils.getLocation(activity).latitude.toString(),
                LocationUtils.getLocation(activity).longitude.toString()
            )
        ).subscribe({ response ->
            progress.dismiss()
            openSearchResult(activity, response)
        }, { e ->
            progress.dismiss()
            // e.message may be null; toString then logs the text "null".
            Log.e("number search", e.message.toString())
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
        })
    }

    /** Colours the status bar; a light colour gets dark status bar icons. */
    fun makeStatusBarWhite(activity: Activity, color: Int) {
        val window = activity.window
        // Clearing the translucent flag and asking the window to draw system bar backgrounds is
        // what lets statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val decor = window.decorView
        // Luminance above 0.5 counts as light. White (1.0) sets LIGHT_STATUS_BAR, giving dark
        // icons. Black (0.0) clears only that bit and keeps the other visibility flags.
        decor.systemUiVisibility = if (ColorUtils.calculateLuminance(color) > 0.5) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /** True if the GPS or the network location provider is on. */
    fun isLocationEnabled(context: Context): Boolean? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the provider switches are checked, not whether the app holds location permission.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** One-line address of the point in the current language, or "" when none is found. */
    @Suppress("DEPRECATION")
    fun getCompleteAddressString(context: Context, lat: Double, lng: Double): String? {
        // getFromLocation can throw IOException when the geocoding service is unreachable and
        // IllegalArgumentException for out-of-range coordinates; both give "".
        return try {
            // The Geocoder locale follows the app language, so address lines are requested in that
            // language.
            val addresses = Geocoder(context, Locale(getCurrentLanguage(context)))
                .getFromLocation(lat, lng, 1)
            if (addresses.isNullOrEmpty()) {
                ""
            } else {
                val address = addresses[0]
                (0..address.maxAddressLineIndex).joinToString(", ") { address.getAddressLine(it) }
            }
        } catch (e: IOException) {
            ""
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    /** Distance in kilometres between two points, rounded to two decimals. */
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Haversine formula on a sphere of radius 6371 km. For example, from (0, 0) to (0, 1):
        // dLon ≈ 0.0174533 rad, a ≈ 7.615e-5, and the central angle ≈ 0.0174533, which gives about
        // 111.1949 km.
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                Math.sin(dLon / 2) * Math.sin(dLon / 2)
        val km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        // Rounds to hundredths: 111.1949 × 100 = 11119.49, Math.round gives 11119, and dividing by
        // 100.0 gives 111.19.
        return Math.round(km * 100) / 100.0
    }

    /** "5 minutes ago"-style text for the date, in the given language. */
    fun getRelativeTimeSpan(context: Context, date: Date, lang: String): CharSequence {
        // The default Locale is swapped only for this call and restored in finally, even if
        // formatting throws. Because the default is process-wide, other threads running at the
        // same moment see the swapped locale. With MINUTE_IN_MILLIS as the resolution, spans are
        // given in minutes at the finest, never in seconds.
        val previous = Locale.getDefault()
        Locale.setDefault(Locale(lang))
        try {
            return DateUtils.getRelativeTimeSpanString(
                date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
            )
        } finally {
            Locale.setDefault(previous)
        }
    }

    /**
     * Margins are in pixels, not dp.
     */
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams
        // Views whose layout params carry no margins are left unchanged, without any error.
        if (params is ViewGroup.MarginLayoutParams) {
            params.setMargins(left, top, right, bottom)
            // Editing the params object in place does not start a layout pass, so requestLayout is
            // needed for the new margins to apply.
            view.requestLayout()
        }
    }

    fun launchDialer(context: Context, phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no permission,
        // unlike launchCall.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
    }

    fun launchDialerFromService(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Places the call; callers hold CALL_PHONE. */
    fun launchCall(context: Context, phone: String) {
        // ACTION_CALL starts the call at once; without CALL_PHONE, startActivity throws
        // SecurityException.
        val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun launchSMS(context: Context, phone: String) {
        // The smsto scheme opens the messaging app addressed to the number, with an empty body.
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phone, null)))
    }

    fun launchSMSFromService(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phone, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens a WhatsApp chat; the number is sent as digits only, with or without a leading "+". */
    fun openWhatsApp(context: Context, phone: String) {
        context.startActivity(whatsAppIntent(phone))
    }

    fun openWhatsAppFromService(context: Context, phone: String) {
        val intent = whatsAppIntent(phone)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun whatsAppIntent(phone: String): Intent {
        // Decoding first turns "%2B" into "+", and then every non-digit is dropped, so "+12 345-6"
        // becomes "123456".
        val digits = Uri.decode(phone).filter { it.isDigit() }
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$digits"))
    }

    /** Opens a Viber chat; throws ActivityNotFoundException when Viber is not installed. */
    fun launchViberChat(context: Context, phone: String) {
        // Same digit filter as whatsAppIntent, but with "+" put back: "12 34" becomes "+1234", and
        // Uri.encode then writes it as "%2B1234" in the query.
        val number = "+" + Uri.decode(phone).filter { it.isDigit() }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("viber://chat?number=" + Uri.encode(number))))
    }

    fun sendEmail(context: Context, email: String?) {
        // A null email gives a mailto URI with no address. The chooser has no title and appears
        // even when only one mail app could answer.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email ?: "", null))
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Opens the system screen that adds a contact, filled with the name and number. */
    fun addAsContactConfirmed(context: Context, name: String?, phone: String?) {
        context.startActivity(insertContactIntent(name, phone))
    }

    fun addAsContactConfirmedFromService(context: Context, name: String?, phone: String) {
        val intent = insertContactIntent(name, phone)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun insertContactIntent(name: String?, phone: String?): Intent {
        // ACTION_INSERT with the RawContacts type opens the new-contact form, which the user must
        // still save; a null name or phone leaves that field empty.
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
        intent.type = ContactsContract.RawContacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
        return intent
    }

    /** Display name of the device contact with this number, or null. */
    fun getContactName(context: Context, phone: String): String? {
        // Unlike ContactsUtils' lookups, the number here is only encoded, without being decoded
        // first.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone))
        context.contentResolver.query(
            uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // When several contacts share the number, only the first row's name is returned.
                return cursor.getString(0)
            }
        }
        return null
    }

    fun setClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The new clip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** Web search for the name; a browser search when no app handles web searches. */
    fun searchForName(context: Context, name: String?) {
        val intent = Intent(Intent.ACTION_WEB_SEARCH)
        intent.putExtra(SearchManager.QUERY, name)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // This runs when no app handles ACTION_WEB_SEARCH. A null name searches for the empty
            // string. This second startActivity is not wrapped in a try, so an
            // ActivityNotFoundException from it propagates.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(name ?: "")))
            )
        }
    }

    fun shareText(context: Context, title: String, text: String) {
        // The text goes through a chooser titled with title, so the user picks the target app each
        // time.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
