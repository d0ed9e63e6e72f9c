/*
 * Holds one measurement workflow as a Realm record, keyed by uuid, and turns its stored fields
 * into display text. Numeric limits are kept as raw floats, and the main variable is kept as a
 * string key that is resolved through MeasurementVariable.fromString together with storeId each
 * time it is read. getDetailedDescription and getDetailedRange both branch on that resolved
 * variable to decide how min and max are formatted. List-like data is stored either as a
 * comma-joined string (report table types) or as RealmLists. A second set of realmGet$/realmSet$
 * accessors reads and writes the same backing fields as the public getters and setters.
 */
package com.bridabex.subtemp.realm.pojos;

import android.text.TextUtils;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.settings.notifications.util.LocalizationUtilKt;
import com.bridabex.subtemp.utilities.MeasurementVariable;
import com.bridabex.subtemp.utilities.RangeUtils;
import com.bridabex.temperature.models.Temperature;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;
import java.util.List;

/**
 * Realm-persisted workflow definition keyed by uuid. Ranges are kept as raw floats, and the main
 * variable is kept as a string key.
 */
public class MeasurementProgram extends RealmObject {

    /**
     * String values meant for the repetition field; setRepetition accepts any string, so nothing
     * in this class limits repetition to these two.
     */
    public static final String REPETITION_DAILY = "Daily";
    public static final String REPETITION_MEASUREMENT_LOG = "MeasurementLog";

    /**
     * Plain string identifier with its own getter and setter; it is not the primary key, which is
     * uuid.
     */
    private String key;
    /**
     * Passed along with the main variable key to MeasurementVariable.fromString, so resolving the
     * main variable always depends on both values.
     */
    private int storeId;
    private String type;
    /**
     * Lower bound stored as a bare float; getDetailedRange decides its meaning (temperature, ppm,
     * duration or a plain number) from the main measurement variable.
     */
    private float min;
    private float max;

    /**
     * Ideal limits are stored and exposed but are not used by either description method, which
     * format only min and max.
     */
    private float idealMin;
    private float idealMax;

    private String repetition;
    private String mainMeasurementVariable; // Use the fromString method of the MeasurementVariable class to get this as a class

    private RealmList<SessionType> legacySessionTypes;

    private boolean shouldUseProbe;
    private boolean simultaneousSessionsAllowed;
    private boolean shouldEnterAmountCooked;
    private boolean shouldSpecifyItemName;
    private boolean automaticallyNavigateToActionsScreen; // If true, send the user directly to the actions screen
    private boolean shouldSpecifyPlaten;
    private boolean itemLess;

    /**
     * Comma-joined list of report table types; it starts as "" so getReportTableTypes yields an
     * empty list instead of failing on null.
     */
    private String reportTableTypes;
    private String reportTemplate;
    private String unitOfMeasure;
    /**
     * Starts as null, so getReportedVariableTypes returns null until setReportedVariableTypes has
     * been called.
     */
    private RealmList<String> reportedVariableTypes;

    /**
     * Kept next to rootActionNode; getDetailedDescription reads only rootActionNode, never this
     * legacy node.
     */
    private ActionNode legacyRootActionNode;
    private RealmList<ActionNode> actionNodes;
    /**
     * Realm primary key; two programs with the same uuid map to the same stored record.
     */
    @PrimaryKey
    private String uuid;

    /**
     * Read by getDetailedDescription for BINARY variables; it is not set by the constructor, so it
     * stays null until setRootActionNode or realmSet$rootActionNode assigns it.
     */
    private ActionNode rootActionNode;

    //Workflow Add On fields
    private String imageName;
    /**
     * Not initialised by the constructor, unlike actionNodes and legacySessionTypes, so
     * getReportTables returns null until a list is set.
     */
    private RealmList<ReportTable> reportTables;
    private String workflowDescription;
    private String workflowCategory;

    /**
     * Sets every flag to false and creates empty lists for session types and action nodes;
     * reportTemplate and reportedVariableTypes are deliberately left null.
     */
    public MeasurementProgram(){
        legacySessionTypes = new RealmList<>();
        shouldUseProbe = false;
        simultaneousSessionsAllowed = false;
        shouldEnterAmountCooked = false;
        shouldSpecifyItemName = false;
        automaticallyNavigateToActionsScreen = false;
        shouldSpecifyPlaten = false;
        itemLess = false;
        reportTableTypes = "";
        reportTemplate = null;
        reportedVariableTypes = null;
        actionNodes = new RealmList<>();
    }

    /** Getters **/

    public ActionNode getLegacyRootActionNode() {return legacyRootActionNode;}
    public RealmList<ActionNode> getActionNodes() {return actionNodes;}

    public float getIdealMax() {return idealMax;}
    /**
     * Builds a new Temperature from the stored float on every call, so two calls return separate
     * objects.
     */
    public Temperature getIdealMaxTemperature() {return new Temperature(idealMax);}
    public float getIdealMin() {return idealMin;}
    public Temperature getIdealMinTemperature() {return new Temperature(idealMin);}

    public RealmList<ReportTable> getReportTables() {
        return reportTables;
    }

    public String getImageName() {
        return imageName;
    }


    public String getKey() {return key;}
    public RealmList<SessionType> getLegacySessionTypes() {return legacySessionTypes;}

    /**
     * Returns the max value boxed as a Float, whereas getMin returns a primitive float.
     */
    public Float getMax() {
        return max;
    }

    public Temperature getMaxTemperature() {
        return new Temperature(max);
    }

    public float getMin() {
        return min;
    }

    public Temperature getMinTemperature() {
        return new Temperature(min);
    }

    public String getMainMeasurementVariableKey() {return mainMeasurementVariable;}
    public MeasurementVariable getMainMeasurementVariable() {
        // Resolved anew on every call from the stored key and storeId; no resolved object is
        // cached on the instance.
        return MeasurementVariable.fromString(mainMeasurementVariable, storeId);
    }

    public String getRepetition() {
        return repetition;
    }

    public List<String> getReportTableTypes() {
        // Splits the stored string on commas: "A,B" gives ["A","B"], "" gives an empty list. The
        // result comes from Arrays.asList, so it is fixed-size and cannot be added to.
        return Arrays.asList(TextUtils.split(reportTableTypes, ","));
    }
    public String getReportTemplate() {return reportTemplate;}
    public List<String> getReportedVariableTypes() {return reportedVariableTypes;}

    public ActionNode getRootActionNode() {return rootActionNode;}
    public int getStoreId() {
        return storeId;
    }

    /**
     * Same value as isShouldEnterAmountCooked, but returned boxed as a Boolean.
     */
    public Boolean shouldEnterAmountCooked() {
        return shouldEnterAmountCooked;
    }

    public String getType() {
        return type;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns a string that gives additional information about this measurement program.
     */
    public String getDetailedDescription() {
        // The variable is resolved once here, and getDetailedRange resolves it again for the
        // branches that include a range.
        MeasurementVariable measurementVariable = getMainMeasurementVariable();

        // Each branch adds its own prefix to the range text. For example, a NUMBER variable
        // produces its name, a space and then the range from getDetailedRange.
        if (measurementVariable instanceof MeasurementVariable.TEMPERATURE) {
            return String.format("Temp: %s", getDetailedRange());
        } else if (measurementVariable instanceof MeasurementVariable.SANITIZER) {
            return "Sanitizer: " + getDetailedRange();
        } else if (measurementVariable instanceof MeasurementVariable.EXPIRATION_DATE) {
            return "Expiration Date";
        } else if (measurementVariable instanceof MeasurementVariable.BINARY) {
            // BINARY ignores min and max and shows the localized title of the root action node's
            // action type; this dereferences rootActionNode, so that node must be set for BINARY
            // programs.
            return LocalizationUtilKt.getLocalizedTitle(getRootActionNode().getActionType());
        } else if (measurementVariable instanceof MeasurementVariable.DURATION) {
            return "Time: " + getDetailedRange();
        } else if (measurementVariable instanceof MeasurementVariable.NONE) {
            // NONE and any variable type not matched above both give an empty description.
            return "";
        } else if (measurementVariable instanceof MeasurementVariable.NUMBER) {
            return ((MeasurementVariable.NUMBER) measurementVariable).getName() + " " + getDetailedRange();
        } else {
            return "";
        }
    }

    /**
     * Formats min and max according to the resolved main variable. The temperature, sanitizer,
     * duration and number branches all pass the app's R.string.s__s resource as the format for the
     * pair.
     */
    public String getDetailedRange() {
        MeasurementVariable measurementVariable = getMainMeasurementVariable();

        if (measurementVariable instanceof MeasurementVariable.TEMPERATURE) {
            // For temperatures the raw floats are wrapped as Temperature objects, so RangeUtils
            // receives temperatures instead of plain numbers.
            return RangeUtils.Companion.range(new Temperature(min),
                    new Temperature(max),
                    SubWayApplication.getAppContext().getString(R.string.s__s));
        } else if (measurementVariable instanceof MeasurementVariable.SANITIZER) {
            // Sanitizer limits are formatted with 0 decimal places, and " ppm" is appended after
            // the formatted range.
            return RangeUtils.Companion.range(min, max, 0,
                    SubWayApplication.getAppContext().getString(R.string.s__s)) + " ppm";
        } else if (measurementVariable instanceof MeasurementVariable.EXPIRATION_DATE) {
            return "";
        } else if (measurementVariable instanceof MeasurementVariable.BINARY) {
            // Returns a fixed label instead of a range; getDetailedDescription does not call this
            // method for BINARY and uses the action type title instead.
            return "Task";
        } else if (measurementVariable instanceof MeasurementVariable.DURATION) {
            // Duration limits go through durationRange with 0 decimal places instead of the plain
            // numeric range.
            return RangeUtils.Companion.durationRange(min, max, 0,
                    SubWayApplication.getAppContext().getString(R.string.s__s));
        } else if (measurementVariable instanceof MeasurementVariable.NONE) {
            return "";
        } else if (measurementVariable instanceof MeasurementVariable.NUMBER) {
            // NUMBER variables provide their own decimal places and unit, so two NUMBER programs
            // with the same min and max can still render differently.
            return RangeUtils.Companion.range(min, max,
                    ((MeasurementVariable.NUMBER) measurementVariable).getDecimalPlaces(),
                    SubWayApplication.getAppContext().getString(R.string.s__s),
                    ((MeasurementVariable.NUMBER) measurementVariable).getUnit());
        } else {
            return "";
        }
    }

    public String getWorkflowCategory() {return workflowCategory;}
    public String getWorkflowDescription() {return workflowDescription;}


    public boolean isAutomaticallyNavigateToActionsScreen() {
        return automaticallyNavigateToActionsScreen;
    }

    public boolean isItemLess() {
        return itemLess;
    }

    public boolean isShouldEnterAmountCooked() {
        return shouldEnterAmountCooked;
    }

    public boolean isShouldSpecifyItemName() {
        return shouldSpecifyItemName;
    }

    public boolean isShouldSpecifyPlaten() {
        return shouldSpecifyPlaten;
    }

    public boolean isShouldUseProbe() {
        return shouldUseProbe;
    }

    public boolean isSimultaneousSessionsAllowed() {
        return simultaneousSessionsAllowed;
    }

    /**
     * Sits with the getters but writes the flag that sends the user straight to the actions
     * screen.
     */
    public void setAutomaticallyNavigateToActionsScreen(boolean automaticallyNavigateToActionsScreen) {
        this.automaticallyNavigateToActionsScreen = automaticallyNavigateToActionsScreen;
    }

    /** Setters **/

    public void setIdealMax(float idealMax) {this.idealMax = idealMax;}
    public void setIdealMin(float idealMin) {this.idealMin = idealMin;}
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
    public void setItemLess(boolean itemLess) {
        this.itemLess = itemLess;
    }
    public void setKey(String key) {this.key = key;}
    public void setLegacyRootActionNode(ActionNode legacyRootActionNode) {this.legacyRootActionNode = legacyRootActionNode;}
    public void setLegacySessionTypes(RealmList<SessionType> legacySessionTypes) {this.legacySessionTypes = legacySessionTypes;}

    public void setMax(float max) {
        this.max = max;
    }



    /**
     * Stores the raw key unchecked; an unrecognised key only shows up later, when fromString
     * resolves it.
     */
    public void setMainMeasurementVariable(String mainMeasurementVariable) {this.mainMeasurementVariable = mainMeasurementVariable;}

    public void setMin(float min) {
        this.min = min;
    }

    public void setRepetition(String repetition) {
        this.repetition = repetition;
    }

    /**
     * Joins the list with commas. An entry that contains a comma comes back from
     * getReportTableTypes as two separate entries.
     */
    public void setReportTableTypes(List<String> patternTypes) {
        this.reportTableTypes = TextUtils.join(",", patternTypes);
    }
    public void setReportTemplate(String reportTemplate) {this.reportTemplate = reportTemplate;}
    public void setReportTables(RealmList<ReportTable> reportTables) {
        this.reportTables = reportTables;
    }

    /**
     * Copies the given list into a new RealmList instead of keeping the caller's list, so later
     * changes to the argument are not reflected here.
     */
    public void setReportedVariableTypes(List<String> reportedVariableTypes) {
        RealmList<String> realmList = new RealmList<>();
        realmList.addAll(reportedVariableTypes);
        this.reportedVariableTypes = realmList;
    }
    public void setRootActionNode(ActionNode rootActionNode) {this.rootActionNode = rootActionNode;}
    public void setShouldEnterAmountCooked(boolean shouldEnterAmountCooked) {
        this.shouldEnterAmountCooked = shouldEnterAmountCooked;
    }

    public void setShouldSpecifyItemName(boolean shouldSpecifyItemName) {
        this.shouldSpecifyItemName = shouldSpecifyItemName;
    }

    public void setShouldSpecifyPlaten(boolean shouldSpecifyPlaten) {
        this.shouldSpecifyPlaten = shouldSpecifyPlaten;
    }

    public void setShouldUseProbe(boolean shouldUseProbe) {
        this.shouldUseProbe = shouldUseProbe;
    }

    public void setSimultaneousSessionsAllowed(boolean simultaneousSessionsAllowed) {
        this.simultaneousSessionsAllowed = simultaneousSessionsAllowed;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Writes the same field as setMainMeasurementVariable; the two setters are interchangeable.
     */
    public void setVariableType(String variableType) {
        this.mainMeasurementVariable = variableType;
    }

    public void setWorkflowCategory(String workflowCategory) {this.workflowCategory = workflowCategory;}
    public void setWorkflowDescription(String workflowDescription) {this.workflowDescription = workflowDescription;}

    /**
     * These accessors read and write the same fields as the public getters and setters, so a
     * change through either path is seen by the other.
     */
    public String realmGet$uuid() {
        return uuid;
    }

    public void realmSet$uuid(String value) {
        this.uuid = value;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public int realmGet$storeId() {
        return storeId;
    }

    public void realmSet$storeId(int value) {
        this.storeId = value;
    }

    public float realmGet$min() {
        return min;
    }

    public void realmSet$min(float value) {
        this.min = value;
    }

    public float realmGet$max() {
        return max;
    }

    public void realmSet$max(float value) {
        this.max = value;
    }

    public float realmGet$idealMax() {
        return idealMax;
    }

    public void realmSet$idealMax(float value) {
        this.idealMax = value;
    }

    public float realmGet$idealMin() {
        return idealMin;
    }

    public void realmSet$idealMin(float value) {
        this.idealMin = value;
    }

    public String realmGet$workflowDescription() {
        return workflowDescription;
    }

    public void realmSet$workflowDescription(String value) {
        this.workflowDescription = value;
    }

    public String realmGet$repetition() {
        return repetition;
    }

    public void realmSet$repetition(String value) {
        this.repetition = value;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String value) {
        this.type = value;
    }

    public String realmGet$mainMeasurementVariable() {
        return mainMeasurementVariable;
    }

    public void realmSet$mainMeasurementVariable(String value) {
        this.mainMeasurementVariable = value;
    }

    public RealmList<SessionType> realmGet$legacySessionTypes() {
        return legacySessionTypes;
    }

    public void realmSet$legacySessionTypes(RealmList<SessionType> value) {
        this.legacySessionTypes = value;
    }

    public String realmGet$imageName() {
        return imageName;
    }

    public void realmSet$imageName(String value) {
        this.imageName = value;
    }

    public String realmGet$unitOfMeasure() {
        return unitOfMeasure;
    }

    public void realmSet$unitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }

    public boolean realmGet$shouldUseProbe() {
        return shouldUseProbe;
    }

    public void realmSet$shouldUseProbe(boolean value) {
        this.shouldUseProbe = value;
    }

    public String realmGet$workflowCategory() {
        return workflowCategory;
    }

    public void realmSet$workflowCategory(String value) {
        this.workflowCategory = value;
    }

    public boolean realmGet$simultaneousSessionsAllowed() {
        return simultaneousSessionsAllowed;
    }

    public void realmSet$simultaneousSessionsAllowed(boolean value) {
        this.simultaneousSessionsAllowed = value;
    }

    public boolean realmGet$shouldEnterAmountCooked() {
        return shouldEnterAmountCooked;
    }

    public void realmSet$shouldEnterAmountCooked(boolean value) {
        this.shouldEnterAmountCooked = value;
    }

    public boolean realmGet$shouldSpecifyItemName() {
        return shouldSpecifyItemName;
    }

    public void realmSet$shouldSpecifyItemName(boolean value) {
        this.shouldSpecifyItemName = value;
    }

    public boolean realmGet$automaticallyNavigateToActionsScreen() {
        return automaticallyNavigateToActionsScreen;
    }

    public void realmSet$automaticallyNavigateToActionsScreen(boolean value) {
        this.automaticallyNavigateToActionsScreen = value;
    }

    public boolean realmGet$shouldSpecifyPlaten() {
        return shouldSpecifyPlaten;
    }

    public void realmSet$shouldSpecifyPlaten(boolean value) {
        this.shouldSpecifyPlaten = value;
    }

    public boolean realmGet$itemLess() {
        return itemLess;
    }

    public void realmSet$itemLess(boolean value) {
        this.itemLess = value;
    }

    public RealmList<ReportTable> realmGet$reportTables() {
        return reportTables;
    }

    public void realmSet$reportTables(RealmList<ReportTable> value) {
        this.reportTables = value;
    }

    public String realmGet$reportTableTypes() {
        return reportTableTypes;
    }

    /**
     * Writes the raw comma-joined string directly and skips the join done by setReportTableTypes;
     * a null stored here would reach TextUtils.split in getReportTableTypes.
     */
    public void realmSet$reportTableTypes(String value) {
        this.reportTableTypes = value;
    }

    public String realmGet$reportTemplate() {
        return reportTemplate;
    }

    public void realmSet$reportTemplate(String value) {
        this.reportTemplate = value;
    }

    public RealmList<String> realmGet$reportedVariableTypes() {
        return reportedVariableTypes;
    }

    /**
     * Unlike setReportedVariableTypes, this stores the given RealmList itself without copying it.
     */
    public void realmSet$reportedVariableTypes(RealmList<String> value) {
        this.reportedVariableTypes = value;
    }

    public ActionNode realmGet$legacyRootActionNode() {
        return legacyRootActionNode;
    }

    public void realmSet$legacyRootActionNode(ActionNode value) {
        this.legacyRootActionNode = value;
    }

    /**
     * Same field as getRootActionNode, the node that getDetailedDescription reads for BINARY
     * programs.
     */
    public ActionNode realmGet$rootActionNode() {
        return rootActionNode;
    }

    public void realmSet$rootActionNode(ActionNode value) {
        this.rootActionNode = value;
    }

    public RealmList<ActionNode> realmGet$actionNodes() {
        return actionNodes;
    }

    /**
     * Replaces the whole actionNodes list, including the empty list created by the constructor.
     */
    public void realmSet$actionNodes(RealmList<ActionNode> value) {
        this.actionNodes = value;
    }
}
