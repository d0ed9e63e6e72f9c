/*
 * Gives callers typed, non-null references to the views of the activity_edit_notification_rule
 * layout, resolved once when the binding is made. One of the inflate methods inflates the layout,
 * optionally attaches it to a parent and hands the root to bind; callers that already have the
 * inflated root call bind directly. bind resolves the ids in a fixed order and either builds the
 * binding from the root plus twenty-four public view fields, or throws with the name of the first
 * id it could not find. All fields are final, so a binding keeps pointing at the views it found at
 * bind time.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;

public final class ActivityEditNotificationRuleBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value of getRoot; it is the same object as parentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dummyView;

  @NonNull
  public final EditText edtNotificationName;

  @NonNull
  public final RelativeLayout enableNotificationContainer;

  /**
   * Declared as the app's own MySwitch type, so the layout element with this id must be that class
   * for bind to succeed.
   */
  @NonNull
  public final MySwitch enableNotificationSwitch;

  @NonNull
  public final TextView labelLanguage;

  @NonNull
  public final TextView labelMethods;

  @NonNull
  public final TextView labelOptions;

  @NonNull
  public final TextView labelRestaurants;

  @NonNull
  public final TextView labelWhen;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final RecyclerView notificationMethodsRecyclerview;

  /**
   * Not found by id: bind fills it with the root view itself, so parentView and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout selectEvent;

  @NonNull
  public final RelativeLayout selectLanguage;

  @NonNull
  public final ImageView selectLanguageImage;

  @NonNull
  public final RelativeLayout selectRestaurants;

  @NonNull
  public final ImageView selectRestaurantsImage;

  @NonNull
  public final RelativeLayout selectTime;

  @NonNull
  public final ImageView selectTimeImage;

  @NonNull
  public final ImageView selectTypeImage;

  @NonNull
  public final TextView txtNotificationType;

  @NonNull
  public final TextView txtSelectedLanguage;

  @NonNull
  public final TextView txtSelectedRestaurants;

  @NonNull
  public final TextView txtTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityEditNotificationRuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dummyView, @NonNull EditText edtNotificationName,
      @NonNull RelativeLayout enableNotificationContainer,
      @NonNull MySwitch enableNotificationSwitch, @NonNull TextView labelLanguage,
      @NonNull TextView labelMethods, @NonNull TextView labelOptions,
      @NonNull TextView labelRestaurants, @NonNull TextView labelWhen,
      @NonNull LinearLayout layoutOptions, @NonNull RecyclerView notificationMethodsRecyclerview,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout selectEvent,
      @NonNull RelativeLayout selectLanguage, @NonNull ImageView selectLanguageImage,
      @NonNull RelativeLayout selectRestaurants, @NonNull ImageView selectRestaurantsImage,
      @NonNull RelativeLayout selectTime, @NonNull ImageView selectTimeImage,
      @NonNull ImageView selectTypeImage, @NonNull TextView txtNotificationType,
      @NonNull TextView txtSelectedLanguage, @NonNull TextView txtSelectedRestaurants,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.edtNotificationName = edtNotificationName;
    this.enableNotificationContainer = enableNotificationContainer;
    this.enableNotificationSwitch = enableNotificationSwitch;
    this.labelLanguage = labelLanguage;
    this.labelMethods = labelMethods;
    this.labelOptions = labelOptions;
    this.labelRestaurants = labelRestaurants;
    this.labelWhen = labelWhen;
    this.layoutOptions = layoutOptions;
    this.notificationMethodsRecyclerview = notificationMethodsRecyclerview;
    this.parentView = parentView;
    this.selectEvent = selectEvent;
    this.selectLanguage = selectLanguage;
    this.selectLanguageImage = selectLanguageImage;
    this.selectRestaurants = selectRestaurants;
    this.selectRestaurantsImage = selectRestaurantsImage;
    this.selectTime = selectTime;
    this.selectTimeImage = selectTimeImage;
    this.selectTypeImage = selectTypeImage;
    this.txtNotificationType = txtNotificationType;
    this.txtSelectedLanguage = txtSelectedLanguage;
    this.txtSelectedRestaurants = txtSelectedRestaurants;
    this.txtTime = txtTime;
  }

  /**
   * Returns the LinearLayout at the top of the layout, which is the view to place into a window or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityEditNotificationRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNotificationRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout
    // parameters from parent, and leaves attaching to the step below.
    View root = inflater.inflate(R.layout.activity_edit_notification_rule, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required id is missing the exception comes
    // after the root is already inside parent.
    return bind(root);
  }

  /**
   * Expects a LinearLayout root holding every required id; a root of another type fails with
   * ClassCastException at the parentView cast, which comes only after the first eleven lookups
   * have succeeded.
   */
  @NonNull
  public static ActivityEditNotificationRuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what keeps the error message accurate; without it a
      // failed lookup would report the previous id.
      id = R.id.dummy_view;
      // ViewBindings.findChildViewById searches the views below rootView, so the root itself
      // cannot satisfy one of these ids.
      LinearLayout dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.edt_notification_name;
      EditText edtNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (edtNotificationName == null) {
        break missingId;
      }

      id = R.id.enable_notification_container;
      RelativeLayout enableNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationContainer == null) {
        break missingId;
      }

      id = R.id.enable_notification_switch;
      // The generic lookup casts its result to the declared type, so a view with this id that is
      // not a MySwitch throws ClassCastException here instead of breaking out.
      MySwitch enableNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.label_language;
      TextView labelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (labelLanguage == null) {
        break missingId;
      }

      id = R.id.label_methods;
      TextView labelMethods = ViewBindings.findChildViewById(rootView, id);
      if (labelMethods == null) {
        break missingId;
      }

      id = R.id.label_options;
      TextView labelOptions = ViewBindings.findChildViewById(rootView, id);
      if (labelOptions == null) {
        break missingId;
      }

      id = R.id.label_restaurants;
      TextView labelRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (labelRestaurants == null) {
        break missingId;
      }

      id = R.id.label_when;
      TextView labelWhen = ViewBindings.findChildViewById(rootView, id);
      if (labelWhen == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.notification_methods_recyclerview;
      RecyclerView notificationMethodsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (notificationMethodsRecyclerview == null) {
        break missingId;
      }

      // The root is reused here rather than looked up; the cast is the point where a root that is
      // not a LinearLayout fails.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.select_event;
      RelativeLayout selectEvent = ViewBindings.findChildViewById(rootView, id);
      if (selectEvent == null) {
        break missingId;
      }

      id = R.id.select_language;
      RelativeLayout selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.select_language_image;
      ImageView selectLanguageImage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageImage == null) {
        break missingId;
      }

      id = R.id.select_restaurants;
      RelativeLayout selectRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (selectRestaurants == null) {
        break missingId;
      }

      id = R.id.select_restaurants_image;
      ImageView selectRestaurantsImage = ViewBindings.findChildViewById(rootView, id);
      if (selectRestaurantsImage == null) {
        break missingId;
      }

      id = R.id.select_time;
      RelativeLayout selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      id = R.id.select_time_image;
      ImageView selectTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeImage == null) {
        break missingId;
      }

      id = R.id.select_type_image;
      ImageView selectTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeImage == null) {
        break missingId;
      }

      id = R.id.txt_notification_type;
      TextView txtNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationType == null) {
        break missingId;
      }

      id = R.id.txt_selected_language;
      TextView txtSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.txt_selected_restaurants;
      TextView txtSelectedRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedRestaurants == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the root is cast again for rootView,
      // the same object already stored as parentView.
      return new ActivityEditNotificationRuleBinding((LinearLayout) rootView, dummyView,
          edtNotificationName, enableNotificationContainer, enableNotificationSwitch,
          labelLanguage, labelMethods, labelOptions, labelRestaurants, labelWhen, layoutOptions,
          notificationMethodsRecyclerview, parentView, selectEvent, selectLanguage,
          selectLanguageImage, selectRestaurants, selectRestaurantsImage, selectTime,
          selectTimeImage, selectTypeImage, txtNotificationType, txtSelectedLanguage,
          txtSelectedRestaurants, txtTime);
    }
    // Only the first failure is reported: if both dummy_view and txt_time are absent, the block
    // stops at dummy_view, and getResourceName turns that id into its full package:id/dummy_view
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of storing nulls is what lets every public field of a returned binding
    // be marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
