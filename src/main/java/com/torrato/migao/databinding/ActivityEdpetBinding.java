/*
 * Binds a MemberPetsModel and one shared click listener to the pet-editing screen of
 * activity_edpet. setPet and setOnclicklistener each store their value, set their own dirty bit
 * and request a rebind. executeBindings then formats birthday and vaccine through
 * TimeUtils.getTime, loads the avatar with ProbjectUtil.loadImage, selects the gg or mm radio
 * button from pet_sex, and attaches the listener to six views. The two variables are refreshed
 * separately: a pet change rewrites the content views, while a listener change only re-attaches
 * click handlers. The static inflate and bind factories end in the constructor after the root's
 * layout tag is checked.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.MemberPetsModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.util.TimeUtils;
import com.torrato.migao.ui.mine.view.RoundImageView;

public class ActivityEdpetBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // gg and mm have ids but no bound value. They land in slots 13 and 14, and the radio group
        // is checked through their ids.
        sViewsWithIds.put(R.id.gg, 13);
        sViewsWithIds.put(R.id.mm, 14);
    }

    @NonNull
    public final TextView birthday;
    @NonNull
    public final LinearLayout birthdaylayout;
    @NonNull
    public final RadioButton gg;
    @NonNull
    public final EditText memberword;
    @NonNull
    public final RadioButton mm;
    @NonNull
    public final Button ondelete;
    @NonNull
    public final Button onsave;
    @NonNull
    public final EditText petname;
    @NonNull
    public final TextView pinzhong;
    @NonNull
    public final RoundImageView selectphoto;
    @NonNull
    public final RadioGroup sexgroup;
    @NonNull
    public final LinearLayout type;
    @NonNull
    public final LinearLayout yimiao;
    @NonNull
    public final TextView yimiaoinfo;
    private View.OnClickListener mOnclicklistener;
    private MemberPetsModel mPet;
    /**
     * Dirty bits: 0x1 means the listener changed, 0x2 means the pet changed and 0x4 means full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView rootView;

    public ActivityEdpetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots: slot 0 is the root, slots 1 to 12 are the tagged bound views, and slots 13 and
        // 14 come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.birthday = (TextView) bindings[7];
        this.birthday.setTag(null);
        this.birthdaylayout = (LinearLayout) bindings[6];
        this.birthdaylayout.setTag(null);
        this.gg = (RadioButton) bindings[13];
        this.rootView = (ScrollView) bindings[0];
        this.rootView.setTag(null);
        this.memberword = (EditText) bindings[10];
        this.memberword.setTag(null);
        this.mm = (RadioButton) bindings[14];
        this.ondelete = (Button) bindings[12];
        this.ondelete.setTag(null);
        this.onsave = (Button) bindings[11];
        this.onsave.setTag(null);
        this.petname = (EditText) bindings[2];
        this.petname.setTag(null);
        this.pinzhong = (TextView) bindings[5];
        this.pinzhong.setTag(null);
        this.selectphoto = (RoundImageView) bindings[1];
        this.selectphoto.setTag(null);
        this.sexgroup = (RadioGroup) bindings[3];
        this.sexgroup.setTag(null);
        this.type = (LinearLayout) bindings[4];
        this.type.setTag(null);
        this.yimiao = (LinearLayout) bindings[8];
        this.yimiao.setTag(null);
        this.yimiaoinfo = (TextView) bindings[9];
        this.yimiaoinfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, because both masks used in executeBindings (0x6 and 0x5)
            // include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 20 is the listener and id 23 is the pet, matching the ids each setter sends to
     * notifyPropertyChanged. Other ids return false, and a value of the wrong type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 20:
                setOnclicklistener((View.OnClickListener) variable);
                break;
            case 23:
                setPet((MemberPetsModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOnclicklistener(@Nullable View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 20 changed; the views are updated only by
        // the rebind that follows.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnclicklistener() {
        return mOnclicklistener;
    }

    public void setPet(@Nullable MemberPetsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            // Setting only the pet bit means the next pass rewrites the content views but does not
            // re-attach listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public MemberPetsModel getPet() {
        return mPet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one lock, so a setter that runs afterwards triggers a
        // further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String petPetBirthday = null;
        java.lang.String birthdayPetPetBirthday = null;
        boolean petPetSex1 = false;
        // Both variables are read into locals once, so the whole pass works from one consistent
        // pair of values.
        android.view.View.OnClickListener onclicklistener = mOnclicklistener;
        java.lang.String petPetName = null;
        java.lang.String vaccinePetPetVaccine = null;
        java.lang.String petMemberWords = null;
        java.lang.String petPetVaccine = null;
        java.lang.String petVarietie = null;
        int sexgroupCheckedButton = 0;
        java.lang.String petPetAvatar = null;
        com.torrato.migao.model.MemberPetsModel pet = mPet;
        int petPetSex = 0;

        // 0x6 means the pet changed or a full invalidation happened.
        if ((dirtyFlags & 0x6L) != 0) {


            // If pet is null, the strings stay null and pet_sex stays 0, so null is passed to
            // TimeUtils.getTime and loadImage, and mm gets checked.
            if (pet != null) {
                // read pet.pet_birthday
                petPetBirthday = pet.pet_birthday;
                // read pet.pet_name
                petPetName = pet.pet_name;
                // read pet.pet_vaccine
                petPetVaccine = pet.pet_vaccine;
                // read pet.member_words
                petMemberWords = pet.member_words;
                // read pet.varietie
                petVarietie = pet.varietie;
                // read pet.pet_sex
                petPetSex = pet.pet_sex;
                // read pet.pet_avatar
                petPetAvatar = pet.pet_avatar;
            }
            // read TimeUtils.getTime(pet.pet_birthday)
            birthdayPetPetBirthday = TimeUtils.getTime(petPetBirthday);
            // read TimeUtils.getTime(pet.pet_vaccine)
            vaccinePetPetVaccine = TimeUtils.getTime(petPetVaccine);
            // read pet.pet_sex == 1
            petPetSex1 = (petPetSex) == (1);
            if ((dirtyFlags & 0x6L) != 0) {
                if (petPetSex1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read pet.pet_sex == 1 ? R.id.gg : R.id.mm
            sexgroupCheckedButton = petPetSex1 ? (R.id.gg) : (R.id.mm);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The birthday and vaccine labels show the TimeUtils.getTime form of the stored value,
            // not the raw string.
            TextViewBindingAdapter.setText(this.birthday, birthdayPetPetBirthday);
            TextViewBindingAdapter.setText(this.memberword, petMemberWords);
            TextViewBindingAdapter.setText(this.petname, petPetName);
            TextViewBindingAdapter.setText(this.pinzhong, petVarietie);
            // Passes the raw pet_avatar value, null included, to ProbjectUtil.loadImage.
            ProbjectUtil.loadImage(this.selectphoto, petPetAvatar);
            // Example: pet_sex 1 checks gg; 0, 2 or any other value checks mm.
            RadioGroupBindingAdapter.setCheckedButton(this.sexgroup, sexgroupCheckedButton);
            TextViewBindingAdapter.setText(this.yimiaoinfo, vaccinePetPetVaccine);
        }
        // 0x5 means the listener changed or a full invalidation happened; a pet change alone does
        // not re-attach handlers.
        if ((dirtyFlags & 0x5L) != 0) {

            // All six views share one listener, so it must tell them apart by the clicked view. A
            // null listener clears the handler on all six.
            this.birthdaylayout.setOnClickListener(onclicklistener);
            this.ondelete.setOnClickListener(onclicklistener);
            this.onsave.setOnClickListener(onclicklistener);
            this.selectphoto.setOnClickListener(onclicklistener);
            this.type.setOnClickListener(onclicklistener);
            this.yimiao.setOnClickListener(onclicklistener);
        }
    }

    @NonNull
    public static ActivityEdpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEdpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_edpet and returns its binding; if attachToRoot is
        // true, the view is added to root.
        return DataBindingUtil.<ActivityEdpetBinding>inflate(inflater, R.layout.activity_edpet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEdpetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEdpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then binds the result.
        return bind(inflater.inflate(R.layout.activity_edpet, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEdpetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEdpetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_edpet carries this tag. Any other view, or a root already
        // bound once (the constructor clears its tag), throws a RuntimeException.
        if (!"layout/activity_edpet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEdpetBinding(bindingComponent, view);
    }

}
