/*
 * Keeps the ranking list in memory and redraws every row whenever setData is called. Each row
 * takes its rank from its adapter position, loads the avatar as a circle with one shared
 * placeholder, and forwards taps to the optional callback.
 */
package com.allania.ui.main.profile.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.db.entities.engagement.UserEngagement
import com.allania.utility.extentions.loadCircularImage

/**
 * Ranking of a community's members: position, avatar, name and points, in the order given.
 */
class AccountEngagementAdapter(
    val context: Context,
    private val userClick: ((UserEngagement) -> Unit)?
) : RecyclerView.Adapter<AccountEngagementAdapter.ItemHolder>() {

    private var data: List<UserEngagement> = listOf()
    /**
     * Loaded once per adapter and reused for every row. It is nullable, as
     * ContextCompat.getDrawable returns.
     */
    private val avatarPlaceholder: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.svg_placeholder)

    fun setData(engagements: List<UserEngagement>) {
        // Stores the caller's list object itself, not a copy.
        data = engagements
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_account_engagement, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.onBindView(data[position], position)
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ranking: TextView = ViewCompat.requireViewById(itemView, R.id.ranking)
        private val avatar: ImageView = ViewCompat.requireViewById(itemView, R.id.avatar)
        private val name: TextView = ViewCompat.requireViewById(itemView, R.id.name)
        private val points: TextView = ViewCompat.requireViewById(itemView, R.id.points)

        fun onBindView(engagement: UserEngagement, position: Int) {
            // The rank is the position plus one, so the first row shows 1 and the tenth shows 10.
            // It follows list order, not any field of the engagement.
            ranking.text = (position + 1).toString()
            avatar.loadCircularImage(engagement.avatarUrl, avatarPlaceholder)
            name.text = engagement.userName
            points.text = engagement.points.toString()
            // The listener is set even when userClick is null, so rows stay clickable but a tap
            // does nothing.
            itemView.setOnClickListener { userClick?.invoke(engagement) }
        }
    }
}
