/*
 * Hosts the manage-users flow in a fragment. newInstance packs the caller's user key and store
 * settings into the argument Bundle, and onCreate reads them back into fields. parameters() turns
 * those fields into an OperatingUserContext, builds the flow from it and passes enforcePins as the
 * flow input. While the fragment is started, any flow output pops the back stack.
 */
package com.bridabex.users.userManagementFlows.manageUsers

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import app.users.context.OperatingUserContext

import com.feedbacktree.flow.ui.views.FlowFragment
import com.bridabex.delightUtils.Id
import com.bridabex.users.appViewRegistry
import com.bridabex.users.flows.manageUsers.ManageUsersInput
import com.bridabex.users.flows.manageUsers.ManageUsersState
import com.bridabex.users.useCases.UserUseCase

import io.reactivex.disposables.Disposable

class ManageUserFragment : FlowFragment<ManageUsersInput, ManageUsersState, Unit>() {

    private var outputSubscription: Disposable? = null
    /**
     * Each field is overwritten in onCreate, and its initial value matches the default used there.
     * An empty currentUserId means no user is looked up.
     */
    private var currentUserId = ""
    private var masterAccessCode = false
    private var portalLogin = true
    private var tenantId = ""
    private var storeNumber = ""
    private var loginRequired = true
    private var storeDisplayName = ""
    private var enforcePins = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys must match the ones written in newInstance. A missing key falls back to the
        // same default as the field, so a missing PORTAL_LOGIN gives true and a missing
        // STORE_NUMBER gives "".
        currentUserId = arguments?.getString("CURRENT_USER_ID") ?: ""
        masterAccessCode = arguments?.getBoolean("MASTER_ACCESS_CODE", false) ?: false
        portalLogin = arguments?.getBoolean("PORTAL_LOGIN", true) ?: true
        loginRequired = arguments?.getBoolean("LOGIN_REQUIRED", true) ?: true
        storeNumber = arguments?.getString("STORE_NUMBER") ?: ""
        storeDisplayName = arguments?.getString("STORE_DISPLAY_NAME") ?: ""
        tenantId = arguments?.getString("TENANT_ID") ?: ""
        enforcePins = arguments?.getBoolean("ENFORCE_PIN", true) ?: true
    }

    override fun onStart() {
        super.onStart()
        // Any output closes the screen. The "manageUsers" entry and everything above it are
        // popped, because of POP_BACK_STACK_INCLUSIVE. Made on each start, as onStop disposes it.
        outputSubscription = output.subscribe {
            activity!!.supportFragmentManager.popBackStack("manageUsers", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing and clearing the subscription stops any back-stack pop while the fragment is
        // stopped. The next onStart then subscribes afresh.
        outputSubscription?.dispose()
        outputSubscription = null
    }

    override fun parameters(): Parameters {
        // Reads the fields, so it relies on onCreate having run first. For example, currentUserId
        // "42" looks up Id("42", storeNumber), while "" passes a null user without any lookup.
        val context = OperatingUserContext(
            storeNumber,
            storeDisplayName,
            tenantId,
            if (currentUserId.isNotEmpty()) UserUseCase.getUser(
                Id(currentUserId, storeNumber)
            ) else null,
            masterAccessCode,
            portalLogin,
            loginRequired
        )
        // Only enforcePins goes into the flow input. Every other setting reaches the flow through
        // the context it is built on.
        return Parameters(
            input = ManageUsersInput(enforcePins),
            flow = context.ManageUsersFlow(),
            viewRegistry = appViewRegistry
        )
    }

    companion object {

        /**
         * The parameter names differ from the keys: currentUserKey is stored as CURRENT_USER_ID,
         * isMasterAccessCode as MASTER_ACCESS_CODE and isPortalLogin as PORTAL_LOGIN.
         */
        fun newInstance(
            currentUserKey: String,
            isMasterAccessCode: Boolean,
            isPortalLogin: Boolean,
            loginRequired: Boolean,
            storeNumber: String,
            storeDisplayName: String,
            tenantId: String,
            enforcePins: Boolean
        ): ManageUserFragment {
            val fragment =
                ManageUserFragment()
            val args = Bundle()
            args.putString("CURRENT_USER_ID", currentUserKey)
            args.putString("TENANT_ID", tenantId)
            args.putString("STORE_NUMBER", storeNumber)
            args.putString("STORE_DISPLAY_NAME", storeDisplayName)
            args.putBoolean("LOGIN_REQUIRED", loginRequired)
            args.putBoolean("MASTER_ACCESS_CODE", isMasterAccessCode)
            args.putBoolean("ENFORCE_PIN", enforcePins)
            args.putBoolean("PORTAL_LOGIN", isPortalLogin)
            // The settings travel as fragment arguments, so onCreate can read them again when
            // Android recreates the fragment.
            fragment.arguments = args
            return fragment
        }

    }

}
