/*
 * Shows a list of SocialEvent items in a RecyclerView, filling each row with the event's name,
 * short description and one coaching-type badge. The adapter holds the current list and one
 * optional click listener. Each ViewHolder passes row taps to that listener. New data arrives
 * through setItems, and a notify call on the adapter must follow before the rows change.
 */
package com.allania.ui.main.capacitations.external_groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.databinding.ItemViewExternalGroupsBinding
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.db.entities.social_event.SocialEvent

class ExternalGroupAdapter(private var localDataSet: List<SocialEvent>) : RecyclerView.Adapter<ExternalGroupAdapter.ViewHolder>() {

    private var onItemClickListener: ItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: ItemViewExternalGroupsBinding = ItemViewExternalGroupsBinding.bind(view)

        init {
            view.setOnClickListener {
                // The position is read when the tap happens rather than at bind time, so it
                // follows later moves. It can be RecyclerView.NO_POSITION (-1) while the row is
                // being removed.
                onItemClickListener?.onItemClick(it, bindingAdapterPosition)
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_external_groups, parent, false)

        // The view is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = localDataSet[position]
        holder.binding.textView1.text = item.name
        holder.binding.textView2.text = item.shortDescription

        // Show only the badge matching the coaching type
        when(item.itemType) {
            // Each branch sets all three badges because a recycled holder keeps the visibility
            // left by the row it showed before.
            CoachingType.Physical ->{
                holder.binding.phBadge.isVisible = true;
                holder.binding.ehBadge.isVisible = false;
                holder.binding.violenceBadge.isVisible = false;
            }
            CoachingType.Emotional ->{
                holder.binding.phBadge.isVisible = false;
                holder.binding.ehBadge.isVisible = true;
                holder.binding.violenceBadge.isVisible = false;
            }
            CoachingType.Violence ->{
                holder.binding.phBadge.isVisible = false;
                holder.binding.ehBadge.isVisible = false;
                holder.binding.violenceBadge.isVisible = true;
            }
            else -> {}
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return localDataSet.size
    }

    /**
     * This only swaps the list reference, so the RecyclerView keeps showing old rows until a
     * notify method is called.
     */
    fun setItems(socialEvents: List<SocialEvent>){
        localDataSet = socialEvents
    }

    fun setItemClickListener(clickListener: ItemClickListener?){
        onItemClickListener = clickListener
    }

    /**
     * Receives the tapped row view and its adapter position at the moment of the click.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
