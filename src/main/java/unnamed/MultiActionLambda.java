/*
 * Runs one of three callbacks selected by kind, with owner and argument fixed at construction and
 * input supplied on each call. Kind 0 stores the PdfDocument as the pending document, hides the
 * loading view and sends the file to the system print service. Kind 1 removes a text sticker view
 * from its tool and from the edit view. Any other kind fills a subscription-page report builder
 * from a captured Result. Each branch that completes returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.print.PrintManager;
import android.view.View;

import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;
import com.lanredex.pdfsdk.reader.PEditView;
import com.lanredex.pdfsdk.reader.TextStickerTool;
import com.lanredex.pdfsdk.reader.function.addtext.TextStickerView;
import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.widget.LoadingView;

import kotlin.Result;

public final class MultiActionLambda implements Function1 {
	// 0: print a history document, 1: remove a text sticker, otherwise: report the subscription page result
	public final int kind;
	public final Object owner;
	public final Object argument;
	
	public MultiActionLambda(Object owner, Object argument, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.argument = argument;
	}
	
	@Override
	public final Object invoke(Object input) {
		Object result = null;
		
		// owner, argument and input must have the types of the chosen branch, or the casts throw
		// ClassCastException.
		switch (kind) {
			case 0:
				PdfDocument doc = (PdfDocument)input;
				boolean flag = HistoryItemFragment.isActive;
				HistoryItemFragment fragment = (HistoryItemFragment)owner;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Context context = (Context)argument;
				Intrinsics.checkNotNullParameter(context, "$context");
				Intrinsics.checkNotNullParameter(doc, "it");
				HistoryItemFragment.pendingDocument = doc;
				// Cleared before the view check, so the flag is reset and the document stored even
				// when mLoadingView is unset and the call throws.
				fragment.isLoading = false;
				LoadingView loadingView = fragment.mLoadingView;
				if (loadingView != null) {
					loadingView.hide();
					String name = doc.secondName;
					String path = doc.pdfPath;
					// If the service is missing or not a PrintManager, printing is skipped but
					// Unit is still returned.
					Object systemService = context.getSystemService("print");
					PrintManager printManager;
					if (systemService instanceof PrintManager) {
						printManager = (PrintManager)systemService;
					} else {
						printManager = null;
					}

					// The adapter prints the file at pdfPath under the name secondName.
					PdfOperationHelper.PdfPrintAdapter adapter = new PdfOperationHelper.PdfPrintAdapter(name, path);
					if (printManager != null) {
						printManager.print("Print", adapter, null);
					}
					
					result = Unit.INSTANCE;
					
				} else {
					// mLoadingView was never initialized: throws
					// UninitializedPropertyAccessException instead of printing.
					Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
					throw null;
				}
				break;
				
			case 1:
				TextStickerView view = (TextStickerView)input;
				TextStickerTool tool = (TextStickerTool)owner;
				Intrinsics.checkNotNullParameter(tool, "this$0");
				PEditView editView = (PEditView)argument;
				Intrinsics.checkNotNullParameter(editView, "$target");
				Intrinsics.checkNotNullParameter(view, "it");
				// Hides and blanks the view and detaches its edit text before removing it from the
				// tool's sticker list and from the edit view.
				view.setVisibility(View.GONE);
				view.state = 2;
				if (view.textView != null) {
					view.textView.setText("");
				}
				
				view.invalidate();
				view.setEditText(null);
				tool.stickers.remove(view);
				editView.removeView(view);
				result = Unit.INSTANCE;
				break;
				
			default:
				AttributesBuilder builder = (AttributesBuilder)input;
				PayFragmentProxy fragmentProxy = (PayFragmentProxy)owner;
				Intrinsics.checkNotNullParameter(fragmentProxy, "this$0");
				Intrinsics.checkNotNullParameter(builder, "$this$report");
				fragmentProxy.applyCommonAttributes(builder);
				builder.put("subscription_page", "action");
				builder.put("0", "state");
				// argument holds a Kotlin Result; a failure's message becomes the extra value,
				// while a success or a null message gives an empty string.
				Throwable t = Result.exceptionOrNull_impl(argument);

				String s = "";
				if (t != null) {
					String message = t.getMessage();
					if (message != null) {
						s = message;
					}
				}
				
				builder.put(s, "extra");
				result = Unit.INSTANCE;
		}

		return result;
	}
}
