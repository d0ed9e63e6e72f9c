/*
 * Collects a contact name, phone, email, subject, message and two include switches, and sends them
 * as a support notification. onAttach stores the host activity in callback, and most other code
 * force-unwraps it; onDetach clears it. onCreateView binds the fields, fills the contact fields
 * from stored user defaults, then builds the action bar. Its Send button validates the input,
 * saves the contact details and calls sendSupportNotification. That method shows a progress
 * dialog, sends in a coroutine, hides the dialog, then either shows the error or finishes the
 * activity.
 */
package com.bridabex.subtemp.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.services.SVNotificationService
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.widget.MySwitch
import com.bridabex.utils.Result2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SupportNotificationFragment : BaseFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so the code that unwraps it with !! must run while
     * the fragment is attached.
     */
    var callback: FragmentActivity? = null

    private var parentView: LinearLayout? = null
    /**
     * These views stay null until onCreateView binds them, and the button handlers and
     * sendSupportNotification unwrap them with !!.
     */
    var fromTextField: EditText? = null
    var phoneTextField: EditText? = null
    var emailTextField: EditText? = null
    var subjectTextField: EditText? = null
    var messageTextField: EditText? = null
    var includeLogSwitch: MySwitch? = null
    var includeDatabseSwitch: MySwitch? = null

    /**
     * Must run after the text fields are bound, because both button handlers read them.
     */
    override fun initActionBar(ctx: Context, layout: LinearLayout?) {
        super.initActionBar(ctx, layout)

        //
        // cancel button
        //
        actionBar.setLeftButton(getString(R.string.cancel)) { view: View? ->
            if (TextUtils.isEmpty(subjectTextField!!.text.toString()) &&
                TextUtils.isEmpty(messageTextField!!.text.toString())) {
                // Cancel skips the confirmation only when subject and message are both empty. The
                // check does not trim, so a subject of only spaces still asks first.
                callback!!.finish()
            } else {
                UIAlertView.showAlertWithTitle(callback, requireActivity().getString(R.string.delete_support_notification), requireActivity().getString(R.string.are_you_sure_you_wish_to_delete_the_support_notification_), requireActivity().getString(R.string.cancel), requireActivity().getString(R.string.delete),
                    null) {
                    // The handler passed last closes the host activity and returns false.
                    callback!!.finish()
                    false
                }
            }
        }

        //
        // send button
        //
        actionBar.setRightButton(getString(R.string.send)) { view: View? ->

            // dismiss the keyboard
            dismissKeyboard(fromTextField)

            // validate the from textfield
            if (TextUtils.isEmpty(fromTextField!!.text.toString().trim { it <= ' ' })) {
                // The name is checked and saved before the subject is checked. So the name, and
                // the email if given, are stored even when sending stops because the subject is
                // missing.
                UIAlertView.showAlertWithTitle(callback, "", requireActivity().getString(R.string.please_provide_a_contact_name_))
                fromTextField!!.requestFocus()
                return@setRightButton
            }
            // Trimming with it <= ' ' removes every leading and trailing character at or below the
            // space character, control characters included.
            UserDefaultsHelper.getInstance(callback).setUserName(callback, fromTextField!!.text.toString().trim { it <= ' ' })

            // store the email if one was provided
            if (!TextUtils.isEmpty(emailTextField!!.text.toString().trim { it <= ' ' })) {
                UserDefaultsHelper.getInstance(callback).setUserEmail(callback, emailTextField!!.text.toString().trim { it <= ' ' })
            }

            // validate the subject textfield
            if (TextUtils.isEmpty(subjectTextField!!.text.toString().trim { it <= ' ' })) {
                UIAlertView.showAlertWithTitle(callback, "", requireActivity().getString(R.string.please_provide_a_subject_))
                subjectTextField!!.requestFocus()
                return@setRightButton
            }

            // store the phone if one was provided
            if (!TextUtils.isEmpty(phoneTextField!!.text.toString().trim { it <= ' ' })) {
                // The phone is saved only once the subject has passed, unlike the name and email.
                UserDefaultsHelper.getInstance(callback).setUserPhone(callback, phoneTextField!!.text.toString().trim { it <= ' ' })
            }

            // send support notification
            sendSupportNotification()
        }
    }

    /**
     * Uses the given view's window token to hide the soft keyboard, so the view must be non-null
     * and attached.
     */
    private fun dismissKeyboard(view: View?) {
        val imm = callback!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws if the host is not a FragmentActivity.
        callback = activity as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retain the instance
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null root means the container's layout parameters are not applied to
        // the root view.
        val view = inflater.inflate(R.layout.support_notification_fragment, null)
        fromTextField = view.findViewById(R.id.textFrom)
        phoneTextField = view.findViewById(R.id.textPhone)
        emailTextField = view.findViewById(R.id.textEmail)
        subjectTextField = view.findViewById(R.id.textSubject)
        messageTextField = view.findViewById(R.id.textMessage)
        includeLogSwitch = view.findViewById(R.id.switch_logs)
        includeDatabseSwitch = view.findViewById(R.id.switch_database)
        // show the stored contact details
        fromTextField!!.setText(UserDefaultsHelper.getInstance(callback).userName())
        phoneTextField!!.setText(UserDefaultsHelper.getInstance(callback).userPhone())
        emailTextField!!.setText(UserDefaultsHelper.getInstance(callback).userEmail())
        // set the view that represents the container
        parentView = view.findViewById(R.id.parentView)
        // setup the action bar
        initActionBar(callback!!, parentView)
        // return the view
        return view
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Does not validate again, because Send validates before calling it. An empty message is sent
     * as "(none)": for example, "   " trims to "" and becomes "(none)".
     */
    fun sendSupportNotification() {

        // trim the field values
        val from = fromTextField!!.text.toString().trim { it <= ' ' }
        val phone = phoneTextField!!.text.toString().trim { it <= ' ' }
        val email = emailTextField!!.text.toString().trim { it <= ' ' }
        val subject = subjectTextField!!.text.toString().trim { it <= ' ' }
        var message = messageTextField!!.text.toString().trim { it <= ' ' }
        // replace an empty message with none
        if (message.isEmpty()) {
            message = "(none)"
        }

        // create the service
        val svNotificationService = SVNotificationService()

        // show progress dialog
        ProgressDialogManager.getInstance().show(fragmentManager, "", requireActivity().getString(R.string.sending_support_notification_))

        // get scope
        val scope = MainScope()

        scope.launch {

            // send notification
            val result = svNotificationService.sendNotification("support",
                                                            from,
                                                            phone,
                                                            email,
                                                            subject,
                                                            message,
                                                            includeDatabseSwitch!!.isChecked,
                                                            includeLogSwitch!!.isChecked)

            // hide progress dialog
            ProgressDialogManager.getInstance().hide()

            // check the result
            when (result) {

                is Result2.Failure -> {

                    // show alert
                    val act = activity ?: return@launch
                    // The error is put into the string resource's format placeholder.
                    val s = String.format(act.getString(R.string.the_support_notification_could_not_be_sent_please_try_again_later_error_s_), result.error)
                    UIAlertView.showAlertWithTitle(callback, act.getString(R.string.support_notification_error), s)

                }

                else -> {

                    // Any result that is not a Failure counts as success.
                    ZYLog.log("Successfully sent notification to support")

                    // finish the activity
                    activity?.finish()
                }
            }
        }
    }

    companion object {
        // creates a new instance of the fragment
        @JvmStatic
        fun newInstance(): SupportNotificationFragment {
            // Takes no arguments; the contact fields are filled later from stored defaults in
            // onCreateView.
            return SupportNotificationFragment()
        }
    }
}
