/*
 * Tests the schedule picker in two ways: by launching SelectNotificationScheduleActivity with an
 * intent and driving its views, and by calling the companion checks and
 * CronExpressionUtil.cronExpression directly. The screen test reads whether Done is enabled from
 * whether the action bar's right button has a click listener, and it reads the chosen schedules
 * back from Robolectric's recorded result intent. No server is involved, so only Koin needs
 * stopping after each test.
 */
package com.bridabex.subtemp.settings

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationScheduleActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationScheduleActivity.Companion.atLeastOneDaySelected
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationScheduleActivity.Companion.schedulesValid
import com.bridabex.subtemp.settings.notifications.model.SenseNotificationTypeParameters.NotificationScheduleParameter
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.utilities.CronExpressionUtil
import com.bridabex.subtemp.widget.ActionBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * A notification schedule chosen: the schedule screen, started with the intent an equipment
 * rule's options build ("Walk-in cooler", no schedules yet): a new schedule "Schedule 1" spans
 * 12:00 AM to 11:59 PM and Done stays off until a day is picked; Monday picked, Done returns the
 * schedule with its weekday and cron expressions. Then the schedule rules: a day is required,
 * the end must be later than the start, and a window becomes cron expressions per hour span.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class NotificationScheduleTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aScheduleIsAddedForMondayAndReturned() {
        // The extras carry the equipment name and an empty schedule list, so the screen starts
        // with no schedules.
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectNotificationScheduleActivity::class.java)
            .putExtra(SelectNotificationScheduleActivity.EXTRA_SELECTED_EQUIPMENTS, "Walk-in cooler")
            .putExtra(SelectNotificationScheduleActivity.EXTRA_SELECTED_SCHEDULE_PARAMETERS, ArrayList<NotificationScheduleParameter>())
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        val screen = Robolectric.buildActivity(SelectNotificationScheduleActivity::class.java, intent).setup().get()
        val done = AppUnderTest.views(screen.window.decorView).filterIsInstance<ActionBar>().first().rightButton

        // The new-schedule row adds "Schedule 1" with the whole-day default window.
        screen.findViewById<android.view.View>(R.id.new_schedule_rl).performClick()
        AppUnderTest.settle()
        val texts = AppUnderTest.textsIn(screen.findViewById(R.id.available_schedules_ll))
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(R.string.schedule) + " 1", "12:00 AM", "11:59 PM")))
        val days = screen.findViewById<RecyclerView>(R.id.days_rv)
        // One row for each day of the week.
        assertEquals(7, days.adapter!!.itemCount)
        // Done has no click listener until a day is picked.
        assertFalse("Done is on", done.hasOnClickListeners())

        // Position 1 is Monday; the weekdays list below holds 1, and Sunday is 0 in the later
        // test. The scroll makes that row's holder available.
        days.scrollToPosition(1)
        SettingsScreens.rows(days)
        AppUnderTest.views(days.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<Button>().single().performClick()
        AppUnderTest.settle()
        assertTrue("Done is off", done.hasOnClickListeners())
        done.performClick()
        // Robolectric's shadow records the intent passed to setResult.
        val chosen = shadowOf(screen).resultIntent
            .getParcelableArrayListExtra<NotificationScheduleParameter>(SelectNotificationScheduleActivity.EXTRA_SELECTED_SCHEDULE_PARAMETERS)!!.single()
        assertEquals(listOf(1), chosen.weekdays)
        // The whole day 00:00 to 23:59 becomes two expressions: minutes 0-59 over hours 0-22, and
        // minutes 00-59 over hours 1-23.
        assertEquals(listOf("0-59 0-22 ? * MON", "00-59 1-23 ? * MON"), chosen.cronExpressions)
    }

    @Test
    fun aScheduleNeedsADayAndAnEndAfterItsStart() {
        // Builds a schedule with id 1, a title, start and end in HH:mm, weekday numbers and no
        // cron expressions.
        fun schedule(start: String, end: String, days: List<Int>) = NotificationScheduleParameter(1, "Lunch", start, end, days, listOf())
        // With no schedules, both checks pass.
        assertTrue("no schedules: always active", atLeastOneDaySelected(listOf()) && schedulesValid(listOf()))
        // A single schedule without days makes the whole list fail, even when another schedule has
        // a day.
        assertFalse(atLeastOneDaySelected(listOf(schedule("09:00", "17:00", listOf(1)), schedule("09:00", "17:00", listOf()))))
        assertTrue(schedulesValid(listOf(schedule("09:00", "17:30", listOf(1)))))
        assertFalse("same time", schedulesValid(listOf(schedule("09:00", "09:00", listOf(1)))))
        // The end must come later on the same day, so an overnight window such as 22:00 to 06:00
        // is refused.
        assertFalse("overnight", schedulesValid(listOf(schedule("22:00", "06:00", listOf(1)))))

        // Start and end fall in the same hour, so a single expression covers minutes 15-45 of hour
        // 9; day 6 is SAT.
        assertEquals(listOf("15-45 9-9 ? * SAT"), CronExpressionUtil.cronExpression(schedule("09:15", "09:45", listOf(6))))
        // Example 09:15 to 17:30: one expression covers minutes 15-59 of hours 9-16, and another
        // covers minutes 00-30 of hours 10-17; days 1 and 5 become MON,FRI.
        assertEquals(listOf("15-59 9-16 ? * MON,FRI", "00-30 10-17 ? * MON,FRI"), CronExpressionUtil.cronExpression(schedule("09:15", "17:30", listOf(1, 5))))
        // Here the end minute (10) is below the start minute (40), so a third expression, minutes
        // 10-40 of hours 10-16, fills the minutes the first two leave out.
        assertEquals(listOf("40-59 9-16 ? * SUN", "00-10 10-17 ? * SUN", "10-40 10-16 ? * SUN"), CronExpressionUtil.cronExpression(schedule("09:40", "17:10", listOf(0))))
    }
}
