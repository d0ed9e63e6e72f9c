/*
 * Wraps the fragment_offline_recognition_settings layout in an object that holds its switch, a
 * download progress bar, their two RelativeLayout containers, an explanation TextView and the
 * root. inflate creates the view tree and calls bind. bind resolves five ids in order and returns
 * only when all are found; otherwise it throws, naming the first missing one. The fields are final
 * and filled once, so the binding keeps the views that were present at bind time.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;

public final class FragmentOfflineRecognitionSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutDownloadProgress;

  @NonNull
  public final RelativeLayout layoutSwitch;

  /**
   * Not looked up by id: bind assigns the root itself here, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ProgressBar progressDownload;

  /**
   * The view with this id must be a MySwitch or a subclass. Any other class causes a
   * ClassCastException on assignment in bind, not the missing-view exception.
   */
  @NonNull
  public final MySwitch switchEnableOfflineRecognition;

  @NonNull
  public final TextView tatOfflineRecognitionExplanation;

  private FragmentOfflineRecognitionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutDownloadProgress, @NonNull RelativeLayout layoutSwitch,
      @NonNull LinearLayout parentView, @NonNull ProgressBar progressDownload,
      @NonNull MySwitch switchEnableOfflineRecognition,
      @NonNull TextView tatOfflineRecognitionExplanation) {
    this.rootView = rootView;
    this.layoutDownloadProgress = layoutDownloadProgress;
    this.layoutSwitch = layoutSwitch;
    this.parentView = parentView;
    this.progressDownload = progressDownload;
    this.switchEnableOfflineRecognition = switchEnableOfflineRecognition;
    this.tatOfflineRecognitionExplanation = tatOfflineRecognitionExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineRecognitionSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes from XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineRecognitionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater still uses the parent to build layout params but returns the
    // layout's own root, which is attached below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offline_recognition_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineRecognitionSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_download_progress;
      RelativeLayout layoutDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadProgress == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type is caught only after the first two ids
      // have been found.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.switch_enable_offline_recognition;
      MySwitch switchEnableOfflineRecognition = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableOfflineRecognition == null) {
        break missingId;
      }

      id = R.id.tat_offline_recognition_explanation;
      TextView tatOfflineRecognitionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tatOfflineRecognitionExplanation == null) {
        break missingId;
      }

      return new FragmentOfflineRecognitionSettingsBinding((LinearLayout) rootView,
          layoutDownloadProgress, layoutSwitch, parentView, progressDownload,
          switchEnableOfflineRecognition, tatOfflineRecognitionExplanation);
    }
    // If the switch is absent, id still holds R.id.switch_enable_offline_recognition here, and the
    // message ends with id/switch_enable_offline_recognition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
