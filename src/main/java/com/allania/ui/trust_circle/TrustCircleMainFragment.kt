/*
 * Shows trust recommendations as a stack of cards and reacts to what the user does with them.
 * onCreate builds the adapter and subscribes to the view model's recommended users. onStart and
 * swipe-to-refresh turn the spinner on and request recommendations. Each result is split into two
 * lists for the adapter. Card events from the adapter arrive in onObjectsReceive: they open a
 * profile or trust or hide a user, and the first trust or hide also subscribes to trust results,
 * after which every result reloads the list. A header event starts a Facebook login, and two text
 * views open the contact screens.
 */
package com.allania.ui.trust_circle

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.allania.R
import com.allania.api.ApiException
import com.allania.databinding.FragmentTabMusketeersBinding
import com.allania.db.entities.user.User
import com.allania.db_old.ContentHelper
import com.allania.ui.main.profile.old.ProfileFragment
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.trust_circle.adapter.TabMusketeersAdapter
import com.allania.ui.trust_circle.help_contacts.MyHelpContactsFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.UserInteractionCenter
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.fragment_starter.FragmentStarter
import com.allania.utility.result.Result
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrustCircleMainFragment : Hilt_TrustCircleMainFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, BindItems<FragmentTabMusketeersBinding> by BindItemsImpl() {


    /**
     * Scoped to the activity, so the same ProfileViewModel instance is shared with anything else
     * in that activity that requests it.
     */
    private val profileViewModel by activityViewModels<ProfileViewModel>()
    /**
     * Stays null until the first header event, which creates it and registers the login callback
     * once; while null, onActivityResult falls through to super.
     */
    private var mFacebookManager: CallbackManager? = null

    lateinit var trustCircleActivity:TrustCircleActivity
    /**
     * Lazy because trustCircleActivity is only assigned in onCreate; building the starter any
     * earlier would throw UninitializedPropertyAccessException.
     */
    private val fragmentStarter by lazy { FragmentStarter(trustCircleActivity.supportFragmentManager, trustCircleActivity.fragmentContainer) }

    private lateinit var mAdapter: TabMusketeersAdapter

    /**
     * Makes sure the trustResult collector is registered at most once, however many cards are
     * trusted or hidden.
     */
    private var trustResultCollected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trustCircleActivity = requireActivity() as TrustCircleActivity
        // The adapter is created before any view exists; its RecyclerView is attached later, in
        // onViewCreated.
        mAdapter = TabMusketeersAdapter(this, profile)
        waitResults()
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tab_musketeers, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val binding = FragmentTabMusketeersBinding.bind(rootView)
        bindItems(binding)

        binding.refreshLayout.setOnRefreshListener(this)
        Utils.style(binding.refreshLayout)

        val header = TextView(context)
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_15d).toFloat())
        header.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
        header.setText(R.string.Allania_you_may_know)
        header.setBackgroundColor(-0x1)
        val spacingX2 = resources.getDimensionPixelSize(R.dimen.spacing_x2)
        header.setPadding(spacingX2, spacingX2, spacingX2, spacingX2)


        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Reverses drawing order so earlier children are drawn on top of later ones, which keeps
        // the top card of the stack visible.
        recyclerView.setChildDrawingOrderCallback(mOrderCallback)
        Utils.setSupportsChangeAnimations(recyclerView, false)
        recyclerView.setHasFixedSize(true)
        mAdapter.setRecyclerView(recyclerView)

        Utils.registerOnClick(rootView, this, R.id.tv_contacts, R.id.tv_help_contacts)
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        actionBar.setTitle(R.string.helpers_community)
    }

    override fun onStart() {
        super.onStart()
        // Asks again on every start while the permission is denied.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1)
        }
        // Shows the spinner and reloads recommendations each time the fragment becomes visible;
        // waitResults turns the spinner off.
        setBlock(true)
        profileViewModel.getTrustRecommendation()
    }

    override fun onCleanUp() {
        Utils.cleanUp(binding.refreshLayout)
        destroyItems()
    }

    override fun onRefresh() {
        setBlock(true)
        profileViewModel.getTrustRecommendation()
    }

    /**
     * The isBinded check matters because this is called from flow and Facebook callbacks, which
     * can run when no binding is attached.
     */
    override fun setBlock(setBlock: Boolean) {
        if (isBinded) Utils.setRefreshing(binding.refreshLayout, setBlock)
    }

    /**
     * For code_user_you_know, objects[1] is the User. A null objects[0] means open the profile.
     * Otherwise objects[0] chooses trust (true) or hide (false), and objects[2] says whether to
     * slide the top card out.
     */
    override fun onObjectsReceive(code: Int, vararg objects: Any?) {
        when (code) {
            R.id.code_user_you_know -> {
                val item = objects[1] as User
                if (objects[0] == null) {
                    if (ContentHelper.allowOperationWithProfile(binding.refreshLayout, item)) {
                        fragmentStarter.start(ProfileFragment.newInstance(item, false))
                    }
                } else {
                    // The first trust or hide registers a collector; after that, each trust result
                    // turns the spinner off and requests a fresh list.
                    if (!trustResultCollected) {
                        trustResultCollected = true
                        latestResultFlow(profileViewModel.trustResult) { result: Result.Success<User> ->
                            setBlock(false)
                            profileViewModel.getTrustRecommendation()
                        }
                    }
                    if (objects[0] as Boolean) {
                        // Trusts the user through the view model and also records it in
                        // UserInteractionCenter, keeping the spinner on until trustResult arrives.
                        profileViewModel.trustUser(item, true)
                        setBlock(true)
                        UserInteractionCenter.getInstance().setTrustUser(item.id, true)
                    } else {
                        profileViewModel.hideTrustRecommendation()
                    }
                    if (objects[2] as Boolean) {
                        slideOutTopCard()
                    }
                }
            }
            R.id.code_tab_musketeers_header -> {
                // The SDK is initialised only on first use, with debug logging enabled.
                if (!FacebookSdk.isInitialized()) {
                    FacebookSdk.sdkInitialize(requireContext())
                    FacebookSdk.setIsDebugEnabled(true)
                }
                val LOGIN_MANAGER = LoginManager.getInstance()
                if (mFacebookManager == null) {
                    val callbackManager = CallbackManager.Factory.create()
                    mFacebookManager = callbackManager
                    LOGIN_MANAGER.registerCallback(callbackManager, newFacebookCallback())
                }
                setBlock(true)
                // Logs out of any existing Facebook session first, so each header tap starts a
                // fresh login.
                LOGIN_MANAGER.logOut()
                LOGIN_MANAGER.logInWithReadPermissions(
                    this, listOf("public_profile")
                )

            }
            else -> super.onObjectsReceive(code, *objects)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // onActivityResult on the manager returns a Boolean, so the elvis branch runs only when
        // the manager is null, not when it returns false.
        mFacebookManager?.onActivityResult(requestCode, resultCode, data)
                ?: super.onActivityResult(requestCode, resultCode, data)
    }


    private fun waitResults() {
        // Users for which containsRelation("trustAndFollowMe", "trustsMe") is true go to
        // suggested; all others go to youKnow. A failed or empty result leaves both lists empty,
        // which clears the adapter.
        latestResultFlow(profileViewModel.recommendedUsers) { result: Result.Success<List<User>> ->
            setBlock(false)
            val suggested: MutableList<User> = ArrayList()
            val youKnow: MutableList<User> = ArrayList()
            if (result.succeeded && result.data.isNotEmpty()) {
                for (user in result.data) {
                    if (user.containsRelation("trustAndFollowMe", "trustsMe")) {
                        suggested.add(user)
                    } else {
                        youKnow.add(user)
                    }
                }
            }
            mAdapter.setSuggested(suggested)
            mAdapter.setYouKnow(youKnow)
        }
    }

    private fun newFacebookCallback(): FacebookCallback<LoginResult> {
        return object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // On success only the keyboard is hidden; the spinner is left on.
                Utils.hideKeyboard(binding.refreshLayout)
            }

            override fun onCancel() {
                Utils.hideKeyboard(binding.refreshLayout)
                setBlock(false)
            }

            override fun onError(exception: FacebookException) {
                Utils.hideKeyboard(binding.refreshLayout)
                setBlock(false)
                // ApiException.getMessage turns the Facebook exception into the snackbar text.
                Utils.showSnackBar(binding.refreshLayout, ApiException.getMessage(exception))
            }
        }
    }

    /**
     * Example: with childCount = 3, drawing steps 0, 1 and 2 map to children 2, 1 and 0.
     */
    private val mOrderCallback = RecyclerView.ChildDrawingOrderCallback { childCount, i -> childCount - 1 - i }

    private fun slideOutTopCard() {
        // Does nothing when the adapter has no lastSlideView.
        val v = mAdapter.lastSlideView
        if (v != null) {
            // sSwipeSide is only read in the code shown, so the argument passed here is true.
            v.swipeTopOut(!sSwipeSide)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_contacts -> {
                // Opens the trust circle list for the current profile's user.
                fragmentStarter.start(TrustCircleFragment.newInstance(profile.user, false))
            }
            R.id.tv_help_contacts -> {
                fragmentStarter.start(MyHelpContactsFragment.newInstance())
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so every instance of this fragment shares the value.
         */
        private var sSwipeSide = false

        fun newInstance() = TrustCircleMainFragment()
    }
}
