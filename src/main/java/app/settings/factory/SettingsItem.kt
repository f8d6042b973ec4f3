/*
 * Data class, so equals and hashCode compare title, icon and id.
 */
package app.settings.factory

data class SettingsItem(val title: String, val icon: Int, val id: Int)
