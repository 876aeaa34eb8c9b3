/*
 * Reuses VideoChatModel unchanged as the voice call's model.
 */
package com.gardelia.canpointbrandpatriarch.ui.call

class VoiceChatModel : VideoChatModel()
