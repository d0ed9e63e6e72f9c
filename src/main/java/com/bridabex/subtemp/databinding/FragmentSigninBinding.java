/*
 * Holds typed references to the views of the sign-in layout, so callers can reach each widget
 * without repeated lookups. Call one of the two inflate methods, or bind, before using any field.
 * inflate builds the view tree from R.layout.fragment_signin and hands its root to bind. bind
 * finds each required child by ID and passes all of them to the private constructor. If any ID is
 * absent, bind throws a NullPointerException naming the first missing one, so a binding object
 * exists only when every lookup succeeded. After that, all fields are final and point into the
 * single tree returned by getRoot.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.feedbackTreeUtils.widgets.FTAutoCompleteTextView;
import com.bridabex.feedbackTreeUtils.widgets.FTEditText;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.SegmentedButton;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot. The non-null annotations on the public fields hold because the only construction path,
 * bind, returns an instance only after every lookup has produced a view.
 */
public final class FragmentSigninBinding implements ViewBinding {
  /**
   * Top view of the tree, read only through getRoot. bind casts the view it is given to
   * LinearLayout, so a root of any other type makes bind fail with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accessCodeContainer;

  @NonNull
  public final ConstraintLayout accountCodeInputContainer;

  @NonNull
  public final LinearLayout accountCodeRequired;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final LinearLayout accountNameContainer;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final ImageView barcodeImageViewAccountCode;

  @NonNull
  public final ImageView barcodeImageViewIcon;

  @NonNull
  public final ImageView barcodeImageViewIconAccountCode;

  @NonNull
  public final RelativeLayout barcodeRelativeLayout;

  @NonNull
  public final RelativeLayout barcodeRelativeLayoutAccountCode;

  @NonNull
  public final RelativeLayout brandSearchContainer;

  @NonNull
  public final ImageView btnClearAccountCode;

  @NonNull
  public final Button btnDemoMode;

  @NonNull
  public final Button btnFullKeyboard;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button btnWatchInto;

  @NonNull
  public final RelativeLayout demoModeBtnContainer;

  @NonNull
  public final RelativeLayout demoModeTxtContainer;

  @NonNull
  public final FTEditText edtAccessCode;

  @NonNull
  public final FTAutoCompleteTextView edtAccountCodeNumber;

  @NonNull
  public final FTAutoCompleteTextView edtBrandName;

  @NonNull
  public final FTEditText edtPartnerId;

  @NonNull
  public final FTEditText edtPassword;

  @NonNull
  public final FTEditText edtRestaurantNumber;

  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final LinearLayout fullkeyboardCnxnContainer;

  @NonNull
  public final RelativeLayout layoutNoconnection;

  /**
   * Refers to the same LinearLayout object as rootView, not to a child. bind fills it with a
   * second cast of the root instead of a lookup, so it has no missing-view check of its own.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final LinearLayout partnerIdContainer;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final SegmentedButton radioBtnAccessCode;

  @NonNull
  public final SegmentedButton radioBtnPartnerId;

  @NonNull
  public final LinearLayout restaurantNumberContainer;

  @NonNull
  public final TextView screenHeader;

  @NonNull
  public final RadioGroup signInTypeSegControl;

  @NonNull
  public final LinearLayout terminalInfoFailureContainer;

  /**
   * A ScrollView found under the root by the entry R.id.test. Like every other child field it must
   * be present in the layout, or bind throws for it.
   */
  @NonNull
  public final ScrollView test;

  @NonNull
  public final LinearLayout toggleableContentContainer;

  @NonNull
  public final TextView txtAccountCode;

  @NonNull
  public final TextView txtBrand;

  @NonNull
  public final TextView txtDemoMode;

  @NonNull
  public final TextView txtTerminalInfoFailed;

  @NonNull
  public final RelativeLayout watchIntroContainer;

  /**
   * Only stores its 46 arguments and does no checks. It is private so that the only caller is
   * bind, which has already confirmed that each looked-up view is non-null.
   */
  private FragmentSigninBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessCodeContainer,
      @NonNull ConstraintLayout accountCodeInputContainer,
      @NonNull LinearLayout accountCodeRequired, @NonNull TextView accountName,
      @NonNull LinearLayout accountNameContainer, @NonNull ImageView barcodeImageView,
      @NonNull ImageView barcodeImageViewAccountCode, @NonNull ImageView barcodeImageViewIcon,
      @NonNull ImageView barcodeImageViewIconAccountCode,
      @NonNull RelativeLayout barcodeRelativeLayout,
      @NonNull RelativeLayout barcodeRelativeLayoutAccountCode,
      @NonNull RelativeLayout brandSearchContainer, @NonNull ImageView btnClearAccountCode,
      @NonNull Button btnDemoMode, @NonNull Button btnFullKeyboard, @NonNull Button btnReload,
      @NonNull Button btnSignIn, @NonNull Button btnWatchInto,
      @NonNull RelativeLayout demoModeBtnContainer, @NonNull RelativeLayout demoModeTxtContainer,
      @NonNull FTEditText edtAccessCode, @NonNull FTAutoCompleteTextView edtAccountCodeNumber,
      @NonNull FTAutoCompleteTextView edtBrandName, @NonNull FTEditText edtPartnerId,
      @NonNull FTEditText edtPassword, @NonNull FTEditText edtRestaurantNumber,
      @NonNull LinearLayout fieldsLayout, @NonNull LinearLayout fullkeyboardCnxnContainer,
      @NonNull RelativeLayout layoutNoconnection, @NonNull LinearLayout parentView,
      @NonNull LinearLayout partnerIdContainer, @NonNull LinearLayout passwordContainer,
      @NonNull SegmentedButton radioBtnAccessCode, @NonNull SegmentedButton radioBtnPartnerId,
      @NonNull LinearLayout restaurantNumberContainer, @NonNull TextView screenHeader,
      @NonNull RadioGroup signInTypeSegControl,
      @NonNull LinearLayout terminalInfoFailureContainer, @NonNull ScrollView test,
      @NonNull LinearLayout toggleableContentContainer, @NonNull TextView txtAccountCode,
      @NonNull TextView txtBrand, @NonNull TextView txtDemoMode,
      @NonNull TextView txtTerminalInfoFailed, @NonNull RelativeLayout watchIntroContainer) {
    this.rootView = rootView;
    this.accessCodeContainer = accessCodeContainer;
    this.accountCodeInputContainer = accountCodeInputContainer;
    this.accountCodeRequired = accountCodeRequired;
    this.accountName = accountName;
    this.accountNameContainer = accountNameContainer;
    this.barcodeImageView = barcodeImageView;
    this.barcodeImageViewAccountCode = barcodeImageViewAccountCode;
    this.barcodeImageViewIcon = barcodeImageViewIcon;
    this.barcodeImageViewIconAccountCode = barcodeImageViewIconAccountCode;
    this.barcodeRelativeLayout = barcodeRelativeLayout;
    this.barcodeRelativeLayoutAccountCode = barcodeRelativeLayoutAccountCode;
    this.brandSearchContainer = brandSearchContainer;
    this.btnClearAccountCode = btnClearAccountCode;
    this.btnDemoMode = btnDemoMode;
    this.btnFullKeyboard = btnFullKeyboard;
    this.btnReload = btnReload;
    this.btnSignIn = btnSignIn;
    this.btnWatchInto = btnWatchInto;
    this.demoModeBtnContainer = demoModeBtnContainer;
    this.demoModeTxtContainer = demoModeTxtContainer;
    this.edtAccessCode = edtAccessCode;
    this.edtAccountCodeNumber = edtAccountCodeNumber;
    this.edtBrandName = edtBrandName;
    this.edtPartnerId = edtPartnerId;
    this.edtPassword = edtPassword;
    this.edtRestaurantNumber = edtRestaurantNumber;
    this.fieldsLayout = fieldsLayout;
    this.fullkeyboardCnxnContainer = fullkeyboardCnxnContainer;
    this.layoutNoconnection = layoutNoconnection;
    this.parentView = parentView;
    this.partnerIdContainer = partnerIdContainer;
    this.passwordContainer = passwordContainer;
    this.radioBtnAccessCode = radioBtnAccessCode;
    this.radioBtnPartnerId = radioBtnPartnerId;
    this.restaurantNumberContainer = restaurantNumberContainer;
    this.screenHeader = screenHeader;
    this.signInTypeSegControl = signInTypeSegControl;
    this.terminalInfoFailureContainer = terminalInfoFailureContainer;
    this.test = test;
    this.toggleableContentContainer = toggleableContentContainer;
    this.txtAccountCode = txtAccountCode;
    this.txtBrand = txtBrand;
    this.txtDemoMode = txtDemoMode;
    this.txtTerminalInfoFailed = txtTerminalInfoFailed;
    this.watchIntroContainer = watchIntroContainer;
  }

  /**
   * Returns the same instance on every call. That instance is also the object stored in
   * parentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, the inflater has no container
   * from which to build layout params, so the root's layout width and height attributes from the
   * XML are not applied to the returned view.
   */
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. A non-null parent lets the inflater build layout
   * params for the root suited to the parent's type, even when the root is not attached. When
   * attachToParent is true, parent must be non-null, because it is dereferenced at addView.
   */
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. With true, the inflater would return the parent instead
    // of the layout's own root, and bind would then search the wrong view. Attaching is done by
    // hand below so that root stays the inflated LinearLayout.
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, keeping the layout params the inflater
      // assigned when it was given the parent.
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the exception is thrown while the
    // root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout's IDs, not only one produced by inflate. A
   * view inflated elsewhere from the same layout works too. It creates a new binding on every call
   * and keeps no cache. Each lookup result is assigned to a typed local, so a view that exists but
   * has an incompatible class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    // The return statement sits inside the labeled block, so the code after the block runs only on
    // failure. At that point, id still holds the ID whose lookup returned null.
    missingId: {
      // Checks run in the order written. If both access_code_container and btn_reload are absent,
      // only access_code_container is reported, because the first break skips every later lookup.
      id = R.id.access_code_container;
      // ViewBindings.findChildViewById searches among rootView's descendants and returns null when
      // none carries this ID. That null is what triggers the break.
      LinearLayout accessCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeContainer == null) {
        break missingId;
      }

      id = R.id.account_code_input_container;
      ConstraintLayout accountCodeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountCodeInputContainer == null) {
        break missingId;
      }

      id = R.id.account_code_required;
      LinearLayout accountCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (accountCodeRequired == null) {
        break missingId;
      }

      // Each remaining block repeats the same three steps: set id, look up the view, break on
      // null. Setting id before the lookup is what lets the error report the right entry.
      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_name_container;
      LinearLayout accountNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNameContainer == null) {
        break missingId;
      }

      id = R.id.barcodeImageView;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.barcodeImageViewAccountCode;
      ImageView barcodeImageViewAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageViewAccountCode == null) {
        break missingId;
      }

      id = R.id.barcodeImageViewIcon;
      ImageView barcodeImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageViewIcon == null) {
        break missingId;
      }

      id = R.id.barcodeImageViewIconAccountCode;
      ImageView barcodeImageViewIconAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageViewIconAccountCode == null) {
        break missingId;
      }

      id = R.id.barcodeRelativeLayout;
      RelativeLayout barcodeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.barcodeRelativeLayoutAccountCode;
      RelativeLayout barcodeRelativeLayoutAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (barcodeRelativeLayoutAccountCode == null) {
        break missingId;
      }

      id = R.id.brand_search_container;
      RelativeLayout brandSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandSearchContainer == null) {
        break missingId;
      }

      // Typed as ImageView, not Button. The layout element with this ID must be an ImageView or a
      // subclass of it, or the assignment throws ClassCastException.
      id = R.id.btn_clear_account_code;
      ImageView btnClearAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAccountCode == null) {
        break missingId;
      }

      id = R.id.btn_demo_mode;
      Button btnDemoMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDemoMode == null) {
        break missingId;
      }

      id = R.id.btn_full_keyboard;
      Button btnFullKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnFullKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_watch_into;
      Button btnWatchInto = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchInto == null) {
        break missingId;
      }

      id = R.id.demo_mode_btn_container;
      RelativeLayout demoModeBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (demoModeBtnContainer == null) {
        break missingId;
      }

      id = R.id.demo_mode_txt_container;
      RelativeLayout demoModeTxtContainer = ViewBindings.findChildViewById(rootView, id);
      if (demoModeTxtContainer == null) {
        break missingId;
      }

      id = R.id.edt_access_code;
      FTEditText edtAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (edtAccessCode == null) {
        break missingId;
      }

      // These lookups need the custom widget classes from the imported widgets package. The layout
      // must declare FTAutoCompleteTextView, or a subclass, at these IDs for the assignments to
      // succeed.
      id = R.id.edt_account_code_number;
      FTAutoCompleteTextView edtAccountCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtAccountCodeNumber == null) {
        break missingId;
      }

      id = R.id.edt_brand_name;
      FTAutoCompleteTextView edtBrandName = ViewBindings.findChildViewById(rootView, id);
      if (edtBrandName == null) {
        break missingId;
      }

      id = R.id.edt_partner_id;
      FTEditText edtPartnerId = ViewBindings.findChildViewById(rootView, id);
      if (edtPartnerId == null) {
        break missingId;
      }

      id = R.id.edt_password;
      FTEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_restaurant_number;
      FTEditText edtRestaurantNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtRestaurantNumber == null) {
        break missingId;
      }

      id = R.id.fieldsLayout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.fullkeyboard_cnxn_container;
      LinearLayout fullkeyboardCnxnContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullkeyboardCnxnContainer == null) {
        break missingId;
      }

      id = R.id.layout_noconnection;
      RelativeLayout layoutNoconnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoconnection == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is cast again. Because this cast has no
      // break, a root that is not a LinearLayout fails here with ClassCastException, after the
      // first 29 lookups have already succeeded.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.partner_id_container;
      LinearLayout partnerIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerIdContainer == null) {
        break missingId;
      }

      id = R.id.password_container;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      // Both segmented buttons must be of the project's SegmentedButton class or a subclass. A
      // plain RadioButton at either ID would throw ClassCastException when assigned.
      id = R.id.radio_btn_access_code;
      SegmentedButton radioBtnAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAccessCode == null) {
        break missingId;
      }

      id = R.id.radio_btn_partner_id;
      SegmentedButton radioBtnPartnerId = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPartnerId == null) {
        break missingId;
      }

      id = R.id.restaurant_number_container;
      LinearLayout restaurantNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNumberContainer == null) {
        break missingId;
      }

      id = R.id.screen_header;
      TextView screenHeader = ViewBindings.findChildViewById(rootView, id);
      if (screenHeader == null) {
        break missingId;
      }

      // Typed as RadioGroup. The two SegmentedButton fields above are found independently by ID,
      // so bind does not depend on where they sit in the tree.
      id = R.id.signInTypeSegControl;
      RadioGroup signInTypeSegControl = ViewBindings.findChildViewById(rootView, id);
      if (signInTypeSegControl == null) {
        break missingId;
      }

      id = R.id.terminal_info_failure_container;
      LinearLayout terminalInfoFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (terminalInfoFailureContainer == null) {
        break missingId;
      }

      // Looked up like any other required child. Removing this element from the layout would make
      // every call to bind fail with its ID.
      id = R.id.test;
      ScrollView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.toggleable_content_container;
      LinearLayout toggleableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleableContentContainer == null) {
        break missingId;
      }

      id = R.id.txt_account_code;
      TextView txtAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountCode == null) {
        break missingId;
      }

      id = R.id.txt_brand;
      TextView txtBrand = ViewBindings.findChildViewById(rootView, id);
      if (txtBrand == null) {
        break missingId;
      }

      id = R.id.txt_demo_mode;
      TextView txtDemoMode = ViewBindings.findChildViewById(rootView, id);
      if (txtDemoMode == null) {
        break missingId;
      }

      id = R.id.txt_terminal_info_failed;
      TextView txtTerminalInfoFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminalInfoFailed == null) {
        break missingId;
      }

      // Last of the 44 lookups. Control reaches the return below only if each of them produced a
      // non-null view.
      id = R.id.watch_intro_container;
      RelativeLayout watchIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchIntroContainer == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many parameters share
      // a type, such as LinearLayout, TextView or RelativeLayout, so swapping two of them would
      // still compile but would silently assign views to the wrong fields.
      return new FragmentSigninBinding((LinearLayout) rootView, accessCodeContainer,
          accountCodeInputContainer, accountCodeRequired, accountName, accountNameContainer,
          barcodeImageView, barcodeImageViewAccountCode, barcodeImageViewIcon,
          barcodeImageViewIconAccountCode, barcodeRelativeLayout, barcodeRelativeLayoutAccountCode,
          brandSearchContainer, btnClearAccountCode, btnDemoMode, btnFullKeyboard, btnReload,
          btnSignIn, btnWatchInto, demoModeBtnContainer, demoModeTxtContainer, edtAccessCode,
          edtAccountCodeNumber, edtBrandName, edtPartnerId, edtPassword, edtRestaurantNumber,
          fieldsLayout, fullkeyboardCnxnContainer, layoutNoconnection, parentView,
          partnerIdContainer, passwordContainer, radioBtnAccessCode, radioBtnPartnerId,
          restaurantNumberContainer, screenHeader, signInTypeSegControl, terminalInfoFailureContainer,
          test, toggleableContentContainer, txtAccountCode, txtBrand, txtDemoMode, txtTerminalInfoFailed,
          watchIntroContainer);
    }
    // The resource name has the form package:type/entry, for example
    // "com.bridabex.subtemp:id/btn_reload" when the reload button is absent. This names the exact
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The local String missingId does not clash with the label
    // missingId, because Java keeps labels and variable names in separate namespaces. Because the
    // exception is unchecked, callers of bind and inflate need no catch clause, and the failure
    // propagates to whichever code requested the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
