/*
 * Feeds a pager with a fixed list of slides. Each bind unpacks one entry and sets it on a view
 * binding inflated with the fragment's layout inflater.
 */
package com.allania.ui.registration.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.databinding.ItemRegistrationPhoneBinding

/**
 * Intro slides shown above the phone field: one image, title and description per page.
 */
class PhonePagerAdapter(private val fragment: Fragment) :
    RecyclerView.Adapter<PhonePagerAdapter.SlideViewHolder>() {

    /**
     * Each Triple holds the drawable, the title string and the description string, in the order
     * onBindViewHolder destructures them. The page count is the list size, here four.
     */
    private val slides = listOf(
        Triple(R.drawable.onboarding_slide_1, R.string.onboarding_title_1, R.string.onboarding_description_1),
        Triple(R.drawable.onboarding_slide_2, R.string.onboarding_title_2, R.string.onboarding_description_2),
        Triple(R.drawable.onboarding_slide_3, R.string.onboarding_title_3, R.string.onboarding_description_3),
        Triple(R.drawable.onboarding_slide_4, R.string.onboarding_title_4, R.string.onboarding_description_4)
    )

    override fun getItemCount(): Int = slides.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder =
        SlideViewHolder(ItemRegistrationPhoneBinding.inflate(fragment.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val (image, title, description) = slides[position]
        with(holder.binding) {
            // this. picks the binding's views, because the destructured locals image, title and
            // description shadow their names.
            this.image.setImageResource(image)
            this.title.setText(title)
            this.description.setText(description)
        }
    }

    class SlideViewHolder(val binding: ItemRegistrationPhoneBinding) :
        RecyclerView.ViewHolder(binding.root)
}
