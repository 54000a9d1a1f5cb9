/*
 * Keeps app settings in one private SharedPreferences file: the client type, a language flag and a
 * token. Callers get the shared object from getInstance and must call init with a Context before
 * any getter or setter, because the preferences and editor are lateinit. Every setter reuses the
 * one editor and saves with apply, which writes asynchronously.
 */
package com.pelridor.abcpay.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.pelridor.abcpay.utils.other.ClientType

class PrefHelper {
    private val PREF_NAME = "ABC-Storage-Pref"
    private lateinit var sharePref: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private val CLIENT_TYPE = "client_type"
    private lateinit var mContext: Context
    private val Language = "language"

    /**
     * valueOf throws IllegalArgumentException when no type was saved, since the default is empty,
     * or when the stored text matches no ClientType name.
     */
    fun getClientType(): ClientType {
        var cType: String = this.sharePref.getString(CLIENT_TYPE, "")!!
        return ClientType.valueOf(cType)
    }


    fun init(context: Context) {
        mContext = context
        sharePref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        editor = sharePref.edit()
    }

    /**
     * Returns true when no language has been saved.
     */
    fun isMmLanguage(): Boolean {
        return this.sharePref.getBoolean(Language, true)
    }

    fun saveToken(token: String) {
        this.editor.putString("token", token).apply()
    }

    fun setClientType(type: String) {
        this.editor.putString(CLIENT_TYPE, type).apply()
    }

    fun setMmLanguage(isMM: Boolean) {
        this.editor.putBoolean(Language, isMM).apply()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var mInstance: PrefHelper? = null


        /**
         * Creates the instance lazily; the second null check inside the lock stops two threads
         * from each creating one.
         */
        fun getInstance(): PrefHelper {
            if (mInstance == null) {
                synchronized(PrefHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = PrefHelper()
                    }
                }
            }
            return mInstance!!
        }
    }


}
