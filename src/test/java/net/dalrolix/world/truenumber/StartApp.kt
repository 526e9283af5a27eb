/*
 * Launches the manifest's launcher activity and follows up to ten screens the app starts on its
 * own, printing each class and saving a PNG of each under target/. Each screen is built from the
 * intent the previous one started and drawn with native graphics on a 360x740dp xhdpi display. The
 * loop ends when a screen starts nothing.
 */
package net.dalrolix.world.truenumber

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README start command (not a test: surefire's default includes skip the name):
 *
 *     ./build.sh test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Starts the server stand-in, launches the manifest's launcher activity, follows the screens the
 * app opens by itself, prints each screen's class and writes a PNG of each to target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        println("Server stand-in at ${TestServer.server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo.name
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClassName(app, launcher)
        var n = 1
        // The cap of ten stops screens that keep starting one another.
        while (intent != null && n <= 10) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // Lets network replies started by the screen arrive (and the next screen start).
            val end = System.currentTimeMillis() + 3000
            // The wait ends early once a next screen is queued; otherwise the 3000 ms deadline
            // ends it, before waitFor's own 5000 ms limit can fail the run.
            waitFor(5000) { shadowOf(activity).peekNextStartedActivity() != null || System.currentTimeMillis() > end }
            val png = File("target", "screen-$n-${screen.simpleName}.png")
            snapshot(activity.window.decorView, png)
            println("Screen $n: ${screen.name} -> $png")
            intent = shadowOf(activity).nextStartedActivity
            n++
        }
        println("The app waits on the last screen for the user.")
    }

    private fun snapshot(view: View, file: File) {
        val metrics = view.resources.displayMetrics
        // Bitmap.createBitmap throws on a zero size, so a view not yet laid out is measured and
        // laid out to the whole display: 720x1480 pixels at xhdpi, twice 360x740dp.
        if (view.width == 0 || view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
