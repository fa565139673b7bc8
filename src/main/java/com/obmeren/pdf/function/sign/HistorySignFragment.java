/*
 * Shows the list of saved signatures, with a back button and an add button that opens the
 * handwritten-signature screen. onCreateView inflates the data binding. onViewCreated binds the
 * view model and this fragment, observes the view model's signs LiveData through
 * HistorySignFragment$1 wrapping HistorySignBindingListener, and sets up the RecyclerView with a
 * vertical layout, a spacing decoration and a HistorySignAdapter. The binding exists only between
 * onCreateView and onDestroyView, and each access checks it for null. Clicks are throttled per
 * view, and each accepted click writes a boolean into a shared LiveData flag from
 * AnalyticsTracker.
 */
package com.obmeren.pdf.function.sign;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import pdf.document.scanner.pro.R;

import unnamed.AnalyticsTracker;
import com.obmeren.pdf.ui.BaseFragment;
import unnamed.FragmentHistorySignBinding;
import unnamed.ItemListAdapter;
import unnamed.ResourceUtils;
import unnamed.ViewModelUtilsKt;

public final class HistorySignFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null before onCreateView and after onDestroyView; each use goes through checkNotNull, which
     * throws outside that window.
     */
    public FragmentHistorySignBinding binding;
    /**
     * Assigned in onViewCreated and replaced each time the view is rebuilt.
     */
    public HistorySignAdapter adapter;

    @Override
    public void onClick(View v) {
        if (v != null) {
            Object tag = v.getTag(R.id.tag_key_click_interval);
            Long lastClickTime = null;

            if (tag instanceof Long) {
                lastClickTime = (Long) tag;
            }

            long nowClickTime = System.currentTimeMillis();

            // A click is dropped when the view's stored time is nonzero and 0 to 1999 ms old.
            // Example: stored 10000, now 11500 gives 1500, so it is ignored. Now 12100 gives 2100,
            // so it is accepted and stored. A negative gap, such as after a clock change, also
            // counts as a fresh click.
            if ((lastClickTime != null) &&
                    (nowClickTime - lastClickTime < 2000 && nowClickTime - lastClickTime >= 0 && lastClickTime != 0)) {
                return;
            } else {
                v.setTag(R.id.tag_key_click_interval, nowClickTime);
            }
        }

        if (v == null) {
            return;
        }

        // Set to true only when the add button is handled, and used below as the flag value.
        boolean action = false;

        FragmentHistorySignBinding historySignBinding1 = binding;
        Intrinsics.checkNotNull(historySignBinding1);
        // The back button closes the whole host activity, not just this fragment.
        if (v.equals(historySignBinding1.backButton)) {
            requireActivity().finish();
        } else {
            FragmentHistorySignBinding historySignBinding2 = binding;
            Intrinsics.checkNotNull(historySignBinding2);
            if (v.equals(historySignBinding2.addButton)) {
                int defaultValue = HandwrittenSignatureActivity.DEFAULT_VALUE;
                Context context = requireActivity();
                Intrinsics.checkNotNullExpressionValue(context, "requireActivity(...)");
                action = true;

                Intent intent = new Intent(context, HandwrittenSignatureActivity.class);
                intent.putExtra("start_from", true);
                context.startActivity(intent);
            }
        }

        // Runs for every click that passes the throttle, including views that match neither
        // button. The flag is set to true after the add screen opens and to false otherwise.
        AnalyticsTracker analyticsTracker = AnalyticsTracker.Instances.flagStore;

        String key = "oirngnwi_ansuw";
        MutableLiveData liveData = analyticsTracker.getLiveData(key);

        Boolean valueBoolean;
        if (action) {
            valueBoolean = true;
        } else {
            valueBoolean = false;
        }
        liveData.setValue(valueBoolean);
    }

    public HistorySignFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        Object viewDataBinder = DataBindingUtil.inflate(inflater, R.layout.fragment_history_sign, container, false);
        FragmentHistorySignBinding historySignBinding2 = (FragmentHistorySignBinding) viewDataBinder;
        this.binding = historySignBinding2;
        if (historySignBinding2 != null) {
            return historySignBinding2.getRoot();
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view tree.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentHistorySignBinding historySignBinding2 = binding;
        Intrinsics.checkNotNull(historySignBinding2);
        // A lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views.
        historySignBinding2.setLifecycleOwner(this);
        FragmentHistorySignBinding historySignBinding = binding;
        Intrinsics.checkNotNull(historySignBinding);

        // Gets the fragment-scoped view model, built through HistorySignVM.Factory.
        HistorySignVM vm = ViewModelUtilsKt.fragmentViewModel(this, HistorySignVM.class, new HistorySignVM.Factory());
        historySignBinding.setViewModel(vm);

        FragmentHistorySignBinding historySignBinding3 = binding;
        Intrinsics.checkNotNull(historySignBinding3);
        historySignBinding3.setFragment(this);
        FragmentHistorySignBinding historySignBinding4 = binding;
        Intrinsics.checkNotNull(historySignBinding4);

        // The view model is read back from the binding's field, so it is null-checked before its
        // LiveData is used.
        HistorySignVM temp = historySignBinding4.viewModel;
        if (temp != null) {
            LiveData data = temp.getSigns();
            if (data != null) {
                // Observing with the view's lifecycle removes the observer when the view is
                // destroyed, so a rebuilt view does not stack observers.
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

                Observer observer = new HistorySignFragment$1(new HistorySignBindingListener(this));
                data.observe(lifecycleOwner, observer);
            }
        }

        FragmentHistorySignBinding vb = binding;
        Intrinsics.checkNotNull(vb);

        RecyclerView vbListView = vb.listView;
        Intrinsics.checkNotNullExpressionValue(vbListView, "listView");

        FragmentHistorySignBinding vb1Final = binding;
        Intrinsics.checkNotNull(vb1Final);

        FrameLayout vbTopBarFinal = vb1Final.topBar;
        Intrinsics.checkNotNullExpressionValue(vbTopBarFinal, "topBar");
        // The decoration needs the top bar view because it reads its height when laying out the
        // first item.
        vbListView.addItemDecoration(new HistorySignFragment.TopBarItemDecoration(vbTopBarFinal));

        // Ensures the fragment is attached before the list is set up.
        requireContext();
        // Orientation 1 is vertical, and the list is not reversed.
        vbListView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        HistorySignAdapter historySignAdapterTemp = new HistorySignAdapter();

        // Item clicks in the adapter are routed to SignClickHandler, which holds this fragment.
        SignClickHandler signClickHandler = new SignClickHandler(this);

        historySignAdapterTemp.clickListener = signClickHandler;

        adapter = historySignAdapterTemp;
        vbListView.setAdapter(historySignAdapterTemp);

        // Arguments are optional. When present, the boolean (false if the key is absent) seeds the
        // view model's isEmpty flag.
        Bundle args = getArguments();
        if (args != null) {
            boolean arg1 = args.getBoolean("ognweinb_xnviwb");
            FragmentHistorySignBinding historySignBindingFinal2 = binding;
            Intrinsics.checkNotNull(historySignBindingFinal2);

            HistorySignVM historySignVMFinal = historySignBindingFinal2.viewModel;

            if (historySignVMFinal != null) {
                ObservableBoolean observableBoolean = historySignVMFinal.isEmpty();
                if (observableBoolean != null) {
                    observableBoolean.set(arg1);
                }
            }
        }
    }

    /**
     * Gives every item the standard spacing on the left, right and bottom. Only the first item
     * gets a top offset: the spacing when the adapter is an ItemListAdapter with a non-empty list,
     * otherwise the top bar's negative height.
     */
    public static final class TopBarItemDecoration extends RecyclerView.ItemDecoration {

        public final View topBar;

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            super.getItemOffsets(outRect, view, parent, state);
            int spacing = ResourceUtils.getDimensionPixelSize(R.dimen.history_sign_std_spacing);
            int pos = parent.getChildAdapterPosition(view);
            // Example: with spacing 16 px, each item starts with the offsets (16, 0, 16, 16).
            outRect.set(spacing, 0, spacing, spacing);
            RecyclerView.Adapter adapter = parent.getAdapter();
            ItemListAdapter itemListAdapter = null;

            if (adapter instanceof ItemListAdapter) {
                ItemListAdapter tempAdapter = (ItemListAdapter) adapter;
                itemListAdapter = tempAdapter;
            }

            // Items other than position 0 keep a top of 0. This includes a view with no adapter
            // position (-1).
            if (pos != 0) {
                return;
            }

            Object currentList;
            if (itemListAdapter == null) {
                currentList = null;
            } else {
                currentList = itemListAdapter.getItems();
            }


            // If the adapter is not an ItemListAdapter, or its list is null or empty, the first
            // item is pulled up by the top bar's height. Example: a 120 px bar gives top = -120.
            if (currentList != null && !((Collection) currentList).isEmpty()) {
                outRect.top = spacing;
            } else {
                outRect.top = -topBar.getHeight();
            }

        }

        public TopBarItemDecoration(View topbar) {
            super();
            Intrinsics.checkNotNullParameter(topbar, "topbar");
            this.topBar = topbar;
        }


    }

}
