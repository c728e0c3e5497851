/*
 * Subclasses FileProvider without adding anything, so all content-URI file sharing behaviour comes
 * from FileProvider.
 */
package th.co.jalnevia.vpn4games

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
