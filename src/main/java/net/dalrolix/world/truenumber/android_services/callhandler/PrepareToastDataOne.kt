/*
 * Suspending function with an empty body that returns at once.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

suspend fun prepareToastDataOne( ) {
}
