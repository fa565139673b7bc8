/*
 * On any focus change, whether gained or lost, tells the held ValuePresenter to refresh with the
 * value it already holds.
 */
package unnamed;

import android.view.View;

public final class FocusRefreshListener implements View.OnFocusChangeListener {
    public final ValuePresenter presenter;

    public FocusRefreshListener(ValuePresenter valuePresenter) {
        this.presenter = valuePresenter;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        ValuePresenter valuePresenter = presenter;
        valuePresenter.refresh(valuePresenter.getValue());
    }
}
