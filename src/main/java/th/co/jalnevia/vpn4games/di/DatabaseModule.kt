/*
 * Provides the app-wide Room database and its DAOs as singletons through Hilt. The database is
 * built once with a creation callback that seeds the domain table. Each DAO provider asks that
 * same instance for its DAO, so every injected DAO shares one database. With destructive fallback,
 * a schema change without a migration drops and recreates the tables, which fires onCreate and
 * seeds them again.
 */
package th.co.jalnevia.vpn4games.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.Executors
import javax.inject.Provider
import javax.inject.Singleton
import th.co.jalnevia.vpn4games.db.AppDatabase
import th.co.jalnevia.vpn4games.db.CountryDao
import th.co.jalnevia.vpn4games.db.Domain
import th.co.jalnevia.vpn4games.db.DomainDao
import th.co.jalnevia.vpn4games.db.MapCountryDao
import th.co.jalnevia.vpn4games.db.PrivateServerDao
import th.co.jalnevia.vpn4games.db.ProxyDao
import th.co.jalnevia.vpn4games.db.ServerDao
import th.co.jalnevia.vpn4games.db.ServerPortDao
import th.co.jalnevia.vpn4games.utils.Logger

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(
            @ApplicationContext context: Context,
            domainDaoProvider: Provider<DomainDao>
    ): AppDatabase {
        return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "vpn4games"
        ).addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // Seed the domain table off the main thread when the database is first created
                val executor = Executors.newSingleThreadExecutor()
                executor.execute {
                    val domains = Domain.seedData(context)
                    // An empty seed list skips both the log and the insert.
                    if (domains.isNotEmpty()) {
                        Logger.d("AppDatabase", "seed data size " + domains.size)
                        domainDaoProvider.get().insertMultiple(domains)
                    }
                }
            }
        }).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun provideServerDao(appDb: AppDatabase): ServerDao = appDb.serverDao()

    @Provides
    @Singleton
    fun provideServerPortDao(appDb: AppDatabase): ServerPortDao = appDb.serverPortDao()

    @Provides
    @Singleton
    fun provideCountryDao(appDb: AppDatabase): CountryDao = appDb.countryDao()

    @Provides
    @Singleton
    fun provideDomainDao(appDb: AppDatabase): DomainDao = appDb.domainDao()

    @Provides
    @Singleton
    fun providePrivateServerDao(appDb: AppDatabase): PrivateServerDao = appDb.privateServerDao()

    @Provides
    @Singleton
    fun provideMapCountryDao(appDb: AppDatabase): MapCountryDao = appDb.mapCountryDao()

    @Provides
    @Singleton
    fun provideProxyDao(appDb: AppDatabase): ProxyDao = appDb.proxyDao()
}
