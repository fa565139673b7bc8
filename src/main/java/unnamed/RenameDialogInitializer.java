/*
 * Fills in a rename input dialog for a history item fragment when invoked with the dialog and its
 * views. It sets the title, hint and button labels from resources, preloads the input with the
 * fragment's current name, and wires the delete, cancel and done buttons to listeners tied to the
 * input field and the fragment. The six arguments must arrive in dialog, title, input, delete,
 * cancel, done order, since each is cast to a fixed view type.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.zalratec.pdf.function.history.item.RenameClickListener;

public final class RenameDialogInitializer implements InputDialogCallback {
   public final HistoryItemFragment fragment;

   public RenameDialogInitializer(HistoryItemFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object dialogArg, Object titleArg, Object inputArg, Object deleteArg, Object cancelArg, Object doneArg) {
      Dialog dialog = (Dialog)dialogArg;
      TextView titleView = (TextView)titleArg;
      EditText inputView = (EditText)inputArg;
      View btnDelete = (View)deleteArg;
      Button btnCancel = (Button)cancelArg;
      Button btnDone = (Button)doneArg;
      HistoryItemFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      Intrinsics.checkNotNullParameter(titleView, "titleView");
      Intrinsics.checkNotNullParameter(inputView, "inputView");
      Intrinsics.checkNotNullParameter(btnDelete, "btnDelete");
      Intrinsics.checkNotNullParameter(btnCancel, "btnCancel");
      Intrinsics.checkNotNullParameter(btnDone, "btnDone");
      titleView.setText(ResourceUtils.getString(pdf.document.scanner.pro.R.string.edit_rename));
      inputView.setHint(fragment.renameHint.getValue());
      TextView currentName = fragment.mCurrentName;
      // mCurrentName is a late-initialized property, so reading it before it is set throws instead
      // of yielding null.
      if (currentName == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mCurrentName");
         throw null;
      }
      // The EDITABLE buffer type lets the user edit the preloaded name in place.
      inputView.setText(currentName.getText(), TextView.BufferType.EDITABLE);
      btnDelete.setOnClickListener(new EditTextClickListener(inputView, 0));
      btnCancel.setText(ResourceUtils.getString(pdf.document.scanner.pro.R.string.cancel));
      btnCancel.setOnClickListener(new FragmentInputClickListener(inputView, fragment, 2));
      btnDone.setText(ResourceUtils.getString(pdf.document.scanner.pro.R.string.done));
      // Done hands the input field to the fragment's rename listener.
      btnDone.setOnClickListener(new RenameClickListener(fragment, inputView));
      return Unit.INSTANCE;
   }
}
