/*
 * Wraps an inflated store-settings view tree and exposes its root plus thirty-eight child views as
 * final fields, so callers reach each view without searching for it again. Callers obtain an
 * instance only through the static factories: each `inflate` overload builds the tree from the
 * layout resource and passes it to `bind`. `bind` looks up every required child by id in a fixed
 * order and either returns a fully populated binding or throws naming the first id it could not
 * find. After construction the references never change, so the binding stays tied to the one view
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.LocalDecimalEditText;
import com.bridabex.subtemp.widget.MySwitch;

/**
 * View binding for the fragment_store_settings layout.
 * Provides direct access to the views defined in that layout without findViewById calls.
 */
public final class FragmentStoreSettingsBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and handed out through `getRoot`; `bind` casts the
   * view it receives to `LinearLayout`, so a root of any other class fails with a cast exception
   * instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView changeMyPinArrow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout divAccuracyDisplay;

  @NonNull
  public final RelativeLayout divAccuracyThreshold;

  @NonNull
  public final RelativeLayout divAutomaticPromptButton;

  @NonNull
  public final RelativeLayout divEnableDisableTasks;

  @NonNull
  public final RelativeLayout divEnableLaterButton;

  @NonNull
  public final RelativeLayout divEnableTimeframes;

  @NonNull
  public final RelativeLayout divSampleSize;

  @NonNull
  public final RelativeLayout divSamplingFrequency;

  @NonNull
  public final RelativeLayout divTaskRescheduling;

  @NonNull
  public final ImageView enableDisableTasksArrowLeft;

  @NonNull
  public final ImageView imageArrowLeft;

  @NonNull
  public final RelativeLayout layoutChangeMyPin;

  @NonNull
  public final RelativeLayout layoutEnforcePins;

  @NonNull
  public final RelativeLayout layoutManageUsers;

  @NonNull
  public final RelativeLayout layoutOfflineImageRecognition;

  @NonNull
  public final RelativeLayout layoutUserSessionTimeout;

  @NonNull
  public final RelativeLayout measurementModeContainer;

  @NonNull
  public final TextView measurementModeText;

  /**
   * Not looked up by id: `bind` fills it with the root view itself, so `parentView` and
   * `getRoot()` return the same object.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView samplingHeader;

  @NonNull
  public final TextView sectionImageRecognition;

  @NonNull
  public final TextView sectionMeasurements;

  /**
   * Declared with the project's own `LocalDecimalEditText` type rather than a plain `EditText`.
   * `bind` assigns the lookup result to this narrower type, so the layout must use that class for
   * this id.
   */
  @NonNull
  public final LocalDecimalEditText settingsAdvancedAccuracyThreshold;

  @NonNull
  public final EditText settingsAdvancedFrequency;

  @NonNull
  public final EditText settingsAdvancedSampleSize;

  /**
   * The four switches use the project's `MySwitch` class; the lookup result is cast to it when
   * assigned in `bind`, so a different widget under one of these ids raises a
   * `ClassCastException`.
   */
  @NonNull
  public final MySwitch switchAccuracyDisplay;

  @NonNull
  public final MySwitch switchAutomaticPrompt;

  @NonNull
  public final MySwitch switchCorrectiveActionLater;

  @NonNull
  public final MySwitch switchEnforcePins;

  @NonNull
  public final ImageView taskSchedulingArrowLeft;

  @NonNull
  public final TextView textChangeMyPin;

  @NonNull
  public final RelativeLayout updateConfigurationLayout;

  @NonNull
  public final ImageView userManagementArrowLeft;

  @NonNull
  public final TextView userManagementHeader;

  @NonNull
  public final TextView userSessionTimeoutLabel;

  /**
   * Private, so the only way to get an instance is through `bind`, which passes non-null views
   * only. Each argument is stored unchanged in the field of the same name, and the order here must
   * match the argument order of the `new` call in `bind`.
   */
  private FragmentStoreSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowLeft,
      @NonNull ImageView changeMyPinArrow, @NonNull LinearLayout container,
      @NonNull RelativeLayout divAccuracyDisplay, @NonNull RelativeLayout divAccuracyThreshold,
      @NonNull RelativeLayout divAutomaticPromptButton,
      @NonNull RelativeLayout divEnableDisableTasks,
      @NonNull RelativeLayout divEnableLaterButton, @NonNull RelativeLayout divEnableTimeframes,
      @NonNull RelativeLayout divSampleSize, @NonNull RelativeLayout divSamplingFrequency,
      @NonNull RelativeLayout divTaskRescheduling,
      @NonNull ImageView enableDisableTasksArrowLeft, @NonNull ImageView imageArrowLeft,
      @NonNull RelativeLayout layoutChangeMyPin, @NonNull RelativeLayout layoutEnforcePins,
      @NonNull RelativeLayout layoutManageUsers,
      @NonNull RelativeLayout layoutOfflineImageRecognition,
      @NonNull RelativeLayout layoutUserSessionTimeout,
      @NonNull RelativeLayout measurementModeContainer, @NonNull TextView measurementModeText,
      @NonNull LinearLayout parentView, @NonNull TextView samplingHeader,
      @NonNull TextView sectionImageRecognition, @NonNull TextView sectionMeasurements,
      @NonNull LocalDecimalEditText settingsAdvancedAccuracyThreshold,
      @NonNull EditText settingsAdvancedFrequency, @NonNull EditText settingsAdvancedSampleSize,
      @NonNull MySwitch switchAccuracyDisplay, @NonNull MySwitch switchAutomaticPrompt,
      @NonNull MySwitch switchCorrectiveActionLater, @NonNull MySwitch switchEnforcePins,
      @NonNull ImageView taskSchedulingArrowLeft, @NonNull TextView textChangeMyPin,
      @NonNull RelativeLayout updateConfigurationLayout,
      @NonNull ImageView userManagementArrowLeft, @NonNull TextView userManagementHeader,
      @NonNull TextView userSessionTimeoutLabel) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.changeMyPinArrow = changeMyPinArrow;
    this.container = container;
    this.divAccuracyDisplay = divAccuracyDisplay;
    this.divAccuracyThreshold = divAccuracyThreshold;
    this.divAutomaticPromptButton = divAutomaticPromptButton;
    this.divEnableDisableTasks = divEnableDisableTasks;
    this.divEnableLaterButton = divEnableLaterButton;
    this.divEnableTimeframes = divEnableTimeframes;
    this.divSampleSize = divSampleSize;
    this.divSamplingFrequency = divSamplingFrequency;
    this.divTaskRescheduling = divTaskRescheduling;
    this.enableDisableTasksArrowLeft = enableDisableTasksArrowLeft;
    this.imageArrowLeft = imageArrowLeft;
    this.layoutChangeMyPin = layoutChangeMyPin;
    this.layoutEnforcePins = layoutEnforcePins;
    this.layoutManageUsers = layoutManageUsers;
    this.layoutOfflineImageRecognition = layoutOfflineImageRecognition;
    this.layoutUserSessionTimeout = layoutUserSessionTimeout;
    this.measurementModeContainer = measurementModeContainer;
    this.measurementModeText = measurementModeText;
    this.parentView = parentView;
    this.samplingHeader = samplingHeader;
    this.sectionImageRecognition = sectionImageRecognition;
    this.sectionMeasurements = sectionMeasurements;
    this.settingsAdvancedAccuracyThreshold = settingsAdvancedAccuracyThreshold;
    this.settingsAdvancedFrequency = settingsAdvancedFrequency;
    this.settingsAdvancedSampleSize = settingsAdvancedSampleSize;
    this.switchAccuracyDisplay = switchAccuracyDisplay;
    this.switchAutomaticPrompt = switchAutomaticPrompt;
    this.switchCorrectiveActionLater = switchCorrectiveActionLater;
    this.switchEnforcePins = switchEnforcePins;
    this.taskSchedulingArrowLeft = taskSchedulingArrowLeft;
    this.textChangeMyPin = textChangeMyPin;
    this.updateConfigurationLayout = updateConfigurationLayout;
    this.userManagementArrowLeft = userManagementArrowLeft;
    this.userManagementHeader = userManagementHeader;
    this.userSessionTimeoutLabel = userSessionTimeoutLabel;
  }

  /**
   * Satisfies `ViewBinding`, narrowing the return type to `LinearLayout`; a fragment would
   * typically return this from its view-creation callback.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentStoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `attachToParent` true requires a non-null `parent`, because it is dereferenced to add the
   * view; when false, `parent` may be null and only affects how the inflated root's layout
   * parameters are built.
   */
  @NonNull
  public static FragmentStoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing `false`, even when attachment is requested, so that `root`
    // is the layout's own root rather than the parent; attaching here would return the parent and
    // make the `LinearLayout` cast in `bind` fail.
    View root = inflater.inflate(R.layout.fragment_store_settings, parent, false);
    // Attachment is done by hand after inflation, keeping `root` pointing at the inflated tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional `addView`, so a missing view throws with the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, including one inflated elsewhere. It returns
   * a binding only when all thirty-seven looked-up views are present; otherwise it throws, so
   * callers never receive a partly filled binding.
   */
  @NonNull
  public static FragmentStoreSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below with `id`
    // still set, avoiding one throw per view. Normal completion never leaves the block except
    // through the `return`.
    missingId: {
      // `id` is assigned before each lookup so that, on a `break`, it holds exactly the id that
      // failed. Dropping one of these assignments would make the error report the previous view's
      // id.
      id = R.id.arrow_left;
      // `findChildViewById` searches the root's children and returns null when the id is absent.
      // Its generic return type means the cast to `ImageView` happens on assignment.
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.change_my_pin_arrow;
      ImageView changeMyPinArrow = ViewBindings.findChildViewById(rootView, id);
      if (changeMyPinArrow == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.div_accuracy_display;
      RelativeLayout divAccuracyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (divAccuracyDisplay == null) {
        break missingId;
      }

      id = R.id.div_accuracy_threshold;
      RelativeLayout divAccuracyThreshold = ViewBindings.findChildViewById(rootView, id);
      if (divAccuracyThreshold == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase; the `R.id` constant must be spelled
      // exactly as declared in the layout XML for the lookup to succeed.
      id = R.id.divAutomaticPromptButton;
      RelativeLayout divAutomaticPromptButton = ViewBindings.findChildViewById(rootView, id);
      if (divAutomaticPromptButton == null) {
        break missingId;
      }

      id = R.id.divEnableDisableTasks;
      RelativeLayout divEnableDisableTasks = ViewBindings.findChildViewById(rootView, id);
      if (divEnableDisableTasks == null) {
        break missingId;
      }

      id = R.id.divEnableLaterButton;
      RelativeLayout divEnableLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (divEnableLaterButton == null) {
        break missingId;
      }

      id = R.id.divEnableTimeframes;
      RelativeLayout divEnableTimeframes = ViewBindings.findChildViewById(rootView, id);
      if (divEnableTimeframes == null) {
        break missingId;
      }

      id = R.id.div_sample_size;
      RelativeLayout divSampleSize = ViewBindings.findChildViewById(rootView, id);
      if (divSampleSize == null) {
        break missingId;
      }

      id = R.id.div_sampling_frequency;
      RelativeLayout divSamplingFrequency = ViewBindings.findChildViewById(rootView, id);
      if (divSamplingFrequency == null) {
        break missingId;
      }

      id = R.id.divTaskRescheduling;
      RelativeLayout divTaskRescheduling = ViewBindings.findChildViewById(rootView, id);
      if (divTaskRescheduling == null) {
        break missingId;
      }

      id = R.id.enable_disable_tasks_arrow_left;
      ImageView enableDisableTasksArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (enableDisableTasksArrowLeft == null) {
        break missingId;
      }

      id = R.id.image_arrow_left;
      ImageView imageArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowLeft == null) {
        break missingId;
      }

      id = R.id.layout_change_my_pin;
      RelativeLayout layoutChangeMyPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeMyPin == null) {
        break missingId;
      }

      id = R.id.layout_enforce_pins;
      RelativeLayout layoutEnforcePins = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnforcePins == null) {
        break missingId;
      }

      id = R.id.layout_manage_users;
      RelativeLayout layoutManageUsers = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageUsers == null) {
        break missingId;
      }

      id = R.id.layout_offline_image_recognition;
      RelativeLayout layoutOfflineImageRecognition = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineImageRecognition == null) {
        break missingId;
      }

      id = R.id.layout_user_session_timeout;
      RelativeLayout layoutUserSessionTimeout = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSessionTimeout == null) {
        break missingId;
      }

      id = R.id.measurementModeContainer;
      RelativeLayout measurementModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (measurementModeContainer == null) {
        break missingId;
      }

      id = R.id.measurementModeText;
      TextView measurementModeText = ViewBindings.findChildViewById(rootView, id);
      if (measurementModeText == null) {
        break missingId;
      }

      // The cast happens partway through the lookups, so a root that is not a `LinearLayout`
      // throws `ClassCastException` here, after the earlier ids have been checked and before the
      // later ones.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.sampling_header;
      TextView samplingHeader = ViewBindings.findChildViewById(rootView, id);
      if (samplingHeader == null) {
        break missingId;
      }

      id = R.id.section_image_recognition;
      TextView sectionImageRecognition = ViewBindings.findChildViewById(rootView, id);
      if (sectionImageRecognition == null) {
        break missingId;
      }

      id = R.id.section_measurements;
      TextView sectionMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (sectionMeasurements == null) {
        break missingId;
      }

      // Lookups proceed in alphabetical field order, which decides which view is reported when
      // several are missing: if both `sampling_header` and `switch_enforce_pins` were absent, the
      // message names `sampling_header`.
      id = R.id.settingsAdvancedAccuracyThreshold;
      LocalDecimalEditText settingsAdvancedAccuracyThreshold = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedAccuracyThreshold == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedFrequency;
      EditText settingsAdvancedFrequency = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedFrequency == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedSampleSize;
      EditText settingsAdvancedSampleSize = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedSampleSize == null) {
        break missingId;
      }

      id = R.id.switch_accuracy_display;
      MySwitch switchAccuracyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (switchAccuracyDisplay == null) {
        break missingId;
      }

      id = R.id.switch_automatic_prompt;
      MySwitch switchAutomaticPrompt = ViewBindings.findChildViewById(rootView, id);
      if (switchAutomaticPrompt == null) {
        break missingId;
      }

      id = R.id.switch_corrective_action_later;
      MySwitch switchCorrectiveActionLater = ViewBindings.findChildViewById(rootView, id);
      if (switchCorrectiveActionLater == null) {
        break missingId;
      }

      id = R.id.switch_enforce_pins;
      MySwitch switchEnforcePins = ViewBindings.findChildViewById(rootView, id);
      if (switchEnforcePins == null) {
        break missingId;
      }

      // From here on, a lookup is reached only if every view above was found, so a test removing
      // one view reports only that first gap.
      id = R.id.task_scheduling_arrow_left;
      ImageView taskSchedulingArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (taskSchedulingArrowLeft == null) {
        break missingId;
      }

      id = R.id.text_change_my_pin;
      TextView textChangeMyPin = ViewBindings.findChildViewById(rootView, id);
      if (textChangeMyPin == null) {
        break missingId;
      }

      id = R.id.updateConfigurationLayout;
      RelativeLayout updateConfigurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateConfigurationLayout == null) {
        break missingId;
      }

      id = R.id.user_management_arrow_left;
      ImageView userManagementArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (userManagementArrowLeft == null) {
        break missingId;
      }

      id = R.id.user_management_header;
      TextView userManagementHeader = ViewBindings.findChildViewById(rootView, id);
      if (userManagementHeader == null) {
        break missingId;
      }

      id = R.id.user_session_timeout_label;
      TextView userSessionTimeoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (userSessionTimeoutLabel == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null. The root is cast a second time here even
      // though `parentView` already holds the same cast object.
      return new FragmentStoreSettingsBinding((LinearLayout) rootView, arrowLeft, changeMyPinArrow,
          container, divAccuracyDisplay, divAccuracyThreshold, divAutomaticPromptButton,
          divEnableDisableTasks, divEnableLaterButton, divEnableTimeframes, divSampleSize,
          divSamplingFrequency, divTaskRescheduling, enableDisableTasksArrowLeft, imageArrowLeft,
          layoutChangeMyPin, layoutEnforcePins, layoutManageUsers, layoutOfflineImageRecognition,
          layoutUserSessionTimeout, measurementModeContainer, measurementModeText, parentView,
          samplingHeader, sectionImageRecognition, sectionMeasurements,
          settingsAdvancedAccuracyThreshold, settingsAdvancedFrequency, settingsAdvancedSampleSize,
          switchAccuracyDisplay, switchAutomaticPrompt, switchCorrectiveActionLater,
          switchEnforcePins, taskSchedulingArrowLeft, textChangeMyPin, updateConfigurationLayout,
          userManagementArrowLeft, userManagementHeader, userSessionTimeoutLabel);
    }
    // Turns the numeric id into its full resource name, such as one ending in `:id/arrow_left`, so
    // the message identifies the view by its XML id. `getResourceName` throws if the id is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a `NullPointerException` carrying the resource name, appended
    // with `concat`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
