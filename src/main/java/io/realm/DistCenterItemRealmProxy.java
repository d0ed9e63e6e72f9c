package io.realm;

import com.bridabex.subtemp.realm.pojos.DistCenter;
import com.bridabex.subtemp.realm.pojos.DistCenterItem;

import io.realm.exceptions.RealmException;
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
 * Realm proxy for DistCenterItem. Each realmGet$ and realmSet$ reads or writes one column of the
 * bound row instead of a Java field. The column list appears in DistCenterItemColumnInfo, a(), the copy, insert and
 * update methods, and toString, and all of them must change together.
 */
public class DistCenterItemRealmProxy extends DistCenterItem implements RealmObjectProxy {
    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance.
     */
    private static final OsObjectSchemaInfo c = a();
    /**
     * b holds the realm, the row and the construction state, and a holds the column keys. Both
     * stay null until realm$injectObjectContext runs, and every accessor dereferences them.
     */
    private ProxyState<DistCenterItem> b;
    /**
     * Column keys in force for this proxy, taken from the context in realm$injectObjectContext.
     * b() puts the realm schema's own DistCenterItemColumnInfo into the context, while
     * copyOrUpdate puts in the instance its caller supplied, so a proxy built there reads and
     * writes with that caller's keys.
     */
    private DistCenterItemColumnInfo a;

    /**
     * Column keys of the DistCenterItem table, one long per property, resolved by name from the
     * schema. Fields e to J follow the scalar properties in schema order. K to M are the three
     * links, and N to P are the last three values.
     */
    static final class DistCenterItemColumnInfo extends ColumnInfo {
        /**
         * Key of id, the required integer primary key. Every lookup by id in copyOrUpdate, insert
         * and insertOrUpdate searches this column.
         */
        long e;
        /**
         * Key of configNetPrice, an optional double; null is a stored state here, and the getter
         * tests for it before reading.
         */
        long f;
        /**
         * Key of customNetPrice, an optional double handled the same way as configNetPrice.
         */
        long g;
        /**
         * Key of displayPackKey, an optional string.
         */
        long h;
        /**
         * Key of displayPackSize, a required double with no null state.
         */
        long i;
        /**
         * Key of displayPackUOM, an optional string.
         */
        long j;
        /**
         * Key of eachSize, a required double.
         */
        long k;
        /**
         * Key of eachUOM, an optional string.
         */
        long l;
        /**
         * Key of isParent, a required boolean.
         */
        long m;
        /**
         * Key of itemDescription, an optional string.
         */
        long n;
        /**
         * Key of key, an optional string column; it is neither the primary key nor indexed, since
         * only id carries those flags.
         */
        long o;
        /**
         * Key of packPerCase, a required double.
         */
        long p;
        /**
         * Key of packSize, a required double.
         */
        long q;
        /**
         * Key of splitInfo, an optional string.
         */
        long r;
        /**
         * Key of codes, an optional string.
         */
        long s;
        /**
         * Key of dynamicPackSize, an optional double.
         */
        long t;
        /**
         * Key of packUOM, an optional string.
         */
        long u;
        /**
         * Key of productId, an optional string column, unlike the integer id columns.
         */
        long v;
        /**
         * Key of spc, an optional string.
         */
        long w;
        /**
         * Key of subExInventoryItemId, a required integer read back through an int cast.
         */
        long x;
        /**
         * Key of subShopProductKey, an optional string.
         */
        long y;
        /**
         * Key of tax, a required double.
         */
        long z;
        /**
         * Key of zyInvKey, an optional string.
         */
        long A;
        /**
         * Key of invoiceNetPrice, an optional double.
         */
        long B;
        /**
         * Key of flags, an optional string column; it has nothing to do with the ImportFlag set
         * passed to the copy methods.
         */
        long C;
        /**
         * Key of active, an optional string column rather than a boolean.
         */
        long D;
        /**
         * Key of activeUntil, an optional date column written as a timestamp.
         */
        long E;
        /**
         * Key of replaces, an optional string.
         */
        long F;
        /**
         * Key of replacesItem_id, a required integer written from its own getter, separately from
         * the replacesItem link in L.
         */
        long G;
        /**
         * Key of replacedByItem_id, a required integer written separately from the replacedByItem
         * link in M.
         */
        long H;
        /**
         * Key of distCenter_id, a required integer written separately from the distCenter link in
         * K.
         */
        long I;
        /**
         * Key of noTempMeasurement, a required boolean.
         */
        long J;
        /**
         * Key of the distCenter link, which holds the object key of a row in the DistCenter table.
         */
        long K;
        /**
         * Key of the replacesItem link, which targets a row of this same DistCenterItem table.
         */
        long L;
        /**
         * Key of the replacedByItem link, which also targets this table.
         */
        long M;
        /**
         * Key of listPrice, an optional double.
         */
        long N;
        /**
         * Key of discount, an optional double.
         */
        long O;
        /**
         * Key of excludeAreas, an optional string and the last column in schema order.
         */
        long P;

        /**
         * Resolves every key from schemaInfo once, and the proxies then use only these numbers. A
         * key resolved from one schema therefore belongs with that schema's table. Both name
         * arguments to addColumnDetails are equal for every column, and each returned key is
         * stored in the field named on the same line.
         */
        DistCenterItemColumnInfo(OsSchemaInfo schemaInfo) {
            // 38 is the column count. It must equal the number of addColumnDetails calls below and
            // the property count given to the builder in a().
            super(38);
            // The name must match the class name passed to the builder in a(). Keys are resolved
            // against whichever schema is passed in, so two schemas can yield different keys.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DistCenterItem");
            this.e = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.f = this.addColumnDetails("configNetPrice", "configNetPrice", objectSchemaInfo);
            this.g = this.addColumnDetails("customNetPrice", "customNetPrice", objectSchemaInfo);
            this.h = this.addColumnDetails("displayPackKey", "displayPackKey", objectSchemaInfo);
            this.i = this.addColumnDetails("displayPackSize", "displayPackSize", objectSchemaInfo);
            this.j = this.addColumnDetails("displayPackUOM", "displayPackUOM", objectSchemaInfo);
            this.k = this.addColumnDetails("eachSize", "eachSize", objectSchemaInfo);
            this.l = this.addColumnDetails("eachUOM", "eachUOM", objectSchemaInfo);
            this.m = this.addColumnDetails("isParent", "isParent", objectSchemaInfo);
            this.n = this.addColumnDetails("itemDescription", "itemDescription", objectSchemaInfo);
            this.o = this.addColumnDetails("key", "key", objectSchemaInfo);
            this.p = this.addColumnDetails("packPerCase", "packPerCase", objectSchemaInfo);
            this.q = this.addColumnDetails("packSize", "packSize", objectSchemaInfo);
            this.r = this.addColumnDetails("splitInfo", "splitInfo", objectSchemaInfo);
            this.s = this.addColumnDetails("codes", "codes", objectSchemaInfo);
            this.t = this.addColumnDetails("dynamicPackSize", "dynamicPackSize", objectSchemaInfo);
            this.u = this.addColumnDetails("packUOM", "packUOM", objectSchemaInfo);
            this.v = this.addColumnDetails("productId", "productId", objectSchemaInfo);
            this.w = this.addColumnDetails("spc", "spc", objectSchemaInfo);
            this.x = this.addColumnDetails("subExInventoryItemId", "subExInventoryItemId", objectSchemaInfo);
            this.y = this.addColumnDetails("subShopProductKey", "subShopProductKey", objectSchemaInfo);
            this.z = this.addColumnDetails("tax", "tax", objectSchemaInfo);
            this.A = this.addColumnDetails("zyInvKey", "zyInvKey", objectSchemaInfo);
            this.B = this.addColumnDetails("invoiceNetPrice", "invoiceNetPrice", objectSchemaInfo);
            this.C = this.addColumnDetails("flags", "flags", objectSchemaInfo);
            this.D = this.addColumnDetails("active", "active", objectSchemaInfo);
            this.E = this.addColumnDetails("activeUntil", "activeUntil", objectSchemaInfo);
            this.F = this.addColumnDetails("replaces", "replaces", objectSchemaInfo);
            this.G = this.addColumnDetails("replacesItem_id", "replacesItem_id", objectSchemaInfo);
            this.H = this.addColumnDetails("replacedByItem_id", "replacedByItem_id", objectSchemaInfo);
            this.I = this.addColumnDetails("distCenter_id", "distCenter_id", objectSchemaInfo);
            this.J = this.addColumnDetails("noTempMeasurement", "noTempMeasurement", objectSchemaInfo);
            // The link columns are looked up by name like the scalar ones. The link accessors then
            // pass K, L and M to isNullLink, getLink, setLink and nullifyLink.
            this.K = this.addColumnDetails("distCenter", "distCenter", objectSchemaInfo);
            this.L = this.addColumnDetails("replacesItem", "replacesItem", objectSchemaInfo);
            this.M = this.addColumnDetails("replacedByItem", "replacedByItem", objectSchemaInfo);
            // N, O and P resolve the three columns that a() lists after the links.
            this.N = this.addColumnDetails("listPrice", "listPrice", objectSchemaInfo);
            this.O = this.addColumnDetails("discount", "discount", objectSchemaInfo);
            this.P = this.addColumnDetails("excludeAreas", "excludeAreas", objectSchemaInfo);
        }

        /**
         * Overwrites every key in rawDst with the one in rawSrc. Both arguments must be
         * DistCenterItemColumnInfo, or the casts throw ClassCastException. A column added to the
         * class needs a line here as well, or the destination keeps its old key for that column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            DistCenterItemColumnInfo src = (DistCenterItemColumnInfo) rawSrc;
            DistCenterItemColumnInfo dst = (DistCenterItemColumnInfo) rawDst;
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
            dst.z = src.z;
            dst.A = src.A;
            dst.B = src.B;
            dst.C = src.C;
            dst.D = src.D;
            dst.E = src.E;
            dst.F = src.F;
            dst.G = src.G;
            dst.H = src.H;
            dst.I = src.I;
            dst.J = src.J;
            dst.K = src.K;
            dst.L = src.L;
            dst.M = src.M;
            dst.N = src.N;
            dst.O = src.O;
            dst.P = src.P;
        }
    }

    /**
     * This constructor never assigns b. It relies on b already being set when this line runs; if
     * it is still null, the call throws NullPointerException. Because b has no field initializer,
     * a value stored while the superclass constructor runs is not reset afterwards. Writing "=
     * null" on the declaration would wipe it.
     */
    DistCenterItemRealmProxy() {
        // Ends construction. From here on isUnderConstruction is false, so every realmSet$ takes
        // its managed branch, checking the realm and writing through the row.
        this.b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once b is set, so a second call cannot rebind this proxy to another row or
        // another column info.
        if (this.b != null) {
            return;
        }
        // This is the context that b() or copyOrUpdate fill in just before calling new DistCenterItemRealmProxy().
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The column info from the context is cast to this class's type, so a context prepared for
        // another model fails here with ClassCastException.
        this.a = (DistCenterItemColumnInfo) context.getColumnInfo();
        // The new ProxyState receives this proxy as its owner before the realm and row are set on
        // it.
        this.b = new ProxyState<>(this);
        this.b.setRealm$realm(context.getRealm());
        this.b.setRow$realm(context.getRow());
        // These two values are copied from the context. Every setter consults them while the proxy
        // is under construction.
        this.b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // The copy and insert methods read this state to get the realm, for the same-path and
        // thread checks, and the row, whose object key is stored when the proxy is the target of a
        // link.
        return this.b;
    }

    @Override
    public int realmGet$id() {
        // Every getter starts with checkIfValid, so an unusable realm fails there rather than
        // inside the row read.
        this.b.getRealm$realm().checkIfValid();
        // The column holds a 64-bit value, and the cast keeps only its low 32 bits. A stored
        // 4294967301 would read back as 5. Values written through the int setter or the builder
        // start as an int, so they round-trip unchanged.
        return (int) this.b.getRow$realm().getLong(this.a.e);
    }

    @Override
    public void realmSet$id(int value) {
        // While under construction the call returns silently, because the id is fixed when the row
        // is created. After construction every call throws RealmException, even one that passes
        // the current id.
        if (this.b.isUnderConstruction()) {
            return;
        }
        this.b.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so on an unusable realm the caller sees that failure rather
        // than the primary key message.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public Double realmGet$configNetPrice() {
        this.b.getRealm$realm().checkIfValid();
        // configNetPrice is optional, so the isNull check comes first. Without it an empty column
        // would come back as a number instead of null.
        return this.b.getRow$realm().isNull(this.a.f) ? null : this.b.getRow$realm().getDouble(this.a.f);
    }

    @Override
    public void realmSet$configNetPrice(Double value) {
        if (this.b.isUnderConstruction()) {
            // When the context does not accept default values, assignments made during
            // construction are dropped, and the row keeps whatever the creating code stored.
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                // On this path the write goes through the table with a final true, which marks it
                // as a default value. The managed branch uses the row setters, which take no such
                // flag.
                row.getTable().setNull(this.a.f, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(this.a.f, row.getObjectKey(), value.doubleValue(), true);
            }
        } else {
            // Only the managed branch checks validity. It writes to the stored row directly, and
            // like every Realm write that needs an open write transaction.
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.f);
            } else {
                this.b.getRow$realm().setDouble(this.a.f, value);
            }
        }
    }

    @Override
    public Double realmGet$customNetPrice() {
        this.b.getRealm$realm().checkIfValid();
        // The same isNull guard as configNetPrice keeps a stored 0.0 apart from an empty cell, so
        // they return 0.0 and null respectively.
        return this.b.getRow$realm().isNull(this.a.g) ? null : this.b.getRow$realm().getDouble(this.a.g);
    }

    @Override
    public void realmSet$customNetPrice(Double value) {
        // A boxed Double allows null, which clears the cell on either branch. A primitive setter
        // such as realmSet$displayPackSize has no such branch.
        if (this.b.isUnderConstruction()) {
            // b() and copyOrUpdate both put false for acceptDefaultValue into the context, so
            // proxies built by them drop any assignment made while under construction and keep
            // what the row already holds.
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.g, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(this.a.g, row.getObjectKey(), value.doubleValue(), true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.g);
            } else {
                this.b.getRow$realm().setDouble(this.a.g, value);
            }
        }
    }

    @Override
    public String realmGet$displayPackKey() {
        this.b.getRealm$realm().checkIfValid();
        // No isNull check precedes getString, so the row's getString is relied on to give null for
        // an empty optional string cell.
        return this.b.getRow$realm().getString(this.a.h);
    }

    @Override
    public void realmSet$displayPackKey(String value) {
        // Construction-time writes pass true as the last table argument on every setter's
        // construction branch, while insert and insertOrUpdate pass false on their native writes.
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.h, row.getObjectKey(), true);
            } else {
                // The string is stored exactly as given, with no trimming or length check in this
                // setter.
                row.getTable().setString(this.a.h, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.h);
            } else {
                this.b.getRow$realm().setString(this.a.h, value);
            }
        }
    }

    @Override
    public double realmGet$displayPackSize() {
        this.b.getRealm$realm().checkIfValid();
        // displayPackSize is a required double (last flag true in a()). It is read without a null
        // check, and its setter takes a primitive, so it never holds null.
        return this.b.getRow$realm().getDouble(this.a.i);
    }

    @Override
    public void realmSet$displayPackSize(double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            // There is no null branch because a primitive double cannot be null.
            row.getTable().setDouble(this.a.i, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setDouble(this.a.i, value);
        }
    }

    @Override
    public String realmGet$displayPackUOM() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.j);
    }

    @Override
    public void realmSet$displayPackUOM(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.j, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.j, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.j);
            } else {
                this.b.getRow$realm().setString(this.a.j, value);
            }
        }
    }

    @Override
    public double realmGet$eachSize() {
        this.b.getRealm$realm().checkIfValid();
        // copy() and c() always add eachSize to the builder, and both insert methods always write
        // it, so every write path in this class sets this required column.
        return this.b.getRow$realm().getDouble(this.a.k);
    }

    @Override
    public void realmSet$eachSize(double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            // A required column has no null branch, and the primitive argument is written
            // unconditionally once default values are accepted.
            row.getTable().setDouble(this.a.k, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setDouble(this.a.k, value);
        }
    }

    @Override
    public String realmGet$eachUOM() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.l);
    }

    @Override
    public void realmSet$eachUOM(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.l, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.l, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.l);
            } else {
                this.b.getRow$realm().setString(this.a.l, value);
            }
        }
    }

    @Override
    public boolean realmGet$isParent() {
        this.b.getRealm$realm().checkIfValid();
        // isParent is a required boolean and has no null state.
        return this.b.getRow$realm().getBoolean(this.a.m);
    }

    @Override
    public void realmSet$isParent(boolean value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            // The boolean cell has only true and false. When default values are not accepted, the
            // value is dropped here, and the row keeps what the builder stored.
            row.getTable().setBoolean(this.a.m, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            // The managed branch writes even when the value equals the stored one, because no
            // comparison is made first.
            this.b.getRow$realm().setBoolean(this.a.m, value);
        }
    }

    @Override
    public String realmGet$itemDescription() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.n);
    }

    @Override
    public void realmSet$itemDescription(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.n, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.n, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.n);
            } else {
                this.b.getRow$realm().setString(this.a.n, value);
            }
        }
    }

    @Override
    public String realmGet$key() {
        this.b.getRealm$realm().checkIfValid();
        // Reads the string column named key. Lookups by identity use id in column e and never this
        // value.
        return this.b.getRow$realm().getString(this.a.o);
    }

    @Override
    public void realmSet$key(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.o, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.o, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.o);
            } else {
                this.b.getRow$realm().setString(this.a.o, value);
            }
        }
    }

    @Override
    public double realmGet$packPerCase() {
        this.b.getRealm$realm().checkIfValid();
        // packPerCase and packSize are separate required doubles, and neither getter derives one
        // from the other.
        return this.b.getRow$realm().getDouble(this.a.p);
    }

    @Override
    public void realmSet$packPerCase(double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            row.getTable().setDouble(this.a.p, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setDouble(this.a.p, value);
        }
    }

    @Override
    public double realmGet$packSize() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getDouble(this.a.q);
    }

    @Override
    public void realmSet$packSize(double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            row.getTable().setDouble(this.a.q, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setDouble(this.a.q, value);
        }
    }

    @Override
    public String realmGet$splitInfo() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.r);
    }

    @Override
    public void realmSet$splitInfo(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.r, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.r, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.r);
            } else {
                this.b.getRow$realm().setString(this.a.r, value);
            }
        }
    }

    @Override
    public String realmGet$codes() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.s);
    }

    @Override
    public void realmSet$codes(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.s, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.s, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.s);
            } else {
                this.b.getRow$realm().setString(this.a.s, value);
            }
        }
    }

    @Override
    public Double realmGet$dynamicPackSize() {
        this.b.getRealm$realm().checkIfValid();
        // Optional like configNetPrice, so a cell cleared by setNull reads back as null, not 0.0.
        return this.b.getRow$realm().isNull(this.a.t) ? null : this.b.getRow$realm().getDouble(this.a.t);
    }

    @Override
    public void realmSet$dynamicPackSize(Double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.t, row.getObjectKey(), true);
            } else {
                // value.doubleValue() unboxes only after the null test, so a null Double never
                // reaches it.
                row.getTable().setDouble(this.a.t, row.getObjectKey(), value.doubleValue(), true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.t);
            } else {
                this.b.getRow$realm().setDouble(this.a.t, value);
            }
        }
    }

    @Override
    public String realmGet$packUOM() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.u);
    }

    @Override
    public void realmSet$packUOM(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.u, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.u, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.u);
            } else {
                this.b.getRow$realm().setString(this.a.u, value);
            }
        }
    }

    @Override
    public String realmGet$productId() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.v);
    }

    @Override
    public void realmSet$productId(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.v, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.v, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.v);
            } else {
                this.b.getRow$realm().setString(this.a.v, value);
            }
        }
    }

    @Override
    public String realmGet$spc() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.w);
    }

    @Override
    public void realmSet$spc(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.w, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.w, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.w);
            } else {
                this.b.getRow$realm().setString(this.a.w, value);
            }
        }
    }

    @Override
    public int realmGet$subExInventoryItemId() {
        this.b.getRealm$realm().checkIfValid();
        // This uses the same narrowing as id: only the low 32 bits of the stored long come back.
        return (int) this.b.getRow$realm().getLong(this.a.x);
    }

    @Override
    public void realmSet$subExInventoryItemId(int value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            // The int argument widens to long for setLong, so -1 is stored as -1L and the getter's
            // cast returns -1.
            row.getTable().setLong(this.a.x, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            // The int widens to long without loss, so the getter's narrowing cast returns it
            // unchanged.
            this.b.getRow$realm().setLong(this.a.x, (long) value);
        }
    }

    @Override
    public String realmGet$subShopProductKey() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.y);
    }

    @Override
    public void realmSet$subShopProductKey(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.y, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.y, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.y);
            } else {
                this.b.getRow$realm().setString(this.a.y, value);
            }
        }
    }

    @Override
    public double realmGet$tax() {
        this.b.getRealm$realm().checkIfValid();
        // The double is returned exactly as stored, with no rounding or scaling, so 0.075 comes
        // back as 0.075.
        return this.b.getRow$realm().getDouble(this.a.z);
    }

    @Override
    public void realmSet$tax(double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            row.getTable().setDouble(this.a.z, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setDouble(this.a.z, value);
        }
    }

    @Override
    public String realmGet$zyInvKey() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.A);
    }

    @Override
    public void realmSet$zyInvKey(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.A, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.A, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.A);
            } else {
                this.b.getRow$realm().setString(this.a.A, value);
            }
        }
    }

    @Override
    public Double realmGet$invoiceNetPrice() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().isNull(this.a.B) ? null : this.b.getRow$realm().getDouble(this.a.B);
    }

    @Override
    public void realmSet$invoiceNetPrice(Double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.B, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(this.a.B, row.getObjectKey(), value.doubleValue(), true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.B);
            } else {
                this.b.getRow$realm().setDouble(this.a.B, value);
            }
        }
    }

    @Override
    public String realmGet$flags() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.C);
    }

    @Override
    public void realmSet$flags(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.C, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.C, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.C);
            } else {
                this.b.getRow$realm().setString(this.a.C, value);
            }
        }
    }

    @Override
    public String realmGet$active() {
        this.b.getRealm$realm().checkIfValid();
        // Returns the stored text or null. The column is a string, not a boolean.
        return this.b.getRow$realm().getString(this.a.D);
    }

    @Override
    public void realmSet$active(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.D, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.D, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.D);
            } else {
                this.b.getRow$realm().setString(this.a.D, value);
            }
        }
    }

    @Override
    public Date realmGet$activeUntil() {
        this.b.getRealm$realm().checkIfValid();
        // activeUntil is optional, and the null check keeps an empty column away from getDate.
        return this.b.getRow$realm().isNull(this.a.E) ? null : this.b.getRow$realm().getDate(this.a.E);
    }

    @Override
    public void realmSet$activeUntil(Date value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.E, row.getObjectKey(), true);
            } else {
                // The Date goes to the table as is here. The managed branch uses the row's
                // setDate, and insert stores the getTime() milliseconds through
                // nativeSetTimestamp.
                row.getTable().setDate(this.a.E, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.E);
            } else {
                // The proxy keeps no field for the Date, and realmGet$activeUntil reads the row,
                // so later changes to the caller's Date object are not seen through this proxy.
                this.b.getRow$realm().setDate(this.a.E, value);
            }
        }
    }

    @Override
    public String realmGet$replaces() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.F);
    }

    @Override
    public void realmSet$replaces(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.F, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.F, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.F);
            } else {
                this.b.getRow$realm().setString(this.a.F, value);
            }
        }
    }

    @Override
    public int realmGet$replacesItem_id() {
        this.b.getRealm$realm().checkIfValid();
        // Returns the stored integer only. It neither reads nor follows the replacesItem link in
        // L, which realmGet$replacesItem resolves separately.
        return (int) this.b.getRow$realm().getLong(this.a.G);
    }

    @Override
    public void realmSet$replacesItem_id(int value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            // A primitive int cannot be null, so there is only the setLong call. The int widens to
            // long here just as in the managed branch.
            row.getTable().setLong(this.a.G, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setLong(this.a.G, (long) value);
        }
    }

    @Override
    public int realmGet$replacedByItem_id() {
        this.b.getRealm$realm().checkIfValid();
        return (int) this.b.getRow$realm().getLong(this.a.H);
    }

    @Override
    public void realmSet$replacedByItem_id(int value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            row.getTable().setLong(this.a.H, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setLong(this.a.H, (long) value);
        }
    }

    @Override
    public int realmGet$distCenter_id() {
        this.b.getRealm$realm().checkIfValid();
        // Independent of realmGet$distCenter: setting the link leaves this integer as it was, and
        // setting this integer does not move the link.
        return (int) this.b.getRow$realm().getLong(this.a.I);
    }

    @Override
    public void realmSet$distCenter_id(int value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            row.getTable().setLong(this.a.I, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setLong(this.a.I, (long) value);
        }
    }

    @Override
    public boolean realmGet$noTempMeasurement() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getBoolean(this.a.J);
    }

    @Override
    public void realmSet$noTempMeasurement(boolean value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            row.getTable().setBoolean(this.a.J, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setBoolean(this.a.J, value);
        }
    }

    @Override
    public DistCenter realmGet$distCenter() {
        this.b.getRealm$realm().checkIfValid();
        // An empty link reads as null. Otherwise the stored key of the linked row is turned into a
        // DistCenter of this realm, with no excluded fields.
        return this.b.getRow$realm().isNullLink(this.a.K) ? null : (DistCenter) this.b.getRealm$realm().get(DistCenter.class, this.b.getRow$realm().getLink(this.a.K), false, Collections.emptyList());
    }

    @Override
    public void realmSet$distCenter(DistCenter value) {
        // The cast to Realm runs before any branch, so it happens on both paths and even for a
        // null value.
        Realm realm = (Realm) this.b.getRealm$realm();
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            // A link field listed in the context's exclusions is left untouched during
            // construction.
            if (this.b.getExcludeFields$realm().contains("distCenter")) {
                return;
            }
            // An unmanaged value is first copied into this realm with copyOrUpdate, because a link
            // can only hold a row of this realm. After this line value refers to the managed copy,
            // not the caller's object. The managed branch below does no such copy.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                // A null value clears the link rather than storing any key.
                row.nullifyLink(this.a.K);
            } else {
                // checkValidObject vets the managed value against this proxy's state before the
                // value's key is written into the link.
                this.b.checkValidObject(value);
                // The link stores only the target's object key, read from its proxy state. The
                // cast to RealmObjectProxy holds because any unmanaged value was replaced by its
                // managed copy above.
                row.getTable().setLink(this.a.K, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                // Clearing the link removes only this reference. The DistCenter row itself stays
                // in its table.
                this.b.getRow$realm().nullifyLink(this.a.K);
            } else {
                this.b.checkValidObject(value);
                // On the managed branch, value goes to checkValidObject as given, without being
                // copied into the realm, before its key is stored.
                this.b.getRow$realm().setLink(this.a.K, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public DistCenterItem realmGet$replacesItem() {
        this.b.getRealm$realm().checkIfValid();
        // replacesItem links into this same DistCenterItem table, so an item can refer to another
        // item or to itself.
        return this.b.getRow$realm().isNullLink(this.a.L) ? null : (DistCenterItem) this.b.getRealm$realm().get(DistCenterItem.class, this.b.getRow$realm().getLink(this.a.L), false, Collections.emptyList());
    }

    @Override
    public void realmSet$replacesItem(DistCenterItem value) {
        // As in realmSet$distCenter, the realm is cast before the branch. It is used only to copy
        // an unmanaged value during construction.
        Realm realm = (Realm) this.b.getRealm$realm();
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            // Only the name replacesItem is matched here. Excluding distCenter or replacedByItem
            // still leaves this link written.
            if (this.b.getExcludeFields$realm().contains("replacesItem")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // An unmanaged item is stored through copyToRealmOrUpdate, which matches on the
                // primary key, so an existing row with the same id is overwritten by the value's
                // fields.
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.nullifyLink(this.a.L);
            } else {
                this.b.checkValidObject(value);
                row.getTable().setLink(this.a.L, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().nullifyLink(this.a.L);
            } else {
                this.b.checkValidObject(value);
                this.b.getRow$realm().setLink(this.a.L, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public DistCenterItem realmGet$replacedByItem() {
        this.b.getRealm$realm().checkIfValid();
        // Resolves through the same table as replacesItem, so both links may point at one row or
        // at this row itself.
        return this.b.getRow$realm().isNullLink(this.a.M) ? null : (DistCenterItem) this.b.getRealm$realm().get(DistCenterItem.class, this.b.getRow$realm().getLink(this.a.M), false, Collections.emptyList());
    }

    @Override
    public void realmSet$replacedByItem(DistCenterItem value) {
        Realm realm = (Realm) this.b.getRealm$realm();
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            // b() and copyOrUpdate both put an empty exclude list into the context, so for proxies
            // built there no link name is ever excluded.
            if (this.b.getExcludeFields$realm().contains("replacedByItem")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.nullifyLink(this.a.M);
            } else {
                this.b.checkValidObject(value);
                row.getTable().setLink(this.a.M, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().nullifyLink(this.a.M);
            } else {
                this.b.checkValidObject(value);
                this.b.getRow$realm().setLink(this.a.M, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public Double realmGet$listPrice() {
        this.b.getRealm$realm().checkIfValid();
        // listPrice, discount and invoiceNetPrice are separate optional doubles, and no getter
        // computes one from the others.
        return this.b.getRow$realm().isNull(this.a.N) ? null : this.b.getRow$realm().getDouble(this.a.N);
    }

    @Override
    public void realmSet$listPrice(Double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.N, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(this.a.N, row.getObjectKey(), value.doubleValue(), true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.N);
            } else {
                this.b.getRow$realm().setDouble(this.a.N, value);
            }
        }
    }

    @Override
    public Double realmGet$discount() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().isNull(this.a.O) ? null : this.b.getRow$realm().getDouble(this.a.O);
    }

    @Override
    public void realmSet$discount(Double value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.O, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(this.a.O, row.getObjectKey(), value.doubleValue(), true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.O);
            } else {
                this.b.getRow$realm().setDouble(this.a.O, value);
            }
        }
    }

    @Override
    public String realmGet$excludeAreas() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.P);
    }

    @Override
    public void realmSet$excludeAreas(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.a.P, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.a.P, row.getObjectKey(), value, true);
            }
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                this.b.getRow$realm().setNull(this.a.P);
            } else {
                this.b.getRow$realm().setString(this.a.P, value);
            }
        }
    }

    /**
     * Builds the schema description once, for the static field c. The property order here matches
     * DistCenterItemColumnInfo, copy(), the insert methods and toString, so a change can be
     * checked side by side across all of them.
     */
    private static OsObjectSchemaInfo a() {
        // 38 must match the properties added below and super(38) in DistCenterItemColumnInfo. The 0 is the count of
        // computed properties, and none is added. The class name must match the lookup in DistCenterItemColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DistCenterItem", false, 38, 0);
        // The flags after the type are primary key, indexed and required. id alone is the primary
        // key, and it is required.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Boxed Double and String columns pass required false. Primitive double, int and boolean
        // columns pass true, so they can never hold null.
        builder.addPersistedProperty("", "configNetPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "customNetPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "displayPackKey", RealmFieldType.STRING, false, false, false);
        // required true matches the primitive double of its accessors. Making it optional would
        // need Double accessors and null handling to match.
        builder.addPersistedProperty("", "displayPackSize", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "displayPackUOM", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "eachSize", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "eachUOM", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isParent", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "itemDescription", RealmFieldType.STRING, false, false, false);
        // key is an ordinary string. Only id carries the primary key flag, so no uniqueness rule
        // applies to key.
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "packPerCase", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "packSize", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "splitInfo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "codes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "dynamicPackSize", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "packUOM", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "productId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "spc", RealmFieldType.STRING, false, false, false);
        // Integer columns hold 64-bit values, and the accessors narrow them to int, which is exact
        // for anything written from an int.
        builder.addPersistedProperty("", "subExInventoryItemId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "subShopProductKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "tax", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "zyInvKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "invoiceNetPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "flags", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "active", RealmFieldType.STRING, false, false, false);
        // DATE is optional here, which allows the null that realmGet$activeUntil tests for.
        builder.addPersistedProperty("", "activeUntil", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "replaces", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "replacesItem_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "replacedByItem_id", RealmFieldType.INTEGER, false, false, true);
        // distCenter_id, replacesItem_id and replacedByItem_id are required plain integers stored
        // beside the links, not links themselves.
        builder.addPersistedProperty("", "distCenter_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "noTempMeasurement", RealmFieldType.BOOLEAN, false, false, true);
        // Links name their target class, carry no required flag and may be empty. Two of the three
        // point back to DistCenterItem itself.
        builder.addPersistedLinkProperty("", "distCenter", RealmFieldType.OBJECT, "DistCenter");
        builder.addPersistedLinkProperty("", "replacesItem", RealmFieldType.OBJECT, "DistCenterItem");
        builder.addPersistedLinkProperty("", "replacedByItem", RealmFieldType.OBJECT, "DistCenterItem");
        // These three come after the links, and DistCenterItemColumnInfo resolves N, O and P in the same order. A
        // property inserted here means editing both lists and both counts of 38.
        builder.addPersistedProperty("", "listPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "discount", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "excludeAreas", RealmFieldType.STRING, false, false, false);
        // build() is reached once per class load, through the initializer of the static field c.
        return builder.build();
    }

    /**
     * Returns the schema built once in a(), so every caller sees the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Builds a new DistCenterItemColumnInfo on each call, with keys resolved from schemaInfo.
     */
    public static DistCenterItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DistCenterItemColumnInfo(schemaInfo);
    }

    // Creates a managed proxy bound to the given row
    static DistCenterItemRealmProxy b(BaseRealm realm, Row row) {
        // The context is filled before the constructor runs because injection reads realm, row and
        // column info from it. Clearing it right after stops a stale row from being bound to the
        // next proxy built from the same context.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false means default values are not accepted, so setters called while this proxy
        // is under construction return without writing. The empty list excludes no link fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DistCenterItem.class), false, Collections.emptyList());
        // The context was set just above with realm.getSchema().getColumnInfo, so this proxy uses
        // the same keys as the realm's own table.
        DistCenterItemRealmProxy proxy = new DistCenterItemRealmProxy();
        // The clear comes after construction and before the proxy is returned, so the context is
        // empty again when copy() starts writing links through this proxy.
        objectContext.clear();
        return proxy;
    }

    /**
     * Returns a managed DistCenterItem for object. A live proxy of a realm at the same path comes
     * back unchanged. Otherwise, when update is true and a row already holds the same id, c()
     * overwrites that row. In every other case copy() creates a new row.
     */
    public static DistCenterItem copyOrUpdate(Realm realm, DistCenterItemColumnInfo columnInfo, DistCenterItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are copied like unmanaged objects.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            // The proxy's realm is read from its ProxyState. A proxy with no realm set skips both
            // checks below and is copied like an unmanaged object.
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A proxy whose realm's b differs from this realm's b is rejected with
                // IllegalArgumentException before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    // The test compares threadId, so a live proxy from another thread throws even
                    // when its realm has the same path.
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // On the same path the object is returned as is, with no copy and no update even
                // when update is true. A proxy of another path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The thread's shared object context is fetched here, but it is set only when an update
        // finds an existing row.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object and shared by the whole recursive copy, so each
        // source becomes at most one managed object. Entries go in before links are followed. That
        // way a cycle, such as an item whose replacesItem leads back to itself, ends at the cached
        // object instead of recursing without end.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DistCenterItem) cachedRealmObject;
        }
        // Stays null unless an existing row is found. copy() never uses it.
        DistCenterItemRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            // The table lookup by id happens only when update is true. With update false no lookup
            // is made, and copy() creates a new row.
            Table table = realm.getTable(DistCenterItem.class);
            // findFirstLong returns -1 when no row holds this id. The item is then created by
            // copy(), even though an update was requested.
            long objectKey = table.findFirstLong(columnInfo.e, object.realmGet$id());
            // Example: for id 7 with no row holding 7 the search gives -1, canUpdate becomes false
            // and copy() adds a new row with id 7. If row key 12 holds 7, a proxy is bound to row
            // 12 and c() rewrites it.
            if (objectKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is built while the context holds the found row. The finally clears
                    // the context even if construction throws, so a later proxy cannot pick up
                    // this row.
                    objectContext.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.emptyList());
                    realmObject = new DistCenterItemRealmProxy();
                    // The entry is added before c() walks the links. A link that leads back to
                    // this same source then resolves to this proxy rather than starting a second
                    // update of the same row.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                // canUpdate is always true here. With update false it is false, and copy() is
                // used.
                canUpdate = update;
            }
        } else {
            // With update false canUpdate is false, and realmObject stays null.
            canUpdate = update;
        }
        // The update flag is also passed to copy(), so links reached from a newly created row are
        // copied or updated with the same flag.
        return canUpdate ? c(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row from newObject's scalar values, then fills the three links. A source
     * already in the cache returns its earlier managed copy at once.
     */
    public static DistCenterItem copy(Realm realm, DistCenterItemColumnInfo columnInfo, DistCenterItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already mapped in this run returns its managed copy, so no second row is
        // created for it even when copy() is entered directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DistCenterItem) cachedRealmObject;
        }
        Table table = realm.getTable(DistCenterItem.class);
        // Link columns K, L and M are left out of the builder. They are set through the proxy's
        // setters after the row exists. This lets linked objects be copied first, and lets cycles
        // find managedCopy in the cache.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id goes in with the other values, so the row exists with its key set before any link
        // is written.
        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        // A null Double goes to the builder unchanged, which the optional column allows.
        builder.addDouble(columnInfo.f, newObject.realmGet$configNetPrice());
        builder.addDouble(columnInfo.g, newObject.realmGet$customNetPrice());
        builder.addString(columnInfo.h, newObject.realmGet$displayPackKey());
        // Primitive values are boxed for the builder and are never null.
        builder.addDouble(columnInfo.i, newObject.realmGet$displayPackSize());
        builder.addString(columnInfo.j, newObject.realmGet$displayPackUOM());
        builder.addDouble(columnInfo.k, newObject.realmGet$eachSize());
        builder.addString(columnInfo.l, newObject.realmGet$eachUOM());
        builder.addBoolean(columnInfo.m, newObject.realmGet$isParent());
        builder.addString(columnInfo.n, newObject.realmGet$itemDescription());
        builder.addString(columnInfo.o, newObject.realmGet$key());
        builder.addDouble(columnInfo.p, newObject.realmGet$packPerCase());
        builder.addDouble(columnInfo.q, newObject.realmGet$packSize());
        builder.addString(columnInfo.r, newObject.realmGet$splitInfo());
        builder.addString(columnInfo.s, newObject.realmGet$codes());
        builder.addDouble(columnInfo.t, newObject.realmGet$dynamicPackSize());
        builder.addString(columnInfo.u, newObject.realmGet$packUOM());
        builder.addString(columnInfo.v, newObject.realmGet$productId());
        builder.addString(columnInfo.w, newObject.realmGet$spc());
        builder.addInteger(columnInfo.x, newObject.realmGet$subExInventoryItemId());
        builder.addString(columnInfo.y, newObject.realmGet$subShopProductKey());
        builder.addDouble(columnInfo.z, newObject.realmGet$tax());
        builder.addString(columnInfo.A, newObject.realmGet$zyInvKey());
        builder.addDouble(columnInfo.B, newObject.realmGet$invoiceNetPrice());
        builder.addString(columnInfo.C, newObject.realmGet$flags());
        builder.addString(columnInfo.D, newObject.realmGet$active());
        // activeUntil is passed as a Date, and the builder writes it into the timestamp column E.
        builder.addDate(columnInfo.E, newObject.realmGet$activeUntil());
        builder.addString(columnInfo.F, newObject.realmGet$replaces());
        builder.addInteger(columnInfo.G, newObject.realmGet$replacesItem_id());
        builder.addInteger(columnInfo.H, newObject.realmGet$replacedByItem_id());
        builder.addInteger(columnInfo.I, newObject.realmGet$distCenter_id());
        builder.addBoolean(columnInfo.J, newObject.realmGet$noTempMeasurement());
        // N, O and P are added right after J here, although the schema places them after the
        // links.
        builder.addDouble(columnInfo.N, newObject.realmGet$listPrice());
        builder.addDouble(columnInfo.O, newObject.realmGet$discount());
        builder.addString(columnInfo.P, newObject.realmGet$excludeAreas());
        // b() returns a proxy whose construction has already finished. The realmSet$ link calls
        // below therefore take the managed branch and write straight to the new row. Those writes,
        // like the row creation, need an open write transaction.
        DistCenterItemRealmProxy managedCopy = b(realm, builder.createNewObject());
        // Cached before the links are copied. A linked item that refers back to newObject then
        // gets managedCopy, not a second row with the same id.
        cache.put(newObject, managedCopy);
        // The links are filled in schema order: distCenter, then replacesItem, then
        // replacedByItem.
        DistCenter distCenterObj = newObject.realmGet$distCenter();
        if (distCenterObj == null) {
            // A null source link is written as null through the managed branch of the setter,
            // since managedCopy has finished construction.
            managedCopy.realmSet$distCenter(null);
        } else {
            DistCenter cachedistCenter = (DistCenter) cache.get(distCenterObj);
            if (cachedistCenter != null) {
                // A DistCenter already handled in this run, whether created or updated, is linked
                // straight from the cache.
                managedCopy.realmSet$distCenter(cachedistCenter);
            } else {
                // A linked DistCenter is copied or updated with the same update flag and the same
                // cache, so a DistCenter shared by many items is handled once.
                managedCopy.realmSet$distCenter(DistCenterRealmProxy.copyOrUpdate(realm, (DistCenterRealmProxy.DistCenterColumnInfo) realm.getSchema().getColumnInfo(DistCenter.class), distCenterObj, update, cache, flags));
            }
        }
        DistCenterItem replacesItemObj = newObject.realmGet$replacesItem();
        if (replacesItemObj == null) {
            managedCopy.realmSet$replacesItem(null);
        } else {
            // Example: items A and B with A.replacesItem = B and B.replacedByItem = A. Copying A
            // caches A and recurses into B; B finds A in the cache and links to A's managed copy,
            // and then A links to B's copy.
            DistCenterItem cachereplacesItem = (DistCenterItem) cache.get(replacesItemObj);
            if (cachereplacesItem != null) {
                managedCopy.realmSet$replacesItem(cachereplacesItem);
            } else {
                // This recurses into this class for the self-link. The cache entry made above
                // stops the recursion at an object already handled.
                managedCopy.realmSet$replacesItem(copyOrUpdate(realm, (DistCenterItemColumnInfo) realm.getSchema().getColumnInfo(DistCenterItem.class), replacesItemObj, update, cache, flags));
            }
        }
        DistCenterItem replacedByItemObj = newObject.realmGet$replacedByItem();
        if (replacedByItemObj == null) {
            managedCopy.realmSet$replacedByItem(null);
        } else {
            DistCenterItem cachereplacedByItem = (DistCenterItem) cache.get(replacedByItemObj);
            if (cachereplacedByItem != null) {
                managedCopy.realmSet$replacedByItem(cachereplacedByItem);
            } else {
                // replacedByItem follows the same three cases as replacesItem: null, a cached
                // copy, or a recursive copyOrUpdate with the same update flag.
                managedCopy.realmSet$replacedByItem(copyOrUpdate(realm, (DistCenterItemColumnInfo) realm.getSchema().getColumnInfo(DistCenterItem.class), replacedByItemObj, update, cache, flags));
            }
        }
        // The returned proxy is the one created and cached above, now with all three links set.
        return managedCopy;
    }

    /**
     * Writes object as a new row and returns its row key. For a live proxy of a realm at the same
     * path nothing is written: its existing key is returned and no cache entry is made.
     */
    public static long insert(Realm realm, DistCenterItem object, Map<RealmModel, Long> cache) {
        // Only a non-frozen proxy whose realm has the same path returns its own key. Frozen
        // proxies and proxies of another path are written as new rows.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // insert works on the native table pointer and column keys, bypassing proxies and
        // OsObjectBuilder, and each value gets its own native call.
        Table table = realm.getTable(DistCenterItem.class);
        // The pointer and the keys resolved from the realm's schema serve every write below.
        // Unlike copyOrUpdate, no column info is taken from the caller.
        long tableNativePtr = table.getNativePtr();
        DistCenterItemColumnInfo columnInfo = (DistCenterItemColumnInfo) realm.getSchema().getColumnInfo(DistCenterItem.class);
        long pkColumnKey = columnInfo.e;
        // The id is boxed only to hand it to the duplicate key path.
        Integer primaryKeyValue = object.realmGet$id();
        // The id is looked up first. If a row already holds it, the value goes to
        // throwDuplicatePrimaryKeyException instead of a new row being created, so insert does not
        // overwrite.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long) object.realmGet$id());
        if (rowIndex == -1L) {
            // createRowWithPrimaryKey creates the row with id already set, so the id needs no
            // separate write.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the links are walked. An item whose replacesItem or
        // replacedByItem leads back here then links to this row. Without this it would be inserted
        // again and hit the duplicate id check.
        cache.put(object, rowIndex);
        // Null values are skipped, which leaves the new row's initial column value; insertOrUpdate
        // writes an explicit null instead. The final false marks the write as not a default.
        Double configNetPriceValue = object.realmGet$configNetPrice();
        if (configNetPriceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, configNetPriceValue.doubleValue(), false);
        }
        Double customNetPriceValue = object.realmGet$customNetPrice();
        if (customNetPriceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.g, rowIndex, customNetPriceValue.doubleValue(), false);
        }
        String displayPackKeyValue = object.realmGet$displayPackKey();
        if (displayPackKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, displayPackKeyValue, false);
        }
        // Required columns are written without a null check, since a primitive cannot be null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$displayPackSize(), false);
        String displayPackUOMValue = object.realmGet$displayPackUOM();
        if (displayPackUOMValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, displayPackUOMValue, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$eachSize(), false);
        String eachUOMValue = object.realmGet$eachUOM();
        if (eachUOMValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, eachUOMValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$isParent(), false);
        String itemDescriptionValue = object.realmGet$itemDescription();
        if (itemDescriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, itemDescriptionValue, false);
        }
        String keyValue = object.realmGet$key();
        if (keyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, keyValue, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$packPerCase(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$packSize(), false);
        String splitInfoValue = object.realmGet$splitInfo();
        if (splitInfoValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, splitInfoValue, false);
        }
        String codesValue = object.realmGet$codes();
        if (codesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, codesValue, false);
        }
        Double dynamicPackSizeValue = object.realmGet$dynamicPackSize();
        if (dynamicPackSizeValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.t, rowIndex, dynamicPackSizeValue.doubleValue(), false);
        }
        String packUOMValue = object.realmGet$packUOM();
        if (packUOMValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, packUOMValue, false);
        }
        String productIdValue = object.realmGet$productId();
        if (productIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, productIdValue, false);
        }
        String spcValue = object.realmGet$spc();
        if (spcValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, spcValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, (long) object.realmGet$subExInventoryItemId(), false);
        String subShopProductKeyValue = object.realmGet$subShopProductKey();
        if (subShopProductKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, subShopProductKeyValue, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$tax(), false);
        String zyInvKeyValue = object.realmGet$zyInvKey();
        if (zyInvKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, zyInvKeyValue, false);
        }
        Double invoiceNetPriceValue = object.realmGet$invoiceNetPrice();
        if (invoiceNetPriceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.B, rowIndex, invoiceNetPriceValue.doubleValue(), false);
        }
        String flagsValue = object.realmGet$flags();
        if (flagsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, flagsValue, false);
        }
        String activeValue = object.realmGet$active();
        if (activeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, activeValue, false);
        }
        Date activeUntilValue = object.realmGet$activeUntil();
        if (activeUntilValue != null) {
            // Dates are stored as epoch milliseconds via getTime(). A Date 1500 ms after the epoch
            // is stored as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.E, rowIndex, activeUntilValue.getTime(), false);
        }
        String replacesValue = object.realmGet$replaces();
        if (replacesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, replacesValue, false);
        }
        // These integers are written on their own, independently of the links K, L and M.
        Table.nativeSetLong(tableNativePtr, columnInfo.G, rowIndex, (long) object.realmGet$replacesItem_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, (long) object.realmGet$replacedByItem_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.I, rowIndex, (long) object.realmGet$distCenter_id(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.J, rowIndex, object.realmGet$noTempMeasurement(), false);
        // A linked object not yet in the cache is inserted first, and the link then stores its row
        // key. A null link is skipped, so the column stays empty on the new row.
        DistCenter distCenterObj = object.realmGet$distCenter();
        if (distCenterObj != null) {
            // The cache map is shared across tables. Its keys are source objects, and its values
            // are row keys in each object's own table.
            Long cachedDistCenter = cache.get(distCenterObj);
            if (cachedDistCenter == null) {
                // DistCenterRealmProxy.insert receives the same cache. The key it returns is a row
                // of the DistCenter table, the target table of K.
                cachedDistCenter = DistCenterRealmProxy.insert(realm, distCenterObj, cache);
            }
            // The final false passes the same not-default marker as the scalar writes above.
            Table.nativeSetLink(tableNativePtr, columnInfo.K, rowIndex, cachedDistCenter.longValue(), false);
        }
        DistCenterItem replacesItemObj = object.realmGet$replacesItem();
        if (replacesItemObj != null) {
            // The cache entry for object was made before this point, so an item whose replacesItem
            // is itself finds its own key here and links to its own row.
            Long cachereplacesItem = cache.get(replacesItemObj);
            if (cachereplacesItem == null) {
                cachereplacesItem = DistCenterItemRealmProxy.insert(realm, replacesItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.L, rowIndex, cachereplacesItem.longValue(), false);
        }
        DistCenterItem replacedByItemObj = object.realmGet$replacedByItem();
        if (replacedByItemObj != null) {
            Long cachereplacedByItem = cache.get(replacedByItemObj);
            if (cachereplacedByItem == null) {
                cachereplacedByItem = DistCenterItemRealmProxy.insert(realm, replacedByItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.M, rowIndex, cachereplacedByItem.longValue(), false);
        }
        Double listPriceValue = object.realmGet$listPrice();
        if (listPriceValue != null) {
            // listPrice, discount and excludeAreas are written after the links, in schema order,
            // and this placement does not change the stored result.
            Table.nativeSetDouble(tableNativePtr, columnInfo.N, rowIndex, listPriceValue.doubleValue(), false);
        }
        Double discountValue = object.realmGet$discount();
        if (discountValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.O, rowIndex, discountValue.doubleValue(), false);
        }
        String excludeAreasValue = object.realmGet$excludeAreas();
        if (excludeAreasValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.P, rowIndex, excludeAreasValue, false);
        }
        // The returned key is the new row's own. insert uses such keys for nativeSetLink when it
        // writes a linked item.
        return rowIndex;
    }

    /**
     * Each element is cast to DistCenterItem, so any other model type throws ClassCastException.
     * Table and column info are resolved once before the loop, and an empty iterator writes
     * nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DistCenterItem.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterItemColumnInfo columnInfo = (DistCenterItemColumnInfo) realm.getSchema().getColumnInfo(DistCenterItem.class);
        long pkColumnKey = columnInfo.e;
        // Each pass repeats the single-object insert inline, including the duplicate id check. An
        // id already present, whether from before or from an earlier element, goes to
        // throwDuplicatePrimaryKeyException after the elements before it were already written.
        while (objects.hasNext()) {
            DistCenterItem object = (DistCenterItem) objects.next();
            // Elements already cached are skipped, including ones inserted earlier as links of
            // other elements, so a repeated element is written once.
            if (!cache.containsKey(object)) {
                // Checked only for elements not yet cached. A live same-path proxy has its
                // existing key recorded, so later links to it resolve without a write.
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live proxy of the same path is recorded with its row key but not
                        // written again.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Integer primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long) object.realmGet$id());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The entry is made before the links, so an element already written as another
                // element's link is skipped by the containsKey test when the loop reaches it.
                cache.put(object, rowIndex);
                Double configNetPriceValue = object.realmGet$configNetPrice();
                if (configNetPriceValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, configNetPriceValue.doubleValue(), false);
                }
                Double customNetPriceValue = object.realmGet$customNetPrice();
                if (customNetPriceValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.g, rowIndex, customNetPriceValue.doubleValue(), false);
                }
                String displayPackKeyValue = object.realmGet$displayPackKey();
                if (displayPackKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, displayPackKeyValue, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$displayPackSize(), false);
                String displayPackUOMValue = object.realmGet$displayPackUOM();
                if (displayPackUOMValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, displayPackUOMValue, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$eachSize(), false);
                String eachUOMValue = object.realmGet$eachUOM();
                if (eachUOMValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, eachUOMValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$isParent(), false);
                String itemDescriptionValue = object.realmGet$itemDescription();
                if (itemDescriptionValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, itemDescriptionValue, false);
                }
                String keyValue = object.realmGet$key();
                if (keyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, keyValue, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$packPerCase(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$packSize(), false);
                String splitInfoValue = object.realmGet$splitInfo();
                if (splitInfoValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, splitInfoValue, false);
                }
                String codesValue = object.realmGet$codes();
                if (codesValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, codesValue, false);
                }
                Double dynamicPackSizeValue = object.realmGet$dynamicPackSize();
                if (dynamicPackSizeValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.t, rowIndex, dynamicPackSizeValue.doubleValue(), false);
                }
                String packUOMValue = object.realmGet$packUOM();
                if (packUOMValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, packUOMValue, false);
                }
                String productIdValue = object.realmGet$productId();
                if (productIdValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, productIdValue, false);
                }
                String spcValue = object.realmGet$spc();
                if (spcValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, spcValue, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, (long) object.realmGet$subExInventoryItemId(), false);
                String subShopProductKeyValue = object.realmGet$subShopProductKey();
                if (subShopProductKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, subShopProductKeyValue, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$tax(), false);
                String zyInvKeyValue = object.realmGet$zyInvKey();
                if (zyInvKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, zyInvKeyValue, false);
                }
                Double invoiceNetPriceValue = object.realmGet$invoiceNetPrice();
                if (invoiceNetPriceValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.B, rowIndex, invoiceNetPriceValue.doubleValue(), false);
                }
                String flagsValue = object.realmGet$flags();
                if (flagsValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, flagsValue, false);
                }
                String activeValue = object.realmGet$active();
                if (activeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, activeValue, false);
                }
                Date activeUntilValue = object.realmGet$activeUntil();
                if (activeUntilValue != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.E, rowIndex, activeUntilValue.getTime(), false);
                }
                String replacesValue = object.realmGet$replaces();
                if (replacesValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, replacesValue, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.G, rowIndex, (long) object.realmGet$replacesItem_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, (long) object.realmGet$replacedByItem_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.I, rowIndex, (long) object.realmGet$distCenter_id(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.J, rowIndex, object.realmGet$noTempMeasurement(), false);
                DistCenter distCenterObj = object.realmGet$distCenter();
                if (distCenterObj != null) {
                    Long cachedDistCenter = cache.get(distCenterObj);
                    if (cachedDistCenter == null) {
                        // Links call the single-object insert, which writes a whole row and its
                        // own links, rather than re-entering this loop.
                        cachedDistCenter = DistCenterRealmProxy.insert(realm, distCenterObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.K, rowIndex, cachedDistCenter.longValue(), false);
                }
                DistCenterItem replacesItemObj = object.realmGet$replacesItem();
                if (replacesItemObj != null) {
                    Long cachereplacesItem = cache.get(replacesItemObj);
                    if (cachereplacesItem == null) {
                        cachereplacesItem = DistCenterItemRealmProxy.insert(realm, replacesItemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.L, rowIndex, cachereplacesItem.longValue(), false);
                }
                DistCenterItem replacedByItemObj = object.realmGet$replacedByItem();
                if (replacedByItemObj != null) {
                    Long cachereplacedByItem = cache.get(replacedByItemObj);
                    if (cachereplacedByItem == null) {
                        cachereplacedByItem = DistCenterItemRealmProxy.insert(realm, replacedByItemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.M, rowIndex, cachereplacedByItem.longValue(), false);
                }
                Double listPriceValue = object.realmGet$listPrice();
                if (listPriceValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.N, rowIndex, listPriceValue.doubleValue(), false);
                }
                Double discountValue = object.realmGet$discount();
                if (discountValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.O, rowIndex, discountValue.doubleValue(), false);
                }
                String excludeAreasValue = object.realmGet$excludeAreas();
                if (excludeAreasValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.P, rowIndex, excludeAreasValue, false);
                }
            }
        }
    }

    /**
     * Finds the row by id and creates it if missing, then overwrites every column. Nulls are
     * written as null and null links are cleared, so the row ends up matching the object field by
     * field.
     */
    public static long insertOrUpdate(Realm realm, DistCenterItem object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DistCenterItem.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterItemColumnInfo columnInfo = (DistCenterItemColumnInfo) realm.getSchema().getColumnInfo(DistCenterItem.class);
        long pkColumnKey = columnInfo.e;
        // Finds the existing row for this id. -1 means there is none, and a new row is made below.
        long rowIndex = Integer.valueOf(object.realmGet$id()) != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long) object.realmGet$id()) : -1L;
        if (rowIndex == -1L) {
            // A new row gets the id when it is created. An existing row keeps its key, and only
            // its other columns change.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        // Cached before any column write, so a cycle through replacesItem or replacedByItem
        // reaches this row key instead of calling insertOrUpdate on the object again.
        cache.put(object, rowIndex);
        Double configNetPriceValue = object.realmGet$configNetPrice();
        if (configNetPriceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, configNetPriceValue.doubleValue(), false);
        } else {
            // The explicit null means a value stored earlier on an existing row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Double customNetPriceValue = object.realmGet$customNetPrice();
        if (customNetPriceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.g, rowIndex, customNetPriceValue.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String displayPackKeyValue = object.realmGet$displayPackKey();
        if (displayPackKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, displayPackKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        // Required columns are overwritten unconditionally, whether the row is new or existing.
        Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$displayPackSize(), false);
        String displayPackUOMValue = object.realmGet$displayPackUOM();
        if (displayPackUOMValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, displayPackUOMValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$eachSize(), false);
        String eachUOMValue = object.realmGet$eachUOM();
        if (eachUOMValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, eachUOMValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$isParent(), false);
        String itemDescriptionValue = object.realmGet$itemDescription();
        if (itemDescriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, itemDescriptionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String keyValue = object.realmGet$key();
        if (keyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, keyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$packPerCase(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$packSize(), false);
        String splitInfoValue = object.realmGet$splitInfo();
        if (splitInfoValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, splitInfoValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        String codesValue = object.realmGet$codes();
        if (codesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, codesValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        Double dynamicPackSizeValue = object.realmGet$dynamicPackSize();
        if (dynamicPackSizeValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.t, rowIndex, dynamicPackSizeValue.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String packUOMValue = object.realmGet$packUOM();
        if (packUOMValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, packUOMValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        String productIdValue = object.realmGet$productId();
        if (productIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, productIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        String spcValue = object.realmGet$spc();
        if (spcValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, spcValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, (long) object.realmGet$subExInventoryItemId(), false);
        String subShopProductKeyValue = object.realmGet$subShopProductKey();
        if (subShopProductKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, subShopProductKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$tax(), false);
        String zyInvKeyValue = object.realmGet$zyInvKey();
        if (zyInvKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, zyInvKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
        }
        Double invoiceNetPriceValue = object.realmGet$invoiceNetPrice();
        if (invoiceNetPriceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.B, rowIndex, invoiceNetPriceValue.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
        }
        String flagsValue = object.realmGet$flags();
        if (flagsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, flagsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
        }
        String activeValue = object.realmGet$active();
        if (activeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, activeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
        }
        Date activeUntilValue = object.realmGet$activeUntil();
        if (activeUntilValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.E, rowIndex, activeUntilValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
        }
        String replacesValue = object.realmGet$replaces();
        if (replacesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, replacesValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.F, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.G, rowIndex, (long) object.realmGet$replacesItem_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, (long) object.realmGet$replacedByItem_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.I, rowIndex, (long) object.realmGet$distCenter_id(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.J, rowIndex, object.realmGet$noTempMeasurement(), false);
        DistCenter distCenterObj = object.realmGet$distCenter();
        if (distCenterObj != null) {
            Long cachedDistCenter = cache.get(distCenterObj);
            if (cachedDistCenter == null) {
                // Linked objects also go through insertOrUpdate, so their rows are updated rather
                // than rejected as duplicates.
                cachedDistCenter = DistCenterRealmProxy.insertOrUpdate(realm, distCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.K, rowIndex, cachedDistCenter.longValue(), false);
        } else {
            // A null link is cleared on the row, whereas insert leaves it untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.K, rowIndex);
        }
        DistCenterItem replacesItemObj = object.realmGet$replacesItem();
        if (replacesItemObj != null) {
            Long cachereplacesItem = cache.get(replacesItemObj);
            if (cachereplacesItem == null) {
                // Links are updated depth first. For a chain A to B to C of replacesItem links,
                // C's row is written before B links to it, and B's row before A links to it.
                cachereplacesItem = DistCenterItemRealmProxy.insertOrUpdate(realm, replacesItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.L, rowIndex, cachereplacesItem.longValue(), false);
        } else {
            // On an existing row this removes an earlier replacesItem link. On a new row the link
            // is already empty, and the call leaves it empty.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.L, rowIndex);
        }
        DistCenterItem replacedByItemObj = object.realmGet$replacedByItem();
        if (replacedByItemObj != null) {
            Long cachereplacedByItem = cache.get(replacedByItemObj);
            if (cachereplacedByItem == null) {
                cachereplacedByItem = DistCenterItemRealmProxy.insertOrUpdate(realm, replacedByItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.M, rowIndex, cachereplacedByItem.longValue(), false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.M, rowIndex);
        }
        Double listPriceValue = object.realmGet$listPrice();
        if (listPriceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.N, rowIndex, listPriceValue.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.N, rowIndex, false);
        }
        Double discountValue = object.realmGet$discount();
        if (discountValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.O, rowIndex, discountValue.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.O, rowIndex, false);
        }
        String excludeAreasValue = object.realmGet$excludeAreas();
        if (excludeAreasValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.P, rowIndex, excludeAreasValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.P, rowIndex, false);
        }
        // Example: an existing row for id 3 with discount 0.5, given an object whose discount is
        // null, ends with discount null. insert would instead reject id 3 as a duplicate.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-row rules. Table and column info are resolved
     * once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DistCenterItem.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterItemColumnInfo columnInfo = (DistCenterItemColumnInfo) realm.getSchema().getColumnInfo(DistCenterItem.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            DistCenterItem object = (DistCenterItem) objects.next();
            // Objects already cached are skipped, so within one call the first write of a given
            // object stands.
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Integer.valueOf(object.realmGet$id()) != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long) object.realmGet$id()) : -1L;
                // A found row is reused rather than rejected, so two different objects with id 3
                // in one iterator both write row 3, and the later one's values remain.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                // Cached before the links, so an element already written as another element's link
                // is skipped when the loop reaches it, not written twice.
                cache.put(object, rowIndex);
                Double configNetPriceValue = object.realmGet$configNetPrice();
                if (configNetPriceValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, configNetPriceValue.doubleValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                Double customNetPriceValue = object.realmGet$customNetPrice();
                if (customNetPriceValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.g, rowIndex, customNetPriceValue.doubleValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String displayPackKeyValue = object.realmGet$displayPackKey();
                if (displayPackKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, displayPackKeyValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$displayPackSize(), false);
                String displayPackUOMValue = object.realmGet$displayPackUOM();
                if (displayPackUOMValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, displayPackUOMValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$eachSize(), false);
                String eachUOMValue = object.realmGet$eachUOM();
                if (eachUOMValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, eachUOMValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$isParent(), false);
                String itemDescriptionValue = object.realmGet$itemDescription();
                if (itemDescriptionValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, itemDescriptionValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String keyValue = object.realmGet$key();
                if (keyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, keyValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$packPerCase(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$packSize(), false);
                String splitInfoValue = object.realmGet$splitInfo();
                if (splitInfoValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, splitInfoValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }
                String codesValue = object.realmGet$codes();
                if (codesValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, codesValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
                Double dynamicPackSizeValue = object.realmGet$dynamicPackSize();
                if (dynamicPackSizeValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.t, rowIndex, dynamicPackSizeValue.doubleValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                }
                String packUOMValue = object.realmGet$packUOM();
                if (packUOMValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, packUOMValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                }
                String productIdValue = object.realmGet$productId();
                if (productIdValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, productIdValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
                }
                String spcValue = object.realmGet$spc();
                if (spcValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, spcValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, (long) object.realmGet$subExInventoryItemId(), false);
                String subShopProductKeyValue = object.realmGet$subShopProductKey();
                if (subShopProductKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, subShopProductKeyValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$tax(), false);
                String zyInvKeyValue = object.realmGet$zyInvKey();
                if (zyInvKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, zyInvKeyValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
                }
                Double invoiceNetPriceValue = object.realmGet$invoiceNetPrice();
                if (invoiceNetPriceValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.B, rowIndex, invoiceNetPriceValue.doubleValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
                }
                String flagsValue = object.realmGet$flags();
                if (flagsValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, flagsValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
                }
                String activeValue = object.realmGet$active();
                if (activeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, activeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
                }
                Date activeUntilValue = object.realmGet$activeUntil();
                if (activeUntilValue != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.E, rowIndex, activeUntilValue.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
                }
                String replacesValue = object.realmGet$replaces();
                if (replacesValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, replacesValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.F, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.G, rowIndex, (long) object.realmGet$replacesItem_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, (long) object.realmGet$replacedByItem_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.I, rowIndex, (long) object.realmGet$distCenter_id(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.J, rowIndex, object.realmGet$noTempMeasurement(), false);
                DistCenter distCenterObj = object.realmGet$distCenter();
                if (distCenterObj != null) {
                    Long cachedDistCenter = cache.get(distCenterObj);
                    if (cachedDistCenter == null) {
                        cachedDistCenter = DistCenterRealmProxy.insertOrUpdate(realm, distCenterObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.K, rowIndex, cachedDistCenter.longValue(), false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.K, rowIndex);
                }
                DistCenterItem replacesItemObj = object.realmGet$replacesItem();
                if (replacesItemObj != null) {
                    Long cachereplacesItem = cache.get(replacesItemObj);
                    if (cachereplacesItem == null) {
                        cachereplacesItem = DistCenterItemRealmProxy.insertOrUpdate(realm, replacesItemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.L, rowIndex, cachereplacesItem.longValue(), false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.L, rowIndex);
                }
                DistCenterItem replacedByItemObj = object.realmGet$replacedByItem();
                if (replacedByItemObj != null) {
                    Long cachereplacedByItem = cache.get(replacedByItemObj);
                    if (cachereplacedByItem == null) {
                        cachereplacedByItem = DistCenterItemRealmProxy.insertOrUpdate(realm, replacedByItemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.M, rowIndex, cachereplacedByItem.longValue(), false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.M, rowIndex);
                }
                Double listPriceValue = object.realmGet$listPrice();
                if (listPriceValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.N, rowIndex, listPriceValue.doubleValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.N, rowIndex, false);
                }
                Double discountValue = object.realmGet$discount();
                if (discountValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.O, rowIndex, discountValue.doubleValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.O, rowIndex, false);
                }
                String excludeAreasValue = object.realmGet$excludeAreas();
                if (excludeAreasValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.P, rowIndex, excludeAreasValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.P, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns an unmanaged DistCenterItem holding realmObject's values. Null input, or
     * currentDepth above maxDepth, yields null, so links beyond maxDepth come out empty. Example:
     * with maxDepth 1, the root at depth 0 gets its DistCenter and items copied at depth 1, and
     * their own links at depth 2 become null.
     */
    public static DistCenterItem createDetachedCopy(DistCenterItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        RealmObjectProxy.CacheData<RealmModel> cachedObject;
        DistCenterItem unmanagedObject;
        // The depth test comes before the cache, so even a cached object is not returned past
        // maxDepth. A negative maxDepth yields null for the root.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        cachedObject = cache.get(realmObject);
        // On the first visit a new object is cached with the current depth before any link is
        // followed, so a cycle returns this same copy.
        if (cachedObject == null) {
            unmanagedObject = new DistCenterItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // If the object is reached again at a depth no smaller than the cached one, the cached
            // copy is returned unchanged. If it is reached at a smaller depth, the same copy is
            // refilled and its recorded depth lowered, so its links can now reach further within
            // maxDepth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DistCenterItem) cachedObject.object;
            }
            // Example with maxDepth 2: item X first met at depth 2 is copied with its links null,
            // since depth 3 exceeds 2. Met again at depth 1, the same copy is refilled, and its
            // links are now copied at depth 2.
            unmanagedObject = (DistCenterItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // realmObject must be a proxy. The cast to RealmObjectProxy throws ClassCastException for
        // a plain DistCenterItem.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each source getter checks validity and reads the row on every call.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$configNetPrice(realmObject.realmGet$configNetPrice());
        unmanagedObject.realmSet$customNetPrice(realmObject.realmGet$customNetPrice());
        unmanagedObject.realmSet$displayPackKey(realmObject.realmGet$displayPackKey());
        unmanagedObject.realmSet$displayPackSize(realmObject.realmGet$displayPackSize());
        unmanagedObject.realmSet$displayPackUOM(realmObject.realmGet$displayPackUOM());
        unmanagedObject.realmSet$eachSize(realmObject.realmGet$eachSize());
        unmanagedObject.realmSet$eachUOM(realmObject.realmGet$eachUOM());
        unmanagedObject.realmSet$isParent(realmObject.realmGet$isParent());
        unmanagedObject.realmSet$itemDescription(realmObject.realmGet$itemDescription());
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$packPerCase(realmObject.realmGet$packPerCase());
        unmanagedObject.realmSet$packSize(realmObject.realmGet$packSize());
        unmanagedObject.realmSet$splitInfo(realmObject.realmGet$splitInfo());
        unmanagedObject.realmSet$codes(realmObject.realmGet$codes());
        unmanagedObject.realmSet$dynamicPackSize(realmObject.realmGet$dynamicPackSize());
        unmanagedObject.realmSet$packUOM(realmObject.realmGet$packUOM());
        unmanagedObject.realmSet$productId(realmObject.realmGet$productId());
        unmanagedObject.realmSet$spc(realmObject.realmGet$spc());
        unmanagedObject.realmSet$subExInventoryItemId(realmObject.realmGet$subExInventoryItemId());
        unmanagedObject.realmSet$subShopProductKey(realmObject.realmGet$subShopProductKey());
        unmanagedObject.realmSet$tax(realmObject.realmGet$tax());
        unmanagedObject.realmSet$zyInvKey(realmObject.realmGet$zyInvKey());
        unmanagedObject.realmSet$invoiceNetPrice(realmObject.realmGet$invoiceNetPrice());
        unmanagedObject.realmSet$flags(realmObject.realmGet$flags());
        unmanagedObject.realmSet$active(realmObject.realmGet$active());
        unmanagedObject.realmSet$activeUntil(realmObject.realmGet$activeUntil());
        unmanagedObject.realmSet$replaces(realmObject.realmGet$replaces());
        unmanagedObject.realmSet$replacesItem_id(realmObject.realmGet$replacesItem_id());
        unmanagedObject.realmSet$replacedByItem_id(realmObject.realmGet$replacedByItem_id());
        unmanagedObject.realmSet$distCenter_id(realmObject.realmGet$distCenter_id());
        unmanagedObject.realmSet$noTempMeasurement(realmObject.realmGet$noTempMeasurement());
        // Links are copied one level deeper with the shared cache. A linked object already copied
        // at a shallow enough depth comes back as the same instance.
        unmanagedObject.realmSet$distCenter(DistCenterRealmProxy.createDetachedCopy(realmObject.realmGet$distCenter(), currentDepth + 1, maxDepth, cache));
        // replacesItem and replacedByItem recurse into this method at depth plus one. If both
        // point at the same item, the second call returns the cached copy, so both fields share
        // one instance.
        unmanagedObject.realmSet$replacesItem(createDetachedCopy(realmObject.realmGet$replacesItem(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$replacedByItem(createDetachedCopy(realmObject.realmGet$replacedByItem(), currentDepth + 1, maxDepth, cache));
        // The scalars after the links are copied on every visit that passes the depth checks, so a
        // copy refilled at a smaller depth gets them again too.
        unmanagedObject.realmSet$listPrice(realmObject.realmGet$listPrice());
        unmanagedObject.realmSet$discount(realmObject.realmGet$discount());
        unmanagedObject.realmSet$excludeAreas(realmObject.realmGet$excludeAreas());
        return unmanagedObject;
    }

    /**
     * Overwrites the row that realmObject is bound to with every value from newObject, then
     * returns realmObject itself. It is reached only from copyOrUpdate, after a row with the same
     * id was found.
     */
    static DistCenterItem c(Realm realm, DistCenterItemColumnInfo columnInfo, DistCenterItem realmObject, DistCenterItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder targets the same table as in copy(), but here it ends with
        // updateExistingTopLevelObject instead of createNewObject.
        Table table = realm.getTable(DistCenterItem.class);
        // flags go to the builder as in copy(), so the same ImportFlag set governs how the
        // existing row is written.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is added too. It equals the found row's id, because copyOrUpdate located this row
        // by newObject's id.
        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addDouble(columnInfo.f, newObject.realmGet$configNetPrice());
        builder.addDouble(columnInfo.g, newObject.realmGet$customNetPrice());
        builder.addString(columnInfo.h, newObject.realmGet$displayPackKey());
        builder.addDouble(columnInfo.i, newObject.realmGet$displayPackSize());
        builder.addString(columnInfo.j, newObject.realmGet$displayPackUOM());
        builder.addDouble(columnInfo.k, newObject.realmGet$eachSize());
        builder.addString(columnInfo.l, newObject.realmGet$eachUOM());
        builder.addBoolean(columnInfo.m, newObject.realmGet$isParent());
        builder.addString(columnInfo.n, newObject.realmGet$itemDescription());
        builder.addString(columnInfo.o, newObject.realmGet$key());
        builder.addDouble(columnInfo.p, newObject.realmGet$packPerCase());
        builder.addDouble(columnInfo.q, newObject.realmGet$packSize());
        builder.addString(columnInfo.r, newObject.realmGet$splitInfo());
        builder.addString(columnInfo.s, newObject.realmGet$codes());
        builder.addDouble(columnInfo.t, newObject.realmGet$dynamicPackSize());
        builder.addString(columnInfo.u, newObject.realmGet$packUOM());
        builder.addString(columnInfo.v, newObject.realmGet$productId());
        builder.addString(columnInfo.w, newObject.realmGet$spc());
        builder.addInteger(columnInfo.x, newObject.realmGet$subExInventoryItemId());
        builder.addString(columnInfo.y, newObject.realmGet$subShopProductKey());
        builder.addDouble(columnInfo.z, newObject.realmGet$tax());
        builder.addString(columnInfo.A, newObject.realmGet$zyInvKey());
        builder.addDouble(columnInfo.B, newObject.realmGet$invoiceNetPrice());
        builder.addString(columnInfo.C, newObject.realmGet$flags());
        builder.addString(columnInfo.D, newObject.realmGet$active());
        builder.addDate(columnInfo.E, newObject.realmGet$activeUntil());
        builder.addString(columnInfo.F, newObject.realmGet$replaces());
        builder.addInteger(columnInfo.G, newObject.realmGet$replacesItem_id());
        builder.addInteger(columnInfo.H, newObject.realmGet$replacedByItem_id());
        builder.addInteger(columnInfo.I, newObject.realmGet$distCenter_id());
        builder.addBoolean(columnInfo.J, newObject.realmGet$noTempMeasurement());
        DistCenter distCenterObj = newObject.realmGet$distCenter();
        // A null link is written as null, clearing any link the row held before.
        if (distCenterObj == null) {
            builder.addNull(columnInfo.K);
        } else {
            DistCenter cachedistCenter = (DistCenter) cache.get(distCenterObj);
            if (cachedistCenter != null) {
                // Unlike copy(), links go through the builder with addObject. Both sources, the
                // cache and copyOrUpdate, yield managed objects.
                builder.addObject(columnInfo.K, cachedistCenter);
            } else {
                // On this path linked objects are always passed to copyOrUpdate with update true.
                builder.addObject(columnInfo.K, DistCenterRealmProxy.copyOrUpdate(realm, (DistCenterRealmProxy.DistCenterColumnInfo) realm.getSchema().getColumnInfo(DistCenter.class), distCenterObj, true, cache, flags));
            }
        }
        DistCenterItem replacesItemObj = newObject.realmGet$replacesItem();
        if (replacesItemObj == null) {
            builder.addNull(columnInfo.L);
        } else {
            // A self-link to newObject finds realmObject in the cache, put there by copyOrUpdate
            // before c() ran, so the row links to itself without recursing.
            DistCenterItem cachereplacesItem = (DistCenterItem) cache.get(replacesItemObj);
            if (cachereplacesItem != null) {
                builder.addObject(columnInfo.L, cachereplacesItem);
            } else {
                builder.addObject(columnInfo.L, DistCenterItemRealmProxy.copyOrUpdate(realm, (DistCenterItemColumnInfo) realm.getSchema().getColumnInfo(DistCenterItem.class), replacesItemObj, true, cache, flags));
            }
        }
        DistCenterItem replacedByItemObj = newObject.realmGet$replacedByItem();
        if (replacedByItemObj == null) {
            builder.addNull(columnInfo.M);
        } else {
            DistCenterItem cachereplacedByItem = (DistCenterItem) cache.get(replacedByItemObj);
            if (cachereplacedByItem != null) {
                builder.addObject(columnInfo.M, cachereplacedByItem);
            } else {
                builder.addObject(columnInfo.M, DistCenterItemRealmProxy.copyOrUpdate(realm, (DistCenterItemColumnInfo) realm.getSchema().getColumnInfo(DistCenterItem.class), replacedByItemObj, true, cache, flags));
            }
        }
        // N, O and P are added after the links, following the schema order of a().
        builder.addDouble(columnInfo.N, newObject.realmGet$listPrice());
        builder.addDouble(columnInfo.O, newObject.realmGet$discount());
        builder.addString(columnInfo.P, newObject.realmGet$excludeAreas());
        // All values, links included, are gathered first and written in this one call.
        builder.updateExistingTopLevelObject();
        // realmObject is the proxy bound to the updated row, so its getters now read the new
        // values.
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object, or one from a closed realm, prints as "Invalid object" instead of
        // letting a getter throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like DistCenterItem = proxy[{id:5},{configNetPrice:null},...], with
        // fields in schema order.
        StringBuilder stringBuilder = new StringBuilder("DistCenterItem = proxy[");
        // Primitive getters append directly, so id 5 appears as {id:5}.
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{configNetPrice:");
        // Each optional getter runs twice, once for the null test and once for the value, and
        // reads the row both times.
        stringBuilder.append(realmGet$configNetPrice() != null ? realmGet$configNetPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customNetPrice:");
        stringBuilder.append(realmGet$customNetPrice() != null ? realmGet$customNetPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayPackKey:");
        stringBuilder.append(realmGet$displayPackKey() != null ? realmGet$displayPackKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayPackSize:");
        // A required double appends in Java's double form, so a stored 2 appears as 2.0.
        stringBuilder.append(realmGet$displayPackSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayPackUOM:");
        stringBuilder.append(realmGet$displayPackUOM() != null ? realmGet$displayPackUOM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eachSize:");
        stringBuilder.append(realmGet$eachSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eachUOM:");
        stringBuilder.append(realmGet$eachUOM() != null ? realmGet$eachUOM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isParent:");
        stringBuilder.append(realmGet$isParent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemDescription:");
        stringBuilder.append(realmGet$itemDescription() != null ? realmGet$itemDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packPerCase:");
        stringBuilder.append(realmGet$packPerCase());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packSize:");
        stringBuilder.append(realmGet$packSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{splitInfo:");
        stringBuilder.append(realmGet$splitInfo() != null ? realmGet$splitInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codes:");
        stringBuilder.append(realmGet$codes() != null ? realmGet$codes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dynamicPackSize:");
        stringBuilder.append(realmGet$dynamicPackSize() != null ? realmGet$dynamicPackSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packUOM:");
        stringBuilder.append(realmGet$packUOM() != null ? realmGet$packUOM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId() != null ? realmGet$productId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spc:");
        stringBuilder.append(realmGet$spc() != null ? realmGet$spc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subExInventoryItemId:");
        stringBuilder.append(realmGet$subExInventoryItemId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subShopProductKey:");
        stringBuilder.append(realmGet$subShopProductKey() != null ? realmGet$subShopProductKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tax:");
        stringBuilder.append(realmGet$tax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zyInvKey:");
        stringBuilder.append(realmGet$zyInvKey() != null ? realmGet$zyInvKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoiceNetPrice:");
        stringBuilder.append(realmGet$invoiceNetPrice() != null ? realmGet$invoiceNetPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flags:");
        stringBuilder.append(realmGet$flags() != null ? realmGet$flags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active() != null ? realmGet$active() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activeUntil:");
        // A Date appends through its toString, which renders it in the default time zone.
        stringBuilder.append(realmGet$activeUntil() != null ? realmGet$activeUntil() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replaces:");
        stringBuilder.append(realmGet$replaces() != null ? realmGet$replaces() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replacesItem_id:");
        stringBuilder.append(realmGet$replacesItem_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replacedByItem_id:");
        stringBuilder.append(realmGet$replacedByItem_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenter_id:");
        stringBuilder.append(realmGet$distCenter_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noTempMeasurement:");
        stringBuilder.append(realmGet$noTempMeasurement());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenter:");
        // Links print only the target type name or null, never the linked object's fields, so
        // items linked to each other do not recurse.
        stringBuilder.append(realmGet$distCenter() != null ? "DistCenter" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replacesItem:");
        stringBuilder.append(realmGet$replacesItem() != null ? "DistCenterItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replacedByItem:");
        stringBuilder.append(realmGet$replacedByItem() != null ? "DistCenterItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listPrice:");
        stringBuilder.append(realmGet$listPrice() != null ? realmGet$listPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discount:");
        stringBuilder.append(realmGet$discount() != null ? realmGet$discount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{excludeAreas:");
        stringBuilder.append(realmGet$excludeAreas() != null ? realmGet$excludeAreas() : "null");
        stringBuilder.append("}");
        // No trailing comma follows excludeAreas, because each comma is appended before the next
        // field's name.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
