/*
 * Shows a premium-features screen whose button opens UpgradeActivity, under a toolbar that has an
 * up arrow and no title. onCreate inflates the view binding first and then wires the button and
 * the toolbar. onOptionsItemSelected sends the up arrow to the back action.
 */
package net.dalrolix.world.truenumber.ui.activities.premium_features

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import net.dalrolix.world.truenumber.databinding.ActivityPremiumFeaturesBinding
import net.dalrolix.world.truenumber.ui.activities.upgrade.UpgradeActivity
import net.dalrolix.world.truenumber.utils.Utils

class PremiumFeatures : AppCompatActivity() {

    lateinit var binding: ActivityPremiumFeaturesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before initViews and setupToolbar read
        // it, or they throw.
        binding = ActivityPremiumFeaturesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initViews()
        setupToolbar()
    }


    private fun initViews() {
        binding.btnUpgrade.setOnClickListener {
            startActivity(Intent(this, UpgradeActivity::class.java))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        Utils.makeStatusBarWhite(this, Color.parseColor("#e1e1e1"))
        // The title is blanked after setSupportActionBar, so the bar shows only the arrow.
        supportActionBar?.title=""


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports android.R.id.home; returning true marks the click as handled so the
        // superclass does not process it again.
        if (item.itemId==android.R.id.home){
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


}
