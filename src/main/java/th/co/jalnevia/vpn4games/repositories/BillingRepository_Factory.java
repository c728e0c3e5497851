/*
 * Builds a BillingRepository from a PackageRequest and a PurchaseRequest, each drawn from its own
 * provider. get() resolves both and delegates to newInstance, which calls the constructor. create
 * only wraps the providers for later use.
 */
package th.co.jalnevia.vpn4games.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.PackageRequest;
import th.co.jalnevia.vpn4games.api.PurchaseRequest;

public final class BillingRepository_Factory implements Factory<BillingRepository> {
  private final Provider<PackageRequest> packageRequestProvider;

  private final Provider<PurchaseRequest> repoProvider;

  public BillingRepository_Factory(Provider<PackageRequest> packageRequestProvider,
      Provider<PurchaseRequest> repoProvider) {
    this.packageRequestProvider = packageRequestProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public BillingRepository get() {
    // Argument order must match the constructor: the package request comes first and the purchase
    // request second. The package provider is called before the purchase provider.
    return newInstance(packageRequestProvider.get(), repoProvider.get());
  }

  public static BillingRepository_Factory create(
      Provider<PackageRequest> packageRequestProvider,
      Provider<PurchaseRequest> repoProvider) {
    return new BillingRepository_Factory(packageRequestProvider, repoProvider);
  }

  public static BillingRepository newInstance(PackageRequest packageRequest,
      PurchaseRequest repo) {
    return new BillingRepository(packageRequest, repo);
  }
}
