/*
 * Event object that carries one CallType outcome of a call.
 */
package com.gardelia.canpointbrandpatriarch.bean

class CallEvent(var type: CallType)
