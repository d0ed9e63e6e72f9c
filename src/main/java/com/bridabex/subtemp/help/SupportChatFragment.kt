/*
 * Collects contact details and a first message, then hands them to the Freshchat SDK and leaves
 * the screen. onCreateView inflates the binding, fills the fields from the current store when
 * there is one, and wires the action bar. Send calls startChat, which reads the fields back from
 * the same binding. The binding is cleared in onDestroyView, so startChat does nothing once the
 * view is gone.
 */
package com.bridabex.subtemp.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.SupportChatFragmentBinding
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.utilities.EntityManager
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatMessage

/**
 * Starts a support chat when there is no conversation yet: the contact details (the current
 * store's filled in) and the first message, then Send opens the support conversation.
 */
class SupportChatFragment : BaseFragment() {
    private var binding: SupportChatFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SupportChatFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // With no current store the fields stay empty. The contact name joins only the non-null
        // parts with a space: first "A" and last "B" give "A B", first "A" and a null last name
        // give "A".
        EntityManager.currentStore()?.let { store ->
            binding.txtStoreNumber.setText(store.number)
            binding.txtContactName.setText(listOfNotNull(store.firstName, store.lastName).joinToString(" "))
            binding.txtSuppEmail.setText(store.email)
            binding.txtPhoneNumber.setText(store.phone)
        }
        initActionBar(requireContext(), binding.parentView)
        return binding.root
    }

    override fun initActionBar(context: Context, parentView: LinearLayout) {
        super.initActionBar(context, parentView)
        // Back pops this fragment off the parent's back stack. Send is the only path to startChat.
        actionBar.setLeftButton(getString(R.string.back)) { parentFragmentManager.popBackStack() }
        actionBar.setRightButton(getString(R.string.send)) { startChat() }
    }

    private fun startChat() {
        // A null binding means the view was destroyed, so the click is dropped.
        val binding = binding ?: return
        // The message is required; the conversation opens with the support tag.
        if (binding.txtMessage.text.isNullOrBlank()) return
        val context = requireContext()
        // The SDK's current user gets the edited name, email and phone (with a null country code)
        // and is set back before the message is sent.
        val freshchat = Freshchat.getInstance(context)
        val user = freshchat.user
        user.setFirstName(binding.txtContactName.text.toString())
            .setEmail(binding.txtSuppEmail.text.toString())
            .setPhone(null, binding.txtPhoneNumber.text.toString())
        freshchat.setUser(user)
        // The same tag marks the sent message and filters the conversation list opened next.
        Freshchat.sendMessage(context, FreshchatMessage().setTag("gotempmain").setMessage(binding.txtMessage.text.toString()))
        Freshchat.showConversations(context, ConversationOptions().filterByTags(listOf("gotempmain"), null))
        // The form is removed from the back stack once the conversation screen is requested.
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
