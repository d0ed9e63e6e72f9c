/*
 * Maps the Action model onto a row of the Realm "Action" table. Each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in the proxy state b, using column keys cached in an
 * ActionColumnInfo. The static methods move objects into a Realm in two ways: copyOrUpdate and
 * copy build rows through OsObjectBuilder and return managed proxies, while insert and
 * insertOrUpdate write columns through native Table calls and return only row keys.
 * createDetachedCopy goes the other way and builds an unmanaged Action down to a depth limit. All
 * of them share a caller-supplied identity cache, so linked ActionNode, MeasurementSession and
 * MeasurementProgram objects already handled are reused instead of being written or copied again.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Action;
import com.bridabex.subtemp.realm.pojos.ActionNode;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;
import com.bridabex.subtemp.realm.pojos.MeasurementSession;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Overrides every realmGet$/realmSet$ accessor of Action so that reads and writes go to the row
 * bound in b. It also implements RealmObjectProxy, which lets Realm code reach that row through
 * realmGet$proxyState.
 */
public class ActionRealmProxy extends Action
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the 21 Action properties, resolved by name against the
     * object schema of the open Realm. Accessors and the static copy and insert methods address
     * columns by these keys instead of looking names up on every call. One instance is shared by
     * every proxy of a realm, and the constructor fills it in.
     */
    static final class ActionColumnInfo extends ColumnInfo {
        /**
         * Key of "id", the string primary key. copyOrUpdate, insert and insertOrUpdate search this
         * column to decide whether a row for an object already exists.
         */
        long e;
        /**
         * Key of "actionNode", a link column into the ActionNode table. A null link reads back as
         * null.
         */
        long f;
        /**
         * Key of "measurementSession", a link column into the MeasurementSession table.
         */
        long g;
        /**
         * Key of "date", a date column that a() declares required. Both branches of realmSet$date
         * reject null.
         */
        long h;
        /**
         * Key of "preComputedNextActionNode", a second link into the ActionNode table. It is
         * independent of f, so the two links may point at different rows or at the same row.
         */
        long i;
        /**
         * Key of "autoRecognized", a required string. Its setter throws on null, but insert simply
         * skips a null value.
         */
        long j;
        /**
         * Key of "methodString", a required string column, handled exactly like autoRecognized.
         */
        long k;
        /**
         * Key of "userKey", a required string column.
         */
        long l;
        /**
         * Key of "userName", a required string column.
         */
        long m;
        /**
         * Key of "pictureUrl", a required string column. It is separate from the nullable
         * remotePictureUrl held in p.
         */
        long n;
        /**
         * Key of "order", an integer column that realmGet$order narrows to int.
         */
        long o;
        /**
         * Key of "remotePictureUrl", the only string column besides validRanges that a() declares
         * nullable. Its setter writes null instead of throwing.
         */
        long p;
        /**
         * Key of "workflow", a link column into the MeasurementProgram table.
         */
        long q;
        /**
         * Key of "floatValue", a nullable float column, exposed as a boxed Float.
         */
        long r;
        /**
         * Key of "dateValue", a nullable date column. It differs from the required "date" column
         * in h.
         */
        long s;
        /**
         * Key of "boolValue", a required boolean column exposed as a primitive, so it can never be
         * null.
         */
        long t;
        /**
         * Key of "textInputValue", a required string column.
         */
        long u;
        /**
         * Key of "validRanges", a nullable string column.
         */
        long v;
        /**
         * Key of "isSensorLinked", a nullable boolean column exposed as a boxed Boolean, so it can
         * hold true, false or null.
         */
        long w;
        /**
         * Key of "preComputedIsInRange", another nullable boolean column with the same three
         * states as isSensorLinked.
         */
        long x;
        /**
         * Key of "notMeasured", a required boolean column exposed as a primitive.
         */
        long y;

        /**
         * super(21) sizes the storage for exactly the 21 column details added below. The schema
         * passed in must contain an object schema named "Action", and each property name looked up
         * here must exist in it, otherwise addColumnDetails cannot resolve a key.
         */
        ActionColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            // The lookup uses the same class name, "Action", that a() gives the table, so the two
            // must be renamed together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Action");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // identical for every property here. It records the pair and returns the column key
            // that the accessors later pass to Row and Table calls.
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("actionNode", "actionNode", objectSchemaInfo);
            this.g = addColumnDetails("measurementSession", "measurementSession", objectSchemaInfo);
            this.h = addColumnDetails("date", "date", objectSchemaInfo);
            this.i = addColumnDetails("preComputedNextActionNode", "preComputedNextActionNode", objectSchemaInfo);
            this.j = addColumnDetails("autoRecognized", "autoRecognized", objectSchemaInfo);
            this.k = addColumnDetails("methodString", "methodString", objectSchemaInfo);
            this.l = addColumnDetails("userKey", "userKey", objectSchemaInfo);
            this.m = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.n = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.o = addColumnDetails("order", "order", objectSchemaInfo);
            this.p = addColumnDetails("remotePictureUrl", "remotePictureUrl", objectSchemaInfo);
            this.q = addColumnDetails("workflow", "workflow", objectSchemaInfo);
            this.r = addColumnDetails("floatValue", "floatValue", objectSchemaInfo);
            this.s = addColumnDetails("dateValue", "dateValue", objectSchemaInfo);
            this.t = addColumnDetails("boolValue", "boolValue", objectSchemaInfo);
            this.u = addColumnDetails("textInputValue", "textInputValue", objectSchemaInfo);
            this.v = addColumnDetails("validRanges", "validRanges", objectSchemaInfo);
            this.w = addColumnDetails("isSensorLinked", "isSensorLinked", objectSchemaInfo);
            this.x = addColumnDetails("preComputedIsInRange", "preComputedIsInRange", objectSchemaInfo);
            this.y = addColumnDetails("notMeasured", "notMeasured", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst so that dst addresses the same columns. Both
         * arguments are cast to ActionColumnInfo, so passing another ColumnInfo subtype throws
         * ClassCastException. A property added to the constructor needs a matching line here, or
         * dst keeps its previous key for that property.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ActionColumnInfo src = (ActionColumnInfo) rawSrc;
            final ActionColumnInfo dst = (ActionColumnInfo) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
        }
    }

    /**
     * Built once during class initialisation by a() and returned unchanged by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo c = a();

    /**
     * Column keys for the realm that owns this proxy. They are taken from the thread-local object
     * context in realm$injectObjectContext, and every accessor reads its key from here.
     */
    private ActionColumnInfo a;
    /**
     * Proxy state holding the owning realm, the bound row and the construction-time settings
     * (whether default values are accepted and which fields are excluded). It is null until
     * realm$injectObjectContext assigns it.
     */
    private ProxyState<Action> b;

    /**
     * a and b have no field initialisers, so any values assigned while the superclass constructor
     * runs are not reset before this body. b must be non-null here. Ending construction switches
     * every setter from its under-construction branch to the managed branch, which checks the
     * realm first.
     */
    ActionRealmProxy() {
        b.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (ActionColumnInfo) context.getColumnInfo();
        this.b = new ProxyState<Action>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // checkIfValid throws if the realm is closed or used from the wrong thread. Each getter
        // calls it before touching the row, so a stale proxy fails here rather than inside the
        // native layer.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.e);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$id(String value) {
        // While under construction the call is ignored. The id is already in the row by then,
        // written by builder.addString or createRowWithPrimaryKey when the row was created.
        if (b.isUnderConstruction()) {
            return;
        }
        b.getRealm$realm().checkIfValid();
        // Once constructed, the primary key cannot change because it identifies the row. Any call
        // throws, even one that passes the current id.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public ActionNode realmGet$actionNode() {
        b.getRealm$realm().checkIfValid();
        // A null link yields null. Otherwise the target's object key is read from column f and
        // realm.get returns a proxy for that ActionNode row, with no excluded fields.
        if (b.getRow$realm().isNullLink(a.f)) {
            return null;
        }
        return b.getRealm$realm().get(ActionNode.class, b.getRow$realm().getLink(a.f), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$actionNode(ActionNode value) {
        // The Realm cast is needed only for copyToRealmOrUpdate in the construction branch, but it
        // runs before either branch is chosen.
        Realm realm = (Realm) b.getRealm$realm();
        // Under construction, the link is written only if the context accepts default values and
        // the field is not in the excluded set. Otherwise the call returns with the row untouched.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("actionNode")) {
                return;
            }
            // An unmanaged ActionNode has no row to link to, so it is first copied into this
            // realm, or merged with an existing row that has the same primary key. A managed value
            // is used as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (ActionNode) realm.copyToRealmOrUpdate(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // A null value clears the link column rather than pointing it at a row.
                row.nullifyLink(a.f);
            } else {
                b.checkValidObject(value);
                // The link stores the target row's object key. The Table-level setter gets true as
                // its trailing flag, which marks the write as a default-value write, unlike the
                // Row call in the managed branch.
                row.getTable().setLink(a.f, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // Outside construction there is no copy step. checkValidObject throws for an unmanaged or
        // invalid value, or for one from another realm, so callers must pass a managed ActionNode.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.f);
            return;
        }
        b.checkValidObject(value);
        // Only the target's object key is stored. Later edits to the ActionNode show up through
        // this link without rewriting column f.
        b.getRow$realm().setLink(a.f, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public MeasurementSession realmGet$measurementSession() {
        b.getRealm$realm().checkIfValid();
        // Same null-link rule as realmGet$actionNode: an empty MeasurementSession link reads back
        // as null.
        if (b.getRow$realm().isNullLink(a.g)) {
            return null;
        }
        return b.getRealm$realm().get(MeasurementSession.class, b.getRow$realm().getLink(a.g), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$measurementSession(MeasurementSession value) {
        Realm realm = (Realm) b.getRealm$realm();
        // Construction-time writes follow the same rules as realmSet$actionNode: they are skipped
        // when default values are not accepted or "measurementSession" is excluded, and an
        // unmanaged value is copied in first.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("measurementSession")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = (MeasurementSession) realm.copyToRealmOrUpdate(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.g);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.g, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // The managed path requires the MeasurementSession to be a valid object of this realm. A
        // null value clears the link.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.g);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.g, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$date() {
        b.getRealm$realm().checkIfValid();
        // Column h is required, so no null check comes before getDate, unlike dateValue.
        return (java.util.Date) b.getRow$realm().getDate(a.h);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$date(Date value) {
        if (b.isUnderConstruction()) {
            // This return comes before the null check. During construction without default values,
            // a null date is ignored rather than rejected.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // a() declares "date" required, so null is refused before anything is written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }
            row.getTable().setDate(a.h, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            // The managed branch applies the same rule: null throws IllegalArgumentException and
            // the row keeps its old date.
            throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
        }
        b.getRow$realm().setDate(a.h, value);
    }

    @SuppressWarnings("cast")
    @Override
    public ActionNode realmGet$preComputedNextActionNode() {
        b.getRealm$realm().checkIfValid();
        // The second ActionNode link is read from column i. A null link yields null even when
        // actionNode is set.
        if (b.getRow$realm().isNullLink(a.i)) {
            return null;
        }
        return b.getRealm$realm().get(ActionNode.class, b.getRow$realm().getLink(a.i), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$preComputedNextActionNode(ActionNode value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded-field check uses the property name "preComputedNextActionNode", so
            // excluding "actionNode" does not affect this link.
            if (b.getExcludeFields$realm().contains("preComputedNextActionNode")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = (ActionNode) realm.copyToRealmOrUpdate(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.i);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.i, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // Managed writes need a valid managed ActionNode of this realm, as in realmSet$actionNode,
        // and null clears the link.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.i);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.i, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$autoRecognized() {
        b.getRealm$realm().checkIfValid();
        // autoRecognized is a required column, so the cast result is the stored string without a
        // null test.
        return (java.lang.String) b.getRow$realm().getString(a.j);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$autoRecognized(String value) {
        if (b.isUnderConstruction()) {
            // The construction branch skips the write entirely when default values are not
            // accepted, including the null check below.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // Null is refused for this required column in both branches. In the construction
                // branch this happens only after default values were accepted.
                throw new IllegalArgumentException("Trying to set non-nullable field 'autoRecognized' to null.");
            }
            row.getTable().setString(a.j, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'autoRecognized' to null.");
        }
        // Row.setString writes directly because checkIfValid has already confirmed the realm is
        // usable.
        b.getRow$realm().setString(a.j, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$methodString() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.k);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$methodString(String value) {
        if (b.isUnderConstruction()) {
            // Same pattern as autoRecognized: the construction write happens only with default
            // values accepted, and null always throws for this required column.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'methodString' to null.");
            }
            row.getTable().setString(a.k, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'methodString' to null.");
        }
        b.getRow$realm().setString(a.k, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$userKey() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.l);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$userKey(String value) {
        if (b.isUnderConstruction()) {
            // userKey follows the required-string pattern: writes during construction depend on
            // the default-value flag, and null is rejected.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userKey' to null.");
            }
            row.getTable().setString(a.l, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'userKey' to null.");
        }
        b.getRow$realm().setString(a.l, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$userName() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.m);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$userName(String value) {
        if (b.isUnderConstruction()) {
            // userName follows the same required-string rules as userKey.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userName' to null.");
            }
            row.getTable().setString(a.m, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'userName' to null.");
        }
        b.getRow$realm().setString(a.m, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$pictureUrl() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.n);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$pictureUrl(String value) {
        if (b.isUnderConstruction()) {
            // pictureUrl is required, unlike remotePictureUrl, so null throws here instead of
            // clearing the column.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
            }
            row.getTable().setString(a.n, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
        }
        b.getRow$realm().setString(a.n, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$order() {
        b.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer and the cast keeps only the low 32 bits. A stored
        // 4294967297 (2^32 + 1) would read back as 1.
        return (int) b.getRow$realm().getLong(a.o);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$order(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // The int widens to long when written, so any int value round-trips unchanged through
            // realmGet$order.
            row.getTable().setLong(a.o, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.o, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$remotePictureUrl() {
        b.getRealm$realm().checkIfValid();
        // remotePictureUrl is nullable, so this may return null, and getString passes that
        // through.
        return (java.lang.String) b.getRow$realm().getString(a.p);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$remotePictureUrl(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // A null value clears the column with setNull instead of throwing, matching the
                // nullable flag for this property in a().
                row.getTable().setNull(a.p, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.p, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            // Managed branch: null clears the column with setNull, and any other value is written
            // as a string.
            b.getRow$realm().setNull(a.p);
            return;
        }
        b.getRow$realm().setString(a.p, value);
    }

    @SuppressWarnings("cast")
    @Override
    public MeasurementProgram realmGet$workflow() {
        b.getRealm$realm().checkIfValid();
        // The MeasurementProgram link in column q is read the same way as the ActionNode links: an
        // empty link yields null.
        if (b.getRow$realm().isNullLink(a.q)) {
            return null;
        }
        return b.getRealm$realm().get(MeasurementProgram.class, b.getRow$realm().getLink(a.q), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$workflow(MeasurementProgram value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when "workflow" is excluded. Otherwise an unmanaged MeasurementProgram is
            // copied in before the link is written.
            if (b.getExcludeFields$realm().contains("workflow")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = (MeasurementProgram) realm.copyToRealmOrUpdate(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.q);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.q, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // Managed writes require a valid managed MeasurementProgram of this realm, and null clears
        // the link.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.q);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.q, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public Float realmGet$floatValue() {
        b.getRealm$realm().checkIfValid();
        // isNull is tested first because a primitive float cannot represent a missing value. Only
        // a stored number reaches getFloat, and that number is boxed into the Float result.
        if (b.getRow$realm().isNull(a.r)) {
            return null;
        }
        return (float) b.getRow$realm().getFloat(a.r);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$floatValue(Float value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // Null clears the nullable float column. Any other Float is unboxed for setFloat.
                row.getTable().setNull(a.r, row.getObjectKey(), true);
                return;
            }
            row.getTable().setFloat(a.r, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.r);
            return;
        }
        b.getRow$realm().setFloat(a.r, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$dateValue() {
        b.getRealm$realm().checkIfValid();
        // dateValue is nullable, so the column is tested before getDate is called.
        if (b.getRow$realm().isNull(a.s)) {
            return null;
        }
        return (java.util.Date) b.getRow$realm().getDate(a.s);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$dateValue(Date value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // Null clears the nullable dateValue column instead of throwing, in contrast to
                // realmSet$date.
                row.getTable().setNull(a.s, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(a.s, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.s);
            return;
        }
        b.getRow$realm().setDate(a.s, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$boolValue() {
        b.getRealm$realm().checkIfValid();
        // boolValue is a required column mapped to a primitive, so no null test is needed.
        return (boolean) b.getRow$realm().getBoolean(a.t);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$boolValue(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // A primitive boolean cannot be null, so the only condition left is whether default
            // values are accepted.
            row.getTable().setBoolean(a.t, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setBoolean(a.t, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$textInputValue() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.u);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$textInputValue(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'textInputValue' to null.");
            }
            row.getTable().setString(a.u, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'textInputValue' to null.");
        }
        b.getRow$realm().setString(a.u, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$validRanges() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.v);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$validRanges(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.v, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.v, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.v);
            return;
        }
        b.getRow$realm().setString(a.v, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$isSensorLinked() {
        b.getRealm$realm().checkIfValid();
        // A stored null is returned as null. Callers must not auto-unbox the result without
        // checking it.
        if (b.getRow$realm().isNull(a.w)) {
            return null;
        }
        return (boolean) b.getRow$realm().getBoolean(a.w);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$isSensorLinked(Boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // Null clears the column, so the Boolean can be true, false or null, exactly as
                // read back by realmGet$isSensorLinked.
                row.getTable().setNull(a.w, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(a.w, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.w);
            return;
        }
        b.getRow$realm().setBoolean(a.w, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$preComputedIsInRange() {
        b.getRealm$realm().checkIfValid();
        // preComputedIsInRange has the same three states as isSensorLinked: true, false or null.
        if (b.getRow$realm().isNull(a.x)) {
            return null;
        }
        return (boolean) b.getRow$realm().getBoolean(a.x);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$preComputedIsInRange(Boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // Null clears the column. Otherwise the unboxed value is written, with the
                // default-value flag while under construction.
                row.getTable().setNull(a.x, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(a.x, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.x);
            return;
        }
        b.getRow$realm().setBoolean(a.x, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$notMeasured() {
        b.getRealm$realm().checkIfValid();
        // notMeasured is required and primitive, so a row always yields true or false here.
        return (boolean) b.getRow$realm().getBoolean(a.y);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$notMeasured(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // Like boolValue, the only condition during construction is whether default values are
            // accepted.
            row.getTable().setBoolean(a.y, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setBoolean(a.y, value);
    }

    // Schema of the "Action" table: 21 persisted properties, "id" is the primary key.
    private static OsObjectSchemaInfo a() {
        // The 21 declared here must match the number of properties added below and the count
        // passed to ActionColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Action", false, 21, 0);
        // The booleans after the type are primary key, indexed and required. "id" is the primary
        // key and required, so createRowWithPrimaryKey and the builder always set it.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
        // Link properties take only the target class name and carry no required flag. The link
        // getters return null for an empty link.
        builder.addPersistedLinkProperty("", "actionNode", RealmFieldType.OBJECT, "ActionNode");
        builder.addPersistedLinkProperty("", "measurementSession", RealmFieldType.OBJECT, "MeasurementSession");
        // "date" is required (last flag true), which is why both branches of realmSet$date throw
        // on null.
        builder.addPersistedProperty("", "date", RealmFieldType.DATE, false, false, true);
        builder.addPersistedLinkProperty("", "preComputedNextActionNode", RealmFieldType.OBJECT, "ActionNode");
        builder.addPersistedProperty("", "autoRecognized", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "methodString", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "userKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "userName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "pictureUrl", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "order", RealmFieldType.INTEGER, false, false, true);
        // remotePictureUrl has required set to false, so its setter accepts null and clears the
        // column.
        builder.addPersistedProperty("", "remotePictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "workflow", RealmFieldType.OBJECT, "MeasurementProgram");
        // floatValue, dateValue, validRanges, isSensorLinked and preComputedIsInRange are the
        // nullable primitives and strings, and their accessors use boxed or null-aware types
        // accordingly.
        builder.addPersistedProperty("", "floatValue", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("", "dateValue", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "boolValue", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "textInputValue", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "validRanges", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isSensorLinked", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "preComputedIsInRange", RealmFieldType.BOOLEAN, false, false, false);
        // The property order here does not have to match ActionColumnInfo, because keys are looked
        // up by name there.
        builder.addPersistedProperty("", "notMeasured", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the schema built once in the static initialiser, so every call shares the same
        // instance.
        return c;
    }

    public static ActionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call builds a new ActionColumnInfo by looking keys up in schemaInfo. Callers that
        // keep one per realm avoid repeating the lookups.
        return new ActionColumnInfo(schemaInfo);
    }

    // Wraps an existing row in a new proxy bound to the given realm.
    static ActionRealmProxy b(BaseRealm realm, Row row) {
        // Stores the realm, row and this realm's column info in the thread-local context for
        // realm$injectObjectContext to read. acceptDefaultValue is false, so setter calls made
        // during construction leave the existing row unchanged.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Action.class), false, Collections.<String>emptyList());
        ActionRealmProxy proxy = new ActionRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not bind to
        // this row. No try/finally surrounds it, so a constructor that throws skips this step.
        objectContext.clear();
        return proxy;
    }

    public static Action copyOrUpdate(Realm realm, ActionColumnInfo columnInfo, Action object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checks only live managed objects. A frozen object, or one with no realm, skips this
        // block and is always copied as new data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed object from another thread is rejected before anything is read from it.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path: the object already lives in this Realm, so it is
            // returned without copying. A managed object from a different file on this thread
            // falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled earlier in this call tree returns the proxy made then. This is
        // how link cycles and shared targets end up pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Action) cachedRealmObject;
        }

        ActionRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update requested, an existing row with the same id is reused. Without it, the code
        // goes straight to copy.
        if (canUpdate) {
            Table table = realm.getTable(Action.class);
            long pkColumnIndex = columnInfo.e;
            // The result is the key of the first row whose id equals the object's id, or
            // Table.NO_MATCH if there is none.
            long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                // No row has this id, so a new row is created by copy. The original update flag is
                // still passed along, so linked objects inside copy are merged by primary key.
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the found row through the object context. It is cached
                    // before c runs, so a link that leads back to this object resolves to this
                    // proxy instead of recursing.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ActionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally clears the context even if construction throws, so no later
                    // proxy on this thread inherits this row.
                    objectContext.clear();
                }
            }
        }

        // Example: update is true and the id exists, so canUpdate stays true and c overwrites that
        // row. If the id is missing, canUpdate became false and copy inserts a new row.
        return (canUpdate) ? c(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Action copy(Realm realm, ActionColumnInfo columnInfo, Action newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Reusing the cached proxy keeps an object that is reached twice from being inserted
        // twice, which would also clash on the primary key.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Action) cachedRealmObject;
        }

        // Plain values go through the builder; links are set on the new proxy afterwards.
        Table table = realm.getTable(Action.class);
        // The flags passed in go to the builder, which applies them when it writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addDate(columnInfo.h, newObject.realmGet$date());
        builder.addString(columnInfo.j, newObject.realmGet$autoRecognized());
        builder.addString(columnInfo.k, newObject.realmGet$methodString());
        builder.addString(columnInfo.l, newObject.realmGet$userKey());
        builder.addString(columnInfo.m, newObject.realmGet$userName());
        builder.addString(columnInfo.n, newObject.realmGet$pictureUrl());
        builder.addInteger(columnInfo.o, newObject.realmGet$order());
        builder.addString(columnInfo.p, newObject.realmGet$remotePictureUrl());
        builder.addFloat(columnInfo.r, newObject.realmGet$floatValue());
        builder.addDate(columnInfo.s, newObject.realmGet$dateValue());
        builder.addBoolean(columnInfo.t, newObject.realmGet$boolValue());
        builder.addString(columnInfo.u, newObject.realmGet$textInputValue());
        builder.addString(columnInfo.v, newObject.realmGet$validRanges());
        builder.addBoolean(columnInfo.w, newObject.realmGet$isSensorLinked());
        builder.addBoolean(columnInfo.x, newObject.realmGet$preComputedIsInRange());
        builder.addBoolean(columnInfo.y, newObject.realmGet$notMeasured());
        // createNewObject inserts the row with all plain columns set. b() binds a proxy to it with
        // default values off.
        ActionRealmProxy realmObject = b(realm, builder.createNewObject());
        // Cached before the links are followed, so a cycle back to newObject finds this proxy
        // instead of building a second row with the same id.
        cache.put(newObject, realmObject);

        // The proxy is past construction by now, so realmSet$actionNode takes the managed path and
        // needs a managed target: either the cached proxy or the result of
        // ActionNodeRealmProxy.copyOrUpdate.
        ActionNode actionNodeObj = newObject.realmGet$actionNode();
        if (actionNodeObj != null) {
            ActionNode cacheactionNode = (ActionNode) cache.get(actionNodeObj);
            if (cacheactionNode != null) {
                realmObject.realmSet$actionNode(cacheactionNode);
            } else {
                realmObject.realmSet$actionNode(ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), actionNodeObj, update, cache, flags));
            }
        } else {
            // A missing link goes through the managed setter, which nullifies column f.
            realmObject.realmSet$actionNode(null);
        }

        // The measurementSession link follows the same order: first the cache, then
        // MeasurementSessionProxy.copyOrUpdate with the caller's update flag.
        MeasurementSession measurementSessionObj = newObject.realmGet$measurementSession();
        if (measurementSessionObj != null) {
            MeasurementSession cachemeasurementSession = (MeasurementSession) cache.get(measurementSessionObj);
            if (cachemeasurementSession != null) {
                realmObject.realmSet$measurementSession(cachemeasurementSession);
            } else {
                realmObject.realmSet$measurementSession(MeasurementSessionProxy.copyOrUpdate(realm, (MeasurementSessionProxy.MeasurementSessionColumnInfo) realm.getSchema().getColumnInfo(MeasurementSession.class), measurementSessionObj, update, cache, flags));
            }
        } else {
            realmObject.realmSet$measurementSession(null);
        }

        // preComputedNextActionNode is resolved independently of actionNode. If both point at the
        // same unmanaged ActionNode, the cache makes the second lookup reuse the first copy.
        ActionNode preComputedNextActionNodeObj = newObject.realmGet$preComputedNextActionNode();
        if (preComputedNextActionNodeObj != null) {
            ActionNode cachepreComputedNextActionNode = (ActionNode) cache.get(preComputedNextActionNodeObj);
            if (cachepreComputedNextActionNode != null) {
                realmObject.realmSet$preComputedNextActionNode(cachepreComputedNextActionNode);
            } else {
                realmObject.realmSet$preComputedNextActionNode(ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), preComputedNextActionNodeObj, update, cache, flags));
            }
        } else {
            realmObject.realmSet$preComputedNextActionNode(null);
        }

        // The workflow link is resolved through the cache or MeasurementProgramProxy.copyOrUpdate,
        // then set on the managed proxy.
        MeasurementProgram workflowObj = newObject.realmGet$workflow();
        if (workflowObj != null) {
            MeasurementProgram cacheworkflow = (MeasurementProgram) cache.get(workflowObj);
            if (cacheworkflow != null) {
                realmObject.realmSet$workflow(cacheworkflow);
            } else {
                realmObject.realmSet$workflow(MeasurementProgramProxy.copyOrUpdate(realm, (MeasurementProgramProxy.MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class), workflowObj, update, cache, flags));
            }
        } else {
            realmObject.realmSet$workflow(null);
        }
        return realmObject;
    }

    public static long insert(Realm realm, Action object, Map<RealmModel,Long> cache) {
        // An unfrozen object already managed by this realm's file is not written. Its existing
        // object key is returned and nothing is added to the cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Action.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's schema, not from an argument, because insert receives
        // no column info.
        ActionColumnInfo columnInfo = (ActionColumnInfo) realm.getSchema().getColumnInfo(Action.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the search and goes straight to creating a row with a null primary key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creating the row also writes the primary key, so the loop of column writes below
            // never touches column e.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insert never overwrites. An existing row with this id makes
            // throwDuplicatePrimaryKeyException throw, and nothing after this line runs for the
            // object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before following links, so a cycle that reaches this object again takes its key
        // from the cache instead of inserting it and hitting the duplicate check.
        cache.put(object, rowIndex);

        // Each link is written with the target's row key: the cached key if the target was written
        // earlier in this call tree, otherwise the key that ActionNodeRealmProxy.insert returns.
        ActionNode actionNodeObj = object.realmGet$actionNode();
        if (actionNodeObj != null) {
            Long cacheactionNode = cache.get(actionNodeObj);
            if (cacheactionNode == null) {
                cacheactionNode = ActionNodeRealmProxy.insert(realm, actionNodeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheactionNode, false);
        }

        MeasurementSession measurementSessionObj = object.realmGet$measurementSession();
        if (measurementSessionObj != null) {
            Long cachemeasurementSession = cache.get(measurementSessionObj);
            if (cachemeasurementSession == null) {
                cachemeasurementSession = MeasurementSessionProxy.insert(realm, measurementSessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cachemeasurementSession, false);
        }
        // Dates are stored as milliseconds from getTime. A null is skipped, so the new row keeps
        // whatever that column held when it was created.
        java.util.Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$date.getTime(), false);
        }

        ActionNode preComputedNextActionNodeObj = object.realmGet$preComputedNextActionNode();
        if (preComputedNextActionNodeObj != null) {
            Long cachepreComputedNextActionNode = cache.get(preComputedNextActionNodeObj);
            if (cachepreComputedNextActionNode == null) {
                cachepreComputedNextActionNode = ActionNodeRealmProxy.insert(realm, preComputedNextActionNodeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachepreComputedNextActionNode, false);
        }
        // Null strings are skipped the same way in insert. Only non-null values reach the native
        // setter.
        String realmGet$autoRecognized = object.realmGet$autoRecognized();
        if (realmGet$autoRecognized != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$autoRecognized, false);
        }
        String realmGet$methodString = object.realmGet$methodString();
        if (realmGet$methodString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$methodString, false);
        }
        String realmGet$userKey = object.realmGet$userKey();
        if (realmGet$userKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$userKey, false);
        }
        String realmGet$userName = object.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$userName, false);
        }
        String realmGet$pictureUrl = object.realmGet$pictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$pictureUrl, false);
        }
        // order and the primitive booleans are always written because their getters cannot return
        // null.
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$order(), false);
        String realmGet$remotePictureUrl = object.realmGet$remotePictureUrl();
        if (realmGet$remotePictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$remotePictureUrl, false);
        }

        MeasurementProgram workflowObj = object.realmGet$workflow();
        if (workflowObj != null) {
            Long cacheworkflow = cache.get(workflowObj);
            if (cacheworkflow == null) {
                cacheworkflow = MeasurementProgramProxy.insert(realm, workflowObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheworkflow, false);
        }
        // The nullable float is unboxed only after the null check, so a null Float leaves the
        // column untouched rather than failing to unbox.
        Float realmGet$floatValue = object.realmGet$floatValue();
        if (realmGet$floatValue != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.r, rowIndex, realmGet$floatValue, false);
        }
        java.util.Date realmGet$dateValue = object.realmGet$dateValue();
        if (realmGet$dateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.s, rowIndex, realmGet$dateValue.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$boolValue(), false);
        String realmGet$textInputValue = object.realmGet$textInputValue();
        if (realmGet$textInputValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$textInputValue, false);
        }
        String realmGet$validRanges = object.realmGet$validRanges();
        if (realmGet$validRanges != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$validRanges, false);
        }
        Boolean realmGet$isSensorLinked = object.realmGet$isSensorLinked();
        if (realmGet$isSensorLinked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, realmGet$isSensorLinked, false);
        }
        Boolean realmGet$preComputedIsInRange = object.realmGet$preComputedIsInRange();
        if (realmGet$preComputedIsInRange != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, realmGet$preComputedIsInRange, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$notMeasured(), false);
        // The returned value is the new row's object key, the same value stored in the cache for
        // this object.
        return rowIndex;
    }

    /**
     * Resolves the table, native pointer and column keys once for the whole batch instead of once
     * per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Action.class);
        long tableNativePtr = table.getNativePtr();
        ActionColumnInfo columnInfo = (ActionColumnInfo) realm.getSchema().getColumnInfo(Action.class);
        long pkColumnIndex = columnInfo.e;
        Action object = null;
        while (objects.hasNext()) {
            object = (Action) objects.next();
            // Objects already in the cache are skipped, whether they appeared earlier in the
            // iterator or were reached as links of earlier objects.
            if(!cache.containsKey(object)) {
                // An unfrozen object managed by this realm's file only has its existing key
                // recorded and is not written again.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate id throws in the middle of the batch. Rows written for earlier
                    // objects in the iterator are not undone by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its links are followed, as in the single-object insert, so cycles
                // resolve to this row.
                cache.put(object, rowIndex);
                // Link handling matches the single-object insert: a cached key is used if present,
                // otherwise the target class's insert returns one.
                ActionNode actionNodeObj = object.realmGet$actionNode();
                if (actionNodeObj != null) {
                    Long cacheactionNode = cache.get(actionNodeObj);
                    if (cacheactionNode == null) {
                        cacheactionNode = ActionNodeRealmProxy.insert(realm, actionNodeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheactionNode, false);
                }
                MeasurementSession measurementSessionObj = object.realmGet$measurementSession();
                if (measurementSessionObj != null) {
                    Long cachemeasurementSession = cache.get(measurementSessionObj);
                    if (cachemeasurementSession == null) {
                        cachemeasurementSession = MeasurementSessionProxy.insert(realm, measurementSessionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cachemeasurementSession, false);
                }
                // As in the single insert, nulls are skipped rather than written, so a freshly
                // created row keeps its initial values for those columns.
                java.util.Date realmGet$date = object.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$date.getTime(), false);
                }
                ActionNode preComputedNextActionNodeObj = object.realmGet$preComputedNextActionNode();
                if (preComputedNextActionNodeObj != null) {
                    Long cachepreComputedNextActionNode = cache.get(preComputedNextActionNodeObj);
                    if (cachepreComputedNextActionNode == null) {
                        cachepreComputedNextActionNode = ActionNodeRealmProxy.insert(realm, preComputedNextActionNodeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachepreComputedNextActionNode, false);
                }
                String realmGet$autoRecognized = object.realmGet$autoRecognized();
                if (realmGet$autoRecognized != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$autoRecognized, false);
                }
                String realmGet$methodString = object.realmGet$methodString();
                if (realmGet$methodString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$methodString, false);
                }
                String realmGet$userKey = object.realmGet$userKey();
                if (realmGet$userKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$userKey, false);
                }
                String realmGet$userName = object.realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$userName, false);
                }
                String realmGet$pictureUrl = object.realmGet$pictureUrl();
                if (realmGet$pictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$pictureUrl, false);
                }
                // Primitive columns are written for every object in the batch.
                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$order(), false);
                String realmGet$remotePictureUrl = object.realmGet$remotePictureUrl();
                if (realmGet$remotePictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$remotePictureUrl, false);
                }
                MeasurementProgram workflowObj = object.realmGet$workflow();
                if (workflowObj != null) {
                    Long cacheworkflow = cache.get(workflowObj);
                    if (cacheworkflow == null) {
                        cacheworkflow = MeasurementProgramProxy.insert(realm, workflowObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheworkflow, false);
                }
                Float realmGet$floatValue = object.realmGet$floatValue();
                if (realmGet$floatValue != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.r, rowIndex, realmGet$floatValue, false);
                }
                java.util.Date realmGet$dateValue = object.realmGet$dateValue();
                if (realmGet$dateValue != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.s, rowIndex, realmGet$dateValue.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$boolValue(), false);
                String realmGet$textInputValue = object.realmGet$textInputValue();
                if (realmGet$textInputValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$textInputValue, false);
                }
                String realmGet$validRanges = object.realmGet$validRanges();
                if (realmGet$validRanges != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$validRanges, false);
                }
                Boolean realmGet$isSensorLinked = object.realmGet$isSensorLinked();
                if (realmGet$isSensorLinked != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, realmGet$isSensorLinked, false);
                }
                Boolean realmGet$preComputedIsInRange = object.realmGet$preComputedIsInRange();
                if (realmGet$preComputedIsInRange != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, realmGet$preComputedIsInRange, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$notMeasured(), false);
            }
        }
    }

    /**
     * Same steps as insert, except that an existing row with the same id is reused and overwritten
     * instead of raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, Action object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Action.class);
        long tableNativePtr = table.getNativePtr();
        ActionColumnInfo columnInfo = (ActionColumnInfo) realm.getSchema().getColumnInfo(Action.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when none has this id. Otherwise every column of the found row
        // is rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the links, so a cycle back to this object picks up rowIndex.
        cache.put(object, rowIndex);

        ActionNode actionNodeObj = object.realmGet$actionNode();
        if (actionNodeObj != null) {
            Long cacheactionNode = cache.get(actionNodeObj);
            if (cacheactionNode == null) {
                // Linked objects are also written with insertOrUpdate, so an existing target row
                // with the same primary key is overwritten rather than rejected.
                cacheactionNode = ActionNodeRealmProxy.insertOrUpdate(realm, actionNodeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheactionNode, false);
        } else {
            // Unlike insert, a null link is actively cleared, because the row may be an existing
            // one that still holds an older link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
        }

        MeasurementSession measurementSessionObj = object.realmGet$measurementSession();
        if (measurementSessionObj != null) {
            Long cachemeasurementSession = cache.get(measurementSessionObj);
            if (cachemeasurementSession == null) {
                cachemeasurementSession = MeasurementSessionProxy.insertOrUpdate(realm, measurementSessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cachemeasurementSession, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
        }
        java.util.Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$date.getTime(), false);
        } else {
            // Null values are written rather than skipped, so an updated row keeps no leftover
            // value from before for any column.
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        ActionNode preComputedNextActionNodeObj = object.realmGet$preComputedNextActionNode();
        if (preComputedNextActionNodeObj != null) {
            Long cachepreComputedNextActionNode = cache.get(preComputedNextActionNodeObj);
            if (cachepreComputedNextActionNode == null) {
                cachepreComputedNextActionNode = ActionNodeRealmProxy.insertOrUpdate(realm, preComputedNextActionNodeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachepreComputedNextActionNode, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
        }
        String realmGet$autoRecognized = object.realmGet$autoRecognized();
        if (realmGet$autoRecognized != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$autoRecognized, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$methodString = object.realmGet$methodString();
        if (realmGet$methodString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$methodString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$userKey = object.realmGet$userKey();
        if (realmGet$userKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$userKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$userName = object.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$pictureUrl = object.realmGet$pictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        // order is written unconditionally, replacing whatever the existing row held.
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$order(), false);
        String realmGet$remotePictureUrl = object.realmGet$remotePictureUrl();
        if (realmGet$remotePictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$remotePictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        MeasurementProgram workflowObj = object.realmGet$workflow();
        if (workflowObj != null) {
            Long cacheworkflow = cache.get(workflowObj);
            if (cacheworkflow == null) {
                cacheworkflow = MeasurementProgramProxy.insertOrUpdate(realm, workflowObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheworkflow, false);
        } else {
            // Clearing the workflow link here means a null in the incoming object removes a
            // previously stored link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.q, rowIndex);
        }
        Float realmGet$floatValue = object.realmGet$floatValue();
        if (realmGet$floatValue != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.r, rowIndex, realmGet$floatValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        java.util.Date realmGet$dateValue = object.realmGet$dateValue();
        if (realmGet$dateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.s, rowIndex, realmGet$dateValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$boolValue(), false);
        String realmGet$textInputValue = object.realmGet$textInputValue();
        if (realmGet$textInputValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$textInputValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        String realmGet$validRanges = object.realmGet$validRanges();
        if (realmGet$validRanges != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$validRanges, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        Boolean realmGet$isSensorLinked = object.realmGet$isSensorLinked();
        if (realmGet$isSensorLinked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, realmGet$isSensorLinked, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
        }
        Boolean realmGet$preComputedIsInRange = object.realmGet$preComputedIsInRange();
        if (realmGet$preComputedIsInRange != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, realmGet$preComputedIsInRange, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$notMeasured(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: same per-object writes, with keys resolved once and cached
     * objects skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Action.class);
        long tableNativePtr = table.getNativePtr();
        ActionColumnInfo columnInfo = (ActionColumnInfo) realm.getSchema().getColumnInfo(Action.class);
        long pkColumnIndex = columnInfo.e;
        Action object = null;
        while (objects.hasNext()) {
            object = (Action) objects.next();
            // Each object is handled at most once per cache, so a repeated entry in the iterator
            // is not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // No duplicate-key error here: an existing id selects that row for
                    // overwriting.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                ActionNode actionNodeObj = object.realmGet$actionNode();
                if (actionNodeObj != null) {
                    Long cacheactionNode = cache.get(actionNodeObj);
                    if (cacheactionNode == null) {
                        cacheactionNode = ActionNodeRealmProxy.insertOrUpdate(realm, actionNodeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheactionNode, false);
                } else {
                    // As in the single-object form, a null link is cleared explicitly so an
                    // existing row loses its old link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
                }
                MeasurementSession measurementSessionObj = object.realmGet$measurementSession();
                if (measurementSessionObj != null) {
                    Long cachemeasurementSession = cache.get(measurementSessionObj);
                    if (cachemeasurementSession == null) {
                        cachemeasurementSession = MeasurementSessionProxy.insertOrUpdate(realm, measurementSessionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cachemeasurementSession, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
                }
                java.util.Date realmGet$date = object.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$date.getTime(), false);
                } else {
                    // Null dates and strings are written as null so that rows being updated are
                    // fully replaced.
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                ActionNode preComputedNextActionNodeObj = object.realmGet$preComputedNextActionNode();
                if (preComputedNextActionNodeObj != null) {
                    Long cachepreComputedNextActionNode = cache.get(preComputedNextActionNodeObj);
                    if (cachepreComputedNextActionNode == null) {
                        cachepreComputedNextActionNode = ActionNodeRealmProxy.insertOrUpdate(realm, preComputedNextActionNodeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachepreComputedNextActionNode, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
                }
                String realmGet$autoRecognized = object.realmGet$autoRecognized();
                if (realmGet$autoRecognized != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$autoRecognized, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$methodString = object.realmGet$methodString();
                if (realmGet$methodString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$methodString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String realmGet$userKey = object.realmGet$userKey();
                if (realmGet$userKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$userKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$userName = object.realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$userName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String realmGet$pictureUrl = object.realmGet$pictureUrl();
                if (realmGet$pictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$pictureUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$order(), false);
                String realmGet$remotePictureUrl = object.realmGet$remotePictureUrl();
                if (realmGet$remotePictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$remotePictureUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                MeasurementProgram workflowObj = object.realmGet$workflow();
                if (workflowObj != null) {
                    Long cacheworkflow = cache.get(workflowObj);
                    if (cacheworkflow == null) {
                        cacheworkflow = MeasurementProgramProxy.insertOrUpdate(realm, workflowObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheworkflow, false);
                } else {
                    // A null workflow removes any link the existing row had in column q.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.q, rowIndex);
                }
                Float realmGet$floatValue = object.realmGet$floatValue();
                if (realmGet$floatValue != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.r, rowIndex, realmGet$floatValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }
                java.util.Date realmGet$dateValue = object.realmGet$dateValue();
                if (realmGet$dateValue != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.s, rowIndex, realmGet$dateValue.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$boolValue(), false);
                String realmGet$textInputValue = object.realmGet$textInputValue();
                if (realmGet$textInputValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$textInputValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                }
                String realmGet$validRanges = object.realmGet$validRanges();
                if (realmGet$validRanges != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$validRanges, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
                }
                Boolean realmGet$isSensorLinked = object.realmGet$isSensorLinked();
                if (realmGet$isSensorLinked != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, realmGet$isSensorLinked, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
                }
                Boolean realmGet$preComputedIsInRange = object.realmGet$preComputedIsInRange();
                if (realmGet$preComputedIsInRange != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, realmGet$preComputedIsInRange, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
                }
                // notMeasured is the last column written. Every property except id gets a value or
                // null for each object in the batch.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$notMeasured(), false);
            }
        }
    }

    public static Action createDetachedCopy(Action realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null link, the result is null. Example with maxDepth 1: the
        // Action is copied at depth 0, its links at depth 1, and their own links (depth 2) come
        // back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the shallowest depth at
        // which it was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Action unmanagedObject;
        if (cachedObject == null) {
            // A new unmanaged Action is cached before any links are copied, so a link cycle back
            // to this object returns the same instance instead of recursing.
            unmanagedObject = new Action();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at this depth or shallower, the existing copy is
            // complete enough and is returned. Example: copied at depth 1, now reached at depth 2,
            // so it is reused.
            if (currentDepth >= cachedObject.minDepth) {
                return (Action) cachedObject.object;
            }
            // The object was copied deeper before, so some of its links may have been cut off at
            // the limit. The same instance is refilled from this shallower depth and minDepth is
            // lowered. Example with maxDepth 2: first reached at depth 2 with null links, later at
            // depth 1, so its links are now copied at depth 2.
            unmanagedObject = (Action) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Every link is copied one level deeper than this object, which is how the depth limit is
        // applied.
        final int nextDepth = currentDepth + 1;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each plain value is read from the managed object and passed to the unmanaged Action's
        // setter.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        ActionNode actionNodeObj = realmObject.realmGet$actionNode();
        // Each link target is copied by its own class's createDetachedCopy, sharing this cache and
        // depth limit.
        unmanagedObject.realmSet$actionNode(ActionNodeRealmProxy.createDetachedCopy(actionNodeObj, nextDepth, maxDepth, cache));
        MeasurementSession measurementSessionObj = realmObject.realmGet$measurementSession();
        unmanagedObject.realmSet$measurementSession(MeasurementSessionProxy.createDetachedCopy(measurementSessionObj, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$date(realmObject.realmGet$date());
        ActionNode preComputedNextActionNodeObj = realmObject.realmGet$preComputedNextActionNode();
        unmanagedObject.realmSet$preComputedNextActionNode(ActionNodeRealmProxy.createDetachedCopy(preComputedNextActionNodeObj, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$autoRecognized(realmObject.realmGet$autoRecognized());
        unmanagedObject.realmSet$methodString(realmObject.realmGet$methodString());
        unmanagedObject.realmSet$userKey(realmObject.realmGet$userKey());
        unmanagedObject.realmSet$userName(realmObject.realmGet$userName());
        unmanagedObject.realmSet$pictureUrl(realmObject.realmGet$pictureUrl());
        unmanagedObject.realmSet$order(realmObject.realmGet$order());
        unmanagedObject.realmSet$remotePictureUrl(realmObject.realmGet$remotePictureUrl());
        MeasurementProgram workflowObj = realmObject.realmGet$workflow();
        unmanagedObject.realmSet$workflow(MeasurementProgramProxy.createDetachedCopy(workflowObj, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$floatValue(realmObject.realmGet$floatValue());
        unmanagedObject.realmSet$dateValue(realmObject.realmGet$dateValue());
        unmanagedObject.realmSet$boolValue(realmObject.realmGet$boolValue());
        unmanagedObject.realmSet$textInputValue(realmObject.realmGet$textInputValue());
        unmanagedObject.realmSet$validRanges(realmObject.realmGet$validRanges());
        unmanagedObject.realmSet$isSensorLinked(realmObject.realmGet$isSensorLinked());
        unmanagedObject.realmSet$preComputedIsInRange(realmObject.realmGet$preComputedIsInRange());
        unmanagedObject.realmSet$notMeasured(realmObject.realmGet$notMeasured());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row for newObject's id and returns realmObject, the proxy
     * copyOrUpdate bound to that row. newObject itself stays unmanaged.
     */
    static Action c(Realm realm, ActionColumnInfo columnInfo, Action realmObject, Action newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(Action.class), flags);
        // Unlike copy, links go into the builder too, through addObject or addNull, so plain
        // values and links are applied to the row together.
        builder.addString(columnInfo.e, newObject.realmGet$id());
        ActionNode actionNodeObj = newObject.realmGet$actionNode();
        if (actionNodeObj == null) {
            // A null link is added as null, which clears whatever link the existing row held.
            builder.addNull(columnInfo.f);
        } else {
            // A target already handled in this call tree is linked through its cached proxy, so
            // shared targets are not copied twice.
            ActionNode cacheactionNode = (ActionNode) cache.get(actionNodeObj);
            if (cacheactionNode != null) {
                builder.addObject(columnInfo.f, cacheactionNode);
            } else {
                // Targets not yet handled are merged with update fixed at true, because this path
                // only runs when the caller asked for an update.
                builder.addObject(columnInfo.f, ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), actionNodeObj, true, cache, flags));
            }
        }

        MeasurementSession measurementSessionObj = newObject.realmGet$measurementSession();
        if (measurementSessionObj == null) {
            builder.addNull(columnInfo.g);
        } else {
            MeasurementSession cachemeasurementSession = (MeasurementSession) cache.get(measurementSessionObj);
            if (cachemeasurementSession != null) {
                builder.addObject(columnInfo.g, cachemeasurementSession);
            } else {
                builder.addObject(columnInfo.g, MeasurementSessionProxy.copyOrUpdate(realm, (MeasurementSessionProxy.MeasurementSessionColumnInfo) realm.getSchema().getColumnInfo(MeasurementSession.class), measurementSessionObj, true, cache, flags));
            }
        }
        // Plain columns are added in schema order between the links. The order of add calls does
        // not change which column each value goes to.
        builder.addDate(columnInfo.h, newObject.realmGet$date());

        ActionNode preComputedNextActionNodeObj = newObject.realmGet$preComputedNextActionNode();
        if (preComputedNextActionNodeObj == null) {
            builder.addNull(columnInfo.i);
        } else {
            ActionNode cachepreComputedNextActionNode = (ActionNode) cache.get(preComputedNextActionNodeObj);
            if (cachepreComputedNextActionNode != null) {
                builder.addObject(columnInfo.i, cachepreComputedNextActionNode);
            } else {
                builder.addObject(columnInfo.i, ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), preComputedNextActionNodeObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.j, newObject.realmGet$autoRecognized());
        builder.addString(columnInfo.k, newObject.realmGet$methodString());
        builder.addString(columnInfo.l, newObject.realmGet$userKey());
        builder.addString(columnInfo.m, newObject.realmGet$userName());
        builder.addString(columnInfo.n, newObject.realmGet$pictureUrl());
        builder.addInteger(columnInfo.o, newObject.realmGet$order());
        builder.addString(columnInfo.p, newObject.realmGet$remotePictureUrl());
        MeasurementProgram workflowObj = newObject.realmGet$workflow();
        if (workflowObj == null) {
            builder.addNull(columnInfo.q);
        } else {
            MeasurementProgram cacheworkflow = (MeasurementProgram) cache.get(workflowObj);
            if (cacheworkflow != null) {
                builder.addObject(columnInfo.q, cacheworkflow);
            } else {
                builder.addObject(columnInfo.q, MeasurementProgramProxy.copyOrUpdate(realm, (MeasurementProgramProxy.MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class), workflowObj, true, cache, flags));
            }
        }
        builder.addFloat(columnInfo.r, newObject.realmGet$floatValue());
        builder.addDate(columnInfo.s, newObject.realmGet$dateValue());
        builder.addBoolean(columnInfo.t, newObject.realmGet$boolValue());
        builder.addString(columnInfo.u, newObject.realmGet$textInputValue());
        builder.addString(columnInfo.v, newObject.realmGet$validRanges());
        builder.addBoolean(columnInfo.w, newObject.realmGet$isSensorLinked());
        builder.addBoolean(columnInfo.x, newObject.realmGet$preComputedIsInRange());
        builder.addBoolean(columnInfo.y, newObject.realmGet$notMeasured());

        // Applies all collected values to the existing row in one step. realmObject already reads
        // through that row, so it shows the new values without being rebuilt.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives Realm code access to this proxy's realm and row. It is null until
        // realm$injectObjectContext has run.
        return b;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they address the same object key in the same table of
        // the same file, at the same frozen state and version. Field values are never compared.
        if (this == o) return true;
        // The getClass test means a plain unmanaged Action never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        ActionRealmProxy aAction = (ActionRealmProxy)o;

        final BaseRealm realm = b.getRealm$realm();
        final BaseRealm otherRealm = aAction.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal, and one null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two instances of one file at different versions compare unequal even for the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aAction.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after the file, state, version and table have matched.
        if (b.getRow$realm().getObjectKey() != aAction.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the path, table name and object key but not the version or frozen state. Proxies
        // that equals treats as equal always share these three values, so they always get the same
        // hash.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by XOR-ing its halves. Example: key 4294967297
        // gives 4294967297 ^ 1 = 4294967296, which casts to 0. Key 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    @Override
    public String toString() {
        // An invalid object, such as one whose row was deleted or whose realm was closed, yields
        // fixed text before any getter can throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Action = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionNode:");
        // Links print only the target type name or null, so the output never walks into linked
        // objects or follows a link cycle.
        stringBuilder.append(realmGet$actionNode() != null ? "ActionNode" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measurementSession:");
        stringBuilder.append(realmGet$measurementSession() != null ? "MeasurementSession" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preComputedNextActionNode:");
        stringBuilder.append(realmGet$preComputedNextActionNode() != null ? "ActionNode" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoRecognized:");
        stringBuilder.append(realmGet$autoRecognized());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{methodString:");
        stringBuilder.append(realmGet$methodString());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userKey:");
        stringBuilder.append(realmGet$userKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(realmGet$pictureUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remotePictureUrl:");
        // Nullable columns print null when unset, while required columns are appended directly.
        stringBuilder.append(realmGet$remotePictureUrl() != null ? realmGet$remotePictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workflow:");
        stringBuilder.append(realmGet$workflow() != null ? "MeasurementProgram" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floatValue:");
        stringBuilder.append(realmGet$floatValue() != null ? realmGet$floatValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateValue:");
        stringBuilder.append(realmGet$dateValue() != null ? realmGet$dateValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{boolValue:");
        stringBuilder.append(realmGet$boolValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textInputValue:");
        stringBuilder.append(realmGet$textInputValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validRanges:");
        stringBuilder.append(realmGet$validRanges() != null ? realmGet$validRanges() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSensorLinked:");
        // isSensorLinked and preComputedIsInRange may print true, false or null, matching their
        // three stored states.
        stringBuilder.append(realmGet$isSensorLinked() != null ? realmGet$isSensorLinked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preComputedIsInRange:");
        stringBuilder.append(realmGet$preComputedIsInRange() != null ? realmGet$preComputedIsInRange() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notMeasured:");
        stringBuilder.append(realmGet$notMeasured());
        stringBuilder.append("}");
        // Fields appear in schema order, each in its own braces, and the bracket opened by "Action
        // = proxy[" is closed here.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
