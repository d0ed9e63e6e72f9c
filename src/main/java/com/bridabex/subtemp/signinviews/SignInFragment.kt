/*
 * Runs the sign-in screen as an RxFeedback loop over a shared SignInFlow taken from the host
 * activity's ViewModelProvider. On resume it attaches feedbacks to the flow: view binding,
 * dialogs, fingerprint save and decrypt, dynamic field rows, the segmented control and
 * account-code verification. On pause it disposes them. Button taps, text edits, reachability,
 * action-bar taps and QR scan results become SignInEvent streams; each state is mapped to a
 * SignInViewModel whose projections drive view setters and navigation in goTo. onCreateView must
 * run first, because it inflates the binding, obtains the flow and creates actionBarSignal, all of
 * which onResume uses.
 */
package com.bridabex.subtemp.signinviews

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.jakewharton.rxbinding3.widget.itemClickEvents
import com.bridabex.feedbackTreeUtils.extensions.watchChanges
import com.bridabex.feedbackTreeUtils.extensions.watchClicks
import com.bridabex.feedbackTreeUtils.widgets.FTEditText
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.databinding.FragmentSigninBinding
import com.bridabex.subtemp.leftMenu.StoreActivity
import com.bridabex.subtemp.leftMenu.WebActivity
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.rxfeedback.alertFeedback
import com.bridabex.subtemp.rxfeedback.mapDistinct
import com.bridabex.subtemp.rxfeedback.networkreceivers.RxReceivers
import com.bridabex.subtemp.rxfeedback.progressDialogFeedback
import com.bridabex.subtemp.settings.HelpFragment
import com.bridabex.subtemp.signinviews.fingerprint.AuthorizationResult
import com.bridabex.subtemp.signinviews.fingerprint.CryptoHelper
import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorization
import com.bridabex.subtemp.signinviews.fingerprint.KeyStoreHelper
import com.bridabex.subtemp.upgradeview.LicenseCreditCardUpdateActivity
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.barcodescanner.BarcodeData
import com.bridabex.subtemp.utilities.encryptedAccessCode
import com.bridabex.subtemp.utilities.isEnabledFingerPrintAlert
import com.bridabex.subtemp.utilities.isMultiTenant
import com.bridabex.subtemp.utilities.setBillingLastReadFromServerDate
import com.bridabex.subtemp.utilities.watchSelected
import com.bridabex.subtemp.widget.SegmentedButton
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.notests.rxfeedback.Bindings
import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.bind
import org.notests.rxfeedback.react

class SignInFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException through the !! assertion.
     */
    private var _binding: FragmentSigninBinding? = null
    internal val binding: FragmentSigninBinding get() = _binding!!

    /**
     * Assigned in initActionBar, which onCreateView calls only when an activity is attached;
     * BindUiFeedback reads it, so binding the UI earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionBarSignal: Observable<SignInEvent>
    /**
     * Scoped to the activity through ViewModelProvider(activity), so the same flow instance is
     * reused when this fragment's view is recreated.
     */
    internal lateinit var flow: SignInFlow

    /**
     * Receives the subscription returned by attachFeedbacks on every onResume; onPause disposes
     * each entry that is still live.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * Bridges callback-driven results, such as a scanned QR code, into the event stream; a
     * PublishSubject does not replay, so events sent while no feedback is bound are dropped.
     */
    private val activityResultPublishSubject = PublishSubject.create<SignInEvent>()

    /**
     * Mode value passed to FingerPrintAuthorization.authorize; here it also selects the
     * save-credentials message in the dialog.
     */
    val FINGERPRINT_AUTH_STAGE_AUTHENTICATING = 1
    /**
     * Mode used when signing in with stored credentials; it selects the sign-in message in the
     * dialog.
     */
    val FINGERPRINT_AUTH_STAGE_AUTHENTICATED = 2

    /**
     * Replaced on every SegmentedFeedback invocation with the partner-id and access-code buttons.
     */
    internal var segmentedButtons = mutableListOf<SegmentedButton>()
    /**
     * Rebuilt by setUpUIForSignInFields in the same order as the SignInField list, which
     * FieldsFeedback relies on when it zips the two lists by index.
     */
    internal var fields = mutableListOf<FTEditText>()


    /**
     * Combines three sources into one stream: cancel events from the dialog, authorized results,
     * and unauthorized results. The first three unauthorized results only update the dialog's icon
     * and title through UnauthorizedFeedback and are then dropped by skip(3). For example, after
     * four failed scans the fourth result is the first one mapped and emitted. Disposing the
     * merged stream dismisses the dialog.
     */
    private fun authorizeFingerPrint(activity: Activity, cryptoHelper: CryptoHelper, mode: Int): Observable<AuthorizationResult> {
        val inflater = activity.layoutInflater
        // Inflated with no parent because the AlertDialog builder attaches the view later.
        val dialogView = inflater.inflate(R.layout.fingerprint_alert_dialog, null)

        val dialogIcon = dialogView.findViewById<ImageView>(R.id.dialogIcon)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialogTitle)
        val dialogMessage = dialogView.findViewById<TextView>(R.id.dialogMessage)
        if (mode == FINGERPRINT_AUTH_STAGE_AUTHENTICATING) {
            dialogMessage.setText(R.string.fingerprint_save_credentials)
        } else {
            dialogMessage.setText(R.string.fingerprint_tosign_in)
        }

        // The dialog is built and shown only when this stream is subscribed, which happens when
        // the merged result is subscribed.
        val dialogObservable = Observable.create<AuthorizationResult> { observer ->
            val builder = AlertDialog.Builder(activity)
            builder.setView(dialogView)

            // The positive button is labelled cancel; it emits Canceled but does not complete the
            // stream, so the feedback decides what happens next.
            builder.setPositiveButton(R.string.cancel) { _: DialogInterface, _: Int -> observer.onNext(AuthorizationResult.Canceled) }

            // Back press or an outside tap emits the same Canceled result as the button.
            builder.setOnCancelListener { _: DialogInterface? ->
                observer.onNext(AuthorizationResult.Canceled)
            }
            val dialog = builder.show()
            // Disposing the merged stream dismisses the dialog, so ending the feedback closes it.
            observer.setCancellable { dialog.dismiss() }
            Unit
        }

        // share() makes both filters below read one authorization stream instead of starting two
        // separate fingerprint sessions.
        val o = FingerPrintAuthorization().authorize(mode, cryptoHelper)
                .share()
        val authorizedResult = o.filter { AuthorizedFilter(it) }.map { AuthorizedMapper(it) }
        val unauthorizedFeedback = UnauthorizedFeedback(activity, dialogIcon, dialogTitle)
        val unauthorizedResult = o.filter { UnauthorizedFilter(it) }
                .doOnNext { unauthorizedFeedback(it) }
                .skip(3)
        // With merge, an error from any source ends the whole stream and disposes the others,
        // which also dismisses the dialog.
        return Observable.merge<AuthorizationResult>(
                dialogObservable,
                authorizedResult,
                unauthorizedResult.map { UnauthorizedMapper(it) }
        )

    }

    /**
     * Each click in the brand autocomplete list is turned into a tenant name by SelectedTenantName
     * and then into an event by the caller's mapper.
     */
    private fun bindSelectTenant(mapper: (String) -> SignInEvent): Observable<SignInEvent> {
        return binding.edtBrandName
                .itemClickEvents()
                .map(SelectedTenantName)
                .map(mapper)
    }


    /**
     * Returns the two sides of the UI loop: a list of subscriptions that push each view-model
     * projection into a view setter, and a list of event sources the flow reduces into new state.
     * Route and the tenant list pass through distinctUntilChanged, so the same route does not
     * navigate twice and an unchanged list does not rebuild the adapter. The segmented-button
     * selection reads the whole view model on every emission.
     */
    inner class BindUiFeedback : (ObservableSchedulerContext<SignInState>) -> Bindings<SignInEvent> {
        override fun invoke(context: ObservableSchedulerContext<SignInState>): Bindings<SignInEvent> {
            // A view model is derived again for every state the flow emits; every output below
            // reads from this one stream.
            val vm: Observable<SignInViewModel> = context.source.map(SignInViewModelMapper)
            val fragment = this@SignInFragment
            return Bindings(listOf(
                    vm.map(HeaderText).subscribe(ScreenHeaderTextSetter(fragment)),
                    vm.map(HeaderGone).subscribe(ScreenHeaderGone(fragment)),
                    vm.map(BrandTextLabelGone).subscribe(TxtBrandVisibility(fragment)),
                    vm.map(BrandTextGone).subscribe(BrandFieldsVisibility(fragment)),
                    vm.map(BrandText).subscribe(BrandTextSetter(fragment)),
                    vm.map(BrandTextLabel).subscribe(TxtBrandSetter(fragment)),
                    vm.map(AccountCodeText).subscribe(AccountCodeNumberSetter(fragment)),
                    vm.map(EnteringAccountCode).subscribe(AccountCodeInputVisibility(fragment)),
                    vm.map(RequiredAccountCodeVisible).subscribe(AccountCodeRequiredVisibility(fragment)),
                    vm.map(ClearAccountCodeButtonVisible).subscribe(ClearAccountCodeButtonVisibility(fragment)),
                    vm.map(QrAccountCodeVisible).subscribe(BarcodeAccountCodeVisibility(fragment)),
                    vm.map(AccountName).subscribe(AccountNameSetter(fragment)),
                    vm.map(ShowAccountName).subscribe(AccountNameContainerVisibility(fragment)),
                    vm.map(ConnectedToInternet).subscribe(NoConnectionLayoutGone(fragment)),
                    vm.map(DemoAvailable).subscribe(DemoAvailabilityVisibility(fragment)),
                    vm.map(SubwayTenant).subscribe(PartnerIdLabel(fragment)::invoke),
                    vm.map(TenantsAutoCompleteList).distinctUntilChanged().subscribe(TenantsListUpdate(fragment)),
                    vm.map(TerminalInfoFailureVisible).subscribe(TerminalInfoFailureVisibility(fragment)),
                    vm.map(WatchIntroVideoVisible).subscribe(WatchIntroVideoVisibility(fragment)),
                    vm.map(SegmentedControlVisible).subscribe(SegmentedControlVisibility(fragment)),
                    vm.subscribe { SegmentedButtonsChecked(fragment)(SelectedSegmentedControlIndex(it)) },
                    vm.map(SignInPanelVisible).subscribe(ToggleableContentVisibility(fragment)),
                    vm.map(FieldsValues).subscribe(FieldsTextUpdate(fragment)),
                    vm.map(SignInButtonEnabled).subscribe(SignInButtonEnabledUpdate(fragment)),
                    vm.map(Route).distinctUntilChanged().subscribe(RouteNavigation(fragment))
            ),
                    listOf(actionBarSignal,
                            networkConnectivity(),
                            activityResultPublishSubject,
                            bindSelectTenant(SelectedTenantEvent),
                            binding.btnReload
                                    .watchClicks(ReloadTerminalInfoClickedEvent),
                            binding.edtBrandName
                                    .watchChanges(BrandTextChangedEvent),
                            binding.edtAccountCodeNumber
                                    .watchChanges(AccountCodeTextChangedEvent),
                            binding.btnClearAccountCode
                                    .watchClicks(AccountCodeClearedEvent),
                            binding.barcodeRelativeLayout
                                    .watchClicks(BrandQRCodeClickedEvent),
                            binding.barcodeRelativeLayoutAccountCode
                                    .watchClicks(AccountCodeQRCodeClickedEvent),
                            binding.btnSignIn
                                    .watchClicks(SignInClickedEvent),
                            binding.btnWatchInto
                                    .watchClicks(ClickedWatchIntroVideoEvent),
                            binding.btnDemoMode
                                    .watchClicks(DemoModeButtonClickedEvent),
                            binding.txtDemoMode
                                    .watchClicks(DemoModeTextClickedEvent)
                    )
            )
        }
    }

    private fun bindUI() = bind(BindUiFeedback())

    /**
     * Wires fingerprint decryption into the flow: DecryptCredentialsFeedbackState selects when it
     * should run, and DecryptCredentialsFeedback produces the events.
     */
    private fun fingerprintAuthenticateDecryptCredentials() = react(
            query = DecryptCredentialsFeedbackState,
            effects = DecryptCredentialsFeedback()
    )


    /**
     * Creates a fresh CryptoHelper on each run and hands that same instance to both the
     * fingerprint prompt and DecryptStoredCredentials, so decryption uses the cipher set up for
     * that prompt.
     */
    inner class DecryptCredentialsFeedback : (Boolean) -> Observable<SignInEvent> {
        override fun invoke(authEnabled: Boolean): Observable<SignInEvent> {
            val helper = CryptoHelper(KeyStoreHelper())
            val activity: Activity = requireActivity()
            return authorizeFingerPrint(activity, helper, FINGERPRINT_AUTH_STAGE_AUTHENTICATED)
                    .map(DecryptStoredCredentials(helper))
                    .doOnError(DecryptCredentialsErrorPrinter)
                    .doOnComplete { print("Completed") }
        }
    }


    /**
     * Same pattern as DecryptCredentialsFeedback in the saving mode: a successful authorization
     * maps through StoreEncryptedCredentials, which encrypts the given credentials with the shared
     * helper.
     */
    inner class SaveCredentialsFeedback() : (FingerprintCredentials) -> Observable<SignInEvent> {
        override fun invoke(savedCredentials: FingerprintCredentials): Observable<SignInEvent> {
            val helper = CryptoHelper(KeyStoreHelper())
            val activity: Activity = requireActivity()
            return authorizeFingerPrint(activity, helper, FINGERPRINT_AUTH_STAGE_AUTHENTICATING)
                    .map(StoreEncryptedCredentials(savedCredentials, helper))
                    .doOnError(SaveCredentialsErrorPrinter)
                    .doOnComplete { print("Completed") }
        }
    }

    /**
     * Runs SaveCredentialsFeedback for the credentials that SaveCredentialsFeedbackState selects
     * from the state.
     */
    private fun fingerprintAuthenticateSaveCredentials() = react(
            query = SaveCredentialsFeedbackState,
            effects = SaveCredentialsFeedback()
    )

    /**
     * Handles each route subtype in turn; a route that matches none of the branches does nothing.
     * Routes that start an activity are skipped when the fragment is detached.
     */
    internal fun goTo(signInEvent: SignInState.Route) {
        if (signInEvent is SignInState.Route.Help) {
            val fragment = HelpFragment()
            val fragmentManager = requireActivity().supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.main_frame, fragment)
            fragmentTransaction.addToBackStack(null)
            // commitAllowingStateLoss lets the replacement go through even after the activity has
            // saved its state, instead of throwing.
            fragmentTransaction.commitAllowingStateLoss()
        } else if (signInEvent is SignInState.Route.LicenseCreditCardUpdate) {
            if (activity != null) {
                // Sets the last billing read date to one day before now, for example yesterday at
                // the same time, before opening the card-update screen.
                UserDefaultsHelper.getInstance(context).setBillingLastReadFromServerDate(DateHelper.dateByAddingDays(-1, Date()))
                val intent = Intent(activity, LicenseCreditCardUpdateActivity::class.java)
                intent.putExtra("billing_ccupdate_url", signInEvent.url)
                startActivity(intent)
            }
        } else if (signInEvent is SignInState.Route.Home) {
            (activity as? MainActivity)?.setStartupScene(true)
        } else if (signInEvent is SignInState.Route.StoreActivity) {
            if (activity != null) {
                val intent = Intent(activity, StoreActivity::class.java)
                intent.putExtra("fromSignIn", true)
                intent.putExtra("AccessCodeLookup", signInEvent.accessCodeLookup)
                startActivity(intent)
            }
        } else if (signInEvent is SignInState.Route.IntroductionVideoPlayer) {
            val context = activity
            if (context != null) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", context.getString(R.string.introductoryvideo_url))
                startActivity(intent)
            }
        } else if (signInEvent is SignInState.Route.QRCodeSignIn) {
            if (activity != null) {
                val loginQRScanner = LoginQRScannerFragment()

                // Registered on the activity's fragment manager but tied to this fragment's view
                // lifecycle, so the listener is removed when the view is destroyed. It reacts only
                // to the matching request key.
                requireActivity().supportFragmentManager.setFragmentResultListener(
                        "969958", viewLifecycleOwner) { requestKey, result ->
                    if (requestKey == "969958") {
                        val qrCode: BarcodeData? = result.getParcelable("BARCODE_DATA")
                        if (qrCode != null) {
                            // The scanned text must be JSON for QRCodeCredentials; a parse failure
                            // is caught and gives null, and then no event is sent.
                            val credentials: QRCodeCredentials? = try {
                                Gson().fromJson(qrCode.code, QRCodeCredentials::class.java)
                            } catch (e: JsonParseException) {
                                null
                            }
                            if (credentials != null) {
                                activityResultPublishSubject.onNext(SignInEvent.QRCodeCaptured(credentials))
                            }
                        }

                        // The scanner is dismissed once a result arrives, whether or not
                        // credentials were read from it.
                        loginQRScanner.dismiss()
                    }
                }

                loginQRScanner.show(requireActivity().supportFragmentManager, LoginQRScannerFragment::class.java.simpleName);
            }
        }
    }

    /**
     * Each reachability change becomes a ConnectedToNetworkEvent; BindUiFeedback feeds it to the
     * flow so the no-connection layout can react.
     */
    private fun networkConnectivity(): Observable<SignInEvent> {
        return RxReceivers.reachability(SubWayApplication.getAppContext())
                .map(ConnectedToNetworkEvent)
    }


    private fun setUpFieldsFeedback() = react(
            query = SetUpFieldsFeedbackState,
            effects = FieldsFeedback()
    )

    /**
     * Rebuilds the field rows, then pairs each new edit text with its SignInField by index and
     * merges their text-change events. An empty field list gives a merge of no sources, which
     * completes without emitting.
     */
    inner class FieldsFeedback : (List<SignInField>) -> Observable<SignInEvent> {
        override fun invoke(signInFields: List<SignInField>): Observable<SignInEvent> {
            setUpUIForSignInFields(signInFields)
            val signInEvents = fields.zip(signInFields) { textInputEditText, signInField ->
                textInputEditText.watchChanges(SignInFieldTextChangedEvent(textInputEditText, signInField))
            }
            return Observable.merge(signInEvents)
        }

    }

    private fun setUpUIForSignInFields(signInFields: List<SignInField>) {
        // Both the container and the fields list are cleared so that repeated runs do not leave
        // stale rows and the index pairing stays aligned.
        binding.fieldsLayout.removeAllViews()
        fields.clear()
        val padding_large = resources.getDimension(R.dimen.padding_larger).toInt()
        val padding_small = resources.getDimension(R.dimen.padding_small).toInt()
        for (signInField in signInFields) {
            val parentLayout = LinearLayout(requireContext())
            parentLayout.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            parentLayout.orientation = LinearLayout.VERTICAL
            parentLayout.setPadding(padding_large, padding_small, padding_large, padding_small)

            val key = TextView(requireContext())
            // Label and editor share the row with weights 1.5 and 3.0.
            key.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f)
            key.gravity = Gravity.CENTER_VERTICAL
            key.minEms = 6
            key.text = signInField.label
            key.setTextSize(TypedValue.COMPLEX_UNIT_PX, key.resources.getDimension(R.dimen.sign_in_text_view_size))

            val value = FTEditText(requireContext())
            value.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f
            )
            value.background = requireContext().getDrawable(R.drawable.edit_text_shape_signin)
            value.inputType = signInField.inputType
            value.maxLines = 1
            val padding = value.resources.getDimension(R.dimen.padding_medium).toInt()
            value.setPadding(padding, padding, padding, padding)
            parentLayout.addView(key)
            parentLayout.addView(value)

            binding.fieldsLayout.addView(parentLayout)
            fields.add(value)
            // Fields with showKeyboardType share the single btnFullKeyboard, which is shown only
            // while one of them has focus and toggles that field between number and text input.
            if (signInField.showKeyboardType) {
                value.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->

                    binding.btnFullKeyboard.visibility = if (hasFocus) View.VISIBLE else View.GONE
                    if (hasFocus) {
                        // Only an exact TYPE_CLASS_NUMBER counts as numeric, so a field whose type
                        // adds number flags is treated as text and the button offers the number
                        // pad. Example: a plain number field gains focus, the button reads full
                        // keyboard, and one tap switches it to text with no suggestions.
                        binding.btnFullKeyboard.text = if (value.inputType == InputType.TYPE_CLASS_NUMBER) getString(R.string.full_keyboard) else getString(R.string.number_pad)
                        binding.btnFullKeyboard.setOnClickListener { _: View? ->
                            if (value.inputType == InputType.TYPE_CLASS_NUMBER) {
                                binding.btnFullKeyboard.text = getString(R.string.number_pad)
                                value.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            } else {
                                binding.btnFullKeyboard.text = getString(R.string.full_keyboard)
                                value.inputType = InputType.TYPE_CLASS_NUMBER
                            }
                        }
                    } else {
                        // Clears the handler on focus loss so a later tap cannot switch the input
                        // type of a field that no longer has focus.
                        binding.btnFullKeyboard.setOnClickListener(null)
                    }
                }
            }
        }
    }

    private fun setUpSegmentedControlFeedback() = react(
            query = SegmentedControlStrategyFeedback,
            effects = SegmentedFeedback()

    )


    /**
     * Listens for selection of either segmented button and emits the matching mode-change event,
     * built with the current strategy.
     */
    inner class SegmentedFeedback : (ZYSignInStrategy) -> Observable<SignInEvent> {
        override fun invoke(zySignInStrategy: ZYSignInStrategy): Observable<SignInEvent> {
            segmentedButtons = mutableListOf(
                    binding.radioBtnPartnerId,
                    binding.radioBtnAccessCode
            )
            // The event builders return a function, which is called with Unit and cast to the
            // common SignInEvent type so both streams can be merged.
            val partnerIDRadioBtnObservable: Observable<SignInEvent> = binding.radioBtnPartnerId.watchSelected { SignInModeChangedUserIdEvent(zySignInStrategy)(Unit) as SignInEvent }
            val accessCodeRadioBtnObservable: Observable<SignInEvent> = binding.radioBtnAccessCode.watchSelected { SignInModeChangedAccessCodeEvent(zySignInStrategy)(Unit) as SignInEvent }
            return Observable.merge(listOf(partnerIDRadioBtnObservable, accessCodeRadioBtnObservable))
        }
    }

    /**
     * A threshold of 1 shows suggestions after the first typed character; a new adapter is
     * installed on each call, and nothing happens while detached.
     */
    internal fun updateSearchAdapter(tenantNames: List<String>) {
        activity?.let {
            binding.edtBrandName.threshold = 1
            binding.edtBrandName.setAdapter(TenantSearchViewAdapter(it, tenantNames))
        }
    }

    /**
     * Runs VerifyAccountCodeEventsFeedback for the value VerifyAccountCodeStateFeedback selects
     * from the state.
     */
    private fun verifyAccountCodeFeedback(): (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> {
        return react(
                query = VerifyAccountCodeStateFeedback,
                effects = VerifyAccountCodeEventsFeedback)
    }

    override fun initActionBar(context: Context, parent: LinearLayout) {
        super.initActionBar(context, parent)
        // The action bar is configured only when this stream is subscribed, and again on each new
        // subscription, so its handlers always emit into the latest subscriber.
        actionBarSignal = Observable.create<SignInEvent> { e ->
            actionBar.setLogoAction {}
            actionBar.setRightButton(getString(R.string.help)) { e.onNext(SignInEvent.HelpClicked) }
            // The refresh button is added only when portal login is disabled.
            if (!Preferences.isPortalLoginEnabled) {
                actionBar.setRightExtraImageButton(R.drawable.baseline_refresh_black_36, false, R.color.headersText) { e.onNext(SignInEvent.RefreshClicked) }
            }
            actionBar.showMenuButton { (activity as MainActivity).toggle() }
            // The fingerprint button appears only if the fingerprint alert is enabled, the device
            // supports fingerprints, and an encrypted access code is already stored.
            if (UserDefaults().isEnabledFingerPrintAlert() &&
                    FingerPrintAuthorization.checkFingerPrintSupportedOnThisDevice()
            ) {
                if (UserDefaults().encryptedAccessCode.isNotEmpty()) {
                    actionBar.setLeftImageButton(R.drawable.ic_fingerprint_white) { e.onNext(SignInEvent.FingerPrintIconClicked) }
                }
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentSigninBinding.inflate(inflater, container, false)
        // The flow and action bar are set up only when attached to an activity; otherwise the
        // later uses of flow and actionBarSignal fail.
        activity?.let {
            flow = ViewModelProvider(it)[SignInFlow::class.java]
            initActionBar(it, binding.parentView)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the binding after the view is gone so that no stale views are reached through
        // binding.
        _binding = null
    }

    override fun onPause() {
        // Goes back to pan mode while paused, to match the resize mode that onResume sets.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Stops every feedback attached in onResume, so no effects or view updates run while
        // paused.
        for (disposable in disposables) {
            if (!disposable.isDisposed) disposable.dispose()
        }
        super.onPause()
    }

    override fun onResume() {
        activity?.let {
            // Resize mode lets the layout shrink when the keyboard opens, so the dynamic field
            // rows stay reachable.
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // The brand search container is shown only in multi-tenant mode.
            if (!UserDefaults().isMultiTenant()) {
                binding.brandSearchContainer.visibility = View.GONE
            } else {
                binding.brandSearchContainer.visibility = View.VISIBLE
            }

            val introVideoUrl = it.getString(R.string.introductoryvideo_url)
            if (introVideoUrl.isEmpty()) binding.btnWatchInto.visibility = View.GONE
            // Attaches every feedback to the shared flow at once; the returned subscription is
            // kept so onPause can dispose it.
            disposables += flow.attachFeedbacks(
                    setUpFieldsFeedback(),
                    bindUI(),
                    it.progressDialogFeedback(LoadingDialogFeedback),
                    it.alertFeedback(ShowDemoModeDialogFeedback),
                    it.alertFeedback(ShowFingerPrintSignInOptionsFeedback),
                    it.alertFeedback(ShowPartnerBillingAlertFeedback),
                    it.alertFeedback(ShowBillingErrorDialogFeedback),
                    it.alertFeedback(ShowTenantInfoErrorDialogFeedback),
                    it.alertFeedback(AccountCodeVerificationFailureDialogFeedback),
                    fingerprintAuthenticateSaveCredentials(),
                    fingerprintAuthenticateDecryptCredentials(),
                    verifyAccountCodeFeedback(),
                    setUpSegmentedControlFeedback()
            )
            // The flow gets the activity only after its feedbacks are attached.
            flow.activity = it
        }
        super.onResume()
    }

    /**
     * Autocomplete adapter whose filter searches a private copy of all tenant names, so names
     * cleared from the shown list are still searched on later queries.
     */
    class TenantSearchViewAdapter(context: Context, tenantNames: List<String>) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, tenantNames) {
        private val tempTenantNames: MutableList<String> = tenantNames.toMutableList()
        private val nameFilter: Filter = object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                return FilterResults().apply {
                    values = charSequence?.let {
                        // Case-insensitive substring match; for example "sub" matches "Subway
                        // East" and "DOWNTOWN SUB". A null constraint gives an empty list with a
                        // count of 0.
                        tempTenantNames.filter {
                            it.contains(charSequence, true)
                        }
                    }.orEmpty()
                }.also {
                    it.count = (it.values as List<*>).size
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                val filterList: List<String> = results?.values as? List<String> ?: emptyList()
                // An empty result leaves the current list as it is; otherwise the list is replaced
                // by the matches, with a change notification after each added item.
                if (filterList.isNotEmpty()) {
                    clear()
                    for (filterObj: String in filterList) {
                        add(filterObj)
                        notifyDataSetChanged()
                    }
                }
            }
        }

        override fun getFilter(): Filter {
            return nameFilter
        }
    }
}
