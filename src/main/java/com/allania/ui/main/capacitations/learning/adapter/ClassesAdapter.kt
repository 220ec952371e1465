/*
 * Assigning data replaces the whole list and redraws every row. Each bind sets every per-row view
 * property from the class, so a recycled row carries nothing over from the item it showed before.
 */
package com.allania.ui.main.capacitations.learning.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.db.entities.learning.LClass
import com.allania.utility.extentions.setTextColor

/**
 * Lists a module's classes. A passed class shows the passed mark and the current class is
 * activated. The click callback receives the class.
 */
class ClassesAdapter(
    val context: Context,
    private val fragment: Fragment,
    val classClick: (LClass) -> Unit
) : RecyclerView.Adapter<ClassesAdapter.ItemHolder>() {

    var data: List<LClass> = listOf()
        set(value) {
            // Every assignment, even of the same list, triggers a full redraw. There is no diffing
            // and no per-item notification.
            field = value; notifyDataSetChanged()
        }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(fragment.layoutInflater.inflate(R.layout.item_class, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.onBindView(data[position])
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = ViewCompat.requireViewById(itemView, R.id.name)
        private val passedImage: ImageView = ViewCompat.requireViewById(itemView, R.id.passed_image)

        fun onBindView(lClass: LClass) {
            name.text = lClass.name
            // Both branches set visibility and colour because rows are recycled. A missing branch
            // would keep the previous class's look.
            passedImage.visibility = if (lClass.isPassedExam) View.VISIBLE else View.GONE
            name.setTextColor(context, if (lClass.isPassedExam) R.color.exam_passed_text_color else R.color.black)
            itemView.isActivated = lClass.isCurrent
            // Replaced on every bind, so a recycled row reports the class it now shows.
            itemView.setOnClickListener { classClick(lClass) }
        }
    }
}
