/*
 * Supplies an IsShouldUpdateUseCase, whose constructor takes no arguments. Because the factory
 * holds no state, create hands back one instance from InstanceHolder, and get() constructs a new
 * use case on every call.
 */
package th.co.jalnevia.vpn4games.usecase;

import dagger.internal.Factory;

public final class IsShouldUpdateUseCase_Factory implements Factory<IsShouldUpdateUseCase> {
  @Override
  public IsShouldUpdateUseCase get() {
    return newInstance();
  }

  public static IsShouldUpdateUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsShouldUpdateUseCase newInstance() {
    return new IsShouldUpdateUseCase();
  }

  /**
   * The holder class defers building the single factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final IsShouldUpdateUseCase_Factory INSTANCE = new IsShouldUpdateUseCase_Factory();
  }
}
