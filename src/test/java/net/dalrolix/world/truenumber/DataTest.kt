package net.dalrolix.world.truenumber

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.localdb.CacheModel
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.BlockModel
import net.dalrolix.world.truenumber.localdb.models.SearchHistoryModel
import net.dalrolix.world.truenumber.models.ContactsRequest
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.ui.GeneralResponse
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity
import net.dalrolix.world.truenumber.ui.activities.verification_screen.models.CheckUserResponse
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The four services through the app's view models against the server stand-in, and the local database: issue 5. */
@RunWith(RobolectricTestRunner::class)
class DataTest {

    private val server = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseClient.getInstance(app).appDatabase

    @Before
    fun clearDatabase() {
        Completable.fromAction { db.clearAllTables() }.subscribeOn(Schedulers.io()).blockingAwait()
    }

    /** Screens with the view models injected from the app's graph (not started). */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).get().also { TrueApp().getInstance().component.inject(it) }

    private fun terms() = Robolectric.buildActivity(PrivacyAndTermsActivity::class.java).get().also { TrueApp().getInstance().component.inject(it) }

    private fun signIn(mobile: String) =
        PreferenceHelper(app).set(Constants.CURRENT_TOKEN, server.seedUser(mobile, "EG", "Data Test"))

    /** The view models deliver on the main thread. */
    private fun <T : Any> reply(call: io.reactivex.Flowable<T>): T {
        var out: T? = null
        call.subscribe { out = it }
        waitFor { out != null }
        return out!!
    }

    private fun Completable.run() = subscribeOn(Schedulers.io()).blockingAwait()

    private fun <T> io.reactivex.Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun loginServicesSignsInAKnownNumber() {
        server.seedUser("201144400001", "EG", "Data Login")
        val r: CheckUserResponse = reply(splash().loginViewModel.checkNumber(DataBinding.LoginRequest("01144400001", "EG", "")))
        assertEquals(200, r.code)
        assertEquals("Data Login", r.user.name)
        assertFalse(r.user.token.isNullOrEmpty())
    }

    @Test
    fun searchServicesFindsANumbersName() {
        signIn("201144400002")
        server.seedContact("201144400003", "Nadia Bakery")
        val r: SearchByNumberResponse = reply(splash().searchViewModel.searchByNumber(DataBinding.SearchByNumberRequest("01144400003", "EG")))
        assertEquals("Nadia Bakery", r.data[0].name)
    }

    @Test
    fun spamServiceReportsANumber() {
        signIn("201144400004")
        val id = server.seedContact("201144400005", "Spam Caller")
        reply(terms().spamViewModel.addSpam(DataBinding.SpamRequest("201144400005", id, "Robocall")))
        assertEquals(listOf("Robocall"), server.spamReasons("201144400005"))
    }

    @Test
    fun contactsServiceUploadsTheList() {
        signIn("201144400006")
        val contacts = listOf(ContactsRequest.Contact("Aunt May", "01144400007"), ContactsRequest.Contact("Uncle Ben", "+20 114 440 0008"))
        val r: GeneralResponse = reply(splash().contactsViewModel.uploadContacts(ContactsRequest(contacts)))
        assertEquals("2 contacts saved", r.message)
    }

    @Test
    fun searchHistoryInsertThenRead() {
        val dao = db.searchHistoryDao()
        for (n in listOf("201144400010", "201144400011")) dao.insert(SearchHistoryModel().apply { mobile = n }).run()
        assertEquals(listOf("201144400010", "201144400011"), dao.all.get().map { it.mobile })
    }

    @Test
    fun blockLookupByNumber() {
        val dao = db.blockDao()
        for (n in listOf("201144400020", "201144400021")) dao.insert(BlockModel().apply { mobile = n }).run()
        // Call screening compares the last 9 digits of each blocked number with the caller's.
        assertEquals(1, dao.all.get().count { it.mobile.takeLast(9) == "01144400020".takeLast(9) })
        dao.deleteBlockedUser("201144400020").run()
        assertEquals(listOf("201144400021"), dao.all.get().map { it.mobile })
    }

    /** As ResultsService matches an incoming call against the cache. */
    @Test
    fun cacheMatchesOnTheLastNineDigits() {
        server.seedContact("201144400030", "Cached")
        val stored = api("search/call/in", server.seedUser("201144400032", "EG", "Data Test"), """{"mobile":"201144400030"}""")
        db.cacheDao().insert(CacheModel().apply { mobile = "201144400030"; response = stored.toString() }).run()
        db.cacheDao().insert(CacheModel().apply { mobile = "201144400031"; response = "{}" }).run()
        val incoming = "01144400030"
        val hit = db.cacheDao().all.get().last { it.mobile.takeLast(9) == incoming.takeLast(9) }
        assertEquals("Cached", Gson().fromJson(hit.response, SearchByNumberResponse::class.java).data[0].name)
    }
}
