/*
 * Shows RowUserViewModel rows in a RecyclerView and turns taps on a row, or on its edit, delete
 * and portal icons, into events pushed through one PublishSubject. Callers replace the whole list
 * with update, which redraws every row, and subscribe to events. A row emits only the events its
 * view model supplies. Each bind rewires all four click listeners and resets every visibility, so
 * recycled views keep no state from a previous row.
 */
package app.users.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.users.LayoutResources
import com.bridabex.users.ViewIdConstants
import com.bridabex.users.flows.utils.RowUserViewModel
import com.bridabex.users.flows.utils.RowUserViewModel.Event
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UserListAdapter(usersList: List<RowUserViewModel> = emptyList()) :
    RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {
    private var mUserList: List<RowUserViewModel>

    /**
     * The subject is hot, so subscribers receive only events emitted after they subscribe and
     * earlier taps are lost. It is exposed read-only as events.
     */
    private val eventBus: PublishSubject<Event> = PublishSubject.create()
    val events: Observable<Event>
        get() = eventBus

    init {
        mUserList = usersList
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }

    /**
     * Swaps the list reference without diffing, so every visible row is rebound; the caller's list
     * object itself is kept as the backing list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(rows: List<RowUserViewModel>) {
        mUserList = rows
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // RecyclerView passes a position in 0 until getItemCount, and getItemCount reads this same
        // list.
        val userItem = mUserList[position]
        holder.bind(userItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(LayoutResources.user_row_item, parent, false)
        return UserViewHolder(v)
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across every later bind.
         */
        private val editUserImage: ImageView = itemView.findViewById(ViewIdConstants.editUserImage)
        private val deleteUserImage: ImageView = itemView.findViewById(ViewIdConstants.deleteUserImage)
        private val portalUserImage: ImageView = itemView.findViewById(ViewIdConstants.portalUserImage)
        private val userContainer: LinearLayout = itemView.findViewById(ViewIdConstants.userContainer)
        private val userNameTextView: TextView = itemView.findViewById(ViewIdConstants.userName)
        private val checkMarkCurrentUserImage: ImageView = itemView.findViewById(ViewIdConstants.checkMarkCurrentUser)

        private fun onEditClicked(rowUserViewModel: RowUserViewModel, adapter: UserListAdapter, v: View) {
            // A null event means the row offers no edit action, so the tap does nothing.
            rowUserViewModel.onEditEvent?.let { onEditEvent: Event -> adapter.eventBus.onNext(onEditEvent) }
        }

        private fun onDeleteClicked(rowUserViewModel: RowUserViewModel, adapter: UserListAdapter, v: View) {
            rowUserViewModel.onDeleteEvent?.let { onDeleteEvent: Event -> adapter.eventBus.onNext(onDeleteEvent) }
        }

        private fun onPortalClicked(rowUserViewModel: RowUserViewModel, adapter: UserListAdapter, v: View) {
            rowUserViewModel.onPortalIconClickedEvent?.let { onPortalEvent: Event ->
                adapter.eventBus.onNext(
                    onPortalEvent
                )
            }
        }

        private fun onRowClicked(rowUserViewModel: RowUserViewModel, adapter: UserListAdapter, v: View) {
            rowUserViewModel.onClickEvent?.let { onClickEvent: Event -> adapter.eventBus.onNext(onClickEvent) }
        }

        fun bind(rowUserViewModel: RowUserViewModel) {
            // Listeners capture this row's view model, and rebinding replaces them, so a recycled
            // holder never fires the previous row's events.
            editUserImage.setOnClickListener { v: View -> onEditClicked(rowUserViewModel, this@UserListAdapter, v) }
            deleteUserImage.setOnClickListener { v: View -> onDeleteClicked(rowUserViewModel, this@UserListAdapter, v) }
            portalUserImage.setOnClickListener { v: View ->
                onPortalClicked(rowUserViewModel, this@UserListAdapter, v)
            }
            userContainer.setOnClickListener { v: View -> onRowClicked(rowUserViewModel, this@UserListAdapter, v) }

            userNameTextView.text = rowUserViewModel.userName
            // INVISIBLE rather than GONE keeps the check mark's space reserved in the layout.
            if (!rowUserViewModel.checkVisible) {
                checkMarkCurrentUserImage.visibility = View.INVISIBLE
            } else {
                checkMarkCurrentUserImage.visibility = View.VISIBLE
            }
            if (rowUserViewModel.isPortalIconVisible) {
                portalUserImage.visibility = View.VISIBLE
            } else {
                portalUserImage.visibility = View.GONE
            }
            if (rowUserViewModel.isEditOptionVisible) {
                editUserImage.visibility = View.VISIBLE
            } else {
                editUserImage.visibility = View.GONE
            }
            // Delete visibility also follows isEditOptionVisible, so the edit and delete icons
            // appear or hide together.
            if (rowUserViewModel.isEditOptionVisible) {
                deleteUserImage.visibility = View.VISIBLE
            } else {
                deleteUserImage.visibility = View.GONE
            }
        }
    }
}
