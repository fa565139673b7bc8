package com.zalratec.pdf.function.export;

import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.pdf.function.export.lang.ExportLangModel;
import com.zalratec.pdf.ui.widget.LangSetItemView;
import com.obmeren.pdf.function.billing.Billing;

import pdf.document.scanner.pro.R;

import unnamed.AdCloseClickListener;
import unnamed.BaseFragment;
import unnamed.ClickHandler;
import unnamed.ContentChangeDialogFactory;
import unnamed.ConvertAdapter;
import unnamed.ConvertOption;
import unnamed.ExportBinding;
import unnamed.ExportLangObserver;
import unnamed.ExportModel;
import unnamed.Lazy;
import unnamed.ViewFactory;
import unnamed.ViewModelUtilsKt;
import unnamed.ViewStateObserver;

public final class ConvertFragment extends BaseFragment {

    /**
     * Builds the fragment with the file path as an argument, so the path survives fragment
     * recreation.
     */
    public static final class ConvertFragmentFactory {
        public static ConvertFragment newInstance(String filePath) {
            ConvertFragment fragment = new ConvertFragment();
            Bundle args = new Bundle();
            // The key strings must match the ones read in onViewCreated.
            args.putString("key_file_path_20201225", filePath);
            args.putBoolean("key_is_export_20201225", false);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public ExportBinding binding;

    public ConvertModel convertModel;

    /**
     * Both lazies create their values on first access, not with the fragment.
     */
    public final Lazy modelLazy = kotlin.ue15.ต(new ContentChangeDialogFactory(3));

    public ConvertAdapter convertAdapter;

    public final Lazy loadingDialog = kotlin.ue15.ต(new ViewFactory(2));

    /**
     * Empty until onViewCreated reads the argument; a missing argument leaves it empty.
     */
    public String filePath = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Binds each required child in order; id holds the last one tried, so the exception below
        // names the first view that is missing from the layout.
        View inflated = inflater.inflate(R.layout.fragment_convert, container, false);
        int id = R.id.actionReturn;
        ImageView actionReturn = (ImageView) ViewBindings.findChildViewById(inflated, R.id.actionReturn);
        if (actionReturn != null) {
            id = R.id.convert;
            TextView convert = (TextView) ViewBindings.findChildViewById(inflated, R.id.convert);
            if (convert != null) {
                id = R.id.convertRv;
                RecyclerView convertRv = (RecyclerView) ViewBindings.findChildViewById(inflated, R.id.convertRv);
                if (convertRv != null) {
                    id = R.id.convertSecondTitle;
                    TextView convertSecondTitle = (TextView) ViewBindings.findChildViewById(inflated, R.id.convertSecondTitle);
                    if (convertSecondTitle != null) {
                        id = R.id.exportImageCrown;
                        ImageView exportImageCrown = (ImageView) ViewBindings.findChildViewById(inflated, R.id.exportImageCrown);
                        if (exportImageCrown != null) {
                            id = R.id.langSetItemView;
                            LangSetItemView langSetItemView = (LangSetItemView) ViewBindings.findChildViewById(inflated, R.id.langSetItemView);
                            if (langSetItemView != null) {
                                id = R.id.langSetTitle;
                                TextView langSetTitle = (TextView) ViewBindings.findChildViewById(inflated, R.id.langSetTitle);
                                if (langSetTitle != null) {
                                    id = R.id.title_bar_space;
                                    View titleBarSpace = ViewBindings.findChildViewById(inflated, R.id.title_bar_space);
                                    if (titleBarSpace != null) {
                                        id = R.id.titleTv;
                                        TextView titleTv = (TextView) ViewBindings.findChildViewById(inflated, R.id.titleTv);
                                        if (titleTv != null) {
                                            ConstraintLayout root = (ConstraintLayout) inflated;
                                            binding = new ExportBinding(root, actionReturn, convert, convertRv, convertSecondTitle,
                                                    exportImageCrown, langSetItemView, langSetTitle, titleBarSpace, titleTv);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; inflation stops with the resource name of
        // that id.
        String theFull = "Missing required view with ID: ".concat(inflated.getResources().getResourceName(id));
        NullPointerException exc = new NullPointerException(theFull);
        throw exc;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked again on every resume, so the crown hides as soon as a payment completes
        // elsewhere.
        updateCrownVisibility();
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        Bundle args = getArguments();
        String path;
        if (args == null || (path = args.getString("key_file_path_20201225")) == null) {
            path = "";
        }
        filePath = path;
        Bundle exportArgs = getArguments();
        if (exportArgs != null) {
            // The export flag is read but its value is not kept.
            exportArgs.getBoolean("key_is_export_20201225");
        }
        ConvertModel model = (ConvertModel) ViewModelUtilsKt.fragmentViewModel(this, ConvertModel.class, null);
        convertModel = model;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        String initPath = filePath;
        // Loads the document info for filePath asynchronously; pathLiveData observed below reports
        // the result.
        kotlinx.coroutines.ue21.ม(ViewModelKt.getViewModelScope(model), null, null,
                new ConvertModel$initBean$1(initPath, lifecycleOwner, model, null), 3);
        ExportBinding exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        exportBinding.titleTv.setText(getString(R.string.title_export));
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        exportBinding.langSetTitle.setText(getString(R.string.export_lang_set_title));
        ConvertModel currentModel = this.convertModel;
        if (currentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("convertModel");
            throw null;
        }
        // Observers use the view lifecycle, so they stop when the view is destroyed even though
        // the fragment may remain.
        currentModel.pathLiveData.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 1));
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        exportBinding.actionReturn.setOnClickListener(new ClickHandler(this, 3));
        FragmentActivity activity = getActivity();
        // Without an activity, the language setup, list and convert button stay unbound.
        if (activity == null) {
            return;
        }
        // Scoped to the activity, so the chosen language is shared with other screens of the same
        // activity.
        ExportLangModel langModel = (ExportLangModel) ViewModelUtilsKt.activityViewModel(activity, ExportLangModel.class);
        langModel.langLiveData.observe(getViewLifecycleOwner(), new ExportLangObserver(this, 0));
        langModel.loadLanguages();
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        exportBinding.langSetItemView.setOnClickListener(new AdCloseClickListener(this, 2));
        ConvertAdapter adapter = new ConvertAdapter();
        adapter.selectedType = "";
        adapter.setItems(CollectionsKt.listOf(new ConvertOption[]{
                new ConvertOption(R.drawable.icon_system_text, R.string.export_txt, "txt"),
                new ConvertOption(R.drawable.icon_system_word, R.string.export_word, "word")}));
        this.convertAdapter = adapter;
        // "txt" is the default selection; the click listener reads selectedType when tapped.
        adapter.selectedType = "txt";
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        exportBinding.convertRv.setLayoutManager(layoutManager);
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConvertAdapter currentAdapter = this.convertAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("convertAdapter");
            throw null;
        }
        exportBinding.convertRv.setAdapter(currentAdapter);
        // Called only after binding exists; calling it earlier would throw.
        updateCrownVisibility();
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = exportBinding.convert;
        ConvertClickListener clickListener = new ConvertClickListener(this);
        textView.setOnClickListener(clickListener);
    }

    /**
     * The premium crown is hidden (8 = GONE) for users allowed to pay and shown (0 = VISIBLE)
     * otherwise.
     */
    public final void updateCrownVisibility() {
        if (Billing.INSTANCE.isPayAllowed()) {
            ExportBinding exportBinding = binding;
            if (exportBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView crown = exportBinding.exportImageCrown;
            if (crown != null) {
                crown.setVisibility(8);
            }
        } else {
            ExportBinding exportBinding = binding;
            if (exportBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView crown = exportBinding.exportImageCrown;
            if (crown != null) {
                crown.setVisibility(0);
            }
        }
    }

    public final ExportModel getExportModel() {
        return (ExportModel) modelLazy.getValue();
    }

}
