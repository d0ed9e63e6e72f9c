/*
 * Tests the notification model classes directly, with no screen involved: parameter validation,
 * the wording of a rule's time, and the rule completeness check. Temperature bounds depend on the
 * scale stored through UserDefaultsHelper, so each group of temperature checks sets the scale
 * first and the bounds for that scale then apply. Every validation result is turned into a string
 * by hint(), which gives "ok" for anything that is not a Failure, so one string comparison covers
 * both outcomes.
 */
package com.bridabex.subtemp.settings

import com.bridabex.subtemp.settings.notifications.model.NotificationMethod
import com.bridabex.subtemp.settings.notifications.model.NotificationParameter
import com.bridabex.subtemp.settings.notifications.model.NotificationParameter.NotificationParameterViewType
import com.bridabex.subtemp.settings.notifications.model.NotificationRule
import com.bridabex.subtemp.settings.notifications.model.NotificationTime
import com.bridabex.subtemp.settings.notifications.model.NotificationType
import com.bridabex.subtemp.settings.notifications.model.ParameterValidationResult
import com.bridabex.subtemp.settings.notifications.model.ParameterValidationResult.Success
import com.bridabex.subtemp.settings.notifications.model.TimeDescription
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The notification rules' checks: the parameter validators the application registers at start (temperature bounds in
 * the user's scale, whole-number durations within bounds, anything for a parameter without a view
 * type), the wording of a rule's time from its type's descriptions, and when a rule counts as
 * complete enough to be saved.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class NotificationRuleChecksTest {

    /**
     * Koin is stopped because these tests run under the Robolectric application.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A Success, or a Failure whose hint is null, both come out as "ok".
     */
    private fun hint(result: ParameterValidationResult) = (result as? ParameterValidationResult.Failure)?.hint ?: "ok"

    @Test
    fun temperatureAndDurationParametersAreCheckedAgainstTheirBounds() {
        val app = RuntimeEnvironment.getApplication()
        // The two ranges are the same in both scales: 0 °C is 32 °F and 10 °C is 50 °F.
        val temperature = NotificationParameter(null, "threshold", viewType = NotificationParameterViewType.TEMPERATURE_INPUT,
            minCelsius = 0f, maxCelsius = 10f, minFahrenheit = 32f, maxFahrenheit = 50f)
        // The scale is set before validating, since the bounds used depend on it.
        UserDefaultsHelper.getInstance(app).setTemperatureScale("C")
        // "10" equals maxCelsius and passes, so the upper bound is inclusive; "-0.5" lies just
        // below the minimum.
        assertEquals("ok", hint(temperature.validate("10")))
        // The bound prints as the Float "0.0", and startsWith allows the hint to go on with more
        // text.
        assertTrue(hint(temperature.validate("-0.5")), hint(temperature.validate("-0.5")).startsWith("Must be greater than 0.0"))
        assertTrue(hint(temperature.validate("10.5")), hint(temperature.validate("10.5")).startsWith("Must be less than 10.0"))
        // Text that is not numeric gets the positive-number hint, not a bound hint.
        assertEquals("Must be a positive number", hint(temperature.validate("warm")))
        UserDefaultsHelper.getInstance(app).setTemperatureScale("F")
        // With the scale now "F", 45 falls inside 32..50.
        assertEquals("ok", hint(temperature.validate("45")))
        // 20 would be out of range in Celsius because it is above 10; here it fails on the
        // Fahrenheit minimum instead, which shows the bounds followed the scale.
        assertTrue(hint(temperature.validate("20")), hint(temperature.validate("20")).startsWith("Must be greater than 32.0"))

        // A duration uses minValue and maxValue (5..60) and does not depend on the temperature
        // scale.
        val duration = NotificationParameter(null, "minutes", viewType = NotificationParameterViewType.DURATION_INPUT, minValue = 5f, maxValue = 60f)
        assertEquals("ok", hint(duration.validate("15")))
        // A fraction gets the same hint as text that is not numeric, so only whole numbers pass.
        assertEquals("Must be a positive number", hint(duration.validate("15.5")))
        // Duration hints print their bounds without decimals ("5"), unlike the temperature hints
        // ("0.0").
        assertEquals("Must be greater than 5", hint(duration.validate("2")))
        assertEquals("Must be less than 60", hint(duration.validate("90")))

        // A parameter with no view type accepts even empty input.
        assertEquals(Success, NotificationParameter(null, "note").validate(""))
    }

    @Test
    fun aRuleTimeIsWordedByItsAnchorAndSign() {
        // Each key is an anchor followed by a sign mark ("-", "0", "+"), and the keys use mixed
        // case.
        val descriptions = arrayListOf(TimeDescription("start-", "%d minutes before the time frame starts"),
            TimeDescription("event0", "When it happens"), TimeDescription("END+", "%d minutes after the time frame ends"))
        // -15 with "start" picks "start-", and %d is filled with 15, not -15.
        assertEquals("15 minutes before the time frame starts", NotificationTime(-15, "start").getDescription(descriptions))
        // "Event" with 0 matches "event0", and "end" with 30 matches "END+", so the anchor is
        // matched without regard to case.
        assertEquals("When it happens", NotificationTime(0, "Event").getDescription(descriptions))
        assertEquals("30 minutes after the time frame ends", NotificationTime(30, "end").getDescription(descriptions))
        // 5 after "start" needs a "start+" entry; there is none, so the result is an empty string.
        assertEquals("", NotificationTime(5, "start").getDescription(descriptions))
    }

    @Test
    fun aRuleIsCompleteOnlyWithATitleATimeAndADestinationItsTypeSupports() {
        // This type supports only EMAILS and POS as methods.
        val type = NotificationType("outOfRange", "SubTemp", "Out of range", arrayListOf(NotificationMethod.EMAILS, NotificationMethod.POS))
        // The type's defaultTime provides the time; with a title and POS switched on, the rule is
        // complete.
        val rule = NotificationRule().apply { this.type = type; title = "Cooler"; `when` = type.defaultTime; isToPOS = true }
        assertTrue(rule.verifyNotificationRuleComplete())
        rule.isToPOS = false
        assertFalse("no destination", rule.verifyNotificationRuleComplete())
        // Turning on owner push does not count, because that method is not in the type's list.
        rule.isOwnerPN = true
        assertFalse("owner push is not a method of this type", rule.verifyNotificationRuleComplete())
        // An address in toEmails is a destination that the EMAILS method supports, so the rule is
        // complete again.
        rule.toEmails.add("chef@harborfoods.test")
        assertTrue(rule.verifyNotificationRuleComplete())
        rule.title = ""
        assertFalse("no title", rule.verifyNotificationRuleComplete())
        // Same as the first complete rule but with no `when` set.
        val untimed = NotificationRule().apply { this.type = type; title = "Cooler"; isToPOS = true }
        assertFalse("no time", untimed.verifyNotificationRuleComplete())
    }
}
