/*
 * Shows the signed-in user's profile and lets them replace the avatar with one image, either
 * picked from the gallery or taken with the camera. initView makes this activity the layout's
 * click handler and gives the layout its view model. It then subscribes to user-update broadcasts
 * and finally loads the stored user into the view model's live data. Tapping the avatar asks for
 * camera and storage permission and opens the picker only when both are granted. The chosen file's
 * path comes back through onActivityResult and goes to the view model's uploadImg. Tapping the
 * name opens ChangeUserNameActivity.
 */
package com.gardelia.canpointbrandpatriarch.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View

import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.databinding.ActivityEditMsgBinding
import com.gardelia.canpointbrandpatriarch.util.GlideImageHelper
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions3.RxPermissions
import com.galsavex.base.mvvm.BaseMVVMActivity
import com.galsavex.base.mvvm.ktx.createVM
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 *@description 编辑用户信息
 */
class EditMsgActivity: BaseMVVMActivity<ActivityEditMsgBinding, EditMsgViewModel>() {

    companion object{
        fun start(mContext: Context){
            val intent = Intent(mContext,EditMsgActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    override fun getViewModel(): EditMsgViewModel {
        return createVM(EditMsgViewModel::class.java)
    }

    override fun initView() {
        mBinding?.apply {
            click = this@EditMsgActivity
            vm = getMViewModel()
        }
        initLiveEvent()

        // If the model or its stored user is null, initUserData returns early and the live data
        // keeps whatever value it already had.
        getMViewModel()?.initUserData()
    }

    private fun initLiveEvent() {
        getMViewModel()?.apply {
            // Keeps the shown user in step with any UPDATE_USER post, including this screen's own
            // avatar upload. The observer follows this activity's lifecycle.
            LiveEventBus.get(GardeLiaContacts.UPDATE_USER,UserBean::class.java).observe(this@EditMsgActivity){
                userBeanLiveEvent.value = it
            }
        }
    }

    override fun viewOnClick(v: View?) {
        when(v?.id){
            R.id.back_tv ->{
                finish()
            }
            R.id.head_iv -> checkPermission()

            R.id.name_tv ->{
                ChangeUserNameActivity.start(this)
            }
        }
    }

    private fun checkPermission(){
        //相机权限和读写权限
        val rxPermission = RxPermissions(this)
        // requestEachCombined emits one combined result for both permissions, and it is granted
        // only when both are granted.
        rxPermission.requestEachCombined(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                if (it.granted){
                    openPhoto()
                }else{
                    // The rationale flag is true while a denied permission can still be asked for
                    // again. When it is false, the user has chosen not to be asked again, so the
                    // toast sends them to the system settings instead.
                    if (it.shouldShowRequestPermissionRationale) {
                        showToast("拒绝权限将导致功能不可用!")
                    } else {
                        showToast("请前往设置中开启权限!")
                    }
                }
            }
    }

    private fun openPhoto(){
        // The picker shows images only and also offers a camera capture. Captured files are shared
        // through the "$packageName.provider" authority, so a FileProvider with that authority
        // must be declared for capture to work. The result comes back to onActivityResult under
        // SELECT_PHOTO_CODE.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .capture(true)
            .captureStrategy(
                CaptureStrategy(true, "$packageName.provider")
            )
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.8f)
            .imageEngine(GlideImageHelper())
            .forResult(GardeLiaContacts.SELECT_PHOTO_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is ignored.
        if (requestCode == GardeLiaContacts.SELECT_PHOTO_CODE && resultCode == RESULT_OK){
          // maxSelectable(1) means a successful pick yields exactly one path, so index 0 is the
          // only entry.
          val path = Matisse.obtainPathResult(data)[0]
                   getMViewModel()?.uploadImg(path)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_msg
    }

    override fun getLoadSirView(): View? {
        return null
    }


}
