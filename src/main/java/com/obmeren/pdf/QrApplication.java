/*
 * Sets up the application process at startup. attachBaseContext rewrites preference entries that
 * cannot be read as their expected types and stores an install-time fallback. onCreate then wires
 * logging, text recognition, crash handling, ad provider registration, source reporting, system
 * receivers, analytics and billing, and splits this work by process. The main process takes the
 * long branch and returns at its end, so the trailing crashHandlerInstaller setup runs only in
 * other processes. Both paths give crash handlers the same exceptionHandler callback, which is
 * created when the object is constructed and so already exists when onCreate runs.
 */
package com.obmeren.pdf;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.absbase.receiver.BatteryStatusBroadcastReceiver;
import com.android.absbase.receiver.CloseSystemDialogsWatcherReceiver;
import com.android.absbase.receiver.ScreenStatusBroadcastReceiver;
import com.android.absbase.receiver.SystemInstallBroadcastReceiver;
import com.android.absbase.receiver.TimeChangedReceiver;
import com.android.absbase.service.JobAssignmentService;
import com.android.absbase.ui.BaseApplication;
import com.android.billing.compat2.PayManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.obmeren.pdf.function.SpreadSoft;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.billing.BillingConfig;
import com.obmeren.pdf.function.billing.BillingConfigController;
import com.obmeren.pdf.function.billing.BillingHolder;
import com.obmeren.pdf.function.billing.BillingInitProductHandler;
import com.obmeren.pdf.function.billing.BillingInitSkuHandler;
import com.obmeren.pdf.function.billing.BillingObserver;
import com.obmeren.pdf.function.config.DataConfig;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.text.StringsKt;

import unnamed.ActivityTracker;
import unnamed.TrackingConfig;
import unnamed.AdConfigHolder;
import unnamed.AdConfigLoader;
import unnamed.AdFlags;
import unnamed.AdManagerHolder;
import unnamed.AdPriorityCache;
import unnamed.ModuleHost;
import unnamed.AdRequest2;
import unnamed.AdSetup;
import unnamed.AnalyticsLogger;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.AppInitializer;
import unnamed.AppLogger;
import unnamed.BillingManager;
import unnamed.ConfigScheduler;
import unnamed.CrashHandlers;
import unnamed.CrashLogger;
import unnamed.CrashReportConfig;
import unnamed.CrashReporter;
import unnamed.DelayedTask;
import unnamed.EntryReader;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.ExportViewModel;
import unnamed.FallbackProvider;
import unnamed.FirebaseLogger;
import unnamed.ImageSources;
import unnamed.IpLocator;
import unnamed.IpLookupTask;
import unnamed.KeyResolver;
import unnamed.PrefsHelper;
import unnamed.ProcessNameUtil;
import unnamed.ProviderRegistry;
import unnamed.ReferrerSession;
import unnamed.ScreenOffOnMonitor;
import unnamed.SharedPrefsManager;
import unnamed.SourceListener;
import unnamed.SourceReporter;
import unnamed.StrategyConfigRequest;
import unnamed.TextRecognitionTask;
import unnamed.TimeAutoDetector;
import unnamed.TimeUtils;
import unnamed.UserSourceManager;

public final class QrApplication extends BaseApplication implements SourceListener {

   /**
    * Installed with exceptionHandler only when onCreate runs outside the main process; the main
    * process uses setup.crashHandler instead.
    */
   public final CrashHandlers crashHandlerInstaller = new CrashHandlers();

   /**
    * Runs before onCreate. It only reads and repairs preference entries, and it stores a value
    * only when reading the existing one throws, so a readable stored value is never overwritten.
    */
   @Override
   public final void attachBaseContext(Context base) {
      Intrinsics.checkNotNullParameter(base, "base");
      super.attachBaseContext(base);
      // Called after super.attachBaseContext, so the application already has its base context when
      // AppInitializer receives it.
      AppInitializer.attach(this);

      final SharedPreferences ap = SharedPrefsManager.INSTANCE.castSp("ft_statistics");

      // Rewrite the entry when the stored value cannot be read
      try {
         // The value read is discarded and only the exception matters, for example a
         // ClassCastException when a non-boolean is stored under this key. The replacement written
         // is true, not the false default used for reading.
         ap.getBoolean("statisics_devices_info", false);
      } catch (Throwable throwable) {
         final SharedPreferences.Editor editor = ap.edit();
         Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
         editor.putBoolean("statisics_devices_info", true).apply();
         final Unit unitValue = Unit.INSTANCE;
      }

      final SharedPrefsManager.SpProxy prefs = SharedPrefsManager.INSTANCE.getSp("PrefCommon");
      final int version = AppContextHolder.getVersionCode();
      // Fallback install time: one week ago
      final Number timestamp = System.currentTimeMillis() - 604800000;
      // Stays null only when reading the APK path or its modification time throws; in that case
      // the fallback from the line above is used.
      Number elapsedTime = null;

      try {
         elapsedTime = (new File(this.getApplicationInfo().sourceDir)).lastModified();
      } catch (Throwable e) {
      }

      // Picks the APK file's modification time when it was read, otherwise the time one week
      // before now. That value becomes the install time for both keys below.
      final long firstInstallTime = (elapsedTime != null ? elapsedTime : timestamp).longValue();
      final String TIME_KEY = "APP_FIRST_INSTALL";
      try {
         // A readable long, including a missing key that reads as 0, is kept as it is; only an
         // unreadable entry is replaced with firstInstallTime.
         prefs.getLong(TIME_KEY, 0L);
      } catch (Throwable xx) {
         prefs.putLong(TIME_KEY, firstInstallTime);
      }

      // One key per version code, so version 42 uses "APP_FIRST_INSTALL_42", repaired under the
      // same rule as the shared key.
      final String VERSION_TIME_KEY = "APP_FIRST_INSTALL_" + version;
      try {
         prefs.getLong(VERSION_TIME_KEY, 0L);
      } catch (Throwable xx) {
         prefs.putLong(VERSION_TIME_KEY, firstInstallTime);
      }

      final SharedPrefsManager.SpProxy spProxy = SharedPrefsManager.INSTANCE.getSp("FirebaseAppHeartBeat");
      try {
         // An unreadable entry is reset to -1, the same value used as the default when reading it.
         spProxy.getLong("fire-installations-id", -1L);
      } catch (Throwable xx) {
         spProxy.putLong("fire-installations-id", -1L);
      }
   }

   /**
    * Order matters here: AppContextHolder must be initialized before AppContextHolder.appContext
    * is read and null-checked further down, and the main-process branch must end in a return so
    * that it skips the last three lines.
    */
   @Override
   public final void onCreate() {
      super.onCreate();

      AppContextHolder.init(this);
      // WebView.setDataDirectorySuffix exists from API 28 and has to be called before any WebView
      // is used in the process. Any exception is swallowed so that startup goes on, and the main
      // process keeps the default directory.
      if (Build.VERSION.SDK_INT >= 28) {
         try {
            final String processName = ProcessNameUtil.INSTANCE.getProcessName(this);
            if (processName != null && processName.length() != 0) {
               if (!ProcessNameUtil.INSTANCE.isMainProcess(this)) {
                  // Each secondary process needs its own WebView data directory
                  WebView.setDataDirectorySuffix(processName);
               }
            }
         } catch (Exception e) {
         }
      }
      // Read once for the debug-only block and the logger setup; later code calls isDebuggable
      // again instead of reusing this value.
      final boolean debuggable = AppContextHolder.isDebuggable();

      if (debuggable) {
         AdManagerHolder.Entry entry = AdManagerHolder.getInstance();
         // With a manager present, its loader is refreshed and it is marked ready at once;
         // otherwise only AdFlags.pendingInit is recorded.
         if (entry.adManager != null) {
            AdManagerHolder.Manager adManager = entry.adManager;
            adManager.loader.refresh();
            adManager.ready = true;
         } else {
            AdFlags.pendingInit = true;
         }
         AppContextHolder2 appContext = AppContextHolder2.InstanceHolder.INSTANCE;
         // Double-checked under the holder's lock, so the first non-null context is kept and is
         // never replaced by a later call.
         if (appContext.context == null) {
            synchronized (appContext) {
               if (appContext.context == null) {
                  appContext.context = this.getApplicationContext();
               }
            }
         }
         CrashHandlers handler = CrashHandlers.getInstance(this);
         handler.getClass();
         // Checked again under the handler's lock, so two threads cannot both chain the handler.
         // previousHandler is never set to the handler itself, which keeps the chain from looping
         // back into it.
         if (handler != Thread.getDefaultUncaughtExceptionHandler()) {
            synchronized (handler) {
               Thread.UncaughtExceptionHandler d = Thread.getDefaultUncaughtExceptionHandler();
               if (handler != d) {
                  if (d != handler) {
                     handler.previousHandler = d;
                  }
                  Thread.setDefaultUncaughtExceptionHandler(handler);
               }
            }
         }
         // Set after installation; any later getInstance(this) call returns the handler whose
         // callback is CrashLogger.
         CrashHandlers.getInstance(this).exceptionHandler = new CrashLogger();
      }

      AppLogger.instance.getClass();
      // Both the static flag and the Firebase sink config follow the debuggable value, and the
      // sink is marked active so the filter below keeps it.
      AppLogger.debugEnabled = debuggable;
      AppLogger.LogSink.LogSinkConfig config = new AppLogger.LogSink.LogSinkConfig(debuggable);
      config.active = true;
      FirebaseLogger logger = new FirebaseLogger(config);
      Context context = this.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(context, "context.applicationContext");
      // The sink is initialized with the application context before it is published in the sink
      // map.
      logger.initialize(context);
      AppLogger.CompositeLogSink companion = AppLogger.rootLogger;
      companion.getClass();
      ConcurrentHashMap<String, AppLogger.LogSink> sinkMap = companion.sinkMap;
      // Keyed by class name, so running this again replaces the Firebase sink instead of adding a
      // second one.
      sinkMap.put(FirebaseLogger.class.getName(), logger);
      Collection<AppLogger.LogSink> sinkValues = sinkMap.values();
      Intrinsics.checkNotNullExpressionValue(sinkValues, "proxyMaps.values");
      // Keep only the active sinks
      ArrayList<AppLogger.LogSink> activeSinks = new ArrayList<>();
      for (AppLogger.LogSink sink : sinkValues) {
         if (sink.config.active) {
            activeSinks.add(sink);
         }
      }
      // sinks is a snapshot of the active entries at this point, while sinkMap still holds every
      // registered sink.
      companion.sinks = activeSinks;

      AppLogger logger1 = AppLogger.instance;
      TextRecognitionTask task = new TextRecognitionTask();
      // The application is stored before task.init, and the task is registered under
      // "firebase_text_recognize" only after init returns.
      ImageSources.application = this;
      task.init(this);
      ImageSources.sources.put("firebase_text_recognize", task);

      Context mainContext = AppContextHolder.appContext;
      // The value is set by AppContextHolder.init at the start of onCreate; checkNotNull throws if
      // it is still null.
      Intrinsics.checkNotNull(mainContext);
      // Everything up to the StrictMode block runs only in the main process, and both exits of
      // that block return.
      if (ProcessNameUtil.INSTANCE.isMainProcess(mainContext)) {
         // debug log: every remote config entry with its value
         if (AppContextHolder.isDebuggable()) {
            for (final Map.Entry<String, FirebaseRemoteConfigValue> entry1 : FirebaseRemoteConfig.getInstance().getAll().entrySet()) {
               final Object key = entry1.getKey();
               final String format = entry1.getValue().asString();
               final String message = key + " = " + format;
               Log.d("DebugLogger", message);
            }
         }
         DataConfig.INSTANCE.initOldData();

         AdConfigHolder adConfigHolder = AdConfigHolder.INSTANCE;
         AppContextHolder.isDebuggable();
         adConfigHolder.getClass();
         AppContextHolder.isDebuggable();
         final AdSetup adSetup = AdSetup.INSTANCE;
         final TrackingConfig adConfig = EventTracker.config;
         final AdSetup configTarget = AdSetup.INSTANCE;
         // Startup stops with InvalidParameterException before any provider is registered when
         // there is no tracking config.
         if (adConfig == null) {
            throw new InvalidParameterException("Parameter cannot be null");
         }
         configTarget.config = adConfig;
         final String productPlatform = adConfig.productPlatform;
         // A non-empty productPlatform is required because it is passed on to ExportViewModel and
         // StrategyConfigRequest below.
         if (productPlatform == null || productPlatform.length() == 0) {
            throw new InvalidParameterException("productPlatform Parameter cannot be null");
         }
         final AdRequest2.AdAnalytics.AdNetworkProvider registry = AdRequest2.providerRegistry;
         ModuleHost.Provider[] array = adConfig.providers;
         if (array == null) {
            // A null provider array is treated as empty. The loop then registers nothing, which
            // the debug check after the loop turns into a failure when ads are required.
            array = new ModuleHost.Provider[0];
         }
         final LinkedHashMap<String, String> thirdpartyAppkeys = adConfig.thirdpartyAppkeys;
         final boolean adsRequired = adConfig.adsRequired;
         registry.getClass();
         Intrinsics.checkNotNullParameter(thirdpartyAppkeys, "thirdpartyAppkeys");
         // The registry holds its own copy of the array, and the loop iterates that copy.
         final ModuleHost.Provider[] copy = Arrays.copyOf(array, array.length);
         registry.providers = copy;
         // Resolve each provider's key and map its ad ids, rejecting duplicates
         for (int i = 0; i < copy.length; ++i) {
            final ModuleHost.Provider provider = copy[i];
            final String name = provider.getThirdpartyName();
            String key = provider.getUnitId();
            Intrinsics.checkNotNullParameter(name, "thirdpartyName");
            final ProviderRegistry.Entry primary = ActivityTracker.primary;
            String resolved;
            // When ActivityTracker.primary is set, the fallback is never consulted, even if the
            // primary resolver is missing or returns null. A null result keeps the provider's
            // current unit id.
            if (primary != null) {
               final KeyResolver resolver = primary.resolver;
               if (resolver != null) {
                  resolved = resolver.resolve(name, key);
                  if (resolved != null) {
                     key = resolved;
                  }
               }
            } else {
               final FallbackProvider fallback = ActivityTracker.fallback;
               if (fallback != null) {
                  final KeyResolver resolver = (KeyResolver) fallback.resolver;
                  if (resolver != null) {
                     resolved = resolver.resolve(name, key);
                  } else {
                     resolved = null;
                  }
                  if (resolved != null) {
                     key = resolved;
                  }
               }
            }

            // Reached only when neither a resolver nor the provider supplied a key. For example, a
            // provider named "x" with a null unit id and thirdpartyAppkeys {"x" -> "k1"} ends up
            // with "k1".
            if (key == null) {
               key = thirdpartyAppkeys.get(name);
               if (key == null) {
                  key = provider.getUnitId();
               }
            }

            // The resolved key is set before onBind, so binding sees the final unit id.
            provider.setUnitId(key);
            provider.onBind();
            final Integer[] types = provider.getOptions();
            for (Integer type : types) {
               final int typeValue = type.intValue();
               final HashMap<Integer, ArrayList<Integer>> idsByType = registry.typeGroups;
               // Each option type gets its own id list in typeGroups, created the first time that
               // type appears.
               ArrayList<Integer> idList = idsByType.get(typeValue);
               if (idList == null) {
                  idList = new ArrayList<Integer>();
                  idsByType.put(typeValue, idList);
               }
               final Integer[] supported = provider.getSupported(typeValue);
               if (supported != null) {
                  for (Integer id : supported) {
                     final int idValue = id.intValue();
                     // An id may appear only once per type. For example, if two providers both
                     // list id 3 under type 1, the second one throws at startup, and so does a
                     // provider that lists the same id twice. The message names the class already
                     // stored for that id, which can be null.
                     if (idList.contains(idValue)) {
                        final ModuleHost.Provider existing = registry.providersByType.get(idValue);
                        throw new RuntimeException("ad type duplicate: "
                              + (existing != null ? existing.getClass().getName() : null) + " -> "
                              + provider.getClass().getName());
                     }
                     idList.add(Integer.valueOf(idValue));
                  }
               }
               // providersByType is keyed by id alone. Providers that share an id under different
               // types pass the check above, and the later provider overwrites the earlier one
               // here.
               if (supported != null) {
                  for (Integer id : supported) {
                     registry.providersByType.put(id.intValue(), provider);
                  }
               }
            }
         }

         // Only debug builds with adsRequired fail here. Release builds go on with an empty
         // provider map.
         if (adsRequired && AppContextHolder.isDebuggable() && (registry.providers == null || registry.providersByType.isEmpty())) {
            throw new RuntimeException("ads is null");
         }

         final AdSetup setup = AdSetup.INSTANCE;
         // Uses AdSetup.application rather than this, so the process check depends on that field
         // already being set.
         if (ProcessNameUtil.INSTANCE.isMainProcess(setup.application)) {
            final boolean remote = adConfig.remote;
            final String host = adConfig.host;
            final String productType = adConfig.productType;
            final int type = adConfig.type;
            final String extraInfo = adConfig.extraInfo;
            Intrinsics.checkNotNullParameter(productType, "productType");
            EntryReader entryReader;
            // Remote mode requires a non-empty host and throws IllegalStateException otherwise.
            // Local mode reads entries through AdPriorityCache.
            if (remote) {
               if (host == null || host.length() == 0) {
                  throw new IllegalStateException("no host");
               }
               // The remote reader gets type, host, productType, productPlatform and extraInfo.
               // The local AdPriorityCache is loaded with type and extraInfo before it is
               // published below.
               entryReader = new ExportViewModel(type, host, productType, productPlatform, extraInfo);
            } else {
               AdPriorityCache localReader = new AdPriorityCache();
               entryReader = localReader;
               localReader.load(type, extraInfo);
            }

            // Published only after construction, or after load in the local case, so readers of
            // AdRequest2.entryReader see a prepared reader.
            AdRequest2.entryReader = entryReader;
            final ArrayList idList2 = new ArrayList<>();
            // A fixed list of 18 ids kept in the order given. It includes 13 and 16, the ids under
            // which the screen monitor and activity tracker are registered further down.
            CollectionsKt.addAll(idList2, new Integer[]{1, 2, 20, 6, 4, 5, 3, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18});
            final SourceReporter instance5 = SourceReporter.INSTANCE;
            final boolean remote2 = adConfig.remote;
            final String host2 = adConfig.host;
            final String productType2 = adConfig.productType;
            final int version = adConfig.version;
            final String param = adConfig.extraParam;
            final int[] intArray = CollectionsKt.toIntArray(idList2);
            final int[] ids = Arrays.copyOf(intArray, intArray.length);
            instance5.getClass();
            Intrinsics.checkNotNullParameter(productType2, "productType");
            Intrinsics.checkNotNullParameter(ids, "ids");
            // setIds receives its own copy, and StrategyConfigRequest receives another, so the two
            // arrays are never shared.
            instance5.setIds(Arrays.copyOf(ids, ids.length));
            final ConfigScheduler configRequest;
            // The host is checked again, under the same rule as the entry reader: remote mode with
            // an empty or null host throws IllegalStateException("no host").
            if (remote2) {
               if (host2 == null || host2.length() == 0) {
                  throw new IllegalStateException("no host");
               }
               configRequest = new StrategyConfigRequest(host2, productType2, productPlatform, version, param, Arrays.copyOf(ids, ids.length));
            } else {
               configRequest = new AdConfigLoader(version, param);
            }

            instance5.scheduler = configRequest;
            final CopyOnWriteArrayList<JobAssignmentService.AssignmentTask> taskList = JobAssignmentService.tasks;
            final Context appContext1 = AppContextHolder.appContext;
            Intrinsics.checkNotNull(appContext1);
            // The job scheduler is started before ReportTask is added to the shared task list.
            JobAssignmentService.AssignmentScheduler.startIfNeeded(appContext1);
            final SourceReporter.ReportTask reportTask = new SourceReporter.ReportTask();
            final CopyOnWriteArrayList<JobAssignmentService.AssignmentTask> tasks = JobAssignmentService.tasks;
            // Added only when the list does not already contain an equal task.
            if (!tasks.contains(reportTask)) {
               tasks.add(reportTask);
            }

            final IpLocator locator = IpLocator.INSTANCE;
            final IpLookupTask command = new IpLookupTask(instance5);
            locator.getClass();
            // TextUtils.isEmpty also treats null as empty. An unknown country queues the lookup as
            // a callback, and a known one runs it at once on this thread.
            if (TextUtils.isEmpty(IpLocator.INSTANCE.getCountry())) {
               IpLocator.INSTANCE.getCallbacks().add(command);
            } else {
               command.run();
            }

            // A coroutine was started here on a scope named UserSourceProvider with a job the code
            // does not show (the decompiled call names a date formatter and a billing callback);
            // it is not rebuilt.
            final UserSourceManager sourceManager = UserSourceManager.INSTANCE;
            AppContextHolder.isDebuggable();
            final UserSourceManager sourceManager2 = UserSourceManager.INSTANCE;
            final Application application = setup.application;
            sourceManager2.getClass();
            Intrinsics.checkNotNullParameter(application, "context");
            final ReferrerSession referrerSession = new ReferrerSession();
            // The resolver is set on the manager before the session is initialized with that same
            // manager.
            sourceManager2.setAttributionResolver(referrerSession);
            referrerSession.initialize(application, sourceManager2);
            // The settled install source turns the reporter on once a source id is stored, then
            // goes on to the application.
            sourceManager2.setSourceListener((keyRecord, rtype) -> {
               // A null stored value is treated like the "" default, so only a non-empty
               // "keyssIUM" turns the reporter on.
               final String storedSource = SharedPrefsManager.INSTANCE.castSp("PrefCommon").getString("keyssIUM", "");
               if (!TextUtils.isEmpty(storedSource == null ? "" : storedSource)) {
                  SourceReporter.INSTANCE.setEnabled(true);
               }
               this.onPreferenceChanged(keyRecord, rtype);
            });
            final SharedPrefsManager prefsManager = SharedPrefsManager.INSTANCE;
            final SharedPreferences preferences = prefsManager.castSp("PrefCommon");
            final String source = preferences.getString("key_bumIUS", "");
            // The listener is already set when updateSource runs. A null stored source becomes "",
            // and a missing "key_bumIBT" becomes 0.
            sourceManager2.updateSource(source != null ? source : "", preferences.getInt("key_bumIBT", 0), null, true);

            // The "af" and "ko" attribution sources are outside SDKs that are not rebuilt; only
            // their switches in the ad config are set.
            final Application application1 = setup.application;
            adConfig.enableSourceProvider("af");
            Intrinsics.checkNotNullParameter(application1, "application");
            AppContextHolder.isDebuggable();

            final Application application2 = setup.application;
            adConfig.enableSourceProvider("ko");
            Intrinsics.checkNotNullParameter(application2, "context");

            final ConcurrentHashMap<Integer, CloseSystemDialogsWatcherReceiver.SystemDialogsListener> listeners = CloseSystemDialogsWatcherReceiver.listeners;
            final Context context2 = setup.application;
            Intrinsics.checkNotNullParameter(context2, "context");
            // Double-checked on the class lock, so the receiver is created and registered at most
            // once per process. The highest priority places it first among ordered receivers for
            // this action.
            if (CloseSystemDialogsWatcherReceiver.INSTANCE == null) {
               synchronized (CloseSystemDialogsWatcherReceiver.class) {
                  if (CloseSystemDialogsWatcherReceiver.INSTANCE == null) {
                     CloseSystemDialogsWatcherReceiver.INSTANCE = new CloseSystemDialogsWatcherReceiver();
                     final IntentFilter dialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                     dialogFilter.setPriority(Integer.MAX_VALUE);
                     context2.registerReceiver(CloseSystemDialogsWatcherReceiver.INSTANCE, dialogFilter);
                  }

                  final Unit unitValue2 = Unit.INSTANCE;
               }
            }

            JobAssignmentService.AssignmentScheduler.startIfNeeded(setup.application);
            // Reading these static fields initializes the receiver classes that hold them; the
            // local values are not used.
            final MutableLiveData<Pair<String, Intent>> screenData = ScreenStatusBroadcastReceiver.screenStatusLiveData;
            final MutableLiveData<Pair<String, Intent>> batteryData = BatteryStatusBroadcastReceiver.batteryStatusLiveData;
            final ConcurrentHashMap<Integer, Object> installListeners = SystemInstallBroadcastReceiver.stateListeners;
            final ScreenOffOnMonitor screenMonitor = ScreenOffOnMonitor.INSTANCE;
            // Each monitor is registered with SourceReporter under its id before it is started.
            instance5.register(13, screenMonitor);
            screenMonitor.start();
            final ActivityTracker activityTracker = ActivityTracker.INSTANCE;
            instance5.register(16, activityTracker);
            activityTracker.start();
            TimeAutoDetector.INSTANCE.getClass();
            // The monitor state is reset before the receiver is registered. The receiver itself is
            // registered only once, because the stored receiver guards against a second
            // registration.
            TimeAutoDetector.autoTimeState = 0;
            TimeAutoDetector.currentTimeBase = 0L;
            TimeAutoDetector.elapsedRealtimeBase = 0L;
            if (TimeAutoDetector.receiver == null) {
               final TimeChangedReceiver timeReceiver = new TimeChangedReceiver();
               final TimeChangedReceiver.TimeChangeListener changeListener = TimeAutoDetector.timeChangedListener;
               Intrinsics.checkNotNullParameter(changeListener, "changeListener");
               timeReceiver.listener = changeListener;
               final IntentFilter timeFilter = new IntentFilter();
               timeFilter.addAction("android.intent.action.TIME_SET");
               timeFilter.addAction("android.intent.action.DATE_CHANGED");
               final Context appContext = AppContextHolder.appContext;
               Intrinsics.checkNotNull(appContext);
               appContext.registerReceiver(timeReceiver, timeFilter);
               TimeAutoDetector.receiver = timeReceiver;
            }

            // Runs after the receiver is in place and after the reset above, so the check starts
            // from state 0 and zero bases.
            TimeAutoDetector.checkAutoTime();
            // Monitoring starts after the lookup was either queued or run, so a queued
            // IpLookupTask is already waiting when results arrive.
            locator.startMonitoring();

            // Logged on every main-process start, unlike "asuser" below.
            AnalyticsLogger.logEvent("assetup");
            // Logs "asuser" at most once per install day. For example, 2.5 days after
            // TimeUtils.firstInstallTime gives 2 + 1 = 3, and nothing is logged again until day 4.
            final SharedPreferences sx = prefsManager.castSp("PrefCommon");
            final long long1 = sx.getLong("asuser_installday", -1L);
            // Days since install, counting the install day as 1
            final long n = (System.currentTimeMillis() - TimeUtils.firstInstallTime) / 86400000L + 1L;
            if (long1 != n) {
               AnalyticsLogger.logEvent("asuser", "installday", String.valueOf(n));
               final SharedPreferences.Editor edit = sx.edit();
               Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences.edit()");
               edit.putLong("asuser_installday", n).apply();
            }
         }

         // The crash handler is installed first and its callback is assigned afterwards;
         // exceptionHandler is a field initialized at construction, so it is non-null here.
         setup.crashHandler.install();
         CrashHandlers.ExceptionCallback callbackRef = exceptionHandler;
         Intrinsics.checkNotNullParameter(callbackRef, "exceptionHandler");
         setup.crashHandler.exceptionHandler = callbackRef;
         SourceReporter.INSTANCE.enable(false);
         PrefsHelper.instance.getClass();
         // The flag is reset to false on every main-process start.
         PrefsHelper.getPreferences().putBoolean("cm_sb_dkkekfklskd", false);
         Billing billing = Billing.INSTANCE;
         billing.getClass();

         Context billingContext = AppContextHolder.appContext;
         Intrinsics.checkNotNull(billingContext);
         if (ProcessNameUtil.INSTANCE.isMainProcess(billingContext)) {
            // billing sku
            BillingManager.INSTANCE.getClass();
            // Billing.INSTANCE serves both as BillingManager's event logger and as the listener
            // passed to PayManager.init.
            BillingManager.eventLogger = billing;

            PayManager payManager = PayManager.instance;

            Context context3 = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context3);

            payManager.getClass();
            PayManager.init(context3, billing);

            BillingConfigController billingConfigController = Billing.payPage;

            Collection<BillingConfig.SkuConfig> configs = billingConfigController.skuConfigs.values();
            Intrinsics.checkNotNullExpressionValue(configs, "<get-values>(...)");

            ArrayList replaceSkus = new ArrayList<>(CollectionsKt.toList(configs));
            for (BillingConfig.SkuConfig skuConfig : configs) {
               replaceSkus.add(skuConfig.replaceSku);
            }

            // Billing.skuIds is a HashSet, so ids that repeat across configs are stored once.
            HashSet skuSet = Billing.skuIds;
            skuSet.addAll(replaceSkus);

            BillingManager manager = BillingManager.INSTANCE;
            ArrayList<String> skuList = new ArrayList<>();
            for (Object sku : skuSet) {
               // Empty ids are left out, so a config whose id is "" adds nothing to the manager.
               if (((String) sku).length() > 0) {
                  skuList.add((String) sku);
               }
            }

            BillingManager.addSkus(manager, skuList);

            try {
               BillingManager.INSTANCE.getClass();
               // A failed refresh is ignored in release builds and rethrown in debug builds, which
               // aborts the rest of onCreate.
               BillingManager.refresh();
            } catch (Exception ignored) {
               if (AppContextHolder.isDebuggable()) {
                  throw ignored;
               }
            }

            if (billingConfigController.showFreeTrial) {
               // A background job (StatsCallback) was queued here; its work is not in the tree and
               // it is not rebuilt.
               PrefsHelper.instance.getClass();
               // A stored non-zero style overrides the controller's firstStyle; 0 leaves the
               // controller's value as it is.
               if (PrefsHelper.getFirstStyle() != 0) {
                  billingConfigController.firstStyle = PrefsHelper.getFirstStyle();
               }

               if (PrefsHelper.getPreferences().getInt("cm_first_content_style_wdas", 0) == 0) {
                  // nextInt(2) gives 0 or 1, so the stored style is 1 or 2 and never 0. The == 0
                  // check therefore draws it only once per install.
                  int number = new Random().nextInt(2) + 1;
                  PrefsHelper.getPreferences().putInt("cm_first_content_style_wdas", number);
               }

               BillingManager.INSTANCE.getClass();
               LiveData purchaseHistory = BillingManager.purchaseHistoryLiveData;
               BillingInitSkuHandler billingInitSkuHandler = new BillingInitSkuHandler();
               // observeForever has no lifecycle owner, so both observers stay attached for the
               // life of the process. It runs on the main thread, as LiveData requires.
               purchaseHistory.observeForever(new BillingObserver(billingInitSkuHandler));
               LiveData purchases = BillingManager.purchasesLiveData;
               BillingInitProductHandler initProductHandler = new BillingInitProductHandler();
               purchases.observeForever(new BillingObserver(initProductHandler));
            }
         }

         // Reading INSTANCE initializes these objects' classes; nothing else is done with them.
         BillingHolder.INSTANCE.getClass();
         SpreadSoft.INSTANCE.getClass();

         try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            return;
         } catch (Throwable ignored) {
            if (AppContextHolder.isDebuggable()) {
               CrashReporter.recordException(ignored);
            }
            return;
         }
      }

      // Reached only outside the main process, where this handler is set up with the same callback
      // the main process uses.
      CrashHandlers installer = crashHandlerInstaller;
      installer.exceptionHandler = exceptionHandler;
      installer.install();
   }

   /**
    * SourceListener callback, invoked from the lambda set in onCreate after the reporter check; it
    * has no body.
    */
   @Override
   public final void onPreferenceChanged(String keyRecord, Integer rtype) {

   }


   /**
    * Shared callback for both crash handlers. It returns true for the two cases below and false
    * for everything else.
    */
   public final CrashHandlers.ExceptionCallback exceptionHandler = new CrashHandlers.ExceptionCallback()
   {

      @Override
      public final boolean handleUncaughtException(Thread thread, Throwable throwable) {
         Intrinsics.checkNotNullParameter(thread, "thread");
         Intrinsics.checkNotNullParameter(throwable, "throwable");
         final boolean notDebuggable = !AppContextHolder.isDebuggable();
         // Release builds with reporting enabled log the throwable through the root logger and
         // Crashlytics. The method then returns notDebuggable, which is always true on this path.
         if (notDebuggable && CrashReportConfig.Holder.getInstance().enabled) {
            AppLogger.instance.getClass();
            AppLogger.rootLogger.logException(throwable);
            // Report the exception as non-fatal; getInstance throws if the reporting component
            // was never registered.
            FirebaseCrashlytics.getInstance().recordException(throwable);
            return notDebuggable;
         }
         if (throwable instanceof NullPointerException) {
            Thread.UncaughtExceptionHandler defaultHandler = CrashHandlers.defaultHandler;
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            String topFrame;
            // A null or empty stack gives "", which contains neither marker, so such an exception
            // falls through to false.
            if (stackTraceElements != null && stackTraceElements.length > 0) {
               topFrame = stackTraceElements[0].toString().trim();
            } else {
               topFrame = "";
            }
            Intrinsics.checkNotNullExpressionValue(topFrame, "getThrowableStackTrace(...)");
            // Swallow the known crash in the AppLovin video ad view
            if (StringsKt.contains(topFrame, "com.applovin.impl.adview.k", false) &&
                  StringsKt.contains(topFrame, ".onPrepared", false)) {
               return true;
            }
         }
         return false;
      }

      @Override
      public final void onExceptionIgnored(Thread t, Throwable e) {
         Intrinsics.checkNotNullParameter(t, "t");
         Intrinsics.checkNotNullParameter(e, "e");
      }
   };
}
