/*
 * Drives a subscription paywall view with two price buttons, a continue button and a
 * self-scrolling banner strip. onFinishInflate looks up every child view, wraps each price
 * button's views in a PriceButtonGroup, registers both groups with the base class and starts three
 * looping animations. onBindData then attaches getOffer(0) to the top group and getOffer(1) to the
 * bottom group, drops the animations the page info turns off and selects a button.
 * updatePriceButtonGroup, onGroupsRefreshed and onRefreshFinished redraw button text, savings
 * badges and the continue title, while onClick turns taps into selection, purchase or close
 * requests. The animators and the scroll handler are shared state: onOffersChanged resumes them,
 * onPurchased pauses them, and onBindComplete, also run on detach, cancels and drops the animators
 * and stops the scroller.
 */
package com.obmeren.pdf.ui;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billing.compat2.PayPageInfo;
import com.android.billing.compat2.PayViewModel;
import com.android.billing.compat2.ProductOffer;
import com.android.billing.compat2.ui.BasePayView;
import com.android.billing.compat2.ui.BaseSkuPayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import pdf.document.scanner.pro.R;

import unnamed.AlphaFadeListener2;
import unnamed.BannerAdapter2;
import unnamed.BillingPeriod;
import unnamed.ClickableSpanHelper;
import unnamed.DeviceUtils;
import unnamed.DocUtilsKt;
import unnamed.LinkOpener;
import unnamed.PricingPhaseInfo;

/**
 * Paywall view built on BaseSkuPayView. Every child view field starts null and is filled in
 * onFinishInflate, and each read goes through a null check that throws an uninitialized-property
 * exception, so calling any method here before inflation fails fast.
 */
public final class PayView4 extends BaseSkuPayView {
   public static final int INITIAL_INDEX = 0;
   /**
    * Drawable ids for the banner strip, in the same order as bannerTitles; both lists are built in
    * the constructor and handed together to BannerAdapter2 in onFinishInflate.
    */
   public final ArrayList<Integer> bannerImages;
   public final ArrayList<String> bannerTitles;
   public ImageView btnContinueArrow;
   public View btnClose;
   public ViewGroup btnContinueLayout;
   public TextView btnContinueSubTitle;
   public TextView btnContinueTitle;
   public ImageView btnContinueLight;
   public View bottomBtnLayout;
   public CheckBox bottomBtnCheckbox;
   public TextView bottomBtnDetail;
   public TextView bottomSaveTipPricePercent;
   public ViewGroup bottomSaveLayout;
   public ProgressBar bottomProgressBar;
   public TextView bottomBtnTitle;
   /**
    * The three looping animators are null before onFinishInflate, after onBindData disables them
    * and after onBindComplete; every pause, resume and cancel site checks for null, so a dropped
    * animator is simply skipped.
    */
   public ObjectAnimator arrowAnimator;
   public ObjectAnimator topLightAnimator;
   public ObjectAnimator scaleAnimator;
   /**
    * The top group gets getOffer(0) and the bottom group getOffer(1) in onBindData, and both are
    * registered with the base class, top first.
    */
   public PriceButtonGroup bottomPriceButtonGroup;
   public RecyclerView smailBannerRecycledView;
   public CheckBox topBtnCheckbox;
   public TextView topBtnDetail;
   public TextView topSaveTipPricePercent;
   public ViewGroup topSaveLayout;
   public ProgressBar topProgressBar;
   public TextView topBtnTitle;
   public View topBtnLayout;
   public PriceButtonGroup topPriceButtonGroup;
   // Scrolls the small banner strip a little and re-posts itself to keep it moving.
   public final Handler scrollHandler = new Handler() {
      @Override
      public final void handleMessage(Message msg) {
         Intrinsics.checkNotNullParameter(msg, "msg");
         super.handleMessage(msg);
         // Reads the field on every message, so a message handled before onFinishInflate stores
         // the RecyclerView throws here.
         RecyclerView recyclerView = PayView4.this.smailBannerRecycledView;
         if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smailBannerRecycledView");
            throw null;
         } else {
            recyclerView.scrollBy(3, 0);
            this.sendEmptyMessage(0);
         }
      }
   };

   /**
    * The two-argument form is the one Android uses when inflating from XML; it delegates with
    * defStyleAttr 0.
    */
   public PayView4(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Only builds the banner data; the child views are not looked up yet, so all view fields stay
    * null until onFinishInflate.
    */
   public PayView4(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      // Four title strings, in the same order as the four images below.
      String[] titles = new String[]{this.getResources().getString(R.string.premium_new_title_1), this.getResources().getString(R.string.premium_new_title_2), this.getResources().getString(R.string.premium_new_title_3), this.getResources().getString(R.string.premium_new_title_4)};
      this.bannerTitles = CollectionsKt.arrayListOf(titles);
      Integer[] images = new Integer[]{R.drawable.premium_banner_small_01, R.drawable.premium_banner_small_02, R.drawable.premium_banner_small_03, R.drawable.premium_banner_small_04};
      this.bannerImages = CollectionsKt.arrayListOf(images);
   }

   @Override
   public final void onClick(View v) {
      Integer id = v != null ? v.getId() : null;
      if ((id == null || id != R.id.top_btn_layout) && (id == null || id != R.id.top_btn_checkbox)) {
         if ((id == null || id != R.id.bottom_btn_layout) && (id == null || id != R.id.bottom_btn_checkbox)) {
            if (id != null && id == R.id.btn_continue_layout) {
               // Passed to onBuy without a null check, so whatever the base class reports as
               // selected, including nothing, goes to the listener.
               ProductOffer offer = this.getCurrentSelectProductOffer();
               this.getOnActionListener().onBuy(offer, "btn_click");
            } else if (id == null || id != com.applovin.compat.R.id.btn_close) {
               if (id != null && id == R.id.teams_of_service) {
                  Context context = this.getContext();
                  Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                  LinkOpener.openUrl(context, "https://docs.example/privacy-policy");
               }
            } else {
               this.getOnActionListener().canPurchase();
            }
         } else {
            PriceButtonGroup bottomGroup = this.bottomPriceButtonGroup;
            if (bottomGroup == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
               throw null;
            }

            // The group's offer is null until onBindData assigns it, so a tap before binding
            // selects null.
            this.selectOffer(bottomGroup.offer);
         }
      } else {
         PriceButtonGroup topGroup = this.topPriceButtonGroup;
         if (topGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
            throw null;
         }

         this.selectOffer(topGroup.offer);
      }

   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.onBindComplete();
   }

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      final RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.small_banner_recycler_view);
      // Adds a right gap of new_billing_scrollview_start pixels after each banner item; the
      // dimension is read again on every layout pass.
      recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
         @Override
         public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            outRect.right = recyclerView.getResources().getDimensionPixelSize(R.dimen.new_billing_scrollview_start);
         }
      });
      Context layoutContext = recyclerView.getContext();
      // Orientation 0 is LinearLayoutManager.HORIZONTAL with reverse layout off, so items run left
      // to right and scrollBy(3, 0) in scrollHandler moves them sideways.
      recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext, 0, false));
      Context adapterContext = recyclerView.getContext();
      Intrinsics.checkNotNullExpressionValue(adapterContext, "getContext(...)");
      ArrayList<Integer> images = this.bannerImages;
      ArrayList<String> titles = this.bannerTitles;
      recyclerView.setAdapter(new BannerAdapter2(adapterContext, images, titles));
      this.smailBannerRecycledView = recyclerView;
      View topLayout = this.findViewById(R.id.top_btn_layout);
      this.topBtnLayout = topLayout;
      if (topLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topBtnLayout");
         throw null;
      }

      // The row and, further down, its checkbox share this listener, so tapping either one reaches
      // the same branch in onClick.
      topLayout.setOnClickListener(this);
      Unit unit = Unit.INSTANCE;
      this.topBtnTitle = (TextView) this.findViewById(R.id.top_btn_title);
      this.topBtnDetail = (TextView) this.findViewById(R.id.top_btn_detail);
      this.topProgressBar = (ProgressBar) this.findViewById(R.id.top_progress_bar);
      this.topBtnCheckbox = (CheckBox) this.findViewById(R.id.top_btn_checkbox);
      this.topSaveLayout = (ViewGroup) this.findViewById(R.id.top_save_layout);
      this.findViewById(R.id.top_save_tip);
      this.topSaveTipPricePercent = (TextView) this.findViewById(R.id.top_save_tip_price_percent);
      this.findViewById(R.id.top_save_tip_title);
      View bottomLayout = this.findViewById(R.id.bottom_btn_layout);
      this.bottomBtnLayout = bottomLayout;
      if (bottomLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomBtnLayout");
         throw null;
      }

      bottomLayout.setOnClickListener(this);
      View bottomBackground = this.bottomBtnLayout;
      if (bottomBackground == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomBtnLayout");
         throw null;
      }

      // The bottom row starts with the selected background, matching its highlighted flag below;
      // updatePriceButtonGroup later sets each background from the actual selection.
      bottomBackground.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.premium_check_box_selected));
      this.bottomBtnTitle = (TextView) this.findViewById(R.id.bottom_btn_title);
      this.bottomBtnDetail = (TextView) this.findViewById(R.id.bottom_btn_detail);
      this.bottomProgressBar = (ProgressBar) this.findViewById(R.id.bottom_progress_bar);
      this.bottomBtnCheckbox = (CheckBox) this.findViewById(R.id.bottom_btn_checkbox);
      this.bottomSaveLayout = (ViewGroup) this.findViewById(R.id.bottom_save_layout);
      this.findViewById(R.id.bottom_save_tip);
      this.bottomSaveTipPricePercent = (TextView) this.findViewById(R.id.bottom_save_tip_price_percent);
      this.findViewById(R.id.bottom_save_tip_title);
      CheckBox checkBox = this.topBtnCheckbox;
      if (checkBox == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topBtnCheckbox");
         throw null;
      }

      checkBox.setOnClickListener(this);
      checkBox = this.bottomBtnCheckbox;
      if (checkBox == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomBtnCheckbox");
         throw null;
      }

      checkBox.setOnClickListener(this);
      View layout = this.topBtnLayout;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topBtnLayout");
         throw null;
      }

      TextView title = this.topBtnTitle;
      if (title == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topBtnTitle");
         throw null;
      }

      TextView detail = this.topBtnDetail;
      if (detail == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topBtnDetail");
         throw null;
      }

      ProgressBar progressBar = this.topProgressBar;
      if (progressBar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topProgressBar");
         throw null;
      }

      CheckBox box = this.topBtnCheckbox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topBtnCheckbox");
         throw null;
      }

      ViewGroup saveLayout = this.topSaveLayout;
      if (saveLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topSaveLayout");
         throw null;
      }

      TextView saveText = this.topSaveTipPricePercent;
      if (saveText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topSaveTipPricePercent");
         throw null;
      }

      // The top group is not highlighted; highlighted only decides which title and subtitle
      // updatePriceButtonGroup shows for a selected button when showFree is on.
      PriceButtonGroup topGroup = new PriceButtonGroup(layout, title, detail, progressBar, box, saveLayout, saveText);
      topGroup.highlighted = false;
      this.topPriceButtonGroup = topGroup;
      layout = this.bottomBtnLayout;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomBtnLayout");
         throw null;
      }

      title = this.bottomBtnTitle;
      if (title == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomBtnTitle");
         throw null;
      }

      detail = this.bottomBtnDetail;
      if (detail == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomBtnDetail");
         throw null;
      }

      progressBar = this.bottomProgressBar;
      if (progressBar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomProgressBar");
         throw null;
      }

      box = this.bottomBtnCheckbox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomBtnCheckbox");
         throw null;
      }

      saveLayout = this.bottomSaveLayout;
      if (saveLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomSaveLayout");
         throw null;
      }

      saveText = this.bottomSaveTipPricePercent;
      if (saveText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomSaveTipPricePercent");
         throw null;
      }

      PriceButtonGroup bottomGroup = new PriceButtonGroup(layout, title, detail, progressBar, box, saveLayout, saveText);
      bottomGroup.highlighted = true;
      this.bottomPriceButtonGroup = bottomGroup;
      PriceButtonGroup firstGroup = this.topPriceButtonGroup;
      if (firstGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
         throw null;
      }

      // Registers both groups with the base class, top first.
      this.setPriceButtonGroups(CollectionsKt.arrayListOf(new BaseSkuPayView.PriceButtonGroup[]{firstGroup, bottomGroup}));
      ViewGroup continueLayout = (ViewGroup) this.findViewById(R.id.btn_continue_layout);
      this.btnContinueLayout = continueLayout;
      if (continueLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnContinueLayout");
         throw null;
      }

      continueLayout.setOnClickListener(this);
      this.btnContinueTitle = (TextView) this.findViewById(R.id.btn_continue_title);
      this.btnContinueSubTitle = (TextView) this.findViewById(R.id.btn_continue_subtitle);
      this.btnContinueArrow = (ImageView) this.findViewById(R.id.btn_continue_arrow);
      this.btnContinueLight = (ImageView) this.findViewById(R.id.btn_continue_light);
      // The close button id comes from a separate R class; if the layout lacks that view, the null
      // check below throws.
      View closeView = this.findViewById(com.applovin.compat.R.id.btn_close);
      this.btnClose = closeView;
      if (closeView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnClose");
         throw null;
      }

      closeView.setOnClickListener(this);
      View termsView = this.findViewById(R.id.teams_of_service);
      Intrinsics.checkNotNullExpressionValue(termsView, "findViewById(...)");
      termsView.setOnClickListener(this);
      ImageView arrow = this.btnContinueArrow;
      if (arrow == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnContinueArrow");
         throw null;
      }

      // Nudges the arrow 15 px right, back, 15 px left and back within 800 ms at constant speed,
      // repeating forever, since -1 is ValueAnimator.INFINITE.
      ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(arrow, "translationX", new float[]{0.0F, 15.0F, 0.0F, -15.0F, 0.0F});
      arrowAnim.setDuration(800L);
      arrowAnim.setRepeatCount(-1);
      arrowAnim.setInterpolator(new LinearInterpolator());
      arrowAnim.start();
      this.arrowAnimator = arrowAnim;
      final ImageView light = this.btnContinueLight;
      if (light == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnContinueLight");
         throw null;
      }

      // The light slides from 0 to lightEnd. For example, with screenWidth 1080 and
      // dpToPxFloat(146) returning 438, lightEnd is 1080 - 219 = 861.
      float lightWidth = DeviceUtils.dpToPxFloat(146.0F);
      float lightEnd = DeviceUtils.screenWidth - lightWidth / 2;
      ObjectAnimator lightAnim = ObjectAnimator.ofFloat(light, "translationX", new float[]{-0.0F, lightEnd});
      lightAnim.setDuration(3000L);
      lightAnim.setRepeatCount(-1);
      // Repeat mode 1 is RESTART, so each 3 s pass jumps back to 0 instead of sliding back.
      lightAnim.setRepeatMode(1);
      // The light is shown on start and hidden on end; with infinite repeats, end only arrives
      // through cancel, which on a ValueAnimator also fires onAnimationEnd, so a cancelled light
      // stays hidden.
      lightAnim.addListener(new Animator.AnimatorListener() {
         @Override
         public final void onAnimationEnd(Animator animation) {
            DocUtilsKt.setVisible(light, false);
         }

         @Override
         public final void onAnimationStart(Animator animation) {
            DocUtilsKt.setVisible(light, true);
         }

         @Override
         public final void onAnimationCancel(Animator animation) {
         }

         @Override
         public final void onAnimationRepeat(Animator animation) {
         }
      });
      // Per-frame updates go to AlphaFadeListener2, built with the same end position and view as
      // the slide.
      lightAnim.addUpdateListener(new AlphaFadeListener2(lightEnd, light));
      lightAnim.start();
      this.topLightAnimator = lightAnim;
      ViewGroup scaleTarget = this.btnContinueLayout;
      if (scaleTarget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnContinueLayout");
         throw null;
      }

      // Shrinks the continue button to 90% and back over 2 s. Repeat mode 2 is REVERSE, so
      // alternate passes play backwards, which looks the same on this symmetric 1, 0.9, 1 path.
      ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(scaleTarget, PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0F, 0.9F, 1.0F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0F, 0.9F, 1.0F}));
      scaleAnim.setDuration(2000L);
      scaleAnim.setRepeatCount(-1);
      scaleAnim.setRepeatMode(2);
      final ViewGroup scaledView = scaleTarget;
      // Captured as a final local so the listener can restore the scale after cancel or end.
      scaleAnim.addListener(new Animator.AnimatorListener() {
         @Override
         public final void onAnimationCancel(Animator animation) {
            // Both cancel and end reset the scale so the button is restored either way.
            scaledView.setScaleX(1.0F);
            scaledView.setScaleY(1.0F);
         }

         @Override
         public final void onAnimationEnd(Animator animation) {
            scaledView.setScaleX(1.0F);
            scaledView.setScaleY(1.0F);
         }

         @Override
         public final void onAnimationRepeat(Animator animation) {
         }

         @Override
         public final void onAnimationStart(Animator animation) {
         }
      });
      scaleAnim.start();
      this.scaleAnimator = scaleAnim;
      View agreementView = this.findViewById(R.id.continue_agreement);
      Intrinsics.checkNotNullExpressionValue(agreementView, "findViewById(...)");
      // Link spans in the agreement text report a type string; only "agreement" opens a page, and
      // any other type is ignored.
      ClickableSpanHelper.setLinkListener((TextView) agreementView, new ClickableSpanHelper.LinkClickListener() {
         @Override
         public final void onLinkClick(String linkType) {
            if (linkType.equals("agreement")) {
               Context context = PayView4.this.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
               LinkOpener.openUrl(context, "https://docs.example/agreement");
            }

         }

         @Override
         public final void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            ds.setColor(PayView4.this.getResources().getColor(R.color.main_tone_color, null));
            ds.setUnderlineText(true);
         }
      });
      TextView terms = (TextView) this.findViewById(R.id.teams_of_service);
      if (terms != null) {
         Paint paint = terms.getPaint();
         // setFlags below replaces the whole flag set of the paint instead of adding to it, so any
         // flag outside that value is cleared.
         if (paint != null) {
            // anti-alias plus underline
            paint.setFlags(9);
         }

         terms.setOnClickListener(this);
      }

   }

   @Override
   public final void onOffersChanged() {
      Animator animator = this.topLightAnimator;
      if (animator != null) {
         animator.resume();
      }

      animator = this.arrowAnimator;
      if (animator != null) {
         animator.resume();
      }

      animator = this.scaleAnimator;
      if (animator != null) {
         animator.resume();
      }

      this.scrollHandler.sendEmptyMessage(0);
   }

   @Override
   public final void onPurchased() {
      Animator animator = this.topLightAnimator;
      if (animator != null) {
         animator.pause();
      }

      animator = this.arrowAnimator;
      if (animator != null) {
         animator.pause();
      }

      animator = this.scaleAnimator;
      if (animator != null) {
         animator.pause();
      }

      this.scrollHandler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onGroupsRefreshed() {
      PriceButtonGroup topGroup = this.topPriceButtonGroup;
      if (topGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
         throw null;
      }

      if (topGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
         throw null;
      }

      PriceButtonGroup bottomGroup = this.bottomPriceButtonGroup;
      if (bottomGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
         throw null;
      }

      if (bottomGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
         throw null;
      }

      ViewGroup topSaveLayout = topGroup.saveLayout;
      if (topSaveLayout != null) {
         DocUtilsKt.setVisible(topSaveLayout, false);
      }

      ViewGroup bottomSaveLayout = bottomGroup.saveLayout;
      if (bottomSaveLayout != null) {
         DocUtilsKt.setVisible(bottomSaveLayout, false);
      }

      BaseSkuPayView.PriceButtonGroup topBase = this.topPriceButtonGroup;
      if (topBase == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
         throw null;
      }

      ProductOffer topOffer = topBase.getProductOffer();
      BaseSkuPayView.PriceButtonGroup bottomBase = this.bottomPriceButtonGroup;
      if (bottomBase == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
         throw null;
      }

      ProductOffer bottomOffer = bottomBase.getProductOffer();
      if (topOffer != null && bottomOffer != null) {
         long topPriceMicros = topOffer.getOfferDetails().priceMicros;
         long bottomPriceMicros = bottomOffer.getOfferDetails().priceMicros;
         // The cheaper offer shows how much it saves against the other one.
         if (topPriceMicros > bottomPriceMicros) {
            if (bottomSaveLayout != null) {
               DocUtilsKt.setVisible(bottomSaveLayout, true);
            }

            TextView percentView = bottomGroup.saveText;
            if (percentView != null) {
               // Example: top 10,000,000 micros and bottom 4,000,000 give (1 - 0.4) * 100 = 60,
               // shown as "60%"; %.0f rounds, so a price of two thirds of the other shows "33%".
               // String.format without a Locale uses the default locale.
               percentView.setText(String.format("%.0f%%", Arrays.copyOf(new Object[]{Double.valueOf((1 - bottomPriceMicros * 1.0D / topPriceMicros) * 100)}, 1)));
            }
         } else if (bottomPriceMicros > topPriceMicros) {
            if (topSaveLayout != null) {
               DocUtilsKt.setVisible(topSaveLayout, true);
            }

            TextView percentView = topGroup.saveText;
            if (percentView != null) {
               // Mirror case: the top offer is cheaper, and the divisor is the bottom price, the
               // larger of the two.
               percentView.setText(String.format("%.0f%%", Arrays.copyOf(new Object[]{Double.valueOf((1 - topPriceMicros * 1.0D / bottomPriceMicros) * 100)}, 1)));
            }
         }

      }
   }

   @Override
   public final void updatePriceButtonGroup(BaseSkuPayView.PriceButtonGroup buttonGroup) {
      Intrinsics.checkNotNullParameter(buttonGroup, "buttonGroup");
      boolean selected = buttonGroup.selected;
      String offerPeriod = null;
      View layout = buttonGroup.layout;
      TextView buttonTitle = buttonGroup.titleView;
      TextView buttonDetail = buttonGroup.bodyView;
      if (selected) {
         buttonTitle.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_check_title_gray));
         buttonDetail.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_check_desp_gray));
         layout.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.premium_check_box_selected));
      } else {
         buttonTitle.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_normal_title_gray));
         buttonDetail.setTextColor(ContextCompat.getColor(this.getContext(), R.color.premium_normal_desp_gray));
         // An unselected button gets no background at all, replacing the drawable set in
         // onFinishInflate.
         layout.setBackground(null);
      }

      ((PriceButtonGroup) buttonGroup).checkBox.setChecked(buttonGroup.selected);
      ProductOffer offer = buttonGroup.offer;
      ProgressBar progressBar = buttonGroup.progressBar;
      // No offer yet: show the spinner, hide both texts and return before any price is read.
      if (offer == null) {
         DocUtilsKt.setVisible(progressBar, true);
         DocUtilsKt.setVisible(buttonTitle, false);
         DocUtilsKt.setVisible(buttonDetail, false);
         return;
      }

      DocUtilsKt.setVisible(progressBar, false);
      DocUtilsKt.setVisible(buttonTitle, true);
      // The detail starts visible only on the selected button; the showFree branch below may
      // override this.
      DocUtilsKt.setVisible(buttonDetail, buttonGroup.selected);
      PricingPhaseInfo activeOffer = offer.getActiveOffer();
      PricingPhaseInfo offerDetails = offer.getOfferDetails();
      // offerPeriod stays null unless the offer reports an active pricing phase with a billing
      // period; null sends both branches below to their plain price text.
      if (activeOffer != null) {
         BillingPeriod activePeriod = activeOffer.billingPeriod;
         if (activePeriod != null) {
            offerPeriod = BillingPeriod.describe(activePeriod);
         }
      }

      if (this.getPageInfo().showFree) {
         String periodText = BillingPeriod.formatUnit(offerDetails.billingPeriod, false, true, 3).toLowerCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(periodText, "toLowerCase(...)");
         String price = offerDetails.formattedPrice;
         buttonTitle.setText(this.getFormattedString(R.string.premium_price_unselect_title, periodText, price));
         // The expanded detail needs all three: this button holds the currently selected offer,
         // the offer is active and offerPeriod exists. The highlighted button then switches to the
         // select title and a price-and-period subtitle, and the other button shows only the
         // period.
         if (Intrinsics.areEqual(this.getCurrentSelectProductOffer(), offer) && offer.isActive() && offerPeriod != null) {
            DocUtilsKt.setVisible(buttonDetail, true);
            if (buttonGroup.highlighted) {
               buttonTitle.setText(this.getFormattedString(R.string.premium_price_select_title));
               buttonDetail.setText(this.getFormattedString(R.string.premium_price_select_subtitle, price, periodText));
            } else {
               String shortPeriod = offerPeriod.toLowerCase(Locale.ROOT);
               Intrinsics.checkNotNullExpressionValue(shortPeriod, "toLowerCase(...)");
               buttonDetail.setText(this.getFormattedString(R.string.premium_price_unselect_subtitle, shortPeriod));
            }
         } else {
            // Clears any text shadow and hides the detail in every other case, including a
            // selected button whose offer is not active.
            buttonTitle.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            DocUtilsKt.setVisible(buttonDetail, false);
         }
      } else {
         // Without showFree, the title and the detail's period text come from two formatUnit calls
         // with different arguments, and the detail always carries the price.
         String periodText = BillingPeriod.formatUnit(offerDetails.billingPeriod, false, false, 7);
         buttonTitle.setText(BillingPeriod.formatUnit(offerDetails.billingPeriod, true, false, 6));
         boolean active = offer.isActive();
         String price = offerDetails.formattedPrice;
         if (active && offerPeriod != null) {
            String shortPeriod = offerPeriod.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(shortPeriod, "toLowerCase(...)");
            String lowerPeriod = periodText.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerPeriod, "toLowerCase(...)");
            // Active offer with a period: the body string gets that period, the price and the
            // lowercased unit.
            buttonDetail.setText(this.getFormattedString(R.string.premium_new_body_free, shortPeriod, price, lowerPeriod));
         } else {
            String lowerPeriod = periodText.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerPeriod, "toLowerCase(...)");
            // Otherwise a different body string with the same three slots is used, with an empty
            // first argument.
            buttonDetail.setText(this.getFormattedString(R.string.premium_new_body_no_free, "", price, lowerPeriod));
         }
      }
   }

   @Override
   public final void onRefreshFinished() {
      ProductOffer productOffer = this.getCurrentSelectProductOffer();
      if (productOffer != null) {
         int skuState = this.getSkuState(productOffer);
         String title = skuState == this.getSKU_STATE_RENEW() ? this.getFormattedString(R.string.premium_start_renew)
               : skuState == this.getSKU_STATE_UPDATE() ? this.getFormattedString(R.string.premium_start_upgrade)
               : this.getFormattedString(R.string.premium_new_continue);
         TextView titleView = this.btnContinueTitle;
         if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinueTitle");
            throw null;
         }

         titleView.setText(title);
      }

      if (productOffer != null) {
         PricingPhaseInfo activeOffer = productOffer.getActiveOffer();
         if (activeOffer != null) {
            BillingPeriod activePeriod = activeOffer.billingPeriod;
            if (activePeriod != null) {
               BillingPeriod.describe(activePeriod);
            }
         }
      }

      TextView subTitleView = this.btnContinueSubTitle;
      if (subTitleView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnContinueSubTitle");
         throw null;
      }

      DocUtilsKt.setVisible(subTitleView, false);
   }

   @Override
   public final void bind(PayViewModel viewModel, PayPageInfo info, BasePayView.OnActionListener onActionListener) {
      Intrinsics.checkNotNullParameter(onActionListener, "onActionListener");
      super.bind(viewModel, info, onActionListener);
   }

   @Override
   public final void onBindData() {
      ProductOffer weekOffer = this.getOffer(0);
      ProductOffer yearOffer = this.getOffer(1);
      BaseSkuPayView.PriceButtonGroup topGroup = this.topPriceButtonGroup;
      if (topGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
         throw null;
      }

      int idProductOffer = com.android.billing.compat.R.id.id_product_offer;
      topGroup.layout.setTag(idProductOffer, weekOffer);
      topGroup.offer = weekOffer;
      BaseSkuPayView.PriceButtonGroup bottomGroup = this.bottomPriceButtonGroup;
      if (bottomGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
         throw null;
      }

      bottomGroup.layout.setTag(idProductOffer, yearOffer);
      bottomGroup.offer = yearOffer;
      // A disabled animation is cancelled and nulled, so the null checks in onOffersChanged,
      // onPurchased and onBindComplete skip it from then on; it is not rebuilt, because only
      // onFinishInflate creates animators.
      if (!this.getPageInfo().arrowAnim) {
         Animator animator = this.arrowAnimator;
         if (animator != null) {
            animator.cancel();
         }

         this.arrowAnimator = null;
      }

      if (!this.getPageInfo().lightAnim) {
         Animator animator = this.topLightAnimator;
         if (animator != null) {
            animator.cancel();
         }

         this.topLightAnimator = null;
         ImageView light = this.btnContinueLight;
         if (light == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinueLight");
            throw null;
         }

         // Hiding explicitly also covers the case where the light animator was already null, so no
         // cancel fired its end callback.
         DocUtilsKt.setVisible(light, false);
      } else {
         ImageView light = this.btnContinueLight;
         if (light == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinueLight");
            throw null;
         }

         DocUtilsKt.setVisible(light, true);
      }

      if (!this.getPageInfo().scaleAnim) {
         Animator animator = this.scaleAnimator;
         if (animator != null) {
            animator.cancel();
         }

         this.scaleAnimator = null;
      }

      View closeView = this.btnClose;
      if (closeView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnClose");
         throw null;
      }

      // closeAlpha is cast to float and applied as the close button's opacity, where 0 is
      // invisible and 1 opaque.
      closeView.setAlpha((float) this.getPageInfo().closeAlpha);
      // Keep an existing selection, otherwise fall back to the page's default button.
      BaseSkuPayView.PriceButtonGroup clickGroup = this.topPriceButtonGroup;
      if (clickGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
         throw null;
      }

      if (!clickGroup.selected) {
         clickGroup = this.bottomPriceButtonGroup;
         if (clickGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
            throw null;
         }

         if (!clickGroup.selected) {
            // Example: with neither group selected, defaultBtn 1 selects the top group with offer
            // 0, and any other value, including 0, selects the bottom group with offer 1.
            if (this.getPageInfo().defaultBtn == 1) {
               clickGroup = this.topPriceButtonGroup;
               if (clickGroup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("topPriceButtonGroup");
                  throw null;
               }
            } else {
               clickGroup = this.bottomPriceButtonGroup;
               if (clickGroup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bottomPriceButtonGroup");
                  throw null;
               }
            }
         }
      }

      // Runs on every bind, so an already selected group is selected again with the offer just
      // assigned to it.
      this.selectOffer(clickGroup.offer);
   }

   @Override
   public final void onBindComplete() {
      Animator animator = this.topLightAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.topLightAnimator = null;
      animator = this.arrowAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.arrowAnimator = null;
      animator = this.scaleAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.scaleAnimator = null;
      this.scrollHandler.removeCallbacksAndMessages(null);
   }

   /**
    * Extends the base group with the checkbox and the savings badge layout and text used by
    * updatePriceButtonGroup and onGroupsRefreshed. All seven views must be non-null; the null
    * checks run after the super call, so a null argument throws once the base constructor has run.
    */
   public static final class PriceButtonGroup extends BaseSkuPayView.PriceButtonGroup {
      public final CheckBox checkBox;
      public final ViewGroup saveLayout;
      public final TextView saveText;

      public PriceButtonGroup(View layout, TextView titleView, TextView bodyView, ProgressBar progressBar, CheckBox checkBox, ViewGroup saveLayout, TextView saveText) {
         super(layout, titleView, bodyView, progressBar);
         Intrinsics.checkNotNullParameter(layout, "layout");
         Intrinsics.checkNotNullParameter(titleView, "titleView");
         Intrinsics.checkNotNullParameter(bodyView, "bodyView");
         Intrinsics.checkNotNullParameter(progressBar, "progressBar");
         Intrinsics.checkNotNullParameter(checkBox, "checkBox");
         Intrinsics.checkNotNullParameter(saveLayout, "saveLayout");
         Intrinsics.checkNotNullParameter(saveText, "saveText");
         this.checkBox = checkBox;
         this.saveLayout = saveLayout;
         this.saveText = saveText;
      }
   }
}
