/*
 * Renders a two-option subscription paywall made of a banner carousel, a top and a bottom price
 * row, a pulsing continue button, a close button and legal links. onFinishInflate finds the child
 * views, builds the two PriceButtonGroup objects and starts three endless animators. bind then
 * fills the carousel from the page info, and onBindData attaches offers 0 and 1 to the top and
 * bottom rows, drops the animators the page turns off and selects a row. updatePriceButtonGroup,
 * onGroupsRefreshed and onRefreshFinished redraw row texts, the saving badge and the continue
 * title. The animator fields are shared state: onPurchased pauses them, onOffersChanged resumes
 * them, and onBindComplete, which also runs on detach, cancels and clears them.
 */
package com.obmeren.pdf.ui;

import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billing.compat2.PayPageInfo;
import com.android.billing.compat2.PayViewModel;
import com.android.billing.compat2.ProductOffer;
import com.android.billing.compat2.ui.BasePayView;
import com.android.billing.compat2.ui.BaseSkuPayView;
import com.obmeren.pdf.ui.widget.CarouselView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import pdf.document.scanner.pro.R;

import unnamed.BillingPeriod;
import unnamed.PricingPhaseInfo;
import unnamed.LinkOpener;
import unnamed.ClickableSpanHelper;
import unnamed.ResourceUtils;
import unnamed.DocUtilsKt;
import unnamed.DeviceUtils;
import unnamed.AlphaFadeListener;

/**
 * The view fields stay null until onFinishInflate assigns them. Most methods throw an
 * uninitialized-property exception when they meet a null field, so onFinishInflate must run before
 * bind, onBindData or any refresh callback.
 */
public final class PayView3 extends BaseSkuPayView {
    public static final int initialIndex = 0;
    public CheckBox bottomBtnCheckbox;
    public ViewGroup btnContinueLayout;
    public TextView btnContinueSubtitle;
    public TextView btnContinueTitle;
    public ProgressBar bottomProgressBar;
    public TextView bottomBtnTitle;
    public TextView bottomBtnDetail;
    public View topBtnLayout;
    public ProgressBar topProgressBar;
    public TextView topBtnTitle;
    public TextView topBtnDetail;
    public View bottomBtnLayout;
    public ImageView btnContinueArrow;
    public CheckBox topBtnCheckbox;
    public ImageView btnContinueLight;
    public View btnClose;
    /**
     * Holds three local banner drawables in a fixed order. onFinishInflate shows them as the first
     * carousel contents. bind pairs them by index with remote banner URLs, so a fourth or later
     * URL gets a null drawable id.
     */
    public final ArrayList<Integer> bannerImages;
    public CarouselView carouselView;
    /**
     * The three animators are created and started in onFinishInflate and set to null once
     * onBindData or onBindComplete cancels them. The pause and resume paths check for null, so
     * they do nothing after that.
     */
    public ObjectAnimator lightAnimator;
    public ObjectAnimator arrowAnimator;
    /**
     * Both groups are built in onFinishInflate. Only the bottom one is highlighted, and that flag
     * changes its texts in updatePriceButtonGroup when the page shows free-trial wording.
     */
    public PriceButtonGroup topPriceButtonGroup;
    public PriceButtonGroup bottomPriceButtonGroup;
    public ObjectAnimator scaleAnimator;

    public PayView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only fills bannerImages. Child views do not exist yet, so every view lookup waits for
     * onFinishInflate.
     */
    public PayView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.bannerImages = CollectionsKt.arrayListOf(Integer.valueOf(R.drawable.premium_banner_01), Integer.valueOf(R.drawable.premium_banner_02), Integer.valueOf(R.drawable.premium_banner_03));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Adds the row's check box to the base group so updatePriceButtonGroup can tick it to match
     * the selected flag. Both price rows use this subclass, and updatePriceButtonGroup relies on
     * that when it casts.
     */
    public static final class PriceButtonGroup extends BaseSkuPayView.PriceButtonGroup {
        public final CheckBox checkBox;

        public PriceButtonGroup(View view, TextView titleView, TextView bodyView, ProgressBar progressBar, CheckBox checkBox) {
            super(view, titleView, bodyView, progressBar);
            Intrinsics.checkNotNullParameter(view, "layout");
            Intrinsics.checkNotNullParameter(titleView, "titleView");
            Intrinsics.checkNotNullParameter(bodyView, "bodyView");
            Intrinsics.checkNotNullParameter(progressBar, "progressBar");
            Intrinsics.checkNotNullParameter(checkBox, "checkBox");
            this.checkBox = checkBox;
        }
    }

    @Override
    public final void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        // Tapping either the row or its check box selects the offer the group holds. That offer is
        // null until onBindData assigns one.
        if ((id != null && id.intValue() == R.id.top_btn_layout) || (id != null && id.intValue() == R.id.top_btn_checkbox)) {
            PriceButtonGroup priceButtonGroup = this.topPriceButtonGroup;
            if (priceButtonGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
                throw null;
            }
            selectOffer(priceButtonGroup.offer);
        } else if ((id != null && id.intValue() == R.id.bottom_btn_layout) || (id != null && id.intValue() == R.id.bottom_btn_checkbox)) {
            PriceButtonGroup bottomGroup = this.bottomPriceButtonGroup;
            if (bottomGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
                throw null;
            }
            selectOffer(bottomGroup.offer);
        } else if (id != null && id.intValue() == R.id.btn_continue_layout) {
            // Buys whatever offer is selected at the moment of the tap and passes the source
            // string btn_click with it.
            ProductOffer currentSelectProductOffer = getCurrentSelectProductOffer();
            getOnActionListener().onBuy(currentSelectProductOffer, "btn_click");
        } else if (id != null && id.intValue() == com.applovin.compat.R.id.btn_close) {
            getOnActionListener().canPurchase();
        } else if (id != null && id.intValue() == R.id.teams_of_service) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            LinkOpener.openUrl(context, "https://docs.example/privacy-policy");
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching runs the same teardown as onBindComplete, so pending auto-scroll callbacks and
        // all three animators are stopped instead of running against a detached view.
        super.onDetachedFromWindow();
        onBindComplete();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The carousel starts with the three local drawables, with 0.8 in both ratio arguments, so
        // it has content before bind replaces it with page data.
        CarouselView carouselView = (CarouselView) findViewById(R.id.banner_carousel_view);
        ArrayList<Integer> bannerIds = this.bannerImages;
        // The capacity hint is the list size, 3 here. collectionSizeOrDefault uses 10 only when
        // the argument is not a Collection.
        ArrayList<CarouselView.Item> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bannerIds, 10));
        Iterator<Integer> iterator = bannerIds.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int it = ((Number) item).intValue();
            // Each starting item carries only a drawable id. Its other two values are null.
            items.add(new CarouselView.Item(Integer.valueOf(it), null, null));
        }
        carouselView.updateCarousel(items, carouselView.getVariant(), false, 0.8d, 0.8d, true, null);
        this.carouselView = carouselView;
        View topLayout = findViewById(R.id.top_btn_layout);
        this.topBtnLayout = topLayout;
        if (topLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBtnLayout");
            throw null;
        }
        // This view is the one click listener for both rows, both check boxes, the continue
        // button, the close button and the terms text. onClick tells them apart by view id.
        topLayout.setOnClickListener(this);
        this.topBtnTitle = (TextView) findViewById(R.id.top_btn_title);
        this.topBtnDetail = (TextView) findViewById(R.id.top_btn_detail);
        this.topProgressBar = (ProgressBar) findViewById(R.id.top_progress_bar);
        this.topBtnCheckbox = (CheckBox) findViewById(R.id.top_btn_checkbox);
        View bottomLayout = findViewById(R.id.bottom_btn_layout);
        this.bottomBtnLayout = bottomLayout;
        if (bottomLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBtnLayout");
            throw null;
        }
        bottomLayout.setOnClickListener(this);
        View bottomView = this.bottomBtnLayout;
        if (bottomView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBtnLayout");
            throw null;
        }
        // The bottom row gets the selected background before any offer is bound.
        // updatePriceButtonGroup later replaces it according to each group's selected flag.
        bottomView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.premium_check_box_selected));
        this.bottomBtnTitle = (TextView) findViewById(R.id.bottom_btn_title);
        this.bottomBtnDetail = (TextView) findViewById(R.id.bottom_btn_detail);
        this.bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress_bar);
        this.bottomBtnCheckbox = (CheckBox) findViewById(R.id.bottom_btn_checkbox);
        CheckBox topCheckBox = this.topBtnCheckbox;
        if (topCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBtnCheckbox");
            throw null;
        }
        topCheckBox.setOnClickListener(this);
        CheckBox bottomCheckBox = this.bottomBtnCheckbox;
        if (bottomCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBtnCheckbox");
            throw null;
        }
        bottomCheckBox.setOnClickListener(this);
        View topLayoutView = this.topBtnLayout;
        if (topLayoutView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBtnLayout");
            throw null;
        }
        TextView topTitle = this.topBtnTitle;
        if (topTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBtnTitle");
            throw null;
        }
        TextView topDetail = this.topBtnDetail;
        if (topDetail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBtnDetail");
            throw null;
        }
        ProgressBar topProgress = this.topProgressBar;
        if (topProgress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topProgressBar");
            throw null;
        }
        CheckBox topBox = this.topBtnCheckbox;
        if (topBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBtnCheckbox");
            throw null;
        }
        PriceButtonGroup topGroup = new PriceButtonGroup(topLayoutView, topTitle, topDetail, topProgress, topBox);
        // Only the bottom group is highlighted. In the free-trial layout this swaps its title and
        // body when it is the current choice.
        topGroup.highlighted = false;
        this.topPriceButtonGroup = topGroup;
        View bottomLayoutView = this.bottomBtnLayout;
        if (bottomLayoutView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBtnLayout");
            throw null;
        }
        TextView bottomTitle = this.bottomBtnTitle;
        if (bottomTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBtnTitle");
            throw null;
        }
        TextView bottomDetail = this.bottomBtnDetail;
        if (bottomDetail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBtnDetail");
            throw null;
        }
        ProgressBar bottomProgress = this.bottomProgressBar;
        if (bottomProgress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomProgressBar");
            throw null;
        }
        CheckBox bottomBox = this.bottomBtnCheckbox;
        if (bottomBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBtnCheckbox");
            throw null;
        }
        PriceButtonGroup bottomGroup = new PriceButtonGroup(bottomLayoutView, bottomTitle, bottomDetail, bottomProgress, bottomBox);
        bottomGroup.highlighted = true;
        this.bottomPriceButtonGroup = bottomGroup;
        PriceButtonGroup currentTopGroup = this.topPriceButtonGroup;
        if (currentTopGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
            throw null;
        }
        // The order top, then bottom matches getOffer(0) and getOffer(1) in onBindData.
        setPriceButtonGroups(CollectionsKt.arrayListOf(new BaseSkuPayView.PriceButtonGroup[]{currentTopGroup, bottomGroup}));
        ViewGroup continueLayout = (ViewGroup) findViewById(R.id.btn_continue_layout);
        this.btnContinueLayout = continueLayout;
        if (continueLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinueLayout");
            throw null;
        }
        // The continue row is the view the scale animator below pulses. Its title is rewritten in
        // onRefreshFinished and its subtitle is hidden there.
        continueLayout.setOnClickListener(this);
        this.btnContinueTitle = (TextView) findViewById(R.id.btn_continue_title);
        this.btnContinueSubtitle = (TextView) findViewById(R.id.btn_continue_subtitle);
        this.btnContinueArrow = (ImageView) findViewById(R.id.btn_continue_arrow);
        this.btnContinueLight = (ImageView) findViewById(R.id.btn_continue_light);
        View closeView = findViewById(com.applovin.compat.R.id.btn_close);
        this.btnClose = closeView;
        if (closeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        // The close button's opacity comes from the page info in onBindData.
        closeView.setOnClickListener(this);
        View termsView = findViewById(R.id.teams_of_service);
        Intrinsics.checkNotNullExpressionValue(termsView, "findViewById(...)");
        termsView.setOnClickListener(this);
        ImageView arrowView = this.btnContinueArrow;
        if (arrowView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinueArrow");
            throw null;
        }
        // The keyframes move the arrow 15 px right, back, 15 px left and back within one 800 ms
        // cycle. A repeat count of -1 is ValueAnimator.INFINITE, so the loop runs until the
        // animator is cancelled.
        float[] arrowOffsets = {0.0f, 15.0f, 0.0f, -15.0f, 0.0f};
        ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(arrowView, "translationX", arrowOffsets);
        arrowAnim.setDuration(800L);
        arrowAnim.setRepeatCount(-1);
        arrowAnim.setInterpolator(new LinearInterpolator());
        arrowAnim.start();
        this.arrowAnimator = arrowAnim;
        final ImageView lightView = this.btnContinueLight;
        if (lightView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinueLight");
            throw null;
        }
        // The light travels from 0 to screenWidth minus half of what dpToPxFloat returns for 146.
        // For example, with a 1080 px screen and a return of 438, dis is 1080 - 219 = 861 px.
        float endWidth = DeviceUtils.dpToPxFloat(146.0f);
        float dis = DeviceUtils.screenWidth - (endWidth / 2);
        ObjectAnimator lightAnim = ObjectAnimator.ofFloat(lightView, "translationX", -0.0f, dis);
        lightAnim.setDuration(3000L);
        lightAnim.setRepeatCount(-1);
        // Repeat mode 1 is ValueAnimator.RESTART, so each 3000 ms pass jumps back to the start
        // instead of sliding back.
        lightAnim.setRepeatMode(1);
        // The light is shown when the animation starts and hidden when it ends. Cancelling a
        // running animator also fires onAnimationEnd, so cancelling in onBindData or
        // onBindComplete leaves the light invisible.
        lightAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                DocUtilsKt.setVisible(lightView, false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                DocUtilsKt.setVisible(lightView, true);
            }
        });
        // The update listener receives the same distance dis that bounds the movement, together
        // with the light view.
        lightAnim.addUpdateListener(new AlphaFadeListener(dis, lightView));
        lightAnim.start();
        this.lightAnimator = lightAnim;
        ViewGroup scaleTarget = this.btnContinueLayout;
        if (scaleTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinueLayout");
            throw null;
        }
        // Both axes are driven by one animator, so the button shrinks to 90% and grows back
        // evenly.
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(scaleTarget, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 1.0f)});
        scaleAnim.setDuration(2000L);
        scaleAnim.setRepeatCount(-1);
        // Repeat mode 2 is ValueAnimator.REVERSE. Because the keyframes run 1, 0.9, 1, each pass
        // still starts and ends at full size.
        scaleAnim.setRepeatMode(2);
        // The same callback runs when the animation ends or is cancelled
        scaleAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                // Resets the scale so the view is not left scaled.
                scaleTarget.setScaleX(1.0f);
                scaleTarget.setScaleY(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                scaleTarget.setScaleX(1.0f);
                scaleTarget.setScaleY(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        scaleAnim.start();
        this.scaleAnimator = scaleAnim;
        View agreementView = findViewById(R.id.continue_agreement);
        Intrinsics.checkNotNullExpressionValue(agreementView, "findViewById(...)");
        TextView agreementText = (TextView) agreementView;
        // Link spans in the agreement text report a type string. Only agreement opens a page; any
        // other type is ignored.
        ClickableSpanHelper.setLinkListener(agreementText, new ClickableSpanHelper.LinkClickListener() {
            @Override
            public void onLinkClick(String type) {
                if (type.equals("agreement")) {
                    Context context = PayView3.this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    LinkOpener.openUrl(context, "https://docs.example/premium-agreement");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                // Links are drawn in the main tone colour and underlined. Resources.getColor with
                // a theme argument, here null, needs API 23 or later.
                ds.setColor(PayView3.this.getResources().getColor(R.color.main_tone_color, null));
                ds.setUnderlineText(true);
            }
        });
        TextView clickView = (TextView) findViewById(R.id.teams_of_service);
        if (clickView != null) {
            Paint paint = clickView.getPaint();
            // setFlags replaces the paint's whole flag set rather than adding to it, so any flags
            // set earlier on this paint are dropped.
            if (paint != null) {
                // Underlined, anti-aliased text
                paint.setFlags(9);
            }
            clickView.setOnClickListener(this);
        }
    }

    @Override
    public final void onOffersChanged() {
        ObjectAnimator objectAnimator = this.lightAnimator;
        if (objectAnimator != null) {
            objectAnimator.resume();
        }
        ObjectAnimator arrowAnim = this.arrowAnimator;
        if (arrowAnim != null) {
            arrowAnim.resume();
        }
        ObjectAnimator scaleAnim = this.scaleAnimator;
        if (scaleAnim != null) {
            scaleAnim.resume();
        }
    }

    @Override
    public final void onPurchased() {
        ObjectAnimator objectAnimator = this.lightAnimator;
        if (objectAnimator != null) {
            objectAnimator.pause();
        }
        ObjectAnimator arrowAnim = this.arrowAnimator;
        if (arrowAnim != null) {
            arrowAnim.pause();
        }
        ObjectAnimator scaleAnim = this.scaleAnimator;
        if (scaleAnim != null) {
            scaleAnim.pause();
        }
    }

    @Override
    public final void onGroupsRefreshed() {
        PriceButtonGroup topGroup = this.topPriceButtonGroup;
        if (topGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
            throw null;
        }
        PriceButtonGroup bottomGroup = this.bottomPriceButtonGroup;
        if (bottomGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
            throw null;
        }
        TextView topTagView = topGroup.footerView;
        if (topTagView != null) {
            DocUtilsKt.setVisible(topTagView, false);
        }
        TextView bottomTagView = bottomGroup.footerView;
        if (bottomTagView != null) {
            DocUtilsKt.setVisible(bottomTagView, false);
        }
        PriceButtonGroup currentTopGroup = this.topPriceButtonGroup;
        if (currentTopGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
            throw null;
        }
        ProductOffer topOffer = currentTopGroup.getProductOffer();
        PriceButtonGroup currentBottomGroup = this.bottomPriceButtonGroup;
        if (currentBottomGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
            throw null;
        }
        ProductOffer bottomOffer = currentBottomGroup.getProductOffer();
        // The cheaper option gets a badge with its saving against the other one
        if (topOffer != null && bottomOffer != null) {
            // The saving is one minus the cheaper price divided by the dearer one. With top
            // 60,000,000 micros and bottom 24,000,000, 1 - 0.4 = 0.6, and the bottom badge shows
            // the save text followed by 60%. The %.0f pattern rounds to a whole percent.
            long topPriceMicros = topOffer.getOfferDetails().priceMicros;
            long bottomPriceMicros = bottomOffer.getOfferDetails().priceMicros;
            if (topPriceMicros > bottomPriceMicros) {
                if (bottomTagView != null) {
                    DocUtilsKt.setVisible(bottomTagView, true);
                }
                if (bottomTagView != null) {
                    String stringById = ResourceUtils.getString(R.string.premium_new_text_save);
                    // String.format uses the default locale, so the digits follow the device
                    // locale. The resource text comes first, then a space, the number and a
                    // percent sign.
                    String str = String.format(stringById + " %.0f%%", Arrays.copyOf(new Object[]{Double.valueOf((1 - bottomPriceMicros * 1.0 / topPriceMicros) * 100)}, 1));
                    bottomTagView.setText(str);
                    return;
                }
                return;
            }
            // Equal prices skip both branches and leave both badges hidden.
            if (topPriceMicros < bottomPriceMicros) {
                if (topTagView != null) {
                    DocUtilsKt.setVisible(topTagView, true);
                }
                if (topTagView != null) {
                    String topSaveText = ResourceUtils.getString(R.string.premium_new_text_save);
                    String topTagText = String.format(topSaveText + " %.0f%%", Arrays.copyOf(new Object[]{Double.valueOf((1 - topPriceMicros * 1.0 / bottomPriceMicros) * 100)}, 1));
                    topTagView.setText(topTagText);
                }
            }
        }
    }

    @Override
    public final void updatePriceButtonGroup(BaseSkuPayView.PriceButtonGroup buttonGroup) {
        Intrinsics.checkNotNullParameter(buttonGroup, "buttonGroup");
        TextView titleView = buttonGroup.titleView;
        TextView bodyView = buttonGroup.bodyView;
        View layout = buttonGroup.layout;
        if (buttonGroup.selected) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_check_title_gray));
            bodyView.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_check_desp_gray));
            layout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.premium_check_box_selected));
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_normal_title_gray));
            bodyView.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_normal_desp_gray));
            layout.setBackground(null);
        }
        // The cast holds only for groups of this class's PriceButtonGroup type. Both groups
        // registered in onFinishInflate are of that type.
        CheckBox checkBox = ((PriceButtonGroup) buttonGroup).checkBox;
        boolean selected = buttonGroup.selected;
        checkBox.setChecked(selected);
        ProductOffer offer = buttonGroup.offer;
        ProgressBar progressBar = buttonGroup.progressBar;
        // With no offer yet, only the spinner shows. Title and body are hidden but keep whatever
        // text they had.
        if (offer == null) {
            DocUtilsKt.setVisible(progressBar, true);
            DocUtilsKt.setVisible(titleView, false);
            DocUtilsKt.setVisible(bodyView, false);
            return;
        }
        DocUtilsKt.setVisible(progressBar, false);
        DocUtilsKt.setVisible(titleView, true);
        // The body is visible only on the selected row. The branches below may still show or hide
        // it.
        DocUtilsKt.setVisible(bodyView, buttonGroup.selected);
        PricingPhaseInfo activeOffer = offer.getActiveOffer();
        BillingPeriod fromPeriod = activeOffer != null ? activeOffer.billingPeriod : null;
        PricingPhaseInfo price = offer.getOfferDetails();
        // activePeriodText is non-null only when the offer has an active phase with a billing
        // period. It then holds that period's describe text.
        String activePeriodText = fromPeriod != null ? BillingPeriod.describe(fromPeriod) : null;
        // In the free-trial layout, every row first gets a title made from the lowercased period
        // and the price. A body shows only on the row whose offer is the current selection, is
        // active and has an active period.
        if (getPageInfo().showFree) {
            String offerPeriodText = BillingPeriod.formatUnit(price.billingPeriod, false, true, 3);
            String lowerPeriodText = offerPeriodText.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerPeriodText, "toLowerCase(...)");
            String offerPriceText = price.formattedPrice;
            titleView.setText(getFormattedString(R.string.premium_price_unselect_title, lowerPeriodText, offerPriceText));
            if (Intrinsics.areEqual(getCurrentSelectProductOffer(), offer) && offer.isActive() && activePeriodText != null) {
                DocUtilsKt.setVisible(bodyView, true);
                // The highlighted bottom row swaps to a fixed selected title and puts price and
                // period in the body. The other row keeps its title and shows the lowercased
                // active period in the body.
                if (buttonGroup.highlighted) {
                    titleView.setText(getFormattedString(R.string.premium_price_select_title, new Object[0]));
                    bodyView.setText(getFormattedString(R.string.premium_price_select_subtitle, offerPriceText, lowerPeriodText));
                } else {
                    String lowerActivePeriodText = activePeriodText.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerActivePeriodText, "toLowerCase(...)");
                    bodyView.setText(getFormattedString(R.string.premium_price_unselect_subtitle, lowerActivePeriodText));
                }
                return;
            }
            // Any other row, including a selected one without an active period, loses its text
            // shadow and hides its body.
            titleView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            DocUtilsKt.setVisible(bodyView, false);
            return;
        }
        // In the plain layout, the title and the body period come from two different formatUnit
        // calls on the same billing period.
        String periodText = BillingPeriod.formatUnit(price.billingPeriod, false, false, 7);
        titleView.setText(BillingPeriod.formatUnit(price.billingPeriod, true, false, 6));
        // An active offer with a period gets the free-period text, the price and the paid period.
        // Otherwise the no-free string is used, with an empty first argument.
        if (offer.isActive() && activePeriodText != null) {
            String freePeriodText = activePeriodText.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(freePeriodText, "toLowerCase(...)");
            String paidPeriodText = periodText.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(paidPeriodText, "toLowerCase(...)");
            bodyView.setText(getFormattedString(R.string.premium_new_body_free, freePeriodText, price.formattedPrice, paidPeriodText));
            return;
        }
        String offerPriceText = price.formattedPrice;
        String lowerPeriodText = periodText.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerPeriodText, "toLowerCase(...)");
        bodyView.setText(getFormattedString(R.string.premium_new_body_no_free, "", offerPriceText, lowerPeriodText));
    }

    @Override
    public final void onRefreshFinished() {
        String titleText;
        ProductOffer offer = getCurrentSelectProductOffer();
        if (offer != null) {
            int skuState = getSkuState(offer);
            if (skuState == getSKU_STATE_RENEW()) {
                titleText = getFormattedString(R.string.premium_start_renew, new Object[0]);
            } else if (skuState == getSKU_STATE_UPDATE()) {
                titleText = getFormattedString(R.string.premium_start_upgrade, new Object[0]);
            } else {
                titleText = getFormattedString(R.string.premium_new_continue, new Object[0]);
            }
            TextView textView = this.btnContinueTitle;
            if (textView != null) {
                textView.setText(titleText);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnContinueTitle");
                throw null;
            }
        }
        if (offer != null) {
            PricingPhaseInfo activeOffer = offer.getActiveOffer();
            BillingPeriod fromPeriod = activeOffer != null ? activeOffer.billingPeriod : null;
            if (fromPeriod != null) {
                BillingPeriod.describe(fromPeriod);
            }
        }
        // The continue subtitle is hidden on every refresh, whatever the selection.
        TextView subtitleView = this.btnContinueSubtitle;
        if (subtitleView != null) {
            DocUtilsKt.setVisible(subtitleView, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinueSubTitle");
            throw null;
        }
    }

    @Override
    public final void bind(PayViewModel payViewModel, PayPageInfo pageInfo, BasePayView.OnActionListener onActionListener) {
        Intrinsics.checkNotNullParameter(onActionListener, "onActionListener");
        super.bind(payViewModel, pageInfo, onActionListener);
        // Each remote banner URL becomes one item, paired by index with its banner text and local
        // drawable id. An index past either list gets null for that value.
        List<String> bannerUrls = pageInfo.bannerImgs;
        ArrayList<CarouselView.Item> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bannerUrls, 10));
        int nextIndex = 0;
        for (Object item : bannerUrls) {
            int index = nextIndex;
            nextIndex++;
            // The running index is checked and throws if it overflows to a negative value.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String imgUrl = (String) item;
            Integer id = (Integer) CollectionsKt.getOrNull(this.bannerImages, index);
            items.add(new CarouselView.Item(imgUrl, (String) CollectionsKt.getOrNull(pageInfo.bannerTexts, index), id));
        }
        ArrayList<CarouselView.Item> list = items;
        // With no remote banners, the three local drawables are used instead, so the list passed
        // on is never empty.
        if (list.isEmpty()) {
            Iterable<Integer> defaultBanners = CollectionsKt.arrayListOf(new Integer[]{R.drawable.premium_banner_01, R.drawable.premium_banner_02, R.drawable.premium_banner_03});
            ArrayList<CarouselView.Item> fallbackItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultBanners, 10));
            for (Integer bannerId : defaultBanners) {
                int it = bannerId.intValue();
                fallbackItems.add(new CarouselView.Item(Integer.valueOf(it), null, null));
            }
            list = fallbackItems;
        }
        CarouselView carouselView = this.carouselView;
        if (carouselView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carouselView");
            throw null;
        }
        // The page's aspect ratio is passed both as a primitive and boxed to updateCarousel.
        double aspectRatio = pageInfo.bannerAspectRatio;
        Double boxedAspectRatio = aspectRatio;
        // The carousel's own item list is cleared and refilled in place. updateCarousel then
        // receives null instead of a new list, together with the page's ratio.
        if (!list.isEmpty()) {
            ArrayList carouselItems = carouselView.getCarouselItems();
            carouselItems.clear();
            carouselItems.addAll(list);
            carouselView.updateCarousel(null, carouselView.getVariant(), true, aspectRatio, boxedAspectRatio, true, null);
        }
        CarouselView currentCarousel = this.carouselView;
        if (currentCarousel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carouselView");
            throw null;
        }
        // Auto-scroll is scheduled on every bind. onBindComplete removes its pending callbacks and
        // clears the handler.
        currentCarousel.scheduleAutoScroll();
    }

    @Override
    public final void onBindComplete() {
        CarouselView carouselView = this.carouselView;
        if (carouselView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carouselView");
            throw null;
        }
        Handler handler = carouselView.getAutoScrollHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        carouselView.setAutoScrollHandler(null);
        ObjectAnimator lightAnim = this.lightAnimator;
        if (lightAnim != null) {
            // Cancelling the light animator fires its end callback, which hides the light.
            // Cancelling the scale animator resets the button to full size through its listener.
            lightAnim.cancel();
        }
        this.lightAnimator = null;
        ObjectAnimator arrowAnim = this.arrowAnimator;
        if (arrowAnim != null) {
            arrowAnim.cancel();
        }
        this.arrowAnimator = null;
        ObjectAnimator scaleAnim = this.scaleAnimator;
        if (scaleAnim != null) {
            scaleAnim.cancel();
        }
        this.scaleAnimator = null;
    }

    @Override
    public final void onBindData() {
        ProductOffer offer0 = getOffer(0);
        ProductOffer offer1 = getOffer(1);
        PriceButtonGroup priceButtonGroup = this.topPriceButtonGroup;
        if (priceButtonGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
            throw null;
        }
        // Each offer is stored both in its group and as a tag on the row view under
        // id_product_offer.
        int productOfferTagId = com.android.billing.compat.R.id.id_product_offer;
        priceButtonGroup.layout.setTag(productOfferTagId, offer0);
        priceButtonGroup.offer = offer0;
        PriceButtonGroup bottomGroup = this.bottomPriceButtonGroup;
        if (bottomGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
            throw null;
        }
        bottomGroup.layout.setTag(productOfferTagId, offer1);
        bottomGroup.offer = offer1;
        // Page flags can only switch animations off. A cancelled animator is set to null and only
        // onFinishInflate creates one, so a later bind with the flag on leaves it off.
        if (!getPageInfo().arrowAnim) {
            ObjectAnimator objectAnimator = this.arrowAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            this.arrowAnimator = null;
        }
        if (!getPageInfo().lightAnim) {
            ObjectAnimator lightAnim = this.lightAnimator;
            if (lightAnim != null) {
                lightAnim.cancel();
            }
            this.lightAnimator = null;
            ImageView imageView = this.btnContinueLight;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnContinueLight");
                throw null;
            }
            // With the light turned off, the view is hidden explicitly. Otherwise it is made
            // visible here, even before the animator's start callback runs.
            DocUtilsKt.setVisible(imageView, false);
        } else {
            ImageView lightView = this.btnContinueLight;
            if (lightView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnContinueLight");
                throw null;
            }
            DocUtilsKt.setVisible(lightView, true);
        }
        if (!getPageInfo().scaleAnim) {
            ObjectAnimator scaleAnim = this.scaleAnimator;
            if (scaleAnim != null) {
                scaleAnim.cancel();
            }
            this.scaleAnimator = null;
        }
        View view = this.btnClose;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        // closeAlpha is narrowed to float and used as the close button's opacity.
        view.setAlpha((float) getPageInfo().closeAlpha);
        // Keep the current selection; otherwise pick the page's default button
        BaseSkuPayView.PriceButtonGroup selectedGroup = this.topPriceButtonGroup;
        if (selectedGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
            throw null;
        }
        if (!selectedGroup.selected) {
            selectedGroup = this.bottomPriceButtonGroup;
            if (selectedGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
                throw null;
            }
            if (!selectedGroup.selected) {
                // A defaultBtn of 1 picks the top row. Any other value, including 0, picks the
                // bottom row. For example, with neither row selected and defaultBtn 2, the bottom
                // row's offer is selected.
                if (getPageInfo().defaultBtn == 1) {
                    selectedGroup = this.topPriceButtonGroup;
                    if (selectedGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
                        throw null;
                    }
                } else {
                    selectedGroup = this.bottomPriceButtonGroup;
                    if (selectedGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
                        throw null;
                    }
                }
            }
        }
        // The chosen group's offer is whatever getOffer returned for its index, and it may be
        // null.
        selectOffer(selectedGroup.offer);
    }
}
