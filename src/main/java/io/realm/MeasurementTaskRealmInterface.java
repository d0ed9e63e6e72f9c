/*
 * Declares realmGet$ and realmSet$ pairs for twenty-one fields: a String id, String keys, names
 * and log ids, boxed Integer and Boolean fields, a Date, a single link to a MeasurementProgram and
 * a RealmList of MeasurementSession.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.MeasurementProgram;
import com.bridabex.subtemp.realm.pojos.MeasurementSession;

import java.util.Date;

public interface MeasurementTaskRealmInterface {

  public String realmGet$id();

  public void realmSet$id(String value);

  /**
   * Both display orders are boxed Integer values, so null is a possible value distinct from 0.
   */
  public Integer realmGet$taskDisplayOrder();

  public void realmSet$taskDisplayOrder(Integer value);

  public Integer realmGet$sectionDisplayOrder();

  public void realmSet$sectionDisplayOrder(Integer value);

  public String realmGet$ingKey();

  public void realmSet$ingKey(String value);

  public String realmGet$itemKey();

  public void realmSet$itemKey(String value);

  public String realmGet$containerKey();

  public void realmSet$containerKey(String value);

  public String realmGet$categoryKey();

  public void realmSet$categoryKey(String value);

  public String realmGet$taskMetaKey();

  public void realmSet$taskMetaKey(String value);

  /**
   * minimumOccurrences, isMultipleOccurrences and isRequired are boxed, so callers must handle
   * null as well as 0 or false.
   */
  public Integer realmGet$minimumOccurrences();

  public void realmSet$minimumOccurrences(Integer value);

  public Boolean realmGet$isMultipleOccurrences();

  public void realmSet$isMultipleOccurrences(Boolean value);

  public Boolean realmGet$isRequired();

  public void realmSet$isRequired(Boolean value);

  public String realmGet$itemCategory();

  public void realmSet$itemCategory(String value);

  public String realmGet$sectionKey();

  public void realmSet$sectionKey(String value);

  public String realmGet$itemName();

  public void realmSet$itemName(String value);

  public String realmGet$containerName();

  public void realmSet$containerName(String value);

  public String realmGet$itemImageName();

  public void realmSet$itemImageName(String value);

  /**
   * measurementLogId and dayLogId are plain String values rather than links to objects.
   */
  public String realmGet$measurementLogId();

  public void realmSet$measurementLogId(String value);

  public String realmGet$dayLogId();

  public void realmSet$dayLogId(String value);

  public Date realmGet$lastUpdatedDate();

  public void realmSet$lastUpdatedDate(Date value);

  public MeasurementProgram realmGet$measurementProgram();

  public void realmSet$measurementProgram(MeasurementProgram value);

  /**
   * A RealmList is a to-many link, whereas measurementProgram holds at most one linked object.
   */
  public RealmList<MeasurementSession> realmGet$measurementSessions();

  public void realmSet$measurementSessions(RealmList<MeasurementSession> value);
}
