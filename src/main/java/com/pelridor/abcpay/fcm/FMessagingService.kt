/*
 * Turns incoming Firebase messages into system notifications and reports new device tokens to the
 * server. onMessageReceived passes the data payload as JSON, and any notification body as plain
 * text, to sendNotification. That method picks the text by stored locale, then picks the screen a
 * tap opens from the payload's type and whether a token is stored under "qwerpo12". The chosen
 * Intent is kept in the intent field, then wrapped in a PendingIntent whose request code equals
 * the notification id. Sound and vibration follow the stored "soundcheck" setting, applied to the
 * builder and, on Android O and later, to a freshly named channel.
 */
package com.pelridor.abcpay.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.login.LoginActivity
import com.pelridor.abcpay.ui.noti.NotiDetail
import com.pelridor.abcpay.ui.noti.UploadPaymentSlipComplete
import com.pelridor.abcpay.ui.transaction.TransactionDetail
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.orhanobut.hawk.Hawk
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date

class FMessagingService : FirebaseMessagingService() {
    /**
     * Every sendNotification call writes this before the PendingIntent reads it, so each call
     * overwrites the previous call's target.
     */
    lateinit var intent: Intent

    /**
     * Builds and posts one notification; with jsonObject null it shows messageBody and opens the
     * launcher activity under id -1. Any exception ends in the empty catch and no notification
     * appears, for example a missing message_en, message_mm or id key, a non-numeric id, or a
     * missing launch intent.
     */
    private fun sendNotification(
        messageBody: String, jsonObject: JSONObject? = null
    ) {
        try {
            // Serves as both the PendingIntent request code and the notification id; it stays -1
            // unless a branch below sets it.
            var notiId: Int = -1
            var id: String? = ""
            // The match is case-sensitive: a stored locale containing "myanmar" selects
            // message_mm, and anything else, including the empty default, selects message_en.
            val language = Hawk.get(AppConstants.localeName, "")
            var notiBody = messageBody
            // Without a JSON payload the notification opens the app as its icon does.
            intent = packageManager.getLaunchIntentForPackage(packageName)!!
            if (jsonObject != null) {
                notiBody =
                    if (language.contains("myanmar", false)) {
                        MyStringUty.convert(jsonObject.getString("message_mm"))
                    } else {
                        jsonObject.getString("message_en")
                    }
                var notiTitleEn = ""
                var notiTitleMm = ""
                var image = ""
                var dateAr: String? = ""
                if (jsonObject.has("title_en")) {
                    notiTitleEn = jsonObject.getString("title_en")
                }
                if (jsonObject.has("title_mm")) {
                    notiTitleMm = jsonObject.getString("title_mm")
                }
                if (jsonObject.has("image")) {
                    image = jsonObject.getString("image")
                }
                // Required even when the chosen branch does not use it, because getString throws
                // if the key is absent.
                id = jsonObject.getString("id");
                if (jsonObject.has("date_time")) {
                    dateAr = jsonObject.getString("date_time")
                }
                // Without a type key the launcher intent and id -1 stay, but the JSON message text
                // is still shown.
                if (jsonObject.has("type")) {
                    val type = jsonObject.getString("type")
                    // A blank stored value counts as signed out, and the checks below also treat
                    // the literal string "null" as signed out.
                    val token: String? = Hawk.get("qwerpo12", "")
                    // tokenEmpty is true only when the token is non-null and non-empty, so here it
                    // marks a stored session.
                    var tokenEmpty = !(token == null || token.length == 0)
                    // Open the matching detail screen when signed in, otherwise the login screen
                    when (type) {
                        "Promotion" -> {
                            // Data payload values arrive as strings; JSONObject.getInt parses
                            // numeric strings such as "42" and throws on anything else.
                            val transactionid = if (jsonObject.has("transaction_id")) {
                                jsonObject.getInt("transaction_id")
                            } else {
                                -1
                            }
                            // Zero or an absent transaction_id means a plain promotion, opened in
                            // NotiDetail by its own id. Any other value opens that transaction:
                            // transaction_id 57 opens TransactionDetail with transid "57" under
                            // notification id -1.
                            if (transactionid == 0 || transactionid == -1) {
                                if (tokenEmpty && token != "null") {
                                    notiId = jsonObject.getInt("id")
                                    intent = Intent(this, NotiDetail::class.java).apply {
                                        putExtra("noti_id", notiId.toString())
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                    }
                                } else {
                                    notiId = -1
                                    intent = Intent(this, LoginActivity::class.java).apply {
                                        putExtra("id", id)
                                        putExtra("noti", "msg")
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                }
                            } else {
                                notiId = -1
                                if (tokenEmpty && token != "null") {
                                    intent = Intent(this, TransactionDetail::class.java).apply {
                                        putExtra("transid", transactionid.toString())
                                        putExtra("notitype", "trans")
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                } else {
                                    intent = Intent(this, LoginActivity::class.java).apply {
                                        putExtra("id", transactionid.toString())
                                        putExtra("noti", "trans")
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                }
                            }
                        }
                        "Transaction" -> {
                            // Here notiId first holds the transaction id, or -1 when none is sent.
                            notiId = if (jsonObject.has("transaction_id")) {
                                jsonObject.getInt("transaction_id")
                            } else {
                                -1
                            }
                            if (tokenEmpty && token != "null") {
                                // Without a transaction id the notification id comes from the
                                // payload id: id "12" gives notification 12 and opens
                                // UploadPaymentSlipComplete with that id and date_time.
                                if (notiId == -1) {
                                    notiId = Integer.parseInt(id)
                                    intent = Intent(this, UploadPaymentSlipComplete::class.java).apply {

                                        putExtra("noti_id", id)
                                        putExtra("datetime", dateAr)
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                } else {
                                    intent = Intent(this, TransactionDetail::class.java).apply {
                                        putExtra("transid", notiId.toString())
                                        putExtra("notitype", "trans")
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                }

                            } else {
                                // When signed out, LoginActivity receives the transaction id, the
                                // payload id, its time and the "trans" tag as extras.
                                intent = Intent(this, LoginActivity::class.java).apply {
                                    putExtra("id", notiId.toString())
                                    putExtra("noti_id", id)
                                    putExtra("datetime", dateAr)
                                    putExtra("noti", "trans")
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                            }
                        }
                        "Transfer" -> {
                            // Both id and transaction_id are required here; a missing one throws
                            // and drops the notification.
                            notiId = jsonObject.getInt("id")
                            val transactionid: Int = jsonObject.getInt("transaction_id")
                            if (tokenEmpty && token != "null") {
                                // NotiDetail opens only when title_en is "Cashout" and title_mm
                                // equals the given Myanmar string. Every other transfer opens
                                // TransactionDetail with the "transfer" tag.
                                if(notiTitleEn == "Cashout" && notiTitleMm == "ငွေထုတ်ယူခြင်း"){
                                    notiId = jsonObject.getInt("id")
                                    intent = Intent(this, NotiDetail::class.java).apply {
                                        putExtra("noti_id", notiId.toString())
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                }else {
                                    intent = Intent(this, TransactionDetail::class.java).apply {
                                        putExtra("transid", transactionid.toString())
                                        putExtra("notitype", "transfer")
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                }
                            } else {
                                // When signed out, LoginActivity gets the notification id under
                                // "id", not the transaction id.
                                intent = Intent(this, LoginActivity::class.java).apply {
                                    putExtra("id", notiId.toString())
                                    putExtra("noti", "transfer")
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                            }
                        }
                        "Transaction Message" -> {
                            // Routing matches "Transaction", except that notiId stays the
                            // transaction id or -1 and is never replaced by the payload id. As a
                            // result, slip-upload notifications all post under id -1 and replace
                            // one another.
                            notiId = if (jsonObject.has("transaction_id")) {
                                jsonObject.getInt("transaction_id")
                            } else {
                                -1
                            }
                            if (tokenEmpty && token != "null") {
                                if (token == null) {
                                    intent = Intent(this, LoginActivity::class.java).apply {
                                        putExtra("id", notiId.toString())
                                        putExtra("noti_id", id)
                                        putExtra("datetime", dateAr)
                                        putExtra("noti", "trans")
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                } else {
                                    if (notiId == -1) {
                                        intent = Intent(this, UploadPaymentSlipComplete::class.java).apply {
                                            putExtra("noti_id", id)
                                            putExtra("datetime", dateAr)
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        }

                                    } else {
                                        intent = Intent(this, TransactionDetail::class.java).apply {
                                            putExtra("transid", notiId.toString())
                                            putExtra("notitype", "trans")
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        }
                                    }
                                }
                            } else {
                                intent = Intent(this, LoginActivity::class.java).apply {
                                    putExtra("id", notiId.toString())
                                    putExtra("noti_id", id)
                                    putExtra("datetime", dateAr)
                                    putExtra("noti", "trans")
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                            }

                        }
                        else -> {
                            // Any other type opens NotiDetail by payload id, which also becomes
                            // the notification id.
                            notiId = jsonObject.getInt("id")
                            if (tokenEmpty && token != "null") {
                                intent = Intent(this, NotiDetail::class.java).apply {
                                    putExtra("noti_id", notiId.toString())
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                }
                            } else {
                                intent = Intent(this, LoginActivity::class.java).apply {
                                    putExtra("id", notiId.toString())
                                    putExtra("noti", "msg")
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                            }


                        }
                    }
                }

            }
            // FLAG_ONE_SHOT lets the tap fire once. FLAG_UPDATE_CURRENT replaces the extras of an
            // existing PendingIntent with the same request code and matching Intent, as happens
            // for two -1 notifications to the same activity.
            val pendingIntent = PendingIntent.getActivity(
                this, notiId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Channel ids come from the current time to the second, so each second gets a new
            // channel and messages within one second share it.
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
            val channelId = sdf.format(Date())
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notification = Notification()
            // A "soundcheck" value of "true", or no value at all, gives sound plus vibration; any
            // other stored value gives vibration only.
            if (Hawk.contains("soundcheck")) {
                if (Hawk.get("soundcheck", "") == "true") {
                    notification.defaults = notification.defaults or Notification.DEFAULT_SOUND
                    notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE
                } else {
                    notification.defaults = 0
                    notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE
                }
            } else {
                notification.defaults = notification.defaults or Notification.DEFAULT_SOUND
                notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE
            }

            // These defaults govern sound before Android O; from O on, the channel's settings
            // decide instead.
            val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(R.drawable.ic_launcher_background)
                setContentTitle(getString(R.string.app_name))
                setContentText(notiBody)
                setAutoCancel(true)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setDefaults(notification.defaults)
                setContentIntent(pendingIntent)
            }.build()
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On Android O and later the channel must exist before notify is called, or the
            // notification is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Hawk.contains("soundcheck")) {
                    if (Hawk.get("soundcheck", "") == "true") {
                        val notificationChannel =
                            NotificationChannel(
                                channelId, "ABC Pay", NotificationManager.IMPORTANCE_HIGH
                            )
                        notificationChannel.enableVibration(true)
                        // The pattern alternates 500 ms pauses and 500 ms vibrations, starting
                        // with a pause.
                        notificationChannel.vibrationPattern =
                            longArrayOf(500, 500, 500, 500, 500)
                        notificationManager.createNotificationChannel(notificationChannel)
                    } else {
                        val notificationChannel =
                            NotificationChannel(
                                channelId, "ABC Pay", NotificationManager.IMPORTANCE_HIGH
                            )
                        // A null sound leaves this channel silent while it still vibrates.
                        notificationChannel.setSound(null, null)
                        notificationChannel.enableVibration(true)
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                } else {
                    val notificationChannel =
                        NotificationChannel(
                            channelId, "ABC Pay", NotificationManager.IMPORTANCE_HIGH
                        )
                    // A channel created without further settings uses the default notification
                    // sound.
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
            // Posting under an id already in use replaces that notification, so each notification
            // under -1, such as a plain or untyped message, replaces the previous one.
            notificationManager.notify(notiId, notificationBuilder)

        } catch (e: Exception) {
        }

    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * A message with both a data payload and a notification part posts two notifications: the
     * routed one first, then the plain body under id -1.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage.data.isNotEmpty()) {
            // Data values are all strings, so every JSON field built here is a string.
            val json = JSONObject(remoteMessage.data as Map<*, *>)
            sendNotification("", json)
        }

        // Firebase delivers notification messages here only while the app is in the foreground; in
        // the background the system shows them without this callback.
        val notification = remoteMessage.notification
        if (notification != null) {
            sendNotification(notification.body ?: "")
        }

    }

    /**
     * Sends the refreshed token only when a session token is stored. Both callbacks are empty, so
     * a failed upload is neither retried nor reported.
     */
    override fun onNewToken(s: String?) {
        super.onNewToken(s)
        // Signed in: the server gets the device's new token, to which it sends the user's messages.
        val token = Hawk.get("qwerpo12", "")
        if (s == null || token.isEmpty() || token == "null") return
        // The body is JSON text such as {"device_token":"abc"}, sent with a text/plain media type.
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), JSONObject().put("device_token", s).toString())
        // The stored session token is passed prefixed with "Bearer ".
        ProvideRetrofitGson.provideApiService(this).getDeviceToken("Bearer $token", body).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {}

            override fun onFailure(call: Call<String>, t: Throwable) {}
        })
    }
}
