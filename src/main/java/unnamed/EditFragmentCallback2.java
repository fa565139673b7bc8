/*
 * Serves as one of two EditFragment callbacks, picked by kind when built. Kind 0 takes a sticker
 * string, moves it to the end of the current page's sticker list and drops its map entry, then
 * redraws that page, bumps a fragment counter and refreshes the banner. Any other kind takes a
 * CropResult, stores its output as the current page's crop source, and feeds that page's stored
 * FilterBean into onSignResult before refreshing the banner with a follow-up task.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.bean.EditBean;
import com.obmeren.pdf.bean.SignBean;
import com.obmeren.pdf.function.edit.EditFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class EditFragmentCallback2 implements Function1 {
    public final int kind;
    public final EditFragment fragment;

    public EditFragmentCallback2(EditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                String sticker = (String) value;
                EditFragment this_ = this.fragment;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // A null sticker does nothing beyond returning Unit.
                if (sticker != null) {
                    ArrayList<EditBean> list = this_.editBeans;
                    // getOrNull yields null when currentPage is outside the list, so a bad page
                    // index skips the sticker edit instead of throwing.
                    EditBean editBean = (EditBean) CollectionsKt.getOrNull(list, this_.currentPage);
                    if (editBean != null) {
                        SignBean signBean = editBean.displayDatas;
                        if (signBean != null) {
                            List<String> list2 = signBean.stickers;
                            // Remove then add moves the sticker to the end, or appends it if
                            // absent: [a, b, c] with a becomes [b, c, a].
                            list2.remove(sticker);
                            list2.add(sticker);
                            signBean.stickerMap.remove(sticker);
                        }
                    }
                    RecyclerView.Adapter adapter = this_.imageAdapter;
                    // Throws if imageAdapter was never assigned; the redraw below still runs when
                    // no page bean was found.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedProperty("imageAdapter");
                        throw null;
                    }
                    adapter.notifyItemChanged(this_.currentPage);
                    this_.ignoreAddStickerConsistency++;
                    this_.refreshBannerVisibility(null);
                }
                return Unit.INSTANCE;
            default:
                CropResult cropResult = (CropResult) value;
                EditFragment this_2 = this.fragment;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                ArrayList<EditBean> list3 = this_2.editBeans;
                if (list3.size() > this_2.currentPage) {
                    EditBean editBean2 = (EditBean) CollectionsKt.getOrNull(list3, this_2.currentPage);
                    if (editBean2 != null) {
                        editBean2.cropSrc = cropResult.cropDstOut;
                    }
                }
                LinkedHashMap resultMap = this_2.pageResultMap;
                EditBean currentBean = (EditBean) CollectionsKt.getOrNull(list3, this_2.currentPage);
                // With no bean at currentPage the lookup key is null, and the possibly null result
                // goes to onSignResult unchanged.
                FilterBean filterBean = (FilterBean) resultMap.get(currentBean != null ? currentBean.id : null);
                this_2.onSignResult(filterBean);
                this_2.refreshBannerVisibility(new FragmentTask(this_2, 0));
                return Unit.INSTANCE;
        }
    }
}
