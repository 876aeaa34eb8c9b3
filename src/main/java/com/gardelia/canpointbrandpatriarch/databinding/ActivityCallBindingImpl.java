package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_call to a CallViewModel. Each bit of mDirtyFlags, mapped at the end of the
 * class, marks an input that changed since the last pass.
 */
@SuppressWarnings("unchecked")
public class ActivityCallBindingImpl extends ActivityCallBinding {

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

    public ActivityCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root (0) and the tagged views binding_1 to binding_5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: callData under local id 0, callRole under 1, callType under 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.galsavex.base.widget.CallHeadViewGroup) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.acceptIv.setTag(null);
        this.headGroup.setTag(null);
        this.infoTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.refuseIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is part of every mask, so it forces a full pass without marking vm
                // or click.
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
        // Ids 2 and 1 are vm and click. Other ids return false.
        if (2 == variableId) {
            setVm((com.gardelia.canpointbrandpatriarch.ui.call.CallViewModel) variable);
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
    public void setVm(@Nullable com.gardelia.canpointbrandpatriarch.ui.call.CallViewModel Vm) {
        // Flag 3 (0x8) is in every view-model mask, so a new vm re-reads all three LiveData and
        // moves their observers.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCallData((androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.CallData>) object, fieldId);
            case 1 :
                return onChangeVmCallRole((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmCallType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCallData(androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.CallData> VmCallData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCallRole(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCallRole, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCallType(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCallType, int fieldId) {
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
        // Copy and clear under the lock, so a change arriving mid-pass sets fresh bits and leads
        // to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.CallData> vmCallData = null;
        com.gardelia.canpointbrandpatriarch.bean.CallData vmCallDataGetValue = null;
        java.lang.String vmCallDataHeadUrl = null;
        java.lang.String vmCallDataUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCallRole = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCallType = null;
        com.gardelia.canpointbrandpatriarch.ui.call.CallViewModel vm = mVm;
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // 0x2f covers flags 0, 1, 2, 3 and 5, the inputs that need the view model read.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 is callData (0x1) plus vm (0x8) plus a full pass (0x20).
            if ((dirtyFlags & 0x29L) != 0) {

                    // read vm.callData
                    vmCallData = (vm != null) ? vm.getCallData() : null;
                    // Runs even when the LiveData is null, which drops the observer of a previous
                    // vm.
                    updateLiveDataRegistration(0, vmCallData);
                    // read vm.callData.getValue()
                    vmCallDataGetValue = (vmCallData != null) ? vmCallData.getValue() : null;


                    if (vmCallDataGetValue != null) {
                        // read vm.callData.getValue().headUrl
                        vmCallDataHeadUrl = vmCallDataGetValue.getHeadUrl();
                        // read vm.callData.getValue().userName
                        vmCallDataUserName = vmCallDataGetValue.getUserName();
                    }
            }
            // 0x2a is callRole (0x2) plus vm plus a full pass. The adapter reads the value itself;
            // the registration only makes a role change re-run it.
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read vm.callRole
                    vmCallRole = (vm != null) ? vm.getCallRole() : null;
                    updateLiveDataRegistration(1, vmCallRole);
            }
            // 0x2c is callType (0x4) plus vm plus a full pass, for the same reason.
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read vm.callType
                    vmCallType = (vm != null) ? vm.getCallType() : null;
                    updateLiveDataRegistration(2, vmCallType);
            }
        }
        // 0x30 is click (0x10) plus a full pass.
        if ((dirtyFlags & 0x30L) != 0) {
            if (click != null) {
                // wrap click in a reusable listener
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            this.acceptIv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.refuseIv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // A null or empty url leaves the current head image as it is.
            com.gardelia.canpointbrandpatriarch.bind.CallHeadViewBindingKt.head(this.headGroup, vmCallDataHeadUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, vmCallDataUserName);
        }
        // 0x2e is callRole, callType, vm and a full pass: initInfo is given the vm and reads both
        // values from it.
        if ((dirtyFlags & 0x2eL) != 0) {

            com.gardelia.canpointbrandpatriarch.bind.CallInfoTextBindingKt.infoText(this.infoTv, vm);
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
        flag 0 (0x1L): vm.callData
        flag 1 (0x2L): vm.callRole
        flag 2 (0x4L): vm.callType
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
