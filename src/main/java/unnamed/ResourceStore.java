/*
 * Adapter whose one delegate field is cast to a different type by each method: a connection, a
 * keyframe list, the value made by ofSingleChar, a mapping function, a billing activity, a network
 * callback, an install referrer service or client, a corruption function, or a concurrent map.
 * Which methods work depends on what was passed in, so calling one that does not match the
 * delegate throws ClassCastException. The methods share nothing but the delegate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.arch.core.util.Function;
import androidx.datastore.core.CorruptionException;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.measurement.internal.zznc;
import com.obmeren.pdf.function.SpreadSoft;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceStore
        implements AsyncTransform, AnimatableValue, CorruptionHandler, ReferrerSetupListener, zaj, ResultCallback,
        NetworkResponseCallback {

  /**
   * Public and mutable, so reassigning it changes what every method casts.
   */
  public Object delegate;

  public ResourceStore(Function1 produceNewData) {
    Intrinsics.checkNotNullParameter(produceNewData, "produceNewData");
    this.delegate = produceNewData;
  }

  public ResourceStore() {
  }

  public ResourceStore(Object delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean isConnected() {
    return  ((zabe) this.delegate).isConnected();
  }

  @Override
  public boolean isStatic() {
    List list = (List) this.delegate;
    // True only for a list of exactly one keyframe that is itself static; an empty list or several
    // keyframes give false.
    return list.size() == 1 && ((Keyframe)list.get(0)).isStatic();

  }

  public static ResourceStore ofSingleChar(String s) {

    zzim consentValue;
    // Only a one-character string goes through zzin.zza; null, empty or longer strings such as
    // "ab" give zzim.UNINITIALIZED.
    if (!TextUtils.isEmpty(s) && s.length() <= 1) {
      char c = s.charAt(0);
      consentValue = zzin.zza(c);
    } else {
      consentValue = zzim.UNINITIALIZED;
    }
    return new ResourceStore(consentValue);
  }

  @Override
  public ListenableFuture apply(Object input) {
    // The function runs on the calling thread before the future exists, so its exceptions
    // propagate directly instead of failing the future.
    return Futures.immediateFuture(((Function) delegate).apply(input));
  }

  @Override
  public void onActivityResult(Object data) {
    ActivityResult result = (ActivityResult) data;

    ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.delegate;
    // Throws NullPointerException if the delegate is null.
    activity.getClass();
    Intent resultData = result.ร;
    int responseCode = zzb.zze(resultData, "ProxyBillingActivityV2").ต;
    ResultReceiver receiver = activity.บย;
    if (receiver != null) {
      // A null result intent sends null extras instead of calling getExtras.
      if (resultData == null) {
        Bundle noExtras = null;
        receiver.send(responseCode, noExtras);
      } else {
        Bundle extras = resultData.getExtras();
        receiver.send(responseCode, extras);
      }
    }
    int resultCode = result.ย;
    // Stays silent only when the activity result is RESULT_OK (-1) and the billing response code
    // is 0.
    if (resultCode != -1 || responseCode != 0) {
      StringBuilder builder = (new StringBuilder()).append("External offer dialog finished with resultCode: ");
      String message = builder.append(resultCode).append(" and billing\'s responseCode: ").append(responseCode).toString();
      String tag = "ProxyBillingActivityV2";
      zzb.zzk(tag, message);
    }
    // The activity finishes in every case, after the receiver has been told.
    activity.finish();
  }

  @Override
  public void onResponse(String name, int status, IOException error, byte[] body, Map headers) {
     ((zznc)this.delegate).zza(name, status, error, body, headers);
  }

  @Override
  public List<Keyframe> getKeyframes() {
     return (List) this.delegate;
  }

  @Override
  public BaseKeyframeAnimation createAnimation() {
    List list = (List) this.delegate;

    // The first keyframe picks the animation type for the whole list, so an empty list throws
    // IndexOutOfBoundsException.
    return ((Keyframe)list.get(0)).isStatic() ? new PointKeyframeAnimation(list) : new PathKeyframeInterpolator(list);

  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
    try {
      InstallReferrerService referrerService = (InstallReferrerService) delegate;
      // clientState is set before unbinding, so it is updated even if unbindService throws. Any
      // throwable goes to CrashReporter instead of the caller.
      referrerService.clientState = 3;
      InstallReferrerService.ReferrerServiceConnection connection = referrerService.serviceConnection;
      if(connection != null) {
         Context context = referrerService.context;
         context.unbindService(connection);
         // Nulling the connection stops a later call from unbinding it again.
         referrerService.serviceConnection = null;
      }

      referrerService.service = null;
    } catch (Throwable e) {
      CrashReporter.report(e);
    }
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    if (responseCode != 0) {
      SpreadSoft spreadSoft = SpreadSoft.instance;
      return;
    }
    String.valueOf(responseCode);
    ReferrerClient referrerClient = (ReferrerClient) delegate;
    ReferrerDetails details;
    // A null or disconnected client, or a failing getService, leaves details null, which gives a
    // null referrer.
    if (referrerClient != null && referrerClient.isConnected()) {
      try {
        details = referrerClient.getService();
      } catch (Exception e) {
        e.getMessage();
        details = null;
      }
    } else {
      details = null;
    }

    String referrer;
    if (details != null) {
      referrer = ((Bundle) details.referrerBundle).getString("install_referrer");
    } else {
      referrer = null;
    }

    SpreadSoft singletion = SpreadSoft.instance;
    SharedPrefsManager prefs = SharedPrefsManager.INSTANCE;
    String key = "ss_hbrs_dkef";
    // The event is logged only while this stored flag is false, and the flag is set to true right
    // after, so later calls skip logging.
    boolean firstLogReferrerRecord = SharedPrefsManager.getBoolean(key, false);
    if (!firstLogReferrerRecord) {

      Map<String, String> referrerInfo = ReferrerUtils.UrlQueryParser.parseQuery(referrer);
      String utmsource = (String) referrerInfo.get("utm_source");
      String utmMedium = (String) referrerInfo.get("utm_medium");
      String utmCampaign = (String) referrerInfo.get("utm_campaign");
      String vn = (String) referrerInfo.get("vn");
      String vc = (String) referrerInfo.get("vc");

      // Built before the defaults below, so missing parts appear as "null"; source s, campaign c,
      // vn 1 and vc 2 give "s:c:1-2".
      String spreadInfo = utmsource + ":" + utmCampaign + ":" + vn + "-" + vc;
      if (utmsource == null) {
        utmsource = "unkown";
      }

      if (referrer == null) {
        referrer = "null";
      }

      AnalyticsLogger.logEvent("ss_Referrer", "utmsource", utmsource, "spreadInfo", spreadInfo, "referrer", referrer);
      boolean putValue = true;
      SharedPrefsManager.putBoolean2("ss_hbrs_dkef", putValue);
    }

    try {
      // Releases the service the same way as onInstallReferrerServiceDisconnected, after any
      // logging.
      InstallReferrerService referrerService = (InstallReferrerService) referrerClient;
      referrerService.clientState = 3;
      InstallReferrerService.ReferrerServiceConnection service = referrerService.serviceConnection;
      if (service != null) {
        Context context = referrerService.context;
        context.unbindService(service);
        referrerService.serviceConnection = null;
      }
      referrerService.service = null;
    } catch (Throwable e) {
      CrashReporter.report(e);
    }
  }

  @Override
  public Object handleCorruption(CorruptionException te) throws IOException {
    // Passes the exception to the wrapped function and returns its result unchanged.
    return  ((Function1) this.delegate).invoke(te);

  }

  public Object getValueForKey(String key) {
    Intrinsics.checkNotNullParameter(key, "key");

    ConcurrentHashMap dataStore = (ConcurrentHashMap) this.delegate;
    // ConcurrentHashMap holds no null values, so a null result always means the key is absent.
    Object value = dataStore.containsKey(key) ? dataStore.get(key) : null;
    return value;
  }

}
