/*
 * Manages one service connection per service name and queues SDK requests against it. A caller
 * gets a stub from StubFactory, which reuses a live cached instance, and then calls postRequest.
 * validateRequest runs a duplicate check and a chain of local environment checks, replying with an
 * error itself on failure; otherwise connect either delivers the request at once or queues a
 * PendingRequest and starts a bind. ConnectionCallback later drains those queued actions, which
 * push requests onto pendingRequests and wake the handler thread. The queues, the cached service
 * and the handler fields are guarded by the shared lock array, and destroyHandlerThread and
 * disconnect tear that state down.
 */
package app.payment;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Semaphore;

@Instrumented
public final class ServiceStub<T extends IInterface> extends ServiceBase {

  /**
   * Keyed by service name and holding weak references, so a stub no longer referenced elsewhere
   * can be collected, and getInstance then builds a fresh one.
   */
  public static final HashMap<String, WeakReference<ServiceStub>> stubCache =
      new HashMap<String, WeakReference<ServiceStub>>(5);

  /**
   * Bind actions waiting for the connection outcome; ConnectionCallback drains them under lock.
   */
  public final LinkedList<RequestAction> pendingBinds;

  public final ConnectionCallback connectionCallback;

  /**
   * Requests accepted for the service and awaiting the handler; validateRequest also scans it for
   * duplicate request codes.
   */
  public final LinkedList<DeviceInfoUtil> pendingRequests;

  public final HandlerCallback handlerCallback;

  /**
   * Zero-length array that serves as the monitor for the queues, the service reference and the
   * handler fields.
   */
  public final Object[] lock;

  /**
   * Both semaphores start with no permits. dismissPending releases one of each, nextRequest
   * releases a bindPermits permit, and an accepted postRequest releases a requestPermits permit.
   */
  public final Semaphore bindPermits;

  public final String serviceName;

  public final Semaphore requestPermits;

  /**
   * Created together by createHandlerThread and cleared together by destroyHandlerThread.
   */
  public HandlerThread handlerThread;

  public Handler handler;

  public final BinderAdapter<T> binderAdapter;

  /**
   * Cached service interface; null until toInterface converts a binder, and reset to null by
   * disconnect.
   */
  public T service;

  /**
   * Supplied by the caller to turn the raw binder into the typed interface, which keeps the stub
   * generic.
   */
  public interface BinderAdapter<K extends IInterface> {
    K toInterface (IBinder iBinder);
  }

  /**
   * Keeps the application context rather than the one passed in, so a cached stub does not hold a
   * shorter-lived context. No handler thread exists until the first connection or ready request.
   */
  public ServiceStub (Context context, String serviceName,
      BinderAdapter<T> binderAdapter) {
    super();
    this.context = context.getApplicationContext();
    packageName = "com.samsung.android.spay";
    service = null;
    pendingBinds = new LinkedList<RequestAction>();
    pendingRequests = new LinkedList<DeviceInfoUtil>();
    bindPermits = new Semaphore(0);
    requestPermits = new Semaphore(0);
    lock = new Object[0];
    connectionCallback = new ConnectionCallback(this);
    handlerCallback = new HandlerCallback(this);
    this.serviceName = serviceName;
    this.binderAdapter = binderAdapter;
  }

  @Instrumented
  public static final class StubFactory<T extends IInterface> {
    /**
     * Returns the cached stub while its weak reference is still live, otherwise builds and caches
     * a new one. When a cached stub is reused, the context and adapter arguments are ignored. For
     * the app-to-app service name only, a reused stub first has its pending requests dropped
     * without replies.
     */
    public static ServiceStub getInstance (Context context, String serviceName,
        BinderAdapter binderAdapter) {
      ServiceStub stub;
      WeakReference<ServiceStub> stubRef = stubCache.get(serviceName);
      if (stubRef != null && stubRef.get() != null) {
        LogInstrumentation
            .i("SPAYSDK:StubBase", "Found stub reference of ".concat(serviceName));
        stub = stubRef.get();
        if (TextUtils.equals(serviceName, "com.samsung.android.spay.sdk.v2.service.AppToAppService")) {
          synchronized (stub.lock) {
            if (stub.pendingRequests.size() > 0) {
              LogInstrumentation
                  .i("SPAYSDK:StubBase", "Clear pending requests of ".concat(serviceName));
              stub.dismissPending(false);
            }
          }
        }
      } else {
        stub = new ServiceStub(context, serviceName, binderAdapter);
        stubCache.put(serviceName, new WeakReference<ServiceStub>(stub));
      }
      return stub;
    }
  }

  /**
   * Empties pendingRequests, replying to each with a service-disconnected error only when
   * apiNotify is true; with false, the requests are dropped silently. One permit is released on
   * each semaphore whether or not anything was pending.
   */
  public final void dismissPending (boolean apiNotify) {
    synchronized (lock) {
      int pendingRequestCount = pendingRequests.size();
      if (pendingRequestCount > 0) {
        LogInstrumentation
            .d("SPAYSDK:StubBase", "Dismiss ".concat(String.valueOf(pendingRequestCount)).concat(" pending request"));
        while (!pendingRequests.isEmpty()) {
          DeviceInfoUtil request = pendingRequests.poll();
          if (apiNotify) {
            PayErrorCode errorCode = PayErrorCode.SERVICE_DISCONNECTED;
            int result = -1;
            request.reply(errorCode, result, null);
          }
        }
        pendingRequests.clear();
      }
      bindPermits.release();
      requestPermits.release();
    }
  }

  /**
   * Delivers the action at once if an interface is cached, or rebuilds the interface from an
   * existing binding. Otherwise the action is queued in pendingBinds and a bind is started with
   * ConnectionCallback as the callback. All of this runs under lock, so queueing cannot interleave
   * with a drain in progress.
   */
  public final void connect (PendingRequest requestAction) {
    boolean serviceExist;
    synchronized (lock) {
      synchronized (lock) {
        serviceExist = service != null;
      }
      if (serviceExist) {
        requestAction.onReady();
      } else {
        // A live binding without a cached interface is converted again; if that yields null,
        // control falls through to a fresh bind.
        if (isBound()) {
          service = toInterface(binder);
          if (service != null) {
            requestAction.onReady();
            return;
          } else {
            LogInstrumentation.e("SPAYSDK:StubBase",
                "connectStub - bound stub is NULL. Retry to connect service");
          }
        }
        pendingBinds.add(requestAction);
        // These inherited fields are set before bind so the bind uses this stub's callback,
        // service name and connector.
        callback = connectionCallback;
        serviceClassName = serviceName;
        connector = new StubConnector(this);
        ServiceBase.BindMode bindMode = getBindMode();
        bind(callback, bindMode);
      }
    }
  }

  /**
   * A null binder returns null and leaves the cached service untouched. Otherwise the adapter's
   * result is both stored and returned, so a null from the adapter also clears the cache.
   */
  public final T toInterface (IBinder iBinder) {
    T iInterface;
    synchronized (lock) {
      if (iBinder == null) {
        return null;
      }
      T iService = binderAdapter.toInterface(iBinder);
      service = iService;
      iInterface = iService;
    }
    return iInterface;
  }

  /**
   * Does nothing if a thread already exists; otherwise it starts one named after the service and
   * binds a Handler to its looper that dispatches to handlerCallback.
   */
  public final void createHandlerThread() {
    synchronized (lock) {
      if (handlerThread == null) {
        handlerThread = new HandlerThread(serviceName);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), handlerCallback);
        LogInstrumentation
            .i("SPAYSDK:StubBase", "createStub HandlerThread - ".concat(String.valueOf(handlerThread.getName())));
      }
    }
  }

  /**
   * Drops any queued message 0, the wake-up posted by PendingRequest, before failing pending
   * requests with replies. Exceptions from quit are only logged, and both fields are nulled
   * regardless, so a later createHandlerThread starts a new thread.
   */
  public final void destroyHandlerThread() {
    synchronized (lock) {
      if (handlerThread != null) {
        LogInstrumentation
            .d("SPAYSDK:StubBase", "destroy HandlerThread - ".concat(String.valueOf(handlerThread.getName())));
        handler.removeMessages(0);
        dismissPending(true);
        try {
          handlerThread.quit();
        } catch (Exception ex) {
          LogInstrumentation
              .e("SPAYSDK:StubBase", "destroyHandlerThread - ".concat(String.valueOf(ex.toString())));
        }
        handler = null;
        handlerThread = null;
      }
    }
  }

  /**
   * Tears down in order: the handler thread (failing pending requests), then the cached interface,
   * then the binding. The unbind block synchronizes on the stub itself rather than on lock, and
   * binder is cleared even if unbindService throws.
   */
  public final void disconnect() {
    LogInstrumentation
        .d("SPAYSDK:StubBase", "disConnectStub - service: ".concat(String.valueOf(serviceName)));
    destroyHandlerThread();
    synchronized (lock) {
      service = null;
    }
    synchronized (this) {
      if (isBound()) {
        LogInstrumentation
            .d("SPAYSDK:ServiceHelper", "! unbindService from ".concat(String.valueOf(context)));
        try {
          context.unbindService(serviceConnection);
        } catch (Exception ex) {
          LogInstrumentation.e("SPAYSDK:ServiceHelper",
              "unbindService - e : " + ex.getMessage());
        }
      }
      binder = null;
    }
  }

  /**
   * Only releases one bindPermits permit; the queues are left unchanged.
   */
  public final void nextRequest() {
    LogInstrumentation.d("SPAYSDK:StubBase", "nextRequest is called");
    bindPermits.release();
  }

  /**
   * Holds lock across validation and connect, so the duplicate scan and the queueing see the same
   * pendingRequests. A rejected request has already been replied to inside validateRequest and is
   * not queued.
   */
  public final void postRequest (DeviceInfoUtil request, SpaySdk.SdkApiLevel sdkLevel) {
    synchronized (lock) {
      LogInstrumentation.d("SPAYSDK:StubBase", "postRequest - " + request.requestName);
      if (validateRequest(request, sdkLevel)) {
        connect(new PendingRequest(request, this));
        requestPermits.release();
      }
    }
  }

  /**
   * Returns true only when every check passes, and in that case sets request.sdkLevel; on any
   * failure it replies to the request itself and returns false. The checks run in sequence, the
   * first failure fixes statusCode, and the switch at the end maps that status to a result code.
   */
  public final boolean validateRequest (DeviceInfoUtil request, SpaySdk.SdkApiLevel sdkLevel) {
    // Only requests flagged checkDuplicate are compared, by requestCode, and only against
    // pendingRequests, not against actions still waiting in pendingBinds.
    if (request.checkDuplicate) {
      int requestCode = request.requestCode;
      boolean duplicated = false;
      synchronized (lock) {
        for (DeviceInfoUtil iRequest : pendingRequests) {
          if (requestCode == iRequest.requestCode) {
            duplicated = true;
            break;
          }
        }
      }
      if (duplicated) {
        request.reply(PayErrorCode.DUPLICATED_REQUEST, -105, null);
        return false;
      }
    }

    boolean gear = request.gear;
    // Defaults are set first and then overwritten. The api level read from the app context is also
    // published to SdkConfig.
    RequestValidator requestValidator = new RequestValidator();
    requestValidator.gear = false;
    requestValidator.apiLevel = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN;
    requestValidator.packageInfo = new PackageInfo();
    requestValidator.gear = gear;
    requestValidator.context = context;
    requestValidator.brand = Build.BRAND;
    requestValidator.manufacturer = Build.MANUFACTURER;
    requestValidator.apiLevel = RequestValidator.readApiLevel(context);
    SdkConfig.getInstance().apiLevel = requestValidator.apiLevel;
    LogInstrumentation.i("SPAYSDK:SpayValidity", "Partner defined SDK API Level : " + requestValidator.apiLevel);
    // The watch-plugin flag switches both the target package and the SDK service class checked
    // further down.
    requestValidator.packageName = gear ? "com.samsung.android.samsungpay.gear" : "com.samsung.android.spay";
    requestValidator.serviceClassName = gear
        ? "com.samsung.android.samsungpay.gear.sdk.v2.service.SPaySDKV2Service"
        : "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service";
    PartnerResult partnerResult = request.partnerInfo.result;

    String countryCode;
    // Reads the device country through reflection on the hidden SystemProperties class; on any
    // failure the country is empty, so no per-country minimum version applies.
    try {
      Class systemProperties = Class.forName("android.os.SystemProperties");
      countryCode = (String) systemProperties.getMethod("get", String.class)
          .invoke(systemProperties, "ro.csc.countryiso_code");
    } catch (Exception ex) {
      ex.printStackTrace();
      countryCode = "";
    }
    String countryIso = countryCode.toUpperCase(Locale.US);

    int statusCode;
    // 999 is the status of a passed local validity check
    if (requestValidator.validityCode() == 999) {
      LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Spay Local validity check");
      boolean isGear = requestValidator.gear;
      // -357 is kept when the watch-plugin version check or the minimum app version check fails;
      // every other failure overwrites it.
      statusCode = -357;
      boolean isSupportedCA = true;
      if (isGear) {
        if (requestValidator.packageInfo != null) {
          LogInstrumentation
              .d("SPAYSDK:SpayValidity", "CA versionCode = " + requestValidator.packageInfo.versionCode);
          // A missing packageInfo fails this check, and so does a version code below the fixed
          // threshold.
          isSupportedCA = requestValidator.packageInfo.versionCode >= 203710006;
        } else {
          isSupportedCA = false;
        }
        LogInstrumentation
            .d("SPAYSDK:SpayValidity", "isSupportedCA = " + isSupportedCA);
        if (!isSupportedCA) {
          LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] CA version validity check");
        }
      }

      if (isSupportedCA) {
        LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] CA version validity check");
        boolean verifyIntegrity;
        // The watch plugin is checked by hashing its first signing certificate (flag 64 requests
        // signatures) and comparing the hash with a fixed digest. The phone app must share the
        // platform's signature with the android package.
        if (isGear) {
          verifyIntegrity = false;
          try {
            String hash;
            try {
              PackageInfo pi = requestValidator.context.getPackageManager()
                  .getPackageInfo("com.samsung.android.samsungpay.gear", 64);
              hash = RequestValidator.signatureHash(pi.signatures[0].toByteArray());
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ex) {
              LogInstrumentation.e("SPAYSDK:SpayValidity", ex.toString());
              hash = null;
            }
            // Expected digest of the watch plugin's signing certificate
            if (TextUtils.equals("34df0e7a9f1cf1892e45c056b4973cd81ccf148a4050d11aea4ac5a65f900a42", hash)) {
              verifyIntegrity = true;
            } else {
              LogInstrumentation.e("SPAYSDK:SpayValidity", "Signature of Samsung Pay(Watch Plugin) is not matched");
            }
          } catch (Exception e) {
            LogInstrumentation.e("SPAYSDK:SpayValidity", e.toString());
          }
        } else {
          verifyIntegrity = requestValidator.context.getPackageManager()
              .checkSignatures("android", "com.samsung.android.spay")
              == PackageManager.SIGNATURE_MATCH;
          if (!verifyIntegrity) {
            LogInstrumentation.e("SPAYSDK:SpayValidity", "Spay has no integrity.");
          }
        }

        if (!verifyIntegrity) {
          LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] Spay integrity check");
          statusCode = -360;
        } else {
          LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Spay integrity check");
          int versionCode = requestValidator.packageInfo.versionCode;
          // Integer division drops the last five digits; for example, version code 230012345 gives
          // major version 2300.
          int majorVersion = versionCode / 100000;
          boolean isOldVersion;
          if (!isGear) {
            // Minimum Samsung Pay major version per country
            String[][] minVersions = {{"US", "2300"}, {"PR", "2300"}, {"KR", "2250"}, {"BR", "2400"},
                {"ES", "2400"}, {"AU", "2400"}, {"SG", "2400"}, {"CN", "2800"}};
            isOldVersion = false;
            // Only the first row matching the country applies, and an unlisted country never
            // counts as old. For example, country KR with major version 2240 is old because 2250 >
            // 2240.
            for (String[] minVersion : minVersions) {
              if (minVersion[0].equalsIgnoreCase(countryIso)) {
                isOldVersion = Integer.parseInt(minVersion[1]) > majorVersion;
                break;
              }
            }
          } else {
            // For the watch plugin, a version code equal to or below the threshold counts as old.
            isOldVersion = !(173000006 < versionCode);
          }

          if (isOldVersion) {
            LogInstrumentation
                .w("SPAYSDK:SpayValidity", "SamsungPay App is old version. SamsungPay App needs to be updated.");
            LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] Minimum Spay app version check");
          } else {
            LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Minimum Spay app version check");
            boolean isServiceReg;
            try {
              // The lookup only has to succeed; a missing package or service class fails this
              // check with -356.
              requestValidator.context.getPackageManager().getServiceInfo(
                  new ComponentName(requestValidator.packageName, requestValidator.serviceClassName), 4);
              isServiceReg = true;
            } catch (PackageManager.NameNotFoundException e) {
              LogInstrumentation.e("SPAYSDK:SpayValidity", "can not find spay app or service");
              isServiceReg = false;
            } catch (NullPointerException ex) {
              isServiceReg = false;
            }

            if (!isServiceReg) {
              LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] Spay SDK service check");
              statusCode = -356;
            } else {
              LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Spay SDK service check");
              Bundle serviceBundle = partnerResult.bundle;
              boolean isPartnerServiceTypeValidate = false;
              try {
                // The bundle must name one of the SpaySdk.ServiceType constants exactly, as
                // returned by toString. A missing bundle throws a NullPointerException, which is
                // caught and treated as invalid.
                String serviceType = serviceBundle.getString("PartnerServiceType", "");
                LogInstrumentation
                    .i("SPAYSDK:SpayValidity", "Partner defined Service Type : " + serviceType);
                for (SpaySdk.ServiceType serviceTypeLocal : SpaySdk.ServiceType.values()) {
                  if (serviceType.equals(serviceTypeLocal.toString())) {
                    isPartnerServiceTypeValidate = true;
                    break;
                  }
                }
                if (!isPartnerServiceTypeValidate) {
                  LogInstrumentation.e("SPAYSDK:SpayValidity", "Partner service type is not valid. Refer SpaySdk.ServiceType enum.");
                }
              } catch (NullPointerException ex) {
                ex.printStackTrace();
                LogInstrumentation.e("SPAYSDK:SpayValidity", "Fail to validate Partner service type.");
              }

              if (!isPartnerServiceTypeValidate) {
                LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] Defined Service Type check");
                statusCode = -11;
              } else {
                LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Defined Service Type check");
                Bundle platformBundle = partnerResult.bundle;
                int currentVersion = Build.VERSION.SDK_INT;
                String serviceType = platformBundle.getString("PartnerServiceType", "");
                LogInstrumentation.d("SPAYSDK:SpayValidity",
                    "[isAndroidPlaformAvailable] Device country code : " + countryIso);
                LogInstrumentation.d("SPAYSDK:SpayValidity",
                    "[isAndroidPlaformAvailable] Android Platform API Level : " + currentVersion);
                LogInstrumentation.d("SPAYSDK:SpayValidity",
                    "[isAndroidPlaformAvailable] Partner Service Type : " + serviceType);
                // The country lookup has no effect: the platform check always passes
                if (!"KR".equalsIgnoreCase(countryIso)) {
                  "CN".equalsIgnoreCase(countryIso);
                }
                LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Minimum Android Platform version check");

                // The manifest api level must be known and must not be above the level returned
                // for "2.18"; otherwise the result is -10.
                boolean isApiLevelDefined = false;
                try {
                  SpaySdk.SdkApiLevel versionInManifest = requestValidator.apiLevel;
                  SpaySdk.SdkApiLevel supportedLevel = SpaySdk.SdkApiLevel.findSdkApiLevel("2.18");
                  if (versionInManifest == null || versionInManifest == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN
                      || supportedLevel == null || supportedLevel == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN) {
                    LogInstrumentation.e("SPAYSDK:VersionChecker", "SDK API Level was not defined.");
                  } else if (versionInManifest.compareTo(supportedLevel) > 0) {
                    LogInstrumentation.e("SPAYSDK:VersionChecker", "API level defined in manifest(" + versionInManifest + ") must lower than(or same with) SDK api level(" + supportedLevel + "). You should change your api level in the AndroidManifest");
                  } else {
                    isApiLevelDefined = true;
                  }
                } catch (NullPointerException ex) {
                  ex.printStackTrace();
                  LogInstrumentation.e("SPAYSDK:SpayValidity", "Fail to validate SDK API Level.");
                  isApiLevelDefined = false;
                }

                if (!isApiLevelDefined) {
                  LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] Defined SDK API Level check");
                  statusCode = -10;
                } else {
                  LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Defined SDK API Level check");
                  // The caller-supplied sdkLevel must be known and must not be above the manifest
                  // level; a failure here also yields -10.
                  boolean isApiLevelUsable = false;
                  try {
                    SpaySdk.SdkApiLevel sdkLevelInManifest = requestValidator.apiLevel;
                    if (sdkLevel == null || sdkLevel == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN
                        || sdkLevelInManifest == null || sdkLevelInManifest == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN) {
                      LogInstrumentation.e("SPAYSDK:VersionChecker", "SDK API Level was not defined.");
                    } else if (sdkLevel.compareTo(sdkLevelInManifest) > 0) {
                      LogInstrumentation.e("SPAYSDK:VersionChecker", "API level defined in manifest(" + sdkLevel + ") must lower than(or same with) SDK api level(" + sdkLevelInManifest + "). You should change your api level in the AndroidManifest");
                    } else {
                      isApiLevelUsable = true;
                    }
                  } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    LogInstrumentation.e("SPAYSDK:SpayValidity", "Fail to validate SDK API Level.");
                    isApiLevelUsable = false;
                  }

                  if (!isApiLevelUsable) {
                    LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] Using SDK API Level check");
                    statusCode = -10;
                  } else {
                    LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Using SDK API Level check");
                    // Passes only when no non-null parameter satisfies isValidParam. A single
                    // matching parameter fails the request with -10, while passing sets -999,
                    // which the switch maps to acceptance.
                    Object[] requestParams = request.params;
                    boolean hasMatchingParam = false;
                    if (requestParams != null) {
                      for (Object tmpData : requestParams) {
                        if (tmpData != null && RequestValidator.isValidParam(tmpData)) {
                          hasMatchingParam = true;
                          break;
                        }
                      }
                    }

                    if (!hasMatchingParam) {
                      LogInstrumentation.i("SPAYSDK:SpayValidity", "[PASS] Using parameters Level check");
                      statusCode = -999;
                    } else {
                      LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] Using parameters Level check");
                      statusCode = -10;
                    }
                  }
                }
              }
            }
          }
        }
      }
    } else {
      LogInstrumentation.i("SPAYSDK:SpayValidity", "[FAIL] Spay Local validity check");
      // A failed local check forwards validityCode() as the status; the switch below maps it or
      // falls through to the default.
      statusCode = requestValidator.validityCode();
    }

    // The raw status reaches the caller as the errorReason entry, while initResult is passed as
    // the result code.
    Bundle errorCode = new Bundle();
    errorCode.putInt("errorReason", statusCode);

    int initResult;
    // 2 accepts the request, -99 rejects it as invalid partner info, and 0 or 1 reject it as a
    // validity failure; unlisted statuses are logged and treated as 0. For example, -357 gives 1
    // and a SPAY_VALIDITY_FAIL reply.
    switch (statusCode) {
      case -999:
        initResult = 2;
        break;
      case -361:
      case -360:
        initResult = 0;
        break;
      case -11:
      case -10:
      case -358:
        initResult = -99;
        break;
      case -357:
      case -356:
        initResult = 1;
        break;
      case -352:
      case -351:
      case -350:
        initResult = 0;
        break;
      default:
        LogInstrumentation.e("SPAYSDK:SpayValidity", "sdk can not catch spay status. " + requestValidator.validityCode());
        initResult = 0;
        break;
    }

    if (initResult == -99) {
      LogInstrumentation.w("SPAYSDK:StubBase", "postRequest - partnerInfoInvalid");
      request.reply(PayErrorCode.PARTNER_INFO_INVALID, initResult, errorCode);
    } else if (initResult == 2) {
      // Accepted requests take the manifest api level. For web and mobile-web payment types, it is
      // raised to the level named by WEB_CHECKOUT_API_LEVEL when that level is higher.
      request.sdkLevel = requestValidator.apiLevel;
      Bundle partnerInfo = request.partnerInfo.result.bundle;
      String serviceType = partnerInfo.getString("PartnerServiceType");
      boolean isWebCheckout =
          SpaySdk.ServiceType.WEB_PAYMENT.toString().equals(serviceType) || SpaySdk.ServiceType.MOBILEWEB_PAYMENT.toString().equals(serviceType);
      if (isWebCheckout) {
        SpaySdk.SdkApiLevel apiLevel = SpaySdk.SdkApiLevel.findSdkApiLevel(partnerInfo.getString("WEB_CHECKOUT_API_LEVEL", ""));
        if (request.sdkLevel.compareTo(apiLevel) < 0) {
          LogInstrumentation.d("SPAYSDK:StubBase", "web checkout api level is higher than manifest.");
          request.sdkLevel = apiLevel;
        }
      }
      return true;
    } else {
      LogInstrumentation.w("SPAYSDK:StubBase", "postRequest - init error " + initResult + " -  reason: " + statusCode);
      request.reply(PayErrorCode.SPAY_VALIDITY_FAIL, initResult, errorCode);
    }

    return false;
  }
}
