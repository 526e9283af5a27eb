package net.dalrolix.world.truenumber.ui.activities.faq

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivityFaqBinding
import net.dalrolix.world.truenumber.ui.adapters.FAQAdapter
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

/**
 * Lists the questions and answers from the server's FAQ; a row opens and closes its answer.
 */
class FAQActivity : AppCompatActivity() {
    lateinit var binding: ActivityFaqBinding

    @Inject
    lateinit var searchViewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before getFAQ(), which reads searchViewModel.
        TrueApp().getInstance().getComponent().inject(this)
        setupToolbar()
        getFAQ()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.faq)
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    private fun getFAQ() {
        binding.progress.visibility = View.VISIBLE
        searchViewModel.getFAQ().subscribe({ response ->
            binding.progress.visibility = View.GONE
            binding.rvFaq.layoutManager = LinearLayoutManager(this)
            binding.rvFaq.adapter = FAQAdapter(this, response.data)
        }, { e ->
            binding.progress.visibility = View.GONE
            Log.d("faq error", e.message.toString())
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
