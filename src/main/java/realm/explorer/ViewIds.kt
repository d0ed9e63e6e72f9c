package realm.explorer

import com.bridabex.subtemp.R

/**
 * The ids of the views the database explorer looks up in its layouts.
 */
object ViewIds {
    val classes_listview = R.id.classes_listview
    val fields_listview = R.id.fields_listview
    val txt_title = R.id.txt_title
    val rows_listview = R.id.rows_listview
    val class_name_title_text_view = R.id.class_name_title_text_view
    val set_fields_btn = R.id.set_fields_btn
    val class_name_text_view = R.id.class_name_text_view
    val right_arrow = R.id.right_arrow
    val name_textview = R.id.name_textview
    val key_textview = R.id.key_textview
    val id_textview = R.id.id_textview
}
