package net.dalrolix.world.truenumber

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.Server

/** One server stand-in per test JVM, on the port that the build's `truenumber.api` setting names. */
object TestServer {
    val server: Server by lazy { Server.start(java.net.URI(System.getProperty("truenumber.api")).port) }
}

/** Runs the main looper until [done] holds: network replies arrive on other threads. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
