package com.bridabex.subtemp.realm.pojos;

import io.realm.RealmObject;

/**
 * A stored mask of time intervals.
 */
public class TimeIntervalsMask extends RealmObject {
}
