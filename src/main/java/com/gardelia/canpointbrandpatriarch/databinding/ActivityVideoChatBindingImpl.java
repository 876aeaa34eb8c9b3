/*
 * Keeps the video call screen in step with a VideoChatViewModel and a click listener. Setting
 * either variable, or a change in one of three observed LiveData values (enableLocalVideo,
 * videoTime, muteState), ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the views those bits affect. The
 * camera and mute icons switch drawables from Boolean values, the timer text follows videoTime,
 * and one reused OnClickListenerImpl forwards taps on four views to the current listener.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardelia.canpointbrandpatriarch.R;

public class ActivityVideoChatBindingImpl extends ActivityVideoChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots 6 to 10, after the tagged views
        // at 0 to 5. The constructor casts each slot to its field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remote_video_view_container, 6);
        sViewsWithIds.put(R.id.bottom_line, 7);
        sViewsWithIds.put(R.id.mute_tv, 8);
        sViewsWithIds.put(R.id.close_tv, 9);
        sViewsWithIds.put(R.id.camera_tv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public ActivityVideoChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the slot array, covering indices 0 to 10 from the tags and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVideoChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the LiveData registration slots 0, 1 and 2 used in
        // executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, once they are mapped.
        this.cameraIv.setTag(null);
        this.closeIv.setTag(null);
        this.localVideoViewContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.muteIv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20L lies inside every mask that executeBindings tests (0x2f, 0x29, 0x2a, 0x2c,
                // 0x30), so a full invalidation recomputes and reapplies every binding.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 are the ids that setVm and setClick pass to notifyPropertyChanged. Any other
        // id returns false, telling the caller the variable was not taken.
        if (2 == variableId) {
            setVm((com.gardelia.canpointbrandpatriarch.ui.call.VideoChatViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.gardelia.canpointbrandpatriarch.ui.call.VideoChatViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8L falls in masks 0x29, 0x2a and 0x2c, so after a new model all three LiveData
            // are read again and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x10L only falls in mask 0x30L, so a new listener rewires the clickable views
            // without touching the icons or the text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is enableLocalVideo, 1
        // is videoTime and 2 is muteState.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEnableLocalVideo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmVideoTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMuteState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEnableLocalVideo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnableLocalVideo, int fieldId) {
        // Returning true asks ViewDataBinding to schedule a rebind. Bit 0x1L reaches only mask
        // 0x29L, so just the camera icon is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVideoTime(androidx.lifecycle.LiveData<java.lang.String> VmVideoTime, int fieldId) {
        // Bit 0x2L reaches only mask 0x2aL, so only the timer text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMuteState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMuteState, int fieldId) {
        // Bit 0x4L reaches only mask 0x2cL, so only the mute icon is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a change that arrives during this
            // pass sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardelia.canpointbrandpatriarch.ui.call.VideoChatViewModel Vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnableLocalVideoGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> VmVideoTime = null;
        android.graphics.drawable.Drawable cameraIvAndroidDrawableIcCameraOffVmEnableLocalVideoGetValueCameraIvAndroidDrawableIcCameraJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMuteState = null;
        java.lang.String VmVideoTimeGetValue = null;
        android.view.View.OnClickListener Click = mClick;
        android.view.View.OnClickListener ClickOnClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable muteIvAndroidDrawableIcMuteOffVmMuteStateGetValueMuteIvAndroidDrawableIcMuteJavaLangObjectNull = null;
        java.lang.Boolean vmEnableLocalVideoGetValue = null;
        java.lang.Boolean vmMuteStateGetValue = null;

        // 0x2fL joins every bit that depends on the model (0x1, 0x2, 0x4, 0x8 and the
        // full-invalidate 0x20). A change to the click listener alone (0x10) skips this block.
        if ((dirtyFlags & 0x2fL) != 0) {


                // For example, after setVm, dirtyFlags is 0x8L. Since 0x8 & 0x29 is nonzero this
                // branch runs, and the videoTime and muteState branches run too, through 0x2a and
                // 0x2c.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (Vm != null) {
                        // read Vm.enableLocalVideo
                        VmEnableLocalVideoGetValue = Vm.getEnableLocalVideo();
                    }
                    // Runs even when Vm or its LiveData is null, so slot 0 always follows the
                    // current model's LiveData and not the one from an earlier model.
                    updateLiveDataRegistration(0, VmEnableLocalVideoGetValue);


                    if (VmEnableLocalVideoGetValue != null) {
                        // read Vm.enableLocalVideo.getValue()
                        vmEnableLocalVideoGetValue = VmEnableLocalVideoGetValue.getValue();
                    }


                    // read Vm.enableLocalVideo.getValue() ? @drawable/ic_camera_off : @drawable/ic_camera
                    cameraIvAndroidDrawableIcCameraOffVmEnableLocalVideoGetValueCameraIvAndroidDrawableIcCameraJavaLangObjectNull = AppCompatResources.getDrawable(this.cameraIv.getContext(), ViewDataBinding.safeUnbox(vmEnableLocalVideoGetValue) ? com.gardelia.canpointbrandpatriarch.R.drawable.ic_camera_off : com.gardelia.canpointbrandpatriarch.R.drawable.ic_camera);
                }
                if ((dirtyFlags & 0x2aL) != 0) {



                        if (Vm != null) {
                            // read Vm.videoTime
                            VmVideoTime = Vm.getVideoTime();
                        }
                        updateLiveDataRegistration(1, VmVideoTime);


                        // With no model or no value, the text stays null, and null is what setText
                        // below receives.
                        if (VmVideoTime != null) {
                            // read Vm.videoTime.getValue()
                            VmVideoTimeGetValue = VmVideoTime.getValue();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {



                        if (Vm != null) {
                            // read Vm.muteState
                            VmMuteState = Vm.getMuteState();
                        }
                        updateLiveDataRegistration(2, VmMuteState);


                        if (VmMuteState != null) {
                            // read Vm.muteState.getValue()
                            vmMuteStateGetValue = VmMuteState.getValue();
                        }


                        // read Vm.muteState.getValue() ? @drawable/ic_mute_off : @drawable/ic_mute
                        muteIvAndroidDrawableIcMuteOffVmMuteStateGetValueMuteIvAndroidDrawableIcMuteJavaLangObjectNull = AppCompatResources.getDrawable(this.muteIv.getContext(), ViewDataBinding.safeUnbox(vmMuteStateGetValue) ? com.gardelia.canpointbrandpatriarch.R.drawable.ic_mute_off : com.gardelia.canpointbrandpatriarch.R.drawable.ic_mute);
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // read click
            if (Click != null) {
                // The wrapper is created on first use only. When Click is null this block is
                // skipped, the listener variable stays null, and the four views below get no
                // listener.
                if(mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself for a non-null delegate, so all four views
                // share one listener object.
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        // A click change and a full invalidation both reach this mask, so listeners are reapplied
        // in either case.
        if ((dirtyFlags & 0x30L) != 0) {

            this.cameraIv.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.closeIv.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.localVideoViewContainer.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.muteIv.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Views are updated only for the bits that affect them, so a change to videoTime alone
            // leaves both icons untouched.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cameraIv, cameraIvAndroidDrawableIcCameraOffVmEnableLocalVideoGetValueCameraIvAndroidDrawableIcCameraJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.muteIv, muteIvAndroidDrawableIcMuteOffVmMuteStateGetValueMuteIvAndroidDrawableIcMuteJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Runs when bit 0x2, 0x8 or 0x20 is set, and passes null text when no model is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, VmVideoTimeGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick forwards to this delegate. The bind hands the wrapper to views only after
         * setValue with a non-null listener.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.enableLocalVideo
        flag 1 (0x2L): vm.videoTime
        flag 2 (0x4L): vm.muteState
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
