/*
 * Activity that moves the button with id X to a random spot every two seconds, fades it to full
 * opacity and shows it. One second after each move it starts another animation, whose start
 * callback hides the button. An RxJava timer drives the cycle and is disposed in onDestroy. show
 * and hide come from the utils extensions.
 */
package com.pelridor.abcpay

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.pelridor.abcpay.utils.other.hide
import com.pelridor.abcpay.utils.other.show
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit

class RandomView : AppCompatActivity() {

    enum class Corner{

        LEFT_TOP,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        LEFT_BOTTOM
    }

    private var  corner : Corner

    private var timerDisposable: Disposable? = null

    init{
        corner = Corner.LEFT_TOP
    }



    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.emulator_layout)


        // timer emits once after 2 s and completes; repeat resubscribes on completion, which gives
        // an endless 2-second cycle. observeOn moves each tick to the main thread because
        // placeRandomly changes views.
        timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .repeat()
                .subscribe {
                    placeRandomly()
                }
    }

    override fun onDestroy() {
        // Disposing ends the repeat so placeRandomly no longer runs against a destroyed activity.
        timerDisposable?.dispose()
        super.onDestroy()
    }


    private fun placeRandomly() {

        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics);

        val ll = findViewById<AppCompatButton>(R.id.X).layoutParams as ViewGroup.MarginLayoutParams

        // The margin is the button width plus a random value in [0, screenWidth - width - 250):
        // for a 1080 px screen and a 200 px button, that is 200 to 829. nextInt throws if the
        // bound is not positive.
        ll.leftMargin = findViewById<AppCompatButton>(R.id.X).width + Random().nextInt(displaymetrics.widthPixels - findViewById<AppCompatButton>(R.id.X).width - 250)
        ll.topMargin = findViewById<AppCompatButton>(R.id.X).height + Random().nextInt(displaymetrics.heightPixels - findViewById<AppCompatButton>(R.id.X).height - 250)

        // Setting the layout params again triggers a layout pass with the new margins.
        findViewById<AppCompatButton>(R.id.X).layoutParams = ll

        findViewById<AppCompatButton>(R.id.X).animate().alpha(1f).setInterpolator(AccelerateDecelerateInterpolator()).start()

        findViewById<AppCompatButton>(R.id.X).show()

        // Handler() binds to the main looper because placeRandomly runs on the main thread, and
        // the body runs 1000 ms later.
        Handler().postDelayed({
            findViewById<AppCompatButton>(R.id.X).animate()
                    .alpha(1f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {

                        }

                        override fun onAnimationEnd(animation: Animator?) {

                        }

                        override fun onAnimationCancel(animation: Animator?) {

                        }

                        override fun onAnimationStart(animation: Animator?) {
                            // The button disappears as soon as this animation begins, about a
                            // second after it is shown.
                            findViewById<AppCompatButton>(R.id.X).hide()
                        }
                    })
        }, 1000)
    }



}
