/*
 * Builds the side menu as a flat list of rows from a tree of MenuItem objects and handles taps on
 * it. updateLeftMenu picks the sign-in or store menu. rows() flattens it using expandedItems and
 * selectedItem, and assigning adapter.rows redraws the list. A tap goes through select, which
 * updates expansion or selection, runs the item's own onClick with this fragment, and rebuilds the
 * rows. replace hands a fragment to MainActivity.
 */
package com.bridabex.subtemp.leftMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.databinding.LeftMenuLayoutBinding
import com.bridabex.subtemp.databinding.LeftMenuListItemBinding
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences

/**
 * The sliding left menu: the sign-in menu while nobody is signed in, the store's menu after. A
 * fragment item replaces the main screen and closes the menu; a section opens or closes its
 * children; a button runs its action.
 */
class LeftMenuFragment : Fragment() {
    private var binding: LeftMenuLayoutBinding? = null
    private var menuItems: List<MenuItem> = listOf()
    /**
     * Items whose children are currently listed. Membership relies on MenuItem equality.
     */
    private val expandedItems = mutableSetOf<MenuItem>()
    /**
     * The item highlighted as the current main screen. updateLeftMenu clears it when the rebuilt
     * menu no longer contains it.
     */
    private var selectedItem: MenuItem? = null
    /**
     * A field of the fragment, so it outlives each view; onCreateView attaches it to the new list
     * again.
     */
    private val adapter = MenuAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LeftMenuLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        updateLeftMenu()
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Rebuilds the menu for the current sign-in state and store. */
    fun updateLeftMenu() {
        val store = EntityManager.currentStore()
        // Signing in needs both a non-empty token and at least one authorized store. Otherwise, or
        // with no current store, the sign-in menu is built.
        val signedIn = Preferences.zyToken.isNotEmpty() && StoreManager.authorizedStoresSortedByNumber().isNotEmpty()
        menuItems = if (signedIn && store != null) {
            AppMenu.homeMenu(store, Preferences.isNomeLoginMode, 0)
        } else {
            AppMenu.signinMenu(0)
        }
        // The search covers children at any depth, so a selected child keeps its highlight across
        // the rebuild.
        if (selectedItem != null && allItems(menuItems).none { it == selectedItem }) selectedItem = null
        adapter.rows = rows()
    }

    /** Rebuilds the menu and opens its default item (the one marked as home). */
    fun loadHome() {
        updateLeftMenu()
        // Going through select highlights the home item and runs its onClick just as a tap would.
        // Nothing happens when no item is marked.
        allItems(menuItems).firstOrNull { it.isHome }?.let { select(it) }
    }

    /** Shows [fragment] as the main screen and closes the menu. */
    fun replace(fragment: Fragment) {
        val activity = activity as? MainActivity ?: return
        activity.navigate(fragment, false)
        // activity.toggle is called only when this fragment's view is shown. A null view counts as
        // not shown.
        if (view?.isShown == true) activity.toggle()
    }

    private fun select(item: MenuItem) {
        // A section flips its expansion: remove returns false when it was closed, and then it is
        // added. A section is never selected, and a leaf is selected only when it changes the main
        // screen. onClick runs in every case, before the rows are rebuilt.
        if (item.childrenMenuItems.isNotEmpty()) {
            if (!expandedItems.remove(item)) expandedItems.add(item)
        } else if (item.changesCenterController) {
            selectedItem = item
        }
        item.onClick(this, item)
        adapter.rows = rows()
    }

    /**
     * Depth-first, with each item listed before its children.
     */
    private fun allItems(items: List<MenuItem>): List<MenuItem> =
        items.flatMap { listOf(it) + allItems(it.childrenMenuItems) }

    /**
     * Only children of expanded top-level items are listed, one level deep. Example: top items A
     * (expanded, children a1 and a2) and B give the rows A, a1, a2, B.
     */
    private fun rows(): List<MenuRowViewModel> = menuItems.flatMap { item ->
        val expanded = expandedItems.contains(item)
        val row = MenuRowViewModel(item, expanded, item == selectedItem)
        // Child rows always pass false for expanded.
        if (expanded) listOf(row) + item.childrenMenuItems.map { MenuRowViewModel(it, false, it == selectedItem) }
        else listOf(row)
    }

    private class RowHolder(val binding: LeftMenuListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class MenuAdapter : RecyclerView.Adapter<RowHolder>() {
        var rows: List<MenuRowViewModel> = listOf()
            set(value) {
                field = value
                // Any new list redraws every row, with no diffing.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(LeftMenuListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rows[position]
            val item = holder.binding
            item.title.text = row.title
            item.title.setTextColor(row.titleColor)
            item.groupIndicator.text = row.expandedText
            item.badgeLabel.text = row.badgeLabel ?: ""
            // Null or empty badge text hides the badge and leaves the label empty.
            item.badgeLabel.visibility = if (row.badgeLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            val image = row.image
            if (image != null) {
                item.icon.setImageResource(image)
                item.icon.setColorFilter(row.imageColorFilter)
                item.icon.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space in the row.
                item.icon.visibility = View.INVISIBLE
            }
            item.leftMenuItem.setBackgroundColor(row.backgroundColor)
            // The listener captures this row's MenuItem at bind time. A rebind after adapter.rows
            // changes replaces it.
            item.leftMenuItem.setOnClickListener { select(row.menuItem) }
        }
    }
}
