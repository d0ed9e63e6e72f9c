/*
 * One shared manager tracks the current progress fragment. show updates the text of a fragment
 * that is already added, or else creates a new one; hide drops the reference and dismisses it. A
 * fragment added by a transaction is not yet added when show returns. So a dismissWhenAdded flag
 * makes a replaced or hidden fragment close itself in onCreate.
 */
package com.bridabex.subtemp.utilities

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one modal progress dialog at a time (title and message) and hides it again. Showing while
 * one is up replaces its text.
 */
class ProgressDialogManager private constructor() {

    private var current: ProgressDialogFragment? = null

    fun show(fragmentManager: FragmentManager?, title: String?, message: String?) {
        if (fragmentManager == null) return
        // Reused only once added; a fragment still pending falls through and is replaced.
        current?.let {
            if (it.isAdded) {
                it.update(title, message)
                return
            }
        }
        val fragment = ProgressDialogFragment.newInstance(title, message)
        // Flags the previous fragment, if any, so it closes itself when it gets created.
        current?.dismissWhenAdded = true
        current = fragment
        // After state is saved, show's plain commit would throw, so the fragment is added with
        // commitAllowingStateLoss.
        if (fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        } else {
            fragment.show(fragmentManager, TAG)
        }
    }

    fun hide() {
        val fragment = current ?: return
        // Cleared first so a later show starts a new dialog instead of updating this one.
        current = null
        // A fragment not yet added cannot be dismissed now, so it is flagged to dismiss itself in
        // onCreate.
        if (fragment.isAdded) fragment.dismissAllowingStateLoss()
        else fragment.dismissWhenAdded = true
    }

    class ProgressDialogFragment : DialogFragment() {
        internal var dismissWhenAdded = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Back press and outside touch do not close it.
            isCancelable = false
            if (dismissWhenAdded) dismissAllowingStateLoss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            ProgressDialog(requireContext()).apply {
                // A null title or message shows as empty text.
                setTitle(arguments?.getString(ARG_TITLE).orEmpty())
                setMessage(arguments?.getString(ARG_MESSAGE).orEmpty())
                isIndeterminate = true
                setCancelable(false)
            }

        /**
         * Does nothing until the dialog exists, because dialog is null before it is created.
         */
        internal fun update(title: String?, message: String?) {
            (dialog as? ProgressDialog)?.apply {
                setTitle(title.orEmpty())
                setMessage(message.orEmpty())
            }
        }

        companion object {
            private const val ARG_TITLE = "title"
            private const val ARG_MESSAGE = "message"

            fun newInstance(title: String?, message: String?) = ProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ProgressDialogManager"
        /**
         * Created eagerly and shared, so every caller works on the same current fragment.
         */
        private val instance = ProgressDialogManager()

        @JvmStatic
        fun getInstance(): ProgressDialogManager = instance
    }
}
