package net.dalrolix.world.truenumber.models

import java.util.Date

/**
 * One SMS row read from the device; it is not sent to the server.
 */
data class SingleMessage(
    var number: String? = null,
    var name: String? = null,
    var body: String? = null,
    var date: Date? = null
)
