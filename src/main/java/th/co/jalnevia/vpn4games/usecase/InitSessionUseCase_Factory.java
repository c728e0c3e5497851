/*
 * Builds an InitSessionUseCase around a SessionRepository from the data.repository package. get()
 * reads the repository from its provider, and newInstance passes it to the constructor. create
 * only stores the provider, so the repository is not resolved early.
 */
package th.co.jalnevia.vpn4games.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.repository.SessionRepository;

public final class InitSessionUseCase_Factory implements Factory<InitSessionUseCase> {
  private final Provider<SessionRepository> sessionRepoProvider;

  public InitSessionUseCase_Factory(Provider<SessionRepository> sessionRepoProvider) {
    this.sessionRepoProvider = sessionRepoProvider;
  }

  @Override
  public InitSessionUseCase get() {
    // The provider is asked again on every call, so each use case gets whatever that provider
    // returns at that moment.
    return newInstance(sessionRepoProvider.get());
  }

  public static InitSessionUseCase_Factory create(
      Provider<SessionRepository> sessionRepoProvider) {
    return new InitSessionUseCase_Factory(sessionRepoProvider);
  }

  public static InitSessionUseCase newInstance(SessionRepository sessionRepo) {
    return new InitSessionUseCase(sessionRepo);
  }
}
