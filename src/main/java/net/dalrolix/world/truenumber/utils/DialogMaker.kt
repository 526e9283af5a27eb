/*
 * Builds dialogs without showing them, so the caller can adjust them before calling show. One
 * overload wraps a layout in a plain title-less Dialog; the other makes an AppCompat alert with a
 * message and two labelled buttons.
 */
package net.dalrolix.world.truenumber.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Window

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog

object DialogMaker {

    /** A title-less dialog holding the layout, not yet shown. */
    fun makeDialog(context: Context, @LayoutRes layout: Int): Dialog {
        val dialog = Dialog(context)
        // requestWindowFeature must come before setContentView, because the window refuses feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        return dialog
    }

    /** An alert with a message and two buttons, not yet shown; the caller sets the title. */
    fun makeDialog(
        context: Context,
        message: String,
        positive: String,
        onPositive: DialogInterface.OnClickListener,
        negative: String,
        onNegative: DialogInterface.OnClickListener
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positive, onPositive)
            .setNegativeButton(negative, onNegative)
            .create()
    }
}
