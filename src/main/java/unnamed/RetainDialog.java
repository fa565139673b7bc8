/*
 * Modal dialog with a continue choice and a quit choice. It shows four images that pop in one
 * after another, a countdown to 24 hours after a timestamp kept in preferences, and three looping
 * animations on the continue button: an arrow swing, a light sweep and a pulse. onCreate builds
 * the views and starts all of this. show does nothing if the owning activity is finishing, then
 * cancels each loop whose constructor flag is false. onStart and onStop resume and pause the loops
 * that remain, and dismiss stops the countdown and every loop. Clicks report to the optional
 * listener and then dismiss.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.pdf.ui.widget.CountDownView;

import pdf.document.scanner.pro.R;

/**
 * 留存弹窗
 */
public final class RetainDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Callbacks fired from onClick before the dialog dismisses itself.
     */
    public interface RetainListener {
        void onContinue();

        void onQuit();
    }

    /**
     * Read only in show: a false flag makes show cancel and drop that animation.
     */
    public final boolean keepArrowAnimation;
    public final boolean keepLightAnimation;
    public final boolean keepPulseAnimation;

    public RetainDialog(Context context, boolean keepArrowAnimation, boolean keepLightAnimation, boolean keepPulseAnimation) {
        super(context);
        this.keepArrowAnimation = keepArrowAnimation;
        this.keepLightAnimation = keepLightAnimation;
        this.keepPulseAnimation = keepPulseAnimation;
    }

    public TextView timeCountTip;
    public CountDownView countDownView;
    public ImageView premiumImage1;
    public ImageView premiumImage2;
    public ImageView premiumImage3;
    public ImageView premiumImage4;
    public TextView tryForFreeButton;
    public ImageView closeButton;
    public ViewGroup continueLayout;
    public ImageView continueArrow;
    public ImageView continueLight;

    /**
     * May stay null; clicks then still dismiss the dialog without reporting.
     */
    public RetainListener listener;
    public ObjectAnimator lightAnimator;
    public ObjectAnimator arrowAnimator;
    public ObjectAnimator pulseAnimator;

    @Override
    public final void onCreate(Context context) {
        setContentView(R.layout.dialog_retain);
        TextView retainTitle = findViewById(R.id.tv_retain_title);
        TextView retainContent = findViewById(R.id.tv_retain_description);
        premiumImage1 = findViewById(R.id.iv_premium_dialog_01);
        premiumImage2 = findViewById(R.id.iv_premium_dialog_02);
        premiumImage3 = findViewById(R.id.iv_premium_dialog_03);
        premiumImage4 = findViewById(R.id.iv_premium_dialog_04);
        tryForFreeButton = findViewById(R.id.btn_try_for_free);
        closeButton = findViewById(R.id.iv_close);
        continueLayout = findViewById(R.id.btn_continue_layout);
        continueArrow = findViewById(R.id.btn_continue_arrow);
        continueLight = findViewById(R.id.btn_continue_light);

        if (tryForFreeButton != null) {
            tryForFreeButton.setText(context.getString(R.string.gp_retain_try_for_free));
        }

        Button quitButton = findViewById(R.id.btn_quit);
        if (quitButton != null) {
            quitButton.setOnClickListener(this);
        }
        if (continueLayout != null) {
            continueLayout.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        // The dialog is not cancelable, so closing it goes through the continue, quit or close
        // views.
        setCancelable(false);
        // All four images fade from 0 to 1 and scale 0 → 1.1 → 1 over 500 ms. Start delays of 0,
        // 500, 1000 and 1500 ms make them appear in turn, and the last one settles at 2000 ms.
        final PropertyValuesHolder alphaPropertyHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0, 1.1f, 1);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0, 1.1f, 1);
        ObjectAnimator.ofPropertyValuesHolder(premiumImage1,
                alphaPropertyHolder, scaleXHolder, scaleYHolder).setDuration(500).start();
        ObjectAnimator premiumAnimator2 = ObjectAnimator.ofPropertyValuesHolder(premiumImage2, alphaPropertyHolder,
                scaleXHolder, scaleYHolder).setDuration(500);
        premiumAnimator2.setStartDelay(500);
        premiumAnimator2.start();
        ObjectAnimator premiumAnimator3 = ObjectAnimator.ofPropertyValuesHolder(premiumImage3, alphaPropertyHolder,
                scaleXHolder, scaleYHolder).setDuration(500);
        premiumAnimator3.setStartDelay(1000);
        premiumAnimator3.start();
        ObjectAnimator premiumAnimator4 = ObjectAnimator.ofPropertyValuesHolder(premiumImage4, alphaPropertyHolder,
                scaleXHolder, scaleYHolder).setDuration(500);
        premiumAnimator4.setStartDelay(1500);
        premiumAnimator4.start();

        timeCountTip = findViewById(R.id.time_count_tip);
        countDownView = findViewById(R.id.countDownView);

        long currentTime = System.currentTimeMillis();
        long retainCreationTime = PrefsHelper.getPreferences().getLong("kfoatid_dkfalsldf", 0);
        // Remaining time in ms. For a stored time 6 h earlier: 86,400,000 − 21,600,000 =
        // 64,800,000 ms (18 h). A missing timestamp defaults to 0, which makes the result negative
        // and hides the tip.
        long retainTime = (86400000L/*1d*/ - (currentTime - retainCreationTime));
        if (retainTime > 0) {
            if (timeCountTip != null) {
                timeCountTip.setVisibility(View.VISIBLE);
            }
            if (countDownView != null) {
                // A ticker is created only if the view has none; a later onCreate reuses the
                // existing one with its first duration. Ticks come every 1000 ms.
                if (countDownView.timer == null) {
                    countDownView.timer = countDownView.new CountDownTicker(retainTime, 1000L);
                }
            }
            // The timer starts only when isFinished is exactly FALSE; a null value leaves it
            // unstarted. After the timer starts, the flag is set to TRUE, and dismiss checks for
            // TRUE before cancelling.
            if (countDownView != null && Boolean.FALSE.equals(countDownView.isFinished)) {
                CountDownTimer timer = countDownView.timer;
                if (timer != null) {
                    timer.start();
                }
                countDownView.isFinished = Boolean.TRUE;
            }
        } else {
            if (timeCountTip != null) {
                timeCountTip.setVisibility(View.GONE);
            }
        }

        // Reports the show event with the first style stored in preferences.
        AnalyticsLogger.logEvent(
                "iab_rt_show",
                "style",
                String.valueOf(PrefsHelper.getFirstStyle())
        );

        if (continueArrow != null) {
            // Swings 15 px each way and back over 800 ms, looping until cancelled.
            arrowAnimator = ObjectAnimator.ofFloat(continueArrow, "translationX",
                    0f, 15f, 0f, -15f, 0f);
            arrowAnimator.setDuration(800);
            arrowAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            arrowAnimator.setInterpolator(new LinearInterpolator());
            arrowAnimator.start();
        } else {
            arrowAnimator = null;
        }

        if (continueLight != null) {
            // With d the pixel value of 146 dp, the light travels from −d to screenWidth − d/2
            // over 3 s, jumping back to the start on each repeat. For example, d = 400 on a 1080
            // px screen gives −400 to 880.
            float startValue = -DeviceUtils.dpToPxFloat(146f);
            lightAnimator = ObjectAnimator.ofFloat(continueLight, "translationX",
                    startValue, DeviceUtils.screenWidth - DeviceUtils.dpToPxFloat(146f) / 2);
            lightAnimator.setDuration(3000);
            lightAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            lightAnimator.setRepeatMode(ObjectAnimator.RESTART);
            lightAnimator.start();
        } else {
            lightAnimator = null;
        }

        if (continueLayout != null) {
            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    continueLayout,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, .9f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, .9f, 1f));
            // The button scales 1 → 0.9 → 1 over 2 s, running backwards on each repeat and looping
            // until cancelled.
            pulseAnimator.setDuration(2000);
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            // The same action runs when the pulse ends or is cancelled: the layout's scale is put
            // back to 1.
            final ViewGroup layout = continueLayout;
            final Runnable resetAction = () -> {
                layout.setScaleX(1.0f);
                layout.setScaleY(1.0f);
            };
            pulseAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    resetAction.run();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    resetAction.run();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            pulseAnimator.start();
        } else {
            pulseAnimator = null;
        }
    }

    @Override
    public void show() {
        // Only an Activity context can be checked; any other context goes straight to
        // super.show().
        Context context = getContext();
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        // No window is added for an activity that is already going away.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();

        // Runs after super.show(), so it acts on animators already started. A cancelled pulse
        // resets the layout's scale through its listener, and a null field makes onStart, onStop
        // and dismiss skip that animation.
        if (!keepArrowAnimation) {
            if (arrowAnimator != null) {
                arrowAnimator.cancel();
            }
            arrowAnimator = null;
        }
        if (!keepLightAnimation) {
            if (lightAnimator != null) {
                lightAnimator.cancel();
            }
            lightAnimator = null;
        }
        if (!keepPulseAnimation) {
            if (pulseAnimator != null) {
                pulseAnimator.cancel();
            }
            pulseAnimator = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Darkens whatever is behind the dialog to 80%.
            window.setDimAmount(.8f);
        }
        // Resumes only the loops not cancelled in show; loops that were never paused are not
        // affected.
        if (lightAnimator != null) {
            lightAnimator.resume();
        }
        if (arrowAnimator != null) {
            arrowAnimator.resume();
        }
        if (pulseAnimator != null) {
            pulseAnimator.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the loops while the dialog is stopped, so they hold their place until onStart
        // resumes them.
        if (lightAnimator != null) {
            lightAnimator.pause();
        }
        if (arrowAnimator != null) {
            arrowAnimator.pause();
        }
        if (pulseAnimator != null) {
            pulseAnimator.pause();
        }
    }

    @Override
    public void dismiss() {
        // The timer is cancelled only if onCreate started it (flag TRUE). Resetting the flag to
        // FALSE lets the next onCreate start it again.
        if (countDownView != null && Boolean.TRUE.equals(countDownView.isFinished)) {
            if (countDownView.timer != null) {
                countDownView.timer.cancel();
            }
            countDownView.isFinished = Boolean.FALSE;
        }
        // The loops are cancelled after the window is dismissed, and the fields are nulled so
        // later lifecycle calls find nothing to resume or pause.
        super.dismiss();
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
        lightAnimator = null;
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
        arrowAnimator = null;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        pulseAnimator = null;
    }

    @Override
    public void onClick(View v) {
        // Continue maps to onContinue; quit and close both map to onQuit. Any other view id is
        // ignored and the dialog stays open.
        int id = v.getId();
        if (id == R.id.btn_continue_layout) {
            if (listener != null) {
                listener.onContinue();
            }
            dismiss();
        } else if (id == R.id.btn_quit || id == R.id.iv_close) {
            if (listener != null) {
                listener.onQuit();
            }
            dismiss();
        }
    }
}
