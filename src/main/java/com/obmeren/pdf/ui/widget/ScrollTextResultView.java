/*
 * Wraps an inflated OCR result layout in a panel the user can drag up and down. The constructor
 * inflates the layout, looks up its edit text, language view and header, and stores them in a
 * binding that every getter and setter goes through. Dragging the header moves the whole panel
 * vertically within clamped limits, and pressing the header hides the keyboard. Tapping the
 * language view forwards to an optional callback. While a boolean in the "PrefCommon" preferences
 * is still false, the panel plays a one-time drag demonstration.
 */
package com.obmeren.pdf.ui.widget;

import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import kotlin.collections.EmptyList;

import pdf.document.scanner.pro.R;

import unnamed.DocUtilsKt;
import unnamed.ScrollTextResultBinding;
import unnamed.SharedPrefsManager;

public final class ScrollTextResultView extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Set by the constructor through setBinding; getBinding throws if it is read while still null.
     */
    public ScrollTextResultBinding binding;
    /**
     * Optional callback run when the language view is clicked; while it is null, taps on the
     * language view do nothing.
     */
    public Function0<Unit> langSetClickListener;

    public ScrollTextResultView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    /**
     * Kotlin lateinit-style accessor: a null binding throws UninitializedPropertyAccessException,
     * so the trailing return null is never reached.
     */
    public final ScrollTextResultBinding getBinding() {
        ScrollTextResultBinding scrollTextResultBinding = this.binding;
        if (scrollTextResultBinding != null) {
            return scrollTextResultBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final Function0<Unit> getLangSetClickListener() {
        return this.langSetClickListener;
    }

    public final String getText() {
        // String.valueOf turns a null Editable into the text "null" rather than failing.
        return String.valueOf(getBinding().resultText.getText());
    }

    public final List<String> getTextList() {
        List<String> textList = getBinding().resultText.getTextList();
        // Falls back to an immutable empty list, so callers never receive null.
        return textList == null ? EmptyList.INSTANCE : textList;
    }

    public final void setBinding(ScrollTextResultBinding scrollTextResultBinding) {
        Intrinsics.checkNotNullParameter(scrollTextResultBinding, "<set-?>");
        this.binding = scrollTextResultBinding;
    }

    public final void setLangSetClickListener(Function0<Unit> callback) {
        this.langSetClickListener = callback;
    }

    public final void setSelectedLanguage(List<String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        getBinding().languageView.setSelectedLanguage(data);
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        getBinding().resultText.setText(text);
    }

    public final void setTextArray(String[] arrays) {
        Intrinsics.checkNotNullParameter(arrays, "arrays");
        getBinding().resultText.setTextArray(arrays);
    }

    public final void setTextChangeListener(TextWatcher textWatcher) {
        Intrinsics.checkNotNullParameter(textWatcher, "textWatcher");
        // Adds rather than replaces, so each call registers one more watcher and earlier ones keep
        // firing.
        getBinding().resultText.addTextChangedListener(textWatcher);
    }

    public final void setTextList(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        getBinding().resultText.setTextList(list);
    }

    public ScrollTextResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false and then added explicitly, which makes the layout root
        // a child of this FrameLayout.
        View childContainer = LayoutInflater.from(context).inflate(R.layout.layout_ocr_result_view, this, false);
        addView(childContainer);
        // i holds the ID currently being looked up, so the exception at the end can name whichever
        // required view was missing.
        int i = R.id.et_result_txt;
        UnderLineEditText underLineEditText = (UnderLineEditText) ViewBindings.findChildViewById(childContainer, R.id.et_result_txt);
        if (underLineEditText != null) {
            i = R.id.ocr_language_view;
            OCRLanguageView oCRLanguageView = (OCRLanguageView) ViewBindings.findChildViewById(childContainer, R.id.ocr_language_view);
            if (oCRLanguageView != null) {
                i = R.id.scroll_result_header;
                ScrollResultHeader scrollResultHeader = (ScrollResultHeader) ViewBindings.findChildViewById(childContainer, R.id.scroll_result_header);
                if (scrollResultHeader != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) childContainer;
                    ScrollTextResultBinding scrollTextResultBinding = new ScrollTextResultBinding(underLineEditText, oCRLanguageView, scrollResultHeader);
                    setBinding(scrollTextResultBinding);
                    // Dragging the header moves the view by the drag, kept between 56dp from the top
                    // and 43dp above its own measured height.
                    getBinding().header.setVerticalOffset(deltaY -> {
                        float newY = getY() + deltaY;
                        // Example: at 3x density the top limit is 168 px; with a measured height
                        // of 1500 px the bottom limit is 1500 - 129 = 1371 px, so a newY of 100 is
                        // raised to 168 and a newY of 1400 is lowered to 1371.
                        float topLimit = DocUtilsKt.dpToPxFloat(56.0f) + 0.0f;
                        float bottomLimit = getMeasuredHeight() - DocUtilsKt.dpToPxFloat(43.0f);
                        // Mirrors Kotlin's coerceIn: if the view measures less than 99dp the range
                        // is empty and the drag throws instead of clamping.
                        if (topLimit > bottomLimit) {
                            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + bottomLimit + " is less than minimum " + topLimit + ".");
                        }
                        setY(Math.min(Math.max(newY, topLimit), bottomLimit));
                        return Unit.INSTANCE;
                    });
                    // Taking hold of the header puts the keyboard away.
                    getBinding().header.setOnDown(() -> {
                        DocUtilsKt.hideKeyboardFor(context, getBinding().resultText);
                        return Unit.INSTANCE;
                    });
                    getBinding().languageView.setGravity(Gravity.START);
                    getBinding().languageView.setOnClickListener(v -> {
                        if (langSetClickListener != null) {
                            langSetClickListener.invoke();
                        }
                    });
                    // The guide runs only while the flag is false; posting it to the edit text's
                    // queue runs it after the constructor returns, when the measured height it
                    // reads is no longer taken during construction.
                    if (!SharedPrefsManager.INSTANCE.castSp("PrefCommon").getBoolean("lllkdsjn_kjjasdu", false)) {
                        getBinding().resultText.post(this::showDragGuide);
                        return;
                    }
                    return;
                }
            }
        }
        // Reached when any of the three required views is absent; it reports the resource name of
        // the ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(childContainer.getResources().getResourceName(i)));
    }

    /**
     * The first time, the view moves down, up and back to the middle (1 s each) to show that it
     * can be dragged; at the end the guide is marked as seen.
     */
    private void showDragGuide() {
        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        set.playSequentially(
                android.animation.ObjectAnimator.ofFloat(this, View.Y, getMeasuredHeight() - DocUtilsKt.dpToPxFloat(43f)),
                android.animation.ObjectAnimator.ofFloat(this, View.Y, DocUtilsKt.dpToPxFloat(56f)),
                android.animation.ObjectAnimator.ofFloat(this, View.Y, getMeasuredHeight() / 2f));
        // Setting the duration on the set applies 1000 ms to each of the three child animators, so
        // the whole guide takes 3 s.
        set.setDuration(1000L);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Written when the set ends, so any later construction skips the guide.
                SharedPrefsManager.INSTANCE.castSp("PrefCommon").edit().putBoolean("lllkdsjn_kjjasdu", true).apply();
            }
        });
        set.start();
    }
}
