/*
 * Shows a list of export languages, lets the user pick one and saves the choice to shared
 * preferences. onCreateView inflates the layout, checks that the required views exist and keeps
 * four of them in fields; onViewCreated then relies on those fields to wire the list and buttons.
 * The selected code goes from preferences into the ExportLangModel's langSetNames live data, whose
 * observer copies it into the adapter. The done button reads the adapter's selection back, stores
 * it under the same key, posts it again and leaves.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;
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

import androidx.recyclerview.widget.DividerItemDecoration;

import com.zalratec.pdf.function.export.lang.ExportLangModel;

import java.util.Locale;

import pdf.document.scanner.pro.R;

public final class LangSetFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ImageView backView;
    public TextView doneView;
    public TextView titleView;

    public ExportLangModel ocrLangViewModel;
    public OcrLanguageAdapter settingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_export_lang_set, container, false);
        // Required views are looked up one by one, and each failure records its id so the final
        // exception names the first missing view. The crown, space and page-info views are not
        // kept, but the layout must still contain them.
        int[] ids = {R.id.rv_lang_set, R.id.title_bar, R.id.iv_back, R.id.iv_crown, R.id.top_space, R.id.tv_done,
                R.id.tv_page_info, com.applovin.compat.R.id.tv_title};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(inflate, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
        }
        // These lookups cannot return null, because the loop above has already thrown for any
        // missing id.
        recyclerView = ViewBindings.findChildViewById(inflate, R.id.rv_lang_set);
        backView = ViewBindings.findChildViewById(inflate, R.id.iv_back);
        doneView = ViewBindings.findChildViewById(inflate, R.id.tv_done);
        titleView = ViewBindings.findChildViewById(inflate, com.applovin.compat.R.id.tv_title);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // A fragment without a context or activity skips all setup, so the list gets no adapter
        // and the buttons get no listeners.
        if (context == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The model is obtained through the activity rather than through this fragment.
        ExportLangModel theModel = (ExportLangModel) ViewModelUtilsKt.activityViewModel(activity, ExportLangModel.class);
        ocrLangViewModel = theModel;

        // When nothing is saved, this falls back to the device language code, for example "en"
        // under an English locale; the null check below also covers a stored null.
        String string = SharedPrefsManager.INSTANCE.defaultStore().getString("export_selected_lang_code", Locale.getDefault().getLanguage());
        if (string == null) {
            string = Locale.getDefault().getLanguage();
        }
        // postValue dispatches later, and the observer added below gets the latest posted value
        // once it is active.
        theModel.getLangSetNames().postValue(string);

        OcrLanguageAdapter settingAdapter = new OcrLanguageAdapter();
        // The selection stays empty until the observer delivers the posted code.
        settingAdapter.selectedLanguage = "";
        settingAdapter.setItems(new LanguageOptions(context).entries);
        this.settingAdapter = settingAdapter;
        // Each new code replaces the selection and redraws every row, because the rows whose
        // marking changed are not tracked.
        theModel.getLangSetNames().observe(getViewLifecycleOwner(), code -> {
            settingAdapter.selectedLanguage = code;
            settingAdapter.notifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(settingAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        titleView.setText(getString(R.string.lang_set_title));
        doneView.setText(getString(R.string.edit_save));
        // Going back saves nothing, so the stored code stays as it was.
        backView.setOnClickListener(v -> BaseFragment.ensureBackStackEntry(this));
        doneView.setOnClickListener(v -> {
            String selectedLang = settingAdapter.selectedLanguage;
            SharedPrefsManager.SpProxyBase preferences = SharedPrefsManager.INSTANCE.defaultStore();
            preferences.putString("export_selected_lang_code", selectedLang);
            // commit writes synchronously, so the new code is stored before the value is posted
            // and the fragment leaves.
            preferences.commit();
            theModel.getLangSetDisplayNames();
            theModel.getLangSetNames().postValue(selectedLang);
            BaseFragment.ensureBackStackEntry(this);
        });
    }
}
