/*
 * Implements the per-type delete rules for stored entities as one visitor with an overload per
 * class. Most overloads delete just the object. The cascading ones walk a chain from day log to
 * measurement log, entry, session and action; each level calls the overload for the child type so
 * that level's own rule runs, and the parent is deleted last. Every deletion funnels into remove,
 * which passes over objects that are not stored or are already gone.
 */
package com.bridabex.subtemp.realm

import com.bridabex.subtemp.realm.pojos.Account
import com.bridabex.subtemp.realm.pojos.AccountDistCenter
import com.bridabex.subtemp.realm.pojos.AccountDistCenterCutoff
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.AllowedMeasures
import com.bridabex.subtemp.realm.pojos.Barcode
import com.bridabex.subtemp.realm.pojos.BarcodeProductMeasure
import com.bridabex.subtemp.realm.pojos.Category
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.ContextHelp
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.DayLogNote
import com.bridabex.subtemp.realm.pojos.DayLogReview
import com.bridabex.subtemp.realm.pojos.DistCenter
import com.bridabex.subtemp.realm.pojos.DistCenterCutoff
import com.bridabex.subtemp.realm.pojos.DistCenterItem
import com.bridabex.subtemp.realm.pojos.DynamicMeasureInfo
import com.bridabex.subtemp.realm.pojos.GenericMeasurementVariable
import com.bridabex.subtemp.realm.pojos.Location
import com.bridabex.subtemp.realm.pojos.LocationItem
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.Message
import com.bridabex.subtemp.realm.pojos.MonitoringDevice
import com.bridabex.subtemp.realm.pojos.OrderDCSettings
import com.bridabex.subtemp.realm.pojos.OrderSettings
import com.bridabex.subtemp.realm.pojos.POSDistributor
import com.bridabex.subtemp.realm.pojos.POSInfo
import com.bridabex.subtemp.realm.pojos.Platen
import com.bridabex.subtemp.realm.pojos.Plural
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.ProductAltInfo
import com.bridabex.subtemp.realm.pojos.ProductMeasure
import com.bridabex.subtemp.realm.pojos.ProductVendorInfo
import com.bridabex.subtemp.realm.pojos.ProgramItem
import com.bridabex.subtemp.realm.pojos.ReportTable
import com.bridabex.subtemp.realm.pojos.SVNotifSync
import com.bridabex.subtemp.realm.pojos.ScheduleConfig
import com.bridabex.subtemp.realm.pojos.ScheduledEvent
import com.bridabex.subtemp.realm.pojos.Settings
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreBillingStatus
import com.bridabex.subtemp.realm.pojos.StoreConfiguration
import com.bridabex.subtemp.realm.pojos.StoreDCEntity
import com.bridabex.subtemp.realm.pojos.StoreDistCenter
import com.bridabex.subtemp.realm.pojos.StoreDistCenterSettingsEntity
import com.bridabex.subtemp.realm.pojos.StoreSettings
import com.bridabex.subtemp.realm.pojos.UOMConversion
import com.bridabex.subtemp.realm.pojos.UnitOfMeasure
import com.bridabex.subtemp.realm.pojos.Vendor
import com.bridabex.subtemp.services.scheduled.ScheduledCall
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmModel
import io.realm.RealmObject

/**
 * Deletes each entity from its Realm inside the caller's write transaction. Children an entity
 * owns (a day log's reviews, logs and daily entries, a log's entries, an entry's sessions, a
 * session's actions, a program item's schedule configs, a scheduled call's params) go first,
 * each through its own rule.
 */
class DeleteRulesVisitorImpl : DeleteRulesVisitor {

    /**
     * Guards deleteFromRealm, which Realm rejects with an exception for an unmanaged or
     * already-deleted object. Because of this guard, deleting a child reachable from two parents,
     * or running a rule twice, does nothing the second time.
     */
    private fun remove(entity: RealmModel) {
        if (RealmObject.isManaged(entity) && RealmObject.isValid(entity)) {
            RealmObject.deleteFromRealm(entity)
        }
    }

    /**
     * Plain rules: the object alone is deleted, and objects it links to stay in the Realm.
     */
    override fun delete(entity: Account) = remove(entity)
    override fun delete(entity: AccountDistCenter) = remove(entity)
    override fun delete(entity: AccountDistCenterCutoff) = remove(entity)
    override fun delete(entity: Action) = remove(entity)
    override fun delete(entity: AllowedMeasures) = remove(entity)
    override fun delete(entity: Barcode) = remove(entity)
    override fun delete(entity: BarcodeProductMeasure) = remove(entity)
    override fun delete(entity: Category) = remove(entity)
    override fun delete(entity: ConfigurationEntity) = remove(entity)
    override fun delete(entity: Container) = remove(entity)
    override fun delete(entity: ContextHelp) = remove(entity)
    /**
     * Children go first because after remove the day log is invalid and its lists can no longer be
     * read.
     */
    override fun delete(entity: DayLog) {
        // toList copies each live list before the loop. Realm drops a deleted object from every
        // list holding it, so iterating the live list would shift the rest: with three reviews,
        // deleting the first moves the third into slot 1 and the second is skipped.
        entity.dayLogReviews.toList().forEach { delete(it) }
        entity.measurementLogs.toList().forEach { delete(it) }
        entity.dailyMeasurementLogEntries.toList().forEach { delete(it) }
        remove(entity)
    }
    override fun delete(entity: DayLogNote) = remove(entity)
    override fun delete(entity: DayLogReview) = remove(entity)
    override fun delete(entity: DistCenter) = remove(entity)
    override fun delete(entity: DistCenterCutoff) = remove(entity)
    override fun delete(entity: DistCenterItem) = remove(entity)
    override fun delete(entity: DynamicMeasureInfo) = remove(entity)
    override fun delete(entity: GenericMeasurementVariable) = remove(entity)
    override fun delete(entity: Location) = remove(entity)
    override fun delete(entity: LocationItem) = remove(entity)
    /**
     * Each entry's own rule runs, so its sessions and their actions are deleted before the log
     * itself.
     */
    override fun delete(entity: MeasurementLog) {
        entity.measurementLogEntries.toList().forEach { delete(it) }
        remove(entity)
    }
    /**
     * Sessions are deleted through their own rule, taking their actions with them, before the
     * entry.
     */
    override fun delete(entity: MeasurementLogEntry) {
        entity.measurementSessions.toList().forEach { delete(it) }
        remove(entity)
    }
    /**
     * Actions go through delete(Action), a plain removal, so this is the bottom of the chain.
     */
    override fun delete(entity: MeasurementSession) {
        entity.actions.toList().forEach { delete(it) }
        remove(entity)
    }
    override fun delete(entity: Message) = remove(entity)
    override fun delete(entity: MonitoringDevice) = remove(entity)
    override fun delete(entity: OrderDCSettings) = remove(entity)
    override fun delete(entity: OrderSettings) = remove(entity)
    override fun delete(entity: POSDistributor) = remove(entity)
    override fun delete(entity: POSInfo) = remove(entity)
    override fun delete(entity: Platen) = remove(entity)
    override fun delete(entity: Plural) = remove(entity)
    override fun delete(entity: Product) = remove(entity)
    override fun delete(entity: ProductAltInfo) = remove(entity)
    override fun delete(entity: ProductMeasure) = remove(entity)
    override fun delete(entity: ProductVendorInfo) = remove(entity)
    /**
     * A program item takes its schedule configs with it; ScheduleConfig's own rule is plain.
     */
    override fun delete(entity: ProgramItem) {
        entity.scheduleConfigs.toList().forEach { delete(it) }
        remove(entity)
    }
    override fun delete(entity: ReportTable) = remove(entity)
    override fun delete(entity: SVNotifSync) = remove(entity)
    override fun delete(entity: ScheduleConfig) = remove(entity)
    override fun delete(entity: ScheduledEvent) = remove(entity)
    override fun delete(entity: Settings) = remove(entity)
    /**
     * A store is deleted alone; nothing linked to it is deleted by this rule.
     */
    override fun delete(entity: Store) = remove(entity)
    override fun delete(entity: StoreBillingStatus) = remove(entity)
    override fun delete(entity: StoreConfiguration) = remove(entity)
    override fun delete(entity: StoreDCEntity) = remove(entity)
    override fun delete(entity: StoreDistCenter) = remove(entity)
    override fun delete(entity: StoreDistCenterSettingsEntity) = remove(entity)
    override fun delete(entity: StoreSettings) = remove(entity)
    override fun delete(entity: UOMConversion) = remove(entity)
    override fun delete(entity: UnitOfMeasure) = remove(entity)
    override fun delete(entity: Vendor) = remove(entity)
    /**
     * Params go straight to remove rather than to a delete overload, so no rule of their own runs;
     * the toList copy is needed for the same reason as for day logs.
     */
    override fun delete(entity: ScheduledCall) {
        entity.params.toList().forEach { remove(it) }
        remove(entity)
    }
}
