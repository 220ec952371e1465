/*
 * A BaseKeyType whose type key is "text". It can be built empty, by copying another Condition,
 * from a UserState, or from a Parcel, and it is ordered by its key.
 */
package com.allania.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.allania.domain.user.UserState;

public class Condition extends BaseKeyType
{
	public Condition()
	{
	}

	public Condition(Condition skill)
	{
		super(skill);
	}

	public Condition(UserState userState) {
		// Passes the state's condition type code and the state's value to the base initializer.
		initialize(userState.getConditionType().getCode(), userState.getValue());
	}

	@Override
	protected String getTypeKey()
	{
		return "text";
	}

    @Override
    public int compareTo(BaseKeyType skill)
    {
		// Sorts ascending by key. With this key 3 and the other key 5, the result is -1, so this
		// one comes first; equal keys give 0.
		if(skill.getKey() == getKey())
			return 0;
		return skill.getKey() > getKey() ? -1 : 1;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Condition adds no fields of its own, so its parcel layout is the base class's.
        super.writeToParcel(dest, flags);
    }

    protected Condition(Parcel in)
    {
		super(in);
    }

    public static final Parcelable.Creator<Condition> CREATOR = new Parcelable.Creator<Condition>()
    {
        @Override
        public Condition createFromParcel(Parcel source)
        {
            return new Condition(source);
        }

        @Override
        public Condition[] newArray(int size)
        {
            return new Condition[size];
        }
    };
}
