/*
 * Serves two callbacks through one function object, chosen by kind. For kind 0 it takes the edit
 * bar's new tool state and applies it: it updates the bar's extra entrance and extra panel, sets
 * the edit view's mode, shows a one-time tip toast for the chosen tool and logs a click event. For
 * any other kind it takes the end of a text recognition: it hides the loading state, keeps the
 * back stack entry and publishes the recognized text with its points. The three object fields hold
 * different types for each kind and are cast inside each branch.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredex.pdfsdk.reader.PEditView;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.obmeren.pdf.function.ocr.recognize.RecognizeFragment;

public final class EditToolbarActionHandler implements Function1 {
    // 0: edit tool changed on the edit bar; otherwise: OCR recognition finished.
    public final int kind;
    /**
     * Kind 0: the DocEditBar; otherwise: the RecognizeFragment.
     */
    public final Object first;
    /**
     * Kind 0: the PEditView being edited; otherwise: the recognized text as a String.
     */
    public final Object second;
    /**
     * Kind 0: the PdfEditFragment that holds the tip toast; otherwise: the Point array stored with
     * the text.
     */
    public final Object third;

    public EditToolbarActionHandler(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    DocEditBar.ToolState state = (DocEditBar.ToolState) obj;
                    DocEditBar bar = (DocEditBar) first;
                    // All four null checks run before any view or flag changes, so a failing one
                    // throws with the bar untouched.
                    Intrinsics.checkNotNullParameter(bar, "$this_apply");
                    PEditView view = (PEditView) second;
                    Intrinsics.checkNotNullParameter(view, "$pdfContent");
                    PdfEditFragment fragment = (PdfEditFragment) third;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(state, "it");
                    // Tool codes are 0 highlight, 1 strikeout, 2 underline, 3 text, 4 pen and 5
                    // eraser, and any other code means selection, as the chain below maps them.
                    int tool = state.tool;
                    int eraser;
                    if (tool == 5) {
                        eraser = 1;
                    } else {
                        eraser = 0;
                    }
                    boolean pen = tool == 4;
                    boolean text = tool == 3;
                    boolean enabled = state.enabled;
                    // The extra entrance is shown only while editing is enabled and the eraser is
                    // not chosen.
                    boolean showEntrance = enabled && eraser == 0;
                    ExtraEntranceBinding entrance = bar.extraEntrance;
                    if (entrance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("extraEntrance");
                        throw null;
                    }
                    View entranceView = entrance.getRoot();
                    // The root is made visible first, and the animation is posted so that it runs
                    // from the view's message queue after this change.
                    entranceView.setVisibility(0);
                    entranceView.post(new ExtraEntranceRunnable(entranceView, bar, showEntrance, false));
                    // This reads as eraser != 0 || (!enabled && extraShown). Choosing the eraser
                    // always closes the extra panel, while disabling closes it only when it is
                    // open.
                    if (eraser != 0 || !enabled && bar.extraShown) {
                        DocEditBar.setExtraShown(bar, false);
                    }
                    // After each selection flag is set, an open extra panel is made visible and
                    // animated again, first for pen and then for text.
                    bar.penSelected = pen;
                    if (bar.extraShown) {
                        View extraLayout = bar.extraLayout;
                        if (extraLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("extraLayout");
                            throw null;
                        }
                        extraLayout.setVisibility(0);
                        extraLayout.post(() -> DocEditBar.animateExtraLayout(extraLayout, bar, true, false));
                    }
                    bar.textSelected = text;
                    if (bar.extraShown) {
                        View extraLayout = bar.extraLayout;
                        if (extraLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("extraLayout");
                            throw null;
                        }
                        extraLayout.setVisibility(0);
                        extraLayout.post(() -> DocEditBar.animateExtraLayout(extraLayout, bar, true, false));
                    }
                    PEditView.EditType type;
                    // Tool 2, for example, fails the first two tests and gives UNDERLINE, while 9
                    // passes all six and gives SELECTION.
                    if (tool != 0) {
                        if (tool != 1) {
                            if (tool != 2) {
                                if (tool != 3) {
                                    if (tool != 4) {
                                        if (tool != 5) {
                                            type = PEditView.EditType.SELECTION;
                                        } else {
                                            type = PEditView.EditType.ERASER;
                                        }
                                    } else {
                                        type = PEditView.EditType.PEN;
                                    }
                                } else {
                                    type = PEditView.EditType.TEXT;
                                }
                            } else {
                                type = PEditView.EditType.UNDERLINE;
                            }
                        } else {
                            type = PEditView.EditType.STRIKEOUT;
                        }
                    } else {
                        type = PEditView.EditType.HIGHLIGHT;
                    }
                    // Passing null clears the edit mode when the state is disabled.
                    view.setEditType(enabled ? type : null);
                    Toast toast = fragment.tipsToast;
                    // The previous tip is cancelled first so that tips from quick tool changes do
                    // not queue up.
                    if (toast != null) {
                        toast.cancel();
                    }
                    // Every branch of the chain above assigns type, whether or not editing is
                    // enabled, so the tip and the click event follow the tool even when editing is
                    // switched off.
                    int mapped;
                    if (type == null) {
                        mapped = -1;
                    } else {
                        mapped = PdfEditFragment.WhenMappings.$SwitchMap$com$funs$pdfsdk$reader$PEditView$EditType[type.ordinal()];
                    }
                    // Each tool's tip is shown only once.
                    Integer tipRes;
                    // mapped 1 picks the highlight tip, 2 strikeout, 3 underline and 4 text, and
                    // any other value shows no tip.
                    if (mapped != 1) {
                        if (mapped != 2) {
                            if (mapped != 3) {
                                if (mapped == 4) {
                                    PrefsHelper.instance.getClass();
                                    // The flag is written before the toast is built, so the tip
                                    // counts as shown even if building or showing it fails.
                                    if (!PrefsHelper.getPreferences().getBoolean("qodmnvne_siqnkett", false)) {
                                        PrefsHelper.getPreferences().putBoolean("qodmnvne_siqnkett", true);
                                        tipRes = pdf.document.scanner.pro.R.string.edit_text_tips;
                                    } else {
                                        tipRes = null;
                                    }
                                } else {
                                    tipRes = null;
                                }
                            } else {
                                PrefsHelper.instance.getClass();
                                if (!PrefsHelper.getPreferences().getBoolean("iwhcuwbb_aiunbskdue", false)) {
                                    PrefsHelper.getPreferences().putBoolean("iwhcuwbb_aiunbskdue", true);
                                    tipRes = pdf.document.scanner.pro.R.string.edit_underline_tips;
                                } else {
                                    tipRes = null;
                                }
                            }
                        } else {
                            PrefsHelper.instance.getClass();
                            if (!PrefsHelper.getPreferences().getBoolean("riernvien_siqnkdst", false)) {
                                PrefsHelper.getPreferences().putBoolean("riernvien_siqnkdst", true);
                                tipRes = pdf.document.scanner.pro.R.string.edit_strikeout_tips;
                            } else {
                                tipRes = null;
                            }
                        }
                    } else {
                        PrefsHelper.instance.getClass();
                        if (!PrefsHelper.getPreferences().getBoolean("siengien_asinkdht", false)) {
                            PrefsHelper.getPreferences().putBoolean("siengien_asinkdht", true);
                            tipRes = pdf.document.scanner.pro.R.string.edit_highlight_tips;
                        } else {
                            tipRes = null;
                        }
                    }
                    if (tipRes != null) {
                        int intValue = tipRes;
                        Context context = AppContextHolder.appContext;
                        Intrinsics.checkNotNull(context);
                        // Duration 1 is Toast.LENGTH_LONG. AppContextHolder.appContext must
                        // already be set, or checkNotNull throws.
                        Toast tipsToast = Toast.makeText(context, intValue, 1);
                        if (tipsToast != null) {
                            View toastView = tipsToast.getView();
                            // When getView returns null, the styling is skipped and the plain
                            // toast is still stored and shown.
                            if (toastView != null) {
                                int vertical = (int) DeviceUtils.dpToPxFloat(12.0F);
                                int horizontal = (int) DeviceUtils.dpToPxFloat(68.0F);
                                toastView.setPadding(horizontal, vertical, horizontal, vertical);
                                EditBarHolder editBarHolder = fragment.binding.editBarHolder;
                                Intrinsics.checkNotNull(editBarHolder);
                                View editBar = (DocEditBar) editBarHolder.stub.inflated;
                                // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL. The y offset
                                // lifts the toast by the edit bar's height, or by 24 dp when the
                                // bar stub is not inflated.
                                tipsToast.setGravity(81, 0,
                                        editBar != null ? editBar.getHeight() : (int) DeviceUtils.dpToPxFloat(24.0F));
                                toastView.setBackground(ResourceUtils.getDrawable(pdf.document.scanner.pro.R.drawable.shape_bg_edit_type_tips));
                                TextView message = (TextView) toastView.findViewById(android.R.id.message);
                                message.setTextSize(12.0F);
                                // -1 is opaque white as an ARGB int, 17 below is Gravity.CENTER,
                                // and the limit of 8 ems wraps long tips.
                                message.setTextColor(-1);
                                message.setMaxEms(8);
                                message.setLineSpacing(DeviceUtils.dpToPxFloat(4.0F), message.getLineSpacingMultiplier());
                                message.setGravity(17);
                            }
                        } else {
                            tipsToast = null;
                        }
                        // Stored on the fragment so the next tool change can cancel it.
                        fragment.tipsToast = tipsToast;
                        if (tipsToast != null) {
                            tipsToast.show();
                        }
                    }
                    // Each type logs its own event in the click category, and SELECTION logs
                    // nothing.
                    if (type != null) {
                        switch (type) {
                            case HIGHLIGHT:
                                PdfEditFragment.logEvent("click", "highlight_click");
                                break;
                            case STRIKEOUT:
                                PdfEditFragment.logEvent("click", "strikeout_click");
                                break;
                            case UNDERLINE:
                                PdfEditFragment.logEvent("click", "underline_click");
                                break;
                            case TEXT:
                                PdfEditFragment.logEvent("click", "text_click");
                                break;
                            case PEN:
                                PdfEditFragment.logEvent("click", "pen_click");
                                break;
                            case ERASER:
                                PdfEditFragment.logEvent("click", "eraser_click");
                                break;
                            default:
                                break;
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Boolean) obj).getClass();
                    RecognizeFragment recognizeFragment = (RecognizeFragment) first;
                    recognizeFragment.showLoading(false);
                    BaseFragment.ensureBackStackEntry(recognizeFragment);
                    int ocrId = recognizeFragment.ocrId;
                    String text = (String) second;
                    Point[] points = (Point[]) third;
                    // An ocrId other than -1 sends the result to the key with the _history suffix,
                    // and -1 sends it to the plain key.
                    if (ocrId != -1) {
                        AnalyticsTracker.Instances.INSTANCE.getOrCreate("jassjhbeuyhbhbcu_jakjkjeg_history")
                                .setValue(new CropResult(text, points));
                    } else {
                        AnalyticsTracker.Instances.INSTANCE.getOrCreate("jassjhbeuyhbhbcu_jakjkjeg").setValue(new CropResult(text, points));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
