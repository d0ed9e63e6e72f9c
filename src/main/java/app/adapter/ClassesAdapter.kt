/*
 * Feeds a list view with one row per RealmModel class, showing the class's simple name. Rows reuse
 * recycled views through a holder stored in the view tag, and the class list is fixed once the
 * adapter is built.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import io.realm.RealmModel
import realm.explorer.LayoutResources
import realm.explorer.ViewIds

class ClassesAdapter() : BaseAdapter()
{
  private val classes = ArrayList<Class<out RealmModel>>()

  constructor(classes: List<Class<out RealmModel>>) : this()
  {
    // Copies the entries into the adapter's own list, so later changes to the caller's list do not
    // alter what is shown.
    this.classes.addAll(classes)
  }

  override fun getCount(): Int
  {
    return classes.size
  }

  override fun getItem(position: Int): Any
  {
    return classes[position]
  }

  override fun getItemId(position: Int): Long
  {
    return 0
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
  {
    val holder: ClassViewHolder
    val view: View

    if (convertView == null)
    {
      view =  LayoutInflater.from(parent.context).inflate(LayoutResources.item_class, parent, false)

      holder = ClassViewHolder(view)
      view.tag = holder
    }
    else
    {
      view = convertView
      // A recycled view already carries the holder attached to it in the branch above.
      holder = view.tag as ClassViewHolder
    }

    holder.text?.text =  classes[position].simpleName

    return view
  }

  private class ClassViewHolder(view: View?)
  {
    private val textView = view?.findViewById<TextView>(ViewIds.class_name_text_view)

    val text: TextView?
      get() = textView

  }
}
