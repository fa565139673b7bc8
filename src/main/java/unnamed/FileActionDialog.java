/*
 * A bottom dialog that shows one history entry's file details and four action rows: export, star
 * (labelled star or unstar), rename and delete. setContentView must run before any click. It binds
 * every view field from the layout, makes this dialog the click listener of the four rows, and
 * fills cover, name, date, size and star state from the entry's ExportResult. onClick matches the
 * clicked view against the bound rows and passes the entry to the matching listener method. It
 * then dismisses the dialog whenever a listener is set. The entry and listener are fixed at
 * construction and either may be null.
 */
package unnamed;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.obmeren.pdf.utils.DialogHelper;

import pdf.document.scanner.pro.R;

public final class FileActionDialog extends DialogHelper.BottomDialog implements View.OnClickListener {
    public static final int $stable;
    /**
     * Its value is read as an ExportResult for display, and the entry itself is passed unchanged
     * to every listener callback.
     */
    public final HistoryItem2 item;
    /**
     * When null, clicks do nothing and the dialog stays open.
     */
    public final FileActionListener listener;
    public ImageView coverImage;
    public TextView fileNameText;
    public TextView dateText;
    public TextView fileSizeText;
    public View exportLayout;
    public View deleteLayout;
    public ImageView starredImage;
    public TextView starText;
    public View unstarLayout;
    public View renameLayout;

    static {
        $stable = 0;
    }

    /**
     * Only context is null-checked; the entry and listener are stored as given, and the view
     * fields stay unset until setContentView runs.
     */
    public FileActionDialog(Context context, HistoryItem2 histView, FileActionListener l) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        item = histView;
        listener = l;
    }

    /**
     * The ids are looked up in the given view after the superclass installs it; a lookup yields
     * null if the layout lacks that id, and the guards below then throw.
     */
    @Override
    public final void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(view);
        View found = view.findViewById(R.id.cover);
        coverImage = (ImageView)found;
        found = view.findViewById(R.id.starred);
        starredImage = (ImageView)found;
        found = view.findViewById(R.id.tv_onStar);
        starText = (TextView)found;
        found = view.findViewById(R.id.file_name);
        fileNameText = (TextView)found;
        found = view.findViewById(R.id.date);
        dateText = (TextView)found;
        found = view.findViewById(R.id.file_size);
        fileSizeText = (TextView)found;
        found = view.findViewById(R.id.export_layout);
        exportLayout = found;
        found = view.findViewById(R.id.unstar_layout);
        unstarLayout = found;
        found = view.findViewById(R.id.rename_layout);
        renameLayout = found;
        found = view.findViewById(R.id.delete_layout);
        deleteLayout = found;
        // Each guard throws if its row was not found, so a missing id fails while the content is
        // set rather than on the first click.
        View export = exportLayout;
        if (export == null) {
            Intrinsics.throwUninitializedPropertyAccessException("export");
            export = null;
        }

        View unstar = unstarLayout;
        if (unstar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unstar");
            unstar = null;
        }

        View rename = renameLayout;
        if (rename == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rename");
            rename = null;
        }

        View delete = deleteLayout;
        if (delete == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delete");
            delete = null;
        }

        // All four rows share this dialog as listener; onClick tells them apart by comparing the
        // clicked view.
        View[] views = new View[]{export, unstar, rename, delete};
        int i = 0;

        for(int count = views.length; i < count; ++i) {
            View v = views[i];
            v.setOnClickListener(this);
        }

        // With a null entry docInfo stays null and the whole details block is skipped, leaving the
        // layout's own texts and images.
        HistoryItem2 historyItem = item;
        ExportResult docInfo;
        if (historyItem  != null ) {
            docInfo = (ExportResult)historyItem .value;
        } else {
            docInfo = null;
        }

        if (!(docInfo instanceof ExportResult)) {
            docInfo = null;
        }

        if (docInfo != null) {
            String fileName = docInfo.filePath;
            boolean showExport;
            // Export shows only for paths ending in .pdf, case-sensitively because ignoreCase is
            // false, and a null path hides it; for example report.pdf shows the row while
            // report.PDF hides it.
            if (fileName != null && StringsKt.endsWith(fileName, ".pdf", false)) {
                showExport = true;
            } else {
                showExport = false;
            }

            View exportView = exportLayout;
            if (exportView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("export");
                exportView = null;
            }

            exportView.setVisibility(showExport ? View.VISIBLE : View.GONE);
            Bitmap bitmap;
            // PDFs decode their stored cover file, and decodeFile yields null if it cannot be
            // decoded; .docx paths get the word placeholder and every other path the text
            // placeholder.
            if (showExport) {
                bitmap = BitmapFactory.decodeFile(docInfo.coverPath);
            } else {
                String name = docInfo.filePath;
                if (name != null && StringsKt.endsWith(name, ".docx", false)) {
                    bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.state_default_word);
                } else {
                    bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.state_default_text);
                }
            }

            String category = docInfo.originalName;
            // An entry whose originalName equals the localized instruction-book string replaces
            // whichever bitmap was chosen above with the PDF placeholder.
            bitmap = (Bitmap) (Intrinsics.areEqual(category, ResourceUtils.getString(R.string.history_instruction_book_name)) ?
                    BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.state_default_pdf) : bitmap);
            Context context = this.getContext();
            // Glide loads the in-memory bitmap into the cover view.
            RequestBuilder<Drawable> request = Glide.with(context).load(bitmap);
            ImageView cover = coverImage;
            if (cover == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cover");
                cover = null;
            }

            request.into(cover);
            TextView nameView = fileNameText;
            if (nameView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileName");
                nameView = null;
            }

            nameView.setText((CharSequence)docInfo.secondName);
            TextView nameLabel = fileNameText;
            if (nameLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileName");
                nameLabel = null;
            }

            // Posted so it runs after layout, when getLineCount is known: a name wrapping to two
            // or more lines drops to 14sp, while a single line keeps 18sp.
            nameLabel.post(() -> {
                fileNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fileNameText.getLineCount() >= 2 ? 14f : 18f);
            });
            TextView dateView = dateText;
            if (dateView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("date");
                dateView = null;
            }

            // DateFormatter formats the last-modified time with the yyyy.MM.dd pattern in the
            // default locale.
            dateView.setText((CharSequence) DateFormatter.format(docInfo.lastModifyTime, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())));
            TextView sizeView = fileSizeText;
            if (sizeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileSize");
                sizeView = null;
            }

            // formatFileSize turns the raw byte count into the size label.
            sizeView.setText((CharSequence) DocUtilsKt.formatFileSize(docInfo.fileSize));
            TextView starView = starText;
            if (starView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStar");
                starView = null;
            }

            CharSequence starLabel;
            // The label names the opposite of the current state, unstar when starred and star
            // otherwise, yet the row calls onUnstar in both cases.
            if (docInfo.starred) {
                starLabel = ResourceUtils.getString(R.string.menu_bottom_dialog_unstar);
            } else {
                starLabel = ResourceUtils.getString(R.string.menu_bottom_dialog_star);
            }

            starView.setText(starLabel);
            // The starred badge is only ever made visible here, never hidden, so an unstarred
            // entry keeps the layout's default visibility.
            if (docInfo.starred) {
                ImageView starredView = starredImage;
                if (starredView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("starred");
                    starredView = null;
                }

                starredView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Compares the clicked view with the rows in the order export, unstar, rename, delete, and the
     * labelled block exits after the first match. A null view or null listener does nothing. With
     * a listener set, the dialog dismisses after any click, even one that matches no row.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            FileActionListener actionListener;
            handled: {
                actionListener = listener;
                if (actionListener != null) {
                    View target = exportLayout;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("export");
                        target = null;
                    }

                    if (view.equals(target)) {
                        actionListener.onExport(item);
                        break handled;
                    }

                    target = unstarLayout;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("unstar");
                        target = null;
                    }

                    if (view.equals(target)) {
                        actionListener.onUnstar(item);
                        break handled;
                    }

                    target = renameLayout;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rename");
                        target = null;
                    }

                    if (view.equals(target)) {
                        actionListener.onRename(item);
                        break handled;
                    }

                    target = deleteLayout;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("delete");
                        target = null;
                    }

                    if (view.equals(target)) {
                        actionListener.onDelete(item);
                    }
                }
            }

            if (actionListener != null) {
                this.dismiss();
            }

        }
    }

    /**
     * Each callback receives the dialog's entry as given, which may be null, and the dialog
     * dismisses itself right after the call.
     */
    public interface FileActionListener {
        void onExport(HistoryItem2 data);
        void onDelete(HistoryItem2 data);
        void onUnstar(HistoryItem2 data);
        void onRename(HistoryItem2 data);
    }
}
