/*
 * Plays a Lottie fireworks animation in the given view at most once per screen source for each
 * instance, after a config lookup and an eligibility check. showFireworks takes the cached
 * Config.FireworksBean, or fetches and caches it, and asks the interactor whether to show it. The
 * answer comes back through SwitchSchedulers. A true answer plays the animation, shows the view
 * and marks the source, while an error hides the view.
 */
package com.galrilix.ui

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.Config
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FireworksProcessor(private val animationView: LottieAnimationView) {
    private var fireworksBean: Config.FireworksBean? = null
    /**
     * Created on first use, then reused by both the config fetch and the eligibility check.
     */
    private val systemInteractorLazy = lazy {
        InteractorImpl()
    }
    private var disposable: Disposable? = null
    /**
     * Set only after a true eligibility result, so a false or failed check lets a later call from
     * that source try again.
     */
    private var fromHomeDisplayed = false
    private var fromMyDisplayed = false
    /**
     * Does nothing while no bean is cached; otherwise it applies the bean's settings and restarts
     * the animation from the beginning.
     */
    private fun playFirework() {
        fireworksBean?.apply {
            animationView.pauseAnimation()
            animationView.apply {
                if (scale_type == "fill") {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                setAnimationFromUrl(fireworks_url, TAG)
                // animation_times counts total plays, and the repeat count adds plays after the
                // first: 3 gives setRepeatCount(2). A value of 1 or less leaves the view's
                // previous count.
                if (animation_times > 1) {
                    setRepeatCount(animation_times - 1)
                }
                cancelAnimation()
                playAnimation()
            }
        }
    }

    fun showFireworks(from: String) {
        KLog.i(TAG, "CALL FROM$from")
        // Sources other than FROM_HOME and FROM_MY never set a flag, so they are never stopped
        // here.
        if (from == FROM_HOME && fromHomeDisplayed || from == FROM_MY && fromMyDisplayed) {
            KLog.i(TAG, "fireworks already display Return!!!")
            animationView.visibility = View.GONE
            return
        }
        val context = animationView.context ?: return

        // Reuse the cached bean, otherwise load it from the config and cache it
        val task = fireworksBean?.let {
            Flowable.just(it)
        } ?: systemInteractorLazy.value.fetchConfig(context).map {
            it.fireworks
        }.doOnNext {
            fireworksBean = it
        }

        task.flatMap {
            systemInteractorLazy.value.fetchFireworksEligibility(context, from, it)
        }.toObservable()
                .compose(SwitchSchedulers.observableTransformer())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    KLog.i(TAG, "fireworks onNext")
                    animationView.visibility = View.GONE
                }

                override fun onComplete() {
                    KLog.i(TAG, "fireworks onComplete")
                }

                override fun onNext(bShow: Boolean) {

                    KLog.i(TAG, "fireworks showNow:$bShow")
                    showNow(bShow)
                }

                private fun showNow(bShow: Boolean) {
                    if (bShow) {
                        playFirework()
                        animationView.visibility = View.VISIBLE
                        when (from) {
                            FROM_HOME -> {
                                fromHomeDisplayed = true
                            }
                            FROM_MY -> {
                                fromMyDisplayed = true
                            }
                        }
                    }
                }
            })
    }

    fun hideView() {
        animationView.visibility = View.GONE
    }

    companion object {
        const val TAG = "FireworksProcessor"
        const val FROM_HOME = "FROM_HOME"
        const val FROM_MY = "FROM_MY"
    }
}
