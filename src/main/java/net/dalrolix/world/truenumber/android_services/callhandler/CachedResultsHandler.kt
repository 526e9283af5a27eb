/*
 * Decides, for the number in the incoming intent, whether to show a cached lookup or ask the
 * server. The handler is a function over the cache list. On a match it marks the service as
 * cached, passes it the latest matching entry and makes its view button open the parsed result.
 * Otherwise it builds an authenticated Retrofit client and enqueues a search, and SearchCallback
 * then updates the same service. Both branches write into service state (afterIntent, isCached,
 * btnView), so those fields and views must exist before invoke runs.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.localdb.CacheModel
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.services.SearchServices
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class CachedResultsHandler(private val intent: Intent, private val service: AfterCallResultsService) : (List<CacheModel>) -> Unit {

     override fun invoke(caches: List<CacheModel>) {

         // cached numbers are matched on their last 9 digits
         var mobileList = ArrayList<String>()

         for (cache in caches) {

             // Comparing the last 9 characters lets differently prefixed forms match, e.g.
             // "201001234567" and "01001234567" both give "001234567"; a shorter number, such as a
             // service code, is compared whole.
             mobileList.add(cache.mobile.takeLast(9))
         }


         // Throws if the intent has no "number" extra. A hit here guarantees that the last(...)
         // searches below find an entry, so they cannot throw for lack of a match.
         if (mobileList.contains(intent.getStringExtra("number")!!.takeLast(9))) {

             Log.e("AfterCallResultsService", "Cached")

             // The replacement intent carries the number plus a NO_RESULT flag, and this code only
             // stores it on the service.
             service.afterIntent = Intent(service, AfterCallResultsService::class.java)
             service.afterIntent.putExtra("number", intent.getStringExtra("number"))
             service.afterIntent.putExtra(Constants.NO_RESULT, true)

             service.isCached = true


             // When several cached rows share the same nine-digit tail, last picks the final one
             // in list order.
             var cacheModel = caches.last { it.mobile.takeLast(9) == intent.getStringExtra("number")!!.takeLast(9) }
             service.displayCached(cacheModel)
             var gson = Gson()
             var cached = caches.last { it.mobile.takeLast(9) == intent.getStringExtra("number")!!.takeLast(9) }

             // The stored JSON is parsed once, outside the listener, so every click forwards the
             // same object.
             var searchResult = gson.fromJson(cached.response, SearchByNumberResponse::class.java)


             service.btnView.setOnClickListener {

                 val i = Intent(service, NormalUserSearchResult::class.java)
                 i.action = "android.intent.action.VIEW"
                 i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                 i.putExtra("search_type", "by_number_abd_code")
                 i.putExtra("search_result", searchResult)
                 i.putExtra("notify", "true")

                 // data[0] is read without a size check, so the cached response is expected to
                 // hold at least one result. Only that result's first tag is forwarded.
                 if ( searchResult.data[0].tags != null && !searchResult.data[0].tags.isEmpty())
                 {
                     i.putExtra(Constants.USER_TAG,searchResult.data[0].tags[0].title)
                 }


                 service.startActivity(i)
                 service.cancelResult(service)

             }
         } else {
             Log.e("AfterCallResultsService", "Ws")
             val client = OkHttpClient.Builder()
                 .connectTimeout(30, TimeUnit.SECONDS)
                 .readTimeout(20, TimeUnit.SECONDS)
                 .addInterceptor { chain ->
                     var request: Request = chain.request()
                     // The interceptor adds these headers per request, so the token and language
                     // are read when the call runs, not when the client is built. A null
                     // service.user throws at that point.
                     val requestBuilder: Request.Builder = request.newBuilder()
                         .header("Accept-Language", Constants.LANGUAGE)
                         .header("Authorization", "Bearer " + service.user!!.token)

                     request = requestBuilder.method(request.method(), request.body()).build()
                     chain.proceed(request)
                 }
                 .build()

             val gson = GsonBuilder()
                 .setLenient()
                 .create()
             val retrofit = Retrofit.Builder()
                 .baseUrl(Constants.BASE_URL)
                 .addConverterFactory(GsonConverterFactory.create(gson))
                 .client(client)
                 .build()
             // The interceptor reads Constants.LANGUAGE at request time, so setting it here,
             // before the call is enqueued, is enough for the header to carry the current
             // language.
             Constants.LANGUAGE = Utils.getCurrentLanguage(service)
             Log.e("Toast  before", Utils.getCurrentLanguage(service))
             var api = retrofit.create(SearchServices::class.java)
             var call = api.outSearch(DataBinding.NumberSearch(intent.getStringExtra("number")!!))


             // enqueue runs the request asynchronously and reports to SearchCallback, which holds
             // the same service and intent.
             call.enqueue(SearchCallback(service, intent))


         }

    }
}
