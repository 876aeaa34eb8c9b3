package com.gardelia.canpointbrandpatriarch.oss.callback

import com.blankj.utilcode.util.LogUtils

/**
 * Outcome of an upload by SamOssClient; both callbacks only log unless overridden.
 */
open class DefaultOSSCallback {

    open fun uploadComplete(uploadedFileUrl: String?) {
        LogUtils.d("上传成功,$uploadedFileUrl")
    }

    open fun uploadFail(info: String?) {
        LogUtils.e("上传失败,$info")
    }
}
