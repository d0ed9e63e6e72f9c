/*
 * Lists the fields of a RealmObject class that have a get or is getter, sorted by name, each
 * labelled with its lowercased name and the value read from rowObject by reflection. Rows whose
 * field type has a primary key and whose value is non-null, or whose getter type Util.isList
 * accepts, show an arrow and forward clicks to listener, which the owner assigns after
 * construction.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bridabex.subtemp.main.realmexplorer.Util
import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmSchema
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import realm.explorer.LayoutResources
import realm.explorer.ViewIds

class RealmObjectAdapter(
  private val realm: Realm,
  private var rowObject: RealmObject?,
  private var clazz: Class<RealmObject>,
  private val id: Serializable?
): BaseAdapter(){

  interface ClickListener {
    fun onObjectClicked(clazz: Class<*>, field: Method, objectId: String)
    fun onRealmListClicked(clazz: Class<*>, objectId: Serializable, fieldName: String)
  }

  private var fields: List<Field>
  var listener: ClickListener? = null

  init {
    fields = clazz.declaredFields.toList().sortedWith { field1, field2 ->
      compareValues(field1.name, field2.name)
    }

    //MUST HAVE GET OR IS
    fields = fields.filter {
      val fieldName = it.name.lowercase()
      try {
        // first throws when nothing matches, so the catch drops the field; field active is kept
        // through isActive since both names are lowercased.
        clazz.declaredMethods?.first { method ->
          val methodName = method.name.lowercase()
          methodName == "get$fieldName" || methodName == "is$fieldName"
        }

        return@filter true
      }catch (ignore: Exception){}

      false
    }

  }

  override fun getCount(): Int {
    return fields.size
  }

  override fun getItem(position: Int): Any {
    return fields[position]
  }

  override fun getItemId(position: Int): Long {
    return 0
  }

  private fun findPrimaryKeyName(realm: Realm, clazz: Class<*>): String? {
    // Only types whose direct superclass is RealmObject are looked up; others yield null.
    if(clazz.superclass != RealmObject::class.java) return null

    // Reads the schema through a DynamicRealm on the same configuration and returns the first
    // field the class's schema marks as primary key.
    val dynamicRealm = DynamicRealm.getInstance(realm.configuration)
    val schema = dynamicRealm.schema as RealmSchema
    schema.get(clazz.simpleName)?.let { objectSchema ->
      objectSchema.fieldNames?.forEach { fieldName ->
        if(objectSchema.isPrimaryKey(fieldName))
          return fieldName
      }
    }

    return null
  }

  private fun onNestedObjectClick(method: Method?, adapter: RealmObjectAdapter, field: Field, primaryKeyName: String, view: View) {
    if(method == null)
      return

    // Passes the primary key field name, not its value, as objectId.
    listener?.onObjectClicked(field.type ,method, primaryKeyName)
  }

  private fun onRealmListClick(adapter: RealmObjectAdapter, field: Field, view: View) {
    // Nothing is sent when the adapter has no id.
    adapter.id?.let { id ->
      listener?.onRealmListClicked(adapter.clazz, id, field.name)

    }
  }


  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val holder: RealmObjectViewHolder
    val view: View

    if (convertView == null)
    {
      view =  LayoutInflater.from(parent.context).inflate(LayoutResources.item_class, parent, false)

      holder = RealmObjectViewHolder(view)
      view.tag = holder
    }
    else
    {
      view = convertView
      holder = view.tag as RealmObjectViewHolder
    }


    val field = fields[position]
    val fieldName = field.name.lowercase()


    try {
      val method = clazz.declaredMethods?.first {
        val methodName = it.name.lowercase()
        methodName == "get$fieldName" || methodName== "is$fieldName"
      }

      var sufix: String? = ""
      var fieldValue: Any? = null

      method?.let {
        fieldValue = it.invoke(rowObject)
        val returnType = it.returnType
        val isPlain = !Util.isList(returnType)
            && returnType.superclass != RealmObject::class.java

        // A plain type shows the getter's value, so a count field returning 3 gives count:  3;
        // lists and RealmObject types show their simple type name, or null for a null value.
        sufix = if(isPlain) {
          it.isAccessible = true
          it.invoke(rowObject)?.toString()
        }

        else if (fieldValue == null) "null" else returnType.simpleName
      }

      holder.text?.text = "$fieldName:  " + sufix

      // Checked against the field's declared type; the row is clickable only if that type has a
      // primary key and the value is non-null.
      findPrimaryKeyName(realm, field.type)?.let { primaryKeyName ->
        fieldValue?.let {
          holder.arrow?.visibility = View.VISIBLE

          view.setOnClickListener {
            onNestedObjectClick(method, this, field, primaryKeyName, it)
          }

          return view
        }
      }

      method?.let{
        val returnType = it.returnType
        if(Util.isList(returnType)) {
          holder.arrow?.visibility = View.VISIBLE

          view.setOnClickListener {
            onRealmListClick(this, field, it)
          }

          return view
        }
      }

      // Recycled views may keep another row's arrow and listener, so both are reset.
      holder.arrow?.visibility = View.GONE
      view.setOnClickListener(null)

    }catch (e: Exception){
      println(e.stackTrace)
    }


    return view
  }

  class RealmObjectViewHolder(view: View?)
  {

    private val nameText = view?.findViewById<TextView>(ViewIds.class_name_text_view)
    val arrow = view?.findViewById<ImageView>(ViewIds.right_arrow)

    val text: TextView?
      get() = nameText

  }
}
