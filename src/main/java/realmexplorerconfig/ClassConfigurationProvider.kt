package realmexplorerconfig

import android.content.Context
import com.google.gson.Gson

/**
 * Supplies the database explorer's class configurations; they are saved to the explorer's
 * preferences, where its table screen reads them.
 */
abstract class ClassConfigurationProvider {

    abstract fun getClassesConfiguration(): ArrayList<ClassConfiguration>

    fun saveClassesConfiguration(context: Context) {
        context.getSharedPreferences("realm_explorer", Context.MODE_PRIVATE).edit()
            .putString("class_configuration", Gson().toJson(getClassesConfiguration()))
            .apply()
    }
}
