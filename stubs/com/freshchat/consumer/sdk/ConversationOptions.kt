// Stand-in for com.freshchat.consumer.sdk.ConversationOptions (Freshchat support chat SDK, not
// served here): which conversations to show.
package com.freshchat.consumer.sdk

class ConversationOptions {
    var tags: List<String> = emptyList()
        private set
    private var filteredViewTitle: String? = null

    fun filterByTags(tags: List<String>, filteredViewTitle: String?): ConversationOptions {
        this.tags = tags
        this.filteredViewTitle = filteredViewTitle
        return this
    }
}
