package net.dalrolix.world.truenumber.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

import net.dalrolix.world.truenumber.databinding.ActivityYouAreSubscribedBinding
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.PreferenceHelper

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [YouAreSubscribedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class YouAreSubscribedFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    lateinit var binding: ActivityYouAreSubscribedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityYouAreSubscribedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The host activity must be MainScreen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        binding.backHome.setOnClickListener {
            (requireActivity() as MainScreen).switchToHomeFragment()
        }
    }

    /**
     * Reads the "current_user" object saved in preferences and shows its subscription start and
     * end dates.
     */
    private fun initView() {
        val user =
            PreferenceHelper(requireContext()).getObjectFromPreferences(
                "current_user",
                RegisterResponse.TrueUser::class.java
            )

        // Appends the date to the label text from the layout. The binding is inflated anew in each
        // onCreateView, so a recreated view does not repeat it.
        binding.tvSubscribedFrom.text = "${binding.tvSubscribedFrom.text} ${user.subStart}"
        binding.tvSubscribedTo.text = "${binding.tvSubscribedTo.text} ${user.subEnd}"

    }

    /** Hides the toolbar each time the screen starts, also on return after onStop showed it. */
    override fun onStart() {
        super.onStart()
        (requireActivity() as MainScreen).hideToolBar()
    }

    /**
     * Pairs with hideToolBar in onStart, so leaving this screen restores the toolbar.
     */
    override fun onStop() {
        super.onStop()
        (requireActivity() as MainScreen).showToolBar()

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment YouAreSubscribedFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            YouAreSubscribedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
