/*
 * Keeps the edit-message screen's views in step with a view model's user LiveData and a click
 * listener. Setters and LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies only the view
 * groups whose bits are set. Name, mobile and avatar come from the current value of vm's
 * userBeanLiveEvent, which is observed again on each vm pass. The click listener goes into one
 * reusable OnClickListenerImpl that is set on the back text, head image and name text.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.gardelia.canpointbrandpatriarch.R;

/**
 * Binds activity_edit_msg to an EditMsgViewModel. Bits in mDirtyFlags: 0x1 userBeanLiveEvent,
 * 0x2 vm, 0x4 click, 0x8 full invalidation.
 */
@SuppressWarnings("unchecked")
public class ActivityEditMsgBindingImpl extends ActivityEditMsgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view with an id carries a binding expression, so all are found by tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, so anything before the first pass counts as pending; the
     * constructor then narrows it to the full-pass bit through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root (0) and the tagged views binding_1 to binding_4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityEditMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; the only one, userBeanLiveEvent, uses local id 0
        // in onFieldChange and updateLiveDataRegistration. Slots map back text to 1, head to 2,
        // name to 3 and mobile to 4.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.backTv.setTag(null);
        this.headIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileTv.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits; this is enough because 0x8
                // falls inside both masks 0xb and 0xc, so one pass redoes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction and whenever a setter or LiveData change has not yet
            // been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones sent to notifyPropertyChanged by setVm (2) and setClick (1).
        // Any other id stores nothing and returns false, and a value of the wrong type fails its
        // cast.
        if (2 == variableId) {
            setVm((com.gardelia.canpointbrandpatriarch.ui.EditMsgViewModel) variable);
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
    public void setVm(@Nullable com.gardelia.canpointbrandpatriarch.ui.EditMsgViewModel Vm) {
        // The field is written before the flag, so a pass that sees 0x2 also reads the new mVm.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot that executeBindings registers the vm's LiveData under.
                return onChangeVmUserBeanLiveEvent((androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.UserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserBeanLiveEvent(androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.UserBean> VmUserBeanLiveEvent, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks the views dirty; any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared inside the lock, a change arriving mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardelia.canpointbrandpatriarch.bean.UserBean vmUserBeanLiveEventGetValue = null;
        androidx.lifecycle.MutableLiveData<com.gardelia.canpointbrandpatriarch.bean.UserBean> vmUserBeanLiveEvent = null;
        java.lang.String vmUserBeanLiveEventGetValuePhotoUrl = null;
        java.lang.String vmUserBeanLiveEventGetValueMobile = null;
        java.lang.String vmUserBeanLiveEventGetValueUserName = null;
        com.gardelia.canpointbrandpatriarch.ui.EditMsgViewModel vm = mVm;
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // 0xb is userBeanLiveEvent (0x1) plus vm (0x2) plus a full pass (0x8). For example,
        // setClick alone gives 0x4, and 0x4 & 0xb is 0, so the user texts and avatar are left
        // untouched.
        if ((dirtyFlags & 0xbL) != 0) {


                // read vm.userBeanLiveEvent
                vmUserBeanLiveEvent = (vm != null) ? vm.getUserBeanLiveEvent() : null;
                // Points slot 0 at the current vm's LiveData; a null vm passes null, which stops
                // observing the old one.
                updateLiveDataRegistration(0, vmUserBeanLiveEvent);
                // read vm.userBeanLiveEvent.getValue()
                vmUserBeanLiveEventGetValue = (vmUserBeanLiveEvent != null) ? vmUserBeanLiveEvent.getValue() : null;


                // With no user value, all three strings stay null. The texts are then cleared and
                // the avatar gets a null url, which shows the default avatar.
                if (vmUserBeanLiveEventGetValue != null) {
                    // read vm.userBeanLiveEvent.getValue().userName
                    vmUserBeanLiveEventGetValueUserName = vmUserBeanLiveEventGetValue.getUserName();
                    // read vm.userBeanLiveEvent.getValue().photoUrl
                    vmUserBeanLiveEventGetValuePhotoUrl = vmUserBeanLiveEventGetValue.getPhotoUrl();
                    // read vm.userBeanLiveEvent.getValue().mobile
                    vmUserBeanLiveEventGetValueMobile = vmUserBeanLiveEventGetValue.getMobile();
                }
        }
        // 0xc is click (0x4) plus a full pass (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            // A null click leaves the local listener null, so the views below lose their
            // listener.
            if (click != null) {
                // wrap click in a reusable listener
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // One wrapper object is kept across passes; only its target is swapped.
                clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // All three views share one listener, so the listener tells them apart only by the
            // view passed to onClick.
            this.backTv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.headIv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.nameTv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The default-avatar drawable is looked up again on every pass and handed to circleImg
            // with the url.
            com.gardelia.canpointbrandpatriarch.bind.ImageBindingKt.circleImg(this.headIv, vmUserBeanLiveEventGetValuePhotoUrl, AppCompatResources.getDrawable(this.headIv.getContext(), R.drawable.ic_default_avatar));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileTv, vmUserBeanLiveEventGetValueMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, vmUserBeanLiveEventGetValueUserName);
        }
    }
    /**
     * A wrapper that forwards clicks to the listener last stored by setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null target yields null, so views get no listener rather than a wrapper with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
