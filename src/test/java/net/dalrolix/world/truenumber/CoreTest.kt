/*
 * Checks that services built by RetrofitFactory read the stored token and Constants.LANGUAGE when
 * each request runs, not when the service is created. Both services are made before any token is
 * stored. So the profile first comes back with no name, and then with the seeded name once
 * PreferenceHelper holds the bearer. Switching the language flips the tag titles between Arabic
 * and non-Arabic script.
 */
package net.dalrolix.world.truenumber

import net.dalrolix.world.truenumber.services.SearchServices
import net.dalrolix.world.truenumber.services.SpamService
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.RetrofitFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shared Retrofit setup: issue 4. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {

    private val server = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        // Constants.LANGUAGE is process-wide, so a test that ends on "ar" would change the tag
        // language of later tests.
        Constants.LANGUAGE = "en"
    }

    @Test
    fun requestsCarryTheStoredTokenAndLanguage() {
        // Every request carries the stored token and Constants.LANGUAGE as they are when it runs,
        // also on a service made before sign-in.
        val search = RetrofitFactory.createService(SearchServices::class.java)
        val spam = RetrofitFactory.createService(SpamService::class.java)
        val bearer = server.seedUser("201133300001", "EG", "Core Rules")
        // No token is stored yet, and the call still returns a profile, only with a null name.
        assertNull(search.getProfile().blockingFirst().data.name)
        PreferenceHelper(app).set(Constants.CURRENT_TOKEN, bearer)
        assertEquals("Core Rules", search.getProfile().blockingFirst().data.name)
        Constants.LANGUAGE = "ar"
        assertTrue(spam.getTags().blockingFirst().data.all { it.title.any(::isArabic) })
        Constants.LANGUAGE = "en"
        assertTrue(spam.getTags().blockingFirst().data.none { it.title.any(::isArabic) })
    }

    /**
     * One character from the ARABIC Unicode block is enough for a title to count as Arabic.
     */
    private fun isArabic(c: Char) = Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC
}
