/*
 * Shows a user's trust circle as a two-tab pager. One tab lists the users they trust, the other
 * the users who trust them, and each tab loads page by page through a PagingHelper that calls
 * GetTrustUsersUseCase in the lifecycle scope. The user and the starting tab come in as JSON and a
 * flag in the arguments or saved state, and must be read in onCreate before onViewCreated builds
 * the adapters. Row actions arrive in onObjectsReceive and go to the activity-scoped
 * ProfileViewModel, whose trust result flow then refreshes both lists. A search query detaches the
 * paging helpers and filters the adapters instead.
 */
package com.allania.ui.trust_circle

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.application.MContext
import com.allania.databinding.FragmentTrustUsersBinding
import com.allania.db.entities.user.User
import com.allania.db_old.ContentHelper
import com.allania.dialog.v4.ConfirmActionDialog
import com.allania.interfaces.OnBackPressedListener
import com.allania.ui.main.profile.old.ProfileFragment
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.trust_circle.adapter.TrustUsersAdapter
import com.allania.ui.trust_circle.adapter.TrustUsersPagerAdapter
import com.allania.use_cases.feed.GetTrustUsersUseCase
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.PagingHelper
import com.allania.utility.UserInteractionCenter
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.fragment_starter.FragmentStarter
import com.allania.utility.result.Result
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TrustCircleFragment: Hilt_TrustCircleFragment(), OnBackPressedListener, BindItems<FragmentTrustUsersBinding> , ToastMessage{
	companion object {
		/**
		 * onCreate and onSaveInstanceState read and write the literal strings "EXTRA_0" and
		 * "EXTRA_1", so these values must stay equal to them or restore and argument reading drift
		 * apart.
		 */
		private const val EXTRA_0 = "EXTRA_0"
		private const val EXTRA_1 = "EXTRA_1"
		
		@JvmStatic
		fun newArguments(user: User, showTrustMeTab: Boolean): Bundle {
			return Bundle(2).apply {
				putString(EXTRA_0, User.toJson(user))
				putBoolean(EXTRA_1, showTrustMeTab)
			}
		}

		fun newInstance(user: User, showTrustMeTab: Boolean) = TrustCircleFragment().apply {
			arguments = newArguments(user, showTrustMeTab)
		}
	}

	private lateinit var bActivity: BActivity
	private var mSearchView: SearchView? = null
	private var mShowTrustMeTab: Boolean = false
	@Inject
	lateinit var getTrustUsersUseCase: GetTrustUsersUseCase
	private val bindItemsImpl = BindItemsImpl<FragmentTrustUsersBinding>()
	private val toastMessageImpl = ToastMessageImpl()
	private val profileViewModel: ProfileViewModel by activityViewModels()

	private lateinit var mPagerAdapter: TrustUsersPagerAdapter
	internal lateinit var mTrustAdapter: TrustUsersAdapter
	internal lateinit var mTrustMeAdapter: TrustUsersAdapter
	
	private val mQueryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
		override fun onQueryTextChange(s: String): Boolean {
			makeSearch(s.trim())
			return false
		}
		
		override fun onQueryTextSubmit(s: String): Boolean {
			return false
		}
	}
	private val mCloseListener = SearchView.OnCloseListener {
		makeSearch(null)
		false
	}

	internal lateinit var mUser: User

	/**
	 * Lazy so bActivity is read only after onCreate assigns it; reaching this earlier throws for
	 * the uninitialized lateinit.
	 */
	private val fragmentStarter: FragmentStarter by lazy {
		FragmentStarter(
			bActivity.supportFragmentManager,
			bActivity.fragmentContainer
		)
	}

	private val mTrustPagingHelper: PagingHelper<User> = object : PagingHelper<User>() {
		// Fetches in the trusted direction (second argument true), keeps only users whose
		// isTrusted is set, and on failure reports the page as an error with null data; the
		// spinner is cleared either way.
		override fun onRequest(page: Int, limit: Int): Boolean {
			setBlock(true)
			lifecycleScope.launch {
				val result = getTrustUsersUseCase.invoke(mUser.id, true, page, limit)
				if (result is Result.Success<*>) {
					val users = (result.data as List<User>).filter { it.isTrusted }.toTypedArray()
					onResponse(page, false, users)
				} else {
					onResponse(page, true, null)
				}
				setBlock(false)
			}
			return true
		}
		// Page 0 replaces the adapter contents and later pages append, so pages of 20 and 20 give
		// 40 rows; null values from a failed request leave the list as it was.
		override fun onData(page: Int, values: Array<User>?) {
			values?.let {
				if (page == 0) {
					mTrustAdapter.setDataAndNotify(*it)
				} else {
					mTrustAdapter.addDataAndNotify(*it)
				}
			}
		}
	}
	private val mTrustMePagingHelper: PagingHelper<User> = object : PagingHelper<User>() {
		// Same flow with the direction flag false and no isTrusted filter; unlike the first helper
		// it does not call setBlock(true) before the request.
		override fun onRequest(page: Int, limit: Int): Boolean {
			lifecycleScope.launch {
				val result = getTrustUsersUseCase.invoke(mUser.id, false, page, limit)
				if (result is Result.Success<*>) {
					val users = (result.data as List<User>).toTypedArray()
					onResponse(page, false, users)
				} else {
					onResponse(page, true, null)
				}
				setBlock(false)
			}
			return true
		}
		override fun onData(page: Int, values: Array<User>?) {
			values?.let {
				if (page == 0) {
					mTrustMeAdapter.setDataAndNotify(*it)
				} else {
					mTrustMeAdapter.addDataAndNotify(*it)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		bActivity = requireActivity() as BActivity
		// Saved state wins over arguments, so a tab flag already consumed in initControls stays
		// false after recreation.
		if (savedInstanceState != null) {
			mUser = User.fromJson(savedInstanceState.getString("EXTRA_0").toString())
			mShowTrustMeTab = savedInstanceState.getBoolean("EXTRA_1")
		} else {
			val args = requireArguments()
			mUser = User.fromJson(args.getString("EXTRA_0").toString())
			mShowTrustMeTab = args.getBoolean("EXTRA_1")
		}
		// Subscribes to the view model's trust results once per fragment instance, before any view
		// exists.
		waitTrustUser()
	}
	
	override fun onInheritorCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_trust_users, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindItems(FragmentTrustUsersBinding.bind(view))
		initAdapters()
		initControls()
	}
	
	private fun initAdapters() {
		val me = WeakReference(this)
		mTrustAdapter = TrustUsersAdapter(me, getString(R.string.Trusted__tab_title))
		val profile = this.profile
		// Your own circle gets a fixed second-tab title; anyone else's uses their shortened first
		// name in a format string.
		val trustFormatTitle = if (profile.isCurrent(mUser.id)) getString(R.string.Trust_Me) else getString(R.string.format_Trust_s__common, Utils.cutTheName(mUser.firstName))
		mTrustMeAdapter = TrustUsersAdapter(me, trustFormatTitle)
		// This order fixes the tab indices, 0 for trusted and 1 for trust-me, which
		// setOnScrollListener here and in makeSearch depend on.
		mPagerAdapter = TrustUsersPagerAdapter(*arrayOf(mTrustAdapter, mTrustMeAdapter))
		mPagerAdapter.setOnScrollListener(0, mTrustPagingHelper)
		mPagerAdapter.setOnScrollListener(1, mTrustMePagingHelper)
	}
	
	private fun initControls() {
		val binding = binding!!
		binding.refreshLayout.isEnabled = false
		Utils.style(binding.refreshLayout)
		binding.viewPager.adapter = mPagerAdapter
		// A limit equal to the page count, two here, keeps both lists alive when switching tabs.
		binding.viewPager.offscreenPageLimit = mPagerAdapter.count
		binding.tabLayout.setupWithViewPager(binding.viewPager)
		val profile = this.profile
		// The contacts button is shown only when viewing your own circle.
		if (profile.isCurrent(mUser)) {
			binding.btnContacts.setOnClickListener { fragmentStarter.start(BuildMyNetworkContactsFragment.newInstance()) }
		} else {
			binding.btnContacts.visibility = View.GONE
		}
		if (mShowTrustMeTab) {
			// The flag is cleared once used, so the saved state stores false and recreation does
			// not jump back to tab 1.
			mShowTrustMeTab = false
			binding.viewPager.currentItem = 1
		}
	}

	override fun onResume() {
		super.onResume()
		// Both lists reload from page 0 on every resume, so changes made on screens opened from
		// here show on return.
		mTrustPagingHelper.refreshData()
		mTrustMePagingHelper.refreshData()
	}

	override fun onStart() {
		super.onStart()
		val permission = Manifest.permission.READ_CONTACTS
		// Asks for contacts access each time the fragment starts while permission is denied, with
		// request code 1.
		if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_DENIED) {
			requestPermissions(arrayOf(permission), 1)
		}
	}

	override fun onCleanUp() {}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// The refresh layout is cleaned before destroyItems releases the binding, since binding!!
		// would fail after it.
		Utils.cleanUp(binding!!.refreshLayout)
		destroyItems()
	}

	override fun onSetActionToolbar(actionBar: ActionBar) {
		super.onSetActionToolbar(actionBar)
		actionBar.setTitle(R.string.Trust_circle)
	}

	@Deprecated("Deprecated in Java")
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.menu_search, menu)
		val item = menu.findItem(R.id.action_search)
		if (item != null) {
			val searchView = item.actionView as SearchView
			mSearchView = searchView
			searchView.setOnQueryTextListener(mQueryTextListener)
			searchView.setOnCloseListener(mCloseListener)
			searchView.maxWidth = MContext.getScreenSize().x
		}
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString("EXTRA_0", User.toJson(mUser))
		outState.putBoolean("EXTRA_1", mShowTrustMeTab)
	}
	
	fun makeSearch(search: String?) {
		// A null or empty query, after Utils.checkEmpty, reattaches both paging helpers; any other
		// text detaches them while the adapters filter.
		if (TextUtils.isEmpty(Utils.checkEmpty(search))) {
			mPagerAdapter.setOnScrollListener(0, mTrustPagingHelper)
			mPagerAdapter.setOnScrollListener(1, mTrustMePagingHelper)
		} else {
			mPagerAdapter.setOnScrollListener(0, null)
			mPagerAdapter.setOnScrollListener(1, null)
		}
		mPagerAdapter.filterWithSearch(search)
	}

	private fun waitTrustUser() {
		// Errors show a toast, Loading shows the spinner and the third handler clears it; a
		// successful trust change refreshes both tabs, because one trust change can affect either
		// list.
		latestResultFlow(
			this@TrustCircleFragment,
			profileViewModel.trustResult, { error: Result.Error ->
				showToast(
					requireContext(),
					error
				)
			},
			{ state: Result.Loading ->
				setBlock(true)
			},
			{
				setBlock(false)
			}) { success: Result.Success<User?> ->
			mTrustPagingHelper.refreshData()
			mTrustMePagingHelper.refreshData()
		}
	}

	override fun onObjectsReceive(code: Int, vararg objects: Any?) {
		if (code == R.id.code_trust_user) {
			// objects[0] is the action code and objects[1] the User; these casts throw if a sender
			// passes other types.
			val action = objects[0] as Int
			val user = objects[1] as User
			when (action) {
				// Action 0 opens the profile only if ContentHelper allows operations on that user.
				0 -> if (ContentHelper.allowOperationWithProfile(binding!!.refreshLayout, user)) {
					fragmentStarter.start(ProfileFragment.newInstance(user, false))
				}
				1 -> run {
					// Trusting applies at once, while untrusting goes through a confirmation
					// dialog whose confirm runs the same Runnable; for example isTrusted true
					// gives trust false, and so the dialog.
					val trust = !user.isTrusted
					val trustUser = Runnable {
						profileViewModel.trustUser(user, trust)
						UserInteractionCenter.getInstance().setTrustUser(user.id, trust)
					}
					if (trust) {
						trustUser.run()
					} else {
						ConfirmActionDialog(
							requireActivity() as Context,
							R.string.Untrust_this_user,
							trustUser,
							null
						)
					}
				}
				2 -> run {
					// isFollowTrusts is nullable and !! throws if it is null; the inverted value
					// goes both to UserInteractionCenter and to the view model.
					val trust = !user.isFollowTrusts!!
					UserInteractionCenter.getInstance().setFollowTrusts(user.id, trust)
					profileViewModel.trustUser(user, trust)
				}
			}
		} else {
			super.onObjectsReceive(code, *objects)
		}
	}

	override fun setBlock(setBlock: Boolean) {
		// The guard keeps requests that finish after onDestroyView from touching a released
		// binding.
		if (isBinded) {
			Utils.setRefreshing(binding!!.refreshLayout, setBlock)
		}
	}
	
	override fun onBackPressed(): Boolean {
		// Requires the options menu to have been created, since mSearchView is read with !!. An
		// open search view is collapsed with the keyboard hidden and false returned; an iconified
		// one clears the spinner and returns true.
		val searchView = mSearchView!!
		return if (searchView.isIconified) {
			setBlock(false)
			true
		} else {
			searchView.isIconified = true
			Utils.hideKeyboard(searchView)
			searchView.isIconified = true
			false
		}
	}

	/**
	 * The binding and toast interfaces are delegated to the held implementations, so isBinded and
	 * binding reflect bindItems and destroyItems calls made here.
	 */
	override fun bindItems(binder: FragmentTrustUsersBinding) {
		bindItemsImpl.bindItems(binder)
	}

	override fun destroyItems() {
		bindItemsImpl.destroyItems()
	}

	override val binding get() = bindItemsImpl.binding

	override val isBinded get() = bindItemsImpl.isBinded

	override fun showToast(context: Context, result: Result.Error) {
		toastMessageImpl.showToast(context, result)
	}

	override fun showToast(context: Context, text: String) {
		toastMessageImpl.showToast(context, text)
	}

}
