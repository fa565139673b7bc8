package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.zalratec.pdf.function.read.ReadingFragment;
import com.obmeren.pdf.function.filter.FilterFragment;
import com.obmeren.pdf.function.gallery.RecentFragment;
import com.obmeren.pdf.function.ocr.OCRResultFragment;
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment;
import com.obmeren.pdf.ui.BaseDocumentFragment;
import com.obmeren.pdf.ui.widget.ScrollTextResultView;

import java.util.List;

/**
 * Holds several unrelated callbacks. target must have the type the chosen branch casts it to, or
 * invoke throws ClassCastException.
 */
public final class ShareLauncher implements Function1 {
    // selects which of the bundled callbacks invoke() runs
    public final int lambdaId;
    // object the selected callback works on
    public final Object target;

   @Override
   public final Object invoke(Object p1) {
      // Any id outside 0 to 7 runs the last branch.
      switch(this.lambdaId) {
      case 0: {
         Dialog dialog = (Dialog) p1;
         BaseDocumentFragment fragment = (BaseDocumentFragment) this.target;
         fragment.onDialogAction();
         return Unit.INSTANCE;
      }
      case 1: {
         String text = (String) p1;
         Context context = (Context) this.target;
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/plain");
         intent.putExtra("android.intent.extra.TEXT", text);
         // A chooser makes the user pick the receiving app each time.
         Intent chooser = Intent.createChooser(intent,
                 ResourceUtils.getString(pdf.document.scanner.pro.R.string.pdf_operation_share_to));
         // If no app can handle it, the error is only printed and the callback still returns
         // normally.
         try {
            context.startActivity(chooser);
         } catch (ActivityNotFoundException e) {
            e.printStackTrace();
         }
         return Unit.INSTANCE;
      }
      case 2: {
         boolean enabled = (Boolean) p1;
         DocEditBar bar = (DocEditBar) this.target;
         DocEditBar.applyState(bar, enabled);
         return Unit.INSTANCE;
      }
      case 3: {
         float alpha = (Float) p1;
         FilterFragment fragment = (FilterFragment) this.target;
         View view = fragment.filterNameView;
         // A null here means the late-initialized property was never set; throw null is never
         // reached and only ends the branch.
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterNameView");
            throw null;
         }
         view.setAlpha(alpha);
         // The divider fades together with the name view, using the same alpha.
         View divider = fragment.filterNameDivider;
         if (divider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterNameDivider");
            throw null;
         }
         divider.setAlpha(alpha);
         return Unit.INSTANCE;
      }
      case 4: {
         Throwable error = (Throwable) p1;
         OCRHistoryItemEditFragment fragment = (OCRHistoryItemEditFragment) this.target;
         BaseDocumentFragment.setProgressShown(fragment, false);
         // The user sees a fixed failure message, not the error itself.
         String message = ResourceUtils.getString(pdf.document.scanner.pro.R.string.edit_pdf_generate_failed);
         Context context = AppContextHolder.appContext;
         // The message is built from the global context rather than the fragment, which is closed
         // right after.
         TaskRunnable task = MultiCallback.newRunnable(context, context, message);
         EventBus.dispatch(new DelayedTask(0L, 1, task));
         FragmentHelper.close(fragment);
         return Unit.INSTANCE;
      }
      case 5: {
         List list = (List) p1;
         OCRResultFragment fragment = (OCRResultFragment) this.target;
         ResultBinding binding = fragment.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         // A null language list throws here instead of reaching the view.
         Intrinsics.checkNotNull(list);
         ((ScrollTextResultView) binding.resultView).setSelectedLanguage(list);
         return Unit.INSTANCE;
      }
      case 6: {
         AttributesBuilder builder = (AttributesBuilder) p1;
         PayFragmentProxy proxy = (PayFragmentProxy) this.target;
         proxy.fillAttributes(builder);
         builder.put("persuade_page", "action");
         builder.commit();
         return Unit.INSTANCE;
      }
      case 7: {
         String text = (String) p1;
         ReadingFragment fragment = (ReadingFragment) this.target;
         ReadingViewHolder holder = fragment.viewHolder;
         // A null holder throws, while a missing text view only skips setting the text; loading is
         // cleared either way.
         Intrinsics.checkNotNull(holder);
         TextView view = holder.textView;
         if (view != null) {
            view.setText(text);
         }
         fragment.setLoading(false);
         return Unit.INSTANCE;
      }
      default: {
         // Unboxing throws if p1 is null.
         Boolean refresh = (Boolean) p1;
         RecentFragment fragment = (RecentFragment) this.target;
         if (refresh) {
            RecentAdapter adapter = fragment.adapter;
            if (adapter != null) {
               // Marks every item as changed. Nothing happens when refresh is false or the adapter
               // is not set yet.
               adapter.notifyItemRangeChanged(0, adapter.getCount(), new Object());
            }
         }
         return Unit.INSTANCE;
      }
      }
   }

   public ShareLauncher(Object target, int lambdaId) {
      this.lambdaId = lambdaId;
      this.target = target;
   }
}
