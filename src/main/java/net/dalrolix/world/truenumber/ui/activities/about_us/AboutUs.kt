/*
 * Shows the about screen and, when the contact button is tapped, builds a plain-text send intent
 * for a single support recipient and starts it. onCreate must inflate and set the binding before
 * setupToolbar and the click listener read it. The toolbar's up arrow goes through
 * onOptionsItemSelected to the back behaviour.
 */
package net.dalrolix.world.truenumber.ui.activities.about_us

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import net.dalrolix.world.truenumber.databinding.ActivityAboutUsBinding
import net.dalrolix.world.truenumber.utils.Utils

class AboutUs : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAboutUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        binding.btnContactUs.setOnClickListener {
            sendEmail()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        // Back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // An empty title leaves the toolbar showing only the back arrow.
        supportActionBar?.title = ""
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    fun sendEmail() {
        val recipients = arrayOf("support@contact-team.example")
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
        val pm: PackageManager = packageManager
        // Flags of 0 list every activity that can take this send intent, in the order the package
        // manager returns them.
        val matches: List<ResolveInfo> = pm.queryIntentActivities(sendIntent, 0)
        var best: ResolveInfo? = null
        // Prefer the first Gmail activity that can handle the intent
        for (info in matches) if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase()
                .contains("gmail")) {
            // The first match wins, so later matching activities are ignored.
            best = info
            break
        }
        // With no match the class stays unset and the system resolves the intent itself.
        if (best != null) sendIntent.setClassName(
            best.activityInfo.packageName,
            best.activityInfo.name
        )
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "dalilk support")
        sendIntent.putExtra(Intent.EXTRA_TEXT, "")
        startActivity(sendIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns true for every item, so any menu event counts as handled, not only home.
        return true
    }
}
