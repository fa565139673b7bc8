/*
 * Screen for browsing the folder tree of the history data and running a copy or move from the
 * opened folder. The HistoryDataModel obtained through the host activity is the shared state.
 * onCreateView fetches it and reads the operation type. onViewCreated then wires the clicks,
 * registers three LiveData observers for the list, the breadcrumb indicator and the operate button
 * colour, and last calls jumpDir on the root. Folder rows, indicator nodes and the back button all
 * navigate through jumpDir. The operate button launches handleOperate in a coroutine whose
 * failures are reported by toast.
 */
package com.obmeren.pdf.function.history;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.extension.BadgeFab;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.folder.FolderHolder;
import com.obmeren.pdf.function.folder.FolderIndicator;
import com.obmeren.pdf.ui.widget.LoadingView2;
import com.obmeren.pdf.utils.CoroutineKtxKt;

import kotlin.NoWhenBranchMatchedException;

import pdf.document.scanner.pro.R;

import unnamed.AnalyticsLogger;
import com.obmeren.pdf.ui.BaseFragment;
import com.obmeren.pdf.function.pdf.converter.FileSysType;
import com.obmeren.pdf.utils.AddFolderDialog;
import unnamed.AppContextHolder;
import unnamed.FileListAdapter;
import unnamed.FileSysEntry;
import unnamed.HistoryItem;
import unnamed.ResourceUtils;
import unnamed.FolderCreateCallback;
import unnamed.ValueWrapper;
import unnamed.ViewModelUtilsKt;

import android.widget.Toast;
import java.util.List;

public final class HistoryOperateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView, and later methods all read it. Reaching it while null throws
     * UninitializedPropertyAccessException naming historyVM.
     */
    public HistoryDataModel historyModel;
    public final FileSysEntry rootFolder;
    /**
     * COPY unless the fragment arguments name another ClipOperateType. It selects the operate
     * button label and the failure message.
     */
    public HistoryDataModel.ClipOperateType operateType;
    public FileListAdapter fileAdapter;

    public LoadingView2 loadingView;
    public ImageView btnBack;
    public TextView titleView;
    public TextView btnCancel;
    public RecyclerView fileList;
    public TextView btnOperate;
    public FolderIndicator folderIndicator;
    public BadgeFab btnAddFolder;

    /**
     * Starts true and is overwritten by each clipOperateValid value. While it is false, operate
     * clicks are ignored.
     */
    public boolean canOperate;

    public HistoryOperateFragment() {
        // Call superclass constructor first
        super();
        this.rootFolder = FileSysEntry.ROOT;
        this.operateType = HistoryDataModel.ClipOperateType.COPY;
        this.canOperate = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        
        // Get parent activity and initialize ViewModel
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        this.historyModel = (HistoryDataModel) ViewModelUtilsKt.activityViewModel(activity, HistoryDataModel.class);

        // Get operation type from arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to COPY. A stored name that is not a ClipOperateType
            // constant makes valueOf throw IllegalArgumentException.
            String typeName = arguments.getString("dogmwn_snqin", HistoryDataModel.ClipOperateType.COPY.name());
            Intrinsics.checkNotNullExpressionValue(typeName, "getString(...)");
            this.operateType = HistoryDataModel.ClipOperateType.valueOf(typeName);
        }

        // Inflate and return the layout
        return inflater.inflate(R.layout.fragment_history_operate, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Update the badge of the add folder button based on pay status
        BadgeFab addFolderButton = btnAddFolder;
        // Null until onViewCreated has found the button. The badge shows when paying is not
        // allowed, and onClick later reads that badge to choose between the pay page and the
        // folder dialog.
        if (addFolderButton != null) {
            boolean isPayAllowed = Billing.INSTANCE.isPayAllowed();
            addFolderButton.setShowBadge(!isPayAllowed);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        
        // Find views
        this.titleView = view.findViewById(R.id.title);
        this.loadingView = view.findViewById(R.id.loading_view2);
        this.btnBack = view.findViewById(R.id.btn_back);
        this.btnCancel = view.findViewById(R.id.btn_cancel);
        this.btnOperate = view.findViewById(R.id.btn_operate);
        this.fileList = view.findViewById(R.id.file_list);
        this.folderIndicator = view.findViewById(R.id.folder_indicator);
        this.btnAddFolder = view.findViewById(R.id.btn_add_folder);
        
        // Set click listeners
        ImageView backButton = btnBack;
        // Each else branch handles a view that was not found.
        // throwUninitializedPropertyAccessException always throws, so the following throw null
        // never runs.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            throw null;
        }
        
        TextView cancelButton = btnCancel;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
            throw null;
        }
        
        TextView operateButton = btnOperate;
        if (operateButton != null) {
            operateButton.setOnClickListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnOperate");
            throw null;
        }
        
        BadgeFab addFolderButton = btnAddFolder;
        if (addFolderButton != null) {
            addFolderButton.setOnClickListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnAddFolder");
            throw null;
        }
        
        // Set button text based on operation type
        int textResId;
        // Any ClipOperateType other than COPY or MOVE throws NoWhenBranchMatchedException here.
        switch (operateType) {
            case COPY:
                textResId = R.string.pdfs_copy;
                break;
            case MOVE:
                textResId = R.string.pdfs_move;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        
        TextView operateButton2 = btnOperate;
        if (operateButton2 != null) {
            operateButton2.setText(textResId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnOperate");
            throw null;
        }
        
        // Observe ViewModel events
        HistoryDataModel model = historyModel;
        if (model != null) {
            LiveData operateEvents = model.getListData();
            // This observer reads fileAdapter, which is assigned further down. LiveData only
            // delivers to an observer once the view lifecycle is at least STARTED, which happens
            // after onViewCreated returns, so the adapter exists by the first delivery.
            operateEvents.observe(getViewLifecycleOwner(), new FunctionObserver(arg -> {
                // Only the folders of the opened folder are listed.
                List<ValueWrapper> items = (List<ValueWrapper>) arg;
                FileListAdapter ad = fileAdapter;
                ad.items.clear();
                for (ValueWrapper it : items) {
                    // Entries that are not HistoryItem, and HistoryItems whose FileSysEntry is not
                    // DIR, are dropped. The value of every HistoryItem is read as a FileSysEntry.
                    if (it instanceof HistoryItem && ((FileSysEntry) it.value).type == FileSysType.DIR) {
                        ad.items.add((HistoryItem) it);
                    }
                }
                ad.notifyDataSetChanged();
                // At the root dir show cancel, elsewhere show back
                String title = model.getCurrentFs().name;
                // Example: at ROOT the names match, so title becomes null and atRoot is true;
                // cancel shows, back hides and the title text is cleared. Inside a folder named
                // Scans, back shows and the title reads Scans.
                if (FileSysEntry.ROOT.name.equals(title)) title = null;
                boolean atRoot = title == null || title.isEmpty();
                btnCancel.setVisibility(atRoot ? View.VISIBLE : View.GONE);
                btnBack.setVisibility(atRoot ? View.GONE : View.VISIBLE);
                titleView.setText(title);
                return Unit.INSTANCE;
            }));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyVM");
            throw null;
        }
        
        // Observe folder nodes
        FolderIndicator indicator = folderIndicator;
        if (indicator != null) {
            LiveData folderNodes = model.getFileSysLiveData();
            folderNodes.observe(getViewLifecycleOwner(), new FunctionObserver(arg -> {
                // The indicator is cut back to its root before pushing; ROOT is skipped because
                // the trimmed indicator already holds it.
                indicator.trimToRoot();
                // Example: a path list of ROOT, A, B leaves the indicator holding the root crumb,
                // then A, then B.
                for (FileSysEntry node : (List<FileSysEntry>) arg) {
                    if (!node.equals(FileSysEntry.ROOT)) {
                        indicator.pushNode(new FolderHolder.FolderNodeHolder(node.name, node));
                    }
                }
                return Unit.INSTANCE;
            }));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("folderIndicator");
            throw null;
        }
        
        // Observe operate enabled state
        LiveData operateEnabled = model.getClipOperateValid();
        operateEnabled.observe(getViewLifecycleOwner(), new FunctionObserver(arg -> {
            // The value is unboxed, so a null emission throws NullPointerException.
            boolean canMove = (Boolean) arg;
            canOperate = canMove;
            // The colour is the only visual sign of the state; the button stays clickable either
            // way, and onClick checks canOperate.
            int colorId = canMove ? R.color.main_tone_color : R.color.history_file_or_folders_can_not_move;
            btnOperate.setTextColor(ResourceUtils.getColor(colorId));
            return Unit.INSTANCE;
        }));
        
        // Set up folder indicator
        FolderIndicator indicator2 = folderIndicator;
        if (indicator2 != null) {
            // Only FolderNodeHolder nodes carry an fs to jump to; other node types do nothing.
            indicator2.setOnNodeClickListener((node, position) -> {
                if (node instanceof FolderHolder.FolderNodeHolder) {
                    model.jumpDir(((FolderHolder.FolderNodeHolder) node).fs);
                }
                return Unit.INSTANCE;
            });
            indicator2.setupRecyclerView();
            
            // This is the root crumb that trimToRoot keeps, which is why the path observer skips
            // ROOT instead of pushing it again.
            FolderHolder.FolderNodeHolder rootNode = new FolderHolder.FolderNodeHolder(ResourceUtils.getString(R.string.tab_name_history), rootFolder);
            indicator2.pushNode(rootNode);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("folderIndicator");
            throw null;
        }
        
        // Set up file list
        RecyclerView list = fileList;
        if (list != null) {
            Context context = list.getContext();
            list.setLayoutManager(new LinearLayoutManager(context));
            
            FileListAdapter adapter = new FileListAdapter();
            // A tapped row's wrapped value goes straight to jumpDir, the same path the indicator
            // and back button use.
            adapter.itemClickListener = item -> {
                // A tapped folder row is opened.
                historyModel.jumpDir(item.value);
                return Unit.INSTANCE;
            };
            list.setAdapter(adapter);
            
            this.fileAdapter = adapter;
            
            // Open root folder
            HistoryDataModel model2 = historyModel;
            if (model2 != null) {
                // Opening the root comes last, once the adapter and every observer are in place.
                model2.jumpDir(rootFolder);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("historyVM");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fileList");
            throw null;
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives -1, which matches no branch, so the click does nothing.
        int id = (v != null) ? v.getId() : -1;
        
        if (id == R.id.btn_back) {
            HistoryDataModel model = historyModel;
            if (model != null) {
                FolderIndicator indicator = folderIndicator;
                if (indicator != null) {
                    int nodeCount = indicator.getNodeCount();
                    // Example: with crumbs root, A, B the count is 3 and index 1 gives A; with
                    // only the root crumb nothing happens. getOrNull returns null for an index
                    // outside the list, and null then fails the type check.
                    if (nodeCount > 1) {
                        FolderIndicator.Node parentNode = (FolderIndicator.Node) CollectionsKt.getOrNull(
                            indicator.adapter.nodes, nodeCount - 2);
                        if (parentNode instanceof FolderHolder.FolderNodeHolder) {
                            model.jumpDir(((FolderHolder.FolderNodeHolder) parentNode).fs);
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("folderIndicator");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("historyVM");
                throw null;
            }
        } else if (id == R.id.btn_cancel) {
            HistoryDataModel model = historyModel;
            if (model != null) {
                // clearAll runs before the pop. The pop is skipped when the back stack is empty or
                // the state is already saved, since popBackStack after the state is saved throws
                // IllegalStateException.
                model.clearAll();
                FragmentActivity activity = getActivity();
                if (activity != null && activity.getSupportFragmentManager().getBackStackEntryCount() > 0 &&
                    !activity.getSupportFragmentManager().isStateSaved()) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("historyVM");
                throw null;
            }
        } else if (id == R.id.btn_operate) {
            // A click while the model reports the operation invalid does nothing and shows no
            // message.
            if (canOperate) {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this;
                // lifecycleScope belongs to the fragment rather than its view, so the launched
                // work is cancelled when the fragment is destroyed.
                kotlinx.coroutines.CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                kotlin.jvm.functions.Function1<Throwable, Unit> uiCallback = error -> {
                    // A failed operation hides the loading view and says so.
                    loadingView.hide();
                    String msg2;
                    switch (operateType) {
                        case COPY:
                            msg2 = getString(R.string.clip_operate_copy_fail);
                            break;
                        case MOVE:
                            msg2 = getString(R.string.clip_operate_move_fail);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The application context keeps the toast from depending on the fragment still
                    // being attached when the callback runs.
                    Toast.makeText(AppContextHolder.appContext, msg2, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                };
                // The coroutine body hands this fragment and its continuation to handleOperate and
                // returns whatever that returns.
                Function2<kotlinx.coroutines.CoroutineScope, Continuation<? super Unit>, Object> operateHandler = (operateScope, continuation) -> HistoryOperateFragmentKt.handleOperate(this, continuation);
                CoroutineKtxKt.launchWithCatch(scope, EmptyCoroutineContext.INSTANCE, uiCallback, operateHandler);
            }
        } else if (id == R.id.btn_add_folder) {
            // Log analytics event
            AnalyticsLogger.logEvent("create_folders", "click", "history_operate_float_btn");
            
            BadgeFab addFolderButton = btnAddFolder;
            if (addFolderButton != null) {
                // The badge set in onResume acts as the pay gate: when it shows, paying is not
                // allowed, so the pay page opens with a source tag instead of the dialog.
                boolean showBadge = addFolderButton.getShowBadge();
                if (showBadge) {
                    Context context = getContext();
                    if (context != null) {
                        Billing.startPayPage(context, "add_folder_by_history_operate_float_btn_premium");
                    }
                } else {
                    Context context = getContext();
                    if (context != null) {
                        FolderIndicator indicator = folderIndicator;
                        if (indicator != null) {
                            // The new folder is tied to the crumb currently shown; with no current
                            // node, no dialog opens.
                            FolderIndicator.Node currentNode = indicator.getCurNode();
                            if (currentNode != null) {
                                new AddFolderDialog(
                                    context,
                                    new FolderCreateCallback(this, currentNode)
                                ).show();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("folderIndicator");
                            throw null;
                        }
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnAddFolder");
                throw null;
            }
        }
    }
}
