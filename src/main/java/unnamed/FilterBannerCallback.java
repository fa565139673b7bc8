package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.obmeren.pdf.ui.BaseShareFragment;

/**
 * Run by refreshBannerVisibility before it decides: a chosen paid filter marks the screen's
 * filter as clicked (which the banner and the save's pay check read); a free one or none clears it.
 */
public final class FilterBannerCallback implements Function0<Unit> {
    public final BaseShareFragment fragment;
    public final FilterBean filter;

    public FilterBannerCallback(BaseShareFragment fragment, FilterBean filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public Unit invoke() {
        fragment.setFilterClick(filter != null && filter.needBuy);
        return Unit.INSTANCE;
    }
}
