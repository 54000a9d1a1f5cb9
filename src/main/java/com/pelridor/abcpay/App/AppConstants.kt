/*
 * Holds the app's shared fixed values: storage keys (strings naming saved entries), the two
 * service base addresses, option codes, content type names and small integer codes. Every member
 * is a getter that returns a literal or another member, so the object keeps no state and nothing
 * is set or changed at run time. The nested Instance object forwards to a subset of these getters,
 * so both access paths always give the same value.
 */
package com.pelridor.abcpay.App

object AppConstants {
    /**
     * Getters rather than const val, so none of these can be used where a compile-time constant is
     * required, such as an annotation argument.
     */
    val defaultFlag: Int
        get() = 0
    /**
     * Equal to defaultFlag (both 0), so a stored 0 cannot show which of the two names was meant.
     */
    val noneValue: Int
        get() {
            return 0
        }

    /**
     * The only negative code here, so a stored -1 can be told apart from the 0 values above.
     */
    val unsetValue: Int
        get() {
            return -1
        }
    val phDataKey: String
        get() {
            return "phdatalkas12"
        }
    val receiverPhKey: String
        get() {
            return "receiverph123409"
        }
    /**
     * Equal to siteUrl with "api/" added, so a host change must be made in both getters.
     */
    val apiBaseUrl: String
        get() {
            return "https://sys.wallet.example/api/"
        }
    val siteUrl: String
        get() {
            return "https://sys.wallet.example/"
        }
    /**
     * String counterparts of oneValue and twoValue; "1" == 1 never holds, so compare strings with
     * these and ints with those.
     */
    val firstOption: String
        get() = "1"
    val secondOption: String
        get() = "2"
    val oneValue: Int
        get() = 1
    val twoValue: Int
        get() = 2
    /**
     * stateOne, modeOne, flagOne and oneValue are all 1, so a when branch on one of them also
     * matches the others.
     */
    val stateOne: Int
        get() = 1
    val stateTwo: Int
        get() = 2
    val stateThree: Int
        get() = 3
    val layoutType: String
        get() = "grid"
    val fragmentKey: String
        get() = "FRAGMENT_KE"
    val modeOne: Int
    get() = 1
    val sixValue: Int
    get() = 6
    val flagOne: Int
    get() = 1
    val eightValue: Int
        get() = 8
    val fourValue: Int
        get() = 4
    val twelveValue: Int
        get() = 12
    val localeName: String
        get() = "myanmar"
    /**
     * passKeyA also backs phoneKey and passKeyB backs oldPasswordKey, so writing under either name
     * replaces the value read through the other.
     */
    val passKeyA: String
        get() = "09ph09"
    val passKeyB: String
        get() = "12hjakd"
    val passKeyC: String
        get() = "123nccode"
    /** The phone being signed up (the SMS code screen and the PIN change read it). */
    val phoneKey: String
        get() = passKeyA
    /** The SMS code accepted for that phone: the "old password" of the PIN change. */
    val oldPasswordKey: String
        get() = passKeyB
    /** The stored PIN (as LoginActivity keeps it) that a new PIN must not repeat. */
    val passwordKey: String
        get() = "hashpass0980"
    /**
     * Forwards to passwordKey, so both names address one stored entry.
     */
    val passKey: String
        get() = passwordKey

    val loginGenderKey: String
        get() = "logingender123"

    /**
     * Lower-case names; a String == comparison is case-sensitive, so "Eload" would match none of
     * them.
     */
    val eloadType: String
        get() = "eload"
    val epinType: String
        get() = "epin"
    val esimType: String
        get() = "esim"
    val datapackType: String
        get() = "datapack"
    val partnerShopKey: String
        get() = "ispartnershop"
    val businessNameKey: String
        get() = "businessname123"
    val limitKey: String
        get() = "limit12345"
    val logoutTimeKey: String
        get() = "logouttime5"
    /** Hawk key of the print setting: "1" prints a receipt after each payment. */
    fun printSettingKey(): String = "printsetting1"

    // Same constants, reachable through AppConstants.Instance
    object Instance {
        /**
         * Instance has no forwarder for phoneKey, oldPasswordKey, passwordKey, passKey or
         * printSettingKey; read those from the outer object.
         */
        val loginGenderKey: String
            get() = AppConstants.loginGenderKey

        val phDataKey: String
            get() = AppConstants.phDataKey

        val firstOption: String
            get() = AppConstants.firstOption

        val secondOption: String
            get() = AppConstants.secondOption

        val twelveValue: Int
            get() = AppConstants.twelveValue

        val localeName: String
            get() = AppConstants.localeName

        val passKeyA: String
            get() = AppConstants.passKeyA

        val passKeyB: String
            get() = AppConstants.passKeyB

        val passKeyC: String
            get() = AppConstants.passKeyC

        val oneValue: Int
            get() = AppConstants.oneValue

        val twoValue: Int
            get() = AppConstants.twoValue

        val stateOne: Int
            get() = AppConstants.stateOne

        val stateTwo: Int
            get() = AppConstants.stateTwo

        val stateThree: Int
            get() = AppConstants.stateThree

        val layoutType: String
            get() = AppConstants.layoutType

        val eloadType: String
            get() = AppConstants.eloadType

        val epinType: String
            get() = AppConstants.epinType

        val esimType: String
            get() = AppConstants.esimType

        val datapackType: String
            get() = AppConstants.datapackType

        /**
         * Each forwarder calls the outer getter on every read, so editing an outer literal updates
         * both paths with no second edit.
         */
        val apiBaseUrl: String
            get() {
                return AppConstants.apiBaseUrl
            }

        val siteUrl: String
            get() {
                return AppConstants.siteUrl
            }

        val defaultFlag: Int
            get() {
                return AppConstants.defaultFlag
            }
        val noneValue: Int
            get() {
                return AppConstants.noneValue
            }

        val unsetValue: Int
            get() {
                return AppConstants.unsetValue
            }
        val modeOne: Int
            get() = AppConstants.modeOne

        val fragmentKey: String
            get() = AppConstants.fragmentKey

        val sixValue: Int
            get() = AppConstants.sixValue

        val eightValue: Int
            get() = AppConstants.eightValue

        val fourValue: Int
            get() = AppConstants.fourValue

        val flagOne: Int
            get() = AppConstants.flagOne

        val receiverPhKey: String
            get() = AppConstants.receiverPhKey

        val partnerShopKey: String
            get() = AppConstants.partnerShopKey

        val businessNameKey: String
            get() = AppConstants.businessNameKey

        val limitKey: String
            get() = AppConstants.limitKey

        /**
         * Last forwarder; a constant added above needs its own entry here before Instance callers
         * can reach it.
         */
        val logoutTimeKey: String
            get() = AppConstants.logoutTimeKey
    }
}
