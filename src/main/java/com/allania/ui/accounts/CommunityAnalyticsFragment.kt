/*
 * Shows a community's analytics screen under a toolbar titled "Community Analytics", keyed by a
 * community id. The id arrives in the arguments bundle built by newInstance or arguments and is
 * read back in onCreate. It is also written to the saved state, so a recreated fragment reads it
 * from there instead. View binding is attached in onViewCreated and released in onCleanUp through
 * the delegated BindItems.
 */
package com.allania.ui.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar

import com.allania.R
import com.allania.databinding.FragmentCommunityAnalyticsBinding
import com.allania.fragment.v4.BToolbarFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl

class CommunityAnalyticsFragment : BToolbarFragment(),
    BindItems<FragmentCommunityAnalyticsBinding> by BindItemsImpl() {
    private lateinit var communityId: String

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_community_analytics, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over arguments, and both use the EXTRA_0 key. toString()
        // turns a missing value into the text "null", so communityId is always initialized after
        // onCreate.
        if (savedInstanceState != null) {
            communityId = savedInstanceState.getString(EXTRA_0).toString()
        } else {
            val bundle = requireArguments()
            communityId = bundle.getString(EXTRA_0).toString()
        }
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        val binding = FragmentCommunityAnalyticsBinding.bind(v)
        bindItems(binding)
    }

    override fun onCleanUp() {
        destroyItems()
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        b.putString(EXTRA_0, communityId)
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        actionBar.title = "Community Analytics"
    }

    companion object {
        const val EXTRA_0 = "EXTRA_0"

        @JvmStatic
        fun newInstance(communityId: String) = CommunityAnalyticsFragment().apply {
            arguments = arguments(communityId)
        }

        @JvmStatic
        fun arguments(communityId: String) = Bundle(1).apply {
            putString(EXTRA_0, communityId)
        }
    }
}
