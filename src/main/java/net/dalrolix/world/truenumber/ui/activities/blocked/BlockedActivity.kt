package net.dalrolix.world.truenumber.ui.activities.blocked

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivityBlockedBinding
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.BlockModel
import net.dalrolix.world.truenumber.ui.adapters.BlockedAdapter
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

/**
 * The numbers blocked on this device (the local block table that call screening reads). A row
 * opens that number's result screen; its unblock icon removes it from the table.
 */
class BlockedActivity : AppCompatActivity(), BlockedAdapter.ItemClickListener {
    lateinit var binding: ActivityBlockedBinding
    lateinit var dialig: Dialog
    private var blockedList: ArrayList<BlockModel> = arrayListOf()

    @Inject
    lateinit var searchViewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TrueApp().getInstance().getComponent().inject(this)
        setupToolbar()
        dialig = DialogMaker.makeDialog(this, R.layout.progress_dialog)
        dialig.setCancelable(false)
        binding.rvBlocked.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, because the result screen opened from a row can unblock.
        getBlocked()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    private fun getBlocked() {
        binding.pbar.visibility = View.VISIBLE
        // Room refuses the main thread, and the views are only touched back on it.
        GlobalScope.launch {
            DatabaseClient.getInstance(this@BlockedActivity).appDatabase.blockDao().all.subscribe({ list ->
                runOnUiThread {
                    binding.pbar.visibility = View.GONE
                    blockedList = ArrayList(list)
                    initBlockedRv()
                }
            }, { t ->
                runOnUiThread { binding.pbar.visibility = View.GONE }
                t.printStackTrace()
            })
        }
    }

    private fun initBlockedRv() {
        binding.tvNoBlocked.visibility = if (blockedList.isEmpty()) View.VISIBLE else View.GONE
        binding.rvBlocked.adapter = BlockedAdapter(this, blockedList, this)
    }

    override fun onUnBlock(position: Int) {
        val blocked = blockedList[position]
        GlobalScope.launch {
            DatabaseClient.getInstance(this@BlockedActivity).appDatabase.blockDao()
                .deleteBlockedUser(blocked.mobile)
                .subscribe({
                    runOnUiThread {
                        blockedList.remove(blocked)
                        initBlockedRv()
                    }
                }, { t ->
                    t.printStackTrace()
                })
        }
    }

    override fun onItemClick(code: String, mobile: String, view: View) =
        Utils.searchAndOpen(this, searchViewModel, dialig, code, mobile)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
