package unnamed;

import pdf.document.scanner.pro.R;

/**
 * Reports how starting a file source went (ResultListener2): 0 started the picker; any other
 * code (app not available, no package, no intent) tells the user the file can't be opened.
 */
public final class ViewRunnable2 implements Runnable {
    public final int resultCode;

    public ViewRunnable2(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (resultCode != 0) {
            String tip = ResourceUtils.getString(R.string.open_file_fragment_not_support_open_tip);
            EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, AppContextHolder.appContext, tip, false)));
        }
    }
}
