/*
 * Drives a subscription paywall with two plan buttons (top and bottom), a continue button with
 * looping arrow and light animations, an auto-scrolling banner strip and a clickable agreement
 * line. initViews looks up the views, starts the animations and applies the page style.
 * setBillingPresenter then loads the yearly and monthly products, writes their prices into the
 * buttons, stores each product as a tag on its button layout and preselects the plan that is
 * cheaper per month. refreshButtons reads those tags back and, together with the inherited
 * selectBottomSubs flag, currentSelectProductInfo and showTopSave, decides which buttons,
 * checkboxes, save tips and highlights are shown. Billing lifecycle callbacks resume, pause or
 * cancel the animations and the banner scroll loop.
 */
package com.obmeren.pdf.function.billing;

import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billing.compat.bean.SkuDetailsItem;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.text.StringsKt;

import pdf.document.scanner.pro.R;

import unnamed.AnalyticsLogger;
import unnamed.AppContextHolder;
import unnamed.BannerAdapter2;
import unnamed.BillingPresenter;
import unnamed.ClickableSpanHelper;
import unnamed.DeviceUtils;
import unnamed.LinkOpener;
import unnamed.MathUtils;
import unnamed.PeriodParser;
import unnamed.PrefsHelper;
import unnamed.ProductDetail;
import unnamed.ResourceUtils;
import unnamed.SubscriptionInfo;

/**
 * Handles clicks from both plan layouts, their checkboxes, the continue layout and the close
 * button, and reports billing lifecycle events through the overridden callbacks.
 */
public final class BillingView4 extends BillingBaseLayout implements View.OnClickListener {
    /**
     * Assigned in initViews. The scroll handler skips scrolling while this is still null.
     */
    public RecyclerView bannerRecyclerView;
    /**
     * Checked state is never set by the user directly: refreshButtons rewrites both checkboxes
     * from selectBottomSubs every time it runs.
     */
    public CheckBox topCheckBox;
    public CheckBox bottomCheckBox;
    /**
     * Created and started in initViews. Set to null by onBillingResumed, after which pause and
     * resume calls do nothing.
     */
    public ObjectAnimator continueArrowAnimator;
    /**
     * Stays null when the continue light view is missing from the layout.
     */
    public ObjectAnimator continueLightAnimator;

    public FrameLayout continueLayout;

    /**
     * The save tip image, title and percent for a button are shown or hidden together, and only on
     * the selected button whose plan holds the saving.
     */
    public ImageView topSaveTip;

    /**
     * Receives the sized "NN%" text from setBillingPresenter when the top plan is cheaper per
     * month.
     */
    public TextView topSavePricePercent;

    /**
     * Receives the percent text when the bottom plan is cheaper per month or both cost the same.
     */
    public TextView bottomSavePricePercent;

    public TextView topSaveTipTitle;

    public ImageView continueLight;
    public ImageView bottomSaveTip;
    public TextView bottomSaveTipTitle;
    public TextView continueTitle;

    /**
     * Set to the yearly product when the presenter reports yearly, otherwise to the monthly one.
     * bottomProduct always holds the other. Either may be null.
     */
    public SubscriptionInfo topProduct;

    /**
     * Used as the fallback selection when the top product cannot be bought.
     */
    public SubscriptionInfo bottomProduct;

    /**
     * Four banner captions resolved from resources. This initializer runs after the super
     * constructor returns, so getResources already has a context. The list is passed to
     * BannerAdapter2 together with bannerImages, which has the same count.
     */
    public final ArrayList<String> titles = CollectionsKt.arrayListOf(new String[]{this.getResources().getString(R.string.premium_new_title_1), this.getResources().getString(R.string.premium_new_title_2), this.getResources().getString(R.string.premium_new_title_3), this.getResources().getString(R.string.premium_new_title_4)});

    /**
     * Assigned in the constructor body, which runs after the field initializers, so titles is
     * already built by then.
     */
    public final ArrayList<Integer> bannerImages;
    /**
     * True when the top plan holds the monthly saving, which decides on which button
     * refreshButtons may show the save tip. Starts as true and only changes when both monthly
     * prices are positive.
     */
    public boolean showTopSave;
    /**
     * Runs the endless banner scroll. It is started by onBillingDataLoaded and cleared by
     * onPurchaseStateChanged.
     */
    public final Handler scrollHandler;

    /**
     * Delegates with a defStyleAttr of 0.
     */
    public BillingView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            // Choosing the top plan clears the bottom flag, makes the top product current and
            // restyles the buttons. This happens even when topProduct is null, in which case only
            // the analytics event is skipped.
            case R.id.top_btn_layout:
            case R.id.top_btn_checkbox: {
                this.setSelectBottomSubs(false);
                this.currentSelectProductInfo = this.topProduct;
                this.refreshButtons();
                SubscriptionInfo product = this.topProduct;
                if (product != null) {
                    // Uses the page config from BillingHolder when the billing config id is 101,
                    // otherwise from Billing. refreshButtons and updateVisibility pick the config
                    // the same way.
                    String configId = String.valueOf((this.getBillingConfigId() == 101 ? BillingHolder.payPageConfig : Billing.payPage).configId);
                    BillingPresenter presenter = this.getBillPresenter();
                    String enterSource = presenter != null ? presenter.getEnterSource() : null;
                    // A missing presenter or entry source is logged as "unknown" so the event
                    // always has every field.
                    if (enterSource == null) {
                        enterSource = "unknown";
                    }
                    String productId = product.productId;
                    if (productId == null) {
                        productId = "unknown";
                    }
                    // Logs the plan click with the config id, entry source, product id and the
                    // stored age banner style.
                    AnalyticsLogger.logEvent("iab_gp_show", "click", configId, "enter", enterSource, "packetName", productId, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));

                }
                break;
            }
            // Mirrors the top case for the bottom plan, setting the flag to true and selecting
            // bottomProduct.
            case R.id.bottom_btn_layout:
            case R.id.bottom_btn_checkbox: {
                this.setSelectBottomSubs(true);
                this.currentSelectProductInfo = this.bottomProduct;
                this.refreshButtons();
                SubscriptionInfo product = this.bottomProduct;
                if (product != null) {
                    String configId = String.valueOf((this.getBillingConfigId() == 101 ? BillingHolder.payPageConfig : Billing.payPage).configId);
                    BillingPresenter presenter = this.getBillPresenter();
                    String enterSource = presenter != null ? presenter.getEnterSource() : null;
                    if (enterSource == null) {
                        enterSource = "unknown";
                    }
                    String productId = product.productId;
                    if (productId == null) {
                        productId = "unknown";
                    }
                    AnalyticsLogger.logEvent("iab_gp_show", "click", configId, "enter", enterSource, "packetName", productId, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
                }
                break;
            }
            // Buying is delegated to the inherited purchaseCurrentProduct. Which product it buys
            // depends on the selection state that the plan clicks and refreshButtons maintain.
            case R.id.btn_continue_layout: {
                this.purchaseCurrentProduct();
                break;
            }
            // Closing returns right after the presenter closes. Without a presenter the click has
            // no effect.
            case com.applovin.compat.R.id.btn_close: {
                BillingPresenter presenter = this.getBillPresenter();
                if (presenter != null) {
                    presenter.close();
                    return;
                }
                break;
            }
        }

    }

    /**
     * Fills both plan buttons from the presenter's products and selects a default plan. It reads
     * the button views that initViews looked up and null-checks each of them.
     */
    @Override
    public void setBillingPresenter(@NonNull BillingPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        super.setBillingPresenter(presenter);
        // Provisional selection. It is overwritten by the monthly price comparison below when both
        // prices are known.
        this.setSelectBottomSubs(true);
        View closeBtn = this.getBtnClose();
        if (closeBtn != null) {
            BillingPresenter currentPresenter = this.billPresenter;
            // The close button's transparency comes from the presenter. A value of 1.0 (fully
            // opaque) is used only when billPresenter is null.
            closeBtn.setAlpha(currentPresenter != null ? currentPresenter.getCloseAlpha() : 1.0F);
        }

        BillingPresenter billPresenter = this.getBillPresenter();
        if (billPresenter != null) {
            boolean isYearly = billPresenter.isYearly();
            // The presenter's yearly flag decides the order. For example, with isYearly true, top
            // is "com.billing.year" and bottom is "com.billing.month". With false, the two are
            // swapped.
            SubscriptionInfo topInfo = billPresenter.getProductInfo(isYearly ? "com.billing.year" : "com.billing.month");
            this.topProduct = topInfo;
            SubscriptionInfo bottomInfo = billPresenter.getProductInfo(isYearly ? "com.billing.month" : "com.billing.year");
            this.bottomProduct = bottomInfo;
            // Long form of the period (flag true) for the title. A missing product or a null
            // result falls back to the yearly string.
            String topProductPeriodTitle = topInfo != null ? SubscriptionInfo.describePeriodShort(topInfo, topInfo.skuDetails.getSubscriptionPeriod(), true) : null;
            if (topProductPeriodTitle == null) {
                topProductPeriodTitle = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
            }

            // Splits an ISO period such as "P1M" into its count and unit
            Pair<Integer, String> validPeriod = null;
            if (topInfo != null) {
                String periodProtocol = topInfo.skuDetails.getSubscriptionPeriod();
                String trimmedPeriod = periodProtocol != null ? StringsKt.trim(periodProtocol).toString() : null;
                if (trimmedPeriod != null && StringsKt.startsWith(trimmedPeriod, "P", false)) {
                    // Drops the leading "P" and the trailing unit letter. For example, "P12W"
                    // gives the count text "12" and the unit "W", and "P1M" gives the count 1 with
                    // unit "M". A null period, or one not starting with "P", leaves validPeriod
                    // null.
                    String countText = trimmedPeriod.substring(1, trimmedPeriod.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(countText, "substring(...)");
                    Integer count = PeriodParser.parseCount(countText);
                    if (count != null) {
                        validPeriod = new Pair<>(count, String.valueOf(trimmedPeriod.charAt(trimmedPeriod.length() - 1)));
                    }
                }
            }
            if (validPeriod != null && (validPeriod.getFirst().intValue() != 1 || !Intrinsics.areEqual(validPeriod.getSecond(), "M"))) {
                Intrinsics.areEqual(validPeriod.getSecond(), "W");
            }

            TextView topBtnTitle = this.getTopBtnTitle();
            if (topBtnTitle != null) {
                // When the product or its price is missing, the inherited default price is shown
                // instead. The same fallback is repeated for every price below.
                String topPrice = topInfo != null ? topInfo.price : null;
                if (topPrice == null) {
                    topPrice = this.getSUB_DEFAULT_PRICE();
                }

                // Top title reads as period plus price, built from the
                // premium_new_billing_period_title format.
                topBtnTitle.setText(this.getFormattedString(R.string.premium_new_billing_period_title, topProductPeriodTitle, topPrice));
            }

            String topFreeDayTitle;
            if (topInfo != null) {
                ProductDetail freeTrial = topInfo.freeTrialPeriod;
                // Describes the free trial length. When there is no trial, or the description is
                // null, the text becomes "3 " followed by the days string.
                topFreeDayTitle = SubscriptionInfo.describePeriod(freeTrial != null ? freeTrial.period : null);
                if (topFreeDayTitle == null) {
                    topFreeDayTitle = "3 ".concat(ResourceUtils.getString(R.string.iabilling_subscript_days));
                }
            } else {
                topFreeDayTitle = "3 ".concat(ResourceUtils.getString(R.string.iabilling_subscript_days));
            }

            String topPeriodShort;
            if (topInfo != null) {
                SkuDetailsItem skuDetails = topInfo.skuDetails;
                // Short form of the period (flag false) for the detail line. It falls back to the
                // yearly string, just as the title does.
                topPeriodShort = SubscriptionInfo.describePeriodShort(topInfo, skuDetails != null ? skuDetails.getSubscriptionPeriod() : null, false);
                if (topPeriodShort == null) {
                    topPeriodShort = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
                }
            } else {
                topPeriodShort = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
            }

            TextView topBtnDetail = this.getTopBtnDetail();
            if (topBtnDetail != null) {
                String topPrice = topInfo != null ? topInfo.price : null;
                if (topPrice == null) {
                    topPrice = this.getSUB_DEFAULT_PRICE();
                }

                // Detail line combines trial length, short period and price.
                topBtnDetail.setText(this.getFormattedString(R.string.premium_new_free_period_tip, topFreeDayTitle, topPeriodShort, topPrice));
            }

            // The bottom plan's texts use the same fallbacks as the top: "3 days" for the trial
            // and the yearly string for both period forms.
            String bottomFreeDayTitle = (bottomInfo != null ? SubscriptionInfo.describePeriod(bottomInfo.freeTrialPeriod.period) : null);
            if (bottomFreeDayTitle == null) {
                bottomFreeDayTitle = "3 ".concat(ResourceUtils.getString(R.string.iabilling_subscript_days));
            }

            String bottomPeriodTitle = (bottomInfo != null ? SubscriptionInfo.describePeriodShort(bottomInfo, bottomInfo.skuDetails.getSubscriptionPeriod(), true) : null);
            if (bottomPeriodTitle == null) {
                bottomPeriodTitle = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
            }

            String bottomPeriodShort = (bottomInfo != null ? SubscriptionInfo.describePeriodShort(bottomInfo, bottomInfo.skuDetails.getSubscriptionPeriod(), false) : null);
            if (bottomPeriodShort == null) {
                bottomPeriodShort = ResourceUtils.getString(R.string.iabilling_subscript_yearly);
            }

            // For users eligible for a free trial, the bottom title shows the free-trial text
            // instead of period and price. The bottom detail line is filled either way.
            if (billPresenter.isFreeTrialEligible()) {
                TextView bottomBtnTitle = this.getBottomBtnTitle();
                if (bottomBtnTitle != null) {
                    bottomBtnTitle.setText(this.getFormattedString(R.string.premium_new_free));
                }
            } else {
                TextView bottomBtnTitle = this.getBottomBtnTitle();
                if (bottomBtnTitle != null) {
                    String bottomPrice = bottomInfo != null ? bottomInfo.price : null;
                    if (bottomPrice == null) {
                        bottomPrice = this.getSUB_DEFAULT_PRICE();
                    }

                    bottomBtnTitle.setText(this.getFormattedString(R.string.premium_new_billing_period_title, bottomPeriodTitle, bottomPrice));
                }
            }

            TextView bottomBtnDetail = this.getBottomBtnDetail();
            if (bottomBtnDetail != null) {
                String bottomPrice = bottomInfo != null ? bottomInfo.price : null;
                if (bottomPrice == null) {
                    bottomPrice = this.getSUB_DEFAULT_PRICE();
                }

                bottomBtnDetail.setText(this.getFormattedString(R.string.premium_new_free_period_tip, bottomFreeDayTitle, bottomPeriodShort, bottomPrice));
            }

            View topBtnLayout = this.getTopBtnLayout();
            if (topBtnLayout != null) {
                // refreshButtons reads products back from these tags rather than from the fields,
                // so the tags must be set before the refreshButtons call at the end. A null
                // product leaves the tag null, and refreshButtons then leaves that layout alone.
                topBtnLayout.setTag(R.id.tag_billing_view_btn_product_info, topInfo);
            }

            View bottomBtnLayout = this.getBottomBtnLayout();
            if (bottomBtnLayout != null) {
                bottomBtnLayout.setTag(R.id.tag_billing_view_btn_product_info, bottomInfo);
            }

            // Default selection for when either product is missing or either monthly price is not
            // positive. In that case showTopSave also keeps its previous value.
            this.currentSelectProductInfo = bottomInfo;
            // Preselect the cheaper plan per month and show how much it saves
            if (topInfo != null && bottomInfo != null) {
                long topMicros = topInfo.monthlyPriceMicros;
                if (topMicros > 0L) {
                    long bottomMicros = bottomInfo.monthlyPriceMicros;
                    if (bottomMicros > 0L) {
                        int saveMonthlyPercent;
                        TextView percentView;
                        if (topMicros < bottomMicros) {
                            float full = 100;
                            // Saving is the percentage by which the cheaper monthly price
                            // undercuts the other. For example, top 5,000,000 and bottom
                            // 10,000,000 micros give round(100 − 0.5 × 100) = 50, so the top plan
                            // is selected and shows "50%". Equal prices take the else branch and
                            // show "0%" on the bottom.
                            saveMonthlyPercent = MathUtils.round(full - topMicros * 1.0F / bottomMicros * full);
                            this.showTopSave = true;
                            this.setSelectBottomSubs(false);
                            this.currentSelectProductInfo = topInfo;
                            percentView = this.topSavePricePercent;
                        } else {
                            float full = 100;
                            saveMonthlyPercent = MathUtils.round(full - bottomMicros * 1.0F / topMicros * full);
                            this.showTopSave = false;
                            this.setSelectBottomSubs(true);
                            this.currentSelectProductInfo = bottomInfo;
                            percentView = this.bottomSavePricePercent;
                        }

                        // The percent text is formatted here. The number and the "%" sign are
                        // sized separately below.
                        String savePercentText = saveMonthlyPercent + "%";
                        SpannableString savePercentSpan = new SpannableString(savePercentText);
                        // Digits are drawn at 22dip and the trailing "%" at 7dip. The boolean
                        // marks the size as dip, and flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                        // For "50%", the range [0,2) is large and [2,3) is small.
                        savePercentSpan.setSpan(new AbsoluteSizeSpan(22, true), 0, savePercentText.length() - 1, 18);
                        savePercentSpan.setSpan(new AbsoluteSizeSpan(7, true), savePercentText.length() - 1, savePercentText.length(), 18);
                        if (percentView != null) {
                            percentView.setText(savePercentSpan);
                        }
                    }
                }
            }

            // Applies the chosen selection to the views. This may still move the selection if the
            // chosen product turns out not to be purchasable.
            this.refreshButtons();
        }
    }

    /**
     * Resumes both animators if they still exist and starts the banner scroll. Each call starts
     * one more self-reposting message chain, so calling it twice without onPurchaseStateChanged in
     * between doubles the scroll speed.
     */
    @Override
    public final void onBillingDataLoaded() {
        ObjectAnimator lightAnimator = this.continueLightAnimator;
        if (lightAnimator != null) {
            lightAnimator.resume();
        }

        ObjectAnimator arrowAnimator = this.continueArrowAnimator;
        if (arrowAnimator != null) {
            arrowAnimator.resume();
        }

        this.scrollHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onBillingConfigChanged() {
        // Reapplies the page style, which also calls refreshButtons.
        this.updateVisibility();
    }

    /**
     * Pauses the animators rather than cancelling them, so onBillingDataLoaded can resume them
     * from where they stopped.
     */
    @Override
    public final void onPurchaseStateChanged() {
        ObjectAnimator lightAnimator = this.continueLightAnimator;
        if (lightAnimator != null) {
            lightAnimator.pause();
        }

        ObjectAnimator arrowAnimator = this.continueArrowAnimator;
        if (arrowAnimator != null) {
            arrowAnimator.pause();
        }

        // A null token removes every pending message, which ends all scroll chains at once.
        this.scrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Recomputes which plan buttons are visible, fixes the selection if a product cannot be
     * bought, and sets the continue title plus every checkbox, save tip, text style and background
     * for the selected plan.
     */
    public final void refreshButtons() {
        int style = (this.getBillingConfigId() == 101 ? BillingHolder.payPageConfig : Billing.payPage).getStyle();
        View topView = this.getTopBtnLayout();
        Object topTag = topView != null ? topView.getTag(R.id.tag_billing_view_btn_product_info) : null;
        // A missing layout, a missing tag or a tag that is not a SubscriptionInfo counts as no
        // product. That button's visibility is then left unchanged and it counts as unavailable
        // for the save tip.
        SubscriptionInfo topInfo = topTag instanceof SubscriptionInfo ? (SubscriptionInfo) topTag : null;

        boolean isTopAvailable;
        if (topInfo != null) {
            BillingPresenter presenter = this.getBillPresenter();
            boolean topPurchasable = presenter != null ? presenter.isProductAvailable(topInfo) : false;
            // With config id 101, the top button is shown only in style 3. With any other config,
            // only purchasability decides. For example, config 101 with style 2 and a purchasable
            // top product hides the button but keeps the selection.
            boolean topAvailable = (this.getBillingConfigId() == 101 && style != 3) ? false : topPurchasable;
            View topLayout = this.getTopBtnLayout();
            if (topLayout != null) {
                int visibility;
                if (topAvailable) {
                    visibility = 0;
                } else {
                    // Only a product that cannot be bought moves the selection to the bottom plan.
                    // A product hidden by style alone keeps it. This fallback runs only when the
                    // top layout exists.
                    if (!topPurchasable) {
                        this.setSelectBottomSubs(true);
                        this.currentSelectProductInfo = this.bottomProduct;
                    }
                    visibility = 8;
                }

                // 0 is View.VISIBLE and 8 is View.GONE, here and in the rest of this method.
                topLayout.setVisibility(visibility);
            }

            isTopAvailable = topAvailable;
        } else {
            isTopAvailable = false;
        }

        View bottomView = this.getBottomBtnLayout();
        Object bottomTag = bottomView != null ? bottomView.getTag(R.id.tag_billing_view_btn_product_info) : null;
        SubscriptionInfo bottomInfo = bottomTag instanceof SubscriptionInfo ? (SubscriptionInfo) bottomTag : null;

        boolean isBottomAvailable;
        if (bottomInfo != null) {
            BillingPresenter presenter = this.getBillPresenter();
            boolean bottomPurchasable = presenter != null ? presenter.isProductAvailable(bottomInfo) : false;
            // With config id 101, the bottom button is hidden only in style 1. Otherwise
            // purchasability decides.
            boolean bottomAvailable = (this.getBillingConfigId() == 101 && style == 1) ? false : bottomPurchasable;
            View bottomLayout = this.getBottomBtnLayout();
            if (bottomLayout != null) {
                int visibility;
                if (bottomAvailable) {
                    visibility = 0;
                } else {
                    // Runs after the top check. If neither product can be bought, the selection
                    // ends on the top plan.
                    if (!bottomPurchasable) {
                        this.setSelectBottomSubs(false);
                        this.currentSelectProductInfo = this.topProduct;
                    }
                    visibility = 8;
                }

                bottomLayout.setVisibility(visibility);
            }

            isBottomAvailable = bottomAvailable;
        } else {
            isBottomAvailable = false;
        }

        SubscriptionInfo currentSelectProductInfo = this.getCurrentSelectProductInfo();
        // The comparison partner is the product that is not selected. When the selection matches
        // neither tag, topInfo is used.
        SubscriptionInfo secondProduct = Intrinsics.areEqual(currentSelectProductInfo, topInfo) ? bottomInfo : topInfo;
        if (currentSelectProductInfo != null && secondProduct != null) {
            BillingPresenter presenter = this.getBillPresenter();
            // Without a presenter the result is 0, which gives the plain continue title.
            int compare = presenter != null ? presenter.compareProduct(currentSelectProductInfo, secondProduct) : 0;
            TextView titleView = this.continueTitle;
            if (titleView != null) {
                // 1: renew, 2: upgrade, anything else: plain continue
                titleView.setText(compare != 0
                        ? compare != 1
                        ? compare != 2 ? this.getFormattedString(R.string.premium_new_continue) : this.getFormattedString(R.string.premium_start_upgrade)
                        : this.getFormattedString(R.string.premium_start_renew) : this.getFormattedString(R.string.premium_new_continue));
            }
        }

        // Bottom plan selected. The top save tip is always hidden, and the bottom one appears only
        // when the saving is the bottom plan's and its button is visible.
        if (getSelectBottomSubs()) {
            ImageView topTipImage = this.topSaveTip;
            if (topTipImage != null) {
                topTipImage.setVisibility(8);
            }

            TextView topTipText = this.topSaveTipTitle;
            if (topTipText != null) {
                topTipText.setVisibility(8);
            }

            topTipText = this.topSavePricePercent;
            if (topTipText != null) {
                topTipText.setVisibility(8);
            }

            // The saving belongs to the top plan, so the bottom tip stays hidden even though the
            // bottom plan is selected.
            if (this.showTopSave) {
                TextView bottomTipText = this.bottomSaveTipTitle;
                if (bottomTipText != null) {
                    bottomTipText.setVisibility(8);
                }

                ImageView bottomTipImage = this.bottomSaveTip;
                if (bottomTipImage != null) {
                    bottomTipImage.setVisibility(8);
                }

                bottomTipText = this.bottomSavePricePercent;
                if (bottomTipText != null) {
                    bottomTipText.setVisibility(8);
                }
            } else {
                int visibility = isBottomAvailable ? 0 : 8;
                TextView bottomTipText = this.bottomSaveTipTitle;
                if (bottomTipText != null) {
                    bottomTipText.setVisibility(visibility);
                }

                ImageView bottomTipImage = this.bottomSaveTip;
                if (bottomTipImage != null) {
                    bottomTipImage.setVisibility(visibility);
                }

                bottomTipText = this.bottomSavePricePercent;
                if (bottomTipText != null) {
                    bottomTipText.setVisibility(visibility);
                }
            }

            // Checkboxes are set from the flag, which keeps them exclusive after every refresh.
            CheckBox checkBox = this.bottomCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(true);
            }

            checkBox = this.topCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(false);
            }

            // The selected title is emphasised at 16sp. The unselected title drops to 12sp, and
            // its detail line is hidden.
            TextView textView = this.getBottomBtnTitle();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.new_premium_check_title_gray));
            }

            textView = this.getBottomBtnTitle();
            if (textView != null) {
                textView.setTextSize(16.0F);
            }

            textView = this.getBottomBtnDetail();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_check_desp_gray));
            }

            textView = this.getBottomBtnDetail();
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = this.getBottomBtnDetail();
            if (textView != null) {
                textView.setTextSize(10.0F);
            }

            textView = this.getTopBtnTitle();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_check_desp_gray));
            }

            textView = this.getTopBtnTitle();
            if (textView != null) {
                textView.setTextSize(12.0F);
            }

            textView = this.getTopBtnDetail();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_check_desp_gray));
            }

            textView = this.getTopBtnDetail();
            if (textView != null) {
                textView.setTextSize(10.0F);
            }

            textView = this.getTopBtnDetail();
            if (textView != null) {
                textView.setVisibility(8);
            }

            View layout = this.getTopBtnLayout();
            if (layout != null) {
                layout.setBackground(null);
            }

            layout = this.getBottomBtnLayout();
            if (layout != null) {
                // Only the selected layout gets the highlight drawable. The other layout's
                // background is cleared.
                layout.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.premium_check_box_selected2));
            }
        } else {
            // Top plan selected. This mirrors the bottom branch with the roles swapped.
            TextView bottomTipText = this.bottomSavePricePercent;
            if (bottomTipText != null) {
                bottomTipText.setVisibility(8);
            }

            bottomTipText = this.bottomSaveTipTitle;
            if (bottomTipText != null) {
                bottomTipText.setVisibility(8);
            }

            ImageView bottomTipImage = this.bottomSaveTip;
            if (bottomTipImage != null) {
                bottomTipImage.setVisibility(8);
            }

            if (this.showTopSave) {
                // The top tip shows only when the top plan holds the saving and its button is
                // visible.
                int visibility = isTopAvailable ? 0 : 8;
                ImageView topTipImage = this.topSaveTip;
                if (topTipImage != null) {
                    topTipImage.setVisibility(visibility);
                }

                TextView topTipText = this.topSaveTipTitle;
                if (topTipText != null) {
                    topTipText.setVisibility(visibility);
                }

                topTipText = this.topSavePricePercent;
                if (topTipText != null) {
                    topTipText.setVisibility(visibility);
                }
            } else {
                ImageView topTipImage = this.topSaveTip;
                if (topTipImage != null) {
                    topTipImage.setVisibility(8);
                }

                TextView topTipText = this.topSaveTipTitle;
                if (topTipText != null) {
                    topTipText.setVisibility(8);
                }

                topTipText = this.topSavePricePercent;
                if (topTipText != null) {
                    topTipText.setVisibility(8);
                }
            }


            CheckBox checkBox = this.topCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(true);
            }

            checkBox = this.bottomCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(false);
            }

            TextView textView = this.getTopBtnTitle();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.new_premium_check_title_gray));
            }

            textView = this.getTopBtnTitle();
            if (textView != null) {
                textView.setTextSize(16.0F);
            }

            textView = this.getTopBtnDetail();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_check_desp_gray));
            }

            textView = this.getTopBtnDetail();
            if (textView != null) {
                textView.setTextSize(10.0F);
            }

            textView = this.getTopBtnDetail();
            if (textView != null) {
                textView.setVisibility(0);
            }

            textView = this.getBottomBtnTitle();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_check_desp_gray));
            }

            textView = this.getBottomBtnTitle();
            if (textView != null) {
                textView.setTextSize(12.0F);
            }

            textView = this.getBottomBtnDetail();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_check_desp_gray));
            }

            textView = this.getBottomBtnDetail();
            if (textView != null) {
                textView.setTextSize(10.0F);
            }

            textView = this.getBottomBtnDetail();
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            View layout = this.getTopBtnLayout();
            if (layout != null) {
                layout.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.premium_check_box_selected2));
            }

            layout = this.getBottomBtnLayout();
            if (layout != null) {
                layout.setBackground(null);
            }
        }

    }

    /**
     * Must run before setBillingPresenter fills the button texts, because it looks up every view
     * those methods use. It also starts both animators and applies the page style.
     */
    @Override
    public final void initViews() {
        super.initViews();
        RecyclerView smallBannerRecyclerView = (RecyclerView) this.findViewById(R.id.small_banner_recycler_view);
        smallBannerRecyclerView.addItemDecoration((new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // Adds a right gap after each banner item. The gap is read from the
                // new_billing_scrollview_start dimension on every offset query.
                outRect.right = smallBannerRecyclerView.getResources().getDimensionPixelSize(R.dimen.new_billing_scrollview_start);
            }
        }));
        Context bannerContext = smallBannerRecyclerView.getContext();
        smallBannerRecyclerView.setLayoutManager(new LinearLayoutManager(0));
        Intrinsics.checkNotNullExpressionValue(bannerContext, "getContext(...)");
        // The adapter receives the image and caption lists.
        smallBannerRecyclerView.setAdapter(new BannerAdapter2(bannerContext, this.bannerImages, this.titles));
        this.bannerRecyclerView = smallBannerRecyclerView;
        // The button views are stored through the base layout's setters, and the other methods
        // read them back through its getters.
        this.setTopBtnLayout((ViewGroup) this.findViewById(R.id.top_btn_layout));
        this.topCheckBox = (CheckBox) this.findViewById(R.id.top_btn_checkbox);
        this.setTopBtnTitle((TextView) this.findViewById(R.id.top_btn_title));
        this.setTopBtnDetail((TextView) this.findViewById(R.id.top_btn_detail));
        this.topSaveTip = (ImageView) this.findViewById(R.id.top_save_tip);
        this.topSavePricePercent = (TextView) this.findViewById(R.id.top_save_tip_price_percent);
        this.topSaveTipTitle = (TextView) this.findViewById(R.id.top_save_tip_title);
        this.setBottomBtnLayout((ViewGroup) this.findViewById(R.id.bottom_btn_layout));
        this.bottomCheckBox = (CheckBox) this.findViewById(R.id.bottom_btn_checkbox);
        this.setBottomBtnTitle((TextView) this.findViewById(R.id.bottom_btn_title));
        this.setBottomBtnDetail((TextView) this.findViewById(R.id.bottom_btn_detail));
        this.bottomSaveTip = (ImageView) this.findViewById(R.id.bottom_save_tip);
        this.bottomSavePricePercent = (TextView) this.findViewById(R.id.bottom_save_tip_price_percent);
        this.bottomSaveTipTitle = (TextView) this.findViewById(R.id.bottom_save_tip_title);
        // The close button ID comes from the com.applovin.compat resources. onClick matches the
        // same ID.
        this.setBtnClose(this.findViewById(com.applovin.compat.R.id.btn_close));
        View btnClose = this.getBtnClose();
        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }

        this.continueTitle = (TextView) this.findViewById(R.id.btn_continue_title);
        this.setBtnContinueDetail((TextView) this.findViewById(R.id.btn_continue_detail));
        this.continueLayout = (FrameLayout) this.findViewById(R.id.btn_continue_layout);
        this.setBtnContinueArrow((ImageView) this.findViewById(R.id.btn_continue_arrow));
        this.continueLight = (ImageView) this.findViewById(R.id.btn_continue_light);
        TextView topButtonTitle = this.getTopBtnTitle();
        if (topButtonTitle != null) {
            // Placeholder texts built with Billing.MASK. setBillingPresenter replaces both titles
            // and the bottom detail once products are known.
            topButtonTitle.setText(this.getContext().getString(R.string.premium_new_one_month, Billing.MASK));
        }

        topButtonTitle = this.getBottomBtnTitle();
        if (topButtonTitle != null) {
            topButtonTitle.setText(this.getContext().getString(R.string.premium_new_one_year, Billing.MASK));
        }

        topButtonTitle = this.getBottomBtnDetail();
        if (topButtonTitle != null) {
            topButtonTitle.setText(this.getContext().getString(R.string.premium_new_per_month, Billing.MASK));
        }

        this.setBottomTip((TextView) this.findViewById(R.id.bottom_tip));
        TextView bottomTip = this.getBottomTip();
        if (bottomTip != null) {
            // Fills the bottom tip with a fixed string resource.
            bottomTip.setText(this.getFormattedString(R.string.prize_wheel_winning_dialog_bottom_info));
        }

        // Both layouts and both checkboxes share this listener, so a tap on either part of a
        // button selects the same plan.
        View clickable = this.getTopBtnLayout();
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.getBottomBtnLayout();
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.topCheckBox;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.bottomCheckBox;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.continueLayout;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        // The arrow sways 15px to each side through 0 over 800ms, repeating without end (-1 is
        // ValueAnimator.INFINITE) at a linear rate. It starts immediately.
        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(this.getBtnContinueArrow(), "translationX", 0.0F, 15.0F, 0.0F, -15.0F, 0.0F);
        arrowAnimator.setDuration(800L);
        arrowAnimator.setRepeatCount(-1);
        arrowAnimator.setInterpolator(new LinearInterpolator());
        arrowAnimator.start();
        this.continueArrowAnimator = arrowAnimator;
        ImageView light = this.continueLight;
        ObjectAnimator lightAnimator;
        if (light != null) {
            // Sweeps the highlight across the continue button
            lightAnimator = ObjectAnimator.ofFloat(light, "translationX", -116.0F, DeviceUtils.screenWidth - DeviceUtils.dpToPxFloat(186.0F));
            lightAnimator.setDuration(3000L);
            lightAnimator.setRepeatCount(-1);
            // 1 is ValueAnimator.RESTART, so each 3-second sweep jumps back to the start. No
            // interpolator is set, so the default accelerate-decelerate curve applies.
            lightAnimator.setRepeatMode(1);
            lightAnimator.start();
        } else {
            lightAnimator = null;
        }

        this.continueLightAnimator = lightAnimator;
        Context appContext = AppContextHolder.appContext;
        // Throws if the shared application context has not been set yet.
        Intrinsics.checkNotNull(appContext);
        // Short screens: drop the top margin of the privacy row
        if (DeviceUtils.getDisplayMetrics(appContext).heightPixels < 1800) {
            // The cast assumes the privacy row's layout params support margins.
            ViewGroup.LayoutParams layoutParams = ((LinearLayout) this.findViewById(R.id.bottom_privacy_layout)).getLayoutParams();
            if (layoutParams != null) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
            }
        }

        View agreementView = this.findViewById(R.id.continue_agreement);
        Intrinsics.checkNotNullExpressionValue(agreementView, "findViewById(...)");
        TextView continueAgreement = (TextView) agreementView;
        // The agreement line becomes clickable. Only the "agreement" key opens the premium
        // agreement link, and other keys are ignored.
        ClickableSpanHelper.setClickableText(continueAgreement,
                (new ClickableSpanHelper.LinkClickListener() {
                    @Override
                    public final void onLinkClick(@NonNull String key) {
                        if (key.equals("agreement")) {
                            Context context = BillingView4.this.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            LinkOpener.openLink(context, "https://legal.example/premium-agreement");
                        }
                    }

                    @Override
                    public final void updateDrawState(@NonNull TextPaint ds) {
                        Intrinsics.checkNotNullParameter(ds, "ds");
                        // Link text is drawn in the main tone color and underlined.
                        ds.setColor(BillingView4.this.getResources().getColor(R.color.main_tone_color, null));
                        ds.setUnderlineText(true);
                    }
                }));
        // Runs before any product tags exist, so refreshButtons leaves both button visibilities as
        // the style set them.
        this.updateVisibility();

    }

    /**
     * Cancels both animators and drops them. Later resume or pause calls then find null and do
     * nothing, and nothing in this class recreates them outside initViews.
     */
    @Override
    public final void onBillingResumed() {
        ObjectAnimator lightAnimator = this.continueLightAnimator;
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }

        this.continueLightAnimator = null;
        ObjectAnimator arrowAnimator = this.continueArrowAnimator;
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }

        this.continueArrowAnimator = null;
    }

    /**
     * Sets which plan buttons and continue detail are shown for the page style, then calls
     * refreshButtons. Style 1 shows only the continue button and its detail, style 2 adds the
     * bottom plan, and style 3 shows both plans. Any other style changes nothing here.
     */
    public final void updateVisibility() {
        View view;
        switch ((this.getBillingConfigId() == 101 ? BillingHolder.payPageConfig : Billing.payPage).getStyle()) {
            case 1:
                // With config id 101, refreshButtons keeps these hidden buttons hidden. With other
                // configs, availability in refreshButtons can make them visible again.
                view = this.getTopBtnLayout();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getBottomBtnLayout();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.continueLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getBtnContinueDetail();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                view = this.getTopBtnLayout();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getBottomBtnLayout();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.continueLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getBtnContinueDetail();
                if (view != null) {
                    view.setVisibility(8);
                }
                break;
            case 3:
                view = this.getTopBtnLayout();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getBottomBtnLayout();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.continueLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getBtnContinueDetail();
                if (view != null) {
                    view.setVisibility(8);
                }
        }

        // Refreshes so that selection, tips and the continue title match the buttons that remain.
        this.refreshButtons();
    }

    /**
     * All constructors end here. super runs first, then the field initializers (titles), then this
     * body.
     */
    public BillingView4(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Four small banner drawables, matching the four captions.
        this.bannerImages = CollectionsKt.arrayListOf(new Integer[]{R.drawable.premium_banner_small_01, R.drawable.premium_banner_small_02, R.drawable.premium_banner_small_03, R.drawable.premium_banner_small_04});
        // Keeps the banner list scrolling by re-posting itself
        this.scrollHandler = new Handler() {
            @Override
            public final void handleMessage(@NonNull Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.handleMessage(msg);
                RecyclerView recyclerView = BillingView4.this.bannerRecyclerView;
                if (recyclerView != null) {
                    // Moves the banner 3px to the right per message.
                    recyclerView.scrollBy(3, 0);
                }

                // Reposts with no delay, so the strip scrolls on every pass of the message queue
                // until onPurchaseStateChanged removes the messages.
                this.sendEmptyMessage(0);
            }
        };
        // Matches the field's role: the top plan is assumed to hold the saving until
        // setBillingPresenter compares prices.
        this.showTopSave = true;
    }
}
