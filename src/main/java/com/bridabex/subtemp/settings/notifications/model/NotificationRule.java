/*
 * Holds one notification rule as edited in the app and exchanged as JSON: the parameters it
 * checks, when it fires, the channels it sends through and the stores it applies to. Fields marked
 * @Expose form the JSON shape, while toPhoneNumbers, type and when are transient working state
 * that the caller fills in; setWhen also copies the time into the exposed minutes and relativeTo.
 * type must be set before filterNotificationMethods or hasDestination, since both ask it for the
 * supported channels. verifyNotificationRuleComplete then checks that a channel, a type, a time, a
 * title and a store scope are all present.
 */
package com.bridabex.subtemp.settings.notifications.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Store;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationRule implements Serializable {
    @Expose
    @SerializedName("parameters")
    private ArrayList<NotificationParameter> parameters = new ArrayList<>();
    /**
     * Recipient addresses; a non-empty list is what makes EMAILS count as an active channel.
     */
    @Expose
    @SerializedName("emails")
    private ArrayList<String> toEmails = new ArrayList<>();
    @Expose
    @SerializedName("POS")
    private boolean toPOS = false;
    /**
     * Defaults to true, so a new rule applies to every store until a store list is set.
     */
    @Expose
    @SerializedName("toAllStores")
    private boolean enabledForAllStores = true;
    @Expose
    @SerializedName("stores")
    private ArrayList<String> enabledForStores = new ArrayList<>();
    @Expose
    @SerializedName("configuredByAdmin")
    private boolean isConfiguredByAdmin;
    @Expose
    @SerializedName("language")
    @Nullable
    private String language;
    @Expose
    private boolean enabled = true;
    @Expose
    private boolean isEditable;
    /**
     * Stays -1 until setWhen or setMinutes supplies a value.
     */
    @Expose
    private int minutes = -1;
    @Expose
    private String relativeTo;
    @Expose
    private boolean ownerPN;
    @Expose
    private boolean storePN;
    /**
     * Holds phone number ids in step with toPhoneNumbers; removePhoneNumber removes the matching
     * id from both lists.
     */
    @Expose
    private ArrayList<String> textMessages = new ArrayList<>();

    /**
     * transient keeps this list out of Java serialization and, because Gson skips transient fields
     * by default, out of JSON; only the ids in textMessages travel.
     */
    private transient ArrayList<PhoneNumber> toPhoneNumbers = new ArrayList<>();
    @Expose
    private String app = "SubTemp";
    @Expose
    private String id;
    /**
     * type and when are also transient, so after deserialization they are null until set again;
     * typeKey, minutes and relativeTo carry their serialized form.
     */
    private transient NotificationType type = null;
    @Expose
    private String title;
    @Expose
    private String typeKey;
    private transient NotificationTime when;

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * Each list is copied into a new ArrayList, so adding or removing elements on the copy leaves
     * this rule unchanged; the elements themselves, type and when are the same objects as in this
     * rule.
     */
    public NotificationRule copy() {
        NotificationRule copy = new NotificationRule();
        copy.id = id;
        copy.title = title;
        copy.type = type;
        copy.when = when;
        copy.parameters = new ArrayList<>(parameters);
        copy.toEmails = new ArrayList<>(toEmails);
        copy.toPhoneNumbers = new ArrayList<>(toPhoneNumbers);
        copy.toPOS = toPOS;
        copy.enabledForAllStores = enabledForAllStores;
        copy.enabledForStores = new ArrayList<>(enabledForStores);
        copy.isConfiguredByAdmin = isConfiguredByAdmin;
        copy.typeKey = typeKey;
        copy.minutes = minutes;
        copy.relativeTo = relativeTo;
        copy.ownerPN = ownerPN;
        copy.storePN = storePN;
        copy.textMessages = new ArrayList<>(textMessages);
        copy.language = language;
        copy.enabled = enabled;
        copy.isEditable = isEditable;
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NotificationRule)) {
            return false;
        }

        // Two rules are equal when their ids match, whatever their other fields hold.
        return ((NotificationRule) obj).id.equals(this.id);
    }

    public void filterNotificationMethods() {
        // Walks the channels that are currently active and switches off each one the type does not
        // support. Looping over a fresh list means clearing fields inside the loop does not
        // disturb the iteration.
        ArrayList<NotificationMethod> supportedMethods = type.getSupportedMethods();
        ArrayList<NotificationMethod> unsupportedMethods = new ArrayList<>(getNotificationMethodsAsList());

        for (NotificationMethod method : unsupportedMethods) {
            if (!supportedMethods.contains(method)) {
                switch (method) {
                    case POS:
                        toPOS = false;
                        break;
                    case EMAILS:
                        toEmails.clear();
                        break;
                    // Both the phone number objects and their id list are cleared so the two stay
                    // consistent.
                    case TEXT_MESSAGES:
                        toPhoneNumbers.clear();
                        textMessages.clear();
                        break;
                    case OWNER_PN_KEY:
                        ownerPN = false;
                        break;
                    case STORE_PN:
                        storePN = false;
                        break;
                }
            }
        }
    }

    public ArrayList<String> getEnabledForStores() {
        return enabledForStores;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public int getMinutes() {
        return minutes;
    }

    public ArrayList<NotificationMethod> getNotificationMethodsAsList() {
        // Channels are added in the order POS, emails, text messages, owner push, store push. Text
        // messages count as active from toPhoneNumbers, not from textMessages, so a rule with ids
        // but no loaded PhoneNumber objects reports no TEXT_MESSAGES.
        ArrayList<NotificationMethod> notificationMethods = new ArrayList<>();

        if (toPOS) {
            notificationMethods.add(NotificationMethod.POS);
        }

        if (toEmails != null && !toEmails.isEmpty()) {
            notificationMethods.add(NotificationMethod.EMAILS);
        }

        if (toPhoneNumbers != null && !toPhoneNumbers.isEmpty()) {
            notificationMethods.add(NotificationMethod.TEXT_MESSAGES);
        }

        if (ownerPN) {
            notificationMethods.add(NotificationMethod.OWNER_PN_KEY);
        }

        if (storePN) {
            notificationMethods.add(NotificationMethod.STORE_PN);
        }

        return notificationMethods;
    }

    public ArrayList<NotificationParameter> getParameters() {
        return parameters;
    }

    public String getRelativeTo() {
        return relativeTo;
    }

    public ArrayList<String> getTextMessages() {
        return textMessages;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getToEmails() {
        return toEmails;
    }

    public ArrayList<PhoneNumber> getToPhoneNumbers() {
        return toPhoneNumbers;
    }

    public NotificationType getType() {
        return type;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public NotificationTime getWhen() {
        return when;
    }

    public boolean hasDestination() {
        // Unlike getNotificationMethodsAsList, only channels the type supports count: a rule whose
        // only channel is toPOS set to true, with a type lacking POS, returns false.
        ArrayList<NotificationMethod> supportedMethods = type.getSupportedMethods();

        if (supportedMethods.contains(NotificationMethod.POS) && toPOS) {
            return true;
        }

        if (supportedMethods.contains(NotificationMethod.EMAILS) && toEmails != null && !toEmails.isEmpty()) {
            return true;
        }

        if (supportedMethods.contains(NotificationMethod.TEXT_MESSAGES) && toPhoneNumbers != null && !toPhoneNumbers.isEmpty()) {
            return true;
        }

        if (supportedMethods.contains(NotificationMethod.OWNER_PN_KEY) && ownerPN) {
            return true;
        }

        return supportedMethods.contains(NotificationMethod.STORE_PN) && storePN;
    }

    public boolean isConfiguredByAdmin() {
        return isConfiguredByAdmin;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnabledForAllStores() {
        return enabledForAllStores;
    }

    public boolean isOwnerPN() {
        return ownerPN;
    }

    public boolean isStorePN() {
        return storePN;
    }

    public boolean isToPOS() {
        return toPOS;
    }

    /**
     * Matches by id rather than by object identity, so a different instance with the same id
     * works. Returns the removed object, or null if no id matched, and in that case still removes
     * a matching id from textMessages.
     */
    public PhoneNumber removePhoneNumber(PhoneNumber phoneNumber) {
        PhoneNumber deletedNumber = null;
        //removing phone number
        int pos = 0;
        for (PhoneNumber number : toPhoneNumbers) {
            if (number.getId().equals(phoneNumber.getId())) {
                // Breaking right after the removal stops the for-each before it advances over the
                // changed list, which would throw ConcurrentModificationException.
                deletedNumber = toPhoneNumbers.remove(pos);
                break;
            }
            pos++;
        }
        //removing from text message
        for (int i = 0; i < textMessages.size(); i++) {
            if (textMessages.get(i).equals(phoneNumber.getId())) {
                textMessages.remove(i);
                break;
            }
        }

        return deletedNumber;
    }

    public void setConfiguredByAdmin(boolean configuredByAdmin) {
        isConfiguredByAdmin = configuredByAdmin;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabledForAllStores(boolean enabledForAllStores) {
        // Any specific store selection is discarded, whether the flag is being turned on or off.
        this.enabledForStores = new ArrayList<>();
        this.enabledForAllStores = enabledForAllStores;
    }

    public void setEnabledForStores(ArrayList<String> enabledForStores) {
        // Reads the authorized stores from the shared Realm, and the flag becomes true when the
        // list length equals their count: 3 selected of 3 authorized gives true, 2 of 3 gives
        // false. Only the counts are compared, not which stores are listed.
        Realm mRealm = RealmService.getmRealm();
        RealmResults<Store> authorizedStores = mRealm.where(Store.class).equalTo("authorized", true).findAll();

        this.enabledForAllStores = enabledForStores.size() == authorizedStores.size();
        this.enabledForStores = enabledForStores;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setOwnerPN(boolean ownerPN) {
        this.ownerPN = ownerPN;
    }

    public void setParameters(ArrayList<NotificationParameter> parameters) {
        this.parameters = parameters;
    }

    public void setRelativeTo(String relativeTo) {
        this.relativeTo = relativeTo;
    }

    public void setStorePN(boolean storePN) {
        this.storePN = storePN;
    }

    public void setTextMessages(ArrayList<String> textMessages) {
        this.textMessages = textMessages;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToEmails(ArrayList<String> toEmails) {
        this.toEmails = toEmails;
    }

    public void setToPOS(boolean toPOS) {
        this.toPOS = toPOS;
    }

    public void setToPhoneNumbers(ArrayList<PhoneNumber> toPhoneNumbers) {
        this.toPhoneNumbers = toPhoneNumbers;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    public void setWhen(NotificationTime when) {
        this.when = when;
        // Copies the time into the exposed fields so the JSON reflects it; when must not be null
        // here.
        this.minutes = when.getMinutes();
        this.relativeTo = when.getRelativelyTo();
    }

    public boolean verifyNotificationRuleComplete() {
        ArrayList<NotificationMethod> notificationMethods = getNotificationMethodsAsList();
        // getType() is checked before hasDestination, which dereferences type, so a rule without a
        // type returns false instead of throwing. The store condition passes with either a
        // non-empty store list or the all-stores flag.
        return notificationMethods != null
                && !notificationMethods.isEmpty()
                && getType() != null
                && hasDestination()
                && (getEnabledForStores().size() > 0 || enabledForAllStores)
                && when != null
                && title != null && !title.isEmpty();
    }
}
