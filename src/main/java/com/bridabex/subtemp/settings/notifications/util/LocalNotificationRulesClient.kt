/*
 * Loads notification setup data from JSON. Notification types, supported languages and
 * text-message countries come from notification_types.json in the app's external files directory,
 * while the ForTesting methods read bundled assets. Every reader goes through readFile or
 * readExternalFile, which load a whole file into a JSONObject, and each getter returns an empty
 * list when its array key is missing. getNotificationRulesForTesting ties the pieces together: it
 * parses rules with Gson, then passes each rule, together with the store-filtered types and the
 * phone numbers read from Realm, to NotificationRulesUtil.init. The instance holds only a Context,
 * and all the work happens in the companion.
 */
package com.bridabex.subtemp.settings.notifications.util

import android.content.Context

import com.google.gson.Gson
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.settings.notifications.model.Country
import com.bridabex.subtemp.settings.notifications.model.NotificationRule
import com.bridabex.subtemp.settings.notifications.model.NotificationType
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class LocalNotificationRulesClient(private val context: Context) : Serializable {
    companion object {
        @Throws(IOException::class, JSONException::class)
        fun getNotificationTypes(context: Context): ArrayList<NotificationType> {
            // A missing file makes FileInputStream throw FileNotFoundException, which is an
            // IOException, so callers get an exception rather than an empty list.
            val jsonObject = readExternalFile("${context.getExternalFilesDir("")}/notification_types.json")
            val jsonArray = jsonObject.optJSONArray("types")

            val listOfTypes: ArrayList<NotificationType> = ArrayList()
            // Fetched once before the loop, so every type check is compared against the same
            // sorted store list.
            val storesSortedByNumber = StoreManager.authorizedStoresSortedByNumber()

            if (jsonArray != null) {
                val notificationTypes = Gson().fromJson(jsonArray.toString(), Array<NotificationType>::class.java)
                notificationTypes.forEach {
                    // A type is kept only if filterNotificationTypes accepts it against the
                    // authorized stores, and kept types stay in their JSON order.
                    if (NotificationRulesUtil.filterNotificationTypes(it, storesSortedByNumber)) {
                        listOfTypes.add(it)
                    }
                }
            }

            return listOfTypes
        }

        @Throws(IOException::class, JSONException::class)
        fun getNotificationRulesForTesting(context: Context): ArrayList<NotificationRule> {
            val jsonObject =  readFile(context, "NotificationRules.json")
            val jsonArray = jsonObject.optJSONArray("rules")

            val listOfRules: ArrayList<NotificationRule> = ArrayList()

            if (jsonArray != null) {
                val rules = Gson().fromJson(jsonArray.toString(), Array<NotificationRule>::class.java)
                listOfRules.addAll(rules)

                // Phone numbers and types are loaded once and shared by every rule's init call.
                // getNotificationTypes rereads the external file, so a missing external file
                // throws here even though the rules themselves come from assets.
                val allPhoneNumbers = getPhoneNumbers()
                val availableTypes = getNotificationTypes(context)

                listOfRules.forEach {
                    NotificationRulesUtil.init(it,availableTypes,allPhoneNumbers, true)
                }
            }

            return listOfRules
        }

        fun getSupportedLanguages(context: Context):ArrayList<String> {
            val jsonObject = readExternalFile("${context.getExternalFilesDir("")}/notification_types.json")
            val jsonArray = jsonObject.optJSONArray("supportedLanguages")
            val listOfLanguages: ArrayList<String> = ArrayList()

            if (jsonArray != null) {
                // Entries are copied as strings in file order.
                for (i in 0 until jsonArray.length()) {
                    listOfLanguages.add(jsonArray.getString(i))
                }
            }

            return listOfLanguages
        }

        @Throws(IOException::class, JSONException::class)
        fun getSupportedCountries(context: Context):ArrayList<Country> {
            val jsonObject = readExternalFile("${context.getExternalFilesDir("")}/notification_types.json")
            val jsonArray = jsonObject.optJSONArray("supportedCountriesForTextMessage")
            val listOfCountryCodes: ArrayList<Country> = ArrayList()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val countryCode = jsonArray.getString(i)
                    val country = Country.getCountryFromCountryCode(context, countryCode)
                    listOfCountryCodes.add(country)
                }
            }
            // In debug mode LB is appended when the file lacks it, and the any check keeps it from
            // appearing twice.
            if (SubWayApplication.isDebugMode) {
                val hasLebanon = listOfCountryCodes.any { it.code == "LB" }
                if (!hasLebanon) {
                    listOfCountryCodes.add(Country.getCountryFromCountryCode(context, "LB"))
                }
            }
            // The sort runs after the debug addition, so LB lands in name order rather than at the
            // end. The comparison ignores case, so a lowercase name such as "canada" still sorts
            // before "France".
            listOfCountryCodes.sortWith(Comparator { o1, o2 -> o1.name.compareTo(o2.name, ignoreCase = true) })
            return listOfCountryCodes
        }

        @Throws(IOException::class, JSONException::class)
        fun getSupportedCountryCodesForTesting(context: Context): ArrayList<String>{
            // This reads the bundled asset NotificationTypes.json, not the external
            // notification_types.json used by getSupportedCountries.
            val jsonObject = readFile(context, "NotificationTypes.json")
            // supportedCountriesForTextMessage is an array of string items. Add all the items to an arrayList of strings
            val jsonArray = jsonObject.optJSONArray("supportedCountriesForTextMessage")
            val listOfCountryCodes: ArrayList<String> = ArrayList()

            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    listOfCountryCodes.add(jsonArray.getString(i))
                }
            }

            return listOfCountryCodes
        }

        @Throws(IOException::class, JSONException::class)
        fun readFile(context: Context, filename: String): JSONObject {
            // AssetManager.open throws IOException when no asset has this name.
            val `is` = context.resources.assets.open(filename)
            val json = StringBuilder()

            // use closes the reader, and with it the asset stream, even when readText throws.
            `is`.buffered().reader().use {
                json.append(it.readText())
            }

            // Throws JSONException when the text is not a JSON object, for example when it is a
            // top-level array.
            return JSONObject(json.toString())
        }

        @Throws(IOException::class, JSONException::class)
        fun readExternalFile(filename: String): JSONObject {
            val file = File(filename)
            val json = StringBuilder()

            FileInputStream(file).buffered().reader().use {
                json.append(it.readText())
            }

            return JSONObject(json.toString())
        }

        @Throws(IOException::class, JSONException::class)
        fun getPhoneNumbers(): ArrayList<PhoneNumber> {
            val savedPhoneNumbers = RealmService.getInstance().findAll(PhoneNumber::class.java)
            val copy = RealmService.getInstance().copy(savedPhoneNumbers)
            // Both branches return a new ArrayList, so callers can change the result freely.
            return if (copy.isNotEmpty()){
                ArrayList(copy)
            } else {
                ArrayList()
            }
        }

    }
}
