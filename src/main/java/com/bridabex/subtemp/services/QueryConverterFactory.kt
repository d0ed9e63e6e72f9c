/*
 * Retrofit converter factory that turns Date parameters into ISO 8601 strings through DateHelper;
 * for other types it returns null, so Retrofit falls back to its default converters.
 */
package com.bridabex.subtemp.services

import com.bridabex.subtemp.utilities.DateHelper
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.Date

class QueryConverterFactory private constructor() : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        return when (type) {
            // Matches only the exact Date class, so subclasses such as java.sql.Date fall through
            // to null.
            Date::class.java -> DateQueryConverter.INSTANCE
            else -> null
        }
    }

    private class DateQueryConverter : Converter<Date, String> {
        override fun convert(date: Date) = DateHelper.dateToISO8601String(date)

        companion object {
            internal val INSTANCE = DateQueryConverter()
        }
    }

    companion object {
        fun create(): QueryConverterFactory {
            return QueryConverterFactory()
        }
    }
}
