/*
 * Shows one user's profile as a header view above a feedback list, with data from
 * ProfileViewModel, EventsViewModel and EmergencyViewModel, all shared with the host activity.
 * onCreate reads the user and the display mode from saved state or arguments. onViewCreated binds
 * the layout, builds the header and attaches the result collectors, and onStart then asks the view
 * models for data, so the collectors are in place before results arrive. Taps in the header come
 * back through onObjectsReceive, which opens other screens, toggles trust, shows an image or
 * starts the emergency screen. The refresh layout serves only as a busy indicator driven by
 * setBlock.
 */
package com.allania.ui.main.profile.old

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.api.model.PublicEvent
import com.allania.application.MSettings
import com.allania.databinding.FragmentProfileBinding
import com.allania.db.entities.user.User
import com.allania.dialog.v4.ConfirmActionDialog
import com.allania.dialog.v4.ImageDialog
import com.allania.interfaces.OnBackPressedListener
import com.allania.interfaces.OnPageSelectedListener
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.ui.events.EventsFragment
import com.allania.ui.events.EventsViewModel
import com.allania.ui.main.MainActivity
import com.allania.ui.main.profile.old.adapter.ProfileFeedbackAdapter
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.trust_circle.TrustCircleFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.UserInteractionCenter
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.fragment_starter.FragmentStarter
import com.allania.utility.result.NotFound
import com.allania.utility.result.inScopeOf
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import com.allania.view.v4.Call4HelpButton
import com.allania.view.v4.PersonHeaderView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(),
    OnBackPressedListener,
    OnPageSelectedListener,
    AbsListView.OnScrollListener,
    BindItems<FragmentProfileBinding> by BindItemsImpl(),
    ToastMessage by ToastMessageImpl() {

    /**
     * Set in onCreate and never cleared; fragmentStarter and the cast in onCreate require the host
     * to be a BActivity.
     */
    lateinit var bActivity: BActivity
    private lateinit var mHeaderView: PersonHeaderView
    private lateinit var mAdapter: ProfileFeedbackAdapter
    private lateinit var mHelpButton: Call4HelpButton
    /**
     * Replaced whenever a user or trust result arrives, so onSaveInstanceState and later header
     * actions see the latest copy.
     */
    private lateinit var mUser: User
    private var mCurrentTabActive = false
    private var mInSeparateActivity = false
    /**
     * Set by onCleanUp; nothing shown here reads it.
     */
    private var mNotFirstTime = false
    private var mAfterStop = false
    /**
     * Guards the emergency collector so that repeated invite taps attach it only once.
     */
    private var mEmergencyCollecting = false

    private val profileViewModel: ProfileViewModel by activityViewModels()
    private val eventsViewModel: EventsViewModel by activityViewModels()
    private val emergencyViewModel: EmergencyViewModel by activityViewModels()

    /**
     * Lazy because bActivity is only available from onCreate on; the first header tap creates it.
     */
    private val fragmentStarter: FragmentStarter by lazy {
        FragmentStarter(bActivity.supportFragmentManager, bActivity.fragmentContainer)
    }

    /**
     * Attached to the toolbar title, so tapping the title behaves like the system back action.
     */
    private val mClickListener = View.OnClickListener {
        requireActivity().onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setHasOptionsMenu(true)
        bActivity = requireActivity() as BActivity
        // Saved state takes priority over the arguments. Both use the same two keys, written by
        // onSaveInstanceState and toArguments.
        val bundle = savedInstanceState ?: requireArguments()
        mCurrentTabActive = savedInstanceState == null && !mInSeparateActivity
        // A missing key makes getString return null, and toString then passes the text "null" to
        // User.fromJson.
        mUser = User.fromJson(bundle.getString(EXTRA_0).toString())
        mInSeparateActivity = bundle.getBoolean(EXTRA_1)
        mAdapter = ProfileFeedbackAdapter(requireContext())
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        bindItems(FragmentProfileBinding.bind(v))
        initControls(v)
        waitResults()
    }

    override fun onCleanUp() {
        // Detaches the scroll listener before the list is cleaned up, then releases the binding,
        // after which isBinded guards setBlock.
        mNotFirstTime = true
        binding.listView.setOnScrollListener(null)
        Utils.cleanUp(binding.refreshLayout)
        Utils.cleanUp(binding.listView)
        destroyItems()
    }

    private fun initControls(v: View) {
        mHelpButton = v.findViewById(R.id.btn_help_floating)
        // The toolbar is shown and made the action bar only when the profile runs in its own
        // activity. The non-null assertion below requires that activity to be an AppCompatActivity
        // with a support action bar.
        if (mInSeparateActivity) {
            val toolbar = v.findViewById<Toolbar>(R.id.toolbar)
            toolbar.visibility = View.VISIBLE
            val aca = activity as AppCompatActivity?
            aca?.setSupportActionBar(toolbar)
            val tvToolbar = toolbar.getChildAt(0) as? TextView
            tvToolbar?.setOnClickListener(mClickListener)
            val actionBar = aca?.supportActionBar
            actionBar!!.setHomeAsUpIndicator(R.drawable.svg_arrow_left_white)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(R.string.Back)
            actionBar.setBackgroundDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.color.tab_bar_color
                )
            )
        }
        Utils.style(binding.refreshLayout)
        // Pull-to-refresh is disabled; the layout's spinner is only toggled through setBlock.
        binding.refreshLayout.isEnabled = false
        mHeaderView = PersonHeaderView(requireContext(), WeakReference(this))
        // The header is added before the adapter is set, which older ListView versions require.
        // The false argument makes the header non-selectable.
        binding.listView.addHeaderView(mHeaderView, null, false)
        binding.listView.adapter = mAdapter
        binding.listView.setOnScrollListener(this)
        // Fills the header from the user passed in, before any fresh data loads.
        mHeaderView.setData(mUser)
    }

    private fun waitResults() {
        // Each of the four collectors turns the spinner on at init and off at completion, and
        // writes its data into the header.
        val userData =
            profileViewModel.observeUserAdditional(mUser.id)
        latestResultFlow(userData,
            onError = {
                if (it.exception !is NotFound)
                    showToast(requireContext(), it)
            },
            onInit = {
                setBlock(true)
            },
            onComplete = {
                setBlock(false)
            },
            onSuccess = {
                mHeaderView.setRelationship(it.data.relationship)
                mHeaderView.updateEventCount(it.data.eventsCount.toLong())
            }
        )

        val user = profileViewModel.observeUser(mUser.id)
        latestResultFlow(user,
            onError = {
                if (it.exception !is NotFound)
                    showToast(requireContext(), it)
            },
            onInit = {
                setBlock(true)
            },
            onComplete = {
                setBlock(false)
            },
            onSuccess = {
                mUser = it.data
                mHeaderView.setData(mUser)
                UserInteractionCenter.getInstance().notifyChanges(mUser)
            }
        )

        val events = eventsViewModel.events
        latestResultFlow(events,
            onError = {
                showToast(requireContext(), it)
            },
            onInit = {
                setBlock(true)
            },
            onComplete = {
                setBlock(false)
            },
            onSuccess = {
                mHeaderView.updateEvents(it.data.toTypedArray())
            }
        )

        // Has no onInit or onError, so a trust change shows no spinner at start and no toast on
        // failure, but completion still clears the spinner.
        val trustUser = profileViewModel.trustResult
        latestResultFlow(trustUser,
            onComplete = {
                setBlock(false)
            },
            onSuccess = {
                mUser = it.data
                mHeaderView.setData(mUser)
                UserInteractionCenter.getInstance().notifyChanges(mUser)
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Turns on the busy state before the requests. The collectors from waitResults clear it on
        // completion.
        setBlock(true)
        // Runs on every start, including a return from another screen, so the profile and events
        // reload each time.
        profileViewModel.getUserData(mUser, true)
        eventsViewModel.getEvents(mUser)
    }

    override fun onStop() {
        super.onStop()
        mAfterStop = true
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        b.putString(EXTRA_0, mUser.toJson())
        b.putBoolean(EXTRA_1, mInSeparateActivity)
    }

    override fun setBlock(setBlock: Boolean) {
        // Results can arrive after onCleanUp has released the binding; this check skips the
        // spinner update then.
        if (isBinded)
            Utils.setRefreshing(binding.refreshLayout, setBlock)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onObjectsReceive(code: Int, vararg objects: Any?) {
        when (code) {
            R.id.code_person_header -> {
                // Expects the objects in the order button index, invitation, user. A different
                // order or type throws ClassCastException.
                val button = objects[0] as Int
                val invited = objects[1]
                val user = objects[2] as User
                if (invited is PublicEvent) {
                    val pe = invited
                    // Only an accepted PublicEvent invite loads the emergency. The button switch
                    // below runs for every tap regardless.
                    if ("accept" == pe.inviteStatus) {
                        // Clears the stored emergency before asking for the current one.
                        MSettings.instance.currentEmergency = null
                        val em = emergencyViewModel.emergencyEvent
                        // The collector is attached before getCurrentUserEmergency() is called
                        // below, so the emergency result cannot arrive before anyone is listening.
                        // The collector is attached only once per fragment.
                        if (!mEmergencyCollecting) {
                        mEmergencyCollecting = true
                        latestResultFlow(em,
                            onComplete = {
                                setBlock(false)
                            },
                            onSuccess = {
                                val c = context
                                if (c is Activity) {
                                    c.startActivity(
                                        EmergencyActivity.newInstance(
                                            c
                                        )
                                    )
                                }
                            }
                        )
                        }
                        setBlock(true)
                        emergencyViewModel.getCurrentUserEmergency()
                    }
                }
                when (button) {
                    // edit own profile
                    0 -> {
                        fragmentStarter.start(ProfileEditFragment.newInstance())
                    }
                    // toggle trust, untrusting asks for confirmation
                    1 -> {
                        // The target state is the opposite of the current one. For example,
                        // isTrusted true gives trusted false, and that path goes through the
                        // confirmation dialog.
                        val trusted = !user.isTrusted
                        val task = Runnable {
                            // Updates UserInteractionCenter at once, then asks the view model to
                            // persist the change. The result comes back through trustResult in
                            // waitResults.
                            UserInteractionCenter.getInstance()
                            .setTrustUser(user.id, trusted)
                            profileViewModel.trustUser(user, trusted)
                        }
                        if (trusted) {
                            task.run()
                        } else {
                            // Untrusting passes the same task to ConfirmActionDialog with the
                            // untrust message instead of running it directly.
                            ConfirmActionDialog(
                                requireActivity(),
                                R.string.Untrust_this_user, task, null
                            )
                        }
                    }
                    // events list
                    3, 5 -> {
                        // Opens the events list for the profile's user (mUser), not for the user
                        // passed in objects.
                        fragmentStarter.start(EventsFragment.newInstance(mUser))
                    }
                    // trust circle
                    6 -> {
                        fragmentStarter.start(
                            TrustCircleFragment.newInstance(
                                mUser,
                                false
                            )
                        )
                    }
                    // Same screen as button 6, but opened with true as its second argument.
                    7 -> {
                        fragmentStarter.start(
                            TrustCircleFragment.newInstance(
                                mUser,
                                true
                            )
                        )
                    }
                    // avatar: show the latest image
                    8 -> {
                        val arr = user.images?.toTypedArray()
                        if (arr?.isNotEmpty() == true) {
                            // Takes the last image in the list. For example, with three images it
                            // uses index 2, and it opens the dialog only if that URL is non-empty.
                            val url = arr[arr.size - 1].url
                            if (!TextUtils.isEmpty(url))
                                ImageDialog.newInstance(url).showDialog(childFragmentManager)
                        }
                    }
                }
            }
            else -> super.onObjectsReceive(code, *objects)
        }
    }

    override fun onBackPressed(): Boolean {
        val c = context
        // Returns true in both branches. Outside MainActivity it also calls
        // mHelpButton.show(false) first.
        if (c is MainActivity) {
            return true
        }
        mHelpButton.show(false)
        return true
    }

    /**
     * These listener methods are left empty; the fragment registers as the list's scroll listener,
     * but scrolling does nothing.
     */
    override fun onPageSelected(position: Int, currentPosition: Boolean) {}
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

    companion object {
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"

        @JvmStatic
        fun newInstance(user: User, inSeparateActivity: Boolean):
                ProfileFragment = ProfileFragment().apply {
            arguments = toArguments(user, inSeparateActivity)
        }

        fun toArguments(user: User, inSeparateActivity: Boolean): Bundle {
            // The capacity of 2 matches the two entries written below. onCreate reads the same
            // keys back from arguments or saved state.
            val bundle = Bundle(2)
            bundle.putString(EXTRA_0, user.toJson())
            bundle.putBoolean(EXTRA_1, inSeparateActivity)
            return bundle
        }
    }
}
