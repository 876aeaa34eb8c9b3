/*
 * Holds the current outgoing and incoming call invitations, both null until set.
 */
package com.gardelia.canpointbrandpatriarch.manager.agora

import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation

class Global {
    var localInvitation: LocalInvitation? = null
    var remoteInvitation: RemoteInvitation? = null
}
