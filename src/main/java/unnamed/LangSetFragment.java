package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.pdf.function.export.lang.ExportLangModel;

import java.util.Locale;

import pdf.document.scanner.pro.R;

/**
 * Screen for choosing the export language; the initial selection comes from the saved language
 * code, falling back to the device language.
 */
public final class LangSetFragment extends BaseFragment {

    public ObfuscatedIds binding;

    public ExportLangModel ocrLangViewModel;
    public OcrLanguageAdapter settingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment returns the root view itself.
        View inflate = inflater.inflate(R.layout.fragment_export_lang_set, container, false);
        int id = R.id.rv_lang_set;
        // Required views are looked up one by one, and each failure records its id so the final
        // exception names the first missing view.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
        if (recyclerView != null) {
            int id2 = R.id.title_bar;
            // The back, crown, space, done, page-info and title views are searched inside the
            // title bar, not the whole layout.
            View tiv = ViewBindings.findChildViewById(inflate, id2);
            if (tiv != null) {
                int id3 = R.id.iv_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(tiv, id3);
                if (imageView != null) {
                    // The crown, space and page-info views are not kept in the binding, but the
                    // layout must still contain them or inflation throws.
                    int id5 = R.id.iv_crown;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(tiv, id5);
                    if (imageView2 != null) {
                        int id6 = R.id.top_space;
                        Space space = (Space) ViewBindings.findChildViewById(tiv, id6);
                        if (space != null) {
                            int id7 = R.id.tv_done;
                            TextView textView = (TextView) ViewBindings.findChildViewById(tiv, id7);
                            if (textView != null) {
                                int id8 = R.id.tv_page_info;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(tiv, id8);
                                if (textView2 != null) {
                                    // The title id comes from another library's R class, so the
                                    // title bar layout must use that id.
                                    int id9 = com.applovin.compat.R.id.tv_title;
                                    TextView tv_title = (TextView) ViewBindings.findChildViewById(tiv, id9);
                                    if (tv_title != null) {
                                        EndpointPair tivBinding = 
                                                new EndpointPair(tiv, imageView, textView, tv_title);
                                        ConstraintLayout constraintLayout;
                                        binding = new ObfuscatedIds(
                                                constraintLayout = (ConstraintLayout) inflate, recyclerView, tivBinding, 3);
                                        return constraintLayout;
                                    }
                                    id = id9;
                                } else {
                                    id = id8;
                                }
                            } else {
                                id = id7;
                            }
                        } else {
                            id = id6;
                        }
                    } else {
                        id = id5;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // At this point id holds the first required view that was not found.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // Without a context or activity nothing is bound, so the list and buttons stay inert.
        if (context == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Taken from the activity rather than the fragment, so the selection is shared with that
        // activity.
        ExportLangModel theModel = (ExportLangModel) ViewModelUtilsKt.activityViewModel(activity, ExportLangModel.class);
        Intrinsics.checkNotNullParameter(theModel, "<set-?>");
        ocrLangViewModel = theModel;

        // A stored null is possible, so the device language code, e.g. "en", is applied again
        // below.
        String string = SharedPrefsManager.defaultPrefs().getString("export_selected_lang_code", Locale.getDefault().getLanguage());
        if (string == null) {
            string = Locale.getDefault().getLanguage();
        }
        // Posted before the observer is registered; LiveData still hands the latest value to the
        // new observer once it is active.
        theModel.langSetNames.postValue(string);

        ExportLangModel exportLangModel = ocrLangViewModel;
        if (exportLangModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ocrLangViewModel");
            throw null;
        }
        // Bound to the view lifecycle so the observer is dropped when the view is destroyed.
        exportLangModel.langSetNames.observe(getViewLifecycleOwner(),
                                             new LiveDataObserverA(this, 2));

        OcrLanguageAdapter settingAdapter = new OcrLanguageAdapter();
        settingAdapter.selectedLanguage = "";
        kotlin.LazyKt.lazy(new LazyProvider(2));
        settingAdapter.setLanguages(new LanguageOptions(context).entries);
        this.settingAdapter = settingAdapter;

        LinearLayoutManager manager = new LinearLayoutManager(1);
        ObfuscatedIds bindingB = binding;
        if (bindingB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) bindingB.first).setLayoutManager(manager);

        ObfuscatedIds bindingC = binding;
        if (bindingC == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        OcrLanguageAdapter ocrLanguageAdapter = this.settingAdapter;
        if (ocrLanguageAdapter != null) {
            ((RecyclerView) bindingC.first).setAdapter(ocrLanguageAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("settingAdapter");
            throw null;
        }

        ObfuscatedIds bindingD = binding;
        if (bindingD == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) bindingD.first).addItemDecoration(new LangSetItemDecoration(context));

        ObfuscatedIds bindingF = binding;
        if (bindingF == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) ((EndpointPair) bindingF.second).fourth).setText(getString(R.string.lang_set_title));

        ObfuscatedIds bindingG = binding;
        if (bindingG == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) ((EndpointPair) bindingG.second).third).setText(getString(R.string.edit_save));

        ObfuscatedIds bindingH = binding;
        if (bindingH == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EndpointPair tivBinding = (EndpointPair) bindingH.second;
        ImageView imvBack = (ImageView) tivBinding.second;
        imvBack.setOnClickListener(new AdCloseClickListener(this, 3));

        ObfuscatedIds binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = (TextView) ((EndpointPair) binding.second).third;
        textView.setOnClickListener(new ClickDispatcher(this, 3));
    }
}
