/*
 * Gives the tests one lazily started test server per JVM, reached both by the app and by api(). It
 * also gives helpers that run the main looper until a condition holds, reset the singleton
 * database and lay out list rows for reading.
 */
package net.dalrolix.world.truenumber

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import org.robolectric.Shadows.shadowOf
import stubserver.Server

/** One server stand-in per test JVM, on the port that the build's `truenumber.api` setting names. */
object TestServer {
    /**
     * The port comes from the truenumber.api property, so the app and the tests meet at one
     * server; without the property, URI throws NullPointerException on first use.
     */
    val server: Server by lazy { Server.start(java.net.URI(System.getProperty("truenumber.api")).port) }
}

/** Runs the main looper until [done] holds: network replies arrive on other threads. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // done() is tried after each idle, so a condition that is already true returns at once;
        // past the deadline, check throws "timed out".
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** A call to the server stand-in as another app would make it. */
fun api(path: String, bearer: String, json: String? = null): JsonObject {
    val c = URL(TestServer.server.baseUrl() + path).openConnection() as HttpURLConnection
    c.setRequestProperty("Authorization", "Bearer $bearer")
    if (json != null) {
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
    }
    // A reply status of 400 or above makes getInputStream throw IOException, so a refused call
    // fails the test instead of returning the error body.
    return c.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
}

/** The user the server stand-in holds for [bearer] (user/profile), as the app stores it in "current_user". */
fun serverUser(bearer: String): RegisterResponse.TrueUser =
    Gson().fromJson(api("user/profile", bearer)["data"], RegisterResponse.TrueUser::class.java)

/** The database client keeps the previous test's database between tests. */
fun resetDatabase() {
    val client = DatabaseClient::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
    (client.get(null) as DatabaseClient?)?.appDatabase?.close()
    client.set(null, null)
}

/** The row views of a list, laid out. */
fun rows(rv: RecyclerView): List<View> {
    // A RecyclerView has no child rows until it is laid out, so it gets a 1080x1920 pixel frame
    // first; only the rows that fit that frame are returned.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 1920)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
