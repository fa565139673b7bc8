/*
 * Alert dialog fragment that cannot be cancelled. Its theme, message and button labels come from a
 * DialogConfig built from the arguments bundle, and both buttons go to one
 * PermissionClickListener. onAttach collects a PermissionCallbacks and a CancelCallback, first
 * from the parent fragment and then from the attaching context. onCreateDialog copies them into
 * the listener, with the parent fragment, or else the activity, as its host. onSaveInstanceState
 * sets stateSaved.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

public final class ConfirmDialogFragment extends DialogFragment {
    /**
     * Set true in onSaveInstanceState; nothing in this class sets it back to false.
     */
    public boolean stateSaved = false;
    public PermissionCallbacks callback;
    public DialogCallbacks.CancelCallback cancelCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionCallbacks) {
                this.callback = (PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof DialogCallbacks.CancelCallback) {
                this.cancelCallback = (DialogCallbacks.CancelCallback) getParentFragment();
            }
        }

        // The context is checked after the parent fragment, so when both implement an interface
        // the context's instance is the one kept.
        if (context instanceof PermissionCallbacks) {
            this.callback = (PermissionCallbacks) context;
        }
        if (context instanceof DialogCallbacks.CancelCallback) {
            this.cancelCallback = (DialogCallbacks.CancelCallback) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stops the fragment from being dismissed by back or outside touches; the builder below
        // also marks the dialog itself as not cancelable.
        setCancelable(false);

        final Bundle inputArgs = this.getArguments();
        final DialogConfig dialogArgs = new DialogConfig(inputArgs);
        final PermissionCallbacks customCallback = this.callback;
        final DialogCallbacks.CancelCallback customCancelCallback = this.cancelCallback;

        final PermissionClickListener personalClickListener = new PermissionClickListener();
        // The host is the parent fragment when there is one, otherwise the hosting activity.
        personalClickListener.host = getParentFragment() != null ? getParentFragment() : getActivity();
        personalClickListener.request = dialogArgs;
        personalClickListener.resultCallback = customCallback;
        personalClickListener.cancelCallback = customCancelCallback;

        final Activity parent = getActivity();
        final int themeResId = dialogArgs.themeResId;

        // A theme id of 0 or less falls back to the builder's default theme.
        final AlertDialog.Builder builder = themeResId > 0 ?
                new AlertDialog.Builder(parent, themeResId) :
                new AlertDialog.Builder(parent);

        return builder.setCancelable(false)
                .setPositiveButton(dialogArgs.positiveButton, personalClickListener)
                .setNegativeButton(dialogArgs.negativeButton, personalClickListener)
                .setMessage(dialogArgs.message).create();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        this.stateSaved = true;
        super.onSaveInstanceState(outState);
    }
}
