/*
 * Lists the people returned by a name search, with the searched text as the heading and a premium
 * banner for non-premium users. onCreate reads the result from the intent and builds
 * ByNameResultAdapter with this activity as its click listener. A row click reaches onItemClick,
 * which passes the code and number to Utils.searchAndOpen along with the injected SearchViewModel
 * and the progress dialog. Both of those are set up in onCreate before the list exists, so every
 * tap finds them ready.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivitySearchByNameResultBinding
import net.dalrolix.world.truenumber.models.SearchByNameResponse
import net.dalrolix.world.truenumber.ui.activities.premium_features.PremiumFeatures
import net.dalrolix.world.truenumber.ui.adapters.ByNameResultAdapter
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Constants.BY_NAME_RESULT
import net.dalrolix.world.truenumber.utils.Constants.SEARCHED_NAME
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

/**
 * Everyone matching a name search. Started by SearchScreenActivity with the searched text and the
 * non-empty result; a row's info icon searches that number and opens its result screen.
 */
@SuppressLint("SetTextI18n")
class SearchByNameResultActivity : AppCompatActivity(), ByNameResultAdapter.ItemClickListener {
    lateinit var binding: ActivitySearchByNameResultBinding
    /**
     * Progress dialog handed to Utils.searchAndOpen on each row click; built once per onCreate.
     */
    lateinit var dialig: Dialog

    @Inject
    lateinit var searchViewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchByNameResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Fills searchViewModel before the adapter is attached, so no row click can reach
        // onItemClick with it unset.
        TrueApp().getInstance().getComponent().inject(this)
        setupToolbar()
        dialig = DialogMaker.makeDialog(this, R.layout.progress_dialog)
        // Back cannot dismiss the dialog, so it stays up until code dismisses it.
        dialig.setCancelable(false)
        // The !! throws if the extra is missing, so every caller must put BY_NAME_RESULT.
        val result = intent.getParcelableExtra<SearchByNameResponse>(BY_NAME_RESULT)!!
        binding.tvName.text = intent.getStringExtra(SEARCHED_NAME)
        if (!Constants.IS_PREMIUM) {
            binding.layPremium.visibility = View.VISIBLE
            // Prefixes the count to the layout's own text, e.g. VISITORS_COUNT 12 and text "people
            // viewed" give "12 people viewed". For premium users the banner keeps the visibility
            // the layout gives it.
            binding.tvPeopleViewed.text =
                "${Constants.VISITORS_COUNT} " + binding.tvPeopleViewed.text
        }
        binding.layUnlockPremium.setOnClickListener {
            startActivity(Intent(this, PremiumFeatures::class.java))
        }
        binding.rvNamesResults.layoutManager = LinearLayoutManager(this)
        binding.rvNamesResults.adapter = ByNameResultAdapter(this, result.data, this)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Clears the default activity title from the toolbar.
        supportActionBar?.title = ""
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    override fun onItemClick(code: String, mobile: String) =
        Utils.searchAndOpen(this, searchViewModel, dialig, code, mobile)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
