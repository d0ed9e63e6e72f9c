/*
 * Shared flag written by EquipmentFragment on resume and pause; it starts as false.
 */
package com.bridabex.subtemp.gotemp360

import io.reactivex.subjects.BehaviorSubject

val activityRunning: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
