package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.gardelia.canpointbrandpatriarch.R;

/**
 * Applies vm and click to activity_voice_chat: vm.videoTime to timeTv, the caller's head and name
 * from vm.callData to headLy and tv, click to hangUpIv. Bits of mDirtyFlags are mapped at the end
 * of the class.
 */
@SuppressWarnings("unchecked")
public class ActivityVoiceChatBindingImpl extends ActivityVoiceChatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view with an id carries a binding expression, so all are found by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public ActivityVoiceChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root (0) and the tagged views binding_1 to binding_4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: videoTime under local id 0, callData under local id 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.hangUpIv.setTag(null);
        this.headLy.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeTv.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is part of every mask below, so it forces a full pass.
                mDirtyFlags = 0x10L;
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
        // Ids 2 and 1 are vm and click. Other ids return false.
        if (2 == variableId) {
            setVm((com.gardelia.canpointbrandpatriarch.ui.call.VoiceChatViewModel) variable);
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
    public void setVm(@Nullable com.gardelia.canpointbrandpatriarch.ui.call.VoiceChatViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVideoTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCallData((androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.CallData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVideoTime(androidx.lifecycle.LiveData<java.lang.String> VmVideoTime, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCallData(androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.CallData> VmCallData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so changes during the pass schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> vmVideoTime = null;
        java.lang.String vmVideoTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.CallData> vmCallData = null;
        com.gardelia.canpointbrandpatriarch.bean.CallData vmCallDataGetValue = null;
        java.lang.String vmCallDataHeadUrl = null;
        java.lang.String vmCallDataUserName = null;
        com.gardelia.canpointbrandpatriarch.ui.call.VoiceChatViewModel vm = mVm;
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // 0x17 covers videoTime, callData, vm and a full pass: the inputs read from the view model.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 is videoTime (0x1) plus vm (0x4) plus a full pass (0x10).
            if ((dirtyFlags & 0x15L) != 0) {

                    // read vm.videoTime
                    vmVideoTime = (vm != null) ? vm.getVideoTime() : null;
                    // Passing null drops the observer of a previous vm.
                    updateLiveDataRegistration(0, vmVideoTime);
                    // read vm.videoTime.getValue()
                    vmVideoTimeGetValue = (vmVideoTime != null) ? vmVideoTime.getValue() : null;
            }
            // 0x16 is callData (0x2) plus vm plus a full pass.
            if ((dirtyFlags & 0x16L) != 0) {

                    // read vm.callData
                    vmCallData = (vm != null) ? vm.getCallData() : null;
                    updateLiveDataRegistration(1, vmCallData);
                    // read vm.callData.getValue()
                    vmCallDataGetValue = (vmCallData != null) ? vmCallData.getValue() : null;


                    // With no call data, the name is cleared and the head gets a null url, which
                    // shows the error image.
                    if (vmCallDataGetValue != null) {
                        // read vm.callData.getValue().headUrl
                        vmCallDataHeadUrl = vmCallDataGetValue.getHeadUrl();
                        // read vm.callData.getValue().userName
                        vmCallDataUserName = vmCallDataGetValue.getUserName();
                    }
            }
        }
        // 0x18 is click (0x8) plus a full pass.
        if ((dirtyFlags & 0x18L) != 0) {
            if (click != null) {
                // wrap click in a reusable listener
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            this.hangUpIv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            com.gardelia.canpointbrandpatriarch.bind.ImageBindingKt.circleImg(this.headLy, vmCallDataHeadUrl, AppCompatResources.getDrawable(this.headLy.getContext(), R.drawable.ic_default_avatar));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, vmCallDataUserName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, vmVideoTimeGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null target gives null, so views drop their listener instead of holding an empty
            // wrapper.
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
        flag 0 (0x1L): vm.videoTime
        flag 1 (0x2L): vm.callData
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
