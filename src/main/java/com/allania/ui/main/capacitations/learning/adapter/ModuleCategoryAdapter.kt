/*
 * Shows one expandable row per ModuleCategory, each holding a nested ModuleAdapter list of that
 * category's modules. Binding a row sets its color and title and installs a fresh nested adapter.
 * It then subscribes, through latestLifecycleFlow on the host fragment, to the view model source
 * that matches the category. Each delivered list refills the nested adapter and shows either the
 * category progress or a finished icon. Tapping the row toggles the nested list with an animated
 * transition.
 */
package com.allania.ui.main.capacitations.learning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.allania.R
import com.allania.databinding.ItemTrainingTypeBinding
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.db.entities.learning.finishPercent
import com.allania.ui.main.capacitations.HelpersPlusTrainingFragment
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel
import com.allania.utility.extentions.latestLifecycleFlow
import com.allania.utility.extentions.setIndicatorColor

/**
 * The fragment supplies the context and the lifecycle owner for subscriptions, and moduleClick is
 * passed unchanged to every nested adapter.
 */
class ModuleCategoryAdapter(
    val parent: HelpersPlusTrainingFragment,
    val modulesModel: ModulesViewModel,
    val moduleClick: (LModule, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: List<ModuleCategory> = listOf()
        set(value) {
            field = value; notifyDataSetChanged()
        }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_training_type, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).onBindView(data[position])
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemTrainingTypeBinding.bind(itemView)

        /**
         * Reads the current nested adapter each time, because setCategoryItem replaces it on every
         * bind; the cast relies on that assignment.
         */
        private val moduleAdapter get() = binding.classesRecycler.adapter as ModuleAdapter

        /**
         * Counts the binds of this holder so that older subscription callbacks can tell they no
         * longer own the row.
         */
        private var bindCount = 0

        private fun setCategoryItem() {
            binding.apply {
                // Because a new adapter is created per bind, a recycled row starts with an empty
                // module list until its new source delivers data.
                classesRecycler.adapter = ModuleAdapter(parent.requireContext(), moduleClick)
                classesRecycler.layoutManager = LinearLayoutManager(parent.requireContext())
                root.setOnClickListener {
                    collapseExpandItem(this)
                }
            }
        }

        private fun collapseExpandItem(binding: ItemTrainingTypeBinding) {
            // Any visibility other than VISIBLE, including INVISIBLE, counts as collapsed, so the
            // row expands.
            when (binding.classesRecycler.visibility) {
                View.VISIBLE -> {
                    this@ModuleCategoryAdapter.let {
                        // The transition must begin before the visibility change so that the
                        // change is animated.
                        TransitionManager.beginDelayedTransition(binding.classesRecycler, AutoTransition())
                        binding.classesRecycler.visibility = View.GONE
                        binding.expandCollapseArrow.setImageResource(R.drawable.ic_arrow_down)
                    }
                }

                else -> {
                    this@ModuleCategoryAdapter.let {
                        TransitionManager.beginDelayedTransition(binding.classesRecycler, AutoTransition())
                        binding.classesRecycler.visibility = View.VISIBLE
                        binding.expandCollapseArrow.setImageResource(R.drawable.ic_arrow_up)
                    }
                }
            }
        }

        fun onBindView(moduleCategory: ModuleCategory) {
            // For example, if a holder is bound to Physical (token 1) and then recycled for
            // Violence (token 2), later Physical emissions compare 1 with 2 and are ignored.
            val token = ++bindCount
            binding.apply {
                categoryProgress.setIndicatorColor(parent.requireContext(), moduleCategory.category)
                itemText.text = parent.requireContext().resources.getString(moduleCategory.title)
                setCategoryItem()
                // The when must cover every CoachingType, so adding an enum value will not compile
                // until a matching source is added here.
                latestLifecycleFlow(
                    parent, when (moduleCategory.category) {
                        CoachingType.Physical -> modulesModel.physicalModules
                        CoachingType.Emotional -> modulesModel.emotionalModules
                        CoachingType.Violence -> modulesModel.violenceModules
                    }
                ) {
                    if (token != bindCount) return@latestLifecycleFlow
                    moduleAdapter.data = it
                    // A value of exactly 100 swaps the progress bar for the finished icon; any
                    // other value shows the bar set to that value.
                    moduleAdapter.data.finishPercent.let { it2 ->
                        if (it2 == 100) {
                            categoryProgress.visibility = View.GONE
                            finishedIcon.visibility = View.VISIBLE
                        } else {
                            categoryProgress.visibility = View.VISIBLE
                            finishedIcon.visibility = View.GONE
                            categoryProgress.progress = it2
                        }
                    }
                }
            }
        }
    }
}
