package net.dalrolix.world.truenumber

import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.models.FAQResponse
import net.dalrolix.world.truenumber.services.SearchServices
import net.dalrolix.world.truenumber.services.SpamService
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.search_screen.SearchScreenActivity
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.RetrofitFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** TrueApp, the Dagger graph and the shared utils: issue 4. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {

    private val server = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        Constants.LANGUAGE = "en"
        Constants.scrolling = false
    }

    @Test
    fun componentInjectsAScreenThroughTheRealGraph() {
        val screen = Robolectric.buildActivity(SearchScreenActivity::class.java).get()
        TrueApp().getInstance().getComponent().inject(screen)

        PreferenceHelper(app).set("probe", "seen")
        assertEquals("seen", screen.preferenceHelper.get("probe", ""))
        assertSame(DatabaseClient.getInstance(app), screen.databaseClient)
        var faq: FAQResponse? = null
        screen.searchViewModel.getFAQ().subscribe { faq = it }
        waitFor { faq != null }
        assertTrue(faq!!.data.isNotEmpty())
    }

    @Test
    fun sharedRules() {
        // Every request carries the stored token and Constants.LANGUAGE as they are when it runs,
        // also on a service made before sign-in.
        val search = RetrofitFactory.createService(SearchServices::class.java)
        val spam = RetrofitFactory.createService(SpamService::class.java)
        val bearer = server.seedUser("201133300001", "EG", "Core Rules")
        assertNull(search.getProfile().blockingFirst().data.name)
        PreferenceHelper(app).set(Constants.CURRENT_TOKEN, bearer)
        assertEquals("Core Rules", search.getProfile().blockingFirst().data.name)
        Constants.LANGUAGE = "ar"
        assertTrue(spam.getTags().blockingFirst().data.all { it.title.any(::isArabic) })
        Constants.LANGUAGE = "en"
        assertTrue(spam.getTags().blockingFirst().data.none { it.title.any(::isArabic) })

        // A stored user reads back as the object.
        server.setPremium("201133300001", true)
        val user = serverUser(bearer)
        PreferenceHelper(app).saveObjectToSharedPreferences("current_user", user)
        val back = PreferenceHelper(app).getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)!!
        assertEquals(listOf(bearer, "Core Rules", true, "package_per_month"), listOf(back.token, back.name, back.premium, back.subscriptionId))

        // The list scroll flag: screens write `scrolling`, adapters read `isScrolling` and `isScrolling()`.
        Constants.scrolling = true
        assertTrue(Constants.isScrolling && Constants.isScrolling())
        Constants.scrolling = false
        assertFalse(Constants.isScrolling || Constants.isScrolling())
    }

    private fun isArabic(c: Char) = Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC
}
