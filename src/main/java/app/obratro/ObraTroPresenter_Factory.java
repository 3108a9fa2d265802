package app.obratro;

import app.linkdevice.LinkDeviceLogoutUseCase;

import com.app.velvilix.conversation.main.services.xmpp.XmppPacketRequestManager;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Builds ObraTroPresenter from its logout use case and packet request manager, then sets the three
 * dispatcher fields, which stay unset in newInstance alone.
 */
public final class ObraTroPresenter_Factory implements Factory<ObraTroPresenter> {
  private final Provider<LinkDeviceLogoutUseCase> requestExecutorProvider;

  private final Provider<XmppPacketRequestManager> packetRequestManagerProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ObraTroPresenter_Factory(Provider<LinkDeviceLogoutUseCase> requestExecutorProvider,
      Provider<XmppPacketRequestManager> packetRequestManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.packetRequestManagerProvider = packetRequestManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ObraTroPresenter get() {
    // Fields are set after construction, so they cannot be read from the constructor or
    // initializers.
    ObraTroPresenter instance = newInstance(requestExecutorProvider.get(), packetRequestManagerProvider.get());
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  public static ObraTroPresenter_Factory create(
      Provider<LinkDeviceLogoutUseCase> requestExecutorProvider,
      Provider<XmppPacketRequestManager> packetRequestManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ObraTroPresenter_Factory(requestExecutorProvider, packetRequestManagerProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static ObraTroPresenter newInstance(LinkDeviceLogoutUseCase requestExecutor,
      XmppPacketRequestManager packetRequestManager) {
    return new ObraTroPresenter(requestExecutor, packetRequestManager);
  }
}
