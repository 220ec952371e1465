/*
 * Gates a two-page pager behind the user's account services. The pager is shown only when services
 * loaded successfully and at least one exists; otherwise a registration panel is shown where a
 * code can be entered to add an account. Tab selections drive the pager, and failures from adding
 * an account appear as toasts. The request-code button asks the coaching view model for a licence
 * and opens the registration dialog. The view binding is attached in onViewCreated, before
 * anything reads it, and is released in onCleanUp.
 */
package com.allania.ui.main.capacitations

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.allania.R
import com.allania.api.ApiException
import com.allania.databinding.FragmentTabHelpersPlusBinding
import com.allania.dialog.v4.HelpersPlusRegisterDialog
import com.allania.interfaces.OnPageSelectedListener
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.main.capacitations.external_groups.ExternalGroupFragment
import com.allania.ui.main.capacitations.learning.view_model.CoachingViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestLifecycleFlow
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.result.Result
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TabHelpersPlusFragment : Hilt_TabHelpersPlusFragment(), OnPageSelectedListener,
    BindItems<FragmentTabHelpersPlusBinding> by BindItemsImpl() {

    /**
     * Holds the last value passed to setCanViewHelpersPlus, which is its only writer.
     */
    private var canViewHelpersPlus = false
    private val accountsModel by activityViewModels<AccountsViewModel>()

    private val coachingViewModel: CoachingViewModel by viewModels()

    /**
     * The page count is fixed at 2, so the else branch cannot be reached through this adapter.
     * Position 0 is the training page and position 1 is the external-groups page built from
     * profile.user.
     */
    private inner class TabPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> HelpersPlusTrainingFragment.newInstance()
                1 -> ExternalGroupFragment.newInstance(profile.user, false)
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Swiping is disabled, so selecting a tab is the only way the page changes. The tab index maps
     * directly to the pager index.
     */
    private val tabsListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: Tab) {
            binding.pager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: Tab) {}
        override fun onTabReselected(tab: Tab) {}
    }

    companion object {
        fun newInstance(): TabHelpersPlusFragment {
            return TabHelpersPlusFragment()
        }
    }

    /**
     * Shows exactly one of the two panels. Clearing the code field on the false path fires the
     * text watcher, which hides the register button again.
     */
    private fun setCanViewHelpersPlus(value: Boolean) {
        canViewHelpersPlus = value
        if (value) {
            binding.hplusInclude.root.visibility = View.GONE
            binding.mainLayout.visibility = View.VISIBLE
        } else {
            binding.hplusInclude.editCode.text.clear()
            binding.hplusInclude.root.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        }
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tab_helpers_plus, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // bindItems must run before initBinding and the pager setup, since both read binding.
        val tabHelpersPlusLayout = FragmentTabHelpersPlusBinding.bind(v)
        bindItems(tabHelpersPlusLayout)
        initBinding()
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = TabPagerAdapter(requireActivity())
        binding.plusTabs.addOnTabSelectedListener(tabsListener)

        // An error hides the content. A successful load that leaves allServices empty still shows
        // the registration panel.
        latestResultFlow(
            accountsModel.accountServices,
            onError = {
                setCanViewHelpersPlus(false)
            },
            onSuccess = {
                setCanViewHelpersPlus(accountsModel.allServices.isNotEmpty())
            },
        )
        waitAddAccount()
    }

    private fun waitAddAccount() {
        latestLifecycleFlow(accountsModel.addAccountResult) {
            if (it is Result.Error) {
                Utils.showToast(activity, ApiException.getMessage(it.exception))
            }
        }
    }

    private fun initBinding() {
        with(binding) {
            hplusInclude.skipLink.visibility = View.GONE
            hplusInclude.btnRegisterHelpersPlus.setOnClickListener {
                Utils.hideKeyboard(it)
                // The code is trimmed before sending, so "  ABC " is sent as "ABC".
                accountsModel.addAccount(hplusInclude.editCode.text.toString().trim())
            }

            hplusInclude.solicitarBtn.setOnClickListener {
                handleSolicitarCodigoClick()
            }

            hplusInclude.editCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // INVISIBLE keeps the button's layout space. Any character, even a space, makes it
                // visible, although trimming can then send an empty code.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        hplusInclude.btnRegisterHelpersPlus.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                }
            })
        }
    }

    /**
     * Releases the binding stored by bindItems.
     */
    override fun onCleanUp() {
        destroyItems()
    }

    /**
     * The dialog opens immediately, without waiting for the licence request to finish.
     */
    private fun handleSolicitarCodigoClick() {
        coachingViewModel.requestHelpersPlusLicence()
        // Mostrar o diálogo de registro
        val dialog = HelpersPlusRegisterDialog.newInstance(requireActivity(), true)
        dialog.showDialog(parentFragmentManager)
    }

    /**
     * Page selections from OnPageSelectedListener are ignored here.
     */
    override fun onPageSelected(position: Int, currentPosition: Boolean) {
    }
}
