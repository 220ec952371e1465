/*
 * Holds a user's full profile on top of the User base: contact data, status, notification
 * settings, help contacts, and a set of personal and emergency text fields. It can be built from
 * server JSON through fillObjectFromJson, from a stored user entity through setUser, or from a
 * Parcel through CREATOR. It is written back out through getJsonFromObject and writeToParcel. Each
 * of these paths calls the User base first, so inherited fields are handled before the ones added
 * here. The JSON reader and writer use the same keys, and the parcel writer and reader must list
 * the fields in the same order.
 */
package com.allania.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.type.DefaultInviteType;
import com.allania.type.ProfileStatus;
import com.allania.utility.Utils;

public class ApiProfile extends User implements ApiModel
{
    private String mMobile, mEmail;
    private NotifySettings mNotify;

    @DefaultInviteType
    private String mDefaultInviteType;

    @ProfileStatus
    private String mStatus;

    /**
     * Emergency help contacts, each pairing a user id with a mobile number; they are stored under
     * the "contacts" JSON key.
     */
    private IdMobile[] mHelpContacts;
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
     * A new profile starts as "fresh"; fillObjectFromJson and setUser overwrite this with whatever
     * status the source holds.
     */
    public ApiProfile()
    {
        mStatus = "fresh";
    }

    @Override
    public void fillObjectFromJson(JsonElement json)
    {
        super.fillObjectFromJson(json);
        // The base call has already read the shared User fields from this element, so json must be
        // a JSON object here, or getAsJsonObject throws.
        JsonObject obj = json.getAsJsonObject();
        mMobile = Utils.toString(obj, "mobile");
        mEmail = Utils.toString(obj, "email");
        mStatus = Utils.toString(obj, "status");
        // Notification settings are read from the whole profile element rather than from a nested
        // key, with a new NotifySettings passed to Utils.toModel as the fallback.
        mNotify = Utils.toModel(json, NotifySettings.class, new NotifySettings());
        // "all" is passed as the default for the invite type.
        mDefaultInviteType = Utils.toString(obj, "emergencyDefaultInviteType", "all");
        // Each element of the "contacts" array is parsed into an IdMobile.
        mHelpContacts = Utils.toModels(obj, "contacts", IdMobile.class);
        // Each remaining personal and emergency text field is read from the key with the same name
        // as the field.
        organizationSubGroupRole = Utils.toString(obj, "organizationSubGroupRole");
        nationalIdNumber = Utils.toString(obj, "nationalIdNumber");
        organizationSubGroup = Utils.toString(obj, "organizationSubGroup");
        this.job = Utils.toString(obj, "job");
        habilities = Utils.toString(obj, "habilities");
        study = Utils.toString(obj, "study");
        driverLicence = Utils.toString(obj, "driverLicence");
        medicalInsurance = Utils.toString(obj, "medicalInsurance");
        medicalEmergencyInsurance = Utils.toString(obj, "medicalEmergencyInsurance");
        personNameIfEmergency = Utils.toString(obj, "personNameIfEmergency");
        personNumberIfEmergency = Utils.toString(obj, "personNumberIfEmergency");
        address = Utils.toString(obj, "address");
        stateOfResidence = Utils.toString(obj, "stateOfResidence");
    }

    @Override
    public JsonElement getJsonFromObject()
    {
        // Starts from the User base's JSON and adds this class's keys to that same object, so the
        // result is one flat object.
        JsonObject obj = super.getJsonFromObject().getAsJsonObject();
        obj.addProperty("mobile", mMobile);
        obj.addProperty("email", mEmail);
        obj.addProperty("status", mStatus);
        // The notify settings are appended to the top-level object with no key, mirroring how
        // fillObjectFromJson reads them from the whole element.
        Utils.append(obj, mNotify);
        obj.addProperty("emergencyDefaultInviteType", mDefaultInviteType);
        // Help contacts are written under "contacts", the key that fillObjectFromJson reads them
        // from.
        Utils.append(obj, "contacts", mHelpContacts);
        obj.addProperty("organizationSubGroupRole", organizationSubGroupRole);
        obj.addProperty("nationalIdNumber", nationalIdNumber);
        obj.addProperty("organizationSubGroup", organizationSubGroup);
        obj.addProperty("job", job);
        obj.addProperty("habilities", habilities);
        obj.addProperty("study", study);
        obj.addProperty("driverLicence", driverLicence);
        obj.addProperty("medicalInsurance", medicalInsurance);
        obj.addProperty("medicalEmergencyInsurance", medicalEmergencyInsurance);
        obj.addProperty("personNameIfEmergency", personNameIfEmergency);
        obj.addProperty("personNumberIfEmergency", personNumberIfEmergency);
        obj.addProperty("address", address);
        obj.addProperty("stateOfResidence", stateOfResidence);
        return obj;
    }

    /**
     * Copies only status, invite type, mobile, help contacts and email from the database entity.
     * Notification settings and the personal and emergency text fields keep whatever values they
     * had before.
     */
    @Override
    public void setUser(com.allania.db.entities.user.User user)
    {
        super.setUser(user);
        mStatus = user.getStatus();
        mDefaultInviteType = user.getDefaultInviteType();
        mMobile = user.getMobile();
        mHelpContacts = user.getHelpContacts();
        mEmail = user.getEmail();
    }

    @Override
    public String getMobile()
    {
        return mMobile;
    }

    public String getEmail()
    {
        return mEmail;
    }

    @ProfileStatus
    public String getStatus()
    {
        return mStatus;
    }

    public void setStatus(@ProfileStatus String status)
    {
        mStatus = status;
    }

    public NotifySettings getSettings()
    {
        return mNotify;
    }

    @DefaultInviteType
    public String getDefaultInviteType()
    {
        return mDefaultInviteType;
    }

    public void setDefaultInviteType(String defaultInviteType)
    {
        mDefaultInviteType = defaultInviteType;
    }

    public IdMobile[] getHelpContacts()
    {
        return mHelpContacts;
    }

    public void setHelpContacts(IdMobile[] helpContacts)
    {
        mHelpContacts = helpContacts;
    }

    public String getOrganizationSubGroupRole()
    {
        return this.organizationSubGroupRole;
    }

    public String getNationalIdNumber()
    {
        return this.nationalIdNumber;
    }

    public String getOrganizationSubGroup()
    {
        return this.organizationSubGroup;
    }

    public String getJob()
    {
        return this.job;
    }

    public String getHabilities()
    {
        return this.habilities;
    }

    public String getStudy()
    {
        return this.study;
    }

    public String getDriverLicence()
    {
        return this.driverLicence;
    }

    public String getMedicalInsurance()
    {
        return this.medicalInsurance;
    }

    public String getMedicalEmergencyInsurance()
    {
        return this.medicalEmergencyInsurance;
    }

    public String getPersonNameIfEmergency()
    {
        return this.personNameIfEmergency;
    }

    public String getPersonNumberIfEmergency()
    {
        return this.personNumberIfEmergency;
    }

    /**
     * The field order here is the wire format, and the Parcel constructor reads in exactly this
     * sequence. Adding, removing or reordering a field must be done in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(mMobile);
        dest.writeString(mEmail);
        dest.writeString(mStatus);
        // NotifySettings goes through Java serialization rather than Parcelable, so it must stay
        // Serializable.
        dest.writeSerializable(mNotify);
        dest.writeString(mDefaultInviteType);
        // Written as a typed array so the Parcel constructor can rebuild it with IdMobile.CREATOR.
        dest.writeTypedArray(mHelpContacts, flags);
        dest.writeString(organizationSubGroupRole);
        dest.writeString(nationalIdNumber);
        dest.writeString(organizationSubGroup);
        dest.writeString(job);
        dest.writeString(habilities);
        dest.writeString(study);
        dest.writeString(driverLicence);
        dest.writeString(medicalInsurance);
        dest.writeString(medicalEmergencyInsurance);
        dest.writeString(personNameIfEmergency);
        dest.writeString(personNumberIfEmergency);
        dest.writeString(address);
        dest.writeString(stateOfResidence);
    }

    /**
     * Called by CREATOR. After the User base consumes its own part of the parcel, this reads the
     * fields in the order writeToParcel wrote them.
     */
    protected ApiProfile(Parcel in)
    {
        super(in);
        mMobile = in.readString();
        mEmail = in.readString();
        mStatus = in.readString();
        // The cast relies on this slot holding the value from writeSerializable; if the read order
        // drifts from the write order, this cast or a neighbouring read fails.
        mNotify = (NotifySettings) in.readSerializable();
        mDefaultInviteType = in.readString();
        mHelpContacts = in.createTypedArray(IdMobile.CREATOR);
        organizationSubGroupRole = in.readString();
        nationalIdNumber = in.readString();
        organizationSubGroup = in.readString();
        job = in.readString();
        habilities = in.readString();
        study = in.readString();
        driverLicence = in.readString();
        medicalInsurance = in.readString();
        medicalEmergencyInsurance = in.readString();
        personNameIfEmergency = in.readString();
        personNumberIfEmergency = in.readString();
        address = in.readString();
        stateOfResidence = in.readString();
    }

    /**
     * Lets Android rebuild ApiProfile instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<ApiProfile> CREATOR = new Parcelable.Creator<ApiProfile>()
    {
        @Override
        public ApiProfile createFromParcel(Parcel source)
        {
            return new ApiProfile(source);
        }

        @Override
        public ApiProfile[] newArray(int size)
        {
            return new ApiProfile[size];
        }
    };

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStateOfResidence() {
        return this.stateOfResidence;
    }

    public void setStateOfResidence(String stateOfResidence) {
        this.stateOfResidence = stateOfResidence;
    }

    /**
     * No file descriptors are written, so the contents flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
