/*
 * Shows a list of apps that can supply a document to open, with a history entry first. onCreate
 * reads the mode from the arguments and passes two configurations to BaseStrokeAd's loadAd.
 * onViewCreated sets the title by mode and asks the package manager which activities answer an
 * openable GET_CONTENT request for each type in MimeTypes.mimeTypes. It merges those with
 * MimeTypes.thirdPartyEntities, filters the result and hands it to the FilePicker adapter. It then
 * stores a handler in the static MimeTypes.handler, which onDestroyView clears, so that shared
 * slot refers to this fragment only while its view exists.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pdf.document.scanner.pro.R;

public final class OpenFileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The mode is stored under "sivnwi_asinq", the same key onCreate reads. A mode of 1 selects
     * the comment title, 2 the export-PDF title, and anything else the default title.
     */
    public static final class Factory {
        public static OpenFileFragment newInstance(int mode) {
            OpenFileFragment fragment = new OpenFileFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("sivnwi_asinq", mode);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    static {
        // This runs when the class loads, so AppContextHolder.appContext must already be set or
        // checkNotNull throws. The path joins the external files directory with a fixed directory
        // name.
        Context cxt = AppContextHolder.appContext;
        Intrinsics.checkNotNull(cxt);
        File filesDir = cxt.getExternalFilesDir(null);
        String dirName = "C91E47199D3BF2C44F45D23B4A244910";
        tempDirPath = filesDir + File.separator + dirName;
    }

    @Override
    public final void onClick(View v) {
        // Only the back button is handled; clicks on views with other ids are ignored.
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.open_file_back) {
            BaseFragment.ensureBackStackEntry(this);
        }
    }

    public static final String tempDirPath;

    public View btnBack;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * The adapter is created once with the fragment and refilled in place on each onViewCreated,
     * so it outlives view recreation.
     */
    public final FilePicker adapter = new FilePicker();
    public int mode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        int defaultMode = 0;
        // Without arguments the mode falls back to 0. With arguments but no such key, getInt also
        // returns 0.
        mode = (args != null) ? args.getInt("sivnwi_asinq") : defaultMode;
        FeatureFlag flag = new FeatureFlag(0, "opendoc", "adopendoc", "ad16");
        FeatureFlag.enabled = flag;
        com.obmeren.pdf.ad.BaseStrategyAd.loadAd(flag);
        FeatureFlag.initialized = false;
        ParamHolder loader = new ParamHolder(14, "backmain", "adbackmain", "ad4");
        com.obmeren.pdf.ad.BaseStrategyAd.loadAd(loader);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_open_file, container, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MimeTypes instance = MimeTypes.INSTANCE;
        instance.getClass();
        // Clears the shared handler that onViewCreated installs, so it stops referring to this
        // fragment once its view is gone.
        MimeTypes.handler = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        System.currentTimeMillis();

        View backView = view.findViewById(R.id.open_file_back);
        // checkNotNullParameter throws if the layout lacks one of these ids, so a missing view
        // fails at view creation rather than on first use.
        Intrinsics.checkNotNullParameter(backView, "<set-?>");
        this.btnBack = backView;

        TextView titleText = (TextView) view.findViewById(R.id.open_file_title);
        Intrinsics.checkNotNullParameter(titleText, "<set-?>");
        this.titleView = titleText;

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.open_file_recyclerview);
        Intrinsics.checkNotNullParameter(rv, "<set-?>");
        this.recyclerView = rv;

        View back = this.btnBack;
        if (back == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            throw null;
        }

        // This is a one-element list, so back is the only view wired to onClick.
        List<View> clickables = (List<View>) Collections.singletonList(back);
        for (View element : clickables) {
            element.setOnClickListener(this);
        }

        TextView tv = this.titleView;
        if (tv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        int resId;
        switch (this.mode) {
            case 1: resId = R.string.open_file_fragment_comment_title; break;
            case 2: resId = R.string.open_file_fragment_export_pdf_title; break;
            default: resId = R.string.open_file_fragment_title;
        }
        String title = ResourceUtils.getString(resId);
        tv.setText(title);

        MimeTypes mt = MimeTypes.INSTANCE;
        // A detached fragment has no activity, so the application context serves the package query
        // instead.
        Context ctx = getActivity();
        if (ctx == null) {
            ctx = AppContextHolder.appContext;
            Intrinsics.checkNotNull(ctx);
        }
        String[] types = MimeTypes.mimeTypes;
        mt.getClass();
        Intrinsics.checkParameterIsNotNull(types, "mimeTypes");
        String[] exclude = MimeTypes.excludedPackages;
        HashMap<String, Intent> map = new HashMap<>();
        PackageManager pm = ctx.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(pm, "context.packageManager");

        // The map is keyed by package, so a package that answers several types keeps the intent
        // for the last of them in array order. For example, with types {A, B} both handled by P, P
        // maps to an intent of type B. Excluded packages never enter the map.
        for (String mimeType : types) {
            Intent query = new Intent("android.intent.action.GET_CONTENT");
            query.addCategory("android.intent.category.OPENABLE");
            query.setType(mimeType);

            List<ResolveInfo> resolved = pm.queryIntentActivities(query, 0);
            Iterator<ResolveInfo> iter = resolved.iterator();
            while (iter.hasNext()) {
                ResolveInfo ri = iter.next();
                String pkgName = ri.activityInfo.packageName;
                if (!kotlin.collections.ArraysKt.contains(exclude, pkgName)) {
                    Intrinsics.checkNotNullExpressionValue(pkgName, "packageName");
                    Intent newAct = new Intent("android.intent.action.GET_CONTENT");
                    // The explicit class name makes the intent start that exact activity rather
                    // than let the system resolve one.
                    newAct.setClassName(pkgName, ri.activityInfo.name);
                    newAct.addCategory("android.intent.category.OPENABLE");
                    newAct.setType(mimeType);
                    map.put(pkgName, newAct);
                }
            }
        }

        int initCap = map.size() + MimeTypes.thirdPartyEntities.size();
        ArrayList<ThirdPartyEntity> merged = new ArrayList<>(initCap);
        ArrayList<ThirdPartyEntity> base = MimeTypes.thirdPartyEntities;
        int size = base.size();
        ArrayList<ThirdPartyEntity> mapped = new ArrayList<>(size);

        // Predefined entities keep their order and take their package's intent out of the map.
        // When that package did not answer the query, remove returns null and the entity's intent
        // becomes null. Entities without a package keep their intent untouched.
        for (ThirdPartyEntity entity : base) {
            String pkg = entity.packageName;
            if (pkg != null) {
                Intent js = map.remove(pkg);
                entity.intent = js;
            }
            mapped.add(entity);
        }

        merged.addAll(mapped);
        int remaining = map.size();
        ArrayList<ThirdPartyEntity> leftover = new ArrayList<>(remaining);

        Set<Map.Entry<String, Intent>> entries = map.entrySet();
        // Packages still in the map have no predefined entity. They follow in HashMap iteration
        // order, which is unspecified, so their order can vary between runs.
        for (Map.Entry<String, Intent> e : entries) {
            String k = e.getKey();
            Intent v = e.getValue();
            ThirdPartyEntity entity = new ThirdPartyEntity(1, k, null, null, v, 12);
            leftover.add(entity);
        }

        merged.addAll(leftover);
        ArrayList<ThirdPartyEntity> filtered = new ArrayList<>();
        // This second exclusion pass catches predefined entities that name an excluded package,
        // because the first pass filtered only the query results.
        for (Object item : merged) {
            if (!kotlin.collections.ArraysKt.contains(exclude, ((ThirdPartyEntity) item).packageName)) {
                filtered.add((ThirdPartyEntity) item);
            }
        }

        // The history entry goes at the front. It has no package, so neither filter can drop it.
        ThirdPartyEntity historyEntry = new ThirdPartyEntity(100, null,
                R.string.tab_name_history, R.drawable.icon_history, null, 18);
        ThirdPartyEntity[] arr = new ThirdPartyEntity[]{historyEntry};
        ArrayList<ThirdPartyEntity> withHistory = CollectionsKt.arrayListOf(arr);
        withHistory.addAll(filtered);

        ArrayList<ThirdPartyEntity> finalList = new ArrayList<>();
        for (ThirdPartyEntity t : withHistory) {
            String pkg = t.packageName;
            // Entries whose package starts with this prefix are left out of the list; entries without
            // a package (history, system picker) stay.
            if (pkg == null || !StringsKt.startsWith(pkg, "com.estrongs.android.pop", false)) {
                finalList.add(t);
            }
        }

        FilePicker ad = this.adapter;
        ad.getClass();
        // The adapter's list is cleared and refilled in place, then notifyDataSetChanged redraws
        // every row.
        ArrayList<ThirdPartyEntity> target = ad.items;
        target.clear();
        target.addAll(finalList);
        ad.notifyDataSetChanged();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());

        RecyclerView rvv = this.recyclerView;
        if (rvv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        rvv.setLayoutManager(llm);
        RecyclerView rvv2 = this.recyclerView;
        if (rvv2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        rvv2.setAdapter(this.adapter);
        this.adapter.listener = new ResultListener2(this);

        MimeTypes mim = MimeTypes.INSTANCE;
        // The handler is installed last and cleared in onDestroyView. Because the slot is static,
        // a later fragment's onViewCreated overwrites it.
        com.zalratec.pdf.function.openfile.OpenFileBundleHandler handler = new com.zalratec.pdf.function.openfile.OpenFileBundleHandler(this);
        mim.getClass();
        MimeTypes.handler = handler;
    }
}
