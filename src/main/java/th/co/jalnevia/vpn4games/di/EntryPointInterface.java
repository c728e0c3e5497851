/*
 * Lets code that cannot use constructor or field injection fetch the SessionRepository and
 * HttpManager bindings from Hilt's singleton component.
 */
package th.co.jalnevia.vpn4games.di;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;
import th.co.jalnevia.vpn4games.data.repository.SessionRepository;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface EntryPointInterface {
	SessionRepository sessionRepository();
	HttpManager httpManager();
}
