/*
 * Fills a list of up to four profile rows, one per GainsType, each showing a titled badge and a
 * wrapping grid of medal icons. The adapter maps each position straight to a GainsType and returns
 * it as the view type, so positions 0–2 get a ModuleItemHolder and position 3 gets a
 * TriviaItemHolder. Each holder subscribes once, through the fragment, to a view-model stream and
 * rebuilds its medals on every value it receives. Medal taps go to two callbacks, which the owner
 * must set before any medal is tapped.
 */
package com.allania.ui.main.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.allania.R
import com.allania.databinding.ItemProfileGainsBinding
import com.allania.db.entities.engagement.UserEngagement
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.finishedModules
import com.allania.db.entities.learning.isCategoryFinished
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel
import com.allania.ui.main.profile.ProfileGainsFragment
import com.allania.utility.extentions.getGrayIcon
import com.allania.utility.extentions.getIcon
import com.allania.utility.extentions.getTriviaIcon
import com.allania.utility.extentions.latestLifecycleFlow
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.extentions.setTextColor

class ProfileGainsAdapter(
    val fragment: ProfileGainsFragment,
    val engagementModel: UserEngagementViewModel,
    val modulesModel: ModulesViewModel,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the display width in pixels, or 0 when the fragment has no activity; medals take a
     * quarter of it as their base width, so 0 leaves them a zero base width.
     */
    private fun getScreenWith(): Int = fragment.activity?.windowManager?.defaultDisplay?.width ?: 0

    /**
     * Holder for the three module categories; it binds the title, the completion medal and one
     * icon per module from the matching ModulesViewModel stream.
     */
    inner class ModuleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemProfileGainsBinding.bind(itemView)
        /**
         * Stops a second subscription when RecyclerView binds this holder again.
         */
        private var isCollecting = false

        /**
         * Picks, per category, the title string and a Triple of icon, badge background and text
         * color, then applies all three; the title gets the finished count and the total module
         * count.
         */
        private fun setTitle(gainsType: GainsType, modules: List<LModule>) {
            val finishedModules = modules.finishedModules
            val (icon, bgRes, textColorRes) = when (gainsType) {
                GainsType.Physical -> {
                    binding.title.text =
                        fragment.resources.getString(
                            R.string.modules_phisical,
                            finishedModules,
                            modules.size
                        )
                    Triple(R.drawable.ic_health, R.drawable.bg_ph_badge, R.color.orange_new)
                }
                GainsType.Emotional -> {
                    binding.title.text =
                        fragment.resources.getString(
                            R.string.modules_emotional,
                            finishedModules,
                            modules.size
                        )
                    Triple(R.drawable.ic_hand_holding_heart, R.drawable.bg_eh_badge, R.color.emotional_progress)
                }
                GainsType.Violence -> {
                    binding.title.text =
                        fragment.resources.getString(
                            R.string.modules_violence,
                            finishedModules,
                            modules.size
                        )
                    Triple(R.drawable.ic_ribbon, R.drawable.bg_vbg_badge, R.color.vbg_progress)
                }
                else -> throw IllegalArgumentException()
            }
            // The icon goes in the left slot; the zeros leave the other three sides without a
            // drawable.
            binding.title.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            binding.title.setBackgroundResource(bgRes)
            binding.title.setTextColor(fragment.requireContext(), textColorRes)
        }

        /**
         * Shows the colored medal when isCategoryFinished holds for the list, otherwise its gray
         * version.
         */
        private fun setFinishMedal(modules: List<LModule>, medalId: Int, grayMedalId: Int) {
            if (modules.isCategoryFinished) {
                binding.medalImage.setImageResource(medalId)
            } else {
                binding.medalImage.setImageResource(grayMedalId)
            }
        }

        /**
         * Supplies the colored and gray medal drawables for each module category; Trivia throws
         * here because it has no module medal.
         */
        private fun setFinishMedal(gainsType: GainsType, modules: List<LModule>) {
            when (gainsType) {
                GainsType.Physical -> setFinishMedal(
                    modules,
                    R.drawable.physical_finish_medal,
                    R.drawable.physical_finish_medal_gray
                )
                GainsType.Emotional -> setFinishMedal(
                    modules,
                    R.drawable.emotional_finish_medal,
                    R.drawable.emotional_finish_medal_gray
                )
                GainsType.Violence -> setFinishMedal(
                    modules,
                    R.drawable.vbg_finish_medal,
                    R.drawable.vbg_finish_medal_svg_gray
                )
                else -> throw IllegalArgumentException()
            }
        }

        fun onBindView(gainsType: GainsType) {
            // Trivia has no module stream and throws; onBindViewHolder only sends the three module
            // types here.
            val modulesFlow = when (gainsType) {
                GainsType.Physical -> modulesModel.physicalModules
                GainsType.Emotional -> modulesModel.emotionalModules
                GainsType.Violence -> modulesModel.violenceModules
                else -> throw IllegalArgumentException()
            }
            // The view type is the position, so this holder always shows the same flow; one
            // collector per holder is enough.
            if (isCollecting) return
            isCollecting = true
            fragment.latestLifecycleFlow(modulesFlow) { modules ->
                binding.medalsLayout.removeAllViews()
                setTitle(gainsType, modules)
                setFinishMedal(gainsType, modules)
                modules.forEachIndexed { index, module ->
                    val localIndex = index + 1
                    val imageView = ImageView(fragment.requireContext())
                    // Ids run from 1 to n in list order, e.g. the third module gets id 3.
                    imageView.id = localIndex
                    imageView.setPadding(0, 16, 0, 16)
                    // Unfinished modules show the gray icon for their index and category; finished
                    // ones show the colored icon.
                    imageView.setImageResource(if (!module.isModuleFinished) getGrayIcon(index, module.category) else getIcon(index, module.category))
                    // The base width is a quarter of the screen, e.g. 1080 px gives 270 px per
                    // medal, and flexGrow 1 lets the items in a wrapped line stretch to fill the
                    // leftover space.
                    val params = FlexboxLayoutManager.LayoutParams(
                        getScreenWith() / 4,
                        FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
                    )
                    params.flexGrow = 1.0f
                    imageView.layoutParams = params
                    // The tap passes the colored icon whether or not the module is finished,
                    // together with the zero-based index.
                    imageView.setOnClickListener {
                        moduleMedalClick(module, getIcon(index, module.category), index)
                    }
                    binding.medalsLayout.addView(imageView)
                }
            }
        }
    }

    /**
     * Holder for the trivia row: eight fixed medal slots, each unlocked by the number of correct
     * trivias in the user's engagement.
     */
    inner class TriviaItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemProfileGainsBinding.bind(itemView)
        private var isCollecting = false

        private fun setTitle() {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lightbulb_on_blue, 0, 0, 0)
            binding.title.setBackgroundResource(R.drawable.bg_trivia_badge)
            binding.title.setTextColor(fragment.requireContext(), R.color.trivia_progress)
            binding.title.text = fragment.getString(R.string.daily_trivia)
        }

        /**
         * Thresholds on the correct-trivia count for each slot; e.g. 12 correct unlock slots 0–2
         * (1, 5, 10) but not slot 3 (25). Slot 7 needs more than 100, so exactly 100 unlocks up to
         * slot 6. Any index above 7 throws.
         */
        private fun isRealMedal(index: Int, numOfTrivias: Int): Boolean {
            return when (index) {
                0 -> numOfTrivias >= 1
                1 -> numOfTrivias >= 5
                2 -> numOfTrivias >= 10
                3 -> numOfTrivias >= 25
                4 -> numOfTrivias >= 50
                5 -> numOfTrivias >= 75
                6 -> numOfTrivias >= 100
                7 -> numOfTrivias > 100
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Label for each slot, matching the thresholds in isRealMedal, so slot 3 reads "25".
         */
        private fun getMedalWorth(index: Int): String {
            return when (index) {
                0 -> "1"
                1 -> "5"
                2 -> "10"
                3 -> "25"
                4 -> "50"
                5 -> "75"
                6 -> "100"
                7 -> "100+"
                else -> throw IllegalArgumentException()
            }
        }

        fun onBindView() {
            if (isCollecting) return
            isCollecting = true
            // Each value from userEngagementResult rebuilds the whole row from its data.
            fragment.latestResultFlow(
                engagementModel.userEngagementResult
            ) { userEngagementResult ->
                binding.medalsLayout.removeAllViews()
                // Trivia has no category completion medal, so the large medal image is hidden.
                binding.medalImage.visibility = View.GONE
                setTitle()
                // Eight slots match the indices 0–7 that isRealMedal and getMedalWorth accept.
                repeat(8) { index ->
                    val imageView = ImageView(fragment.requireContext())
                    imageView.id = index + 1
                    imageView.setPadding(0, 16, 0, 16)
                    val realMedal = isRealMedal(index, userEngagementResult.data.correctTrivias.size)
                    imageView.setImageResource(getTriviaIcon(index, realMedal))
                    val params = FlexboxLayoutManager.LayoutParams(
                        getScreenWith() / 4,
                        FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
                    )
                    params.flexGrow = 1.0f
                    imageView.layoutParams = params
                    imageView.setOnClickListener {
                        // The icon is always the one drawn for realMedal = true, even for locked
                        // slots; the realMedal flag tells the receiver whether the medal is really
                        // earned.
                        triviaMedalClick(
                            getTriviaIcon(index, true),
                            getMedalWorth(index),
                            realMedal,
                            userEngagementResult.data
                        )
                    }
                    binding.medalsLayout.addView(imageView)
                }
            }
        }
    }

    /**
     * Set through the setters below; a tap before a callback is set throws
     * UninitializedPropertyAccessException, as with any unset lateinit.
     */
    private lateinit var moduleMedalClick: (LModule, itemId: Int, index: Int) -> Unit
    private lateinit var triviaMedalClick: (itemId: Int, worth: String, isCAPMedal: Boolean, engagement: UserEngagement) -> Unit

    fun setModuleMedalClick(callback: (LModule, itemId: Int, index: Int) -> Unit) {
        moduleMedalClick = callback
    }

    fun setTriviaMedalClick(callback: (itemId: Int, worth: String, isCAPMedal: Boolean, engagement: UserEngagement) -> Unit) {
        triviaMedalClick = callback
    }

    /**
     * Only the array's size is read, because each row's type comes from its position; assigning a
     * new array redraws every row.
     */
    var data = emptyArray<GainsType>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = data.size

    /**
     * viewType equals the position, so it decodes to a GainsType; both holder kinds inflate the
     * same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (GainsType.fromPosition(viewType)) {
            GainsType.Physical, GainsType.Emotional, GainsType.Violence -> {
                val view = inflater.inflate(R.layout.item_profile_gains, parent, false)
                ModuleItemHolder(view)
            }
            GainsType.Trivia -> {
                val view = inflater.inflate(R.layout.item_profile_gains, parent, false)
                TriviaItemHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions above 3 make fromPosition throw, so data can hold at most four entries.
        when (GainsType.fromPosition(position)) {
            GainsType.Physical, GainsType.Emotional, GainsType.Violence -> (holder as ModuleItemHolder).onBindView(
                GainsType.fromPosition(position)
            )
            GainsType.Trivia -> (holder as TriviaItemHolder).onBindView()
        }
    }

    // Each position maps to its own GainsType, so the position doubles as the view type.
    override fun getItemViewType(position: Int): Int = position
}
