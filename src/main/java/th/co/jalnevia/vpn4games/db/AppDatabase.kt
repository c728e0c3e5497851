/*
 * Declares the Room database over seven entity tables and hands out one DAO per table, with Room
 * generating the implementation. Date fields convert through DateConverter, and any schema change
 * needs the version number raised.
 */
package th.co.jalnevia.vpn4games.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [
        Server::class,
        Proxy::class,
        Country::class,
        MapCountry::class,
        ServerPort::class,
        Domain::class,
        PrivateServer::class
    ],
    version = 4
)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun serverDao(): ServerDao
    abstract fun proxyDao(): ProxyDao
    abstract fun countryDao(): CountryDao
    abstract fun mapCountryDao(): MapCountryDao
    abstract fun serverPortDao(): ServerPortDao
    abstract fun domainDao(): DomainDao
    abstract fun privateServerDao(): PrivateServerDao
}
