/*
 * Checks the phone number typed on the mobile top-up screen at each keystroke and picks its
 * operator. onTextChanged copies the text into the activity. Once the text has at least seven
 * characters, it builds the full number as "09" plus the typed digits, writes it to phoneRef, and
 * tests it against the activity's five operator patterns in a fixed order. In the first branch
 * whose pattern matches, and whose own checks pass, it enables submit and proceed, finds that
 * operator's list entry, loads its products and highlights the entry through the adapter. If no
 * pattern matches, the phone field shows a validation error. The activity's patterns, list,
 * adapter and selectedProductCode must be ready before typing starts.
 */
package com.pelridor.abcpay.ui.dynamic

import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import com.pelridor.abcpay.R
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

/**
 * phoneRef and operatorRef are Kotlin Ref holders, so every value written to their element here is
 * seen by any code holding the same Ref objects.
 */
class MobileTopUpTextWatcher(
        private val _activity: MobileTopUpDynamicActivity,
        private var phoneRef: Ref.ObjectRef<String>,
        private var operatorRef: Ref.ObjectRef<String>

): TextWatcher{

    /**
     * All the work happens here, so the activity's state is current as soon as each character
     * changes.
     */
    override fun onTextChanged(s:CharSequence, start: Int, before :Int, count: Int) {

        // Stored first, because every later step reads the text back through inputText() rather
        // than through s.
        _activity.setInputText(s.toString())

        if (_activity.inputText() != null || _activity.inputText() != "") {
            // Below seven characters nothing is matched, and only the two flags are cleared
            // further down.
            if (_activity.inputText().length >= 7) {
                // Worked example: typing "912345678" gives "09912345678", which is eleven
                // characters.
                phoneRef.element = "09" + _activity.inputText()
                // A typed "09" prefix is removed from the field, the number keeps a single one
                if (_activity.inputText().substring(0, 1) == "0" && _activity.inputText().substring(1, 2) == "9") {
                    // For example, a typed "09912345678" keeps phoneRef at "09912345678", and the
                    // field is cut to "912345678".
                    phoneRef.element = "09" + _activity.inputText().substring(2)
                    // Deleting from the field's own text and setting it again both fire this
                    // watcher, so a nested call handles the shortened text before this call goes
                    // on.
                    _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).setText(_activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).text!!.delete(0, 2))
                    // setText puts the cursor at the start, so it is moved back to the end for
                    // further typing.
                    _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).setSelection(_activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).text!!.length)
                }

                // The patterns are compiled on each change, and the activity keeps each matcher,
                // so the else-if chain below reads them back in this same order.
                _activity.setMptMatcher(Pattern.compile(_activity.mptPattern).matcher(phoneRef.element))
                _activity.setAtomMatcher(Pattern.compile(_activity.atomPattern).matcher(phoneRef.element))
                _activity.setOoredooMatcher(Pattern.compile(_activity.ooredooPattern).matcher(phoneRef.element))
                _activity.setMytelMatcher(Pattern.compile(_activity.mytelPattern).matcher(phoneRef.element))
                _activity.setMecTelMatcher(Pattern.compile(_activity.mecTelPattern).matcher(phoneRef.element))

                // MPT is tested first, so a number that matches several patterns is treated as
                // MPT.
                if (_activity.mptMatcher()!!.matches()) {
                    operatorRef.element = "MPT"
                    _activity.setOperator("MPT")
                    _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).error = null
                    _activity.isSubmitEnabled = true
                    _activity.isProceedEnabled = true
                    _activity.mobileTopUpListAdapter.notifyDataChanged()
                    // This branch uses the first list entry without comparing names. The product
                    // load runs only when that entry's id is non-null.
                    _activity.mobileTopUpMutableList[0].id?.toInt()?.apply {
                        _activity.selectedId = this
                        _activity.operatorName = _activity.mobileTopUpMutableList[0].name!!
                        // selectedProductCode must already be set, or the !! throws inside the
                        // keystroke handler.
                        _activity.loadProducts(this, _activity.mobileTopUpMutableList[0].name!!, _activity.selectedProductCode!!)
                    }
                    _activity.mobileTopUpListAdapter.defaultSelectedItem()
                } else if (_activity.atomMatcher()!!.matches()) {
                    operatorRef.element = "ATOM"

                    // startNo is the first digit after "09", that is, the first digit the user
                    // typed.
                    val startNo = phoneRef.element!!.substring(2, 3)
                    val networkNo = phoneRef.element!!.substring(3, 4)
                    if (startNo == "7") {
                        // Length 11 means exactly nine typed digits after the added "09". At other
                        // lengths operatorRef is set, but the flags and the field error are left
                        // as they were.
                        if (phoneRef.element!!.length == 11) {
                            _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).error = null
                            _activity.isSubmitEnabled = true
                            _activity.isProceedEnabled = true
                            _activity.findViewById<AppCompatEditText>(R.id.etAmount).isFocusable = true
                            _activity.findViewById<AppCompatEditText>(R.id.etAmount).isFocusableInTouchMode = true
                            // Look up the operator's entry in the list
                            var numTypeCode: String? = null
                            // If several entries share the name, the last one wins, because the
                            // loop does not stop.
                            for (i in _activity.mobileTopUpMutableList.indices) {
                                if (operatorRef.element == _activity.mobileTopUpMutableList[i].name) {
                                    _activity.selectedIndex = i
                                    numTypeCode = _activity.mobileTopUpMutableList[i].name
                                }
                            }

                            // numTypeCode stays null when no entry carries the operator's name.
                            // Clearing the field then fires the watcher with empty text, which
                            // disables submit and proceed.
                            if (operatorRef.element != numTypeCode) {
                                _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).text!!.clear()
                                _activity.showMessage( _activity.getString(R.string.telenoreload))
                            } else {
                                _activity.mobileTopUpListAdapter.notifyDataChanged()
                                // selectedIndex was set by the loop above, so the !! holds on this
                                // path.
                                _activity.mobileTopUpMutableList[_activity.selectedIndex!!].id?.toInt()?.apply {
                                    _activity.selectedId = this
                                    _activity.operatorName = _activity.mobileTopUpMutableList[_activity.selectedIndex!!].name!!
                                    _activity.loadProducts(this, _activity.mobileTopUpMutableList[_activity.selectedIndex!!].name!!, _activity.selectedProductCode!!)
                                }
                                // The adapter highlights the found row, using the same index that
                                // loadProducts was given.
                                _activity.mobileTopUpListAdapter.telenorSelectedItem(_activity.selectedIndex!!)
                            }
                        }
                    }

                } else if (_activity.ooredooMatcher()!!.matches()) {
                    operatorRef.element = "Ooredoo"

                    val startNo = phoneRef.element!!.substring(2, 3)
                    val networkNo = phoneRef.element!!.substring(3, 4)
                    // Same flow as the ATOM branch, except that the first typed digit must be 9
                    // and the entry is looked up by the name "Ooredoo".
                    if (startNo == "9") {
                        if (phoneRef.element!!.length == 11) {
                            _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).error = null
                            _activity.isSubmitEnabled = true
                            _activity.isProceedEnabled = true


                            operatorRef.element = "Ooredoo"
                            var numTypeCode: String? = null
                            for (i in _activity.mobileTopUpMutableList.indices) {
                                if (operatorRef.element == _activity.mobileTopUpMutableList[i].name) {
                                    _activity.selectedIndex = i
                                    numTypeCode = _activity.mobileTopUpMutableList[i].name
                                }
                            }

                            if (operatorRef.element != numTypeCode) {
                                _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).text!!.clear()
                                _activity.showMessage(_activity.getString(R.string.ooredooelaod))
                            } else {
                                _activity.mobileTopUpListAdapter.notifyDataChanged()
                                _activity.mobileTopUpMutableList[_activity.selectedIndex!!].id?.toInt()?.apply {
                                    _activity.selectedId = this
                                    _activity.operatorName = _activity.mobileTopUpMutableList[_activity.selectedIndex!!].name!!
                                    _activity.loadProducts(this, _activity.mobileTopUpMutableList[_activity.selectedIndex!!].name!!, _activity.selectedProductCode!!)
                                }
                                _activity.mobileTopUpListAdapter.ooredooSelectedItem(_activity.selectedIndex!!)


                            }

                        }
                    }

                } else if (_activity.mytelMatcher()!!.matches()) {
                    operatorRef.element = "Mytel"

                    val startNo = phoneRef.element!!.substring(2, 3)
                    val networkNo = phoneRef.element!!.substring(3, 4)
                     // Same flow again, except that the first typed digit must be 6 and the entry
                     // is looked up by the name "Mytel".
                     if (startNo == "6") {
                        if (phoneRef.element!!.length == 11) {
                            _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).error = null
                            _activity.isSubmitEnabled = true
                            _activity.isProceedEnabled = true

                            operatorRef.element = "Mytel"
                            var numTypeCode: String? = null
                            for (i in _activity.mobileTopUpMutableList.indices) {
                                if (operatorRef.element == _activity.mobileTopUpMutableList[i].name) {
                                    _activity.selectedIndex = i
                                    numTypeCode = _activity.mobileTopUpMutableList[i].name
                                }
                            }

                            if (operatorRef.element != numTypeCode) {
                                _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).text!!.clear()
                                _activity.showMessage(_activity.getString(R.string.mytelload))
                            } else {
                                _activity.mobileTopUpListAdapter.notifyDataChanged()
                                _activity.mobileTopUpMutableList[_activity.selectedIndex!!].id?.toInt()?.apply {
                                    _activity.selectedId = this
                                    _activity.operatorName = _activity.mobileTopUpMutableList[_activity.selectedIndex!!].name!!
                                    _activity.loadProducts(this, _activity.mobileTopUpMutableList[_activity.selectedIndex!!].name!!, _activity.selectedProductCode!!)
                                }
                                _activity.mobileTopUpListAdapter.myTelSelectedItem(_activity.selectedIndex!!)


                            }
                        }
                    }

                } else if (_activity.mecTelMatcher()!!.matches()) {
                    // Unlike the three branches above, this one has no first-digit or length
                    // check, so any pattern match enables the flags at once.
                    _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).error = null
                    _activity.isSubmitEnabled = true
                    _activity.isProceedEnabled = true

                    operatorRef.element = "MecTel"
                    var numTypeCode: String? = null
                    for (i in _activity.mobileTopUpMutableList.indices) {
                        if (operatorRef.element == _activity.mobileTopUpMutableList[i].name) {
                            _activity.selectedIndex = i
                            numTypeCode = _activity.mobileTopUpMutableList[i].name
                        }
                    }

                    // A missing "MecTel" entry clears the field and shows the MecTel message, as
                    // in the other branches.
                    if (operatorRef.element != numTypeCode) {
                        _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).text!!.clear()
                        _activity.showMessage(_activity.getString(R.string.meceload))
                    } else {
                        _activity.mobileTopUpListAdapter.notifyDataChanged()
                        _activity.mobileTopUpMutableList[_activity.selectedIndex!!].id?.toInt()?.apply {
                            _activity.selectedId = this
                            _activity.operatorName = _activity.mobileTopUpMutableList[_activity.selectedIndex!!].name!!
                            _activity.loadProducts(this, _activity.mobileTopUpMutableList[_activity.selectedIndex!!].name!!, _activity.selectedProductCode!!)
                        }
                        _activity.mobileTopUpListAdapter.mecTelSelectedItem(_activity.selectedIndex!!)
                    }


                } else {
                    // Seven or more characters that match no operator pattern disable both actions
                    // and show the validation error on the phone field.
                    _activity.isSubmitEnabled = false
                    _activity.isProceedEnabled = false
                    _activity.findViewById<AppCompatEditText>(R.id.etPhoneNo).error = _activity.getString(R.string.phone_no_validation)
                }
            } else {
                // For shorter input the flags are cleared, but any earlier field error is left in
                // place.
                _activity.isSubmitEnabled = false
                _activity.isProceedEnabled = false
            }
        }

        if (_activity.inputText() != null) {
            if (_activity.inputText() != "") {
            }
        }

    }

    /**
     * Left empty, because onTextChanged already reacts to every change.
     */
    override fun afterTextChanged(s: Editable) {
    }

    /**
     * Left empty. No state is needed from before the change.
     */
    override fun beforeTextChanged(s:CharSequence, start:Int, count:Int, after:Int) {


    }


}
