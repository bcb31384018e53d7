/*
 * Shows the saved faces in a four-column grid fed by the view model's avatar list, and switches
 * between browsing and a selection mode. setSelecting resets the adapter's selection and the
 * Manage, Cancel and Delete buttons together. The item-click listener enables Delete only while
 * something is selected. The list observer updates the empty view whenever the faces change.
 */
package com.tellevo.videomake.activity.manageface

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.avatar.AvatarAdapter
import app.base.BaseBindingActivity
import app.binding.ActivityManageFaceBinding
import app.ui.avatar.AvatarViewModel

/**
 * The saved faces (AvatarData rows), the selected one first. "Manage" turns on selection mode, in
 * which the tapped faces are deleted with their files; "Cancel" leaves it.
 */
class ManageFaceActivity : BaseBindingActivity<ActivityManageFaceBinding>() {
    private val viewModel: AvatarViewModel by viewModels()
    private val adapter = AvatarAdapter()

    override fun createBinding(): ActivityManageFaceBinding = ActivityManageFaceBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (redirectedToSplash) return
        binding.rvAvatar.layoutManager = GridLayoutManager(this, 4)
        binding.rvAvatar.adapter = adapter
        adapter.onItemClickListener = { _, _ ->
            binding.tvDelete.isEnabled = adapter.selectedItems.isNotEmpty()
            Unit
        }
        viewModel.avatars.observe(this) { avatars ->
            adapter.updateItems(avatars)
            binding.groupEmpty.visibility = if (avatars.isEmpty()) View.VISIBLE else View.GONE
            // With no faces there is nothing to manage, so the button is hidden.
            binding.tvManage.visibility = if (avatars.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.tvManage.setOnClickListener { setSelecting(true) }
        binding.tvCancel.setOnClickListener { setSelecting(false) }
        binding.tvDelete.setOnClickListener {
            // toList copies the selection before setSelecting clears the adapter's set.
            viewModel.removeAvatars(adapter.selectedItems.toList())
            setSelecting(false)
        }
        // The screen opens in browsing mode, with Cancel and Delete hidden.
        setSelecting(false)
    }

    private fun setSelecting(selecting: Boolean) {
        adapter.selectedItems.clear()
        adapter.selectionMode = if (selecting) 1 else 0
        // Manage stays hidden while selecting or when the list is empty.
        binding.tvManage.visibility = if (selecting || adapter.items.isEmpty()) View.GONE else View.VISIBLE
        binding.tvCancel.visibility = if (selecting) View.VISIBLE else View.GONE
        binding.tvDelete.visibility = if (selecting) View.VISIBLE else View.GONE
        // Delete starts disabled after each switch because the selection was just cleared.
        binding.tvDelete.isEnabled = false
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ManageFaceActivity::class.java))
        }
    }
}
