/*
 * Turns the stored language flag into a locale and writes it into a context's resources. setLocale
 * saves the flag back, so PrefHelper and the resources agree.
 */
package com.pelridor.abcpay.locale

import android.content.Context
import com.pelridor.abcpay.utils.PrefHelper
import java.util.Locale

/** Applies the language kept in PrefHelper ("my" Myanmar or "en" English) to a context's resources. */
object LocaleHelper {
    fun onAttach(context: Context): Context = setLocale(context, getLanguage2(context))

    fun getLanguage2(context: Context): String = if (PrefHelper.getInstance().isMmLanguage()) "my" else "en"

    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String): Context {
        // Any code but "my", for example "fr", is stored as English.
        PrefHelper.getInstance().setMmLanguage(language == "my")
        val locale = Locale(language)
        // This changes the process-wide default too, so later formatting follows it.
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context
    }
}
