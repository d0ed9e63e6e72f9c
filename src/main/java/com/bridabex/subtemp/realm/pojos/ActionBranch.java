/*
 * Holds one branch of an action node as a Realm object, storing its condition type by name, its
 * bounds and flags, and the next node both by key and by link. Public getters and setters delegate
 * to realmGet$/realmSet$ methods instead of touching fields. When the object is managed, a Realm
 * proxy subclass overriding those methods reads and writes the stored values, so the fields hold
 * data only on an unmanaged instance. getConditionType maps the stored name back to a
 * ConditionType constant.
 */
package com.bridabex.subtemp.realm.pojos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored ActionBranch; the fields follow its Realm proxy's schema.
 */
public class ActionBranch extends RealmObject {
    /**
     * Realm keeps id unique among ActionBranch objects; creating a second one with an existing id
     * fails.
     */
    @PrimaryKey
    private String id;
    private String branchType;
    /**
     * Primitive fields default to 0 or false on a new object, so an unset bound reads as 0.0.
     */
    private float min;
    private float max;
    private boolean excludeMin;
    private boolean excludeMax;
    private boolean boolValue;
    /**
     * The key and the link to the next node are stored separately; neither setter updates the
     * other.
     */
    private String nextActionNodeKey;
    private ActionNode nextActionNode;
    private MeasurementProgram workflow;
    private boolean expectedEvaluation;
    private int timeLimit;
    /**
     * Boxed, unlike the other flags, so it has a third state, null, which a new object starts in.
     */
    private Boolean inRange;

    // The condition this branch tests, named by its branchType; null for an unknown type.
    public ConditionType getConditionType() {
        // Linear scan over every constant, comparing getText() with branchType exactly, case
        // included. The first match wins, and a null branchType matches none and yields null.
        for (ConditionType type : ConditionType.values()) {
            if (type.getText().equals(realmGet$branchType())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Each accessor goes through its realmGet$/realmSet$ twin rather than the field, so it keeps
     * working once Realm's proxy takes over those methods.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String value) {
        realmSet$id(value);
    }

    public String getBranchType() {
        return realmGet$branchType();
    }

    public void setBranchType(String value) {
        realmSet$branchType(value);
    }

    public float getMin() {
        return realmGet$min();
    }

    public void setMin(float value) {
        realmSet$min(value);
    }

    public float getMax() {
        return realmGet$max();
    }

    public void setMax(float value) {
        realmSet$max(value);
    }

    public boolean getExcludeMin() {
        return realmGet$excludeMin();
    }

    public void setExcludeMin(boolean value) {
        realmSet$excludeMin(value);
    }

    public boolean getExcludeMax() {
        return realmGet$excludeMax();
    }

    public void setExcludeMax(boolean value) {
        realmSet$excludeMax(value);
    }

    public boolean getBoolValue() {
        return realmGet$boolValue();
    }

    public void setBoolValue(boolean value) {
        realmSet$boolValue(value);
    }

    public String getNextActionNodeKey() {
        return realmGet$nextActionNodeKey();
    }

    public void setNextActionNodeKey(String value) {
        realmSet$nextActionNodeKey(value);
    }

    public ActionNode getNextActionNode() {
        return realmGet$nextActionNode();
    }

    public void setNextActionNode(ActionNode value) {
        realmSet$nextActionNode(value);
    }

    public MeasurementProgram getWorkflow() {
        return realmGet$workflow();
    }

    public void setWorkflow(MeasurementProgram value) {
        realmSet$workflow(value);
    }

    public boolean getExpectedEvaluation() {
        return realmGet$expectedEvaluation();
    }

    public void setExpectedEvaluation(boolean value) {
        realmSet$expectedEvaluation(value);
    }

    public int getTimeLimit() {
        return realmGet$timeLimit();
    }

    public void setTimeLimit(int value) {
        realmSet$timeLimit(value);
    }

    public Boolean getInRange() {
        return realmGet$inRange();
    }

    public void setInRange(Boolean value) {
        realmSet$inRange(value);
    }

    /**
     * These methods are the only place the fields are read or written; on a managed object they
     * are overridden and the field values are not used.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }

    public String realmGet$branchType() {
        return branchType;
    }

    public void realmSet$branchType(String value) {
        this.branchType = value;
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

    public boolean realmGet$excludeMin() {
        return excludeMin;
    }

    public void realmSet$excludeMin(boolean value) {
        this.excludeMin = value;
    }

    public boolean realmGet$excludeMax() {
        return excludeMax;
    }

    public void realmSet$excludeMax(boolean value) {
        this.excludeMax = value;
    }

    public boolean realmGet$boolValue() {
        return boolValue;
    }

    public void realmSet$boolValue(boolean value) {
        this.boolValue = value;
    }

    public String realmGet$nextActionNodeKey() {
        return nextActionNodeKey;
    }

    public void realmSet$nextActionNodeKey(String value) {
        this.nextActionNodeKey = value;
    }

    public ActionNode realmGet$nextActionNode() {
        return nextActionNode;
    }

    public void realmSet$nextActionNode(ActionNode value) {
        this.nextActionNode = value;
    }

    public MeasurementProgram realmGet$workflow() {
        return workflow;
    }

    public void realmSet$workflow(MeasurementProgram value) {
        this.workflow = value;
    }

    public boolean realmGet$expectedEvaluation() {
        return expectedEvaluation;
    }

    public void realmSet$expectedEvaluation(boolean value) {
        this.expectedEvaluation = value;
    }

    public int realmGet$timeLimit() {
        return timeLimit;
    }

    public void realmSet$timeLimit(int value) {
        this.timeLimit = value;
    }

    public Boolean realmGet$inRange() {
        return inRange;
    }

    public void realmSet$inRange(Boolean value) {
        this.inRange = value;
    }
}
