package com.allania.ui.registration.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.allania.R
import java.util.Calendar

/**
 * Date picker opened on the given date; the chosen date goes to the listener. Rebuilt by the
 * system after recreation, it has no listener and closes.
 */
class DatePickerDlg(
    private val date: Calendar = Calendar.getInstance(),
    private val listener: DatePickerDialog.OnDateSetListener? = null
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DatePickerDialog(
            requireActivity(),
            R.style.datepicker,
            listener,
            date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH]
        )
}
