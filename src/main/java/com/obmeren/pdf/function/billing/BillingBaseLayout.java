/*
 * An abstract ConstraintLayout base for subscription screens that holds the views, selected
 * product and presenter shared by concrete billing layouts. After inflation, onFinishInflate calls
 * initViews, which finds the two privacy views, sets their text, underline and a click listener
 * that opens the privacy policy through LinkOpener. Subclasses react through the empty hooks, and
 * setBillingConfigId calls onBillingConfigChanged only when the id really changes. A purchase runs
 * only once both a selected SubscriptionInfo and a BillingPresenter have been set;
 * purchaseCurrentProduct then hands both to the presenter.
 */
package com.obmeren.pdf.function.billing;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;

import pdf.document.scanner.pro.R;

import unnamed.LinkOpener;
import unnamed.BillingPresenter;
import unnamed.SubscriptionInfo;

public abstract class BillingBaseLayout extends ConstraintLayout {
    public String bannerImageUrl;
    public String bannerVideoUrl;
    /**
     * Set through setBillPresenter, which accepts null, or setBillingPresenter, which throws on
     * null.
     */
    public BillingPresenter billPresenter;
    public int billingConfigId;
    public TextView btnContinueDetail;

    /**
     * The product that purchaseCurrentProduct buys; while it is null, no purchase starts.
     */
    public SubscriptionInfo currentSelectProductInfo;
    public TextView mTvCheck;
    public TextView mTvMessage;
    public boolean selectBottomSubs;

    public ViewGroup topBtnLayout;
    public ViewGroup bottomBtnLayout;
    public TextView topBtnTitle;
    public TextView topBtnDetail;
    public TextView bottomBtnTitle;
    public TextView bottomBtnDetail;
    public TextView bottomTip;

    public View btnClose;
    public ImageView btnContinueArrow;
    public static final int DEFAULT_STYLE_ID = 0;
    public final String subDefaultPrice = "***";
    public boolean showFreeForNewUsers = true;


    // Constructors
    public BillingBaseLayout(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so both constructors end up setting the same defaults.
        this(context, attrs, 0);
    }

    public BillingBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.selectBottomSubs = true;
        // Written straight to the field, so onBillingConfigChanged does not run for this default.
        // A later setBillingConfigId(10) does not run it either, because the value is unchanged.
        this.billingConfigId = 10;
    }

    public final String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public final String getBannerVideoUrl() {
        return bannerVideoUrl;
    }

    public final BillingPresenter getBillPresenter() {
        return billPresenter;
    }

    public final int getBillingConfigId() {
        return billingConfigId;
    }

    public final TextView getBottomBtnDetail() {
        return bottomBtnDetail;
    }

    public final ViewGroup getBottomBtnLayout() {
        return bottomBtnLayout;
    }

    public final TextView getBottomBtnTitle() {
        return bottomBtnTitle;
    }

    public final TextView getBottomTip() {
        return bottomTip;
    }

    public final View getBtnClose() {
        return btnClose;
    }

    public final ImageView getBtnContinueArrow() {
        return btnContinueArrow;
    }

    public final TextView getBtnContinueDetail() {
        return btnContinueDetail;
    }

    public final SubscriptionInfo getCurrentSelectProductInfo() {
        return currentSelectProductInfo;
    }

    public final TextView getMTvCheck() {
        return mTvCheck;
    }

    public final TextView getMTvMessage() {
        return mTvMessage;
    }

    public final String getSUB_DEFAULT_PRICE() {
        return subDefaultPrice;
    }

    public final boolean getSelectBottomSubs() {
        return selectBottomSubs;
    }

    public final boolean getShowFreeForNewUsers() {
        return showFreeForNewUsers;
    }

    public final TextView getTopBtnDetail() {
        return topBtnDetail;
    }

    public final ViewGroup getTopBtnLayout() {
        return topBtnLayout;
    }

    public final TextView getTopBtnTitle() {
        return topBtnTitle;
    }


    // Lifecycle
    @Override
    public final void onFinishInflate() {
        // The super call comes first so that the inflated children exist before initViews looks
        // them up. The method is final, so subclasses add their own view binding by overriding
        // initViews.
        super.onFinishInflate();
        this.initViews();
    }

    public final void setBannerImageUrl(String url) {
        bannerImageUrl = url;
    }

    public final void setBannerVideoUrl(String url) {
        bannerVideoUrl = url;
    }

    public final void setBillPresenter(BillingPresenter presenter) {
        billPresenter = presenter;
    }

    public final void setBillingConfigId(int id) {
        boolean changed;
        // Compares before storing the new id. Going from 10 to 10 calls no hook, while going from
        // 10 to 12 calls onBillingConfigChanged once, after the field already holds 12.
        if (this.billingConfigId != id) {
            changed = true;
        } else {
            changed = false;
        }
        this.billingConfigId = id;
        if (changed) {
            onBillingConfigChanged();
        }
    }

    public void setBillingPresenter(BillingPresenter presenter) {
        // Unlike setBillPresenter, this throws when presenter is null instead of storing it.
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.billPresenter = presenter;
    }

    public final void setBottomBtnDetail(TextView view) {
        bottomBtnDetail = view;
    }

    public final void setBottomBtnLayout(ViewGroup group) {
        bottomBtnLayout = group;
    }

    public final void setBottomBtnTitle(TextView view) {
        bottomBtnTitle = view;
    }

    public final void setBottomTip(TextView view) {
        bottomTip = view;
    }

    public final void setBtnClose(View view) {
        btnClose = view;
    }

    public final void setBtnContinueArrow(ImageView view) {
        btnContinueArrow = view;
    }

    public final void setBtnContinueDetail(TextView view) {
        btnContinueDetail = view;
    }

    public final void setCurrentSelectProductInfo(SubscriptionInfo info) {
        currentSelectProductInfo = info;
    }

    public final void setMTvCheck(TextView view) {
        mTvCheck = view;
    }

    public final void setMTvMessage(TextView view) {
        mTvMessage = view;
    }

    public final void setSelectBottomSubs(boolean v) {
        selectBottomSubs = v;
    }

    public final void setShowFreeForNewUsers(boolean v) {
        showFreeForNewUsers = v;
    }

    public final void setTopBtnDetail(TextView view) {
        topBtnDetail = view;
    }

    public final void setTopBtnLayout(ViewGroup group) {
        topBtnLayout = group;
    }

    public final void setTopBtnTitle(TextView view) {
        topBtnTitle = view;
    }

    /**
     * Default no-op hooks; subclasses override only the ones they need.
     */
    public void onPurchaseStateChanged() {
    }

    public void onBillingConfigChanged() {
    }

    public void onBillingResumed() {
    }

    public final String getFormattedString(int id, Object... args) {
        // With no format arguments, the plain getString lookup is used, so format specifiers in
        // the resource are not processed.
        if (args.length == 0) {
            String str = getResources().getString(id);
            return str;
        }
        // With arguments, for example getFormattedString(id, "3"), the string is formatted with a
        // copy of the varargs array.
        String str = getResources().getString(id, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        return str;
    }

    public void initViews() {
        // findViewById returns null when the inflated layout lacks these ids, which is why every
        // later use is null-checked. A subclass override that skips super leaves both fields null.
        this.mTvCheck = (TextView) findViewById(R.id.bottom_check_privacy);
        this.mTvMessage = (TextView) findViewById(R.id.bottom_privacy_pre);

        // Shared click listener and text replacement
        TextView msgView = this.mTvMessage;
        TextView checkBox = this.mTvCheck;
        // One listener serves both branches below, so whichever view is made clickable opens the
        // same privacy page with the view's context.
        View.OnClickListener sharedClickListener = v -> LinkOpener.openUrl(getContext(), "https://policy.example/privacy");

        // In this branch, both texts are replaced from resources, and the message view is
        // underlined and made clickable, while the check view gets no listener.
        if (getResources().getConfiguration().getLayoutDirection() == 128) {
            if (msgView != null) {
                msgView.setText(R.string.privacy_message);
            }
            if (checkBox != null) {
                checkBox.setText(R.string.privacy_message_pre);
            }
            if (msgView != null) {
                Paint paint = msgView.getPaint();
                if (paint != null) {
                    // underline with anti-aliasing
                    paint.setFlags(9);
                }
            }
            if (msgView != null) {
                msgView.setOnClickListener(sharedClickListener);
            }
        } else {
            if (checkBox != null) {
                Paint paint = checkBox.getPaint();
                if (paint != null) {
                    // underline with anti-aliasing
                    paint.setFlags(9);
                }
            }
            if (checkBox != null) {
                checkBox.setOnClickListener(sharedClickListener);
            }
        }
    }

    public void onBillingDataLoaded() {
    }

    /**
     * Does nothing unless both a product is selected and a presenter is set. The presenter's own
     * entrance is passed back to it as the purchase scene, which the repository keeps as the
     * purchase's enter source.
     */
    public final void purchaseCurrentProduct() {
        SubscriptionInfo info = this.currentSelectProductInfo;
        if (info != null) {
            BillingPresenter presenter = this.billPresenter;
            if (presenter != null) {
                String scene = String.valueOf(presenter.getEntrance());
                presenter.buy(info, scene);
            }
        }
    }

    /**
     * Returns the layout itself for callers that need it as a plain View.
     */
    public View getView() {
        return this;
    }
}
