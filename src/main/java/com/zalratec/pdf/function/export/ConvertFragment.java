/*
 * Export screen that converts the current document into text or Word. The factory stores the file
 * path in the arguments; onCreateView builds the binding, and onViewCreated reads the path,
 * initializes ConvertModel, and wires the titles, the language-setting row, the type list and the
 * convert button. ConvertClickListener then runs a conversion whose result reaches
 * convertCallback, which fills in and shows the reused WordShareDialog. Closing that dialog, or
 * opening the result from it, pops back to HomeFragment.
 */
package com.zalratec.pdf.function.export;

import androidx.viewbinding.ViewBindings;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.pdf.function.export.lang.ExportLangModel;
import com.zalratec.pdf.ui.widget.LangSetItemView;
import com.zalratec.pdf.function.read.ReadingFragment;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.home.HomeFragment;
import com.obmeren.pdf.ui.Navigation;
import com.obmeren.pdf.utils.WordLoadingDialog;

import java.io.File;

import pdf.document.scanner.pro.R;

import com.obmeren.pdf.ui.BaseFragment;
import unnamed.ConvertAdapter;
import unnamed.ConvertOption;
import unnamed.ExportBinding;
import unnamed.FragmentExtensions;
import unnamed.LangSetFragment;
import unnamed.ShareFileAction;
import unnamed.ViewModelUtilsKt;
import unnamed.WordShareDialog;

public final class ConvertFragment extends BaseFragment {

    /**
     * Builds the fragment with the file path and an export flag of false in the arguments that
     * onViewCreated reads.
     */
    public static final class ConvertFragmentFactory {
        public static ConvertFragment newInstance(String filePath) {
            ConvertFragment fragment = new ConvertFragment();
            Bundle args = new Bundle();
            args.putString("key_file_path_20201225", filePath);
            args.putBoolean("key_is_export_20201225", false);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Set in onCreateView; each later access checks for null and throws the uninitialized-property
     * exception naming binding.
     */
    public ExportBinding binding;

    /**
     * Assigned in onViewCreated and read by ConvertClickListener for the source file and for the
     * conversion itself.
     */
    public ConvertModel convertModel;

    /**
     * Holds the export options and the selected type key that ConvertClickListener passes to the
     * conversion.
     */
    public ConvertAdapter convertAdapter;

    /**
     * Created on first access, not with the fragment.
     */
    public final kotlin.Lazy<WordLoadingDialog> loadingDialog = LazyKt.lazy(WordLoadingDialog::new);

    /**
     * Lazily created once per fragment, so repeated conversions reuse the same dialog.
     */
    public final kotlin.Lazy<WordShareDialog> wordShareDialog = LazyKt.lazy(this::newWordShareDialog);

    /**
     * Empty until onViewCreated copies the argument, and stays empty when the arguments carry no
     * path.
     */
    public String filePath = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Inflated without attaching; the fragment machinery adds the returned root to the
        // container.
        View inflated = inflater.inflate(R.layout.fragment_convert, container, false);
        // id always names the view currently being looked up, so when a lookup returns null the
        // nested checks fall through and the error below names exactly that missing view.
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
                                            View root = inflated;
                                            // Reached only when all nine child views were found.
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
        // For example, a layout without convertRv ends here with id still set to R.id.convertRv,
        // so the message carries that view's full resource name.
        String theFull = "Missing required view with ID: ".concat(inflated.getResources().getResourceName(id));
        NullPointerException exc = new NullPointerException(theFull);
        throw exc;
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateCrownVisibility();
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        Bundle args = getArguments();
        String path;
        // Missing arguments and a missing path key both fall back to an empty path.
        if (args == null || (path = args.getString("key_file_path_20201225")) == null) {
            path = "";
        }
        filePath = path;
        Bundle exportArgs = getArguments();
        if (exportArgs != null) {
            exportArgs.getBoolean("key_is_export_20201225");
        }
        ConvertModel model = (ConvertModel) ViewModelUtilsKt.fragmentViewModel(this, ConvertModel.class, null);
        convertModel = model;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        String initPath = filePath;
        model.initBean(initPath, lifecycleOwner);
        ExportBinding exportBinding = binding;
        // onCreateView runs before onViewCreated and sets binding, so in the normal lifecycle this
        // check passes.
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
        // Each path name the model posts becomes the subtitle; the observer is bound to the view
        // lifecycle owner, so it stops with the view while binding is still set.
        currentModel.getPathLiveData().observe(getViewLifecycleOwner(), name ->
                binding.convertSecondTitle.setText(getString(R.string.export_second_title, name)));
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        exportBinding.actionReturn.setOnClickListener(v -> BaseFragment.ensureBackStackEntry(this));
        FragmentActivity activity = getActivity();
        // Without an activity the rest of setup, including the option list and the convert button,
        // is skipped.
        if (activity == null) {
            return;
        }
        ExportLangModel langModel = (ExportLangModel) ViewModelUtilsKt.activityViewModel(activity, ExportLangModel.class);
        langModel.getDisplayNames().observe(getViewLifecycleOwner(), name -> binding.langSetItemView.setSummary(name));
        // Called after the observer is attached, so any names it posts reach the language row's
        // summary.
        langModel.getLangSetDisplayNames();
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each tap builds a new LangSetFragment with empty arguments and adds it on the hosting
        // activity; requireActivity throws if the fragment is detached by then.
        exportBinding.langSetItemView.setOnClickListener(v -> {
            LangSetFragment langSetFragment = new LangSetFragment();
            langSetFragment.setArguments(new Bundle());
            Navigation.addFragment(requireActivity(), langSetFragment);
        });
        ConvertAdapter adapter = new ConvertAdapter();
        adapter.selectedType = "";
        // Two options, each pairing an icon, a label and the type key that selectedType takes.
        adapter.setItems(CollectionsKt.listOf(new ConvertOption[]{
                new ConvertOption(R.drawable.icon_system_text, R.string.export_txt, "txt"),
                new ConvertOption(R.drawable.icon_system_word, R.string.export_word, "word")}));
        this.convertAdapter = adapter;
        // Selecting txt after setItems makes text the default export type; the empty value set
        // earlier is replaced before any click can read it.
        adapter.selectedType = "txt";
        Context context = getContext();
        // Vertical and not reversed, so the options stack top to bottom in list order.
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
        // Called here and in onResume so the crown matches the billing state on first display and
        // whenever the fragment resumes.
        updateCrownVisibility();
        exportBinding = binding;
        if (exportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = exportBinding.convert;
        ConvertClickListener clickListener = new ConvertClickListener(this);
        // Attached last, after the model and adapter that the listener reads are both set.
        textView.setOnClickListener(clickListener);
    }

    /**
     * The premium crown is hidden for users allowed to pay and shown otherwise.
     */
    public final void updateCrownVisibility() {
        // Checked again on every call, so a change in pay permission shows the next time this
        // runs.
        if (Billing.INSTANCE.isPayAllowed()) {
            ExportBinding exportBinding = binding;
            if (exportBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView crown = exportBinding.exportImageCrown;
            if (crown != null) {
                crown.setVisibility(View.GONE);
            }
        } else {
            ExportBinding exportBinding = binding;
            if (exportBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView crown = exportBinding.exportImageCrown;
            if (crown != null) {
                crown.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Factory for the lazy wordShareDialog; closing the dialog pops back to HomeFragment through
     * popToHome.
     */
    public final WordShareDialog newWordShareDialog() {
        WordShareDialog dialog = new WordShareDialog();
        dialog.onCloseCallback = () -> {
            popToHome();
            return Unit.INSTANCE;
        };
        return dialog;
    }

    /**
     * Popping back to HomeFragment with flags 0 pops the entries above Home but keeps Home itself.
     */
    private void popToHome() {
        FragmentActivity activity = getActivity();
        // Without an activity the pop is skipped.
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack(HomeFragment.class.getName(), 0);
        }
    }

    /**
     * The conversion callback ConvertClickListener hands to ConvertModel for the selected type.
     * The type is read once at click time, so changing the selection while converting does not
     * change this result's icon or share MIME type. b reports success and newPath is the output
     * file. The loading dialog is dismissed first, and on failure nothing else is shown.
     */
    public final Function2<Boolean, String, Unit> convertCallback(String type, Context context) {
        return (b, newPath) -> {
            loadingDialog.getValue().dismiss();
            if (b) {
                WordShareDialog dialog = wordShareDialog.getValue();
                // A type outside these three keeps the icon the dialog already had, which for the
                // reused dialog is the previous result's icon.
                switch (type) {
                    case "word":
                        dialog.iconResId = R.drawable.icon_word_share;
                        break;
                    case "txt":
                        dialog.iconResId = R.drawable.icon_text_share;
                        break;
                    case "pdf":
                        dialog.iconResId = R.drawable.icon_pdf_share;
                        break;
                }
                // Only the last path segment is shown: for /sdcard/out/report.docx the dialog
                // shows report.docx.
                dialog.fileName = new File(newPath).getName();
                // Recreated on each success so sharing uses this result's type, path and context,
                // not those of an earlier result on the reused dialog.
                dialog.onShareCallback = new ShareFileAction(type, context, newPath, this);
                // Popping back to HomeFragment first makes the reader open on top of Home instead
                // of on top of this export screen.
                dialog.onOpenCallback = () -> {
                    popToHome();
                    FragmentExtensions.launchPdfFlow(this, ReadingFragment.Companion.newInstance(newPath, 0, 0));
                    return Unit.INSTANCE;
                };
                // Shown through the child fragment manager, so the dialog belongs to this fragment
                // and is removed along with it.
                dialog.show(getChildFragmentManager(), "word_share");
            }
            return Unit.INSTANCE;
        };
    }

}
