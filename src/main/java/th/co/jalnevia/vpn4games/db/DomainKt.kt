/*
 * Converts alternate domains from the network into Domain rows. Each new row keeps id 0 and enable
 * 1, so Room generates its key and enabled queries see it.
 */
@file:JvmName("DomainKt")

package th.co.jalnevia.vpn4games.db

import th.co.jalnevia.vpn4games.data.datasource.remote.response.AlternateDomain

fun AlternateDomain.toLocal(): Domain {
    val domain = Domain()
    domain.name = this.name
    domain.url = this.url

    return domain
}

fun List<AlternateDomain>.toLocal(): List<Domain> {
    return this.map {
        it.toLocal()
    }
}
