package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds activity_change_name to a ChangeUserNameViewModel. Dirty bits in mDirtyFlags: 0x1
 * inputUserName, 0x2 vm, 0x4 click, 0x8 full invalidation.
 */
@SuppressWarnings("unchecked")
public class ActivityChangeNameBindingImpl extends ActivityChangeNameBinding {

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
     * Two-way binding for inputEd. Typed text is written back into vm.inputUserName. If vm or
     * inputUserName is null, the text is dropped and nothing is stored.
     */
    private InverseBindingListener inputEdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.inputUserName.value
            //         is vm.inputUserName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEd);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.inputUserName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmInputUserName = null;
            // vm
            com.gardelia.canpointbrandpatriarch.ui.ChangeUserNameViewModel vm = mVm;
            // vm.inputUserName != null
            boolean vmInputUserNameJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInputUserName = vm.getInputUserName();

                vmInputUserNameJavaLangObjectNull = (vmInputUserName) != (null);
                if (vmInputUserNameJavaLangObjectNull) {




                    vmInputUserName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    private long mDirtyFlags = -1L;

    public ActivityChangeNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root (0) and the tagged views binding_1 to binding_3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChangeNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: inputUserName under local id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            );
        this.backIv.setTag(null);
        this.confirmTv.setTag(null);
        this.inputEd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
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
            setVm((com.gardelia.canpointbrandpatriarch.ui.ChangeUserNameViewModel) variable);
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
    public void setVm(@Nullable com.gardelia.canpointbrandpatriarch.ui.ChangeUserNameViewModel Vm) {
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
                return onChangeVmInputUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInputUserName(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputUserName, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the name dirty.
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
        // Snapshot and clear under the lock so changes during the pass schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputUserName = null;
        java.lang.String vmInputUserNameGetValue = null;
        com.gardelia.canpointbrandpatriarch.ui.ChangeUserNameViewModel vm = mVm;
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // 0xb = 0x8 | 0x2 | 0x1: the name is re-read on full invalidation, a vm change, or an
        // inputUserName change.
        if ((dirtyFlags & 0xbL) != 0) {

                // read vm.inputUserName
                vmInputUserName = (vm != null) ? vm.getInputUserName() : null;
                updateLiveDataRegistration(0, vmInputUserName);
                // read vm.inputUserName.getValue()
                vmInputUserNameGetValue = (vmInputUserName != null) ? vmInputUserName.getValue() : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (click != null) {
                // wrap click in a reusable listener
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            this.backIv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.confirmTv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // setText leaves the field alone when it already shows this text, so the text written
            // back by the inverse listener does not move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEd, vmInputUserNameGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attaching the inverse listener here makes every edit in inputEd flow back into
            // vm.inputUserName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEdandroidTextAttrChanged);
        }
    }
    /**
     * Reusable wrapper around the click variable. setValue returns null for a null listener, so a
     * wrapper with no target is never attached.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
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
}
