/*
 * Shows three coaching categories in a list and a daily trivia button whose look depends on the
 * user's engagement and today's trivia. The view models are shared with the host activity. After
 * the view is bound, setItems fills the list and wires the button, and the engagement result is
 * observed first so the trivia result is only observed once the engagement is known. Tapping a
 * category opens CoachingListFragment inside ContainerActivity. Tapping the trivia button pushes
 * DailyTriviaFragment through MainActivity.
 */
package com.allania.ui.main.capacitations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.databinding.FragmentHelpersPlusTrainingBinding
import com.allania.db.entities.engagement.UserEngagement
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.main.MainActivity
import com.allania.ui.main.capacitations.learning.CoachingListFragment
import com.allania.ui.main.capacitations.learning.adapter.ModuleCategory
import com.allania.ui.main.capacitations.learning.adapter.ModuleCategoryAdapter
import com.allania.ui.main.capacitations.learning.trivia.DailyTriviaFragment
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.extentions.setBackground
import com.allania.utility.extentions.setTextColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpersPlusTrainingFragment : Hilt_HelpersPlusTrainingFragment(), BindItems<FragmentHelpersPlusTrainingBinding> by BindItemsImpl(){
    /**
     * These view models are scoped to the activity, so this fragment shares their state with the
     * activity and with other fragments that use activityViewModels.
     */
    private val accountsModel: AccountsViewModel by activityViewModels()
    private val modulesModel: ModulesViewModel by activityViewModels()
    private val engagementModel: UserEngagementViewModel by activityViewModels()
    private lateinit var categoryAdapter: ModuleCategoryAdapter
    private lateinit var mainActivity: MainActivity
    /**
     * Set only by the engagement callback in onViewCreated, and read by the else branch of
     * setTriviaBtn; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userEngagement : UserEngagement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // as soon as the fragment is created.
        mainActivity = requireActivity() as MainActivity
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_helpers_plus_training, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be stored before setItems, which reads it through binding.
        bindItems(FragmentHelpersPlusTrainingBinding.bind(view))
        setItems()
        // I am checking here whether the user has seen / done the current trivia
        latestResultFlow(engagementModel.userEngagementResult) { engagement ->
            userEngagement = engagement.data
            // Fetch Daily trivia on launch
            latestResultFlow(engagementModel.dailyTriviaResult) {
                // This runs inside the engagement callback, so userEngagement is already assigned
                // when setTriviaBtn needs it.
                setTriviaBtn(it.data.dailyTrivia != null)
            }
        }
    }

    /**
     * A true value gives the green button with the lit bulb icon, and the tap can open the trivia.
     * A false value gives the done style, with text chosen from the engagement flag.
     */
    private fun setTriviaBtn(hasTrivia: Boolean){
        with(binding){
            if(hasTrivia) {
                dailyTriviaBtn.setBackground(
                    requireContext(),
                    R.drawable.bg_btn_green_lightgreen_disabled
                )
                dailyTriviaText.setTextColor(requireContext(), R.color.white)
                dailyTriviaText.text = getString(R.string.daily_trivia)
                dailyTriviaText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_lightbulb_on,0)
            } else {
                dailyTriviaBtn.setBackground(requireContext(), R.drawable.bg_btn_light_green)
                dailyTriviaText.setTextColor(requireContext(), R.color.exam_passed_text_color)
                // If noMoreTrivia is true the text says no more trivia remains; otherwise it says
                // today's trivia is done.
                dailyTriviaText.text =  if(userEngagement.noMoreTrivia) getString(R.string.no_more_trivia) else getString(
                    R.string.daily_trivia_done
                )
                dailyTriviaText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.trivia_done,0)
            }
        }
    }

    /**
     * The category order here is the order the adapter shows, so Physical is position 0, Emotional
     * 1 and Violence 2.
     */
    private fun setItems() {
        val modules: ArrayList<ModuleCategory> = arrayListOf()
        modules.add(ModuleCategory(CoachingType.Physical, R.string.physical_health))
        modules.add(ModuleCategory(CoachingType.Emotional, R.string.emotional_health))
        modules.add(ModuleCategory(CoachingType.Violence, R.string.woman_violence))

        // The callback receives the module the adapter resolved for a row, together with that
        // row's position, and both are passed on to startCoachingList.
        categoryAdapter = ModuleCategoryAdapter(this, modulesModel) { module, position ->
            startCoachingList(module, position)
        }
        binding.categoryRecycler.layoutManager = LinearLayoutManager(activity)
        binding.categoryRecycler.adapter = categoryAdapter.apply { data = modules }

        with(binding){
            dailyTriviaBtn.setOnClickListener {
                // The tap does nothing while the view model holds no trivia, even though the
                // button stays clickable.
                if(engagementModel.dailyTrivia != null){
                    mainActivity.startFragment(DailyTriviaFragment.newInstance(), true, true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Modules are fetched again on every resume, so the list refreshes after the user returns
        // from a coaching screen.
        modulesModel.fetchModules()
    }

    private fun startCoachingList(parent: LModule, position: Int) {
        val intent = ContainerActivity.newIntent(
            requireContext(), true, CoachingListFragment::class.java,
            CoachingListFragment.arguments(parent.id, parent.name, position, accountsModel.communities.toTypedArray())
        )
        startActivity(intent, true)
    }

    override fun onCleanUp() {
        // The binding is released here, so binding must not be called after clean-up.
        destroyItems()
    }

    companion object {
        fun newInstance(): HelpersPlusTrainingFragment {
            return HelpersPlusTrainingFragment()
        }
    }
}
