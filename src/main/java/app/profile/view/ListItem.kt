package app.profile.view

/** One row of a profile or settings list. */
sealed class ListItem

class ActionItem(
    val title: String,
    val secondaryText: String? = null,
    val icon: Icon? = null,
    val onClick: (() -> Unit)? = null
) : ListItem()

class AppVersionItem(val title: String, val subtitle: String, val onClick: () -> Unit) : ListItem()

class SectionTitleItem(val title: String) : ListItem()

class AutoDownloadSection(
    val title: String,
    val description: String,
    val onSelected: (Boolean) -> Unit,
    val checked: Boolean
) : ListItem()

class SyncLibrarySection(val title: String, val description: String, val onClick: () -> Unit) : ListItem()

/** A choice among the items of [menuRes] (selected is a menu item id) or among [options] (selected is a value). */
class DeleteDownloadsSection(
    val title: String,
    val description: String,
    val onSelected: (Int) -> Unit,
    val menuRes: Int? = null,
    val options: List<ReadingModeOption>? = null,
    val selected: Int
) : ListItem()

class ReadingModeOption(val title: String, val value: Int)

sealed class Icon {
    class ItemIcon(val resourceId: Int) : Icon()
    class UrlIcon(val url: String) : Icon()
}
