package unnamed;

import kotlin.jvm.functions.Function6;

/**
 * Fills the shared input dialog: it is handed the dialog, its title, the input field and the
 * delete, cancel and done buttons, in that order, before keyboard tracking starts.
 */
public interface InputDialogCallback extends Function6 {
}
