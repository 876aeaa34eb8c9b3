/*
 * Binds the login screen's views to a LoginViewModel and a shared click listener, and tracks what
 * needs refreshing in the bit set mDirtyFlags. Setters, LiveData observers and invalidateAll each
 * OR in a bit and request a rebind. executeBindings later snapshots and clears the bits, re-reads
 * only the view model values whose masks match, and pushes them into the views. Edits to the phone
 * field flow back into vm.phoneNum through an inverse listener. Taps on the verify text, the
 * checkbox and the login button go through numbered relays into _internalCallbackOnClick, which
 * calls the matching view model method.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardelia.canpointbrandpatriarch.R;

@SuppressWarnings("unchecked")
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.gardelia.canpointbrandpatriarch.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression are found by id and stored at slots 8–12
        // of the bindings array; slots 0–7 hold the root and the expression-bound views cast in
        // the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_1, 8);
        sViewsWithIds.put(R.id.left_line, 9);
        sViewsWithIds.put(R.id.right_line, 10);
        sViewsWithIds.put(R.id.read_tv, 11);
        sViewsWithIds.put(R.id.and_tv, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The button at slot 7: a click runs vm.login() through relay 3, and it is enabled only when
     * loginEnable and agreementIsCheck are both true.
     */
    @NonNull
    private final android.widget.Button mboundView7;
    /**
     * Click relays built once in the constructor with ids 1–3; each hands its id back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created lazily and reused across rebinds, so a new click variable only swaps its delegate
     * instead of allocating another listener.
     */
    @Nullable
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * Runs when phoneEd's text changes and copies the current text into vm.phoneNum; the text is
     * dropped if vm or its phoneNum LiveData is null. Setting the value fires the slot 0 observer,
     * which marks bit 0x1 and rebinds phoneEd from that same value.
     */
    private InverseBindingListener phoneEdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phoneNum.value
            //         is vm.phoneNum.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEd);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phoneNum
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNum = null;
            // vm
            com.gardelia.canpointbrandpatriarch.ui.LoginViewModel vm = mVm;
            // vm.phoneNum.setValue((java.lang.String) callbackArg_0)
            boolean vmPhoneNumJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhoneNum = vm.getPhoneNum();

                vmPhoneNumJavaLangObjectNull = (vmPhoneNum) != (null);
                if (vmPhoneNumJavaLangObjectNull) {




                    vmPhoneNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 phoneNum, 0x2 verifyEnable, 0x4 agreementIsCheck, 0x8 loginEnable and 0x10
     * verifyCode (LiveData changes); 0x20 vm set; 0x40 click set; 0x80 full refresh. The all-ones
     * start value is replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 13 views into an array, and the private constructor
        // depends on those index positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots, one for each LiveData read in executeBindings
        // (indices 0–4 in onFieldChange).
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.galsavex.base.widget.YjEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the binding tags left on the mapped views.
        this.agreementTv.setTag(null);
        this.checkbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.phoneEd.setTag(null);
        this.policyTv.setTag(null);
        this.verifyEd.setTag(null);
        this.verifyTv.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.gardelia.canpointbrandpatriarch.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.gardelia.canpointbrandpatriarch.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.gardelia.canpointbrandpatriarch.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x80 alone matches every mask in
                // executeBindings, so every view is rebound on the next pass.
                mDirtyFlags = 0x80L;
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
        // Variable id 2 is the view model and 1 is the click listener. Any other id returns false,
        // which tells the caller the variable does not belong to this layout.
        if (2 == variableId) {
            setVm((com.gardelia.canpointbrandpatriarch.ui.LoginViewModel) variable);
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
    public void setVm(@Nullable com.gardelia.canpointbrandpatriarch.ui.LoginViewModel Vm) {
        // Bit 0x20 is part of every view-model mask (0xa0, 0xa1, 0xa2, 0xa4, 0xac, 0xb0), so a new
        // vm makes all of its LiveData be re-read and re-registered.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // Bit 0x40 matches only mask 0xc0, so a new listener rewires agreementTv and policyTv
        // without touching any view model value.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // phoneNum, 1 verifyEnable, 2 agreementIsCheck, 3 loginEnable, 4 verifyCode.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPhoneNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmVerifyEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmAgreementIsCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmLoginEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmVerifyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPhoneNum(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhoneNum, int fieldId) {
        // A LiveData change arrives with fieldId 0. Returning true tells the base class to
        // schedule a rebind, which then refreshes only the views whose masks include 0x1
        // (phoneEd's text).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVerifyEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmVerifyEnable, int fieldId) {
        // Marks 0x2, which feeds verifyTv's enabled state and text color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAgreementIsCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAgreementIsCheck, int fieldId) {
        // Marks 0x4, which drives the checkbox image and, through mask 0xac, the login button's
        // enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoginEnable, int fieldId) {
        // Marks 0x8, which reaches only the login button, through mask 0xac.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVerifyCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmVerifyCode, int fieldId) {
        // Marks 0x10, which updates verifyTv's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneEdJavaLangStringVmPhoneNum = null;
        java.lang.Boolean agreementIsCheckBooleanGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmVerifyEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAgreementIsCheck = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoginEnable = null;
        int verifyTvAndroidColorVmVerifyEnableIsLegalAndroidColorColor4CA6FFAndroidColorColorC4C4CC = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNum = null;
        boolean agreementIsCheckBooleanGetValueBoolean = false;
        boolean vmLoginEnableGetValueJavaLangBoolean = false;
        boolean vmVerifyEnableGetValueJavaLangBoolean = false;
        boolean vmLoginEnableAndAgreementIsCheck = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVerifyCode = null;
        java.lang.String vmVerifyCodeGetValueJavaLangString = null;
        com.gardelia.canpointbrandpatriarch.ui.LoginViewModel vm = mVm;
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable CheckboxAndroidDrawableVmAgreementIsCheckBooleanGetValueIsTrueCheckboxAndroidContextVmAgreementIsCheckBooleanGetValueIsTrueAndroidDrawableIcLgCheckCheckboxAndroidContextVmAgreementIsCheckBooleanGetValueIsTrueAndroidDrawableIcLgUncheck = null;
        java.lang.Boolean vmVerifyEnableGetValue = null;
        java.lang.Boolean vmLoginEnableGetValue = null;

        // 0xbf is every bit except 0x40, so a change of only the click listener skips all view
        // model reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    // read vm.phoneNum
                    vmPhoneNum = (vm != null) ? vm.getPhoneNum() : null;
                    // Observes this LiveData in slot 0 and replaces the previous registration;
                    // with a null vm, null is passed and observation stops.
                    updateLiveDataRegistration(0, vmPhoneNum);
                    // read vm.phoneNum.getValue()
                    phoneEdJavaLangStringVmPhoneNum = (vmPhoneNum != null) ? vmPhoneNum.getValue() : null;
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    // read vm.verifyEnable
                    vmVerifyEnable = (vm != null) ? vm.getVerifyEnable() : null;
                    updateLiveDataRegistration(1, vmVerifyEnable);
                    // read vm.verifyEnable.getValue()
                    vmVerifyEnableGetValue = (vmVerifyEnable != null) ? vmVerifyEnable.getValue() : null;

                    // read vm.verifyEnable.getValue().booleanValue()
                    vmVerifyEnableGetValueJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmVerifyEnableGetValue);
                // safeUnbox turns a null Boolean into false, so a missing vm or unset value
                // disables verifyTv. Bits 0x400/0x800 record the branch taken in the local copy
                // only and are never written back to mDirtyFlags. Example: true selects
                // color_4CA6FF; false or null selects color_C4C4CC.
                if((dirtyFlags & 0xa2L) != 0) {
                    if(vmVerifyEnableGetValueJavaLangBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read vm.verifyEnable.getValue().booleanValue() ? @color/color_4CA6FF : @color/color_C4C4CC
                    verifyTvAndroidColorVmVerifyEnableIsLegalAndroidColorColor4CA6FFAndroidColorColorC4C4CC = ((vmVerifyEnableGetValueJavaLangBoolean) ? (getColorFromResource(verifyTv, R.color.color_4CA6FF)) : (getColorFromResource(verifyTv, R.color.color_C4C4CC)));
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    // read vm.agreementIsCheck
                    vmAgreementIsCheck = (vm != null) ? vm.getAgreementIsCheck() : null;
                    updateLiveDataRegistration(2, vmAgreementIsCheck);
                    // read vm.agreementIsCheck.getValue()
                    agreementIsCheckBooleanGetValue = (vmAgreementIsCheck != null) ? vmAgreementIsCheck.getValue() : null;

                    // read vm.agreementIsCheck.getValue().booleanValue()
                    agreementIsCheckBooleanGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(agreementIsCheckBooleanGetValue);
                // A null or false agreementIsCheck selects ic_lg_uncheck for the checkbox, and
                // true selects ic_lg_check.
                if((dirtyFlags & 0xa4L) != 0) {
                    if(agreementIsCheckBooleanGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read vm.agreementIsCheck.getValue().booleanValue() ? @drawable/ic_lg_check : @drawable/ic_lg_uncheck
                    CheckboxAndroidDrawableVmAgreementIsCheckBooleanGetValueIsTrueCheckboxAndroidContextVmAgreementIsCheckBooleanGetValueIsTrueAndroidDrawableIcLgCheckCheckboxAndroidContextVmAgreementIsCheckBooleanGetValueIsTrueAndroidDrawableIcLgUncheck = ((agreementIsCheckBooleanGetValueBoolean) ? (AppCompatResources.getDrawable(checkbox.getContext(), R.drawable.ic_lg_check)) : (AppCompatResources.getDrawable(checkbox.getContext(), R.drawable.ic_lg_uncheck)));
            }
            // 0xac also includes 0x4, so a change of agreementIsCheck re-reads loginEnable as
            // well, because the login button depends on both.
            if ((dirtyFlags & 0xacL) != 0) {

                    // read vm.loginEnable
                    vmLoginEnable = (vm != null) ? vm.getLoginEnable() : null;
                    updateLiveDataRegistration(3, vmLoginEnable);
                    // read vm.loginEnable.getValue()
                    vmLoginEnableGetValue = (vmLoginEnable != null) ? vmLoginEnable.getValue() : null;

                    // read vm.loginEnable.getValue().booleanValue()
                    vmLoginEnableGetValueJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmLoginEnableGetValue);
                // 0x2000 records that loginEnable is true, which makes the block below fetch
                // agreementIsCheck for the combined condition.
                if((dirtyFlags & 0xacL) != 0) {
                    if(vmLoginEnableGetValueJavaLangBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    // read vm.verifyCode
                    vmVerifyCode = (vm != null) ? vm.getVerifyCode() : null;
                    // Slot 4 matches onChangeVmVerifyCode, which marks 0x10.
                    updateLiveDataRegistration(4, vmVerifyCode);
                    // read vm.verifyCode.getValue()
                    vmVerifyCodeGetValueJavaLangString = (vmVerifyCode != null) ? vmVerifyCode.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // With a null click, the local wrapper stays null and both text views receive a null
            // listener.
            if (click != null) {
                // wrap click in a reusable listener
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // login enabled: re-read vm.agreementIsCheck for vm.loginEnable && vm.agreementIsCheck
        if ((dirtyFlags & 0x2000L) != 0) {
            // The 0xa4 block runs only when agreement, vm or everything is dirty. If only
            // loginEnable changed (flags 0x8) and it is now true, agreementIsCheck has not been
            // read yet, so it is read here. When loginEnable is false this step is skipped,
            // because the AND is already false.
            if (vm != null) {
                vmAgreementIsCheck = vm.getAgreementIsCheck();
            }
            updateLiveDataRegistration(2, vmAgreementIsCheck);
            if (vmAgreementIsCheck != null) {
                agreementIsCheckBooleanGetValue = vmAgreementIsCheck.getValue();
            }
            agreementIsCheckBooleanGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(agreementIsCheckBooleanGetValue);
            if ((dirtyFlags & 0xa4L) != 0) {
                if (agreementIsCheckBooleanGetValueBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xacL) != 0) {
            // Worked cases: loginEnable true and agreement true enable the button; loginEnable
            // true and agreement false give false; loginEnable false gives false without
            // consulting agreement.
            vmLoginEnableAndAgreementIsCheck = vmLoginEnableGetValueJavaLangBoolean ? agreementIsCheckBooleanGetValueBoolean : false;
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            this.agreementTv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.policyTv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // These relays read mVm at click time, so they are attached once on a full refresh and
            // need no rewiring when vm changes.
            this.checkbox.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            // Only the after-change listener is supplied, and it routes phone edits into
            // vm.phoneNum.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEdandroidTextAttrChanged);
            this.verifyTv.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkbox, CheckboxAndroidDrawableVmAgreementIsCheckBooleanGetValueIsTrueCheckboxAndroidContextVmAgreementIsCheckBooleanGetValueIsTrueAndroidDrawableIcLgCheckCheckboxAndroidContextVmAgreementIsCheckBooleanGetValueIsTrueAndroidDrawableIcLgUncheck);
        }
        if ((dirtyFlags & 0xacL) != 0) {

            this.mboundView7.setEnabled(vmLoginEnableAndAgreementIsCheck);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEd, phoneEdJavaLangStringVmPhoneNum);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                // Runs only when vm is set or on a full refresh (0xa0), never on a LiveData
                // change, and passes the current view model, which may be null, to initInput.
                com.gardelia.canpointbrandpatriarch.bind.LoginInputEdBindingKt.initInput(this.verifyEd, vm);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.verifyTv.setEnabled(vmVerifyEnableGetValueJavaLangBoolean);
            this.verifyTv.setTextColor(verifyTvAndroidColorVmVerifyEnableIsLegalAndroidColorColor4CA6FFAndroidColorColorC4C4CC);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // verifyTv's text comes from vm.verifyCode; a null value is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyTv, vmVerifyCodeGetValueJavaLangString);
        }
    }
    /**
     * sourceId is the id given to each relay in the constructor. 1 (verifyTv) runs verify(), 2
     * (checkbox) runs agreementCheckChange(), and 3 (login button) runs login(). With no vm set, a
     * click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.gardelia.canpointbrandpatriarch.ui.LoginViewModel vm = mVm;


        switch(sourceId) {
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.agreementCheckChange();
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.login();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.verify();
                }
                break;
            }
        }
    }

    /**
     * Reusable adapter that forwards clicks to its current delegate. setValue returns null for a
     * null delegate, so views end up with no listener rather than a wrapper around null.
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
