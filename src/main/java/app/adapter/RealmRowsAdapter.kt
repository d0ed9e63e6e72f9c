/*
 * Lists RealmObject rows, filling each row's id, key and name text views from the row's getters.
 * The three field names given at construction pick which getters are read; views are recycled
 * through a holder kept in the view tag.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bridabex.subtemp.main.realmexplorer.Util
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import realm.explorer.LayoutResources
import realm.explorer.ViewIds

class RealmRowsAdapter(
  private var rows: List<RealmObject>,
  var nameFieldName: String?,
  var keyFieldName: String?,
  var idFieldName: String?): BaseAdapter(){

  override fun getCount(): Int {
    return rows.size
  }

  override fun getItem(position: Int): Any {
    return rows[position]
  }

  override fun getItemId(position: Int): Long {
    return 0
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val holder: RowViewHolder
    val view: View

    if (convertView == null)
    {
      view =  LayoutInflater.from(parent.context).inflate(LayoutResources.item_realm_object, parent, false)

      holder = RowViewHolder(view)
      view.tag = holder
    }
    else
    {
      view = convertView
      holder = view.tag as RowViewHolder
    }

    val row = rows[position]

    bindRow(row, holder)


    return view
  }

  private fun bindRow(row: RealmObject, holder: RowViewHolder) {
    var id = ""
    var key = ""
    var name = ""

    // Getters are read from the row's model class: the parent of a generated proxy's runtime class.
    val parentClass = if (row is RealmObjectProxy) row::class.java.superclass!! else row::class.java
    // A getter matches when its lowercased name equals get plus the lowercased field name:
    // nameFieldName Title matches getTitle. A null field name builds getnull. Getters returning a
    // type Util.isList accepts or a direct RealmObject subclass are skipped.
    parentClass.declaredMethods.forEach { method ->

      val notList = !Util.isList(method.returnType)
          && (method.returnType.superclass != RealmObject::class.java)

      val methodName = method.name.lowercase()

      // Because of the else-if chain, if two of the field names are equal, only the earliest of
      // name, key and id is filled.
      if(methodName == "get${nameFieldName?.lowercase()}" && notList) {
        method.isAccessible = true
        // A null value shows as an empty string, as does any field whose getter was not found.
        name = method.invoke(row)?.toString() ?: ""
      }

      else if(methodName == "get${keyFieldName?.lowercase()}" && notList) {
        method.isAccessible = true
        key = method.invoke(row)?.toString() ?: ""
      }

      else if(methodName == "get${idFieldName?.lowercase()}" && notList) {
        method.isAccessible = true
        id = method.invoke(row)?.toString() ?: ""
      }

    }

    holder.idText?.text = id
    holder.keyText?.text = key
    holder.nameText?.text = name

  }

  private class RowViewHolder(view: View?)
  {
    private val nameTextView = view?.findViewById<TextView>(ViewIds.name_textview)
    private val keyTextView = view?.findViewById<TextView>(ViewIds.key_textview)
    private val idTextView = view?.findViewById<TextView>(ViewIds.id_textview)

    val nameText: TextView?
      get() = nameTextView

    val keyText: TextView?
      get() = keyTextView

    val idText: TextView?
      get() = idTextView
  }

}
