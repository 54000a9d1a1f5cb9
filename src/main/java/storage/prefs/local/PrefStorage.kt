package storage.prefs.local

import com.orhanobut.hawk.Hawk

/** The app's key-value storage (Hawk), under the names its callers use. */
object PrefStorage {
    @JvmStatic
    fun <T> get(key: String, defaultValue: T): T = Hawk.get(key, defaultValue)

    @JvmStatic
    fun <T> get(key: String): T? = Hawk.get<T>(key)

    @JvmStatic
    fun getString(key: String, defaultValue: String = ""): String = Hawk.get(key, defaultValue)

    @JvmStatic
    fun <T> getOrDefault(key: String, defaultValue: T): T = Hawk.get(key, defaultValue)

    @JvmStatic
    fun contains(key: String): Boolean = Hawk.contains(key)

    @JvmStatic
    fun hasKey(key: String): Boolean = Hawk.contains(key)
}
