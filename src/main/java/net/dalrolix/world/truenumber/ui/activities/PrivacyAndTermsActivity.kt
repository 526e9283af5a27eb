/*
 * Shows either the privacy policy or the terms of service in a list, chosen by the Intent's "type"
 * extra. onCreate builds the view binding, gets SpamViewModel through dependency injection, and
 * then starts the matching request. The request's results fill a RecyclerView through
 * TermsServiceAdapter. A progress indicator stays visible until the request succeeds or fails. The
 * subscription is kept so it can be disposed in onDestroy.
 */
package net.dalrolix.world.truenumber.ui.activities

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivityPrivacyAndTermsBinding
import net.dalrolix.world.truenumber.models.TermsPrivacy
import net.dalrolix.world.truenumber.ui.adapters.TermsServiceAdapter
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SpamViewModel

class PrivacyAndTermsActivity : AppCompatActivity() {
    lateinit var binding: ActivityPrivacyAndTermsBinding
    /**
     * Filled by component.inject, so it must not be read before onCreate has run the injection.
     */
    @Inject
    lateinit var spamViewModel: SpamViewModel
    lateinit var trueApp: TrueApp
    // The terms or privacy request, disposed when the screen is destroyed.
    private var termsRequest: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyAndTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must finish before getTerms, because getTerms subscribes to spamViewModel.
        trueApp = TrueApp()
        trueApp.instance.component.inject(this)
        getTerms()
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A missing "type" extra defaults to 0, which selects the privacy policy; any other value
        // selects the terms of service, and getTerms uses the same test.
        if (intent.getIntExtra("type", 0) == 0) {
            supportActionBar?.title = getString(R.string.privacy_policy)
        } else {
            supportActionBar?.title = getString(R.string.terms_of_service)
        }
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    /**
     * Both branches hide the progress indicator in the success and the error handler, so it
     * disappears either way; only a success fills the list.
     */
    private fun getTerms() {
        binding.progress.visibility = View.VISIBLE
        if (intent.getIntExtra("type", 0) == 0) {
            termsRequest = spamViewModel.privacy.subscribe(
                { privacy ->
                    Log.d("terms success", privacy.data[0].title)
                    binding.progress.visibility = View.GONE
                    initTermsRv(privacy.data)
                },
                { e ->
                    binding.progress.visibility = View.GONE
                    Log.d("terms error", e.message.toString())
                })
        } else {
            termsRequest = spamViewModel.terms.subscribe(
                { terms ->
                    binding.progress.visibility = View.GONE
                    Log.d("terms success", terms.data[0].title)
                    initTermsRv(terms.data)
                },
                { e ->
                    binding.progress.visibility = View.GONE
                    Log.d("terms error", e.message.toString())
                })
        }
    }

    /**
     * Each call installs a new layout manager and a new adapter over the given list, replacing any
     * earlier content.
     */
    private fun initTermsRv(data: List<TermsPrivacy.Datum>) {
        val context: Context = this@PrivacyAndTermsActivity
        binding.rvTerms.layoutManager = LinearLayoutManager(context)
        val adapter = TermsServiceAdapter(context, data)
        binding.rvTerms.adapter = adapter
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow reports the android.R.id.home item, which is handled as a back
        // press before the event goes to the superclass.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Disposing here stops the subscription, so its handlers no longer run against the
        // destroyed activity's views.
        termsRequest?.dispose()
        super.onDestroy()
    }
}
