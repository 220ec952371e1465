/*
 * Shows a bottom sheet that describes a medal in one of three layouts: a learning module's
 * progress, a trivia-count goal, or a medal for finishing a whole coaching category. A secondary
 * constructor picks the layout and stores only its inputs in fields. `onViewCreated` binds the
 * inflated view and branches on `mode` to one fill method. That method sets the medal image,
 * title, explanation, progress bar, count text and action button. The host activity must be a
 * `BActivity`, and both view models are shared with that activity, so the sheet reads whatever
 * state the activity already holds.
 */
package com.allania.ui.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.activity.v4.ContainerActivity
import com.allania.databinding.GainsBottomSheetBinding
import com.allania.db.entities.engagement.UserEngagement
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.db.entities.learning.enums.CoachingType.Emotional
import com.allania.db.entities.learning.enums.CoachingType.Physical
import com.allania.db.entities.learning.enums.CoachingType.Violence
import com.allania.db.entities.learning.finishedModules
import com.allania.db.entities.learning.percent
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.CoachingListFragment
import com.allania.ui.main.capacitations.learning.trivia.DailyTriviaFragment
import com.allania.ui.main.profile.MedalsBottomSheetMode.FinishMedal
import com.allania.ui.main.profile.MedalsBottomSheetMode.Module
import com.allania.ui.main.profile.MedalsBottomSheetMode.Trivia
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.getCategoryColor
import com.allania.utility.extentions.getFinishMedal
import com.allania.utility.extentions.percent
import com.allania.utility.extentions.setBackground
import com.allania.utility.extentions.setIndicatorColor
import com.allania.utility.extentions.setTextColor

/**
 * Each secondary constructor sets `mode` and only the fields its own branch reads. The no-arg
 * constructor, which the system uses to rebuild the sheet after recreation, leaves `mode` unset,
 * and such a sheet closes in `onViewCreated`.
 */
class BottomSheet() : BottomSheetDialogFragment(), BindItems<GainsBottomSheetBinding> by BindItemsImpl() {

    /**
     * Set in `onCreate` by casting the host activity, which throws ClassCastException if the host
     * is not a `BActivity`; the click listeners use it to launch the next screen.
     */
    private lateinit var bActivity: BActivity
    /**
     * Only `dailyTrivia` is read from this model, and only to decide whether the trivia layout
     * shows its action button.
     */
    private val engagementModel: UserEngagementViewModel by activityViewModels()
    /**
     * Its `communities` list is read when the module button is clicked and is passed as an array
     * to `CoachingListFragment`.
     */
    private val accountsModel: AccountsViewModel by activityViewModels()

    /**
     * Used as a drawable resource id for the medal image in the Module and Trivia layouts; the
     * finish layout takes its image from `getFinishMedal` instead.
     */
    private var medalId: Int = 0
    private lateinit var userEngagement: UserEngagement
    /**
     * Both shown as text and parsed as the trivia goal, so any value without "+" must be a valid
     * integer or `fromTrivia` throws NumberFormatException.
     */
    private lateinit var medalWorth: String
    private var isPassed: Boolean = false
    private lateinit var mode: MedalsBottomSheetMode
    private lateinit var learningModule: LModule
    /**
     * Not used for display; it is forwarded unchanged to `CoachingListFragment.arguments`.
     */
    private var position: Int = 0

    /**
     * These two are set only by the finish-medal constructor, so reading them in any other mode
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var category: CoachingType
    private lateinit var modules: List<LModule>

    constructor(category: CoachingType, modules: List<LModule>) : this() {
        this.category = category
        this.modules = modules
        mode = FinishMedal
    }

    constructor(learningModule: LModule, medalId: Int, position: Int) : this() {
        this.learningModule = learningModule
        this.medalId = medalId
        this.position = position
        mode = Module
    }

    constructor(medalId: Int, medalWorth: String, isPassed: Boolean, userEngagement: UserEngagement) : this() {
        this.medalId = medalId
        this.userEngagement = userEngagement
        this.medalWorth = medalWorth
        this.isPassed = isPassed
        mode = Trivia
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bActivity = requireActivity() as BActivity
    }

    /**
     * Only inflates the layout; the binding is created from this view in `onViewCreated`.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.gains_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The early return comes before `bindItems`, so a sheet rebuilt by the system never
        // touches `binding` or any uninitialized field.
        if (!::mode.isInitialized) return dismiss()
        val binding = GainsBottomSheetBinding.bind(view)
        // Stores the binding in the `BindItemsImpl` delegate, so the `binding` used by each fill
        // method resolves to this view and must be set before the branch below.
        bindItems(binding)

        when (mode) {
            Module -> fromModule()
            Trivia -> fromTrivia()
            FinishMedal -> fromFinishMedal()
        }
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding held by `BindItemsImpl`, so `binding` must not be used after
        // this.
        destroyItems()
    }

    private fun fromModule() {
        binding.apply {
            medal.setImageResource(medalId)
            title.text = getString(R.string.bottom_sheet_title, learningModule.name)

            // The explanation depends only on whether the module is finished; the progress and
            // class counts below show the exact state.
            explainText.text = if (learningModule.isModuleFinished) {
                getString(R.string.bottom_sheet_explain_passed_text)
            } else {
                getString(R.string.bottom_sheet_explain_text)
            }

            progressBar.setIndicatorColor(requireContext(), learningModule.category)
            progressBar.progress = learningModule.accomplishPercent
            countOfClasses.text = requireContext().getString(
                R.string.classes_of_classes,
                learningModule.finishedClasses,
                learningModule.classes.size
            )

            actionBtn.apply {
                setTextColor(requireContext(), getCategoryColor(learningModule.category))
                text = getString(R.string.bottom_sheet_see_module)
                // This `when` is used as a value with no `else`, so adding a `CoachingType` value
                // breaks compilation here and in `fromFinishMedal` until a branch is added.
                setBackground(requireContext(), when (learningModule.category) {
                    Physical -> R.drawable.bg_bottom_sheet_btn_physical
                    Emotional -> R.drawable.bg_bottom_sheet_btn_emotional
                    CoachingType.Violence -> R.drawable.bg_bottom_sheet_btn_vbg
                })
            }
            // The module id, name and position are captured from the constructor, while the
            // communities are read from the shared model at the moment of the click.
            actionBtn.setOnClickListener {
                dismiss()
                bActivity.startActivity(
                    ContainerActivity.newIntent(
                        requireContext(),
                        true,
                        CoachingListFragment::class.java,
                        CoachingListFragment.arguments(
                            learningModule.id,
                            learningModule.name,
                            position,
                            accountsModel.communities.toTypedArray()
                        )
                    )
                )
            }
        }
    }

    private fun fromTrivia() {
        binding.apply {
            medal.setImageResource(medalId)
            title.text = getString(R.string.correct_trivias, medalWorth)
            // When passed, the explanation includes the worth; otherwise it uses a fixed text with
            // no argument.
            explainText.text = if (isPassed) {
                requireContext().getString(R.string.bottom_sheet_explain_text_passed_trivia, medalWorth)
            } else {
                requireContext().getString(R.string.bottom_sheet_explain_text_trivia)
            }
            progressBar.setIndicatorColor(requireContext(), R.color.trivia_progress)
            // A worth containing "+" is treated as a target of 100. For example, "10" with 4
            // trivias answered calls `10.percent(4)`.
            progressBar.progress = (if (medalWorth.contains("+")) 100 else medalWorth.toInt()).percent(
                userEngagement.triviaCount.toInt()
            )
            // When passed, both arguments are `medalWorth`, so a worth of "10" shows 10 of 10 even
            // if `triviaCount` is above 10; otherwise the real count is shown against the worth.
            countOfClasses.text = if (isPassed) {
                requireContext().getString(R.string.trivia_of_trivia, medalWorth, medalWorth)
            } else {
                requireContext().getString(R.string.trivia_of_trivia, userEngagement.triviaCount.toString(), medalWorth)
            }

            // The button is offered only while the shared model holds a daily trivia; otherwise it
            // is hidden and no click listener is set.
            if (engagementModel.dailyTrivia != null) {
                actionBtn.apply {
                    setTextColor(requireContext(), R.color.trivia_progress)
                    text = getString(R.string.bottom_sheet_do_triva)
                    setBackground(requireContext(), R.drawable.bg_bottom_sheet_btn_trivia)
                }
                actionBtn.setOnClickListener {
                    dismiss()
                    bActivity.startFragment(DailyTriviaFragment.newInstance(), true, true)
                }
            } else {
                actionBtn.visibility = View.GONE
            }
        }
    }

    private fun fromFinishMedal() {
        // The medal image comes from the category, and `medalId` is not used in this layout.
        val medalRes = getFinishMedal(category, false)
        // The title and the explanation below both map the category to the same label string, so a
        // new category needs a branch in both `when` expressions.
        val mTitle = when(category) {
            Physical -> getString(R.string.bottom_sheet_title2, getString(R.string.physical_health))
            Emotional -> getString(R.string.bottom_sheet_title2, getString(R.string.emotional_health))
            Violence -> getString(R.string.bottom_sheet_title2, getString(R.string.woman_violence))
        }
        binding.apply {
            medal.setImageResource(medalRes)
            title.text = mTitle
            explainText.text = requireContext().getString(
                R.string.bottom_sheet_finish_medal_explain_text, when(category) {
                    Physical -> getString(R.string.physical_health)
                    Emotional -> getString(R.string.emotional_health)
                    Violence -> getString(R.string.woman_violence)
                }
            )
            progressBar.setIndicatorColor(requireContext(), category)
            // Unlike the module layout, the progress and counts are worked out over the whole
            // `modules` list through the `percent` and `finishedModules` extensions.
            progressBar.progress = modules.percent
            countOfClasses.text = requireContext().getString(
                R.string.modules_of_modules, modules.finishedModules, modules.size
            )

            // The completion layout offers no next step: the button is hidden, and its dismiss
            // listener acts only if the button is shown again.
            actionBtn.visibility = View.GONE
            actionBtn.setOnClickListener {
                dismiss()
            }
        }
    }
}
