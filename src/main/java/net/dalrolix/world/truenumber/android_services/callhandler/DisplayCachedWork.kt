/*
 * Fills the after-call overlay from a cached lookup on the main thread. Given a non-null entry, it
 * shows the view button, fills in number, country and name, and makes the spam label open a search
 * screen and dismiss the overlay. The carrier text and avatar then update from whichever fields
 * are present. The progress bar is hidden last, even when no entry is given.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.content.Intent
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.localdb.CacheModel
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.utils.Utils
import java.util.Locale

suspend fun AfterCallResultsService.displayCachedWork(cacheModel: CacheModel?) {

    withContext(Dispatchers.Main){
          if (cacheModel != null)
          {
              btnView.visibility = View.VISIBLE
              tvSpam!!.setOnClickListener {
                  var intent = Intent(context, NormalUserSearchResult::class.java)
                  intent.putExtra("search_type", "by_number_abd_code")
                  intent.putExtra("mobile_number", cacheModel.mobile)
                  intent.putExtra("country_id", cacheModel.cc)
                  intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                  context!!.startActivity(intent)
                  cancelResult(context)
              }

              // A null cc gives an empty country name, while "EG" reads "Egypt" under an English
              // default locale.
              tvCC!!.text = Locale("", cacheModel.cc ?: "").displayCountry

              // In English the plus goes first, and in any other language it is appended. For
              // example, mobile "201001234567" shows as "+201001234567" or as "201001234567+".
              if (Utils.getCurrentLanguage(this@displayCachedWork) == "en") {
                  Log.e("language", "en")
                  tvNumber!!.text = "+${cacheModel.mobile}"
              } else {
                  Log.e("language", "ar  ")
                  tvNumber!!.text = cacheModel.mobile + "+"
              }

              tvName!!.text = cacheModel.name

          }
        // Appends the country to the existing carrier text, so "X" becomes "X - Egypt". The
        // operator block below replaces this text whenever operator is set.
        if (cacheModel?.cc != null)
        {
            val sCarrier = tvCarrier!!.text.toString()
            tvCarrier!!.text = "$sCarrier - ${Locale("", cacheModel.cc)
                .displayCountry}"
        }
        if (cacheModel?.operator != null)
        {
            if (cacheModel.cc != null)
            {
                tvCarrier!!.text = "${cacheModel.operator} - ${Locale("", cacheModel.cc).displayCountry}"
            }
            else
            {
                tvCarrier!!.text = cacheModel.operator
            }

        }

        // Error and placeholder are both ic_user_, so a null or failing image still shows that
        // icon.
        Glide
                .with(this@displayCachedWork)
                .applyDefaultRequestOptions(RequestOptions().error(R.drawable.ic_user_)
                        .placeholder(R.drawable.ic_user_))
                .load(cacheModel?.image).into(imgUser!!)


    }

    withContext(Dispatchers.Main){
        callPBar.visibility = View.GONE
    }


}
