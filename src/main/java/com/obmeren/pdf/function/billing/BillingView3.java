/*
 * Runs a subscription screen with two product rows (top and bottom), a continue button with
 * looping light and arrow animations, and a banner carousel. initViews binds the views and click
 * listeners. setBillingPresenter then loads both products, fills the row texts with fallbacks,
 * tags each row layout with its product and selects the bottom row. updateSelection reads those
 * tags back to set row visibility, the continue label and which row looks checked, so it decides
 * visibility only after the tags exist. The lifecycle hooks pause, resume or cancel the two
 * animators and stop carousel scrolling.
 */
package com.obmeren.pdf.function.billing;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmeren.pdf.ui.widget.CarouselView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pdf.document.scanner.pro.R;

import unnamed.AnalyticsLogger;
import unnamed.AppContextHolder;
import com.obmeren.pdf.function.billing.BillingConfigController;
import unnamed.BillingPresenter;
import unnamed.ClickableSpanHelper;
import com.obmeren.pdf.function.billing.ConfigData;
import unnamed.DeviceUtils;
import unnamed.LinkOpener;
import unnamed.PrefsHelper;
import unnamed.ResourceUtils;
import unnamed.SubscriptionInfo;

/**
 * The selected side is held in two places: the base-class flag set by setSelectBottomSubs and
 * currentSelectProductInfo. onClick, setBillingPresenter and updateSelection all write both, and
 * updateSelection may override the others.
 */
public final class BillingView3 extends BillingBaseLayout implements View.OnClickListener {
    /**
     * A tap toggles the box natively, but onClick then runs updateSelection, which rewrites both
     * boxes' checked state from the selection flag. So a second tap on the same box still leaves
     * it checked.
     */
    public CheckBox topCheckBox;
    public CheckBox bottomCheckBox;
    /**
     * Built lazily in setBillingPresenter while showAnimation is on, and reset to null whenever it
     * is cancelled. A null value therefore means the next setBillingPresenter may build a fresh
     * one.
     */
    public ObjectAnimator arrowAnimator;
    public CarouselView carouselView;
    public ObjectAnimator lightAnimator;
    public FrameLayout continueLayout;
    /**
     * Set only in setBillingPresenter. It holds the yearly product when the presenter reports
     * isYearly and the monthly one otherwise, and the bottom field holds the other of the two.
     * Either may be null if the presenter has no such subscription.
     */
    public SubscriptionInfo topProductInfo;
    public SubscriptionInfo bottomProductInfo;
    /**
     * Light image swept by lightAnimator. It is made visible only while showAnimation is on and
     * hidden when it is off.
     */
    public ImageView continueLight;
    /**
     * Its text is chosen in updateSelection from the presenter's button state for the selected and
     * the other product.
     */
    public TextView continueTitle;

    /**
     * Inflation entry point; passes 0 as the style argument to the three-argument constructor.
     */
    public BillingView3(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The row layout and its checkbox share one case, so tapping either selects the same product.
     * The selection and updateSelection run before the null check, so the styling changes even
     * with no product loaded. The analytics event is logged only when the product exists.
     */
    @Override
    public final void onClick(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            case R.id.top_btn_layout:
            case R.id.top_btn_checkbox: {
                setSelectBottomSubs(false);
                this.currentSelectProductInfo = this.topProductInfo;
                updateSelection();
                SubscriptionInfo subscriptionInfo = this.topProductInfo;
                if (subscriptionInfo == null) {
                    return;
                } else {
                    // Config id 101 reads the config type from BillingHolder.payPageConfig, and
                    // any other id reads it from Billing.payPage. updateSelection and
                    // updateButtonVisibility make the same choice for the layout type.
                    String configType = String.valueOf((getBillingConfigId() == 101 ? BillingHolder.payPageConfig : Billing.payPage).configType);
                    BillingPresenter billPresenter = getBillPresenter();
                    // A missing presenter or a null source both fall back to the literal unknown,
                    // as does a null product id two lines below.
                    String enter = billPresenter != null ? billPresenter.getEnterSource() : null;
                    if (enter == null) {
                        enter = "unknown";
                    }
                    String packetName = subscriptionInfo.productId != null ? subscriptionInfo.productId : "unknown";
                    AnalyticsLogger.logEvent("iab_gp_show", "click", configType, "enter", enter, "packetName", packetName, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
                    // The break leaves the switch; without it, execution would fall into the
                    // bottom case and switch the selection straight back to bottom.
                    break;
                }
            }
            case R.id.bottom_btn_layout:
            case R.id.bottom_btn_checkbox: {
                // Mirror of the top case, selecting bottomProductInfo and logging the same event
                // with the bottom product's id.
                setSelectBottomSubs(true);
                this.currentSelectProductInfo = this.bottomProductInfo;
                updateSelection();
                SubscriptionInfo subscriptionInfo2 = this.bottomProductInfo;
                if (subscriptionInfo2 == null) {
                    return;
                } else {
                    String configType = String.valueOf((getBillingConfigId() == 101 ? BillingHolder.payPageConfig : Billing.payPage).configType);
                    BillingPresenter billPresenter = getBillPresenter();
                    String enter = billPresenter != null ? billPresenter.getEnterSource() : null;
                    if (enter == null) {
                        enter = "unknown";
                    }
                    String packetName = subscriptionInfo2.productId != null ? subscriptionInfo2.productId : "unknown";
                    AnalyticsLogger.logEvent("iab_gp_show", "click", configType, "enter", enter, "packetName", packetName, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
                    break;
                }
            }
            // Closing is delegated to the presenter; with no presenter the tap does nothing.
            case com.applovin.compat.R.id.btn_close: {
                BillingPresenter billPresenter = getBillPresenter();
                if (billPresenter == null) {
                    return;
                }
                billPresenter.close();
                return;
            }
            // Buys whatever currentSelectProductInfo holds at that moment. updateSelection may
            // have moved that value away from the row the user tapped last.
            case R.id.btn_continue_layout: {
                purchaseCurrentProduct();
                break;
            }
        }
    }

    /**
     * Needs initViews to have run first, because every view it fills comes from getters that
     * initViews sets. Steps in order: start the carousel, set the dim alpha (1.0 with no
     * presenter), resolve both products, write titles and details, tag the rows, select bottom,
     * then start or stop the animations. The animators are built only if absent, so repeated calls
     * do not stack them.
     */
    @Override
    public void setBillingPresenter(@NotNull BillingPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        super.setBillingPresenter(presenter);
        CarouselView carouselView = this.carouselView;
        if (carouselView != null) {
            carouselView.scheduleAutoScroll();
        }
        // Selects bottom before any text is written. The selection is applied again near the end,
        // once the rows carry their product tags.
        setSelectBottomSubs(true);
        View alphaView = this.alphaView;
        if (alphaView != null) {
            BillingPresenter currentPresenter = this.billPresenter;
            alphaView.setAlpha(currentPresenter == null ? 1.0f : currentPresenter.getDimAlpha());
        }
        BillingPresenter billingPresenter = getBillPresenter();
        if (billingPresenter != null) {
            BillingConfigController config = billingPresenter.getConfig();
            boolean isYearly = billingPresenter.isYearly();
            // Example: isYearly true gives top com.billing.year and bottom com.billing.month;
            // false swaps the two ids.
            String productId = isYearly ? "com.billing.year" : "com.billing.month";
            SubscriptionInfo subscription = billingPresenter.getSubscription(productId);
            this.topProductInfo = subscription;
            this.bottomProductInfo = billingPresenter.getSubscription(isYearly ? "com.billing.month" : "com.billing.year");
            // Trial text for the top detail line. A missing product falls back to 3 followed by
            // the localized days word.
            String freeTrialPeriod = subscription != null ? SubscriptionInfo.describePeriod(subscription.trialPhase.period) : null;
            if (freeTrialPeriod == null) {
                freeTrialPeriod = "3 " + ResourceUtils.getString(R.string.iabilling_subscript_days);
            }
            // Period formatted with the flag false, used only as the second argument of the detail
            // text. It falls back to the localized yearly word.
            String topPeriod = subscription != null ? SubscriptionInfo.formatPeriod(subscription, subscription.details.getSubscriptionPeriod(), false) : null;
            if (topPeriod == null) {
                topPeriod = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
            }
            // topStyle 1 formats the title period with the third argument true. Any other value,
            // or a null selectedProduct, passes false. The two branches differ only in that
            // argument.
            if ((config.selectedProduct == null ? 0 : config.selectedProduct.topStyle) == 1) {
                TextView topTitle = getTopBtnTitle();
                if (topTitle != null) {
                    String topTitlePeriod = subscription != null ? SubscriptionInfo.formatPeriod(subscription, subscription.details.getSubscriptionPeriod(), true) : null;
                    if (topTitlePeriod == null) {
                        topTitlePeriod = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
                    }
                    String price = subscription != null ? subscription.price : null;
                    if (price == null) {
                        // getSUB_DEFAULT_PRICE supplies the price whenever the product or its
                        // price is null. Every title and detail below uses the same fallback.
                        price = getSUB_DEFAULT_PRICE();
                    }
                    topTitle.setText(formatString(R.string.premium_new_billing_period_title, topTitlePeriod, price));
                }
            } else {
                TextView topTitle2 = getTopBtnTitle();
                if (topTitle2 != null) {
                    String topTitlePeriod2 = subscription != null ? SubscriptionInfo.formatPeriod(subscription, subscription.details.getSubscriptionPeriod(), false) : null;
                    if (topTitlePeriod2 == null) {
                        topTitlePeriod2 = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
                    }
                    String price2 = subscription != null ? subscription.price : null;
                    if (price2 == null) {
                        price2 = getSUB_DEFAULT_PRICE();
                    }
                    topTitle2.setText(formatString(R.string.premium_new_billing_period_title, topTitlePeriod2, price2));
                }
            }
            // The detail string takes three arguments in this order: trial period, billing period,
            // price.
            TextView topDetail = getTopBtnDetail();
            if (topDetail != null) {
                Object[] detailArgs = new Object[3];
                detailArgs[0] = freeTrialPeriod;
                detailArgs[1] = topPeriod;
                String price3 = subscription != null ? subscription.price : null;
                if (price3 == null) {
                    price3 = getSUB_DEFAULT_PRICE();
                }
                detailArgs[2] = price3;
                topDetail.setText(formatString(R.string.premium_new_free_period_tip, detailArgs));
            }
            // The bottom row repeats the top row's fallbacks using bottomProductInfo: 3 days for
            // the trial and the yearly word for the period.
            String bottomTrialPeriod = this.bottomProductInfo != null ? SubscriptionInfo.describePeriod(this.bottomProductInfo.trialPhase.period) : null;
            if (bottomTrialPeriod == null) {
                bottomTrialPeriod = "3 " + ResourceUtils.getString(R.string.iabilling_subscript_days);
            }
            String bottomPeriod = this.bottomProductInfo != null ? SubscriptionInfo.formatPeriod(this.bottomProductInfo, this.bottomProductInfo.details.getSubscriptionPeriod(), false) : null;
            if (bottomPeriod == null) {
                bottomPeriod = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
            }
            // Free tier replaces the bottom title with the fixed free text, so the product's
            // period and price are not shown there. The bottom detail is still written below.
            if (billingPresenter.isFreeTier()) {
                TextView bottomTitle = getBottomBtnTitle();
                if (bottomTitle != null) {
                    bottomTitle.setText(formatString(R.string.premium_new_free, new Object[0]));
                }
            } else {
                ConfigData selectedProduct = config.selectedProduct;
                if ((selectedProduct == null ? 0 : selectedProduct.topStyle) == 1) {
                    TextView bottomTitle2 = getBottomBtnTitle();
                    if (bottomTitle2 != null) {
                        String bottomTitlePeriod = this.bottomProductInfo != null ? SubscriptionInfo.formatPeriod(this.bottomProductInfo, this.bottomProductInfo.details.getSubscriptionPeriod(), true) : null;
                        if (bottomTitlePeriod == null) {
                            bottomTitlePeriod = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
                        }
                        SubscriptionInfo subscriptionInfo3 = this.bottomProductInfo;
                        String price4 = subscriptionInfo3 != null ? subscriptionInfo3.price : null;
                        if (price4 == null) {
                            price4 = getSUB_DEFAULT_PRICE();
                        }
                        bottomTitle2.setText(formatString(R.string.premium_new_billing_period_title, bottomTitlePeriod, price4));
                    }
                } else {
                    TextView bottomTitle3 = getBottomBtnTitle();
                    if (bottomTitle3 != null) {
                        String bottomTitlePeriod2 = this.bottomProductInfo != null ? SubscriptionInfo.formatPeriod(this.bottomProductInfo, this.bottomProductInfo.details.getSubscriptionPeriod(), false) : null;
                        if (bottomTitlePeriod2 == null) {
                            bottomTitlePeriod2 = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
                        }
                        SubscriptionInfo subscriptionInfo4 = this.bottomProductInfo;
                        String price5 = subscriptionInfo4 != null ? subscriptionInfo4.price : null;
                        if (price5 == null) {
                            price5 = getSUB_DEFAULT_PRICE();
                        }
                        bottomTitle3.setText(formatString(R.string.premium_new_billing_period_title, bottomTitlePeriod2, price5));
                    }
                }
            }
            TextView bottomDetail = getBottomBtnDetail();
            if (bottomDetail != null) {
                Object[] detailArgs2 = new Object[3];
                detailArgs2[0] = bottomTrialPeriod;
                detailArgs2[1] = bottomPeriod;
                String price6 = this.bottomProductInfo != null ? this.bottomProductInfo.price : null;
                if (price6 == null) {
                    price6 = getSUB_DEFAULT_PRICE();
                }
                detailArgs2[2] = price6;
                bottomDetail.setText(formatString(R.string.premium_new_free_period_tip, detailArgs2));
            }
            // These tags are the only place updateSelection reads the row products from. They must
            // therefore be set before the updateSelection call that follows.
            View topBtnLayout = getTopBtnLayout();
            if (topBtnLayout != null) {
                topBtnLayout.setTag(R.id.tag_billing_view_btn_product_info, this.topProductInfo);
            }
            View bottomBtnLayout = getBottomBtnLayout();
            if (bottomBtnLayout != null) {
                bottomBtnLayout.setTag(R.id.tag_billing_view_btn_product_info, this.bottomProductInfo);
            }
            // Default selection is the bottom row, which initViews already drew with the selected
            // background.
            setSelectBottomSubs(true);
            this.currentSelectProductInfo = this.bottomProductInfo;
            updateSelection();
            // Animation follows selectedProduct.showAnimation. A null config returns here, before
            // any animator or the arrow visibility changes.
            BillingPresenter animPresenter = getBillPresenter();
            if (animPresenter != null) {
                BillingConfigController animConfig = animPresenter.getConfig();
                if (animConfig == null) {
                    return;
                }
                ConfigData selectedProduct2 = animConfig.selectedProduct;
                if (selectedProduct2 == null ? false : selectedProduct2.showAnimation) {
                    // The guard keeps a single arrow animator across repeated presenter sets. A
                    // null arrow view leaves the field null, so a later call tries again.
                    if (this.arrowAnimator == null) {
                        ImageView arrow = getBtnContinueArrow();
                        // Keyframes 0, 15, 0, -15, 0 pixels move the arrow right, then left, then
                        // back over 800 ms. Repeat count -1 is ValueAnimator.INFINITE.
                        this.arrowAnimator = arrow == null ? null : ObjectAnimator.ofFloat(arrow, "translationX", 0.0f, 15.0f, 0.0f, -15.0f, 0.0f);
                        ObjectAnimator newArrowAnimator = this.arrowAnimator;
                        if (newArrowAnimator != null) {
                            newArrowAnimator.setDuration(800L);
                            newArrowAnimator.setRepeatCount(-1);
                            newArrowAnimator.setInterpolator(new LinearInterpolator());
                            newArrowAnimator.start();
                        }
                    }
                    ImageView imageView2 = this.continueLight;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    // Built once, like the arrow animator. It starts 116 pixels left of the
                    // light's layout position.
                    if (this.lightAnimator == null) {
                        ImageView view = this.continueLight;
                        // Sweeps the light across the continue button, ending short of the right edge
                        this.lightAnimator = view == null ? null : ObjectAnimator.ofFloat(view, "translationX", -116.0f, DeviceUtils.screenWidth - DeviceUtils.dpToPxFloat(186.0f));
                        ObjectAnimator newLightAnimator = this.lightAnimator;
                        if (newLightAnimator != null) {
                            newLightAnimator.setDuration(3000L);
                            newLightAnimator.setRepeatCount(-1);
                            // Repeat mode 1 is ValueAnimator.RESTART, so each 3 s sweep jumps back
                            // to the start instead of reversing.
                            newLightAnimator.setRepeatMode(1);
                            newLightAnimator.start();
                        }
                    }
                    ImageView imageView3 = getBtnContinueArrow();
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                // Animation off: hide the light and the arrow, and cancel and drop both animators.
                // Turning the flag on later then builds fresh animators.
                ImageView imageView4 = this.continueLight;
                if (imageView4 != null) {
                    imageView4.setVisibility(View.GONE);
                }
                ObjectAnimator objectAnimator9 = this.lightAnimator;
                if (objectAnimator9 != null) {
                    objectAnimator9.cancel();
                }
                this.lightAnimator = null;
                ObjectAnimator objectAnimator10 = this.arrowAnimator;
                if (objectAnimator10 != null) {
                    objectAnimator10.cancel();
                }
                this.arrowAnimator = null;
                ImageView imageView5 = getBtnContinueArrow();
                if (imageView5 != null) {
                    imageView5.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resumes animators that onPurchaseStateChanged paused. A null animator, for example after
     * onBillingResumed cancelled it, is skipped.
     */
    @Override
    public final void onBillingDataLoaded() {
        ObjectAnimator objectAnimator = this.lightAnimator;
        if (objectAnimator != null) {
            objectAnimator.resume();
        }
        ObjectAnimator objectAnimator2 = this.arrowAnimator;
        if (objectAnimator2 != null) {
            objectAnimator2.resume();
        }
    }

    /**
     * Hands the current config id to the carousel, then re-applies row visibility for that
     * config's layout type.
     */
    @Override
    public final void onBillingConfigChanged() {
        CarouselView carouselView = this.carouselView;
        if (carouselView != null) {
            carouselView.setBillingConfigId(getBillingConfigId());
        }
        updateButtonVisibility();
    }

    /**
     * Pauses rather than cancels, keeping both animators so onBillingDataLoaded can resume them
     * where they stopped.
     */
    @Override
    public final void onPurchaseStateChanged() {
        ObjectAnimator objectAnimator = this.lightAnimator;
        if (objectAnimator != null) {
            objectAnimator.pause();
        }
        ObjectAnimator objectAnimator2 = this.arrowAnimator;
        if (objectAnimator2 != null) {
            objectAnimator2.pause();
        }
    }

    /**
     * Reads the row products only from the layout tags. Before setBillingPresenter tags the rows,
     * both visibility checks and the label step are skipped, and only the checked styling runs.
     */
    public final void updateSelection() {
        int layoutType = (getBillingConfigId() == 101 ? BillingHolder.payPageConfig : Billing.payPage).getLayoutType();
        View topLayout = getTopBtnLayout();
        Object tag = topLayout == null ? null : topLayout.getTag(R.id.tag_billing_view_btn_product_info);
        SubscriptionInfo topInfo = tag instanceof SubscriptionInfo ? (SubscriptionInfo) tag : null;
        if (topInfo != null) {
            BillingPresenter billPresenter = getBillPresenter();
            boolean z = billPresenter == null ? false : billPresenter.isPurchased(topInfo);
            // The top row is shown only when its product is purchased. For config 101 it is also
            // hidden unless the layout type is 3. Example: config 101, layout 2, top purchased
            // gives showTop false.
            boolean showTop = getBillingConfigId() == 101 && layoutType != 3 ? false : z;
            View topBtnLayout = getTopBtnLayout();
            if (topBtnLayout != null) {
                // showTop is either false or z, so this test comes down to the top product not
                // being purchased; the selection then moves to the bottom row.
                if (!showTop && !z) {
                    setSelectBottomSubs(true);
                    this.currentSelectProductInfo = this.bottomProductInfo;
                }
                topBtnLayout.setVisibility(showTop ? View.VISIBLE : View.GONE);
            }
        }
        View bottomLayout = getBottomBtnLayout();
        Object tag2 = bottomLayout == null ? null : bottomLayout.getTag(R.id.tag_billing_view_btn_product_info);
        SubscriptionInfo bottomInfo = tag2 instanceof SubscriptionInfo ? (SubscriptionInfo) tag2 : null;
        if (bottomInfo != null) {
            BillingPresenter billPresenter2 = getBillPresenter();
            boolean z2 = billPresenter2 == null ? false : billPresenter2.isPurchased(bottomInfo);
            // Config 101 with layout type 1 hides the bottom row. Otherwise the row is shown only
            // when its product is purchased.
            boolean showBottom = getBillingConfigId() == 101 && layoutType == 1 ? false : z2;
            View bottomBtnLayout = getBottomBtnLayout();
            if (bottomBtnLayout != null) {
                // Runs after the top check, so the order matters. When neither product is
                // purchased, the top check moves the selection to bottom and this one moves it
                // back, leaving top selected.
                if (!showBottom && !z2) {
                    setSelectBottomSubs(false);
                    this.currentSelectProductInfo = this.topProductInfo;
                }
                bottomBtnLayout.setVisibility(showBottom ? View.VISIBLE : View.GONE);
            }
        }
        SubscriptionInfo currentSelectProductInfo = getCurrentSelectProductInfo();
        // The product the current selection is compared against
        SubscriptionInfo otherInfo = topInfo;
        // If the selection is the top product, it is compared with bottom. Any other selection,
        // including bottom or null, is compared with top.
        if (Intrinsics.areEqual(currentSelectProductInfo, topInfo)) {
            otherInfo = bottomInfo;
        }
        if (currentSelectProductInfo != null && otherInfo != null) {
            BillingPresenter billPresenter3 = getBillPresenter();
            // State 1 shows the renew text and 2 the upgrade text; 0, any other value, or no
            // presenter shows the continue text. If either product is null, the label keeps its
            // earlier text.
            int buttonState = billPresenter3 != null ? billPresenter3.getButtonState(currentSelectProductInfo, otherInfo) : 0;
            TextView textView = this.continueTitle;
            if (textView != null) {
                textView.setText(buttonState != 0 ? buttonState != 1 ? buttonState != 2 ? formatString(R.string.premium_new_continue, new Object[0]) : formatString(R.string.premium_start_upgrade, new Object[0]) : formatString(R.string.premium_start_renew, new Object[0]) : formatString(R.string.premium_new_continue, new Object[0]));
            }
        }
        // The selected row gets the checked colors, its detail line and the selected background.
        // The other row gets normal colors, a hidden detail and no background.
        if (getSelectBottomSubs()) {
            CheckBox checkBox = this.bottomCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
            CheckBox checkBox2 = this.topCheckBox;
            if (checkBox2 != null) {
                checkBox2.setChecked(false);
            }
            TextView bottomTitle = getBottomBtnTitle();
            if (bottomTitle != null) {
                bottomTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_check_title_gray));
            }
            TextView bottomDetail = getBottomBtnDetail();
            if (bottomDetail != null) {
                bottomDetail.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_check_desp_gray));
            }
            TextView topTitle = getTopBtnTitle();
            if (topTitle != null) {
                topTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_normal_title_gray));
            }
            TextView topDetail = getTopBtnDetail();
            if (topDetail != null) {
                topDetail.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_normal_desp_gray));
            }
            View topBtnDetail = getTopBtnDetail();
            if (topBtnDetail != null) {
                topBtnDetail.setVisibility(View.GONE);
            }
            View bottomBtnDetail = getBottomBtnDetail();
            if (bottomBtnDetail != null) {
                bottomBtnDetail.setVisibility(View.VISIBLE);
            }
            View topBtnLayout2 = getTopBtnLayout();
            if (topBtnLayout2 != null) {
                topBtnLayout2.setBackground(null);
            }
            View bottomBtnLayout2 = getBottomBtnLayout();
            if (bottomBtnLayout2 != null) {
                bottomBtnLayout2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.premium_check_box_selected));
            }
        } else {
            // Top selected: the same steps with the roles of the two rows swapped.
            CheckBox checkBox3 = this.topCheckBox;
            if (checkBox3 != null) {
                checkBox3.setChecked(true);
            }
            CheckBox checkBox4 = this.bottomCheckBox;
            if (checkBox4 != null) {
                checkBox4.setChecked(false);
            }
            TextView topTitle2 = getTopBtnTitle();
            if (topTitle2 != null) {
                topTitle2.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_check_title_gray));
            }
            TextView topDetail2 = getTopBtnDetail();
            if (topDetail2 != null) {
                topDetail2.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_check_desp_gray));
            }
            TextView bottomTitle2 = getBottomBtnTitle();
            if (bottomTitle2 != null) {
                bottomTitle2.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_normal_title_gray));
            }
            TextView bottomDetail2 = getBottomBtnDetail();
            if (bottomDetail2 != null) {
                bottomDetail2.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_normal_desp_gray));
            }
            View topBtnDetail2 = getTopBtnDetail();
            if (topBtnDetail2 != null) {
                topBtnDetail2.setVisibility(View.VISIBLE);
            }
            View bottomBtnDetail2 = getBottomBtnDetail();
            if (bottomBtnDetail2 != null) {
                bottomBtnDetail2.setVisibility(View.GONE);
            }
            View topBtnLayout3 = getTopBtnLayout();
            if (topBtnLayout3 != null) {
                topBtnLayout3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.premium_check_box_selected));
            }
            View bottomBtnLayout3 = getBottomBtnLayout();
            if (bottomBtnLayout3 != null) {
                bottomBtnLayout3.setBackground(null);
            }
        }
    }

    /**
     * Calls super.initViews first. It must run before setBillingPresenter, which depends on the
     * getters filled here.
     */
    @Override
    public final void initViews() {
        super.initViews();
        CarouselView carouselView = (CarouselView) findViewById(R.id.banner_carousel_view);
        ViewGroup.LayoutParams layoutParams = null;
        if (carouselView != null) {
            this.carouselView = carouselView;
            // Tall screens get the adapted banner height
            if (DeviceUtils.getDisplayMetrics(AppContextHolder.appContext).heightPixels > 2040) {
                // Width -1 is MATCH_PARENT. The params class is matched to the parent layout type
                // so the parent accepts them, and the height comes from the adapter dimension.
                int dimen = (int) ResourceUtils.getDimensionPixelSize(R.dimen.billing_banner_height_adapter);
                ViewParent parent = carouselView.getParent();
                if (parent instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(-1, dimen);
                } else if (parent instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(-1, dimen);
                } else if (parent instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(-1, dimen);
                } else if (parent instanceof ConstraintLayout) {
                    layoutParams = new ConstraintLayout.LayoutParams(-1, dimen);
                } else if (parent instanceof ViewGroup) {
                    layoutParams = new ViewGroup.LayoutParams(-1, dimen);
                }
                carouselView.setLayoutParams(layoutParams);
            }
        }
        setTopBtnLayout((ViewGroup) findViewById(R.id.top_btn_layout));
        this.topCheckBox = (CheckBox) findViewById(R.id.top_btn_checkbox);
        setTopBtnTitle((TextView) findViewById(R.id.top_btn_title));
        setTopBtnDetail((TextView) findViewById(R.id.top_btn_detail));
        setBottomBtnLayout((ViewGroup) findViewById(R.id.bottom_btn_layout));
        // The bottom row starts with the selected background, matching the bottom default that
        // setBillingPresenter applies later.
        View bottomLayout = getBottomBtnLayout();
        if (bottomLayout != null) {
            bottomLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.premium_check_box_selected));
        }
        this.bottomCheckBox = (CheckBox) findViewById(R.id.bottom_btn_checkbox);
        setBottomBtnTitle((TextView) findViewById(R.id.bottom_btn_title));
        setBottomBtnDetail((TextView) findViewById(R.id.bottom_btn_detail));
        this.continueTitle = (TextView) findViewById(R.id.btn_continue_title);
        this.continueLayout = (FrameLayout) findViewById(R.id.btn_continue_layout);
        setBtnContinueArrow((ImageView) findViewById(R.id.btn_continue_arrow));
        this.continueLight = (ImageView) findViewById(R.id.btn_continue_light);
        setBtnContinueDetail((TextView) findViewById(R.id.btn_continue_detail));
        // The close view is looked up by a library resource id, and onClick matches taps on it by
        // that same id.
        setBtnClose(findViewById(com.applovin.compat.R.id.btn_close));
        View btnClose = getBtnClose();
        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }
        setBottomTip((TextView) findViewById(R.id.bottom_tip));
        // The bottom tip gets its fixed text here, once; nothing later in this class changes it.
        TextView bottomTip = getBottomTip();
        if (bottomTip != null) {
            bottomTip.setText(formatString(R.string.prize_wheel_winning_dialog_bottom_info, new Object[0]));
        }
        // Both row layouts, both checkboxes and the continue button all report to onClick, which
        // handles each row's layout and checkbox as one target.
        View topBtnLayout = getTopBtnLayout();
        if (topBtnLayout != null) {
            topBtnLayout.setOnClickListener(this);
        }
        CheckBox checkBox = this.topCheckBox;
        if (checkBox != null) {
            checkBox.setOnClickListener(this);
        }
        View bottomBtnLayout = getBottomBtnLayout();
        if (bottomBtnLayout != null) {
            bottomBtnLayout.setOnClickListener(this);
        }
        CheckBox checkBox2 = this.bottomCheckBox;
        if (checkBox2 != null) {
            checkBox2.setOnClickListener(this);
        }
        FrameLayout frameLayout = this.continueLayout;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(this);
        }
        // On screens under 1800 pixels tall, the privacy block's top margin is set to 0. The view
        // is cast to LinearLayout and its params to MarginLayoutParams.
        if (DeviceUtils.getDisplayMetrics(AppContextHolder.appContext).heightPixels < 1800) {
            ViewGroup.LayoutParams privacyParams = ((LinearLayout) findViewById(R.id.bottom_privacy_layout)).getLayoutParams();
            if (privacyParams != null) {
                ((ViewGroup.MarginLayoutParams) privacyParams).topMargin = 0;
            }
        }
        // Turns marked spans in the agreement text into clickable links. Only the key agreement
        // opens the terms page; any other key is ignored.
        ClickableSpanHelper.makeClickable((TextView) findViewById(R.id.continue_agreement), new ClickableSpanHelper.LinkClickListener() {
            @Override
            public void onLinkClick(@NotNull String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                if (url.equals("agreement")) {
                    LinkOpener.open(BillingView3.this.getContext(), "https://terms.example/agreement");
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                // Link spans are drawn in the main tone color and underlined.
                ds.setColor(BillingView3.this.getResources().getColor(R.color.main_tone_color, null));
                ds.setUnderlineText(true);
            }
        });
        // Applies the layout type's visibility once at setup, before any presenter exists.
        updateButtonVisibility();
    }

    /**
     * Stops all motion. It clears the carousel's pending scroll callbacks and nulls its handler,
     * then cancels both animators and nulls them. In this class only setBillingPresenter builds
     * the animators again.
     */
    @Override
    public final void onBillingResumed() {
        CarouselView carouselView = this.carouselView;
        if (carouselView != null) {
            Handler handler = carouselView.autoScrollHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            carouselView.autoScrollHandler = null;
        }
        ObjectAnimator objectAnimator = this.lightAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        this.lightAnimator = null;
        ObjectAnimator objectAnimator2 = this.arrowAnimator;
        if (objectAnimator2 != null) {
            objectAnimator2.cancel();
        }
        this.arrowAnimator = null;
    }

    /**
     * Layout type 1 hides both rows and shows the continue detail. Type 2 shows only the bottom
     * row, and type 3 shows both; both of those hide the detail. The continue button is visible in
     * all three, and any other value leaves visibility unchanged.
     */
    public final void updateButtonVisibility() {
        int layoutType = (getBillingConfigId() == 101 ? BillingHolder.payPageConfig : Billing.payPage).getLayoutType();
        if (layoutType == 1) {
            View topLayout = getTopBtnLayout();
            if (topLayout != null) {
                topLayout.setVisibility(View.GONE);
            }
            View bottomLayout = getBottomBtnLayout();
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
            FrameLayout frameLayout = this.continueLayout;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
            View tip = getBtnContinueDetail();
            if (tip != null) {
                tip.setVisibility(View.VISIBLE);
            }
        } else if (layoutType == 2) {
            View topLayout2 = getTopBtnLayout();
            if (topLayout2 != null) {
                topLayout2.setVisibility(View.GONE);
            }
            View bottomLayout2 = getBottomBtnLayout();
            if (bottomLayout2 != null) {
                bottomLayout2.setVisibility(View.VISIBLE);
            }
            FrameLayout frameLayout2 = this.continueLayout;
            if (frameLayout2 != null) {
                frameLayout2.setVisibility(View.VISIBLE);
            }
            View tip2 = getBtnContinueDetail();
            if (tip2 != null) {
                tip2.setVisibility(View.GONE);
            }
        } else if (layoutType == 3) {
            View topLayout3 = getTopBtnLayout();
            if (topLayout3 != null) {
                topLayout3.setVisibility(View.VISIBLE);
            }
            View bottomLayout3 = getBottomBtnLayout();
            if (bottomLayout3 != null) {
                bottomLayout3.setVisibility(View.VISIBLE);
            }
            FrameLayout frameLayout3 = this.continueLayout;
            if (frameLayout3 != null) {
                frameLayout3.setVisibility(View.VISIBLE);
            }
            View tip3 = getBtnContinueDetail();
            if (tip3 != null) {
                tip3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The context null check runs after super, because the superclass constructor call must come
     * first.
     */
    public BillingView3(@NotNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
