/*
 * Shows a bottom sheet of tags from a TagsResponse passed in its arguments, and sends the tapped
 * tag to SpamViewModel for one number. newInstance stores the response and the number id, onCreate
 * injects the view model, and onViewCreated reads both values, fills the tag container and routes
 * tag clicks to sendTagRequest. On success the host activity receives the tag title and the sheet
 * closes; on error only a log line is written.
 */
package net.dalrolix.world.truenumber.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.models.TagsResponse
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.viewModel.SpamViewModel

const val ARG_ITEM_COUNT = "item_count"

class TagsBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set in onViewCreated before any click can happen; sendTagRequest reads it by click position.
     */
    lateinit var tags: TagsResponse
    private val ARG_TAGS = ""
    private val TAG_ID = "tag_id"

    @Inject
    lateinit var spamViewModel: SpamViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_tags_bottom_sheet_list_dialog, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated, so spamViewModel is ready by the time
        // a tag can be clicked.
        TrueApp().getInstance().getComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tagView = view.findViewById<View>(R.id.tag_view)
        tags = arguments?.getSerializable(ARG_TAGS) as TagsResponse
        // The number id stored by newInstance; the click listener below captures it.
        val tagId = arguments!!.getInt(TAG_ID)
        // Colours are set first: each tag takes them when it is added.
        (tagView as TagContainerLayout).tagTextColor = ContextCompat.getColor(requireContext(), android.R.color.white)
        tagView.tagBackgroundColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // Titles are added in list order, so a click at position 2 refers to tags.data[2].
        tags.data.forEach {
            tagView.addTag(it.title)
        }

        tagView.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String?) {
                Log.d("tag", "clicked")
                sendTagRequest(tagId, position, text)
            }

            override fun onTagLongClick(position: Int, text: String?) {

            }

            override fun onSelectedTagDrag(position: Int, text: String?) {
                Log.d("tag", "dragged")
            }

            override fun onTagCrossClick(position: Int) {
                Log.d("tag", "clicked")
            }

        })

    }

    /**
     * Builds AddTag from the number id as a string and the clicked tag's id converted to Int, then
     * subscribes to the view model's result.
     */
    private fun sendTagRequest(numId: Int, position: Int, text: String?) {
        spamViewModel.addTag(
            DataBinding.AddTag(
                numId.toString(),
                tags.data[position].id!!.toInt()
            )
        ).subscribe(
            {
                Log.d("tag", "success")
                Toast.makeText(requireContext(), getString(R.string.tag_added), Toast.LENGTH_SHORT)
                    .show()
                // The host must be NormalUserSearchResult, or this cast throws.
                val activity = requireActivity() as NormalUserSearchResult;
                activity.updateTag(text!!)
                // The sheet closes only on success; on error it stays open.
                dismiss()
            }, {
                Log.e("tag", "error ${it.message}")
            }
        )

    }

    companion object {
        /**
         * Both values go into arguments so the fragment can read them after being recreated.
         */
        fun newInstance(tags: TagsResponse, id: Int): TagsBottomSheetFragment =
            TagsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TAGS, tags)
                    putInt(TAG_ID, id)
                }
            }
    }
}
