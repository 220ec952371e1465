/*
 * Shows a paged list's load state as one row: a progress bar while loading, and an error message
 * with a retry button on failure. create inflates the row and passes in the retry callback, which
 * init wires to the button once.
 */
package com.allania.ui.load_state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.databinding.ItemLoadStateBinding

class LoadStateViewHolder(
    private val binding: ItemLoadStateBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.retryButton.setOnClickListener { retry() }
    }

    fun bind(loadState: LoadState) {
        // NotLoading matches neither check, so all three views are hidden.
        val isError = loadState is LoadState.Error
        binding.progressBar.isVisible = loadState is LoadState.Loading
        // A failed load shows its error and the retry button.
        binding.errorMsg.isVisible = isError
        binding.retryButton.isVisible = isError
    }

    companion object {
        fun create(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_load_state, parent, false)
            val binding = ItemLoadStateBinding.bind(view)
            return LoadStateViewHolder(binding, retry)
        }
    }
}
