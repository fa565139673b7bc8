/*
 * Shows one saved document as a two-column page grid with print, email, share, save-to-album,
 * rename, reader-app and delete actions. onCreate reads the id and name from the arguments.
 * onViewCreated binds the views, builds the adapter and observes the page list of a
 * fragment-scoped HistoryViewModel for that id. The id and the shown document are static, so all
 * instances share them. While needsFetch is set, which the delete button does, email, share and
 * print first get a fresh document through fetchNewestConfig. setSelectMode switches the toolbar,
 * rename row and adapter between browsing and deleting.
 */
package com.obmeren.pdf.function.history.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.obmeren.pdf.ui.Navigation;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.function.pdf.PdfManager;
import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.LazyKt;

import pdf.document.scanner.pro.R;

import unnamed.PdfActionCallback;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsTracker;
import unnamed.DelayedTask;
import unnamed.ToastEvent;
import com.obmeren.pdf.function.pdf.PdfDataHelperKt;
import com.obmeren.pdf.utils.DialogHelper;
import com.obmeren.pdf.utils.RenameDialog;
import kotlin.Lazy;
import unnamed.AppContextHolder;
import com.obmeren.pdf.ui.BaseFragment;
import unnamed.DelayedAction;
import unnamed.DocUtilsKt;
import unnamed.EventBus;
import unnamed.HistoryFragment2;
import unnamed.ImageItem;
import unnamed.LinkOpener;
import unnamed.OcrItem;
import unnamed.ParamsBoundRequest;
import unnamed.ResourceUtils;
import unnamed.SpacingItemDecoration;
import unnamed.ParamsEvent;
import unnamed.ValueWrapper;
import unnamed.ViewModelUtilsKt;

/**
 * Handles clicks on its own views as their single View.OnClickListener, choosing the action by
 * view id.
 */
public final class HistoryItemFragment2 extends BaseShareFragment implements View.OnClickListener {

    /**
     * Id of the shown document, set in onCreate from the arguments. At -1, onViewCreated skips
     * loading the item.
     */
    public static long itemId = -1;
    /**
     * isPdfShareNeeded returns this, so it always answers true.
     */
    public final boolean canSave = true;

    /**
     * Document the page acts on, null by default. Each document action checks it and does nothing
     * while it is null.
     */
    @Nullable
    public static PdfDocument pdfItem = null;
    /**
     * When true, email, share, print and fetchShareText go through fetchNewestConfig for a fresh
     * document instead of using pdfItem as stored.
     */
    public boolean needsFetch;

    public HistoryListAdapter historyAdapter;
    public CheckBox cbSelectAll;
    public ViewGroup btnPrint;
    public ViewGroup btnSave;
    public ViewGroup btnShare;
    public ViewGroup btnEmail;
    public ViewGroup btnComment;
    public ImageView mIvSettings;
    public ImageView ivDeleteSmall;
    public ViewGroup btnRename;
    public ImageView ivClose;
    public TextView itemName;
    public RecyclerView recyclerView;
    public Button mBottomDelete;
    public ViewGroup rlBottomToolbar;
    public ViewGroup clRename;
    /**
     * True while pages are being picked for deletion. The back button and the list observer both
     * read it: back leaves select mode instead of the page, and no add-page tile is appended.
     */
    public boolean isSelectMode;
    public LoadingView loadingView;
    public HistoryViewModel historyViewModel;
    /**
     * Generated once per instance. getTitle adds .txt to it and getDocumentName adds .docx.
     */
    public final String baseFileName;
    /**
     * Name shown in the title bar, set from the arguments. While it is null, tapping rename opens
     * no dialog.
     */
    @NonNull
    public final MutableLiveData<String> nameLiveData;
    /** The add-page dialog a tap on the add-page tile opens (null while detached). */
    public final Lazy<DialogHelper.MultiBtnBottomDialog<Object>> lazyOwner;

    /**
     * Set when the comment button opened the reader entrance while that package was missing. It
     * lets onResume log a later install, and onResume clears it on every resume.
     */
    public boolean jumpedToReader;
    public View imageAd;

    /**
     * The name observer is bound to the fragment lifecycle here. The add-page dialog is not built
     * until lazyOwner is first read.
     */
    public HistoryItemFragment2() {
        baseFileName = DocUtilsKt.newOcrWordTitle();
        nameLiveData = new MutableLiveData<>();
        nameLiveData.observe(this, name -> itemName.setText(name));
        lazyOwner = LazyKt.lazy(() -> HistoryItemDialogs.addPageDialog(this));
    }

    /**
     * Default-argument bridge. Bit 1 of defaults forces index to 0, bit 2 forces fromDb to false,
     * bit 4 forces fromSignature to false and bit 8 forces the list to null. onActivityResult
     * passes 1, so only the index defaults and the flags and list are kept.
     */
    public static void jumpToEditFragment(HistoryItemFragment2 historyItemFragment, int index, boolean fromDb, boolean fromSignature, ArrayList images, int defaults) {
        // Example: defaults 1 with index 5 gives index2 0, and fromDb, fromSignature and images
        // pass through unchanged.
        int index2 = (defaults & 1) != 0 ? 0 : index;
        boolean fromDb2 = (defaults & 2) == 0 ? fromDb : false;
        boolean fromSignature2 = (defaults & 4) == 0 ? fromSignature : false;
        ArrayList images2 = (defaults & 8) == 0 ? images : null;
        // Dereferences the fragment only, so a null fragment fails here with NullPointerException
        // before the jump.
        historyItemFragment.getClass();
        HistoryItemJobs.jumpToEditFragment(historyItemFragment, index2, fromDb2, fromSignature2, images2);
    }

    // 返回时是否需要打开历史列表页面
    public static boolean pendingEditJump;

    /** Set by "take another photo": the capture screen hands the pages taken to this document's edit page, once. */
    public static boolean fromAiScanJump;

    /** While set, the capture screen's mode tabs and mode swipe are not switched; nothing in the app sets them. */
    public static boolean isProcessing;
    public static boolean isLocked;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 that has an intent goes on. The page paths
        // come from that intent's string-list extra.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) return;
        jumpToEditFragment(this, 0, true, true, data.getStringArrayListExtra("ofkjoirjio_awuh"), 1);
    }

    // 处理点击事件
    @Override
    public void onClick(View view) {
        // A null view leaves id null, so no branch below runs.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.ll_comment) {
            PdfDocument item = pdfItem;
            if (item != null) {
                PdfOperationHelper.openReaderApp(item, "list_entrance_goto_gp");
                Context ctx = AppContextHolder.appContext;
                Intrinsics.checkNotNull(ctx);
                // Only if the reader package is still missing right after the open does onResume
                // later check for an install.
                if (!LinkOpener.isPackageInstalled(ctx, "pdf.document.reader")) jumpedToReader = true;
            }
            AnalyticsLogger.logEvent("list_button_click", "action", "list_comment_button_click");
        } else if (id != null && id == R.id.ll_email) {
            Context ctx = getContext();
            if (ctx != null) {
                // While a fetch is needed, the loading view is shown and the email work is handed
                // to a PdfActionCallback. That callback receives the fresh document from
                // fetchNewestConfig.
                if (needsFetch) {
                    LoadingView lv = loadingView;
                    if (lv == null) {
                        // Intrinsics throws UninitializedPropertyAccessException here, so the
                        // throw on the next line is never reached. The same pattern guards each
                        // lateinit-style field below.
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                        throw null;
                    }
                    lv.setVisibility(View.VISIBLE);
                    lv.animView.playAnimation();
                    fetchNewestConfig(new PdfActionCallback(this, ctx, 4));
                } else {
                    PdfDocument item = pdfItem;
                    if (item != null) PdfOperationHelper.sharePdfByEmail(ctx, item.pdfPath);
                }
            }
            AnalyticsLogger.logEvent("list_button_click", "action", "list_email_button_click");
        } else if (id != null && id == R.id.ll_share) {
            PdfDocument item = pdfItem;
            Integer keyFileType = item != null ? item.keyFileType : null;
            // A missing type or any type other than 1 shares the PDF; an OCR document opens its Word text.
            if (keyFileType == null || keyFileType != 1) {
                reloadContent();
            } else {
                PdfDocument item2 = pdfItem;
                // Only an ImageItem carries the Word file path. A type-1 document of any other
                // class does nothing.
                ImageItem imgItem = item2 instanceof ImageItem ? (ImageItem) item2 : null;
                if (imgItem != null) {
                    String wordPath = imgItem.keywordPath;
                    // Throws before any fragment is built if the stored Word path is null.
                    Intrinsics.checkNotNullParameter(wordPath, "filePath");
                    FragmentActivity act = requireActivity();
                    Fragment f = new OCRWordReadFragment();
                    Bundle b = new Bundle();
                    // OCRWordReadFragment reads the file path from its arguments under this key.
                    b.putString("klnsfdnbzks_jjz", wordPath);
                    f.setArguments(b);
                    Navigation.addFragment(act, f);
                }
            }
            AnalyticsLogger.logEvent("list_button_click", "action", "list_share_button_click");
        } else if (id != null && id == R.id.ll_save) {
            // Saving to the album calls onPremiumCheckPassed directly from the click.
            onPremiumCheckPassed();
            AnalyticsLogger.logEvent("list_button_click", "action", "list_save_to_album_button_click");
        } else if (id != null && id == R.id.ll_print) {
            Context ctx = getContext();
            if (ctx != null) {
                if (needsFetch) {
                    LoadingView lv = loadingView;
                    if (lv == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                        throw null;
                    }
                    lv.setVisibility(View.VISIBLE);
                    lv.animView.playAnimation();
                    // The callback captures ctx from this click and hides the loading view before
                    // printing the fetched document.
                    fetchNewestConfig(document -> {
                        loadingView.hide();
                        print(ctx, document);
                        return Unit.INSTANCE;
                    });
                } else {
                    PdfDocument item = pdfItem;
                    if (item != null) print(ctx, item);
                }
            }
            AnalyticsLogger.logEvent("list_button_click", "action", "list_print_button_click");
        } else if (id != null && id == R.id.btn_delete) {
            // Set before deleting, so the next email, share or print fetches the document again
            // instead of using the stored one.
            needsFetch = true;
            CheckBox cb = cbSelectAll;
            // With select-all checked, the whole document is cleared and the page is left.
            // Otherwise only adapter items flagged TRUE that are ParamsBoundRequest instances go
            // to clearup.
            if (cb != null && cb.isChecked()) {
                clearAndFinish();
            } else {
                HistoryListAdapter adapter = historyAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                    throw null;
                }
                List<ValueWrapper<?>> all = adapter.getItems();
                ArrayList selected = new ArrayList();
                for (ValueWrapper item : all) {
                    if (Intrinsics.areEqual(item.flag, Boolean.TRUE) && item instanceof ParamsBoundRequest)
                        selected.add(item);
                }
                HistoryViewModel vm = historyViewModel;
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
                    throw null;
                }
                vm.clearup(selected);
            }
            // Runs in both cases, which resets the select-all box and disables the delete button
            // again.
            setSelectMode(false);
        } else if (id != null && id == R.id.cl_rename) {
            Context ctx = getContext();
            if (ctx != null) {
                String old = nameLiveData.getValue();
                // The rename dialog starts from the current name and is skipped while no name is
                // known.
                if (old != null) {
                    new RenameDialog(ctx, old, new RenameCompleteCallback(this)).show();
                }
            }
        } else if (id != null && id == R.id.iv_delete) {
            setSelectMode(true);
        } else if (id != null && id == R.id.history_item_back) {
            if (isSelectMode) {
                setSelectMode(false);
            } else {
                // Outside select mode, back leaves the page. With pendingEditJump set, the history
                // list is shown and the flag is cleared so it acts once. Otherwise the flag store
                // receives "change" under its key.
                BaseFragment.ensureBackStackEntry(this);
                if (pendingEditJump) {
                    FragmentActivity act = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(act, "requireActivity(...)");
                    Navigation.showFragment(act, HistoryFragment2.class, null, true);
                    pendingEditJump = false;
                } else {
                    AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").setValue("change");
                }
            }
        }
    }

    /**
     * Prints the PDF at pdfPath, with secondName handed to the print adapter. If the print service
     * is not a PrintManager, nothing is printed.
     */
    public static void print(Context ctx, PdfDocument item) {
        String fn = item.secondName;
        String path = item.pdfPath;
        Object svc = ctx.getSystemService("print");
        PrintManager pm = svc instanceof PrintManager ? (PrintManager) svc : null;
        PdfOperationHelper.PdfPrintAdapter pa = new PdfOperationHelper.PdfPrintAdapter(fn, path);
        if (pm != null) pm.print("Print", pa, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when the key is absent, so a bundle without an id gives 0, not -1.
            itemId = bundle.getLong("id_asiudauisf");
            String name = bundle.getString("name_asiudauisf");
            nameLiveData.setValue(name);
        }

        LiveData<Object> liveData = AnalyticsTracker.Instances.flagStore.getLiveData("huiqhweuiqweasd");
        // Tied to the fragment lifecycle, so it outlives a recreated view. A page removed
        // elsewhere (matched by path, first match only) is deleted here too; when it is the
        // last page left, the whole document goes.
        liveData.observe(this, value -> {
            if (!(value instanceof OcrItem)) return;
            for (OcrItem page : historyViewModel.getHistoryItems()) {
                if (page.path.equals(((OcrItem) value).path)) {
                    // A match proves at least one page, so this picks the last-page case: with one
                    // page the document is cleared, and with three only the matched page goes.
                    if (historyViewModel.getHistoryItems().size() <= 1) {
                        clearAndFinish();
                    } else {
                        historyViewModel.clearup(Arrays.asList(page));
                    }
                    break;
                }
            }
        });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.activity_history_item, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jumpedToReader) {
            Context ctx = AppContextHolder.appContext;
            Intrinsics.checkNotNull(ctx);
            if (LinkOpener.isPackageInstalled(ctx, "pdf.document.reader")) {
                AnalyticsLogger.logEvent("jump_to_reader_entrance", "download_success", "list_entrance");
            }
        }
        // Cleared whether or not the install was seen, so each trip to the reader is checked once.
        jumpedToReader = false;
        // Logged on every resume, apart from the install check above.
        AnalyticsLogger.logEvent("jump_to_reader_entrance", "type", "list_entrance_show");
        HistoryViewModel vm = historyViewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
            throw null;
        }
        // onResume passes false, and setSelectMode passes true.
        vm.updateData(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // 查询组件并且赋值变量
        mIvSettings = view.findViewById(R.id.iv_delete);
        ivClose = view.findViewById(R.id.history_item_back);
        recyclerView = view.findViewById(R.id.history_item_recyclerview);
        rlBottomToolbar = view.findViewById(R.id.rl_bottom_toolbar);
        // clRename and btnRename are the same row. It opens the rename dialog, and setSelectMode
        // hides it in select mode.
        clRename = view.findViewById(R.id.cl_rename);
        ivDeleteSmall = view.findViewById(R.id.iv_delete);
        itemName = view.findViewById(R.id.item_name);
        btnRename = view.findViewById(R.id.cl_rename);
        btnComment = view.findViewById(R.id.ll_comment);
        btnEmail = view.findViewById(R.id.ll_email);
        btnShare = view.findViewById(R.id.ll_share);
        btnSave = view.findViewById(R.id.ll_save);
        btnPrint = view.findViewById(R.id.ll_print);

        imageAd = view.findViewById(R.id.image_ad);
        View adView = imageAd;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageAd");
            throw null;
        }
        Context ctx = AppContextHolder.appContext;
        Intrinsics.checkNotNull(ctx);
        // The ad image shows only while the reader package is not installed.
        adView.setVisibility(LinkOpener.isPackageInstalled(ctx, "pdf.document.reader") ? View.GONE : View.VISIBLE);

        cbSelectAll = view.findViewById(R.id.cb_select_all);
        mBottomDelete = view.findViewById(R.id.btn_delete);
        loadingView = view.findViewById(R.id.loading_view);

        View selectAllView = cbSelectAll;
        if (selectAllView != null) {
            // Copies the checked state into the selected state and selects or clears every adapter
            // item. The delete button is enabled, with white text, only while the box is checked.
            selectAllView.setOnClickListener(v -> {
                boolean checked = cbSelectAll.isChecked();
                cbSelectAll.setSelected(checked);
                historyAdapter.setAllSelected(checked);
                getBottomDeleteButton().setEnabled(checked);
                getBottomDeleteButton().setTextColor(ResourceUtils.getColor(checked ? R.color.white : R.color.list_not_del_color));
            });
        }

        // InitRecyclerView
        RecyclerView rv = recyclerView;
        if (rv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        // RecyclerView的ItemDecoration
        SpacingItemDecoration itemDec = new SpacingItemDecoration(
            DocUtilsKt.dpToPx(10),
            DocUtilsKt.dpToPx(50)
        );
        rv.addItemDecoration(itemDec);
        rv.setClickable(false);
        rv.setClipToPadding(false);
        rv.setScrollBarStyle(33554432);
        rv.setVerticalScrollBarEnabled(true);

        // Falls back to the application context when the fragment has none.
        Context context = getContext();
        if (context == null) {
            context = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context);
        }
        historyAdapter = new HistoryListAdapter(context, this);
        getContext();
        // Two pages per row.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(glm);
        HistoryListAdapter adapter = historyAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        rv.setAdapter(adapter);
        HistoryListAdapter adapter2 = historyAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        adapter2.setItemClickListener(new ItemClickDebouncer(this));

        // InitViewModel
        HistoryViewModel vm = ViewModelUtilsKt.fragmentViewModel(this, HistoryViewModel.class, null);
        historyViewModel = vm;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
            throw null;
        }
        vm.setPdfId(itemId);

        LiveData historyLiveData = vm.getHistoryLiveData();
        LifecycleOwner lo = getViewLifecycleOwner();
        historyLiveData.observe(lo, value -> {
            // The emitted list is copied first, so appending the tile does not change the list
            // held by the view model. The whole grid is redrawn on each emission.
            List<ValueWrapper<?>> items = new ArrayList<>((List<ValueWrapper<?>>) value);
            // Outside select mode, one add-page tile follows the pages.
            if (!isSelectMode) {
                items.add(new ParamsEvent(R.layout.history_list_add_item_data, new OcrItem(), null, 12));
            }
            historyAdapter.setItems(items);
            historyAdapter.notifyDataSetChanged();
        });

        // Starts in browse mode, which also sets the toolbar visibility and calls
        // updateData(true).
        setSelectMode(false);

        // initClickListener
        ImageView settingsView = mIvSettings;
        if (settingsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIvSettings");
            throw null;
        }
        Button deleteButton = getBottomDeleteButton();
        ImageView closeView = ivClose;
        if (closeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIvClose");
            throw null;
        }
        ViewGroup renameGroup = btnRename;
        if (renameGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnRename");
            throw null;
        }
        ViewGroup emailGroup = btnEmail;
        if (emailGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnEmail");
            throw null;
        }
        ViewGroup shareGroup = btnShare;
        if (shareGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnShare");
            throw null;
        }
        ViewGroup saveGroup = btnSave;
        if (saveGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSave");
            throw null;
        }
        ViewGroup printGroup = btnPrint;
        if (printGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPrint");
            throw null;
        }
        ViewGroup commentGroup = btnComment;
        if (commentGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnComment");
            throw null;
        }
        // All nine views share this fragment's onClick, which tells them apart by id.
        View[] clickTargets = {
            settingsView,
            deleteButton,
            closeView,
            renameGroup,
            emailGroup,
            shareGroup,
            saveGroup,
            printGroup,
            commentGroup
        };
        List<View> views = ArraysKt.asList(clickTargets);
        for (View v : views) {
            v.setOnClickListener(this);
        }

        LiveData settingLiveData = AnalyticsTracker.Instances.flagStore.getLiveData("sdlfjoe_xnnue");
        LifecycleOwner lo2 = getViewLifecycleOwner();
        // Each value under this flag-store key goes to HistoryNameUpdateCallback, and only while
        // the view lifecycle is active.
        settingLiveData.observe(lo2, new FunctionObserver(new HistoryNameUpdateCallback(this)));

        // With no id, loadItem is not called and the static pdfItem keeps its previous value.
        if (itemId != -1) {
            HistoryItemJobs.loadItem(this, view);
        }
    }

    @NonNull
    public Button getBottomDeleteButton() {
        Button btn = mBottomDelete;
        if (btn != null) return btn;
        Intrinsics.throwUninitializedPropertyAccessException("mBottomDelete");
        throw null;
    }

    @Override
    public boolean isPdfShareNeeded() {
        return canSave;
    }

    /**
     * Never calls the listener while pdfItem is null. Otherwise HistoryItemJobs does the fetch and
     * hands the document to the listener.
     */
    public void fetchNewestConfig(Function1<? super PdfDocument, Unit> lisneter) {
        PdfDocument item = pdfItem;
        if (item == null) return;
        HistoryItemJobs.fetchNewestConfig(this, lisneter);
    }

    /**
     * Every switch clears the select-all box and all item selections and disables the delete
     * button, so each selection starts empty. The bottom toolbar shows only in select mode, and
     * the rename row and delete icon only outside it.
     */
    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;

        CheckBox checkBox = cbSelectAll;
        // cbSelectAll and the toolbar views are only null-checked, but a missing adapter or view
        // model throws.
        if (checkBox != null) checkBox.setChecked(false);
        View view = cbSelectAll;
        if (view != null) view.setSelected(false);

        HistoryListAdapter adapter = historyAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        adapter.setAllSelected(false);

        getBottomDeleteButton().setEnabled(false);
        getBottomDeleteButton().setTextColor(ResourceUtils.getColor(R.color.list_not_del_color));

        ViewGroup viewGroup = rlBottomToolbar;
        if (viewGroup != null) viewGroup.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);

        ViewGroup viewGroup2 = clRename;
        if (viewGroup2 != null) viewGroup2.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);

        ImageView imageView = ivDeleteSmall;
        if (imageView != null) imageView.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);

        HistoryListAdapter adapter2 = historyAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        adapter2.setEditMode(isSelectMode);
        adapter2.notifyDataSetChanged();

        HistoryViewModel vm = historyViewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
            throw null;
        }
        // isSelectMode is already updated when this runs, so the list observer sees the new mode.
        vm.updateData(true);
    }

    /**
     * Copies each crop image's path into a list, inserts the images into the gallery and posts a
     * success or failure toast through EventBus. It returns early with no document or no crop
     * list. An empty crop list still reaches insertImagesIntoGallery, with no paths.
     */
    @Override
    public void onPremiumCheckPassed() {
        PdfDocument item = pdfItem;
        if (item == null) return;
        ArrayList<OcrItem> cropPaths = item.cropPaths;
        if (cropPaths == null) return;

        ArrayList<String> paths = new ArrayList<>(cropPaths.size());
        for (OcrItem ocr : cropPaths) paths.add(ocr.path);

        Context ctx = getContext();
        if (ctx == null) ctx = AppContextHolder.appContext;
        Intrinsics.checkNotNull(ctx);
        if (PdfOperationHelper.insertImagesIntoGallery(ctx, paths)) {
            EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, AppContextHolder.appContext, ResourceUtils.getString(R.string.photo_success_save_to_album), false)));
        } else {
            EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, AppContextHolder.appContext, ResourceUtils.getString(R.string.photo_unsuccess_save_to_album), false)));
        }
    }

    /** The document the page shows (the OCR result page adds its pages to it). */
    @Nullable
    public static PdfDocument getPdfItem() {
        return pdfItem;
    }

    @Override
    public String getTitle() {
        return baseFileName + ".txt";
    }

    @Override
    public void refreshContent() {
        // Shares the page images instead of the PDF. It returns without a context, without a
        // document, or when no crop path exists.
        Context context = getContext();
        if (context == null) return;
        PdfDocument item = pdfItem;
        if (item == null) return;
        CopyOnWriteArrayList paths = PdfDataHelperKt.cropPathStrings(item);
        if (paths.isEmpty()) return;
        String[] array = (String[]) paths.toArray(new String[0]);
        PdfOperationHelper.shareImages(context, Arrays.copyOf(array, array.length));
    }

    @Override
    public void exportText() {
        shareContent();
    }

    public void clearAndFinish() {
        HistoryViewModel vm = historyViewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
            throw null;
        }
        // clearup gets null here, where deleting single pages passes a list. Select-all delete and
        // removing the last page both land here.
        vm.clearup(null);
        BaseFragment.ensureBackStackEntry(this);
        // The list is told to load again.
        EventBus.dispatch(new DelayedAction(200L, () -> {
            AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").setValue("updateData");
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void fetchShareText(Function1<? super String, Unit> listener) {
        // While a fetch is needed, the listener is wrapped in a PdfActionCallback and handed to
        // fetchNewestConfig. Otherwise the base class answers at once.
        if (this.needsFetch) {
            fetchNewestConfig(new PdfActionCallback(this, listener, 3));
        } else {
            super.fetchShareText(listener);
        }
    }

    @Override
    public void reloadContent() {
        Context context = getContext();
        if (context == null) return;
        // Shows the loading view and fetches first while needsFetch is true. Otherwise the stored
        // PDF path is shared directly.
        if (this.needsFetch) {
            LoadingView loadingView = this.loadingView;
            if (loadingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                throw null;
            }
            loadingView.setVisibility(View.VISIBLE);
            loadingView.animView.playAnimation();
            // The callback hides the loading view captured here and shares the freshly fetched
            // document's PDF instead of pdfItem's.
            fetchNewestConfig(document -> {
                loadingView.hide();
                PdfOperationHelper.sharePdf(context, document.pdfPath);
                return Unit.INSTANCE;
            });
            return;
        }
        PdfDocument item = pdfItem;
        if (item == null) return;
        PdfOperationHelper.sharePdf(context, item.pdfPath);
    }

    @Override
    public PdfDocument getPdfDocument() {
        return pdfItem;
    }

    @Override
    public String getFileName() {
        // Returns the document's directory, or PdfManager.cropDir when there is no document or its
        // dirPath is null.
        PdfDocument item = pdfItem;
        String path = item != null ? item.dirPath : null;
        if (path != null) return path;

        PdfManager mgr = PdfManager.INSTANCE;
        return PdfManager.cropDir;
    }

    @Override
    public String getDocumentName() {
        return baseFileName + ".docx";
    }
}
