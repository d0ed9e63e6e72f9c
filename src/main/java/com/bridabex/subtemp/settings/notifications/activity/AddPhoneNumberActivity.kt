package com.bridabex.subtemp.settings.notifications.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.settings.notifications.fragment.EnterPhoneFragment
import com.bridabex.subtemp.settings.notifications.fragment.PhoneValidationFragment
import com.bridabex.subtemp.settings.notifications.model.Country
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber
import com.bridabex.subtemp.settings.notifications.model.requestbody.RegisterPhoneBody
import com.bridabex.subtemp.settings.notifications.model.requestbody.VerifyPhoneBody
import com.bridabex.subtemp.settings.notifications.model.responsebody.RegisterAndActivatePhoneResult
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.widget.ActionBar

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Two-step flow for adding a phone number: step one registers the number, and step two verifies
 * the code the server sent. On success it returns RESULT_OK with the saved entry's ID.
 */
class AddPhoneNumberActivity : BaseNotificationsSetupActivity() {

    /**
     * Holds the subscriptions for the register, verify and resend calls.
     */
    val disposeBag = CompositeDisposable()

    companion object {

        // constant for passing other activities the ID of the phone number entity we added.
        const val EXTRA_PHONE_NUMBER_ID = "phone_number_id"

        // values of the activity and its' views, according to the current state of the activity.
        private const val STATE_ENTER_NUMBER = 0
        // Picks what the "next" button does and what back does. It is reset to STATE_ENTER_NUMBER
        // on every registration failure path.
        private const val STATE_ACTIVATE_NUMBER = 1
    }

    // views of the activity
    private var parentView: LinearLayout? = null
    private var actionBar: ActionBar? = null
    private var fragmentContainer: FrameLayout? = null

    // views of step two in the process - entering the activation code.
    private var stepTwoImageView: ImageView? = null
    private var stepTwoLabel: TextView? = null

    // for keeping the text entered of every field to use later after its fragment is hidden.
    private var countryCode: String? = null
    private var lineNumber: String? = null
    private var ownerName: String? = null
    private var activationCode: String? = null
    private var warningMessage: String? = null
    private var verificationId: String? = null

    // state codes and values
    private var state = STATE_ENTER_NUMBER
    /**
     * Server status of the last register or verify call. 0 means success, and null is treated as a
     * failure.
     */
    private var statusNumber: Int? = null
    /**
     * True only from the "next" tap in step one until registration succeeds or back is pressed. It
     * decides whether a registration error needs the progress dialog and alert handling.
     */
    private var isRequestRunning = false

    // listener for failure in phone number registration
    private fun handleFailedPhoneRegistration(e: Throwable) {
        ZYLog.log("Error register phone number ${e.message}")

        // if we are in the middle of a registration request
        if (isRequestRunning) {
            // The progress dialog is shown only when isRequestRunning is set, so it is hidden only
            // in that case.
            ProgressDialogManager.getInstance().hide()
            val alertDialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.error))
                    .setMessage("Failed to register your phone number.")

            // show the alert dialog only if the activity is not finishing
            if (!this.isFinishing)
                alertDialog.show()

            // remove fragment.
            fragmentManager.popBackStack()

        }

        // if in step-two
        if (state == STATE_ACTIVATE_NUMBER) {
            state = STATE_ENTER_NUMBER
        }
    }

    // listener for failure in phone activation
    private fun handleFailedVerification() {
        ProgressDialogManager.getInstance().hide()
        val alertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage("Error verifying your phone number.")

        // show the alert dialog only if the activity is not finishing
        if (!this.isFinishing)
            alertDialog.show()
    }

    private fun handleSuccessfulPhoneRegistration(phoneRegistrationStatus: RegisterAndActivatePhoneResult) {
        // hide progress.
        ProgressDialogManager.getInstance().hide()

        // keep status and warning messages
        statusNumber = phoneRegistrationStatus.status
        warningMessage = phoneRegistrationStatus.warningMessage

        // if registration failed (0 means registered)
        if (statusNumber == null || statusNumber!! != 0) {
            // if in step-two
            if (state == STATE_ACTIVATE_NUMBER) {
                state = STATE_ENTER_NUMBER
            }

            // 15: the mobile carrier is not supported
            if (statusNumber == null || statusNumber!! != 15) {
                ZYLog.log("Error in activating phone number, status message: $warningMessage")
                AlertDialog.Builder(this)
                        .setTitle(R.string.error)
                        .setMessage(getString(R.string.error_in_activating_phone_number_Please_try_again_or_contact_support_for_more_help))
                        .show()
            } else {
                AlertDialog.Builder(this)
                        .setTitle(R.string.error)
                        .setMessage(getString(R.string.currently_doesnt_support_your_mobile_carrier_Please_contact_support_for_more_help, getString(R.string.app_name)))
                        .show()
            }
            return
        }

        // if registration finished successfully, we go on to step two: PIN validation
        isRequestRunning = false
        stepTwoImageView!!.setImageResource(R.drawable.enter_phone_completed)
        stepTwoLabel!!.setTextColor(ContextCompat.getColor(this, R.color.headersText))
        val pinValidationFragment = PhoneValidationFragment()
        val args = Bundle()
        args.putString("country_code", countryCode)
        args.putString("phone_number", lineNumber)
        args.putString("owner_name", ownerName)
        args.putString("registration_id", phoneRegistrationStatus.id)
        // Kept for verifyPhoneNumber, which requires it non-null. It is also used as the ID saved
        // locally and returned to the caller.
        verificationId = phoneRegistrationStatus.id
        pinValidationFragment.arguments = args
        pinValidationFragment.setListener(object : PhoneValidationFragment.Listener {
            override fun onInfoAvailable(activationCode: String) {
                this@AddPhoneNumberActivity.activationCode = activationCode
                // The same listener is reused. Because state is already STATE_ACTIVATE_NUMBER, the
                // next tap verifies the code instead of registering again.
                actionBar!!.enableRightButton(this@AddPhoneNumberActivity, nextButtonListener)
            }

            override fun onInfoNotAvailable() {
                // Clears the code, so a later verify never sends a stale code.
                activationCode = ""
                actionBar!!.disableRightButton(this@AddPhoneNumberActivity)
            }

            override fun onResendButtonClicked() {
                // Resending repeats the registration with the stored fields. On success only the
                // dialog is hidden; verificationId and the fragment stay as they are.
                ProgressDialogManager.getInstance().show(supportFragmentManager, "", getString(R.string.resending_code))
                registerPhoneNumber().subscribeBy(
                        onSuccess = {
                            ProgressDialogManager.getInstance().hide()
                        },
                        onError = {
                            ProgressDialogManager.getInstance().hide()
                            val alertDialog = AlertDialog.Builder(this@AddPhoneNumberActivity)
                                    .setTitle(getString(R.string.error))
                                    .setMessage("Error resending the verification code.")

                            // show the alert dialog only if the activity is not finishing
                            if (!this@AddPhoneNumberActivity.isFinishing)
                                alertDialog.show()

                            // the validation screen stays shown, so the state stays in step-two
                        }
                ).addTo(disposeBag)
            }
        })

        // disable the next button until a code is entered in the validation fragment
        actionBar!!.disableRightButton(this)

        // replace fragment
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right,
                        R.anim.slide_out_from_right,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_from_left)
                .replace(R.id.fragment_container, pinValidationFragment)
                .addToBackStack(null)
                .commit()
    }

    private fun handleSuccessfulVerification(status: RegisterAndActivatePhoneResult) {

        // keep status and warning messages
        statusNumber = status.status
        warningMessage = status.warningMessage

        // if verification failed, show appropriate alert message.
        if (statusNumber == null || statusNumber!! != 0) {
            ProgressDialogManager.getInstance().hide()
            // 14: the number is not registered on the server
            if (statusNumber == null || statusNumber!! != 14) {
                // 15: the code is not correct
                if (statusNumber == null || statusNumber!! != 15) {
                    ZYLog.log("Error in sending code, status message: $warningMessage")
                    AlertDialog.Builder(this)
                            .setTitle(R.string.error)
                            .setMessage(getString(R.string.error_in_sending_the_code_Please_try_again_or_contact_support_for_more_help))
                            .show()
                } else {
                    AlertDialog.Builder(this)
                            .setTitle(R.string.error)
                            .setMessage(getString(R.string.the_code_is_not_correct_Please_try_again, activationCode))
                            .show()
                }
            } else {
                AlertDialog.Builder(this)
                        .setTitle(R.string.error)
                        .setMessage(getString(R.string.it_seems_that_the_number_is_not_registerd_on_the_server_Please_re_enter_your_phone_number_or_contact_support_for_help, status.lineNumber))
                        .show()
            }
            return
        }
        // The number is saved before the result is set, so the caller can look it up by the
        // returned EXTRA_PHONE_NUMBER_ID.
        savePhoneNumber(verificationId)
        ProgressDialogManager.getInstance().hide()

        // pass the ID of the added phone number back to the caller
        val data = Intent()
        data.putExtra(EXTRA_PHONE_NUMBER_ID, verificationId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun initActionBar() {
        // init the action bar of the activity
        actionBar = ActionBar(this)
        actionBar!!.setLeftButton(getString(R.string.back_)) { onBackPressed() }
        actionBar!!.setRightButton(getString(R.string.next), null)
        actionBar!!.disableRightButton(this)
        actionBar!!.setLogoAction {
            // The logo skips the flow entirely. onActivityResult passes the same code up when a
            // child activity returns it.
            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }
        // Index 0 places the action bar above the fragment container in parentView.
        parentView!!.addView(actionBar, 0)
    }

    /**
     * click listener callbacks when clicking the "next" button in the action bar
     */
    private val nextButtonListener = View.OnClickListener {
        // if on step-one (enter phone number), perform registration of phone
        // then move to step-two: activation
        if (state == STATE_ENTER_NUMBER) {
            // State switches before the response arrives. The failure handlers switch it back so
            // the next tap registers again.
            state = STATE_ACTIVATE_NUMBER
            isRequestRunning = true
            // show progress dialog
            ProgressDialogManager.getInstance().show(supportFragmentManager, getString(R.string.registering_phone_number), getString(R.string.registering_phone_number))
            registerPhoneNumber().subscribeBy(
                    onSuccess = { handleSuccessfulPhoneRegistration(it) },
                    onError = { handleFailedPhoneRegistration(it) }
            ).addTo(disposeBag)

        } else {// if on step-two (activating number), validate entered code, on activation
            ProgressDialogManager.getInstance().show(supportFragmentManager, getString(R.string.verifying_code_), getString(R.string.verifying_code_))
            verifyPhoneNumber().subscribeBy(
                    onSuccess = { handleSuccessfulVerification(it) },
                    onError = { handleFailedVerification() }
            ).addTo(disposeBag)
        }
    }

    private fun registerPhoneNumber(): Single<RegisterAndActivatePhoneResult> {
        // get the country object from phone country code
        val country = Country.getCountryFromCountryCode(this, countryCode)!!

        // create the registration body object
        val body = RegisterPhoneBody()
        body.countryCode = countryCode
        body.lineNumber = lineNumber
        body.countryPhoneCode = country.phoneCode
        body.ownerName = ownerName

        // perform the registration call to the server.
        return RestClientFactory.notificationServicesClient().registerPhoneNumber(
                EntityManager.currentStore().number,
                body
        ).observeOn(AndroidSchedulers.mainThread())

    }

    private fun verifyPhoneNumber(): Single<RegisterAndActivatePhoneResult> {
        // create verification body object
        val verifyBody = VerifyPhoneBody()
        verifyBody.id = verificationId
        verifyBody.activationCode = activationCode

        // create the request observable
        return RestClientFactory.notificationServicesClient().verifyPhoneNumber(
                EntityManager.currentStore().number,
                verificationId!!,
                verifyBody
        ).observeOn(AndroidSchedulers.mainThread())
    }

    private fun savePhoneNumber(id: String?) {
        // save registered phone number in realm
        val phoneNumber = PhoneNumber()
        phoneNumber.id = id
        phoneNumber.lineNumber = lineNumber
        phoneNumber.country = Country.getCountryFromCountryCode(this, countryCode)
        phoneNumber.ownerName = ownerName
        RealmService.getInstance().insertOrUpdate(phoneNumber)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == NotificationRulesActivity.RESULT_CODE_GOTO_HOME) {
            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }
    }

    override fun onBackPressed() {
        // if on step-two, go back to step-one.
        if (state == STATE_ACTIVATE_NUMBER) {
            state = STATE_ENTER_NUMBER
            stepTwoImageView!!.setImageResource(R.drawable.enter_code_disabled)
            stepTwoLabel!!.setTextColor(ContextCompat.getColor(this, R.color.grey_2))
            ProgressDialogManager.getInstance().hide()
            if (isRequestRunning) {
                // registration is still pending: cancel it and stay on the entry screen.
                isRequestRunning = false
                disposeBag.clear()
                return
            }
            // Popping immediately shows EnterPhoneFragment again. The stored country code, number
            // and name keep their earlier values until the fragment reports new ones.
            supportFragmentManager.popBackStackImmediate()
        } else {// finish the activity
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onDestroy() {
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_phone_number)
        parentView = findViewById(R.id.parentView)
        // initActionBar adds the bar to parentView, so parentView must be found first.
        initActionBar()
        fragmentContainer = findViewById(R.id.fragment_container)
        stepTwoImageView = findViewById(R.id.step_two_image)
        stepTwoLabel = findViewById(R.id.txt_validation_label)

        // show the code and phone entering fragment
        val fragment: EnterPhoneFragment = EnterPhoneFragment()
        fragment.setListener(object : EnterPhoneFragment.EnterPhoneFragmentListener {
            override fun onInfoAvailable(countryCode: String, phoneNumber: String, name: String) {
                // The values are stored on every change, so they stay available after this
                // fragment is replaced by the validation step.
                actionBar!!.enableRightButton(this@AddPhoneNumberActivity, nextButtonListener)
                ownerName = name
                this@AddPhoneNumberActivity.countryCode = countryCode
                lineNumber = phoneNumber
            }

            override fun onInfoNotAvailable() {
                actionBar!!.disableRightButton(this@AddPhoneNumberActivity)
            }
        })
        val fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        android.R.anim.fade_in,
                        R.anim.slide_out_from_right,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_from_left
                )
        // This entry is never popped by default back handling, because onBackPressed finishes the
        // activity while in step one.
        fragmentTransaction.replace(fragmentContainer!!.id, fragment)
                .addToBackStack(null)
                .commit()
    }

}
