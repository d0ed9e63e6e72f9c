/*
 * Upgrades a Realm database's schema, one version step at a time, from the version it was stored
 * at up to version 76. Realm calls migrate with the stored and target versions. The method then
 * walks a chain of exact-version checks; each check applies that version's class and field changes
 * through the dynamic schema API and bumps a local counter so that the next check fires. Some
 * steps fill values through transform, and later steps rename, convert or drop what earlier ones
 * created, so the steps must stay in ascending order. Subclasses supply onRealmMigrated, which is
 * called once at the end only if at least one step ran.
 */
package com.bridabex.subtemp.realm;

import com.bridabex.subtemp.settings.MeasurementMode;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Abstract because its only abstract member is onRealmMigrated. migrate is the RealmMigration
 * callback that Realm invokes when it opens a database whose stored schema version is lower than
 * the configured one.
 */
abstract public class Migration implements RealmMigration{

    /**
     * Works on DynamicRealm, so every change names classes and fields as strings rather than using
     * model classes. newVersion is only logged and forwarded to onRealmMigrated. The steps stop at
     * 76 whatever its value, and a stored version outside 1 to 75 matches no step at all.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        ZYLog.log("Realm Migrating Schema from " + oldVersion + " to "+newVersion);
        RealmSchema schema = realm.getSchema();
        // Kept because every step below advances oldVersion. Comparing the two at the end tells
        // whether anything ran, and initialVersion is the value reported to onRealmMigrated.
        final long initialVersion = oldVersion;

        // Each step tests for one exact version, applies its changes and increments oldVersion, so
        // one call runs every step from the stored version upward. For example, a database stored
        // at 73 runs the steps for 73, 74 and 75 and leaves oldVersion at 76. These are separate
        // if statements rather than else-if, which is what lets control fall from one step into
        // the next.
        if (oldVersion == 1) {

            ZYLog.log("oldVersion" + oldVersion);
            // DayLog loses isDirty and gains isFetched and fetchedRemoteLastUpdatedDate. Nothing
            // copies isDirty across, so existing rows start with isFetched false and a null date.
            RealmObjectSchema addressSchema = schema.get("DayLog");
            addressSchema.removeField("isDirty");
            addressSchema.addField("isFetched", boolean.class);
            addressSchema.addField("fetchedRemoteLastUpdatedDate", Date.class);
            oldVersion++;
        }

        if (oldVersion == 2) {

            ZYLog.log("oldVersion" + oldVersion);
            // ScheduledCallParam is created first because the params list on ScheduledCall needs
            // its schema object. Both classes are new, so no existing rows need values.
            RealmObjectSchema scheduledCallParamSchema = schema.create("ScheduledCallParam")
                    .addField("key", String.class)
                    .addField("value", String.class)
                    .addField("type", int.class);

            // Only ScheduledCall gets a primary key, the int id. Its parameter rows hang off it
            // through the params list and carry no key of their own.
            RealmObjectSchema scheduledCallSchema = schema
                    .create("ScheduledCall")
                    .addField("postBody",String.class)
                    .addField("httpType",int.class)
                    .addField("callType",int.class)
                    .addRealmListField("params",scheduledCallParamSchema)
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("createdAt",Date.class)
                    .addField("dueDate",Date.class)
                    .addField("storeNumber",String.class)
                    .addField("status",int.class);

            oldVersion++;
        }

        if (oldVersion == 3) {

            ZYLog.log("oldVersion" + oldVersion);
            // Only iconName is checked. When iconName already exists, descriptionType is not added
            // by this step either, and only a log line records the skip.
            RealmObjectSchema measurementProgramSchema = schema.get("MeasurementProgram");

            if(!measurementProgramSchema.getFieldNames().contains("iconName")) {

                measurementProgramSchema.addField("iconName",String.class);
                measurementProgramSchema.addField("descriptionType",String.class);

            } else {
                ZYLog.log("not migrated in 3");
            }

            oldVersion++;
        }

        if (oldVersion == 4) {

            ZYLog.log("oldVersion" + oldVersion);
            RealmObjectSchema dayLogSchema = schema.get("DayLog");

            // The presence checks in steps 3 to 5 let a step pass when the field is already there,
            // because addField rejects a name that already exists. The version still advances in
            // both branches.
            if(!dayLogSchema.getFieldNames().contains("forceDateToRemove")) {

                dayLogSchema.addField("forceDateToRemove",Date.class);

            } else {
                ZYLog.log("not migrated in 4");
            }

            oldVersion++;

        }

        if (oldVersion == 5) {

            ZYLog.log("oldVersion" + oldVersion);
            RealmObjectSchema accountSchema = schema.get("Account");

            // Same guard pattern. The flag is a non-null boolean, so existing Account rows read
            // false.
            if(!accountSchema.getFieldNames().contains("showUseProbeWarningForHotItems")) {

                accountSchema.addField("showUseProbeWarningForHotItems",boolean.class);

            } else {
                ZYLog.log("not migrated in 5");
            }

            oldVersion++;

        }

        if(oldVersion == 6) {
            ZYLog.log("oldVersion" + oldVersion);

            // This add of unitOfMeasure has no presence check, so MeasurementProgram is expected
            // not to have the field yet.
            RealmObjectSchema measurementProgramSchema = schema.get("MeasurementProgram");
            measurementProgramSchema.addField("unitOfMeasure",String.class);

            // ProductDistCenterItem stores productId and distCenterItemId as plain ints rather
            // than as Realm links.
            RealmObjectSchema productDistCenterItemSchema = schema.create("ProductDistCenterItem")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("productId", int.class)
                    .addField("distCenterItemId", int.class);

            oldVersion++;
        }

        if(oldVersion == 7) {

            // Country is created before PhoneNumber because the country link on PhoneNumber needs
            // Country's schema. Country is keyed by its code string.
            RealmObjectSchema countrySchema = schema.create("Country")
                    .addField("code", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("phoneCode",String.class);

            // The transform visits each PhoneNumber object and sets isValid to false.
            schema.create("PhoneNumber")
                    .addField("id",String.class,FieldAttribute.PRIMARY_KEY)
                    .addField("lineNumber", String.class)
                    .addRealmObjectField("country",countrySchema)
                    .addField("ownerName",String.class)
                    .addField("isValid",boolean.class)
                    .transform(dynamicObject -> dynamicObject.set("isValid", false));

            // Email holds only its address, which is also the primary key, so the same address
            // cannot be stored as two rows.
            schema.create("Email")
                    .addField("email", String.class, FieldAttribute.PRIMARY_KEY);

            oldVersion++;
        }

        if(oldVersion == 8) {

            ZYLog.log("oldVersion" + oldVersion);

            // The three new MeasurementProgram fields are primitives, so existing programs start
            // at 0.0, 0.0 and 0. The four temperature thresholds dropped from StoreSettings are
            // not copied anywhere, so their values are gone after this step. idealMinValue and
            // idealMaxValue are renamed in step 10 and turned into floats in step 14.
            RealmObjectSchema measurementProgramSchema = schema.get("MeasurementProgram");
            RealmObjectSchema storeSettings = schema.get("StoreSettings");
            measurementProgramSchema.addField("idealMinValue", double.class);
            measurementProgramSchema.addField("idealMaxValue",double.class);
            measurementProgramSchema.addField("storeId",  int.class);

            storeSettings.removeField("settingsColdHighTemp");
            storeSettings.removeField("settingsColdLowTemp");
            storeSettings.removeField("settingsHotHighTemp");
            storeSettings.removeField("settingsHotLowTemp");

            oldVersion++;
        }

        if(oldVersion == 9) {

            ZYLog.log("oldVersion" + oldVersion);

            // The rename happens only when the old name is present. If TimeInterval already uses
            // enabled, or has neither name, the step just advances the version.
            RealmObjectSchema timeIntervalSchema = schema.get("TimeInterval");
            if(timeIntervalSchema.getFieldNames().contains("enabledByDefault")) {
                timeIntervalSchema.renameField("enabledByDefault","enabled");
            }
            oldVersion++;
        }

        if (oldVersion == 10) {

            // All four classes are created empty before any fields are added because they refer to
            // each other. ActionNode lists ActionBranch objects and ActionBranch links back to
            // ActionNode, so each needs the other's schema object to exist first.
            RealmObjectSchema actionSchema = schema.create("Action");
            RealmObjectSchema actionBranchSchema = schema.create("ActionBranch");
            RealmObjectSchema actionNodeSchema = schema.create("ActionNode");
            RealmObjectSchema actionNodeReportConfigSchema = schema.create("ActionNodeReportConfig");

            // Action links to an ActionNode, a MeasurementSession and a MeasurementProgram (as
            // workflow), and those classes must already exist. floatValue is made nullable right
            // after it is added, while isInRange stays a plain boolean until step 72 replaces it.
            actionSchema.addField("id",String.class,FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("actionNode", actionNodeSchema)
                    .addRealmObjectField("measurementSession", schema.get("MeasurementSession"))
                    .addField("date", Date.class)
                    .addField("autoRecognized",String.class)
                    .addField("methodString",String.class)
                    .addField("userKey",String.class)
                    .addField("userName",String.class)
                    .addField("pictureUrl",String.class)
                    .addField("order",int.class)
                    .addField("remotePictureUrl",String.class)
                    .addRealmObjectField("workflow", schema.get("MeasurementProgram"))
                    .addField("floatValue",float.class).setNullable("floatValue",true)
                    .addField("dateValue",Date.class)
                    .addField("isInRange",boolean.class);

            // ActionSessionType gains only actionNodeKey, a string key rather than a link to
            // ActionNode.
            schema.get("ActionSessionType")
                    .addField("actionNodeKey",String.class);

            // The renames keep each column's values under its new name, so ztTitle becomes title
            // and ztDescription becomes subTitle, while every removeField discards that column's
            // data. Each rename needs the old name to still exist at that point in the chain. Step
            // 70 later makes most of the resulting names required.
            schema.get("ActionType")
                    .renameField("ztActionKey","key")
                    .renameField("ztRecordTitle","recordTitle")
                    .renameField("ztRecordDescription","recordSubtitle")
                    .renameField("ztTitle","title")
                    .renameField("ztDescription", "subTitle")
                    .renameField("ztDescriptionInProgress", "actionInProgressTitle")
                    .addField("actionInProgressSubtitle",String.class)
                    .renameField("ztDescriptionExecuted","actionCompletedSubtitle")
                    .removeField("ztTimeToExpireSessionIfNotPerformed")
                    .removeField("ztTimeToComplete")
                    .removeField("ztSessionClosingCondition")
                    .renameField("ztCapturePicture", "capturePicture")
                    .removeField("ztRemindUser")
                    .removeField("ztReminderMessage")
                    .removeField("ztType")
                    .removeField("ztRemindUserIn")
                    .removeField("ztGeneral")
                    .renameField("ztAutoExecuted","autoExecuted")
                    .removeField("ztTitleLocalizedKey")
                    .removeField("ztDescriptionLocalizedKey")
                    .removeField("ztRecordTitleLocalizedKey")
                    .removeField("ztRecordDescriptionLocalizedKey")
                    .removeField("ztDescriptionInProgressLocalizedKey")
                    .removeField("ztDescriptionExecutedLocalizedKey")
                    .removeField("ztReminderMessageLocalizedKey")
                    .addField("method", String.class)
                    .addField("captureMessage", String.class);

            // ActionNodeReportConfig carries two ints and no primary key. It is reached through
            // the reportConfig link on ActionNode.
            actionNodeReportConfigSchema
                    .addField("reportSection", int.class)
                    .addField("reportSubsection", int.class);

            // ActionNode is keyed by id. It links to ActionType and MeasurementProgram, lists its
            // ActionBranch objects and points at one report config, while key and
            // resultVariableString are plain strings.
            actionNodeSchema
                    .addField("id",String.class,FieldAttribute.PRIMARY_KEY)
                    .addField("key",String.class)
                    .addField("timeToComplete",int.class)
                    .addField("resultVariableString", String.class)
                    .addRealmObjectField("actionType", schema.get("ActionType"))
                    .addRealmObjectField("workflow", schema.get("MeasurementProgram"))
                    .addRealmListField("branches",actionBranchSchema)
                    .addField("representsWorkFlowVariable", boolean.class)
                    .addField("isVirtual", boolean.class)
                    .addRealmObjectField("reportConfig", actionNodeReportConfigSchema);

            // ActionBranch records the next node in two ways: as the string nextActionNodeKey and
            // as the link nextActionNode. min and max start here as doubles and are converted to
            // floats in step 14, so this block must run before that one.
            actionBranchSchema
                    .addField("id",String.class,FieldAttribute.PRIMARY_KEY)
                    .addField("branchType",String.class)
                    .addField("min",double.class)
                    .addField("max", double.class)
                    .addField("excludeMin", boolean.class)
                    .addField("excludeMax", boolean.class)
                    .addField("boolValue", boolean.class)
                    .addField("nextActionNodeKey", String.class)
                    .addRealmObjectField("nextActionNode",actionNodeSchema)
                    .addRealmObjectField("workflow", schema.get("MeasurementProgram"));

            // MeasurementProgram is reshaped in place. Renames keep values: ztMinValue becomes
            // min, idealMaxValue from step 8 becomes idealMax, and iconName from step 3 becomes
            // imageName. Removals drop whole columns. The new links point at SessionType and at
            // the ActionNode class created above. min, max, idealMin and idealMax stay doubles
            // until step 14.
            schema.get("MeasurementProgram")
                    .renameField("ztMinValue", "min")
                    .renameField("ztMaxValue", "max")
                    .renameField("description", "workflowDescription")
                    .renameField("idealMaxValue", "idealMax")
                    .renameField("idealMinValue", "idealMin")
                    .renameField("typeKey", "type")
                    .renameField("variableType", "mainMeasurementVariable")
                    .renameField("iconName", "imageName")
                    .removeField("inputMethod")
                    .removeField("performRecognition")
                    .removeField("ztItemCountType")
                    .removeField("captureMessage")
                    .removeField("captureMessageLocalizedKey")
                    .removeField("sessionTypes")
                    .removeField("descriptionType")
                    .removeField("shortDescription")
                    .addField("shouldUseProbe",boolean.class)
                    .addField("workflowCategory",String.class)
                    .addRealmListField("legacySessionTypes",schema.get("SessionType"))
                    .addRealmObjectField("legacyRootActionNode",actionNodeSchema)
                    .addRealmObjectField("rootActionNode", actionNodeSchema)
                    .addRealmListField("actionNodes", actionNodeSchema);

            // SessionType keeps its key and actionTypes under new names and loses its remaining zt
            // columns. MeasurementProgram.legacySessionTypes, added just above, lists objects of
            // this class.
            schema.get("SessionType")
                    .renameField("ztSessionTypeKey","key")
                    .renameField("ztActionTypes","actionTypes")
                    .removeField("ztTitle")
                    .removeField("ztUnitOfMeasure")
                    .removeField("ztMinTempToOpenSession")
                    .removeField("ztMaxTempToOpenSession")
                    .removeField("ztDescription")
                    .removeField("ztClosingTitle")
                    .removeField("ztClosingMessage");

            // MeasurementSession gains a list of the new Action objects and loses inRange. No
            // inRange values move into the actions.
            schema.get("MeasurementSession")
                    .addField("isOldWorkFlow",boolean.class)
                    .addRealmListField("actions", actionSchema)
                    .removeField("inRange");

            oldVersion++;
        }

        if (oldVersion == 11) {

            // Only the presence of StoreBillingStatus is checked. When that class exists,
            // lastSentTimeStamp and Event are not added either, and the version still advances.
            if (!schema.contains("StoreBillingStatus")) {

                // hasBillingIssue is made nullable straight after it is added. storeId is the
                // primary key, which gives at most one status row per store.
                RealmObjectSchema storeBillingStatusSchema = schema.create("StoreBillingStatus")
                        .addField("storeId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("lastFourDigits", String.class)
                        .addField("expiry", String.class)
                        .addField("renewalDate", Date.class)
                        .addField("planMonths", int.class)
                        .addField("hasBillingIssue", boolean.class)
                        .setNullable("hasBillingIssue", true)
                        .addField("issueCode", int.class)
                        .addField("failureCount", int.class);

                schema.get("ScheduledCall")
                        .addField("lastSentTimeStamp", int.class);

                // Event refers to a ScheduledCall by number through scheduledCallId rather than by
                // a link, and it holds its date as a String.
                RealmObjectSchema eventSchema = schema.create("Event")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("scheduledCallId", long.class)
                        .addField("eventType", String.class)
                        .addField("localKey", String.class)
                        .addField("serverKey", String.class)
                        .addField("date", String.class)
                        .addField("storeNumber", String.class)
                        .addField("eventDataString", String.class)
                        .addField("didUpdateServer", boolean.class)
                        .addField("lastUpdatedTimeStamp", long.class);


            } else {
                ZYLog.logNoFormat("already migrated to 11, skipping");
            }

            oldVersion++;
        }


        if (oldVersion == 12) {

            // Account gains three non-null fields, so existing accounts read false, 0.0 and 0.0
            // until they are written.
            schema.get("Account")
                    .addField("showIllogicalMeasurementAlert", boolean.class)
                    .addField("ppmIllogicalThreshold", float.class)
                    .addField("temperatureIllogicalThreshold", float.class);

            oldVersion++;
        }


        if (oldVersion == 13) {
            // Tenant has only a string id and a name, and no step links another class to it.
            RealmObjectSchema tenantSchema = schema.create("Tenant")
                    .addField("id",String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name",String.class);

            oldVersion++;
        }

        if (oldVersion == 14) {

            // The conversion from double to float goes through a temporary field, because a field
            // cannot be added under a name that already exists. It takes four moves: add a
            // required float named with _tmp, copy the cast value in every object, remove the
            // double, then rename the temporary field back. A stored 2.5 survives exactly, while
            // 0.1 narrows to the nearest float, about 0.100000001.
            schema.get("ActionBranch").addField("min_tmp", float.class, FieldAttribute.REQUIRED).transform( new RealmObjectSchema.Function() {
                        public void apply(DynamicRealmObject obj) {
                    obj.setFloat("min_tmp", (float)(obj.getDouble("min")));
                }
                    }
            ).removeField("min").renameField("min_tmp", "min");
            // Same conversion for max. The new fields are required floats, so every object gets a
            // value. A double beyond the float range, such as 1e40, becomes Infinity after the
            // cast.
            schema.get("ActionBranch").addField("max_tmp", float.class, FieldAttribute.REQUIRED).transform( new RealmObjectSchema.Function() {
                        public void apply(DynamicRealmObject obj) {
                    obj.setFloat("max_tmp", (float)(obj.getDouble("max")));
                }
                    }
            ).removeField("max").renameField("max_tmp", "max");

            // The min and max of MeasurementProgram, renamed from ztMinValue and ztMaxValue in
            // step 10, go through the same add, copy, remove and rename sequence.
            schema.get("MeasurementProgram").addField("min_tmp", float.class, FieldAttribute.REQUIRED).transform( new RealmObjectSchema.Function() {
                        public void apply(DynamicRealmObject obj) {
                    obj.setFloat("min_tmp", (float)(obj.getDouble("min")));
                }
                    }
            ).removeField("min").renameField("min_tmp", "min");
            schema.get("MeasurementProgram").addField("max_tmp", float.class, FieldAttribute.REQUIRED).transform( new RealmObjectSchema.Function() {
                        public void apply(DynamicRealmObject obj) {
                    obj.setFloat("max_tmp", (float)(obj.getDouble("max")));
                }
                    }
            ).removeField("max").renameField("max_tmp", "max");
            // idealMin and idealMax began as idealMinValue and idealMaxValue in step 8, so
            // programs that held 0.0 there keep 0.0f.
            schema.get("MeasurementProgram").addField("idealMin_tmp", float.class, FieldAttribute.REQUIRED).transform( new RealmObjectSchema.Function() {
                        public void apply(DynamicRealmObject obj) {
                    obj.setFloat("idealMin_tmp", (float)(obj.getDouble("idealMin")));
                }
                    }
            ).removeField("idealMin").renameField("idealMin_tmp", "idealMin");
            schema.get("MeasurementProgram").addField("idealMax_tmp", float.class, FieldAttribute.REQUIRED).transform( new RealmObjectSchema.Function() {
                        public void apply(DynamicRealmObject obj) {
                    obj.setFloat("idealMax_tmp", (float)(obj.getDouble("idealMax")));
                }
                    }
            ).removeField("idealMax").renameField("idealMax_tmp", "idealMax");

            oldVersion++;
        }


        if (oldVersion == 15) {

            // Product gains ztRecogLabel as a plain string. RecognitionLabel is keyed by its label
            // text, and no step links the two classes.
            schema
                    .get("Product")
                    .addField("ztRecogLabel", String.class);

            schema.create("RecognitionLabel")
                    .addField("label", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("group", String.class)
                    .addField("description",String.class);

            // The new StoreSettings flag is a non-null boolean, so existing stores read false.
            schema
                    .get("StoreSettings")
                    .addField("isOfflineRecognitionEnabled", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 16) {

            // The new category link on ProgramItem points at the existing Category class, which
            // must already be in the schema.
            RealmObjectSchema categorySchema = schema.get("Category");

            schema.get("ProgramItem")
                    .addField("group", String.class)
                    .addRealmObjectField("category", categorySchema);

            RealmObjectSchema actionTypeSchema = schema
                    .get("ActionType");

            // The alert fields are added only if missing. Step 70 calls setRequired on both, which
            // expects them to be present by then.
            if (!actionTypeSchema.hasField("alertTitle")){
                actionTypeSchema.addField("alertTitle", String.class);
            }

            if (!actionTypeSchema.hasField("alertMessage")){
                actionTypeSchema.addField("alertMessage", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 17) {

            // Every existing StoreSettings row is set to the value of
            // MeasurementMode.FoodRecognition. The transform touches only rows present during the
            // migration.
            schema
                    .get("StoreSettings")
                    .addField("settingsMeasurementMode", String.class)
                    .transform(dynamicRealmObject -> dynamicRealmObject.set("settingsMeasurementMode", MeasurementMode.FoodRecognition.getValue()));

            oldVersion++;
        }

        if (oldVersion == 18) {

            schema
                    .get("MeasurementSession")
                    .addField("cookedAmount", String.class);

            // deadlineTypeSchema holds the Action schema that the chain returns after notMeasured
            // is added. boolValue is added only if Action lacks it.
            RealmObjectSchema deadlineTypeSchema = schema
                    .get("Action")
                    .addField("notMeasured", boolean.class);

            if (!deadlineTypeSchema.hasField("boolValue")) {
                deadlineTypeSchema.addField("boolValue", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 19) {

            // Existing categories get an empty string rather than null for
            // recognitionFailurePopupGroup.
            schema
                    .get("Category")
                    .addField("recognitionFailurePopupGroup", String.class)
                    .transform(dynamicRealmObject -> dynamicRealmObject.set("recognitionFailurePopupGroup", ""));

            oldVersion++;
        }

        if (oldVersion == 20) {

            // Existing action types are given storeId -1 instead of the int default of 0.
            schema
                    .get("ActionType")
                    .addField("storeId", int.class)
                    .transform(dynamicRealmObject -> dynamicRealmObject.set("storeId", -1));

            oldVersion++;
        }

        if (oldVersion == 21) {

            // Both new flags are non-null booleans, set to false on every existing Store and every
            // existing Product.
            schema
                    .get("Store")
                    .addField("goTemp360Authorized", boolean.class)
                    .transform(dynamicRealmObject -> dynamicRealmObject.set("goTemp360Authorized", false));


            schema
                    .get("Product")
                    .addField("supportAutomaticMeasurements", boolean.class)
                    .transform(dynamicRealmObject -> dynamicRealmObject.set("supportAutomaticMeasurements", false));



            oldVersion++;
        }

        if (oldVersion == 22) {

            // MonitoringDevice links to Container and Store, so both schemas are looked up first.
            // The device is keyed by macAddress, which allows one row per address.
            RealmObjectSchema  containerSchema = schema
                    .get("Container");

            RealmObjectSchema  storeRealmObjectSchema = schema
                    .get("Store");

            schema

                    .create("MonitoringDevice")
                    .addField("macAddress", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("container", containerSchema)
                    .addField("configurationDate", Date.class)
                    .addRealmObjectField("store", storeRealmObjectSchema)
                    .addField("monitoringDeviceTypeString", String.class)
                    .addField("location", String.class);

            oldVersion++;
        }

        if (oldVersion == 23) {

            // Product gains description as a plain string, with no presence check.
            schema
                    .get("Product")
                    .addField("description", String.class);


            oldVersion++;
        }

        if (oldVersion == 24) {

            // Three non-null booleans on MeasurementProgram, which start false for existing
            // programs.
            schema
                    .get("MeasurementProgram")
                    .addField("simultaneousSessionsAllowed", boolean.class)
                    .addField("shouldEnterAmountCooked", boolean.class)
                    .addField("automaticallyNavigateToActionsScreen", boolean.class)
            ;

            schema
                    .get("ActionNode")
                    .addField("timerTemplateKey", String.class);

            // inRange is added as Boolean.class, which makes it nullable, unlike the primitive
            // booleans elsewhere. Existing branches start with null there and with timeLimit 0.
            schema
                    .get("ActionBranch")
                    .addField("inRange", Boolean.class)
                    .addField("timeLimit", int.class);


            oldVersion++;
        }

        if (oldVersion == 25) {

            // Platen is created first because Product lists platens and MeasurementSession links
            // to one, and both references need the Platen schema object.
            RealmObjectSchema platenSchema = schema
                    .create("Platen")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("storeId", int.class)
                    .addField("platenName", String.class);

            schema
                    .get("Product")
                    .addRealmListField("platens", platenSchema);


            schema
                    .get("MeasurementSession")
                    .addRealmObjectField("platen", platenSchema);

            schema
                    .get("MeasurementProgram")
                    .addField("shouldSpecifyPlaten", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 26) {

            // Added as a primitive boolean. Step 27 renames it.
            schema
                    .get("StoreSettings")
                    .addField("isLaterButtonEnabled", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 27) {

            // Three cases. If isLaterButtonEnabled exists, it is renamed and keeps its values. If
            // neither name exists, the new field is added and reads false. If only
            // correctiveActionsCanBeTakenLater exists, nothing changes. A database stored at 26
            // gets the field from step 26 and has it renamed here in the same run.
            RealmObjectSchema storeSettingsSchema = schema.get("StoreSettings");

            if (storeSettingsSchema.hasField("isLaterButtonEnabled")) {
                storeSettingsSchema.renameField("isLaterButtonEnabled", "correctiveActionsCanBeTakenLater");
            } else if (!storeSettingsSchema.hasField("correctiveActionsCanBeTakenLater")) {
                storeSettingsSchema.addField("correctiveActionsCanBeTakenLater", boolean.class);
            }

            oldVersion++;
        }


        if (oldVersion == 28) {

            // itemLess starts false for existing programs.
            schema
                    .get("MeasurementProgram")
                    .addField("itemLess", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 29) {

            // ScheduleConfig has no primary key, and its rows are reached through
            // ProgramItem.scheduleConfigs. Step 30 removes allTimeIntervals again, so a database
            // stored at 29 gains and loses it in the same run.
            RealmObjectSchema scheduleConfigSchema = schema.create("ScheduleConfig")
                    .addField("expression",String.class)
                    .addField("anyTimeInterval",boolean.class)
                    .addField("allTimeIntervals",boolean.class)
                    .addField("timeIntervalsString",String.class);

            schema
                    .get("ProgramItem")
                    .addRealmListField("scheduleConfigs",scheduleConfigSchema);

            oldVersion++;
        }

        if (oldVersion == 30) {

            // The removal is guarded, so the step also passes when ScheduleConfig never had
            // allTimeIntervals.
            RealmObjectSchema scheduleConfigSchema = schema.get("ScheduleConfig");
            if(scheduleConfigSchema.hasField("allTimeIntervals")) {
                scheduleConfigSchema.removeField("allTimeIntervals");
            }
            oldVersion++;

        }

        if (oldVersion == 31) {

            // The local reportTableExpression holds the schema of the new ReportTable class, which
            // MeasurementProgram then lists through reportTables.
            RealmObjectSchema reportTableExpression = schema.create("ReportTable")
                    .addField("id",String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("key",String.class)
                    .addField("name",String.class)
                    .addField("storeId",int.class)
                    .addField("order",int.class)
                    .addField("headerTitle",String.class)
                    .addField("dailyReportTypeString",String.class)
                    .addField("showPlaten",boolean.class)
                    .addField("showAmountCooked",boolean.class);

            schema
                    .get("MeasurementProgram")
                    .addRealmListField("reportTables",reportTableExpression);

            oldVersion++;
        }
        if (oldVersion == 32) {

            // DeletedEntry refers to its entity and its day log by string ids, not by links. The
            // two new DayLog fields are primitives, so existing day logs read mergeable false and
            // jsonVersion 0.
            RealmObjectSchema deletedEntrySchema = schema.create("DeletedEntry")
                    .addField("id",String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("date",Date.class)
                    .addField("entityId",String.class)
                    .addField("entityType",String.class)
                    .addField("dayLogId",String.class);


            RealmObjectSchema dayLogSchema = schema.get("DayLog");
            dayLogSchema.addField("mergeable",boolean.class);
            dayLogSchema.addField("jsonVersion",int.class);


            oldVersion++;
        }
        if (oldVersion == 33) {

            // timeIntervalOrder is made nullable right after it is added. The other ints stay
            // non-null and default to 0.
            RealmObjectSchema timeIntervalStatisticsSchema = schema.create("TimeIntervalStatistics")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("dayLogId", String.class)
                    .addField("dailyStatistics", boolean.class)
                    .addField("timeIntervalOrder", int.class).setNullable("timeIntervalOrder", true)
                    .addField("startedDate", Date.class)
                    .addField("totalItems", int.class)
                    .addField("measuredItems", int.class)
                    .addField("inRangeItems", int.class)
                    .addField("userName",String.class);


            schema.get("DayLog").addField("dayString", String.class);

            oldVersion++;
        }

        if (oldVersion == 34) {

            // textInputValue is added only if missing. Step 70 calls setRequired on it.
            RealmObjectSchema actionSchema = schema.get("Action");

            if (!actionSchema.hasField("textInputValue")) {
                actionSchema.addField("textInputValue", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 35) {
            // DayLogNote is created before the link on DayLog because addRealmObjectField needs
            // its schema. Each DayLog can point at one note.
            RealmObjectSchema dayLogNoteSchema = schema.create("DayLogNote")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("note",String.class)
                    .addField("dayLogId",String.class)
                    .addField("lastUpdatedDate",Date.class);

            schema.get("DayLog")
                    .addRealmObjectField("dayLogNote",dayLogNoteSchema);

            oldVersion++;
        }

        if (oldVersion == 36) {

            // The two fields are guarded separately, so either one can be added while the other
            // already exists.
            RealmObjectSchema reportingTableSchema = schema.get("ReportTable");

            if (!reportingTableSchema.hasField("categoryTitleDisplay")) {
                reportingTableSchema.addField("categoryTitleDisplay", String.class);
            }

            RealmObjectSchema actionNodeSchema = schema.get("ActionNode");

            if (!actionNodeSchema.hasField("cumulativeRootTimerKey")) {
                actionNodeSchema.addField("cumulativeRootTimerKey", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 37) {
            // ReportTheme stores colours as ints and its logo as a file name. Step 52 removes the
            // whole class again.
            RealmObjectSchema reportThemeSchema = schema.create("ReportTheme")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("tenantId", String.class)
                    .addField("logoImageFileName",String.class)
                    .addField("tableHeaderColor",int.class)
                    .addField("timeIntervalsBackgroundColor",int.class)
                    .addField("timeIntervalsTextColor",int.class)
                    .addField("pageTitleTextColor",int.class)
                    .addField("headerTextColor",int.class);



            oldVersion++;
        }

        if (oldVersion == 38) {

            // Each field is checked on its own before it is added, so both exist after this step
            // even if one was already present.
            RealmObjectSchema measurementSessionSchema = schema.get("MeasurementSession");

            if (!measurementSessionSchema.hasField("chosenItemName")) {
                measurementSessionSchema.addField("chosenItemName", String.class);
            }

            RealmObjectSchema measurementProgramSchema = schema.get("MeasurementProgram");

            if (!measurementProgramSchema.hasField("shouldSpecifyItemName")) {
                measurementProgramSchema.addField("shouldSpecifyItemName", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 39) {

            // User is created here and removed entirely by step 40, so for a database stored at 39
            // or lower the class does not survive this run.
            RealmObjectSchema userSchema = schema.create("User")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("storeId", int.class)
                    .addField("userPublicId", String.class)
                    .addField("firstName", String.class)
                    .addField("lastName", String.class)
                    .addField("employeeId", String.class)
                    .addField("createdDate", Date.class)
                    .addField("updatedDate", Date.class)
                    .addField("pin", String.class)
                    .addField("terminalRole", String.class)
                    .addField("serialNumber", String.class)
                    .addField("type", int.class)
                    .addField("removed", boolean.class)
                    .addField("pinRequired", boolean.class);

            // isUserManagementEnabled is added only if missing. Step 43 removes it without a
            // check.
            RealmObjectSchema storeSettingsSchema = schema.get("StoreSettings");

            if (!storeSettingsSchema.hasField("isUserManagementEnabled")) {
                storeSettingsSchema.addField("isUserManagementEnabled", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 40) {

            // The null check lets the step pass when User does not exist. When it does exist, its
            // primary key is dropped first, then the class and its data are removed.
            if (schema.get("User") != null) {
                schema.get("User").removePrimaryKey();
                schema.remove("User");
            }

            oldVersion++;
        }

        if (oldVersion == 41) {

            // GenericMeasurementVariable is created only when absent. Step 70 later makes its
            // string fields required.
            if (schema.get("GenericMeasurementVariable") == null) {
                RealmObjectSchema genericMeasurementVariableSchema = schema.create("GenericMeasurementVariable")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("key", String.class)
                        .addField("type", String.class)
                        .addField("name", String.class)
                        .addField("unit", String.class)
                        .addField("decimalPlaces", int.class)
                        .addField("storeId", int.class);
            }

            oldVersion++;
        }

        if (oldVersion == 42) {

            // isUserSessionEnabled is added here and removed again, behind a presence check, in
            // step 47.
            RealmObjectSchema storeSettingsSchema = schema.get("StoreSettings");

            if (!storeSettingsSchema.hasField("isUserSessionEnabled")) {
                storeSettingsSchema.addField("isUserSessionEnabled", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 43) {

            // This removal has no presence check. Step 39 ensures the field exists at this point.
            schema.get("StoreSettings").removeField("isUserManagementEnabled");

            oldVersion++;
        }

        if (oldVersion == 44) {

            // taskMetaKey is added only if missing. Step 70 makes it required.
            RealmObjectSchema logEntrySchema = schema.get("MeasurementLogEntry");

            if (!logEntrySchema.hasField("taskMetaKey")) {
                logEntrySchema.addField("taskMetaKey", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 45) {

            // programItemSchema holds the MeasurementProgram schema. reportTableTypes is a single
            // String field, not a list.
            RealmObjectSchema programItemSchema = schema.get("MeasurementProgram");

            if (!programItemSchema.hasField("reportTableTypes")) {
                programItemSchema.addField("reportTableTypes", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 46) {

            // Existing branches get expectedEvaluation true, whereas a new plain boolean would
            // otherwise start false for them.
            schema.get("ActionBranch")
                    .addField("expectedEvaluation", boolean.class)
                    .transform(dynamicRealmObject -> dynamicRealmObject.set("expectedEvaluation", true));

            oldVersion++;
        }

        if (oldVersion == 47) {

            // Guarded removal of the field that step 42 added.
            RealmObjectSchema storeSettingsSchema = schema.get("StoreSettings");

            if (storeSettingsSchema.hasField("isUserSessionEnabled")) {
                storeSettingsSchema.removeField("isUserSessionEnabled");
            }

            oldVersion++;
        }

        if (oldVersion == 48) {

            // Boolean.class makes isMultipleOccurrences nullable, so existing entries hold null
            // rather than false.
            schema.get("MeasurementLogEntry").addField("isMultipleOccurrences", Boolean.class);


            oldVersion++;
        }

        if (oldVersion == 49) {

            // ActionNode.variableName and ReportTable.template are added without checks. Step 70
            // makes template required.
            schema
                    .get("ActionNode")
                    .addField("variableName", String.class);

            schema.get("ReportTable")
                    .addField("template", String.class);


            oldVersion++;
        }

        if (oldVersion == 50) {

            // reportTemplate is added to MeasurementProgram as a plain string, with no check.
            schema
                    .get("MeasurementProgram")
                    .addField("reportTemplate", String.class);


            oldVersion++;
        }

        if (oldVersion == 51) {

            // Integer.class gives nullable order fields, so existing entries start with null
            // rather than 0.
            RealmObjectSchema measurementLogEntrySchema = schema.get("MeasurementLogEntry");

            measurementLogEntrySchema.addField("taskDisplayOrder", Integer.class);
            measurementLogEntrySchema.addField("sectionDisplayOrder", Integer.class);


            oldVersion++;
        }

        if (oldVersion == 52) {

            // Removes the ReportTheme class created in step 37, with the same null check and
            // primary key removal as step 40.
            if (schema.get("ReportTheme") != null) {
                schema.get("ReportTheme").removePrimaryKey();
                schema.remove("ReportTheme");
            }

            oldVersion++;
        }

        if (oldVersion == 53) {

            // Both Store itself and the field are checked, so the step also passes on a schema
            // without Store.
            RealmObjectSchema storeSchema = schema.get("Store");

            if (storeSchema != null && !storeSchema.hasField("licensedModulesString")) {
                storeSchema.addField("licensedModulesString", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 54) {

            // When DayLogReview already exists, the whole block is skipped, including the
            // dayLogReviews list on DayLog. That list is added only when DayLog exists and lacks
            // it.
            if (schema.get("DayLogReview") == null) {

                RealmObjectSchema dayLogReviewSchema = schema.create("DayLogReview")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("userName", String.class)
                        .addField("userKey", String.class)
                        .addField("dayLogId", String.class)
                        .addField("lastUpdatedDate", Date.class);

                RealmObjectSchema dayLogSchema = schema.get("DayLog");
                if (dayLogSchema != null && !dayLogSchema.hasField("dayLogReviews")) {
                    dayLogSchema.addRealmListField("dayLogReviews", dayLogReviewSchema);
                }
            }

            oldVersion++;
        }

        if (oldVersion == 55) {

            // Added without a check, so Store is expected to exist and to lack displayName.
            RealmObjectSchema storeSchema = schema.get("Store");
            storeSchema.addField("displayName", String.class);

            oldVersion++;
        }

        if (oldVersion == 56) {

            // stopsOnNode is a String, not a link to another node.
            RealmObjectSchema actionNodeSchema = schema.get("ActionNode");
            actionNodeSchema.addField("stopsOnNode", String.class);

            oldVersion++;
        }

        if (oldVersion == 57) {

            RealmObjectSchema accountSchema = schema.get("Account");

            // extendTimeframe is guarded but minimumOccurrences is not. minimumOccurrences is
            // nullable because it uses Integer.class.
            if (!accountSchema.getFieldNames().contains("extendTimeframe")) {
                accountSchema.addField("extendTimeframe", int.class);
            }

            schema.get("MeasurementLogEntry")
                    .addField("minimumOccurrences", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 58) {

            // Two nullable String columns on Store, added without checks.
            RealmObjectSchema store = schema.get("Store");
            store.addField("country", String.class);
            store.addField("address2", String.class);

            oldVersion++;
        }

        if (oldVersion == 59) {

            // Each count is made nullable right after it is added, so a count can be absent
            // instead of 0. dailyStatistics stays a non-null boolean.
            schema.create("DailyMeasureStatistics")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("dayLogId", String.class)
                    .addField("dailyStatistics", boolean.class)
                    .addField("totalMeasurements", int.class).setNullable("totalMeasurements", true)
                    .addField("inRangeMeasurements", int.class).setNullable("inRangeMeasurements", true)
                    .addField("measuredItems", int.class).setNullable("measuredItems", true)
                    .addField("totalItems", int.class).setNullable("totalItems", true);


            oldVersion++;
        }

        if (oldVersion == 60) {

            // The task counters on both statistics classes are nullable ints, so existing rows
            // start with null.
            schema.get("DailyMeasureStatistics")
                    .addField("requiredTasks", int.class).setNullable("requiredTasks", true)
                    .addField("completedTasks", int.class).setNullable("completedTasks", true);

            schema.get("TimeIntervalStatistics")
                    .addField("requiredTasks", int.class).setNullable("requiredTasks", true)
                    .addField("completedTasks", int.class).setNullable("completedTasks", true);

            oldVersion++;
        }

        if (oldVersion == 61) {

            // categoryKey and sectionKey are checked separately before they are added.
            RealmObjectSchema logEntrySchema = schema.get("MeasurementLogEntry");

            if (!logEntrySchema.hasField("categoryKey")) {
                logEntrySchema.addField("categoryKey", String.class);
            }

            if (!logEntrySchema.hasField("sectionKey")) {
                logEntrySchema.addField("sectionKey", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 62) {

            // Nullable, like the other counters on this class.
            schema.get("DailyMeasureStatistics")
                    .addField("totalRequiredMeasurements", int.class).setNullable("totalRequiredMeasurements", true);

            oldVersion++;
        }

        if (oldVersion == 63) {

            // Non-null boolean, so existing store settings read false.
            schema.get("StoreSettings")
                    .addField("automaticallyPromptForNextTask", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 64) {

            // validRanges is kept as a single String on each Action.
            schema.get("Action")
                    .addField("validRanges", String.class);

            oldVersion++;
        }

        if (oldVersion == 65) {
            // Integer.class makes both new counters nullable.
            schema.get("TimeIntervalStatistics")
                    .addField("manualMeasuredItems", Integer.class);

            schema.get("DailyMeasureStatistics")
                    .addField("manualMeasurements", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 66) {
            // Drops timeAlias and its stored values from every TimeInterval, with no presence
            // check.
            schema.get("TimeInterval")
                    .removeField("timeAlias");
            oldVersion++;
        }

        if (oldVersion == 67) {

            // Six nullable counters go onto DailyMeasureStatistics. TimeIntervalStatistics gets
            // the same six plus totalRequiredMeasurements, which DailyMeasureStatistics already
            // received in step 62.
            schema.get("DailyMeasureStatistics")
                    .addField("inRangeRequiredMeasurements", int.class).setNullable("inRangeRequiredMeasurements", true)
                    .addField("allCompletedTasks", int.class).setNullable("allCompletedTasks", true)
                    .addField("missedTasks", int.class).setNullable("missedTasks", true)
                    .addField("missedRequiredTasks", int.class).setNullable("missedRequiredTasks", true)
                    .addField("completedRequiredMeasurements", int.class).setNullable("completedRequiredMeasurements", true)
                    .addField("completedMeasurements", int.class).setNullable("completedMeasurements", true);

            schema.get("TimeIntervalStatistics")
                    .addField("totalRequiredMeasurements", int.class).setNullable("totalRequiredMeasurements", true)
                    .addField("inRangeRequiredMeasurements", int.class).setNullable("inRangeRequiredMeasurements", true)
                    .addField("allCompletedTasks", int.class).setNullable("allCompletedTasks", true)
                    .addField("missedTasks", int.class).setNullable("missedTasks", true)
                    .addField("missedRequiredTasks", int.class).setNullable("missedRequiredTasks", true)
                    .addField("completedRequiredMeasurements", int.class).setNullable("completedRequiredMeasurements", true)
                    .addField("completedMeasurements", int.class).setNullable("completedMeasurements", true);

            oldVersion++;
        }

        if (oldVersion == 68) {

            RealmObjectSchema logEntrySchema = schema.get("MeasurementLogEntry");

            if (!logEntrySchema.hasField("isRequired")) {
                logEntrySchema.addField("isRequired", Boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 69) {

            // Added as a primitive boolean here. Step 71 makes it nullable.
            schema.get("Account")
                    .addField("hideProductImage", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 70) {

            // The measurements field on MeasurementSession, concreteActions on Measurement and
            // actionSessionType on ConcreteAction are dropped first. Then ConcreteAction and
            // Measurement are removed along with all their rows.
            schema.get("MeasurementSession")
                    .removeField("measurements");

            schema.get("Measurement")
                    .removeField("concreteActions");

            schema.get("ConcreteAction")
                    .removeField("actionSessionType");

            schema.remove("ConcreteAction");

            schema.remove("Measurement");


            // From here on, nullable String and Date fields across many classes become required.
            // Every named field must exist at this point, including ones added behind presence
            // checks earlier, such as textInputValue and the ActionType alert fields.
            RealmObjectSchema actionSchema = schema.get("Action");
            actionSchema.setRequired("id", true);
            actionSchema.setRequired("date", true);
            actionSchema.setRequired("autoRecognized", true);
            actionSchema.setRequired("methodString", true);
            actionSchema.setRequired("userKey", true);
            actionSchema.setRequired("userName", true);
            actionSchema.setRequired("pictureUrl", true);
            actionSchema.setRequired("textInputValue", true);

            // Several ActionType names made required here came from the renames in step 10, such
            // as title, subTitle and actionCompletedSubtitle.
            RealmObjectSchema actionTypeSchema = schema.get("ActionType");
            actionTypeSchema.setRequired("uuid", true);
            actionTypeSchema.setRequired("key", true);
            actionTypeSchema.setRequired("recordTitle", true);
            actionTypeSchema.setRequired("recordSubtitle", true);
            actionTypeSchema.setRequired("title", true);
            actionTypeSchema.setRequired("subTitle", true);
            actionTypeSchema.setRequired("alertTitle", true);
            actionTypeSchema.setRequired("alertMessage", true);
            actionTypeSchema.setRequired("actionInProgressTitle", true);
            actionTypeSchema.setRequired("actionInProgressSubtitle", true);
            actionTypeSchema.setRequired("actionCompletedSubtitle", true);
            actionTypeSchema.setRequired("method", true);
            actionTypeSchema.setRequired("captureMessage", true);

            RealmObjectSchema dailyMeasureStatisticsSchema = schema.get("DailyMeasureStatistics");
            dailyMeasureStatisticsSchema.setRequired("id", true);
            dailyMeasureStatisticsSchema.setRequired("dayLogId", true);

            RealmObjectSchema dayLogNoteSchema = schema.get("DayLogNote");
            dayLogNoteSchema.setRequired("id", true);
            dayLogNoteSchema.setRequired("dayLogId", true);
            dayLogNoteSchema.setRequired("lastUpdatedDate", true);

            RealmObjectSchema dayLogReviewSchema = schema.get("DayLogReview");
            dayLogReviewSchema.setRequired("id", true);
            dayLogReviewSchema.setRequired("userName", true);
            dayLogReviewSchema.setRequired("userKey", true);
            dayLogReviewSchema.setRequired("dayLogId", true);
            dayLogReviewSchema.setRequired("lastUpdatedDate", true);

            RealmObjectSchema deletedEntrySchema = schema.get("DeletedEntry");
            deletedEntrySchema.setRequired("id", true);
            deletedEntrySchema.setRequired("date", true);
            deletedEntrySchema.setRequired("entityId", true);
            deletedEntrySchema.setRequired("entityType", true);
            deletedEntrySchema.setRequired("dayLogId", true);

            RealmObjectSchema genericMeasurementVariableSchema = schema.get("GenericMeasurementVariable");
            genericMeasurementVariableSchema.setRequired("id", true);
            genericMeasurementVariableSchema.setRequired("key", true);
            genericMeasurementVariableSchema.setRequired("type", true);
            genericMeasurementVariableSchema.setRequired("name", true);
            genericMeasurementVariableSchema.setRequired("unit", true);

            RealmObjectSchema measurementLogEntrySchema = schema.get("MeasurementLogEntry");
            measurementLogEntrySchema.setRequired("taskMetaKey", true);

            RealmObjectSchema measurementSessionSchema = schema.get("MeasurementSession");
            measurementSessionSchema.setRequired("id", true);
            measurementSessionSchema.setRequired("lastUpdatedDate", true);

            RealmObjectSchema monitoringDeviceSchema = schema.get("MonitoringDevice");
            monitoringDeviceSchema.setRequired("macAddress", true);
            monitoringDeviceSchema.setRequired("monitoringDeviceTypeString", true);
            monitoringDeviceSchema.setRequired("location", true);

            RealmObjectSchema platenSchema = schema.get("Platen");
            platenSchema.setRequired("id", true);
            platenSchema.setRequired("platenName", true);

            RealmObjectSchema reportTableSchema = schema.get("ReportTable");
            reportTableSchema.setRequired("id", true);
            reportTableSchema.setRequired("key", true);
            reportTableSchema.setRequired("name", true);
            reportTableSchema.setRequired("headerTitle", true);
            reportTableSchema.setRequired("dailyReportTypeString", true);
            reportTableSchema.setRequired("template", true);

            RealmObjectSchema scheduleConfigSchema = schema.get("ScheduleConfig");
            scheduleConfigSchema.setRequired("timeIntervalsString", true);

            RealmObjectSchema storeBillingStatusSchema = schema.get("StoreBillingStatus");
            storeBillingStatusSchema.setRequired("lastFourDigits", true);
            storeBillingStatusSchema.setRequired("expiry", true);
            storeBillingStatusSchema.setRequired("renewalDate", true);

            RealmObjectSchema timeIntervalStatisticsSchema = schema.get("TimeIntervalStatistics");
            timeIntervalStatisticsSchema.setRequired("id", true);
            timeIntervalStatisticsSchema.setRequired("dayLogId", true);
            timeIntervalStatisticsSchema.setRequired("userName", true);

            oldVersion++;
        }

        if (oldVersion == 71) {
            // Account.hideProductImage, a primitive since step 69, becomes nullable. Store gets
            // its own non-null hideProductImage, which starts false.
            schema
                    .get("Account")
                    .setNullable("hideProductImage", true);
            schema
                    .get("Store")
                    .addField("hideProductImage", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 72) {

            // isInRange is removed without its values being copied. isSensorLinked and
            // preComputedIsInRange are nullable Booleans, so existing actions start with null
            // there, and the new link to ActionNode starts empty.
            RealmObjectSchema actionSchema = schema.get("Action");
            actionSchema.addField("isSensorLinked", Boolean.class);
            actionSchema.addRealmObjectField("preComputedNextActionNode", schema.get("ActionNode"));
            actionSchema.removeField("isInRange");
            actionSchema.addField("preComputedIsInRange", Boolean.class);

            oldVersion++;
        }

        if (oldVersion == 73) {

            // note is added and at once made required, like the other DayLogReview strings made
            // required in step 70.
            RealmObjectSchema dayLogReviewSchema = schema.get("DayLogReview");
            if (!dayLogReviewSchema.hasField("note")) {
                dayLogReviewSchema.addField("note", String.class);
                dayLogReviewSchema.setRequired("note", true);
            }
            if (!dayLogReviewSchema.hasField("createdDate")) {
                // createdDate is filled from lastUpdatedDate, so an existing review that was
                // edited after it was created reports the edit time as its creation time.
                // lastUpdatedDate has been required since step 70, so a value is always there to
                // copy.
                dayLogReviewSchema.addField("createdDate", Date.class).transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setDate("createdDate", obj.getDate("lastUpdatedDate"));
                    }
                });
            }

            oldVersion++;
        }

        if (oldVersion == 74) {

            // addRealmListField with String.class creates a list of plain strings rather than a
            // list of linked objects.
            RealmObjectSchema programItemSchema = schema.get("MeasurementProgram");

            if (!programItemSchema.hasField("reportedVariableTypes")) {
                programItemSchema.addRealmListField("reportedVariableTypes", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 75) {

            RealmObjectSchema productSchema = schema.get("Product");

            // comboProduct links one Product to another Product. The new link starts empty on
            // every existing product.
            if (!productSchema.hasField("comboProduct")) {
                productSchema.addRealmObjectField("comboProduct", schema.get("Product"));
            }

            oldVersion++;
        }

        // Notify only if at least one migration step ran
        if (initialVersion != oldVersion) {
            // Receives the stored starting version, not the last step reached. For example, a
            // database at 73 opened with newVersion 76 produces onRealmMigrated(73, 76).
            onRealmMigrated(initialVersion, newVersion);
        }


    }

    /**
     * Subclasses implement this to act after a migration. It is called from within migrate, so it
     * still runs inside Realm's migration callback, and it runs only when the stored version was
     * between 1 and 75.
     */
    public abstract void onRealmMigrated(long oldVersion, long newVersion);
}
