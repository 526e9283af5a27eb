/*
 * Receives the stored block list and updates the block icon and blockStatus on a
 * NormalUserSearchResult screen, making view changes on its UI thread. A null or empty list only
 * makes the icon visible. Otherwise the loop ends in one of two states: blockStatus 0 with the
 * unblock icon if any entry matches the first result's mobile, or 1 with the block icon if none
 * does.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log
import android.view.View
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.localdb.models.BlockModel

class CheckBlockSuccessHandler constructor(private val screen: NormalUserSearchResult) : (List<BlockModel>?) -> Unit {
    override fun invoke(blockedList: List<BlockModel>?) {
        // With no entries, the icon image and blockStatus keep their previous values; only
        // visibility changes.
        if (blockedList == null || blockedList.isEmpty()) {
            screen.runOnUiThread {
                screen.binding.imgBlock.visibility = View.VISIBLE
            }
            Log.d("all Blocked", "is empty")

        } else {
            Log.d("block", "has value")
            screen.runOnUiThread {
                for (block in blockedList) {
                    // Each entry is compared with the mobile of the first search result; a match
                    // ends the loop, so later entries cannot undo it.
                    if (block.mobile == screen.result.data[0].mobile) {
                        screen.binding.imgBlock.setImageResource(R.drawable.ic_unblock)
                        screen.binding.imgBlock.visibility = View.VISIBLE
                        screen.blockStatus = 0
                        break
                    } else {
                        // For the list [A, B] where B holds the number, A first sets the block
                        // icon and 1, then B overwrites them with the unblock icon and 0 and
                        // breaks.
                        screen.binding.imgBlock.setImageResource(R.drawable.ic_block)
                        screen.binding.imgBlock.visibility = View.VISIBLE
                        screen.blockStatus = 1
                    }
                }

            }
        }
    }
}
