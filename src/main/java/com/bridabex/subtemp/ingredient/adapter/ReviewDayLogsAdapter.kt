/*
 * Shows a RecyclerView list of day logs grouped by week, where a null entry marks a week header
 * and a null in the last position marks a loading row. A scroll listener asks the caller for more
 * data near the end of the list, and the `loading` flag blocks further requests until
 * `setLoaded()` is called. Each day-log row recomputes its statistics on every bind. Unsynced logs
 * with a time schedule get them by converting local data with `DayLogToHeaderJson`, and all other
 * logs read stored Realm statistics by log id. Header and row clicks go to
 * `OnReviewDayLogAdapterInteractionListener`.
 */
package com.bridabex.subtemp.ingredient.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DailyMeasureStatisticsDAO
import com.bridabex.subtemp.realm.daos.TimeIntervalStatisticsDAO
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.sync.DayLogHeaderJson
import com.bridabex.subtemp.sync.DayLogToHeaderJson
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import com.bridabex.subtemp.utilities.localizedDate
import com.bridabex.subtemp.utilities.localizedDateTime
import java.util.ArrayList
import java.util.Date

/**
 * The scroll listener is attached only if the RecyclerView already has a LinearLayoutManager when
 * the adapter is built; with any other or no layout manager, the load-more callback never runs.
 * `dayLogs` is replaced as a whole by `updateDataSet`.
 */
class ReviewDayLogsAdapter(private var dayLogs: List<DayLog?>,
                           private val mListener: OnReviewDayLogAdapterInteractionListener,
                           recyclerView: RecyclerView
                          ) : RecyclerView.Adapter<ReviewDayLogsAdapter.ViewHolder>() {
  /**
   * These are the values that getItemViewType returns and onCreateViewHolder switches on; any
   * other value makes onCreateViewHolder throw.
   */
  companion object {
    private const val TYPE_ITEM = 1
    private const val TYPE_HEADER = 0
    private const val TYPE_PROG = 2
  }

  /**
   * Does nothing until setOnLoadMoreListener supplies a callback.
   */
  private var onLoadMoreListener: () -> Unit = {}
  /**
   * True from the moment a load is requested until the caller calls setLoaded().
   */
  private var loading: Boolean = false
  /**
   * A load fires once the last visible position is within this many items of the end. With 20
   * items, a last visible position of 15 fires (20 <= 20), but 14 does not (20 <= 19 is false).
   */
  private val visibleThreshold = 5
  private var lastVisibleItem = 0
  private var totalItemCount = 0

  init {
    if (recyclerView.layoutManager is LinearLayoutManager) {
      val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
      recyclerView
        .addOnScrollListener(object : RecyclerView.OnScrollListener() {
          override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // dragging at the bottom of a list that cannot scroll further still triggers loading more
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !recyclerView.canScrollVertically(1)) {
              // Passing dy = 1 as a made-up scroll lets the dy > 0 check in onScrolled pass, so
              // pulling at the end of a list that cannot scroll, such as a short one, still
              // requests more.
              onScrolled(recyclerView, 0, 1)
            }
          }

          override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)
            totalItemCount = linearLayoutManager.itemCount
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
            // The count of items can include headers and the loading row. The totalItemCount > 0
            // check keeps an empty list from requesting data, and dy > 0 limits requests to
            // downward scrolls.
            if (dy > 0 &&
              !loading &&
              (totalItemCount <= lastVisibleItem + visibleThreshold) &&
              totalItemCount > 0) {
              // Further loads stay blocked until setLoaded() is called, which the listener may
              // already do. updateDataSet does not reset this flag.
              loading = true
              onLoadMoreListener()
            }
          }
        })
    }
  }

  /**
   * Counts headers and the loading row as well as day logs.
   */
  override fun getItemCount(): Int = dayLogs.size

  // null entries are week headers, except a trailing null which is the loading indicator
  override fun getItemViewType(position: Int): Int {
    // A null entry in the last position always becomes the loading row, even if a header was
    // meant. Every other null is a week header.
    return if (dayLogs[position] != null) {
      TYPE_ITEM
    }else if(position == dayLogs.size-1){
      TYPE_PROG
    } else {
      TYPE_HEADER
    }
  }


  /**
   * Lets the scroll listener request the next page again.
   */
  fun setLoaded() {
    loading = false
  }


  fun setOnLoadMoreListener(onLoadMoreListener: () -> Unit) {
    this.onLoadMoreListener = onLoadMoreListener
  }

  /**
   * Rebinds every row, so every visible day-log row recomputes its statistics.
   */
  fun updateDataSet(dayLogs: List<DayLog?>) {
    this.dayLogs = dayLogs
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val log = dayLogs[position]
    when (holder) {
      is ViewHolder.ViewHolderHeader -> {
        // A header needs a day log directly after it, because that log's day decides which week
        // ending date is shown.
        holder.init(dayLogs[position + 1]!!.day)
        holder.headerIcon.visibility = View.VISIBLE

        // The listener holds the position from bind time, so it reads whatever `dayLogs` holds at
        // that moment when clicked.
        holder.parentContainer.setOnClickListener {
          val reviewDayLogIds = arrayListOf<String>()

          // Collects ids from the header down to the next null, which is the next header or the
          // loading row. For [null, A, B, null, C], a click on the header at 0 sends [A.id, B.id].
          for (i in position + 1 until dayLogs.size) {
            if (dayLogs[i] != null) {
              reviewDayLogIds.add(dayLogs[i]!!.id)
            } else {
              break
            }
          }
          // reportUnavailable is true when no tenant is selected or the selected tenant has no
          // weekly report.
          if (getLastSelectedTenant(UserDefaults()) != null && getLastSelectedTenant(UserDefaults())!!.isWeeklyReportAvailable) {
            mListener.weeklyDayLogSelected(reviewDayLogIds, false)
          } else {
            mListener.weeklyDayLogSelected(reviewDayLogIds, true)
          }
        }
      }
      is ViewHolder.ViewHolderItem -> {
        holder.init(log)
        // Passes the log held at bind time, not a fresh read of `dayLogs`.
        holder.parentContainer!!.setOnClickListener {
          mListener.dayLogSelected(log)
        }
      }
      is ViewHolder.ProgressViewHolder -> {}
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    when (viewType) {
      TYPE_ITEM -> {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.daylog_item, parent, false)
        return ViewHolder.ViewHolderItem(view)
      }
      TYPE_HEADER -> {
        val view = LayoutInflater
          .from(parent.context)
          .inflate(R.layout.daylog_group, parent, false)
        return ViewHolder.ViewHolderHeader(view)
      }
      TYPE_PROG -> {
        val view = LayoutInflater
          .from(parent.context)
          .inflate(R.layout.progressbar, parent, false)
        return ViewHolder.ProgressViewHolder(view)

      }
      else -> { throw (RuntimeException("there is no type that matches the type " + viewType +
        " + make sure your using types correctly"))
      }
    }
  }

  /**
   * Because the class is sealed, the `when` in onBindViewHolder can name every subtype with no
   * else branch.
   */
  sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class ProgressViewHolder(v: View) : ViewHolder(v){
        var progressBar:ProgressBar = v.findViewById(R.id.progressBar1)
    }

    class ViewHolderHeader(itemView: View) : ViewHolder(itemView) {
      val parentContainer: RelativeLayout = itemView.findViewById(R.id.parentContainer)

      private val headerTitle: TextView = itemView.findViewById(R.id.headerTitle)
      val headerIcon: ImageView = itemView.findViewById(R.id.headerIcon)

      /**
       * The title shows the week ending date that DateHelper works out from the given day, after
       * the localized "week ending" string.
       */
      fun init(week: Date) {
        headerTitle.text = itemView.context.getString(R.string.week_ending) + " " + DateHelper.weekEndingDate(week).localizedDate
      }
    }

    /**
     * All views are looked up once in init. Each call to init(log) then recomputes every figure
     * from either converted local data or Realm, so a bind can cost several conversions or
     * queries.
     */
    class ViewHolderItem(itemView: View) : ViewHolder(itemView) {
      var parentContainer: ConstraintLayout? = null
      private lateinit var title: TextView
      private lateinit var updatedDateValue: TextView
      private lateinit var missedSessionsCount: TextView
      private lateinit var missedSessionsCountValue: TextView
      private lateinit var measurements: TextView
      private lateinit var measurementsValue: TextView
      private lateinit var dailyMeasurementValue: TextView
      private lateinit var requiredCompletedTasksContainer: ConstraintLayout
      private lateinit var requiredCompletedTasks: TextView
      private lateinit var requiredCompletedTasksValue: TextView
      private lateinit var outOfRange: TextView
      private lateinit var outOfRangeValue: TextView
      private lateinit var image: ImageButton

      init {
        initUI(itemView)
      }

      /**
       * Local logs show their own last-updated date; remote logs show the date recorded remotely.
       */
      private fun computeDayLogDateWithTime(dayLog: DayLog): Date? {
        return if (!dayLog.isRemote) {
          dayLog.lastUpdatedDate
        } else {
          dayLog.remoteLastUpdatedDate
        }
      }

      @SuppressLint("StringFormatInvalid")
      fun init(log: DayLog?) {
        title.text = log!!.realDay.localizedDate
        if (computeDayLogDateWithTime(log) != null) {
          updatedDateValue.text = computeDayLogDateWithTime(log)!!.localizedDateTime
        }
        missedSessionsCountValue.text = computeMissedIntervals(log).toString()
        measurementsValue.visibility = View.VISIBLE
        dailyMeasurementValue.text = String.format(getString(R.string.plus_daily_measure_stat), computeDailyMeasurementSessions(log))
        measurementsValue.text = computeMeasurementLogs(log)
        var layoutParams = dailyMeasurementValue.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is 9 when the per-interval values sit beside the daily value and 5 when they
        // are hidden.
        layoutParams.marginStart = 9
        val noTimeFramesAvailable = noTimeFramesAvailable(log)
        if (noTimeFramesAvailable) {
          measurementsValue.visibility = View.GONE
          dailyMeasurementValue.text = computeDailyMeasurementSessions(log).toString()
          layoutParams.marginStart = 5
        }
        dailyMeasurementValue.layoutParams = layoutParams
        // Hidden whenever there are no daily statistics, whatever text was set above.
        dailyMeasurementValue.visibility = if (computeDailyMeasurementSessions(log) != null) {
          View.VISIBLE
        } else {
          View.GONE
        }

        val requiredCompletedTasks = computeRequiredCompletedTasks(log)
        // Shown only when there is at least one required task. For example, 3 required and 2
        // completed fills the resource string with 2 and 3.
        if (requiredCompletedTasks != null && requiredCompletedTasks.requiredTasks > 0) {
          requiredCompletedTasksContainer.visibility = View.VISIBLE
          this.requiredCompletedTasks.visibility = View.VISIBLE
          requiredCompletedTasksValue.visibility = View.VISIBLE
          requiredCompletedTasksValue.text = getString(R.string.required_tasks_completed_tasks, requiredCompletedTasks.completedTasks, requiredCompletedTasks.requiredTasks)
        } else {
          requiredCompletedTasksContainer.visibility = View.GONE
        }
        outOfRangeValue.text = computeOutOfRange(log).toString()
        // Remote logs get the cloud icon; local logs get the synced or the unsynced local icon.
        if (log.isRemote) {
          image.setImageDrawable(ContextCompat.getDrawable(SubWayApplication.getAppContext(), R.drawable.cloud_green))
        } else {
          image.setImageDrawable(ContextCompat.getDrawable(SubWayApplication.getAppContext(), if (log.isSynced) R.drawable.local_log_synced else R.drawable.local_log))
        }
      }

      private fun initUI(view: View) {
        parentContainer = view.findViewById(R.id.parentContainer)
        title = view.findViewById(R.id.title)
        updatedDateValue = view.findViewById(R.id.updatedDateValue)
        missedSessionsCount = view.findViewById(R.id.missedSessionsCount)
        missedSessionsCountValue = view.findViewById(R.id.missedSessionsCountValue)

        measurements = view.findViewById(R.id.measurements)
        measurementsValue = view.findViewById(R.id.measurementsValue)
        dailyMeasurementValue = view.findViewById(R.id.dailyMeasurementValue)
        requiredCompletedTasksContainer = view.findViewById(R.id.requiredCompletedTasksContainer)
        requiredCompletedTasks = view.findViewById(R.id.requiredCompletedTasks)
        requiredCompletedTasksValue = view.findViewById(R.id.requiredCompletedTasksValue)
        outOfRange = view.findViewById(R.id.outOfRange)
        outOfRangeValue = view.findViewById(R.id.outOfRangeValue)
        image = view.findViewById(R.id.originImage)
      }

      // a started interval is missed when nothing was measured, an unstarted one when it has required tasks
      private fun computeMissedIntervals(dayLog: DayLog): Int {
        val missedIntervals: List<Any?>
        // Each compute helper uses this same test to choose its source: converted local data for
        // unsynced logs that have a time schedule, and Realm statistics by log id for all others.
        if (!dayLog.isSynced && dayLog.timeSchedule != null) {
          val timeStats = DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, dayLog.jsonVersion).measureStats
          missedIntervals = timeStats.filter {
            if (it.startedDate != null) it.items > 0 && it.measuredItems == 0
            else it.items > 0 && it.requiredTasks != null
          }
        } else {
          val timeStats = TimeIntervalStatisticsDAO(RealmService.getmRealm()).statsForDayLog(dayLog.id)
          missedIntervals = timeStats.filter {
            if (it.startedDate != null) it.totalItems > 0 && it.measuredItems == 0
            else it.totalItems > 0 && it.requiredTasks != null
          }
        }
        return missedIntervals.count()
      }

      /**
       * Lists each interval's measured item count in order, for example "3, 0, 2". With no
       * intervals the result is an empty string.
       */
      private fun computeMeasurementLogs(dayLog: DayLog): String {
        val measureItems: List<Int?>
        if (!dayLog.isSynced && dayLog.timeSchedule != null) {
          val timeStats = DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, dayLog.jsonVersion).measureStats
          measureItems = timeStats.map { it.measuredItems }
        } else {
          val timeStats = TimeIntervalStatisticsDAO(RealmService.getmRealm()).statsForDayLog(dayLog.id)
          measureItems = timeStats.map { it.measuredItems }
        }
        return measureItems.joinToString(separator = ", ")
      }

      /**
       * Null when no daily statistics exist, which hides the daily value in init.
       */
      private fun computeDailyMeasurementSessions(dayLog: DayLog): Int? {
        val dailyMeasurements: Int?

        if (!dayLog.isSynced && dayLog.timeSchedule != null) {
          val dailyStats = DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, dayLog.jsonVersion).dailyMeasureStats
          dailyMeasurements = dailyStats?.totalMeasurements
        } else {
          val stats = DailyMeasureStatisticsDAO(RealmService.getmRealm()).dailyMeasureStatsForDayLog(dayLog.id)
          dailyMeasurements = stats?.totalMeasurements
        }

        return dailyMeasurements
      }

      /**
       * Adds up measured minus in-range items for each interval, then the daily total minus daily
       * in-range count. For intervals (5 measured, 4 in range) and (3, 3) and daily (6, 5), the
       * result is 1 + 0 + 1 = 2.
       */
      private fun computeOutOfRange(dayLog: DayLog): Int {
        var outOfRange = 0
        if (!dayLog.isSynced && dayLog.timeSchedule != null) {
          val dayLogHeader = DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, dayLog.jsonVersion)
          val stats = dayLogHeader.measureStats
          val dailyStats = dayLogHeader.dailyMeasureStats
          // When there are no daily statistics, the daily part counts as 0.
          val dailyOutOfRange = dailyStats?.let {
            it.totalMeasurements - it.inRangeMeasurements
          } ?: 0
          stats.forEach { measureStats ->
            outOfRange += (measureStats.measuredItems) -
              (measureStats.inRangeItems)
          }
          outOfRange += dailyOutOfRange
        } else {
          var dayStats = 0
          val timeIntervalStatisticsDAO = TimeIntervalStatisticsDAO(RealmService.getmRealm())

          val dailyStats = DailyMeasureStatisticsDAO(RealmService.getmRealm()).dailyMeasureStatsForDayLog(dayLog.id)
          // In Realm the daily fields are nullable, and a missing total or in-range count makes
          // the daily part 0.
          if (dailyStats != null && dailyStats.totalMeasurements != null && dailyStats.inRangeMeasurements != null) {
            dayStats += dailyStats.totalMeasurements!! - dailyStats.inRangeMeasurements!!
          } else {
            dayStats = 0
          }

          val stats = timeIntervalStatisticsDAO.statsForDayLog(dayLog.id)
          stats.forEach {
            outOfRange += (it.measuredItems) - (it.inRangeItems)
          }
          outOfRange += dayStats
        }
        return outOfRange
      }

      private fun computeRequiredCompletedTasks(dayLog: DayLog): RequiredCompletedTasks? {
        return if (!dayLog.isSynced && dayLog.timeSchedule != null) {
          val dayLogHeader = DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, dayLog.jsonVersion)
          requiredCompletedTasks(dayLog, dayLogHeader)
        } else {
          requiredCompletedTasks(dayLog)
        }
      }

      /**
       * Merges interval and daily totals: it adds them when both exist and keeps whichever one
       * exists otherwise. The result is null unless both a required total and a completed total
       * come out non-null. For example, intervals (2 required, 1 completed) with no daily values
       * give (2, 1).
       */
      private fun requiredCompletedTasks(dayLog: DayLog, dayLogHeaderJson: DayLogHeaderJson? = null):
        RequiredCompletedTasks? {
        var requiredCompletedTasks: RequiredCompletedTasks? = null
        val (requiredTasksTimeStat, completedTasksTimeStat) =
          computeTimeIntervalsRequiredCompletedTasks(dayLog, dayLogHeaderJson)
        val (requiredTasksDailyStat, completedTasksDailyStat) =
          computeDailyRequiredCompletedTasks(dayLog, dayLogHeaderJson)

        val requiredTasks = when (requiredTasksTimeStat) {
          null -> when (requiredTasksDailyStat) {
            null -> null
            else -> requiredTasksDailyStat
          }
          else -> when (requiredTasksDailyStat) {
            null -> requiredTasksTimeStat
            else -> requiredTasksTimeStat + requiredTasksDailyStat
          }
        }

        val completedTasks = when (completedTasksTimeStat) {
          null -> when (completedTasksDailyStat) {
            null -> null
            else -> completedTasksDailyStat
          }
          else -> when (completedTasksDailyStat) {
            null -> completedTasksTimeStat
            else -> completedTasksTimeStat + completedTasksDailyStat
          }
        }

        if (requiredTasks != null && completedTasks != null) {
          requiredCompletedTasks = RequiredCompletedTasks(requiredTasks, completedTasks)
        }
        return requiredCompletedTasks
      }

      /**
       * Adds up required and completed tasks across intervals and skips null values. Each total
       * stays null if no interval has a value, for example intervals with required tasks 1, null
       * and 2 give 3.
       */
      private fun computeTimeIntervalsRequiredCompletedTasks(
          dayLog: DayLog, dayLogHeaderJson: DayLogHeaderJson? = null): Pair<Int?, Int?> {
        val timeIntervalStatisticsDAO = TimeIntervalStatisticsDAO(RealmService.getmRealm())
        var requiredTasks: Int? = null
        var completedTasks: Int? = null

        // A header object is passed only on the local path, so its presence chooses converted data
        // over Realm.
        if (dayLogHeaderJson != null) {
          dayLogHeaderJson.measureStats.forEach {
            val requiredTasksCount = it.requiredTasks?.toInt()
            requiredTasksCount?.let { count ->
              requiredTasks = requiredTasks?.plus(count) ?: count
            }

            val completedTasksCount = it.completedTasks?.toInt()
            completedTasksCount?.let { count ->
              completedTasks = completedTasks?.plus(count) ?: count
            }
          }
        } else {
          val timeStats = timeIntervalStatisticsDAO.statsForDayLog(dayLog.id)
          timeStats.forEach {
            val requiredTasksCount = it.requiredTasks?.toInt()
            requiredTasksCount?.let { count ->
              requiredTasks = requiredTasks?.plus(count) ?: count
            }

            val completedTasksCount = it.completedTasks?.toInt()
            completedTasksCount?.let { count ->
              completedTasks = completedTasks?.plus(count) ?: count
            }
          }
        }
        return Pair(first = requiredTasks, second = completedTasks)
      }

      private fun computeDailyRequiredCompletedTasks(dayLog: DayLog, dayLogHeaderJson: DayLogHeaderJson? = null):
        Pair<Int?, Int?> {
        // The DAO is created on both paths but used only when no header object is given.
        val dailyStat = DailyMeasureStatisticsDAO(RealmService.getmRealm())
        val required: Int?
        val completed: Int?

        if (dayLogHeaderJson != null) {
          // Null daily statistics give null for both values, which requiredCompletedTasks treats
          // as no daily part.
          required = dayLogHeaderJson.dailyMeasureStats?.requiredTasks
          completed = dayLogHeaderJson.dailyMeasureStats?.completedTasks
        } else {
          val requiredCompletedTasksDaily = dailyStat.dailyMeasureStatsForDayLog(dayLog.id)
          required = requiredCompletedTasksDaily?.requiredTasks
          completed = requiredCompletedTasksDaily?.completedTasks
        }
        return Pair(first = required, second = completed)
      }

      /**
       * True when the log has no interval statistics; init then hides the per-interval values and
       * shows only the daily count.
       */
      private fun noTimeFramesAvailable(dayLog: DayLog): Boolean {
        if (!dayLog.isSynced && dayLog.timeSchedule != null) {
          val timeStats = DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, dayLog.jsonVersion).measureStats
          return timeStats.isEmpty()
        } else {
          val timeStats = TimeIntervalStatisticsDAO(RealmService.getmRealm()).statsForDayLog(dayLog.id)
          return timeStats.isEmpty()
        }
      }
    }
  }

  /**
   * Mutable pair of totals used only for showing required and completed tasks; init shows it only
   * when requiredTasks is above 0.
   */
  data class RequiredCompletedTasks(var requiredTasks: Int, var completedTasks: Int)

  interface OnReviewDayLogAdapterInteractionListener {
    fun dayLogSelected(dayLog: DayLog?)
    /**
     * reportUnavailable is true when there is no selected tenant or it has no weekly report;
     * reviewDayLogIds holds the logs in the clicked week, in list order.
     */
    fun weeklyDayLogSelected(reviewDayLogIds: ArrayList<String>, reportUnavailable: Boolean)
  }
}
