/*
 * Carries one issue's ids, names and cover address through lists and, as a Parcelable, through
 * intents and saved state; writeToParcel and createFromParcel must keep the same field order.
 */
package app.core.base.common.presentation.issue.model

import android.os.Parcel
import android.os.Parcelable
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem

/** An issue as a list shows it and as screens hand it to each other. */
data class IssueRecyclerItem(
    val issueId: Int,
    val publicationId: Int,
    val name: String?,
    val publicationName: String?,
    val coverUrl: String?
) : Parcelable, CalnovoBaseRecyclerItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(issueId)
        parcel.writeInt(publicationId)
        parcel.writeString(name)
        parcel.writeString(publicationName)
        parcel.writeString(coverUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<IssueRecyclerItem> {
        /**
         * Reads back in the order writeToParcel wrote: both ids, then name, publication name and
         * cover URL; reordering one side alone swaps values between fields.
         */
        override fun createFromParcel(parcel: Parcel) = IssueRecyclerItem(
            parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<IssueRecyclerItem>(size)
    }
}
