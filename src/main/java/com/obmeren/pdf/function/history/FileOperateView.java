/*
 * Composite view for a header with a folder list. Seven child views are held in Lazy wrappers;
 * each is resolved the first time its getter calls getValue, then cast to the widget type that
 * getter returns. After inflation, outside the layout editor, the back, cancel, operate and
 * add-folder controls all send their clicks to this view. The folder indicator then has its
 * RecyclerView set up before a root node is pushed, labelled with the history tab name and bound
 * to FileSysEntry.ROOT. Node clicks are handed to a CaseLambda bound to this view.
 */
package com.obmeren.pdf.function.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.obmeren.pdf.function.folder.FolderHolder;
import com.obmeren.pdf.function.folder.FolderIndicator;

import kotlin.LazyKt;

import pdf.document.scanner.pro.R;

import unnamed.AddFolderButtonLookup;
import unnamed.BackButtonLookup;
import unnamed.CancelButtonLookup;
import unnamed.CaseLambda;
import unnamed.FileListLookup;
import unnamed.FileSysEntry;
import unnamed.FolderIndicatorLookup;
import unnamed.Lazy;
import unnamed.OperateButtonLookup;
import unnamed.ResourceUtils;
import unnamed.TitleViewLookup;

public final class FileOperateView extends ConstraintLayout implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;

    // Child views, looked up lazily on first access
    public final Lazy backButton = LazyKt.lazy(new BackButtonLookup(this, 3));
    public final Lazy titleView = LazyKt.lazy(new TitleViewLookup(this, 6));
    public final Lazy cancelButton = LazyKt.lazy(new CancelButtonLookup(this, 3));
    public final Lazy operateButton = LazyKt.lazy(new OperateButtonLookup(this, 4));
    public final Lazy fileList = LazyKt.lazy(new FileListLookup(this, 3));
    public final Lazy folderIndicator = LazyKt.lazy(new FolderIndicatorLookup(this, 2));
    public final Lazy addFolderButton = LazyKt.lazy(new AddFolderButtonLookup(this, 1));

    /**
     * Used when inflating from XML; a defStyleAttr of 0 means no theme attribute supplies default
     * styling.
     */
    public FileOperateView(Context context, AttributeSet attrs ) {
        // This constructor delegates to the other one with 0 for the third parameter
        this(context, attrs, 0);
    }

    public FileOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback callback) {
    }

    /**
     * Each getter casts the value its Lazy yields, so a child of another widget type throws
     * ClassCastException on first access rather than during inflation.
     */
    public TextView getTitle() {
        return (TextView) this.titleView.getValue();
    }

    public ImageView getBtnBack() {
        return (ImageView) this.backButton.getValue();
    }

    public TextView getBtnCancel() {
        return (TextView) this.cancelButton.getValue();
    }

    public TextView getBtnOperate() {
        return (TextView) this.operateButton.getValue();
    }

    public RecyclerView getFileList() {
        return (RecyclerView) this.fileList.getValue();
    }

    public FolderIndicator getFolderIndicator() {
        return (FolderIndicator) this.folderIndicator.getValue();
    }

    private FloatingActionButton getBtnAddFolder() {
        return (FloatingActionButton) this.addFolderButton.getValue();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        // isInstance is false for null, so this returns null while the list has no adapter. Any
        // adapter that is set is a RecyclerView.Adapter and is returned with an unchecked view
        // holder cast.
        return RecyclerView.Adapter.class.isInstance(getFileList().getAdapter()) ? (RecyclerView.Adapter<RecyclerView.ViewHolder>) getFileList().getAdapter() : null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview the method stops here, so no lazy lookups, listeners or
        // string resources are touched.
        if (isInEditMode()) {
            return;
        }

        // Set click listeners for buttons
        ImageView backButton = getBtnBack();
        TextView cancelButton = getBtnCancel();
        TextView operateButton = getBtnOperate();
        FloatingActionButton addFolderButton = getBtnAddFolder();

        // The four controls share one listener, so a click on any of them reaches this view's
        // onClick with that control as the argument.
        View.OnClickListener clickListener = (View.OnClickListener) this;
        backButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        operateButton.setOnClickListener(clickListener);
        addFolderButton.setOnClickListener(clickListener);

        // Set up folder indicator
        FolderIndicator folderIndicator = getFolderIndicator();
        // The indicator's RecyclerView is set up first and the root node is pushed after it, the
        // same order the history fragment uses.
        folderIndicator.setupRecyclerView();

        String historyTabName = ResourceUtils.getString(R.string.tab_name_history);
        // The root crumb pairs the localised history tab title with FileSysEntry.ROOT, so it shows
        // that title while pointing at the root entry.
        FolderHolder.FolderNodeHolder folderNodeHolder = new FolderHolder.FolderNodeHolder(historyTabName, FileSysEntry.ROOT);
        folderIndicator.pushNode(folderNodeHolder);

        CaseLambda nodeClickListener = new CaseLambda(this, 1);
        folderIndicator.setOnNodeClickListener(nodeClickListener);
    }

    @Override
    public void onClick(View view) {
    }

    // Callback interface definition
    public interface Callback {

    }
}
