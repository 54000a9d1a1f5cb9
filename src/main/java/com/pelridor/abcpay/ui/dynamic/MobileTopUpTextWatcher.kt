/*
 * Watches the phone-number field of a MobileTopUpDynamicActivity and, on each text change, builds
 * a full number by adding a "09" prefix to the typed digits. It then tests that number against
 * five operator patterns supplied by the activity and writes the result back into the activity.
 * The number and operator name are published through two shared Ref.ObjectRef holders, so whoever
 * created those holders sees the latest values without a callback. This class writes the
 * activity's flags, matchers, list selection and adapter highlighting, so it depends on the
 * activity exposing those members and on its item list being loaded before a valid number is
 * typed. Only onTextChanged carries logic; the other two callbacks are empty.
 */
package com.pelridor.abcpay.ui.dynamic

import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher

import com.pelridor.abcpay.R

import kotlin.jvm.internal.Ref

/**
 * phoneRef receives the prefixed number and operatorRef the detected operator name; both are
 * overwritten in place, so they hold only the outcome of the most recent qualifying change.
 */
class MobileTopUpTextWatcher(val activity: MobileTopUpDynamicActivity, val phoneRef: Ref.ObjectRef<String>, val operatorRef: Ref.ObjectRef<String>): TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The activity keeps its own copy of the raw text, and every later check reads that copy
        // rather than s.
        activity?.inputText = s.toString()
        if (activity!!.inputText != null || activity!!.inputText != "") {
            // Seven characters is the threshold for attempting detection; shorter input drops to
            // the else at the bottom, which clears both validity flags. Example: typing "9123456"
            // gives phoneRef "099123456".
            if (activity!!.inputText.length >= 7) {
                phoneRef.element = "09" + activity!!.inputText


                // The first two characters are compared to spot a user who typed the "09" prefix
                // themselves; the length check above guarantees at least seven characters, so
                // these substrings stay in range.
                val fTwo = activity!!.inputText.substring(0, 1)
                val secTwo = activity!!.inputText.substring(1, 2)
                // The "09" prefix is added automatically, so drop it when the user typed it
                if (fTwo == "0" && secTwo == "9") {
                    // Example: input "0912345678" yields newPhoneNumber "12345678" and phoneRef
                    // "0912345678" rather than "090912345678".
                    val newPhoneNumber = activity!!.inputText.substring(2)
                    phoneRef.element = "09" + newPhoneNumber
                    // Deleting the first two characters from the field's Editable and setting the
                    // text back changes the field from inside the watcher, so the EditText calls
                    // this watcher again with the shortened input. The current call then carries
                    // on with the phoneRef computed just above.
                    activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).setText(activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).text!!.delete(0, 2))
                    // The cursor is moved to the end of the shortened text so the user can keep
                    // typing after it.
                    activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).setSelection(activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).text!!.length)
                }

                // Each pattern is compiled from the activity's regex string on every change, and
                // each matcher is stored on the activity, so all five results are available there,
                // not only the one that wins.
                val mptPattern = java.util.regex.Pattern.compile(activity!!.mptRegex())
                activity!!.mptMatcher = mptPattern.matcher(phoneRef.element)

                val mecTelPattern = java.util.regex.Pattern.compile(activity!!.mecTelRegex())
                activity!!.mecTelMatcher = mecTelPattern.matcher(phoneRef.element)

                val myTelPattern = java.util.regex.Pattern.compile(activity!!.mytelRegex())
                activity!!.mytelMatcher = myTelPattern.matcher(phoneRef.element)

                val ooredooPattern = java.util.regex.Pattern.compile(activity!!.ooredooRegex())
                activity!!.ooredooMatcher = ooredooPattern.matcher(phoneRef.element)

                val atomPattern = java.util.regex.Pattern.compile(activity!!.atomRegex())
                activity!!.atomMatcher = atomPattern.matcher(phoneRef.element)


                // The branches are tried in a fixed order (MPT, ATOM, Ooredoo, Mytel, MecTel) and
                // only the first match runs. If two regexes accept the same number, the earlier
                // branch decides the operator.
                if (activity!!.mptMatcher!!.matches()) {
                    operatorRef.element = "MPT"
                    // Among the branches, only this MPT one calls setOperator on the activity.
                    activity?.setOperator("MPT")
                    activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).error = null
                    activity!!.operatorValid = true
                    activity!!.dividerValid = true

                    // A match unlocks the amount field for focus; nothing in this watcher sets it
                    // back to unfocusable.
                    activity!!.findViewById<AppCompatEditText>(R.id.amountInput).isFocusable = true
                    activity!!.findViewById<AppCompatEditText>(R.id.amountInput).isFocusableInTouchMode = true

                    // Select the list entry whose name matches the detected operator
                    var matchedName: String? = null
                    // Every list entry whose name equals the detected operator is marked selected,
                    // and matchedName keeps the last such name. It stays null when the list has no
                    // entry of that name, for example when the list is empty.
                    for (item in activity!!.mobileTopUpMutableList.indices) {
                        if (operatorRef.element == activity!!.mobileTopUpMutableList[item].name) {
                            activity?.markItemSelected(item)
                            matchedName = activity!!.mobileTopUpMutableList[item].name
                        }
                    }

                    // When no entry carries the operator's name, the field is cleared and the
                    // operator-specific error is shown. Clearing re-enters this watcher with empty
                    // text, which resets both validity flags through the short-input branch.
                    if (operatorRef.element != matchedName) {
                        activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).text!!.clear()
                        activity?.showOperatorError(activity?.getString(R.string.mpt)!!)
                    } else {

                        // The adapter is refreshed before selectedPosition is read;
                        // selectedPosition must be non-null here, or the !! throws.
                        activity!!.mobileTopUpListAdapter.notifyDataChanged()

                        // If the selected entry's id is null, storing the id and name and loading
                        // packages are skipped, but the adapter highlight call below still runs.
                        // The id is converted with toInt before use.
                        activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].id?.let {
                            activity?.setSelectedId(it.toInt())
                            activity?.setSelectedName(activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                            activity?.loadPackage(it.toInt(), activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                        }
                        activity!!.mobileTopUpListAdapter.MPTSelectedItem(activity!!.selectedPosition!!)
                    }

                } else if (activity!!.atomMatcher!!.matches()) {
                    // Follows the same flow as the MPT branch without calling setOperator. It ends
                    // with TelenorSelectedItem on the adapter and shows the telenor string when no
                    // entry matches.
                    operatorRef.element = "ATOM"
                    activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).error = null
                    activity!!.operatorValid = true
                    activity!!.dividerValid = true

                    activity!!.findViewById<AppCompatEditText>(R.id.amountInput).isFocusable = true
                    activity!!.findViewById<AppCompatEditText>(R.id.amountInput).isFocusableInTouchMode = true

                    var matchedName: String? = null
                    for (item in activity!!.mobileTopUpMutableList.indices) {
                        if (operatorRef.element == activity!!.mobileTopUpMutableList[item].name) {
                            activity?.markItemSelected(item)
                            matchedName = activity!!.mobileTopUpMutableList[item].name
                        }
                    }

                    if (operatorRef.element != matchedName) {
                        activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).text!!.clear()
                        activity?.showOperatorError(activity?.getString(R.string.telenor)!!)
                    } else {

                        activity!!.mobileTopUpListAdapter.notifyDataChanged()

                        activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].id?.let {
                            activity?.setSelectedId(it.toInt())
                            activity?.setSelectedName(activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                            activity?.loadPackage(it.toInt(), activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                        }
                        activity!!.mobileTopUpListAdapter.TelenorSelectedItem(activity!!.selectedPosition!!)
                    }
                } else if (activity!!.ooredooMatcher!!.matches()) {
                    // This branch and the Mytel and MecTel branches below set the validity flags
                    // and operator name but leave the amount field's focusability as it was,
                    // whereas the MPT and ATOM branches set it.
                    activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).error = null
                    activity!!.operatorValid = true
                    activity!!.dividerValid = true
                    operatorRef.element = "Ooredoo"

                    var matchedName: String? = null
                    for (item in activity!!.mobileTopUpMutableList.indices) {
                        if (operatorRef.element == activity!!.mobileTopUpMutableList[item].name) {
                            activity?.markItemSelected(item)
                            matchedName = activity!!.mobileTopUpMutableList[item].name
                        }
                    }

                    if (operatorRef.element != matchedName) {
                        activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).text!!.clear()
                        activity?.showOperatorError(activity?.getString(R.string.ooredoo)!!)
                    } else {

                        activity!!.mobileTopUpListAdapter.notifyDataChanged()

                        activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].id?.let {
                            activity?.setSelectedId(it.toInt())
                            activity?.setSelectedName(activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                            activity?.loadPackage(it.toInt(), activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                        }
                        // Each branch ends with its own adapter method, so adding an operator
                        // means a new regex, a new branch and a matching adapter call.
                        activity!!.mobileTopUpListAdapter.OoredooSelectedItem(activity!!.selectedPosition!!)
                    }

                } else if (activity!!.mytelMatcher!!.matches()) {
                    activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).error = null
                    activity!!.operatorValid = true
                    activity!!.dividerValid = true
                    operatorRef.element = "Mytel"

                    var matchedName: String? = null
                    for (item in activity!!.mobileTopUpMutableList.indices) {
                        if (operatorRef.element == activity!!.mobileTopUpMutableList[item].name) {
                            activity?.markItemSelected(item)
                            matchedName = activity!!.mobileTopUpMutableList[item].name
                        }
                    }

                    if (operatorRef.element != matchedName) {
                        activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).text!!.clear()
                        activity?.showOperatorError(activity?.getString(R.string.mytel)!!)
                    } else {

                        activity!!.mobileTopUpListAdapter.notifyDataChanged()

                        activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].id?.let {
                            activity?.setSelectedId(it.toInt())
                            activity?.setSelectedName(activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                            activity?.loadPackage(it.toInt(), activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                        }
                        activity!!.mobileTopUpListAdapter.MyTelSelectedItem(activity!!.selectedPosition!!)
                    }

                } else if (activity!!.mecTelMatcher!!.matches()) {
                    activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).error = null
                    activity!!.operatorValid = true
                    activity!!.dividerValid = true
                    operatorRef.element = "MecTel"

                    var matchedName: String? = null
                    for (item in activity!!.mobileTopUpMutableList.indices) {
                        if (operatorRef.element == activity!!.mobileTopUpMutableList[item].name) {
                            activity?.markItemSelected(item)
                            matchedName = activity!!.mobileTopUpMutableList[item].name
                        }
                    }

                    if (operatorRef.element != matchedName) {
                        activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).text!!.clear()
                        activity?.showOperatorError(activity?.getString(R.string.mec)!!)
                    } else {

                        activity!!.mobileTopUpListAdapter.notifyDataChanged()

                        activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].id?.let {
                            activity?.setSelectedId(it.toInt())
                            activity?.setSelectedName(activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                            activity?.loadPackage(it.toInt(), activity!!.mobileTopUpMutableList[activity!!.selectedPosition!!].name!!)
                        }
                        activity!!.mobileTopUpListAdapter.MecTelSelectedItem(activity!!.selectedPosition!!)
                    }

                } else {
                    // No pattern matched, so both flags are cleared and the field shows the
                    // validation message. phoneRef keeps this call's prefixed number, while
                    // operatorRef keeps whatever operator was last detected.
                    activity!!.operatorValid = false
                    activity!!.dividerValid = false

                    activity!!.findViewById<AppCompatEditText>(R.id.phoneNumberInput).error = activity?.getString(R.string.phone_no_validation).toString()
                }

            } else {
                // Fewer than seven characters: both flags are cleared, and neither ref nor the
                // field's error is touched.
                activity!!.operatorValid = false
                activity!!.dividerValid = false
            }

        }

    }

}
