/*
 * Confirmation screen that shows the current user's subscription start and end. On creation it
 * reads the user object saved in preferences under "current_user" and appends the two values to
 * the labels already in the layout. The back-home button closes the screen with finish.
 */
package net.dalrolix.world.truenumber.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.dalrolix.world.truenumber.databinding.ActivityYouAreSubscribedBinding
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.PreferenceHelper

class YouAreSubscribedActivity : AppCompatActivity() {
    lateinit var binding: ActivityYouAreSubscribedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYouAreSubscribedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        binding.backHome.setOnClickListener {
            finish()
        }
    }

    /**
     * Label text from the layout is kept and extended: a label "From" with subStart "S" becomes
     * "From S", and the same holds for subEnd.
     */
    private fun initView() {
        val user =
            PreferenceHelper(this).getObjectFromPreferences("current_user",RegisterResponse.TrueUser::class.java)
        binding.tvSubscribedFrom.text = binding.tvSubscribedFrom.text.toString() + " "+ user.subStart
        binding.tvSubscribedTo.text = binding.tvSubscribedTo.text.toString() + " "+ user.subEnd
    }
}
