/*
 * A blocking progress dialog: onCreate turns off cancellation, and onCreateView inflates the
 * layout and clears the window background so only the layout's own views show.
 */
package net.dalrolix.world.truenumber

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import net.dalrolix.world.truenumber.databinding.FragmentLoadingDialogBinding

/**
 * A loading dialog that cannot be cancelled, shown over a transparent window background.
 */
class LoadingDialogFragment : DialogFragment() {

    lateinit var binding: FragmentLoadingDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches then leave the dialog open, so it closes only when code
        // dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadingDialogBinding.inflate(inflater, container, false)
        // DialogFragment creates the dialog before onCreateView runs, so the window is available
        // here; dialog is null when the fragment is not shown as a dialog, and the call is
        // skipped.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }
}
