/*
 * Base activity that other screens can extend to share one helper, clearBackStack, for emptying
 * the fragment back stack.
 */
package net.dalrolix.world.truenumber.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    protected fun clearBackStack() {
        // Pops every entry on the fragment back stack
        val fm: FragmentManager = supportFragmentManager
        val count: Int = fm.getBackStackEntryCount()
        // With count = 2 the loop runs for i = 0, 1 and 2, issuing three pops; popBackStack only
        // queues each pop, and the queued pops run later.
        if (count > -1) {
            for (i in 0..count) {
                fm.popBackStack()
            }
        }
    }
}
