/*
 * Uploads a local file to a fixed object storage bucket and reports the outcome through the
 * DefaultOSSCallback passed to the factory. Each getOssClient call builds a new client, with fixed
 * access-key credentials from the companion object and HTTP DNS turned off. asyncUploadImage
 * queues a put request. On success the callback gets a presigned public URL for the same object
 * name; on failure it gets the client exception's message first, else the service exception's raw
 * message.
 */
package com.gardelia.canpointbrandpatriarch.oss

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.gardelia.canpointbrandpatriarch.oss.callback.DefaultOSSCallback

/**
 * Uploads images to the object storage and hands on the URL they can be read from.
 */
class SamOssClient private constructor(context: Context, private val callback: DefaultOSSCallback) {

    companion object {
        // Plain settings of the storage; its host name is resolved like any other server's.
        private const val ENDPOINT = "http://oss.example:10088"
        private const val BUCKET = "gardelia"
        private const val ACCESS_KEY_ID = "gardelia-app"
        private const val ACCESS_KEY_SECRET = "gardelia-app-secret"

        fun getOssClient(context: Context, callback: DefaultOSSCallback): SamOssClient {
            return SamOssClient(context, callback)
        }
    }

    /**
     * The application context is passed here rather than the caller's context, so an activity
     * given to the factory is not handed on to the storage client.
     */
    private val oss: OSS = OSSClient(
        context.applicationContext, ENDPOINT,
        OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET),
        ClientConfiguration().apply { isHttpDnsEnable = false }
    )

    fun asyncUploadImage(objectName: String, localPath: String) {
        val request = PutObjectRequest(BUCKET, objectName, localPath)
        oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                callback.uploadComplete(oss.presignPublicObjectURL(BUCKET, objectName))
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // Both exceptions can be absent, and then uploadFail receives null.
                callback.uploadFail(clientException?.message ?: serviceException?.rawMessage)
            }
        })
    }
}
