/*
 * Inflates every generated view-binding class by reflection inside one themed activity and gathers
 * all failures into one assertion. The binding source folder gives the class names. The manifest's
 * content providers are started first, as the process would start them. Then each class's static
 * inflate(LayoutInflater) and getRoot() are called. Failures are collected rather than thrown, so
 * one run reports every broken layout.
 */
package net.dalrolix.world.truenumber

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Layouts and view bindings: issue 3. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /**
     * Every class in the databinding source folder inflates its layout under the app's theme, in an
     * activity (a layout may hold a fragment). A missing layout, id or view, or a view of another
     * class than the binding casts to, fails its inflate.
     */
    @Test
    fun everyBindingInflatesItsLayout() {
        // The path is relative to the working directory, so the test must run from the module
        // root; list() gives null for a missing folder, and the !! then fails at once.
        val names = File("src/main/java/net/dalrolix/world/truenumber/databinding").list()!!
            .filter { it.endsWith(".java") }.map { it.removeSuffix(".java") }.sorted()
        assertTrue(names.size >= 53)
        // Android starts the manifest's providers with the process (Facebook's starts its SDK).
        val app = RuntimeEnvironment.getApplication()
        for (p in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(p.name) as Class<ContentProvider>, p.authority)
        }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(host.setup().get())

        val failures = names.mapNotNull { name ->
            try {
                val binding = Class.forName("net.dalrolix.world.truenumber.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                checkNotNull(binding.javaClass.getMethod("getRoot").invoke(binding))
                null
            } catch (e: Throwable) {
                // The deepest cause is shown because reflection wraps the inflate error in an
                // InvocationTargetException.
                val cause = generateSequence(e) { it.cause }.last()
                "$name: $cause"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
