/*
 * Declares a visitor contract with one delete overload for each persisted entity type, so that one
 * implementing class holds the removal rule for every type. The overload is chosen at compile time
 * from the static type of the argument, not from the object's runtime class. An entity held
 * through a wider type therefore cannot reach these overloads without a cast. Every overload
 * returns Unit, so a deletion can report its outcome only through side effects or exceptions in
 * the implementation.
 */
package com.bridabex.subtemp.realm.interfaces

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

/**
 * None of the 53 overloads has a default body. Any class implementing this interface must handle
 * every listed type, so adding an entity type here means every implementation has to handle it
 * before it compiles.
 */
interface DeleteRulesVisitor {
  /**
   * There is no overload for Any or for a shared base type. Passing a type that is not listed is
   * therefore a compile error, not a silent no-op.
   */
  fun delete(entity: Account) 
  fun delete(entity: AccountDistCenter) 
  fun delete(entity: AccountDistCenterCutoff) 
  fun delete(entity: Action) 
  fun delete(entity: AllowedMeasures) 
  fun delete(entity: Barcode) 
  fun delete(entity: BarcodeProductMeasure) 
  fun delete(entity: Category) 
  fun delete(entity: ConfigurationEntity) 
  fun delete(entity: Container) 
  fun delete(entity: ContextHelp) 
  fun delete(entity: DayLog) 
  fun delete(entity: DayLogNote) 
  fun delete(entity: DayLogReview) 
  fun delete(entity: DistCenter) 
  fun delete(entity: DistCenterCutoff) 
  fun delete(entity: DistCenterItem) 
  fun delete(entity: DynamicMeasureInfo) 
  fun delete(entity: GenericMeasurementVariable) 
  fun delete(entity: Location) 
  fun delete(entity: LocationItem) 
  fun delete(entity: MeasurementLog) 
  fun delete(entity: MeasurementLogEntry) 
  fun delete(entity: MeasurementSession) 
  fun delete(entity: Message) 
  fun delete(entity: MonitoringDevice) 
  fun delete(entity: OrderDCSettings) 
  fun delete(entity: OrderSettings) 
  fun delete(entity: POSDistributor) 
  fun delete(entity: POSInfo) 
  fun delete(entity: Platen) 
  fun delete(entity: Plural) 
  fun delete(entity: Product) 
  fun delete(entity: ProductAltInfo) 
  fun delete(entity: ProductMeasure) 
  fun delete(entity: ProductVendorInfo) 
  fun delete(entity: ProgramItem) 
  fun delete(entity: ReportTable) 
  fun delete(entity: SVNotifSync) 
  fun delete(entity: ScheduleConfig) 
  fun delete(entity: ScheduledEvent) 
  fun delete(entity: Settings) 
  /**
   * Related types such as Store, StoreSettings and StoreConfiguration each have their own
   * overload. Nothing in this contract makes one overload reach another, so any cascade between
   * them has to be written inside the implementation.
   */
  fun delete(entity: Store) 
  fun delete(entity: StoreBillingStatus) 
  fun delete(entity: StoreConfiguration) 
  fun delete(entity: StoreDCEntity) 
  fun delete(entity: StoreDistCenter) 
  fun delete(entity: StoreDistCenterSettingsEntity) 
  fun delete(entity: StoreSettings) 
  fun delete(entity: UOMConversion) 
  fun delete(entity: UnitOfMeasure) 
  fun delete(entity: Vendor) 
  /**
   * ScheduledCall is the only parameter type here that comes from the services.scheduled package
   * rather than realm.pojos, so this contract also covers that service-layer type.
   */
  fun delete(entity: ScheduledCall) 
}
