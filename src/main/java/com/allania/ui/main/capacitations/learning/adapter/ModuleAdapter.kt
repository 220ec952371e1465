/*
 * Shows a list of learning modules, one row per LModule, filling an item_module view with the
 * module's name, description, finished-class count and progress. Assigning data replaces the whole
 * list and redraws every row. On each bind, the row gets colored or gray styling depending on
 * whether the module is finished. Tapping a row reports the module and its bound position through
 * moduleClick.
 */
package com.allania.ui.main.capacitations.learning.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.databinding.ItemModuleBinding
import com.allania.db.entities.learning.LModule
import com.allania.utility.extentions.getGrayIcon
import com.allania.utility.extentions.getIcon
import com.allania.utility.extentions.setIndicatorColor
import com.allania.utility.extentions.setTextColor

/**
 * The context is used for string and color lookups at bind time, and moduleClick is called when a
 * row is tapped.
 */
class ModuleAdapter(
    val context: Context,
    val moduleClick: (LModule, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list starts empty, so no rows show until a value is assigned; every assignment refreshes
     * all rows rather than signalling per-item changes.
     */
    var data: List<LModule> = listOf()
        set(value) {
            field = value; notifyDataSetChanged()
        }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_module, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).onBindView(data[position], position)
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemModuleBinding.bind(itemView)

        fun onBindView(learningModule: LModule, position: Int) {
            binding.apply {
                name.text = learningModule.name
                description.text = learningModule.description
                // The two format arguments are the finished and total class counts; for example, 3
                // finished out of 5 classes passes 3 and 5.
                progressText.text = context.getString(
                    R.string.classes_of_classes,
                    learningModule.finishedClasses,
                    learningModule.classes.size
                )
                // Both branches set every view they touch, so a recycled row never keeps the other
                // state's icon, colors or badge visibility.
                if (learningModule.isModuleFinished) {
                    passedImage.visibility = View.VISIBLE
                    medalImage.setImageResource(getIcon(position, learningModule.category))
                    learningHat.setImageResource(R.drawable.ic_learning_hat_green)
                    learningProgress.setIndicatorColor(context, R.color.exam_light_color2)
                    progressText.setTextColor(context, R.color.exam_passed_text_color)
                } else {
                    passedImage.visibility = View.GONE
                    medalImage.setImageResource(getGrayIcon(position, learningModule.category))
                    learningHat.setImageResource(R.drawable.ic_learning_hat)
                    // An unfinished module takes its indicator color from its category instead of
                    // from a fixed color resource.
                    learningProgress.setIndicatorColor(context, learningModule.category)
                    progressText.setTextColor(context, R.color.black)
                }
                learningProgress.progress = learningModule.accomplishPercent

                // The listener is replaced on each bind and captures the position as it was at
                // bind time.
                root.setOnClickListener {
                    moduleClick(learningModule, position)
                }
            }
        }
    }
}
