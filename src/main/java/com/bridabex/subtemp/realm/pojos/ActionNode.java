/*
 * Stores one node of a MeasurementProgram's action graph as a Realm object keyed by a String id.
 * The node carries its key, completion time, timer keys, action type, report settings and the
 * ActionBranch list that leads out of it. Each public getter or setter calls the matching
 * realmGet$ or realmSet$ method, and only that pair reads or writes the field, so any change to
 * how a field is stored belongs in the pair. getResultVariable is the only member that computes
 * anything: it turns the stored result variable name into a MeasurementVariable for whichever
 * store EntityManager reports as current.
 */
package com.bridabex.subtemp.realm.pojos;

import io.realm.RealmList;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.MeasurementVariable;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored ActionNode; the fields follow its Realm proxy's schema.
 */
public class ActionNode extends RealmObject {
    /**
     * The String id is the primary key. Realm refuses a second ActionNode with an id already
     * stored unless the write is an update, so callers must pick unique ids.
     */
    @PrimaryKey
    private String id;
    private String key;
    /**
     * Primitive int, so a node whose time was never set reads as 0 rather than as missing.
     */
    private int timeToComplete;
    private String stopsOnNode;
    private String cumulativeRootTimerKey;
    private String resultVariableString;
    private ActionType actionType;
    /**
     * To-one link to the owning MeasurementProgram. It is null until set, so callers must handle a
     * node without a workflow.
     */
    private MeasurementProgram workflow;
    /**
     * getBranches hands back this RealmList itself, so adding or removing branches through it
     * changes this node's links. On a managed object that must happen inside a write transaction.
     */
    private RealmList<ActionBranch> branches;
    private boolean representsWorkFlowVariable;
    /**
     * The field is isVirtual, but its public accessors are isVirtual() and setVirtual(), while the
     * storage pair keeps the field name (realmGet$isVirtual).
     */
    private boolean isVirtual;
    private ActionNodeReportConfig reportConfig;
    private String timerTemplateKey;
    private String variableName;

    // The variable this node records, read from its stored name for the current store.
    public MeasurementVariable getResultVariable() {
        // A null stored name becomes an empty string, so fromString is never handed null. What it
        // returns for an empty name is up to MeasurementVariable.
        String name = realmGet$resultVariableString();
        // The store id is read from EntityManager.currentStore() on every call, so the same node
        // can give variables tied to different stores if the current store changes between calls.
        // If currentStore() returns null, this line throws NullPointerException.
        return MeasurementVariable.fromString(name == null ? "" : name, EntityManager.currentStore().getId());
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String value) {
        realmSet$id(value);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String value) {
        realmSet$key(value);
    }

    public int getTimeToComplete() {
        return realmGet$timeToComplete();
    }

    public void setTimeToComplete(int value) {
        realmSet$timeToComplete(value);
    }

    public String getStopsOnNode() {
        return realmGet$stopsOnNode();
    }

    public void setStopsOnNode(String value) {
        realmSet$stopsOnNode(value);
    }

    public String getCumulativeRootTimerKey() {
        return realmGet$cumulativeRootTimerKey();
    }

    public void setCumulativeRootTimerKey(String value) {
        realmSet$cumulativeRootTimerKey(value);
    }

    public String getResultVariableString() {
        return realmGet$resultVariableString();
    }

    public void setResultVariableString(String value) {
        realmSet$resultVariableString(value);
    }

    public ActionType getActionType() {
        return realmGet$actionType();
    }

    public void setActionType(ActionType value) {
        realmSet$actionType(value);
    }

    public MeasurementProgram getWorkflow() {
        return realmGet$workflow();
    }

    public void setWorkflow(MeasurementProgram value) {
        realmSet$workflow(value);
    }

    public RealmList<ActionBranch> getBranches() {
        return realmGet$branches();
    }

    public void setBranches(RealmList<ActionBranch> value) {
        realmSet$branches(value);
    }

    public boolean getRepresentsWorkFlowVariable() {
        return realmGet$representsWorkFlowVariable();
    }

    public void setRepresentsWorkFlowVariable(boolean value) {
        realmSet$representsWorkFlowVariable(value);
    }

    public boolean isVirtual() {
        return realmGet$isVirtual();
    }

    public void setVirtual(boolean value) {
        realmSet$isVirtual(value);
    }

    public ActionNodeReportConfig getReportConfig() {
        return realmGet$reportConfig();
    }

    public void setReportConfig(ActionNodeReportConfig value) {
        realmSet$reportConfig(value);
    }

    public String getTimerTemplateKey() {
        return realmGet$timerTemplateKey();
    }

    public void setTimerTemplateKey(String value) {
        realmSet$timerTemplateKey(value);
    }

    public String getVariableName() {
        return realmGet$variableName();
    }

    public void setVariableName(String value) {
        realmSet$variableName(value);
    }

    /**
     * From here on, each realmGet$/realmSet$ pair is the only code that touches its field. The
     * public accessors above all route through these.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public int realmGet$timeToComplete() {
        return timeToComplete;
    }

    public void realmSet$timeToComplete(int value) {
        this.timeToComplete = value;
    }

    public String realmGet$stopsOnNode() {
        return stopsOnNode;
    }

    public void realmSet$stopsOnNode(String value) {
        this.stopsOnNode = value;
    }

    public String realmGet$cumulativeRootTimerKey() {
        return cumulativeRootTimerKey;
    }

    public void realmSet$cumulativeRootTimerKey(String value) {
        this.cumulativeRootTimerKey = value;
    }

    public String realmGet$resultVariableString() {
        return resultVariableString;
    }

    public void realmSet$resultVariableString(String value) {
        this.resultVariableString = value;
    }

    public ActionType realmGet$actionType() {
        return actionType;
    }

    public void realmSet$actionType(ActionType value) {
        this.actionType = value;
    }

    public MeasurementProgram realmGet$workflow() {
        return workflow;
    }

    public void realmSet$workflow(MeasurementProgram value) {
        this.workflow = value;
    }

    public RealmList<ActionBranch> realmGet$branches() {
        return branches;
    }

    public void realmSet$branches(RealmList<ActionBranch> value) {
        this.branches = value;
    }

    public boolean realmGet$representsWorkFlowVariable() {
        return representsWorkFlowVariable;
    }

    public void realmSet$representsWorkFlowVariable(boolean value) {
        this.representsWorkFlowVariable = value;
    }

    public boolean realmGet$isVirtual() {
        return isVirtual;
    }

    public void realmSet$isVirtual(boolean value) {
        this.isVirtual = value;
    }

    public ActionNodeReportConfig realmGet$reportConfig() {
        return reportConfig;
    }

    public void realmSet$reportConfig(ActionNodeReportConfig value) {
        this.reportConfig = value;
    }

    public String realmGet$timerTemplateKey() {
        return timerTemplateKey;
    }

    public void realmSet$timerTemplateKey(String value) {
        this.timerTemplateKey = value;
    }

    public String realmGet$variableName() {
        return variableName;
    }

    public void realmSet$variableName(String value) {
        this.variableName = value;
    }
}
