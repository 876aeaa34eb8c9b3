package com.gardelia.canpointbrandpatriarch.service

import cn.jpush.android.service.JCommonService

/**
 * 处理极光推送service
 */
class MyPushService : JCommonService()
