/*
 * Bottom sheet showing one defibrillator's name, address, phone and opening hours, with shortcuts
 * to dial its number and to start navigation to it. The defibrillator is passed through the
 * secondary constructor and held only in memory. The view is filled in onViewCreated, and the
 * binding kept by BindItems is released in onDestroyView.
 */
package com.allania.ui.defibrillators

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allania.R
import com.allania.databinding.DefibrillatorsDialogBinding
import com.allania.db.entities.defibrillator.Defibrillator
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl

class DefibrillatorDialog() :
    BottomSheetDialogFragment(),
    BindItems<DefibrillatorsDialogBinding> by BindItemsImpl() {

    lateinit var defibrillator: Defibrillator

    /**
     * Callers such as DefibrillatorFragment use this constructor; the no-argument one is what the
     * framework calls when it recreates the sheet.
     */
    constructor(defibrillator: Defibrillator) : this() {
        this.defibrillator = defibrillator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.defibrillators_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet that the system rebuilds after recreation has no defibrillator, so it closes.
        if (!::defibrillator.isInitialized) return dismiss()
        val binding = DefibrillatorsDialogBinding.bind(view)
        bindItems(binding)
        binding.apply {
            name.text = defibrillator.name
            address.text = defibrillator.address
            phone.text = defibrillator.phone
            openHours.text = defibrillator.openHours

            phoneImage.setOnClickListener {
                // ACTION_DIAL opens the dialer with the tel: number filled in and leaves the user
                // to place the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${defibrillator.phone}")
                startActivity(intent)
            }

            mapImage.setOnClickListener {
                // Builds a navigation URI from latitude and longitude, for example q=52.1,4.3,
                // with mode=w requesting walking directions.
                val navigationIntentUri =
                    Uri.parse(
                        "google.navigation:q=" + defibrillator.latLng.latitude + "," + defibrillator.latLng.longitude + "&mode=w"
                    )

                val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
                // Setting the package sends the intent straight to the Google Maps app rather than
                // offering a chooser.
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyItems()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

}
