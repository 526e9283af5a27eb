/*
 * Turns each phone-state broadcast into a TelephonyManager call-state constant plus the caller's
 * number, and forwards both to a fresh NewPhoneStateListener. Ringing and off-hook map to their
 * own constants, and any other or missing state counts as idle.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

/**
 * Hands each PHONE_STATE broadcast to NewPhoneStateListener as its context, state and number.
 */
class CallStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val state = when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
            TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
            else -> TelephonyManager.CALL_STATE_IDLE
        }
        val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
        // From API 28 every change is broadcast twice, and only the copy for READ_CALL_LOG holders
        // carries the number: a call start is taken from that copy.
        if (number == null && state != TelephonyManager.CALL_STATE_IDLE) return
        // An idle change may arrive without a number, so it is still passed on, with an empty
        // string.
        NewPhoneStateListener().onCallStateChanged(context, state, number ?: "")
    }
}
