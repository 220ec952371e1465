/*
 * Shows social events in a RecyclerView and lets a switch choose between all groups and the user's
 * own groups. The fragment reads a JSON user and two flags from its arguments, or from saved state
 * after recreation. The activity-scoped SocialEventsModel supplies both lists: model.groups and
 * model.myGroups are collected for updates, while groupsValue and myGroupsValue are read directly
 * on switch and item clicks. The switch state decides which list the adapter shows, which updates
 * are applied, and which list a clicked position indexes before a detail fragment is opened
 * through FragmentStarter.
 */
package com.allania.ui.main.capacitations.external_groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.databinding.FragmentExternalGroupBinding
import com.allania.db.entities.social_event.SocialEvent
import com.allania.db.entities.user.User
import com.allania.fragment.v4.BFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.fragment_starter.FragmentStarter
import com.allania.utility.result.Result
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl

class ExternalGroupFragment : BFragment(), ExternalGroupAdapter.ItemClickListener,
    BindItems<FragmentExternalGroupBinding> by BindItemsImpl(),
    ToastMessage by ToastMessageImpl() {

    /**
     * Scoped to the host activity, so the same model instance is shared with other fragments of
     * that activity.
     */
    val model: SocialEventsModel by activityViewModels()
    private var mUser: User? = null
    private var mInSeparateActivity: Boolean = false
    /**
     * Mirrors myEventsSwitch.isChecked; true means the user's own groups are shown, false means
     * all groups.
     */
    private var switchOn: Boolean = false

    companion object {

        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"
        private const val EXTRA_2 = "EXTRA_2"

        fun newInstance(user: User,
                        inSeparateActivity: Boolean): ExternalGroupFragment {
            return ExternalGroupFragment().apply {
                arguments = toArguments(user, inSeparateActivity)
            }
        }

        /**
         * EXTRA_2 is always written as false, so a freshly created fragment starts on the
         * all-groups list.
         */
        fun toArguments(user: User,
                        inSeparateActivity: Boolean) = Bundle(2).apply {

            putString(EXTRA_0, User.toJson(user))
            putBoolean(EXTRA_1, inSeparateActivity)
            putBoolean(EXTRA_2, false)
        }
    }

    private lateinit var bActivity: BActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the host is not a BActivity; fragmentStarter needs its fragment manager and
        // container.
        bActivity = requireActivity() as BActivity

        // Saved state wins over the arguments; onSaveInstanceState writes the same three keys, so
        // the switch position survives recreation.
        if (savedInstanceState != null) {
            // If the key is absent, toString() turns the null into the text "null", and that is
            // what fromJson receives.
            mUser = User.fromJson(savedInstanceState.getString(EXTRA_0).toString())
            mInSeparateActivity = savedInstanceState.getBoolean(EXTRA_1)
            switchOn = savedInstanceState.getBoolean(EXTRA_2)
        } else {
            val arguments = requireArguments()
            mUser = User.fromJson(arguments.getString(EXTRA_0).toString())
            mInSeparateActivity = arguments.getBoolean(EXTRA_1)
            switchOn = arguments.getBoolean(EXTRA_2)
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mUser?.let { outState.putString(EXTRA_0, User.toJson(it)) }
        outState.putBoolean(EXTRA_1, mInSeparateActivity)
        outState.putBoolean(EXTRA_2, switchOn)
    }

    override fun onInheritorCreateView(inflater: LayoutInflater,
                                       container: ViewGroup?,
                                       savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_external_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentExternalGroupBinding.bind(view)
        // Must run before initBindings, which reads the binding property provided by
        // BindItemsImpl.
        bindItems(binding)

        initBindings()
        // Runs after initBindings because the collectors' callbacks use the lateinit
        // externalGroupAdapter.
        collectGroups()
    }

    // Each list only refreshes the adapter while its switch state is the one shown
    private fun collectGroups() {
        // These updates only swap the adapter items; the empty-text and RecyclerView visibility
        // change only in handleSwitchClick.
        latestResultFlow(model.groups, { onError(it) },
            onSuccess = { result: Result.Success<List<SocialEvent>> ->
                if(!switchOn) {
                    externalGroupAdapter.setItems(result.data)
                    externalGroupAdapter.notifyDataSetChanged()
                }
            })

        latestResultFlow(model.myGroups, { onError(it) },
            onSuccess = { result: Result.Success<List<SocialEvent>> ->
                if(switchOn) {
                    externalGroupAdapter.setItems(result.data)
                    externalGroupAdapter.notifyDataSetChanged()
                }
            })
    }

    private fun onError(error: Result.Error) {
        showToast(requireContext(), error)
    }

    /**
     * Assigned in initBindings; reading it earlier throws.
     */
    private lateinit var externalGroupAdapter: ExternalGroupAdapter

    private fun initBindings() {

        val binding = binding

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager

        // Starts with a snapshot of the all-groups list, which matches the default switchOn of
        // false.
        externalGroupAdapter = ExternalGroupAdapter(model.groupsValue)
        externalGroupAdapter.setItemClickListener(this)

        val divider = DividerItemDecoration(binding.recyclerView.context, linearLayoutManager.orientation)
        // The !! throws if the divider drawable cannot be resolved.
        val dividerDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.divider_horizontal)!!
        divider.setDrawable(dividerDrawable)
        binding.recyclerView.addItemDecoration(divider)

        binding.recyclerView.adapter = externalGroupAdapter


        // A click listener sees the switch after it has toggled, so isChecked already holds the
        // new state.
        binding.myEventsSwitch.setOnClickListener {

            handleSwitchClick(binding)


        }
    }

    /**
     * Example: when the switch becomes checked and myGroupsValue is empty, the empty text is shown
     * with the join-an-event message and the RecyclerView is hidden. When the list is not empty,
     * the text is hidden and the list is shown.
     */
    private fun handleSwitchClick(binding: FragmentExternalGroupBinding){

        switchOn = binding.myEventsSwitch.isChecked

        val binding = this.binding

        if(!binding.myEventsSwitch.isChecked) {

            externalGroupAdapter.setItems(model.groupsValue)

            if(model.groupsValue.isEmpty()) {
                binding.textViewEmpty.visibility = View.VISIBLE
                binding.textViewEmpty.text = "En este momento no hay mas eventos."
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.textViewEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }

            externalGroupAdapter.notifyDataSetChanged()
        }
        else {

            externalGroupAdapter.setItems(model.myGroupsValue)

            if(model.myGroupsValue.isEmpty()) {
                binding.textViewEmpty.visibility = View.VISIBLE
                binding.textViewEmpty.text = "Aún no te uniste a ningún evento, podés hacerlo desde eventos"
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.textViewEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }

            externalGroupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Pairs with bindItems in onViewCreated.
     */
    override fun onCleanUp() {
        destroyItems()
    }

    /**
     * Lazy, so bActivity is read only on first use, after onCreate has assigned it.
     */
    private val fragmentStarter: FragmentStarter by lazy {
        FragmentStarter(bActivity.supportFragmentManager, bActivity.fragmentContainer)
    }

    override fun onItemClick(view: View, position: Int) {
        // Ignores negative positions such as -1.
        if (position < 0) return
        val socialEvent: SocialEvent
        val justOpenLinkBackButton: Boolean

        // The position indexes whichever model list matches the switch. Example: with the switch
        // checked, position 2 opens myGroupsValue[2] with justOpenLinkBackButton set to true.
        if(!binding.myEventsSwitch.isChecked) {
            socialEvent = model.groupsValue[position]
            justOpenLinkBackButton = false
        }
        else {
            socialEvent = model.myGroupsValue[position]
            justOpenLinkBackButton = true
        }
        fragmentStarter.start(ExternalGroupDetailFragment.newInstance(socialEvent, justOpenLinkBackButton))
    }


}
