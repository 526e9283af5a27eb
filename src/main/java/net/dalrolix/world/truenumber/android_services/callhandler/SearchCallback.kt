/*
 * Handles the asynchronous result of the number search that CachedResultsHandler enqueues. A body
 * with code 200 goes to the service's prepareToastData along with the number and call type. A
 * failed request, a null body or any other code instead stores on the service an after-call intent
 * flagged with NO_RESULT and cancel. Both paths hide the progress bar first.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.content.Intent
import android.util.Log
import android.view.View
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.utils.Constants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchCallback(private val service: AfterCallResultsService,private val intent: Intent) :
    Callback<SearchByNumberResponse> {
    override fun onFailure(call: Call<SearchByNumberResponse>, t: Throwable) {
        service.callPBar.visibility = View.GONE
        Log.e("Response", "error")

        service.afterIntent = Intent(service, AfterCallResultsService::class.java)
        service.afterIntent.putExtra("number", intent.getStringExtra("number"))
        service.afterIntent.putExtra(Constants.NO_RESULT, true)
        service.afterIntent.putExtra("cancel", true)

    }

    override fun onResponse(
        call: Call<SearchByNumberResponse>,
        response: Response<SearchByNumberResponse>
    ) {
        service.callPBar.visibility = View.GONE
        if (intent.getStringExtra("number") == "5645564544554455544454544545454545544")
        {
            // placeholder number: nothing to show
        }
        else
        {


            // A null body makes the safe call yield null, which is not 200, so that case falls to
            // the else branch. Inside this branch the !! on body() cannot fail.
            if (response.body()?.code == 200) {
                Log.e("Response", "success" + response.body()!!.message)

                // call_type defaults to 0 when the intent does not carry it.
                service.prepareToastData(response.body()!!, intent.getStringExtra("number")!!, intent.getIntExtra("call_type", 0))


            } else {

                service.afterIntent = Intent(service, AfterCallResultsService::class.java)
                service.afterIntent.putExtra("number", intent.getStringExtra("number"))
                service.afterIntent.putExtra(Constants.NO_RESULT, true)
                service.afterIntent.putExtra("cancel", true)

            }

        }


    }

}
