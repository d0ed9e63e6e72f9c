/*
 * Offers two helpers: a recursive check for whether a class is List or inherits it through
 * interfaces, and an export that writes one text file per Realm model class listing its schema
 * field names, returning the folder path.
 */
package com.bridabex.subtemp.main.realmexplorer

import android.content.Context
import io.realm.DynamicRealm
import realm.explorer.RealmExplorerCache
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter

class Util {
    companion object {

        /**
         * Returns true if [clazz] is [List] or implements it through any of its interfaces.
         */
        fun isList(clazz: Class<*>): Boolean {
            if (clazz == List::class.java)
                return true
            // Only the declared interfaces are walked. The walk recurses depth first and stops at
            // the first match. For example, ArrayList lists List among its own interfaces, so the
            // result is true.
            val interfaces = clazz.interfaces
            if (interfaces.isNotEmpty()) {
                for (i in interfaces) {
                    if (isList(i))
                        return true
                }
                return false
            }
            return false
        }

        @JvmStatic
        @Throws(IOException::class)
        fun exportRealmClassesAsText(context: Context): String {

            // If external storage is unavailable this is null, and the !! below throws
            // NullPointerException.
            val externalFilesDir = context.getExternalFilesDir("Realm models")

            val dir = File(externalFilesDir!!.absolutePath)
            dir.mkdirs()

            val realm = RealmExplorerCache.getRealm()
            // Classes are sorted by simple name, so files are written in alphabetical order. Two
            // classes with the same simple name map to one file, and the later one overwrites it.
            val realmObjectClassesSorted = realm.configuration.realmObjectClasses.sortedBy { it.simpleName }
            for (realmObjectClass in realmObjectClassesSorted) {
                val fileName = File(externalFilesDir.absolutePath + "/" + realmObjectClass.simpleName + ".txt")
                fileName.createNewFile()
                val pw = PrintWriter(FileOutputStream(fileName))

                val schema = DynamicRealm.getInstance(realm.configuration).schema
                val objectSchema = schema[realmObjectClass.simpleName]

                // Each file holds the class name, a line of asterisks and "Fields:", then one
                // schema field name per line.
                pw.print(
                    realmObjectClass.simpleName
                            + "\n**********************************************************************************\nFields:\n"
                )
                for (field in objectSchema!!.fieldNames) {
                    pw.println("$field")
                }
                pw.close()
            }
            return dir.absolutePath
        }
    }

}
