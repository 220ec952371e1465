/*
 * Lists the user's accounts held by a view model scoped to the host activity, and lets the user
 * add accounts through a dialog and remove them through a callback. onCreate builds the adapter.
 * onViewCreated binds the views and attaches the adapter, then collects accountServices. A
 * successful emission replaces the list, toggles the empty label and reloads operators on the
 * profile model. An error shows a toast, and completion hides the spinner. A removal arrives in
 * onObjectsReceive, which shows the spinner and asks the accounts model to remove the account.
 */
package com.allania.ui.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.allania.R
import com.allania.databinding.FragmentServicesBinding
import com.allania.db.entities.account.Account
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountsFragment() : Hilt_AccountsFragment(),
        SwipeRefreshLayout.OnRefreshListener,
        BindItems<FragmentServicesBinding> by BindItemsImpl(),
        ToastMessage by ToastMessageImpl() {

    companion object {

        /**
         * Takes no arguments, because the fragment reads its data from view models scoped to the
         * host activity.
         */
        fun newInstance(): AccountsFragment {


            val fragment = AccountsFragment()
            return fragment
        }
    }

    private lateinit var mAdapter: AccountsAdapter

    /**
     * Scoped to the host activity, so other fragments in that activity share this instance.
     */
    val accountsModel : AccountsViewModel by activityViewModels()

    private val profileModel : ProfileViewModel by activityViewModels()

    /**
     * Swipe-to-refresh does nothing here; the list changes only when accountServices emits.
     */
    override fun onRefresh() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment instance, and each new view attaches it in
        // onViewCreated.
        mAdapter = AccountsAdapter(this)
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_services, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)

        val binding = FragmentServicesBinding.bind(v)

        // Stores the binding for setBlock and onCleanUp, so it must come before anything that
        // calls them.
        this.bindItems(binding)

            binding.run {

                refreshLayout.setOnRefreshListener(this@AccountsFragment)
                Utils.style(refreshLayout)
                listView.adapter = mAdapter

                btnAdd.setOnClickListener {
                    AddServicesDialog.show(this@AccountsFragment)
                }

                // The first lambda gets errors and the trailing lambda gets successful results;
                // onComplete turns the spinner off.
                this@AccountsFragment.latestResultFlow(
                        accountsModel.accountServices,
                        {
                            showToast(requireContext(),it)
                        },
                        onComplete = {
                            setBlock(false)
                        }){

                    mAdapter.setData(it.data)
                    mAdapter.notifyDataSetChanged()

                    // With 3 accounts the label is GONE; with 0 it is VISIBLE.
                    Utils.changeVisibility(tvEmpty, if(mAdapter.count > 0) View.GONE else View.VISIBLE)

                    profileModel.getOperators()

                }

            }

    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        actionBar.setTitle(R.string.Services)
    }

    override fun onCleanUp() {
        // Both views are released before destroyItems, because these lines still read the binding.
        Utils.cleanUp(binding.refreshLayout)
        Utils.cleanUp(binding.tvEmpty)
        destroyItems()
    }

    override fun onObjectsReceive(code: Int, vararg objects: Any?) {

        if (code == R.id.code_service) {

            // Assumes the first object is an Account, so any other type throws ClassCastException;
            // other codes go to the superclass.
            val account = objects[0] as Account

            // The collector's onComplete is the only place in this file that turns the spinner
            // off.
            setBlock(true)

            accountsModel.removeAccount(account.id)

            profileModel.getOperators()

        } else super.onObjectsReceive(code, *objects)

    }

    override fun setBlock(setBlock: Boolean) {
        // The guard makes calls before binding or after cleanup do nothing.
        if(isBinded){
            Utils.setRefreshing(binding.refreshLayout, setBlock)
        }
    }

}
