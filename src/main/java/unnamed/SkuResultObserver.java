/*
 * Handles a price-query result for a list of SKUs captured at construction, along with the pay
 * proxy, a start time and a request code. On success it collects the product ids of the returned
 * map's keys, compares them with the requested ids, logs a report carrying either success or a
 * failure that lists the missing ids, and binds whatever offers the view model has to the pay
 * view. A failed query instead logs a retry report. In either failure case, if the proxy is
 * enabled, a retry task is posted to the proxy's main handler after one second.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Observer;

import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;
import com.android.billing.compat2.ProductOffer;
import com.android.billing.compat2.Sku;
import com.android.billing.compat2.ui.BasePayView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;

public final class SkuResultObserver implements Observer {
    public final List<Sku> skus;
    public final PayFragmentProxy proxy;
    public final long startTime;
    public final int requestCode;

    public SkuResultObserver(ArrayList arrayList, PayFragmentProxy fragmentProxy, long startTime, int requestCode) {
        this.skus = arrayList;
        this.proxy = fragmentProxy;
        this.startTime = startTime;
        this.requestCode = requestCode;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean failed;
        Set set;
        Result result = (Result) obj;
        List<Sku> skus = this.skus;
        Intrinsics.checkNotNullParameter(skus, "$skus");
        PayFragmentProxy proxy = this.proxy;
        Intrinsics.checkNotNullParameter(proxy, "this$0");

        // The result holds a boxed value, and success or failure is tested on that unboxed value.
        Object value = result.unbox_impl();
        boolean isSuccess = Result.isSuccess_impl(value);
        int requestCode = this.requestCode;
        long startTime = this.startTime;
        if (isSuccess) {
            Object ret = result.unbox_impl();
            if (Result.isFailure_impl(ret)) {
                ret = null;
            }
            // On success the value is treated as a map keyed by Sku; a null map gives an empty id
            // set.
            Map map = (Map) ret;
            if (map != null) {
                ArrayList keys = new ArrayList();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    String productId = ((Sku) ((Map.Entry) it.next()).getKey()).productId;
                    // Keys whose product id is null are skipped.
                    if (productId != null) {
                        keys.add(productId);
                    }
                }
                set = CollectionsKt.toSet(keys);
                if (set == null) {
                    set = EmptySet.INSTANCE;
                }
            } else {
                set = EmptySet.INSTANCE;
            }
            // Requested ids are collected in request order; null ids are kept here, unlike on the
            // returned side.
            ArrayList requestedIds = new ArrayList(ListUtils2.collectionSizeOrDefault(skus));
            Iterator skuIter = skus.iterator();
            while (skuIter.hasNext()) {
                requestedIds.add(((Sku) skuIter.next()).productId);
            }
            Set<String> requestedSet = CollectionsKt.toSet(requestedIds);
            Intrinsics.checkNotNullParameter(requestedSet, "<this>");
            Intrinsics.checkNotNullParameter(set, "other");
            // matched is requested ids intersected with returned ids; missing is requested ids
            // minus returned ids.
            Collection matched = ListUtils.toMutableSet(requestedSet);
            matched.retainAll(CollectionConversions.convertToListIfNotCollection(set));
            Collection missing = ListUtils.toMutableSet(requestedSet);
            missing.removeAll(CollectionConversions.convertToListIfNotCollection(set));

            boolean isEmpty = matched.isEmpty();
            Object result2;
            // Example: requested {a,b}, returned {a,c} gives matched {a} and missing {b}, so the
            // failure message is "nofind:b". An empty request leaves matched empty and fails with
            // "nofind:".
            if (isEmpty || !missing.isEmpty()) {
                String knownNoFind = CollectionsKt.joinToString(missing, ",", "nofind:", "", -1, "...", null);
                result2 = Result.constructor_impl(ResultKt.createFailure(new Exception(knownNoFind)));
            } else {
                result2 = Result.constructor_impl(Unit.INSTANCE);
            }
            // The report carries the outcome together with the start time and request code.
            AttributesBuilder.Logger2.logAttributes(new PriceRequestReporter(proxy, result2, startTime, requestCode));
            BasePayView payView = proxy.getPayView();
            ArrayList resultList = new ArrayList();
            Iterator skuItUse = skus.iterator();
            while (skuItUse.hasNext()) {
                // SKUs with no offer found are left out, and offers are bound even when some ids
                // were missing.
                ProductOffer productOffer = proxy.getViewModel().findSkuDetails((Sku) skuItUse.next(), true);
                if (productOffer != null) {
                    resultList.add(productOffer);
                }
            }
            // Replaces the view's offer list and then rebinds it.
            payView.offers = resultList;
            payView.onBindData();
            failed = Result.isFailure_impl(result2);
        } else {
            AttributesBuilder.Logger2.logAttributes(new RetryReportLambda(proxy, result, startTime, requestCode));
            failed = true;
        }
        // Retries happen only while the proxy is enabled, and each retry carries the same SKU list
        // and request code.
        if (failed && proxy.isEnabled) {
            PayRetryTask retryTask = new PayRetryTask(requestCode, proxy, (ArrayList) skus);
            Handler handler = proxy.mainHandler;
            // From API 28 the delayed post goes through HandlerCompat with a null token; older
            // versions build a Message whose callback is the task, which has the same one-second
            // delay.
            if (Build.VERSION.SDK_INT >= 28) {
                HandlerCompat.Api28Impl.postDelayed(handler, retryTask, null, 1000L);
            } else {
                Message msg = Message.obtain(handler, retryTask);
                msg.obj = null;
                handler.sendMessageDelayed(msg, 1000L);
            }
        }
    }
}
