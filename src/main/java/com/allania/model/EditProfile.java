/*
 * Holds an editable copy of a user's profile, seeded from an ApiProfile, and counts accepted edits
 * so that wasChanged can report whether anything was modified. Most setters compare the new value
 * with the current one and bump mChangesCounter only when they differ; setAvatarFile always
 * counts. The avatar comes either from the server URI or from a local file, and a newly set file
 * takes priority. Instances can be passed between Android components as a Parcelable.
 */
package com.allania.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.allania.api.model.ApiProfile;
import com.allania.api.model.Condition;
import com.allania.api.model.Skill;
import com.allania.type.Gender;
import com.allania.utility.Utils;

import java.io.File;
import java.util.Date;
import java.util.List;

public class EditProfile implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<EditProfile> CREATOR = new Parcelable.Creator<EditProfile>() {
        @Override
        public EditProfile createFromParcel(Parcel source) {
            return new EditProfile(source);
        }

        @Override
        public EditProfile[] newArray(int size) {
            return new EditProfile[size];
        }
    };
    /**
     * Remote avatar location, cleared once a local file is chosen so that getAvatar falls back to
     * the file path.
     */
    private String mAvatarUri;
    /**
     * Local image chosen for the avatar; setAvatarFile deletes the previous file from storage when
     * a different one replaces it.
     */
    private File mAvatarFile;
    private String mName;
    /**
     * Computed from the birthday at construction and afterwards changed only through setAge, never
     * by setBirthday.
     */
    private int mAge;
    private long mBirthday;
    @Gender
    private String mGender;
    private Skill[] mSkills;
    private Condition[] mConditions;
    private String mPlaceId;
    private String mEmail;

    private String organizationSubGroupRole;
    private String nationalIdNumber;
    private String organizationSubGroup;
    private String job;
    private String habilities;
    private String study;
    private String driverLicence;
    private String medicalInsurance;
    private String medicalEmergencyInsurance;
    private String personNameIfEmergency;
    private String personNumberIfEmergency;
    private String address;
    private String stateOfResidence;

    /**
     * Number of accepted edits. It only grows, so setting a field back to its old value still
     * counts as a change.
     */
    private int mChangesCounter;

    /**
     * Copies every field from the profile and works out the age from the birthday milliseconds
     * through Utils.getAge. The counter starts at zero, so a fresh instance reports no change.
     */
    public EditProfile(ApiProfile profile) {
        mAvatarUri = profile.getAvatar();
        mName = profile.getName();
        Date date = new Date(profile.getBirthday());
        mAge = Utils.getAge(date);
        mBirthday = profile.getBirthday();
        mGender = profile.getGender();
        mSkills = profile.getSkills();
        mConditions = profile.getConditions();
        mPlaceId = profile.getPlaceId();
        mEmail = profile.getEmail();
        organizationSubGroupRole = profile.getOrganizationSubGroupRole();
        nationalIdNumber = profile.getNationalIdNumber();
        organizationSubGroup = profile.getOrganizationSubGroup();
        job = profile.getJob();
        habilities = profile.getHabilities();
        study = profile.getStudy();
        driverLicence = profile.getDriverLicence();
        medicalInsurance = profile.getMedicalInsurance();
        medicalEmergencyInsurance = profile.getMedicalEmergencyInsurance();
        personNameIfEmergency = profile.getPersonNameIfEmergency();
        personNumberIfEmergency = profile.getPersonNumberIfEmergency();
        address = profile.getAddress();
        stateOfResidence = profile.getStateOfResidence();
    }

    /**
     * Prefers the URI, then the file's absolute path, else null. For example, with a null URI and
     * a file at /data/a.jpg it returns "/data/a.jpg".
     */
    public String getAvatar() {
        return mAvatarUri != null
                ? mAvatarUri
                : mAvatarFile == null
                ? null
                : mAvatarFile.getAbsolutePath();
    }

    public File getFile() {
        return mAvatarFile;
    }

    public String getName() {
        return mName;
    }

    public int getAge() {
        return mAge;
    }

    public long getBirthday() {
        return mBirthday;
    }

    @Gender
    public String getGender() {
        return mGender;
    }

    public Skill[] getSkills() {
        return mSkills;
    }

    public Condition[] getConditions() {
        return mConditions;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getNationalIdNumber() {
        return nationalIdNumber;
    }

    public String getOrganizationSubGroup() {
        return organizationSubGroup;
    }

    public String getJob() {
        return job;
    }

    public String getHabilities() {
        return habilities;
    }

    public String getStudy() {
        return study;
    }

    public String getDriverLicence() {
        return driverLicence;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public String getMedicalEmergencyInsurance() {
        return medicalEmergencyInsurance;
    }

    public String getPersonNameIfEmergency() {
        return personNameIfEmergency;
    }

    public String getPersonNumberIfEmergency() {
        return personNumberIfEmergency;
    }

    public void setAvatarFile(File avatarFile) {
        // The old file is deleted from storage only when a different non-null file replaces it;
        // passing null or the same file leaves it on disk.
        if (avatarFile != null && mAvatarFile != null && !mAvatarFile.equals(avatarFile)) {
            mAvatarFile.delete();
        }
        mAvatarFile = avatarFile;
        // Only a real file clears the URI; passing null keeps the URI, so getAvatar still has a
        // source.
        if (avatarFile != null) {
            mAvatarUri = null;
        }
        // Counted unconditionally, even when the same file is passed again.
        mChangesCounter++;
    }

    public void setName(String name) {
        // name must be non-null because equals is called on it; setGender and setPlaceId have the
        // same requirement.
        if (!name.equals(mName)) {
            mName = name;
            mChangesCounter++;
        }
    }

    public void setAge(int age) {
        // An age of -1 is ignored and leaves both the age and the counter unchanged.
        if (age != -1 && age != mAge) {
            mAge = age;
            mChangesCounter++;
        }
    }

    public void setBirthday(long birthday) {
        // Age is not recalculated here, so birthday and age stay out of step unless setAge is also
        // called.
        if (birthday != mBirthday) {
            mBirthday = birthday;
            mChangesCounter++;
        }
    }

    public void setGender(@Gender String gender) {
        if (!gender.equals(mGender)) {
            mGender = gender;
            mChangesCounter++;
        }
    }

    public void setSkills(List<Skill> skills) {
        // Compares the lengths first, then each element in order with Skill.equals, so the same
        // skills in another order count as a change. For example, stored [a,b] and new [b,a] set
        // same to false, so the list is copied and the counter goes up once. The stored array must
        // be non-null.
        boolean same = mSkills.length == skills.size();

        if (same) {
            for (int i = 0, size = skills.size(); i < size; i++) {
                if (!mSkills[i].equals(skills.get(i))) {
                    same = false;
                    break;
                }
            }
        }

        if (!same) {
            // Copies into a new array, so later edits to the caller's list do not reach this
            // object.
            mSkills = skills.toArray(new Skill[skills.size()]);
            mChangesCounter++;
        }
    }

    public void setConditions(Condition[] conditions) {
        // Same ordered, element-by-element comparison as setSkills, with the same non-null
        // requirement on the stored array.
        boolean same = mConditions.length == conditions.length;

        if (same) {
            for (int i = 0, size = conditions.length; i < size; i++) {
                if (!mConditions[i].equals(conditions[i])) {
                    same = false;
                    break;
                }
            }
        }

        if (!same) {
            // Keeps the caller's array itself rather than a copy, so later changes to that array
            // alter this profile without being counted.
            mConditions = conditions;
            mChangesCounter++;
        }
    }

    public void setPlaceId(String placeId) {
        if (!placeId.equals(mPlaceId)) {
            mPlaceId = placeId;
            mChangesCounter++;
        }
    }

    /**
     * True after any accepted edit. For example, renaming "Ann" to "Bo" and back leaves the
     * counter at 2, so this still returns true.
     */
    public boolean wasChanged() {
        return mChangesCounter > 0;
    }

    public void setEmail(String email) {
        // Compares through Utils.areEquals instead of calling equals on the argument, as do the
        // remaining string setters.
        if (!Utils.areEquals(mEmail, email)) {
            mEmail = email;
            mChangesCounter++;
        }
    }

    public String getOrganizationSubGroupRole() {
        return organizationSubGroupRole;
    }

    public void setOrganizationSubGroupRole(String organizationSubGroupRole) {
        if (!Utils.areEquals(this.organizationSubGroupRole, organizationSubGroupRole)) {
            this.organizationSubGroupRole = organizationSubGroupRole;
            mChangesCounter++;
        }
    }

    public void setNationalIdNumber(String nationalIdNumber) {
        if (!Utils.areEquals(this.nationalIdNumber, nationalIdNumber)) {
            this.nationalIdNumber = nationalIdNumber;
            mChangesCounter++;
        }
    }

    public void setOrganizationSubGroup(String organizationSubGroup) {
        if (!Utils.areEquals(this.organizationSubGroup, organizationSubGroup)) {
            this.organizationSubGroup = organizationSubGroup;
            mChangesCounter++;
        }
    }

    public void setJob(String job) {
        if (!Utils.areEquals(this.job, job)) {
            this.job = job;
            mChangesCounter++;
        }
    }

    public void setHabilities(String habilities) {
        if (!Utils.areEquals(this.habilities, habilities)) {
            this.habilities = habilities;
            mChangesCounter++;
        }
    }

    public void setStudy(String study) {
        if (!Utils.areEquals(this.study, study)) {
            this.study = study;
            mChangesCounter++;
        }
    }

    public void setDriverLicence(String driverLicence) {
        if (!Utils.areEquals(this.driverLicence, driverLicence)) {
            this.driverLicence = driverLicence;
            mChangesCounter++;
        }
    }

    public void setMedicalInsurance(String medicalInsurance) {
        if (!Utils.areEquals(this.medicalInsurance, medicalInsurance)) {
            this.medicalInsurance = medicalInsurance;
            mChangesCounter++;
        }
    }

    public void setMedicalEmergencyInsurance(String medicalEmergencyInsurance) {
        if (!Utils.areEquals(this.medicalEmergencyInsurance, medicalEmergencyInsurance)) {
            this.medicalEmergencyInsurance = medicalEmergencyInsurance;
            mChangesCounter++;
        }
    }

    public void setPersonNameIfEmergency(String personNameIfEmergency) {
        if (!Utils.areEquals(this.personNameIfEmergency, personNameIfEmergency)) {
            this.personNameIfEmergency = personNameIfEmergency;
            mChangesCounter++;
        }
    }

    public void setPersonNumberIfEmergency(String personNumberIfEmergency) {
        if (!Utils.areEquals(this.personNumberIfEmergency, personNumberIfEmergency)) {
            this.personNumberIfEmergency = personNumberIfEmergency;
            mChangesCounter++;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the avatar URI, avatar file, name, age, gender, skills, conditions, place id and
        // counter in this order. The Parcel constructor must read them back in exactly the same
        // sequence.
        dest.writeString(this.mAvatarUri);
        // File is not Parcelable, so it travels through Java serialization.
        dest.writeSerializable(this.mAvatarFile);
        dest.writeString(this.mName);
        dest.writeInt(this.mAge);
        dest.writeString(this.mGender);
        dest.writeTypedArray(this.mSkills, flags);
        dest.writeTypedArray(this.mConditions, flags);
        dest.writeString(this.mPlaceId);
        // The counter travels too, so a restored instance still reports edits made before it was
        // parcelled.
        dest.writeInt(this.mChangesCounter);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods together. Any field not in the parcel keeps its Java default of null
     * or zero.
     */
    protected EditProfile(Parcel in) {
        this.mAvatarUri = in.readString();
        this.mAvatarFile = (File) in.readSerializable();
        this.mName = in.readString();
        this.mAge = in.readInt();
        this.mGender = in.readString();
        // Skill.CREATOR and Condition.CREATOR rebuild the typed arrays element by element.
        this.mSkills = in.createTypedArray(Skill.CREATOR);
        this.mConditions = in.createTypedArray(Condition.CREATOR);
        this.mPlaceId = in.readString();
        this.mChangesCounter = in.readInt();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        if (!Utils.areEquals(this.address, address)) {
            this.address = address;
            mChangesCounter++;
        }
    }

    public String getStateOfResidence() {
        return stateOfResidence;
    }

    public void setStateOfResidence(String stateOfResidence) {
        if (!Utils.areEquals(this.stateOfResidence, stateOfResidence)) {
            this.stateOfResidence = stateOfResidence;
            mChangesCounter++;
        }
    }
}
