/*
 * Provides a GetUserUseCase, which takes no dependencies. create therefore returns one shared
 * stateless factory from InstanceHolder, while each get() still builds a fresh use case.
 */
package th.co.jalnevia.vpn4games.usecase;

import dagger.internal.Factory;

public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  @Override
  public GetUserUseCase get() {
    return newInstance();
  }

  public static GetUserUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetUserUseCase newInstance() {
    return new GetUserUseCase();
  }

  /**
   * The instance is created lazily on the first create call, and class initialisation guarantees
   * it is created only once.
   */
  private static final class InstanceHolder {
    private static final GetUserUseCase_Factory INSTANCE = new GetUserUseCase_Factory();
  }
}
