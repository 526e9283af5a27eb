/*
 * Runs phone-number and name searches through SearchViewModel and reads and writes search history
 * through DatabaseClient's Room DAO. Results, error messages and status codes go into LiveData
 * fields for the UI to observe. Both number searches first cancel any quick search still waiting
 * on its delay and dispose the subscription in lastCall. A full search then starts at once, while
 * a quick search starts 100 ms later. History calls run on the io scheduler and deliver on the
 * main thread, so LiveData values are set there.
 */
package net.dalrolix.world.truenumber.ui.activities.search_screen

import android.os.Handler
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.SearchHistoryModel
import net.dalrolix.world.truenumber.models.SearchByNameResponse
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

class AllSearchViewModel(
    var databaseClient: DatabaseClient,
    var searchViewModel: SearchViewModel
) : ViewModel() {

    /**
     * Only quickSearchByNumber assigns this. Disposing it stops an older quick search result from
     * reaching quickSearchResultLiveData.
     */
    private var lastCall: Disposable? = null

    /** Holds the quick search still waiting on its delay; a newer search removes it. */
    private val handler = Handler()

    var completeSearchResultLiveData: MutableLiveData<SearchByNumberResponse> =
        MutableLiveData<SearchByNumberResponse>()
    var quickSearchResultLiveData: MutableLiveData<SearchByNumberResponse> =
        MutableLiveData<SearchByNumberResponse>()

    var completeSearchResultError: MutableLiveData<String> = MutableLiveData<String>()
    var quickSearchResultError: MutableLiveData<String> = MutableLiveData<String>()

    var nameSearchLiveData: MutableLiveData<SearchByNameResponse> =
        MutableLiveData<SearchByNameResponse>()
    var nameSearchError: MutableLiveData<String> = MutableLiveData<String>()

    var allSearchHistory: MutableLiveData<List<SearchHistoryModel>> =
        MutableLiveData<List<SearchHistoryModel>>()

    /**
     * Every network search writes the response code here before choosing between its result and
     * error fields. Observers get the code even when an error field fires.
     */
    var statusCode: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * This subscription is not kept in lastCall, so later searches do not dispose it.
     */
    fun searchByNumber(searchByNumberRequest: DataBinding.SearchByNumberRequest) {

        if(lastCall != null){
            lastCall!!.dispose()
            Log.e("last call ","disposed")
        }
        handler.removeCallbacksAndMessages(null)

        searchViewModel.searchByNumber(searchByNumberRequest).subscribe({ results ->


            Log.e("code ", "" + results.message+results.code)

            statusCode.value = results.code

            results?.let {
                // Only code 200 counts as success. For example, code 404 sends the response
                // message to completeSearchResultError, and a thrown error sends its message there
                // too.
                if (it.code != null && it.code == 200) {
                    Log.e("code ", "other200 " + it.data.size)
                    completeSearchResultLiveData.value = it!!
                } else {
                    completeSearchResultError.value = it.message.toString()
                }
            }
        }, { t ->
            completeSearchResultError.value = t.message.toString()
        })


    }

    fun quickSearchByNumber(quickSearchByNumberRequest: DataBinding.QuickSearchByNumberRequest) {

        if(lastCall != null){
            lastCall!!.dispose()
            Log.e("last call ","disposed")
        }
        handler.removeCallbacksAndMessages(null)

        Log.e("quick search request",""+quickSearchByNumberRequest.toString())

        // Start the request after a short delay
        handler.postDelayed({

            // The request is built inside the delayed block, so it is sent 100 ms later on the
            // looper of the thread that made this model. Handler() needs that thread to have a
            // looper.
            var quickSearchByNumberOb =
                searchViewModel.quickSearchByNumber(quickSearchByNumberRequest)

            // This stores the subscription, so a later search can dispose it. A block still
            // waiting on its delay is removed from the handler by that search.
            lastCall = quickSearchByNumberOb.subscribe({ results ->



                results?.let {

                    // Quick search does not check the code. Every response, including a non-200
                    // one, goes to quickSearchResultLiveData. quickSearchResultError is set only
                    // when the call throws.
                    statusCode.value = it.code

                        quickSearchResultLiveData.value = results!!


                }

            }, { t ->

                    quickSearchResultError.value = t.message.toString()

            })

        },100)


    }

    /**
     * Name search is not tied to the handler or lastCall, so number searches do not cancel it.
     */
    fun searchByName(searchForNameRequest: DataBinding.SearchForNameRequest) {
        searchViewModel.searchByName(searchForNameRequest).subscribe({ results ->

            Log.e("by name code ", "" + results.message+results.code)

            statusCode.value = results.code

            results?.let {
                if (it.code != null && it.code == 200) {
                    // A 200 response with no entries counts as an error and sends the server
                    // message to nameSearchError. The UI then shows that message instead of an
                    // empty result.
                    if (it.data.size == 0 || it.data.isEmpty()) {
                        nameSearchError.value = results.message
                    }else{
                        nameSearchLiveData.value = results!!
                    }
                } else {
                    nameSearchError.value = it.message.toString()
                }
            }


        }, { t ->
            nameSearchError.value = t.message.toString()
        })
    }

    /**
     * The insert runs on the io scheduler and its outcome is only logged. allSearchHistory does
     * not change until getAllHistory runs again.
     */
    fun insertToHistory(searchHistoryModel: SearchHistoryModel) {

        var insertCompletable =
            databaseClient!!.appDatabase!!.searchHistoryDao()!!.insert(searchHistoryModel)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


        insertCompletable.subscribe({
            Log.d("Room", "History insertion success")

        }, {
            Log.e("Room", "History insertion error " + it.message)
        })


    }

    /**
     * Each list the DAO emits replaces allSearchHistory. On failure only a log is written, so the
     * LiveData keeps its previous value.
     */
    fun getAllHistory() {

        var getHistoryRequest =
            databaseClient!!.appDatabase!!.searchHistoryDao()!!.all!!.subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )

        getHistoryRequest.subscribe({
            Log.e("room length", "length " + it.size)
            allSearchHistory.value = it
        }, {
            Log.e("Room", "get all error")
        })


    }

    /**
     * Deleting does not clear allSearchHistory. The UI sees the empty history only after
     * getAllHistory runs again.
     */
    fun deleteAllHistory() {
        var deleteCompletable =
            databaseClient!!.appDatabase!!.searchHistoryDao()!!.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


        deleteCompletable.subscribe({
            Log.d("Room", "delete success")

        }, {
            Log.e("Room", "delete  error " + it.message)
        })
    }


}
