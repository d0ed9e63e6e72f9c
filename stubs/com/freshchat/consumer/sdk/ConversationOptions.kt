// Stand-in for com.freshchat.consumer.sdk.ConversationOptions (Freshchat support chat SDK, not
// served here): which conversations to show (by tag).
package com.freshchat.consumer.sdk

class ConversationOptions {
    var tags: List<String> = emptyList()
        private set

    fun filterByTags(tags: List<String>, filteredViewTitle: String?): ConversationOptions {
        this.tags = tags
        return this
    }
}
