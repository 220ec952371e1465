/*
 * Shows the profile achievements section. onViewCreated binds the layout and builds a
 * ProfileGainsAdapter from two activity-scoped view models. It wires the adapter's medal clicks to
 * open a BottomSheet and lays the items out with a flexbox manager. It then follows the modules
 * result flow to show a finished-versus-total count. The view binding is held by BindItemsImpl
 * from onViewCreated until onCleanUp releases it, and binding is usable only in that window.
 */
package com.allania.ui.main.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.databinding.FragmentProfileGainsBinding
import com.allania.db.entities.learning.numOfClasses
import com.allania.db.entities.learning.numOfFinishedClasses
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel
import com.allania.ui.main.profile.adapters.GainsType
import com.allania.ui.main.profile.adapters.ProfileGainsAdapter
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.latestResultFlow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileGainsFragment : Hilt_ProfileGainsFragment(), BindItems<FragmentProfileGainsBinding> {

    companion object {
        fun newInstance(): ProfileGainsFragment {
            return ProfileGainsFragment()
        }
    }

    /**
     * activityViewModels returns the host activity's instances, so both models are shared with
     * sibling fragments rather than owned by this one.
     */
    private val engagementModel: UserEngagementViewModel by activityViewModels()
    private val modulesModel: ModulesViewModel by activityViewModels()

    private lateinit var adapter: ProfileGainsAdapter
    private lateinit var feedActivity: BActivity
    private val bindItemsImpl = BindItemsImpl<FragmentProfileGainsBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host activity is not a BActivity.
        feedActivity = requireActivity() as BActivity
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_gains, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        bindItems(FragmentProfileGainsBinding.bind(v))

        /**
         * Setting up the recycler that will display all the items in the
         * achievement section of the user profile
         */
        adapter = ProfileGainsAdapter(this, engagementModel, modulesModel)
        // Both click handlers are set before the adapter is handed to the recycler, so the first
        // rendered items already have them.
        adapter.apply {
            setModuleMedalClick { module, score, totalScore ->
                BottomSheet(module, score, totalScore).show(parentFragmentManager, null)
            }

            setTriviaMedalClick { score, medalWorth, flag, userEngagement ->
                BottomSheet(score, medalWorth, flag, userEngagement).show(parentFragmentManager, null)
            }
        }.also {
            binding.profileRecycler.adapter = it
        }
        // FlexboxLayoutManager wraps items onto new rows when a row fills, instead of using a
        // single list column.
        binding.profileRecycler.layoutManager =
            FlexboxLayoutManager(requireActivity() as Context)

        // One adapter item per GainsType constant, in declaration order.
        adapter.data = GainsType.values()

        // Each latest modules result rewrites the text. For example, 3 finished classes out of 10
        // are passed as the two arguments to the sum_outof_sum string.
        latestResultFlow(modulesModel.modulesResult) { modulesRes ->
            binding.finishedText.text = resources.getString(
                R.string.sum_outof_sum,
                modulesRes.data.numOfFinishedClasses, //finished classes number
                modulesRes.data.numOfClasses    //total number of classes
            )
        }
    }

    /**
     * Releases the binding; any later access to binding goes through BindItemsImpl with nothing
     * bound.
     */
    override fun onCleanUp() {
        destroyItems()
    }

    override fun bindItems(binder: FragmentProfileGainsBinding) {
        bindItemsImpl.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsImpl.destroyItems()
    }

    /**
     * Delegates to BindItemsImpl, so it holds only between bindItems and destroyItems.
     */
    override val binding: FragmentProfileGainsBinding
        get() = bindItemsImpl.binding

    override val isBinded: Boolean
        get() = bindItemsImpl.isBinded
}
