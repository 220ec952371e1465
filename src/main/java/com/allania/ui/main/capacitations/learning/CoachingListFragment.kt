/*
 * Shows the classes of one learning module as a list, with a progress header and a bottom button
 * that opens a class. The module id, title, position and communities come from the arguments on
 * first creation and from saved state after recreation, under the same four keys. Every onStart
 * and every pull-to-refresh calls fetchModule, and the module flow then fills the adapter,
 * recolors the header, sets the button text and stops the refresh spinner. Classes are opened
 * through learningLauncher, whose result can chain straight into the following class.
 */
package com.allania.ui.main.capacitations.learning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.allania.R
import com.allania.databinding.FragmentCoachingListBinding
import com.allania.db.entities.learning.LClass
import com.allania.fragment.v4.BToolbarFragment
import com.allania.ui.main.capacitations.learning.adapter.ClassesAdapter
import com.allania.ui.main.capacitations.learning.view_model.CoachingViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.getGrayIcon
import com.allania.utility.extentions.getIcon
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.extentions.setIndicatorColor
import com.allania.utility.extentions.setTextColor
import kotlin.properties.Delegates

/**
 * Acts as its own swipe-refresh listener, and gets its view binding from the BindItemsImpl
 * delegate, which holds it from bindItems until destroyItems.
 */
class CoachingListFragment : BToolbarFragment(),
        SwipeRefreshLayout.OnRefreshListener, BindItems<FragmentCoachingListBinding> by BindItemsImpl() {
    companion object {
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"
        private const val EXTRA_2 = "EXTRA_2"
        private const val EXTRA_3 = "EXTRA_3"

        fun newInstance(moduleId: String, moduleTitle: String, position: Int, communities: Array<String>): CoachingListFragment =
                CoachingListFragment().apply {
                    arguments = CoachingListFragment.arguments(moduleId, moduleTitle, position, communities)
                }

        /**
         * Stores the four values under the EXTRA keys that onCreate and onSaveInstanceState also
         * use, so all three must stay in step.
         */
        fun arguments(moduleId: String, moduleTitle: String, position: Int, communities: Array<String>): Bundle =
                Bundle(2).apply {
                    putString(EXTRA_0, moduleId)
                    putStringArray(EXTRA_1, communities)
                    putString(EXTRA_2, moduleTitle)
                    putInt(EXTRA_3, position)
                }
    }

    private val coachingViewModel: CoachingViewModel by viewModels()

    /**
     * Reading this before onCreate assigns it throws, because of Delegates.notNull; it is only
     * used to pick the medal icon.
     */
    private var position: Int by Delegates.notNull()
    private lateinit var moduleId: String
    private lateinit var moduleTitle: String
    private lateinit var communities: Array<String>
    private lateinit var coachingItemsAdapter: ClassesAdapter

    /**
     * Saved state wins over the arguments, so a recreated fragment keeps the values it saved; the
     * !! on the string array throws if that key is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            moduleId = savedInstanceState.getString(EXTRA_0).toString()
            communities = savedInstanceState.getStringArray(EXTRA_1)!!
            moduleTitle = savedInstanceState.getString(EXTRA_2).toString()
            position = savedInstanceState.getInt(EXTRA_3)
        } else {
            requireArguments().apply {
                moduleId = getString(EXTRA_0).toString()
                communities = getStringArray(EXTRA_1)!!
                moduleTitle = getString(EXTRA_2).toString()
                position = getInt(EXTRA_3)
            }
        }
    }

    override fun onInheritorCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_coaching_list, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val binding = FragmentCoachingListBinding.bind(v)
        bindItems(binding)

        // The adapter's data list is the single source for every index lookup below, so it must be
        // assigned before any click or launcher result arrives.
        coachingItemsAdapter = ClassesAdapter(requireContext(), this) {
            handleItemClick(it)
        }
        binding.recyclerView.adapter = coachingItemsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        binding.refreshLayout.setOnRefreshListener(this)
        Utils.style(binding.refreshLayout)

        // Opens the first class flagged isCurrent; if no class has that flag, the tap does
        // nothing.
        binding.bottomBtn.setOnClickListener {
            coachingItemsAdapter.data.find { it.isCurrent }?.let { handleItemClick(it) }
        }

        // Both branches call setBlock(false), so the refresh spinner started in onStart or
        // onRefresh stops whether the fetch succeeds or fails.
        latestResultFlow(
                flow = coachingViewModel.module,
                onError = {
                    Utils.showSnackBar(this.binding.root, it.exception.message)
                    setBlock(false)
                },
                onSuccess = { result ->
                    coachingItemsAdapter.data = result.data.classes
                    setBlock(false)
                    val binding = this.binding
                    binding.progressText.text = requireContext().getString(R.string.classes_of_classes, result.data.finishedClasses, result.data.classes.size)

                    if (result.data.isModuleFinished) {
                        binding.learningProgress.setIndicatorColor(requireContext(), R.color.exam_light_color2)
                        binding.progressText.setTextColor(requireContext(), R.color.exam_light_color2)
                        binding.learningHat.setImageResource(R.drawable.ic_learning_hat_green)
                        // A finished module gets the colored medal for this position and category;
                        // an unfinished one gets the gray variant.
                        binding.medalImage.setImageResource(getIcon(position, result.data.category))
                    } else {
                        binding.learningProgress.setIndicatorColor(requireContext(), result.data.category)
                        binding.progressText.setTextColor(requireContext(), R.color.black)
                        binding.learningHat.setImageResource(R.drawable.ic_learning_hat)
                        binding.medalImage.setImageResource(getGrayIcon(position, result.data.category))
                    }

                    binding.learningProgress.setProgress(result.data.accomplishPercent)

                    // Nothing finished and nothing started yet: offer to start the module
                    if (result.data.finishedClasses == 0 && result.data.classes.none { it.userCoaching != null }) {
                        binding.bottomBtn.text = requireContext().getString(R.string.start_module)
                    } else if (result.data.finishedClasses != result.data.classes.size) {
                        binding.bottomBtn.text = requireContext().getString(R.string.next_class, coachingItemsAdapter.data[result.data.finishedClasses].name)
                    } else {
                        binding.bottomBtn.text = requireContext().getString(R.string.Share)
                    }
                }
        )
    }

    // When a class is finished, go straight on to the class after it
    private val learningLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only a RESULT_OK result with a "classId" extra continues; other results are
                    // ignored.
                    result.data?.extras?.let { bundle ->
                        if (bundle.containsKey("classId")) {
                            val classId = bundle.getString("classId").toString()
                            val foundClass = coachingItemsAdapter.data.find { it.id == classId }
                            // Worked example: if the returned class sits at index 1, the class at
                            // index 2 is launched and the name at index 3 is passed as its next
                            // name, or null if there is none; if the returned class is the last
                            // one, nothing is launched.
                            val nc = coachingItemsAdapter.data.getOrNull(coachingItemsAdapter.data.indexOf(foundClass) + 1)
                            nc?.let { nextClass ->
                                val nnc = coachingItemsAdapter.data.getOrNull(coachingItemsAdapter.data.indexOf(foundClass) + 2)
                                startLearning(nextClass, nnc?.name)
                            }
                        }
                    }
                }
            }

    /**
     * The intent carries the class id, this module's id and the name of the class after it, which
     * can be null.
     */
    private fun startLearning(learningClass: LClass, nextName: String?) {
        learningLauncher.launch(LearningActivity.newInstance(requireContext(), learningClass.id, moduleId, nextName))
    }

    /**
     * The next name is taken from the item right after the clicked one, so it is null for the last
     * class.
     */
    private fun handleItemClick(item: LClass) {
        val nc = coachingItemsAdapter.data.getOrNull(coachingItemsAdapter.data.indexOf(item) + 1)
        startLearning(item, nc?.name)
        // A class with exactly one lesson is recorded with a value of 100 as soon as it is opened,
        // instead of waiting for the launcher result.
        if (item.lessons.size == 1) {
            coachingViewModel.addUserCoaching(item.id, 100)
        }
    }

    /**
     * Writes the same keys that onCreate reads back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_0, moduleId)
        outState.putStringArray(EXTRA_1, communities)
        outState.putString(EXTRA_2, moduleTitle)
        outState.putInt(EXTRA_3, position)
    }

    /**
     * Releases the binding, after which isBinded is false and setBlock no longer touches the view.
     */
    override fun onCleanUp() {
        destroyItems()
    }

    /**
     * Fetching on every start also reloads progress when the user comes back from
     * LearningActivity.
     */
    override fun onStart() {
        super.onStart()
        setBlock(true)
        coachingViewModel.fetchModule(moduleId)
    }

    override fun onRefresh() {
        setBlock(true)
        coachingViewModel.fetchModule(moduleId)
    }

    /**
     * The flow callbacks can call this, so the refresh layout is only touched while a binding is
     * held.
     */
    override fun setBlock(setBlock: Boolean) {
        if (isBinded)
            Utils.setRefreshing(binding.refreshLayout, setBlock)
    }

    /**
     * Uses moduleTitle, which onCreate sets before the toolbar is configured.
     */
    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        actionBar.title = moduleTitle
    }
}
